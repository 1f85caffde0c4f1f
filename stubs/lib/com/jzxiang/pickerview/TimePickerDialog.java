/* Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview), which no registry serves: a support DialogFragment
 * at the bottom of the screen with year, month and day wheels (NumberPicker) between the minimum and maximum
 * time, and cancel and sure buttons. */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private Builder mBuilder;
    private final Calendar mDate = Calendar.getInstance();
    private NumberPicker mYear;
    private NumberPicker mMonth;
    private NumberPicker mDay;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout toolbar = new LinearLayout(getActivity());
        toolbar.setBackgroundColor(mBuilder.mThemeColor);
        TextView cancel = toolbarText(mBuilder.mCancelString, padding);
        TextView title = toolbarText(mBuilder.mTitleString, padding);
        title.setGravity(Gravity.CENTER);
        TextView sure = toolbarText(mBuilder.mSureString, padding);
        toolbar.addView(cancel);
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        toolbar.addView(sure);

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(padding, padding, padding, padding);
        mYear = addWheel(wheels, mBuilder.mYearText);
        mMonth = addWheel(wheels, mBuilder.mMonthText);
        mDay = addWheel(wheels, mBuilder.mDayText);

        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        mDate.setTimeInMillis(mBuilder.mCurrentMillseconds);
        showDate();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
            }
        };
        mYear.setOnValueChangedListener(onChange);
        mMonth.setOnValueChangedListener(onChange);
        mDay.setOnValueChangedListener(onChange);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readWheels();
                if (mBuilder.mCallBack != null) {
                    mBuilder.mCallBack.onDateSet(TimePickerDialog.this, mDate.getTimeInMillis());
                }
                dismiss();
            }
        });
        return dialog;
    }

    private TextView toolbarText(String text, int padding) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private NumberPicker addWheel(LinearLayout wheels, String unit) {
        NumberPicker wheel = new NumberPicker(getActivity());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker has text colour and size setters only from API 29, so on older devices the
        // wheels keep the platform's text style. Even from API 29 every wheel item takes the
        // selected colour, since NumberPicker has one text colour, and the normal colour reaches
        // only the unit labels.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(mBuilder.mWheelItemTextSelectorColor);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mBuilder.mWheelItemTextSize,
                    getResources().getDisplayMetrics()));
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView unitView = new TextView(getActivity());
        unitView.setText(unit);
        unitView.setTextColor(mBuilder.mWheelItemTextNormalColor);
        unitView.setTextSize(mBuilder.mWheelItemTextSize);
        wheels.addView(unitView);
        return wheel;
    }

    /** Takes the wheels' values; a day past the month's end becomes its last day. */
    private void readWheels() {
        mDate.set(Calendar.DAY_OF_MONTH, 1);
        mDate.set(Calendar.YEAR, mYear.getValue());
        mDate.set(Calendar.MONTH, mMonth.getValue() - 1);
        mDate.set(Calendar.DAY_OF_MONTH, Math.min(mDay.getValue(), mDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        showDate();
    }

    /** Keeps the date between the minimum and maximum and shows it on the wheels. */
    private void showDate() {
        if (mBuilder.mMinMillseconds > 0 && mDate.getTimeInMillis() < mBuilder.mMinMillseconds) {
            mDate.setTimeInMillis(mBuilder.mMinMillseconds);
        }
        if (mBuilder.mMaxMillseconds > 0 && mDate.getTimeInMillis() > mBuilder.mMaxMillseconds) {
            mDate.setTimeInMillis(mBuilder.mMaxMillseconds);
        }
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(mBuilder.mMinMillseconds > 0 ? mBuilder.mMinMillseconds : 0);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(mBuilder.mMaxMillseconds > 0 ? mBuilder.mMaxMillseconds : Long.MAX_VALUE / 2);
        setRange(mYear, min.get(Calendar.YEAR), Math.min(max.get(Calendar.YEAR), 2100), mDate.get(Calendar.YEAR));
        setRange(mMonth, 1, 12, mDate.get(Calendar.MONTH) + 1);
        setRange(mDay, 1, 31, mDate.get(Calendar.DAY_OF_MONTH));
    }

    private void setRange(NumberPicker wheel, int min, int max, int value) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(mBuilder.mCyclic);
    }

    public static class Builder {
        private OnDateSetListener mCallBack;
        private String mCancelString = "取消";
        private String mSureString = "确定";
        private String mTitleString = "";
        private String mYearText = "年";
        private String mMonthText = "月";
        private String mDayText = "日";
        private boolean mCyclic = true;
        private long mMinMillseconds;
        private long mMaxMillseconds;
        private long mCurrentMillseconds = System.currentTimeMillis();
        private int mThemeColor = Color.parseColor("#e60012");
        private int mWheelItemTextNormalColor = Color.GRAY;
        private int mWheelItemTextSelectorColor = Color.BLACK;
        private int mWheelItemTextSize = 12;

        public Builder setCallBack(OnDateSetListener listener) {
            mCallBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            mCancelString = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            mSureString = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            mTitleString = text;
            return this;
        }

        public Builder setYearText(String text) {
            mYearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            mMonthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            mDayText = text;
            return this;
        }

        /** YEAR_MONTH_DAY has no hour wheel, so the text is not shown. */
        public Builder setHourText(String text) {
            return this;
        }

        /** YEAR_MONTH_DAY has no minute wheel, so the text is not shown. */
        public Builder setMinuteText(String text) {
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mCyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mCurrentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            mThemeColor = color;
            return this;
        }

        /** YEAR_MONTH_DAY, the only type, is what the dialog shows: year, month and day wheels. */
        public Builder setType(Type type) {
            // The argument is ignored, so any type the library offers with other wheels, such as
            // hours and minutes, still shows only year, month and day wheels in this stub.
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            mWheelItemTextNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            mWheelItemTextSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            mWheelItemTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mBuilder = this;
            return dialog;
        }
    }
}
