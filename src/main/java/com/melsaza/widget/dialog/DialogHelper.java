/*
 * Shows a confirm/cancel alert whose message is chosen by a string key; the constants list the
 * accepted keys. The constructor compares type against each key in an if-else chain and writes the
 * matching text. Some keys build it from confirmContent, and a few show confirmContent as the
 * whole message. It then wires both buttons, sizes the window and shows it. Each button notifies
 * its optional listener and then dismisses, so callers react only through OnComfirmClickListener
 * and OnCancelClickListener. setBack and setCancelButtonShow adjust the dialog after it is shown.
 */
package com.melsaza.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melsaza.R;
import com.melsaza.utils.DensityUtil;

/**
 * 提醒弹框
 */
public class DialogHelper {
    /**
     * Keys passed as type to the constructor to choose the message. Matching uses equals against
     * these values, so callers must pass the constant or an equal string.
     */
    public static final String SUBMIT = "submit";//提交
    public static final String DRIVER_VIA = "driverVia";
    public static final String CAR_BINDING = "car_binding";//绑定车辆
    public static String LINE_BINDING = "line_binding";//绑定线路
    public static String DELETE_DRIVER = "delete_driver";//删除驾驶司机
    public static String CAR_HANDOVER = "car_handover";//车辆交接

    public static String TRAILER_HANDOVER = "trailer_handover";//挂车交接
    public static String CAR_EDIT_BINDING = "car_edit_binding";//绑定车辆
    public static String DRIVER_MANAGEMENT = "driver_management";//当前车辆未找到驾驶司机是否前往司机管理
    public static String CLOSE_ORDER = "close_order";//关闭工单
    public static String DRIVER_List = "driver_list";//车辆未找到常用驾驶司机，是否选择司机
    public static String SELECT_DRIVER_List = "select_driver_list";//选择司机
    public static String ASSIGN_ORDER = "assign_order";//派单
    public static String ASSIGN_SECOND_STATION = "assign_second_station";//分配二级站
    public static String NOTIFICATION_UTIL = "notification_util";//通知
    public static String UPDATE_APK = "update_apk";//下载升级
    /**
     * CAR_BINDING_TRAILER and HANDOVER_TRAILER display confirmContent verbatim, so the caller
     * writes the whole message. PARTS_DELETE wraps a part name in a fixed question.
     */
    public static String CAR_BINDING_TRAILER = "car_binding_trailer";
    public static String HANDOVER_TRAILER = "handover_trailer";
    public static String PARTS_DELETE = "parts_delete";

    private Context mContext;
    Dialog dialog;
    private OnComfirmClickListener mOnComfirmClickListener;
    private OnCancelClickListener onCancelClickListener;
    private TextView tvCancel;

