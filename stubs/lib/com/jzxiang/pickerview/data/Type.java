/* Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview), which no registry serves: which wheels the dialog shows. */
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
