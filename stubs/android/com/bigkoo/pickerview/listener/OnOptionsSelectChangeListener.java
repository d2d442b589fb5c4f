/*
 * Stand-in for Android-PickerView 4.1 (not served by a registry here): told each time the rows
 * chosen in an OptionsPickerView change, before submitting.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
