/*
 * Finds the machinery RecyclerView and the empty-state ViewStub in the root view by id and assigns
 * them to UnOnlineMachineryFragment, failing if either is missing or has the wrong type.
 */
package com.privevex.machine.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class UnOnlineMachineryFragment_ViewBinding implements Unbinder {
    private UnOnlineMachineryFragment target;

    public UnOnlineMachineryFragment_ViewBinding(UnOnlineMachineryFragment target, View source) {
        this.target = target;

        target.rlv_machinery_list = Utils.findRequiredViewAsType(source, R.id.rlv_machinery_list, "field 'rlv_machinery_list'", RecyclerView.class);
        target.vs_not_data = Utils.findRequiredViewAsType(source, R.id.vs_not_data, "field 'vs_not_data'", ViewStub.class);
    }

    @Override
    public void unbind() {
        UnOnlineMachineryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        this.target = null;

        target.rlv_machinery_list = null;
        target.vs_not_data = null;
    }
}
