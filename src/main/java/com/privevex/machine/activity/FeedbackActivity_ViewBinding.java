/*
 * Assigns FeedbackActivity's word counter, content box and submit button from source, and nulls
 * them in unbind.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup is required and throws, naming the field, when the id is missing or the view has
    // another type.
    target.tv_number_of_words = Utils.findRequiredViewAsType(source, R.id.tv_number_of_words, "field 'tv_number_of_words'", TextView.class);
    target.et_feedback_content = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'et_feedback_content'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // unbind may run only once. The second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_number_of_words = null;
    target.et_feedback_content = null;
    target.tv_submit = null;
  }
}