    /**
     * type picks a fixed message; confirmContent is read only by some keys. A null or unknown type
     * matches nothing and the layout's default text stays. The dialog is shown before the
     * constructor returns. Listeners set right afterwards are still in place before a button can
     * be tapped.
     */
    public DialogHelper(Context context, String type, String confirmContent) {
        this.mContext = context;
        dialog = new Dialog(mContext);
        View view = View.inflate(context, R.layout.dialog_helper, null);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // Kept in a field so setCancelButtonShow can hide the cancel button after the dialog is
        // shown.
        tvCancel = view.findViewById(R.id.tv_cancel);
        // The chain stops at the first match. The shown key values are all different, so the order
        // of the branches does not change which text is picked.
        if (SUBMIT.equals(type)) {
            tvContent.setText("确定提交么？");
        } else if (DRIVER_VIA.equals(type)) {
            tvContent.setText("确定更改么?");
        } else if (CAR_BINDING.equals(type)) {
            tvContent.setText("确定绑定该车辆么？");
        } else if (LINE_BINDING.equals(type)) {
            tvContent.setText("确定绑定该线路么？");
        } else if (DELETE_DRIVER.equals(type)) {
            tvContent.setText("确定解绑该司机么？");
        } else if (CAR_HANDOVER.equals(type)) {
            tvContent.setText("确定车辆交接么？");
        } else if (DRIVER_MANAGEMENT.equals(type)) {
            tvContent.setText("此车辆未找到驾驶司机，是否前往司机管理？(更新后请点击右上角‘重新载入’刷新数据)");
        } else if (CAR_EDIT_BINDING.equals(type)) {
            // The value is appended with no empty check, so a null confirmContent is concatenated
            // as the text "null".
            tvContent.setText("确定绑定车辆" + confirmContent);
        } else if (CLOSE_ORDER.equals(type)) {
            tvContent.setText("确定关闭工单么");
        } else if (DRIVER_List.equals(type)) {
            tvContent.setText("此车辆未找到常用驾驶司机，选择司机创建后将默认绑定选中司机为常用驾驶司机？");
        } else if (SELECT_DRIVER_List.equals(type)) {
            // Null or empty content picks the generic question; otherwise the value is inserted,
            // so "A" gives "确定选择A司机吗？".
            if (TextUtils.isEmpty(confirmContent)) {
                tvContent.setText("确定选择此司机吗？");
            } else {
                tvContent.setText("确定选择" + confirmContent + "司机吗？");
            }
        } else if (ASSIGN_ORDER.equals(type)) {
            tvContent.setText("派单成功，是否立即填写完成信息？");
        } else if (ASSIGN_SECOND_STATION.equals(type)) {
            // Same rule as the driver choice: an empty value gives the generic station question,
            // and "A" gives "确定分配给A?".
            if (TextUtils.isEmpty(confirmContent)) {
                tvContent.setText("确定分配给此服务站么？");
            } else {
                tvContent.setText("确定分配给" + confirmContent + "?");
            }
        } else if (NOTIFICATION_UTIL.equals(type)) {
            // The caller's text is the whole message, with no fallback when it is empty.
            tvContent.setText(confirmContent);
        } else if (UPDATE_APK.equals(type)) {
            // A non-empty confirmContent replaces the built-in update notice; an empty one keeps
            // the fixed notice.
            if (!TextUtils.isEmpty(confirmContent))
                tvContent.setText(confirmContent);
            else
                tvContent.setText("检测有新版本更新，不更新可能影响功能使用，建议更新新版本");
        } else if (TRAILER_HANDOVER.equals(type)) {
            tvContent.setText("确定挂车交接么");
        } else if (CAR_BINDING_TRAILER.equals(type)) {
            tvContent.setText(confirmContent);
        } else if (HANDOVER_TRAILER.equals(type)) {
            tvContent.setText(confirmContent);
        } else if (PARTS_DELETE.equals(type)) {
            // A non-empty part name is placed inside Chinese quotation marks within the question;
            // an empty one drops the name.
            if (!TextUtils.isEmpty(confirmContent)) {
                tvContent.setText("确定要删除“" + confirmContent + "”配件吗？");
            } else {
                tvContent.setText("确定要删除配件吗？");
            }

        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onCancelClickListener) {
                    onCancelClickListener.onclick();
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes after the callback, so work started in the listener begins while
                // this dialog is still showing. It closes even with no listener set.
                if (mOnComfirmClickListener != null) {
                    mOnComfirmClickListener.onclick();
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//背景透明
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The width is 0.85 of DensityUtil.getScreenWidth after int truncation, so 1080 gives 918.
        p.width = (int) (DensityUtil.getScreenWidth(mContext) * 0.85);
        dialog.getWindow().setAttributes(p);
        // Outside touches never close it; the back key still does unless setBack(false) is called.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }


    public interface OnComfirmClickListener {
        void onclick();
    }

    public interface OnCancelClickListener {
        void onclick();
    }




    public void setOnComfirmClickListener(OnComfirmClickListener onComfirmClickListener) {
        this.mOnComfirmClickListener = onComfirmClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    /**
     * Passing false makes the back key unable to close the alert, so only the two buttons can.
     */
    public void setBack(boolean isBack) {
        if (dialog != null) {
            dialog.setCancelable(isBack);
        }
    }

    /**
     * GONE removes the cancel button from the layout, leaving confirm as the only way to close
     * when setBack(false) is also set.
     */
    public void setCancelButtonShow(boolean isShow) {
        if (tvCancel != null) {
            if (isShow) {
                tvCancel.setVisibility(View.VISIBLE);
            } else {
                tvCancel.setVisibility(View.GONE);
            }
        }

    }
}
