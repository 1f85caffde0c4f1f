/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: called while the time wheels turn. */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
