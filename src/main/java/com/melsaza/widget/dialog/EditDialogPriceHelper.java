/*
 * Reuses the input dialog for numbers. After the parent constructor has built and shown the
 * dialog, the edit box is switched to one line that accepts digits and a decimal point.
 */
package com.melsaza.widget.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;

/**
 * 数字输入弹框（单价、工时费、数量）：只能输入数字和小数点，可预填当前值。
 */
public class EditDialogPriceHelper extends EditDialogHelper {

    public EditDialogPriceHelper(Context context) {
        super(context);
        etContent.setMinLines(1);
        etContent.setSingleLine();
        etContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * 预填当前值，光标放在末尾；空值不填
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            // The cursor goes to the end, for example position 4 for "12.5". Null or empty input
            // leaves the field blank.
            etContent.setSelection(content.length());
        }
    }
}
