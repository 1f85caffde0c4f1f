/* Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview), which no registry serves: confirm callback. */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
