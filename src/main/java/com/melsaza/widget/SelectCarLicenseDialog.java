/*
 * Shows a plate-number keyboard in a full-width dialog anchored to the bottom of the screen, and
 * passes the typed plate to CarLicenseListener on confirm. The typed text lives in plate. Every
 * key press edits it and calls showKeys, which rebuilds the whole keyboard, so the keys offered
 * always follow the current length. builder() must run before show(), since it creates the dialog
 * and the first keyboard. Confirm rejects plates shorter than MIN_LENGTH with a toast; otherwise
 * it calls the listener and then dismisses.
 */
package com.melsaza.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsaza.utils.DensityUtil;
import com.melsaza.utils.MyToastUtils;

/**
 * 车牌号输入键盘：先选省份简称，再输字母和数字，确定后回调完整车牌号。
 */
public class SelectCarLicenseDialog {
    /**
     * 31 entries; adding the delete key makes 32 keys, exactly four rows of eight.
     */
    private static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖",
            "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏",
            "川", "宁", "琼"};
    // 车牌不用字母 I 和 O
    private static final String LETTERS_AND_DIGITS = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    /**
     * Confirm checks MIN_LENGTH, and MAX_LENGTH caps appends, so a ninth key press is ignored.
     */
    private static final int MIN_LENGTH = 7;
    private static final int MAX_LENGTH = 8;// 新能源车牌

    private Activity mActivity;
    private Dialog dialog;
    private TextView tvPlate;
    private LinearLayout llKeyboard;
    /**
     * The only state the keyboard reads: length 0 means province keys are shown next.
     */
    private StringBuilder plate = new StringBuilder();
    private CarLicenseListener carLicenseListener;

    public SelectCarLicenseDialog(Activity activity) {
        mActivity = activity;
    }

    public SelectCarLicenseDialog builder() {
        int padding = DensityUtil.dip2px(mActivity, 12);
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#D2D5DB"));

        LinearLayout llTop = new LinearLayout(mActivity);
        llTop.setGravity(Gravity.CENTER_VERTICAL);
        llTop.setBackgroundColor(Color.WHITE);
        tvPlate = new TextView(mActivity);
        tvPlate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvPlate.setTextColor(Color.parseColor("#333333"));
        tvPlate.setHintTextColor(Color.parseColor("#999999"));
        tvPlate.setHint("请输入车牌号");
        tvPlate.setPadding(padding, padding, padding, padding);
        llTop.addView(tvPlate, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvConfirm = new TextView(mActivity);
        tvConfirm.setText("确定");
        tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvConfirm.setTextColor(Color.parseColor("#00AF4D"));
        tvConfirm.setPadding(padding, padding, padding, padding);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plate of 6 characters shows the toast and leaves the dialog open.
                if (plate.length() < MIN_LENGTH) {
                    MyToastUtils.showShortToast(mActivity, "请输入完整的车牌号");
                    return;
                }
                if (carLicenseListener != null) {
                    carLicenseListener.commit(plate.toString());
                }
                dialog.dismiss();
            }
        });
        llTop.addView(tvConfirm);
        layout.addView(llTop);

        llKeyboard = new LinearLayout(mActivity);
        llKeyboard.setOrientation(LinearLayout.VERTICAL);
        // The 12 dp padding is quartered on three sides with integer division, e.g. 36 px gives 9
        // px.
        llKeyboard.setPadding(padding / 4, padding / 4, padding / 4, padding);
        layout.addView(llKeyboard);
        // Must come after tvPlate and llKeyboard are created, since showKeys writes to both.
        showKeys();

        dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = window.getAttributes();
        // Full width at the bottom of the screen, like a soft keyboard.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        window.setAttributes(p);
        return this;
    }

    public SelectCarLicenseDialog setCarLicenseListener(CarLicenseListener carLicenseListener) {
        this.carLicenseListener = carLicenseListener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * 车牌为空时显示省份键，否则显示字母数字键；最后一个键是删除。
     */
    private void showKeys() {
        // An empty plate leaves the hint visible.
        tvPlate.setText(plate.toString());
        llKeyboard.removeAllViews();
        String[] keys;
        int keysPerRow;
        if (plate.length() == 0) {
            keys = PROVINCES;
            keysPerRow = 8;
        } else {
            // 34 single-character keys, digits first and then letters.
            keys = new String[LETTERS_AND_DIGITS.length()];
            for (int i = 0; i < keys.length; i++) {
                keys[i] = String.valueOf(LETTERS_AND_DIGITS.charAt(i));
            }
            keysPerRow = 10;
        }
        LinearLayout row = null;
        // Runs one step past the last key to add the delete key. Example for letters: 35 keys at
        // 10 per row give rows starting at 0, 10, 20 and 30, and the last row holds four keys plus
        // delete.
        for (int i = 0; i <= keys.length; i++) {
            // i = 0 always starts a row, so row is never null when it is used below.
            if (i % keysPerRow == 0) {
                row = new LinearLayout(mActivity);
                // 每个键等宽，最后一行不满也不拉伸
                row.setWeightSum(keysPerRow);
                llKeyboard.addView(row);
            }
            final boolean isDelete = i == keys.length;
            final String key = isDelete ? "删除" : keys[i];
            TextView tvKey = new TextView(mActivity);
            tvKey.setText(key);
            tvKey.setGravity(Gravity.CENTER);
            tvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvKey.setTextColor(Color.parseColor("#333333"));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(DensityUtil.dip2px(mActivity, 4));
            tvKey.setBackground(background);
            tvKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete on an empty plate does nothing. Deleting the first character brings
                    // the province keys back.
                    if (isDelete) {
                        if (plate.length() > 0) {
                            plate.deleteCharAt(plate.length() - 1);
                        }
                    } else if (plate.length() < MAX_LENGTH) {
                        // The kind of key is not checked here; the first character is a province
                        // only because showKeys offers provinces at length 0.
                        plate.append(key);
                    }
                    showKeys();
                }
            });
            int margin = DensityUtil.dip2px(mActivity, 3);
            // Width 0 with weight 1, measured against the row's weightSum, makes each key one
            // keysPerRow-th of the row, so a short last row does not stretch. Each key has a 3 dp
            // margin on every side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DensityUtil.dip2px(mActivity, 40), 1);
            params.setMargins(margin, margin, margin, margin);
            row.addView(tvKey, params);
        }
    }

    public interface CarLicenseListener {
        void commit(String plate);
    }
}
