/*
 * Stand-in for Android-PickerView 4.1 (not served by a registry here): told the date and time
 * picked in a TimePickerView when its submit button is pressed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** date is the picked moment; v is null. */
    void onTimeSelect(Date date, View v);
}
