/*
 * Shows at once, from the constructor, a dialog with the account's display name and avatar above a
 * list of its users and drivers. Tapping a row passes the row position to the select callback and
 * dismisses. The close icon only dismisses, and the add-user text calls its callback but leaves
 * the dialog open. Listener fields are read at tap time, so setters called after construction
 * still apply.
 */
package com.melsaza.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melsaza.R;
import com.melsaza.adapter.SelectUserLoginAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.utils.DensityUtil;
import com.melsaza.widget.CircleImageView;

public class SelectUserLoginDialog {
    private Context mContext;
    /**
     * 条目选择监听器
     */
    private OnItemSelectClickListener onItemSelectClickListener;
    private OnAddUserClickListener onAddUserClickListener;

    Dialog dialog;

    TextView tvAddUser;

    public SelectUserLoginDialog(final Context context, LoginUserBean loginUserBean) {
        mContext = context;
        dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_select_user_login, null);
        TextView tvWbName = view.findViewById(R.id.tvWbName);
        CircleImageView civHead = view.findViewById(R.id.civHead);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        tvAddUser = view.findViewById(R.id.tvAddUser);


        // The list comes from loginUserBean.getUsersAndDrivers(), so the position given to the
        // select callback indexes that list.
        SelectUserLoginAdapter carTyreBindingAdapter = new SelectUserLoginAdapter(context, loginUserBean.getUsersAndDrivers());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(carTyreBindingAdapter);

        if (!TextUtils.isEmpty(loginUserBean.getWx_name())) {
            tvWbName.setText(loginUserBean.getWx_name());
        } else {
            tvWbName.setText("");
        }
        // With no avatar URL Glide is not called, and the image view keeps what the layout gives
        // it.
        if (!TextUtils.isEmpty(loginUserBean.getAvatar())) {
            Glide.with(mContext).load(loginUserBean.getAvatar()).into(civHead);
        }

        carTyreBindingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (null != onItemSelectClickListener) {
                    onItemSelectClickListener.onclick(position);
                }
                // Dismiss runs even when no select listener is set.
                dialog.dismiss();
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });
        // Closing calls no listener.
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Unlike a row tap, this does not dismiss; the dialog is still showing after the callback
        // returns.
        tvAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onAddUserClickListener) {
                    onAddUserClickListener.onAddUserClick();
                }
            }
        });
        dialog.setContentView(view);
        // The width is 85% of the screen width and the height 80% of the screen height: a 1080 by
        // 1920 screen gives 918 by 1536.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (DensityUtil.getScreenWidth(mContext) * 0.85);
        p.height = (int) (DensityUtil.getScreenHeight(mContext) * 0.80);
        dialog.getWindow().setAttributes(p);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void setOnSelectClickListener(OnItemSelectClickListener onComfirmClickListener) {
        onItemSelectClickListener = onComfirmClickListener;
    }

    public void setOnAddUserClick(OnAddUserClickListener onAddUserClickListener) {
        this.onAddUserClickListener = onAddUserClickListener;
    }

    /**
     * Works while the dialog is showing. GONE hides the add-user text and frees its space.
     */
    public void setVisibilityView(boolean isVisibility) {
        if (tvAddUser != null) {
            if (isVisibility) {
                tvAddUser.setVisibility(View.VISIBLE);
            } else {
                tvAddUser.setVisibility(View.GONE);
            }
        }
    }

    public interface OnItemSelectClickListener {
        void onclick(int position);
    }

    public interface OnAddUserClickListener {
        void onAddUserClick();
    }
}
