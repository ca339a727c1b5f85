/*
 * Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.listener): told the index of each
 * column whenever the user turns a column of the options picker.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
