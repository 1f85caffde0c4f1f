/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: a dialog with one wheel, or
 * two linked wheels (the second lists the children of the item chosen in the first). */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CancelListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Arrays;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mSelectListener;
    private final OnOptionsSelectChangeListener mChangeListener;
    private final CancelListener mCancelListener;
    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private List<List<T>> mOptions2;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener, String title, String cancelText,
                             CancelListener cancelListener) {
        super(context, title, cancelText, true);
        mSelectListener = selectListener;
        mChangeListener = changeListener;
        mCancelListener = cancelListener;
        mWheel1 = addWheel(new NumberPicker(context) {
            @Override
            public void setValue(int value) {
                super.setValue(value);
                // a value set from code also changes the second wheel
                if (mWheel2 != null) {
                    fillSecond(getValue());
                }
            }
        }, null);
        mWheel2 = addWheel(new NumberPicker(context), null);
        mWheel2.setVisibility(View.GONE);
        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // 联动: the second wheel shows the children of the new first item
                fillSecond(newVal);
                notifyChanged();
            }
        });
        mWheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifyChanged();
            }
        });
        fill(mWheel1, null);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        mOptions2 = options2;
        mWheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        fill(mWheel1, options1);
    }

    public void setSelectOptions(int option1) {
        mWheel1.setValue(option1);
    }

    private void fillSecond(int option1) {
        fill(mWheel2, mOptions2 != null && option1 < mOptions2.size() ? mOptions2.get(option1) : null);
    }

    /** Shows the items' texts on the wheel and selects the first. */
    private static void fill(NumberPicker wheel, List<?> items) {
        String[] labels = new String[items == null || items.isEmpty() ? 1 : items.size()];
        Arrays.fill(labels, "");
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.get(i) != null) {
                labels[i] = items.get(i).toString();
            }
        }
        // the old labels must go before the range shrinks
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }

    private int second() {
        return mOptions2 == null ? 0 : mWheel2.getValue();
    }

    private void notifyChanged() {
        if (mChangeListener != null) {
            // The third option is always 0 here because this stub builds at most two wheels, while
            // the library can report a third level.
            mChangeListener.onOptionsSelectChanged(mWheel1.getValue(), second(), 0);
        }
    }

    @Override
    protected void onConfirm() {
        if (mSelectListener != null) {
            // This stub always passes 0 as the third option and null as the view, since it has no
            // third wheel; the library's picker can carry a third linked level and passes the view
            // it was shown from.
            mSelectListener.onOptionsSelect(mWheel1.getValue(), second(), 0, null);
        }
    }

    @Override
    protected void onCancel() {
        if (mCancelListener != null) {
            mCancelListener.onCancel();
        }
    }
}
