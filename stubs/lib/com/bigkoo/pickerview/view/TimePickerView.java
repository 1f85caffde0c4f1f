/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: a dialog with wheels for the
 * date and time fields the type flags name (year, month, day, hour, minute, second), kept inside the range. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener mSelectListener;
    private final OnTimeSelectChangeListener mChangeListener;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mDate = Calendar.getInstance();
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener selectListener,
                          OnTimeSelectChangeListener changeListener, boolean[] type, boolean dialog,
                          Calendar start, Calendar end) {
        super(context, null, null, !dialog);
        mSelectListener = selectListener;
        mChangeListener = changeListener;
        mStart = start;
        mEnd = end;
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                if (mChangeListener != null) {
                    mChangeListener.onTimeSelectChanged(mDate.getTime());
                }
            }
        };
        for (int i = 0; i < FIELDS.length; i++) {
            boolean shown = type == null ? i < 3 : i < type.length && type[i];
            mWheels[i] = addWheel(new NumberPicker(context), shown ? UNITS[i] : null);
            mWheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            mWheels[i].setOnValueChangedListener(onChange);
        }
        clampAndShow();
    }

    /** Takes the wheels' values; a day past the month's end becomes its last day. */
    private void readWheels() {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = mWheels[i].getValue();
        }
        mDate.set(values[0], values[1] - 1, 1, values[3], values[4], values[5]);
        mDate.set(Calendar.DAY_OF_MONTH, Math.min(values[2], mDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clampAndShow();
    }

    private void clampAndShow() {
        if (mStart != null && mDate.before(mStart)) {
            mDate.setTimeInMillis(mStart.getTimeInMillis());
        }
        if (mEnd != null && mDate.after(mEnd)) {
            mDate.setTimeInMillis(mEnd.getTimeInMillis());
        }
        int[] min = {mStart == null ? 1900 : mStart.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {mEnd == null ? 2100 : mEnd.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            mWheels[i].setMinValue(min[i]);
            mWheels[i].setMaxValue(max[i]);
            mWheels[i].setValue(mDate.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            mWheels[i].setWrapSelectorWheel(false);
        }
    }

    @Override
    protected void onConfirm() {
        readWheels();
        if (mSelectListener != null) {
            // This stub always passes null as the view, where the library can pass the view the
            // picker was shown from.
            mSelectListener.onTimeSelect(mDate.getTime(), null);
        }
    }
}
