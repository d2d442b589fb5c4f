/*
 * Stand-in for Android-PickerView 4.1 (not served by a registry here): told the rows picked in
 * an OptionsPickerView when its submit button is pressed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** Indexes picked in levels 1, 2 and 3 (0 where a level is empty); v is null. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
