/*
 * Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.listener): told the chosen index of
 * each column when the options picker's submit button is tapped.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
