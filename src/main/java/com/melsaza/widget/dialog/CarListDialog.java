/*
 * Shows a dialog that lists trailer entries in a vertical RecyclerView. Tapping a row passes that
 * entry to CarTyreInformationAct.actionStart and closes the dialog. The constructor builds and
 * shows the window at once, and the setters adjust it afterwards. The cancel button notifies an
 * optional listener and then closes. setBack controls whether the back key can cancel, and
 * setCancelButtonShow controls whether cancel is shown.
 */
package com.melsaza.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melsaza.R;
import com.melsaza.activity.CarTyreInformationAct;
import com.melsaza.adapter.CarTyreBindingAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.TrailerBean;
import com.melsaza.utils.DensityUtil;

import java.util.ArrayList;

public class CarListDialog {

    private Context mContext;
    Dialog dialog;
    private OnComfirmClickListener mOnComfirmClickListener;
    private OnCancelClickListener onCancelClickListener;
    private TextView tvCancel;

    /**
     * trailer_list feeds the adapter and is read again by index on every row tap.
     */
    public CarListDialog(final Context context, final ArrayList<TrailerBean>trailer_list) {
        this.mContext = context;
        dialog = new Dialog(mContext);
        View view = View.inflate(context, R.layout.dialog_car_list, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);


        CarTyreBindingAdapter carTyreBindingAdapter = new CarTyreBindingAdapter(context, trailer_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(carTyreBindingAdapter);
        carTyreBindingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int position) {
                // The adapter's position is used directly as an index into trailer_list, so the
                // list must keep the order and size the adapter shows. The dialog is dismissed
                // only after the start call returns.
                CarTyreInformationAct.actionStart(context,trailer_list.get(position));
                dialog.dismiss();
            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        // Kept in a field so setCancelButtonShow can reach the button after construction.
        tvCancel = view.findViewById(R.id.tv_cancel);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onCancelClickListener) {
                    onCancelClickListener.onclick();
                }
                // Dismissal follows the callback even when no cancel listener is set.
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//背景透明
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Same sizing as the other dialogs: 0.85 of the reported screen width, so 1080 becomes
        // 918.
        p.width = (int) (DensityUtil.getScreenWidth(mContext) * 0.85);
        dialog.getWindow().setAttributes(p);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    public void setOnComfirmClickListener(OnComfirmClickListener onComfirmClickListener) {
        this.mOnComfirmClickListener = onComfirmClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    /**
     * Passing false stops the back key from closing the dialog; outside touches are already
     * disabled in the constructor.
     */
    public void setBack(boolean isBack) {
        if (dialog != null) {
            dialog.setCancelable(isBack);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden cancel button takes no layout space.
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


    public interface OnComfirmClickListener {
        void onclick();
    }

    public interface OnCancelClickListener {
        void onclick();
    }

}
