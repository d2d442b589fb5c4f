/*
 * Both overloads end in one hideSoftInputFromWindow call with the token of a view's window; the
 * Activity overload only picks which view supplies it.
 */
package com.privevex.machine.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard before a picker or popup opens, or once a form is sent.
 */
public class ClickUtils {

    /** Hides the keyboard from the window the view is in. */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and then nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard from the activity's window, whichever view has the focus. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view still carries the window token, so the keyboard
            // is hidden all the same.
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(view);
    }
}
