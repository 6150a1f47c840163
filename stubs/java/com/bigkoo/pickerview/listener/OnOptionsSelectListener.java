// Stands in for Android-PickerView's OnOptionsSelectListener: the indexes chosen on the wheels
// when the submit button is pressed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
