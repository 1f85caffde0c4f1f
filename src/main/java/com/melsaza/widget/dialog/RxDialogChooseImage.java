/*
 * Bottom sheet with rows for an optional gray title, camera, gallery and cancel, laid on a light
 * gray background so the thin gaps between white rows read as separators. Each constructor stores
 * either the Activity or the Fragment. The click handlers prefer the Fragment when it is set, pass
 * the chosen host to PhotoUtils and then cancel the dialog.
 */
package com.melsaza.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsaza.utils.DensityUtil;
import com.melsaza.utils.PhotoUtils;

/**
 * 底部选图弹框：拍照（请求码 5001）、从相册选择（请求码 5002）或取消。
 * 结果回到传入的 Activity 或 Fragment 的 onActivityResult。
 */
public class RxDialogChooseImage extends RxDialog {
    private Activity mActivity;
    private Fragment mFragment;

    public enum LayoutType {
        TITLE, NO_TITLE
    }

    public RxDialogChooseImage(Activity activity, LayoutType layoutType) {
        super(activity);
        mActivity = activity;
        initView(layoutType);
    }

    public RxDialogChooseImage(Fragment fragment, LayoutType layoutType) {
        // The fragment must already be attached, because its context builds the dialog.
        super(fragment.getContext());
        mFragment = fragment;
        initView(layoutType);
    }

    private void initView(LayoutType layoutType) {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#F2F2F2"));
        // TITLE adds a smaller gray heading row with no click listener.
        if (layoutType == LayoutType.TITLE) {
            TextView tvTitle = addItem(layout, "选择图片", 1);
            tvTitle.setTextColor(Color.parseColor("#999999"));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        addItem(layout, "拍照", 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragment != null) {
                    PhotoUtils.openCameraImage(mFragment);
                } else {
                    PhotoUtils.openCameraImage(mActivity);
                }
                // cancel() runs after the picker is launched, closing the sheet while the host
                // waits for its result.
                cancel();
            }
        });
        addItem(layout, "从相册选择", 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragment != null) {
                    PhotoUtils.openLocalImage(mFragment);
                } else {
                    PhotoUtils.openLocalImage(mActivity);
                }
                cancel();
            }
        });
        // Cancel gets an 8dp gap instead of the 1px gap between the other rows.
        addItem(layout, "取消", DensityUtil.dip2px(context, 8)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setContentView(layout);
        // Set after setContentView on the window attributes object from RxDialog, which moves the
        // sheet to the bottom.
        mLayoutParams.gravity = Gravity.BOTTOM;
    }

    /**
     * 加一行白底居中文字，topMargin 为与上一行的间隔
     */
    private TextView addItem(LinearLayout layout, String text, int topMargin) {
        Context context = getContext();
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.parseColor("#333333"));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 50));
        // The first row gets no top margin, so a margin of 1 draws 1px gray lines only between
        // rows. Without a title, the camera row gets 0, the gallery row 1px and cancel 8dp.
        params.topMargin = layout.getChildCount() == 0 ? 0 : topMargin;
        layout.addView(item, params);
        return item;
    }
}
