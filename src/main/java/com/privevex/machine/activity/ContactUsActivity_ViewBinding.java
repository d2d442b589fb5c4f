package com.privevex.machine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

/**
 * Binds the contact screen's four views and nulls them on unbind.
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
    private ContactUsActivity target;

    public ContactUsActivity_ViewBinding(ContactUsActivity target, View source) {
        this.target = target;

        // The lookup throws unless the id exists and the view has the expected type.
        target.et_feedback_content = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'et_feedback_content'", EditText.class);
        target.tv_number_of_words = Utils.findRequiredViewAsType(source, R.id.tv_number_of_words, "field 'tv_number_of_words'", TextView.class);
        target.tv_call_phone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tv_call_phone'", TextView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    public void unbind() {
        // After target is nulled, any second unbind call throws.
        ContactUsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_feedback_content = null;
        target.tv_number_of_words = null;
        target.tv_call_phone = null;
        target.tv_submit = null;
    }
}
