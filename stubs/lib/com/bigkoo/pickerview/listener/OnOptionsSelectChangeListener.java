/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: called while the options wheels turn. */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
