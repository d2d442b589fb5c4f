/*
 * Finds the list, refresh layout and empty-state ViewStub of TaskAuditFragment in the root view by
 * id and assigns them to its fields, failing if any is missing or has the wrong type.
 */
package com.privevex.machine.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskAuditFragment_ViewBinding implements Unbinder {
    private TaskAuditFragment target;

    public TaskAuditFragment_ViewBinding(TaskAuditFragment target, View source) {
        this.target = target;

        target.rlv_content = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlv_content'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.vs_not_data = Utils.findRequiredViewAsType(source, R.id.vs_not_data, "field 'vs_not_data'", ViewStub.class);
    }

    @Override
    public void unbind() {
        TaskAuditFragment target = this.target;
        // unbind works only once: target is nulled below, so a second call throws, and the
        // fragment's view fields are set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlv_content = null;
        target.srl = null;
        target.vs_not_data = null;
    }
}
