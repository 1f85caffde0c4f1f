/*
 * Shows at once a dialog that reuses the login selector's layout: the account's name and avatar
 * over a caller-supplied list of bound users. The adapter reports two row actions, select and
 * unbind. Each is forwarded with the row position to its own optional callback, and then the
 * dialog dismisses. The add-user text also dismisses after its callback, and the close icon just
 * dismisses. Listener fields are read at tap time, so setters may follow construction.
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
import com.melsaza.adapter.SwitchUserLoginAdapter;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.UsersAndDriversBean;
import com.melsaza.utils.DensityUtil;
import com.melsaza.widget.CircleImageView;

import java.util.List;

public class SwitchUserLoginDialog {
    private Context mContext;
    /**
     * 条目选择监听器
     */
    private OnItemSelectClickListener onItemSelectClickListener;
    private OnAddUserClickListener onAddUserClickListener;

    private OnUnBindClickListener onUnBindClickListener;

    Dialog dialog;

    TextView tvAddUser;


    /**
     * loginUserBean supplies only the header name and avatar. Row positions passed to the
     * callbacks index bindUserBeanList.
     */
    public SwitchUserLoginDialog(final Context context, LoginUserBean loginUserBean, List<UsersAndDriversBean> bindUserBeanList) {
        mContext = context;
        dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_select_user_login, null);
        TextView tvWbName = view.findViewById(R.id.tvWbName);
        CircleImageView civHead = view.findViewById(R.id.civHead);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        tvAddUser = view.findViewById(R.id.tvAddUser);


        SwitchUserLoginAdapter switchUserLoginAdapter = new SwitchUserLoginAdapter(context, bindUserBeanList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(switchUserLoginAdapter);

        if (!TextUtils.isEmpty(loginUserBean.getWx_name())) {
            tvWbName.setText(loginUserBean.getWx_name());
        } else {
            tvWbName.setText("");
        }
        if (!TextUtils.isEmpty(loginUserBean.getAvatar())) {
            Glide.with(mContext).load(loginUserBean.getAvatar()).into(civHead);
        }

        // A select tap forwards the position and then dismisses, whether or not a listener is set.
        switchUserLoginAdapter.setOnItemSelectClickListen(new SwitchUserLoginAdapter.OnItemSelectClickListener() {
            @Override
            public void onItemSelectClickListen(int position) {
                if (null != onItemSelectClickListener) {
                    onItemSelectClickListener.onclick(position);
                }
                dialog.dismiss();
            }
        });
        // An unbind tap also dismisses. The dialog has no way to refresh its list, so an updated
        // list needs a new dialog.
        switchUserLoginAdapter.setUnBindListen(new SwitchUserLoginAdapter.OnUnBindListener() {
            @Override
            public void unBindListen(int position) {
                if (null != onUnBindClickListener) {
                    onUnBindClickListener.onUnBindClickListen(position);
                }
                dialog.dismiss();
            }
        });
        // Closing calls no listener.
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Here add-user dismisses after its callback, unlike in SelectUserLoginDialog where the
        // dialog stays open.
        tvAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onAddUserClickListener) {
                    onAddUserClickListener.onAddUserClick();
                }
                dialog.dismiss();
            }
        });
        // Forced visible before showing, whatever the layout sets, so it is hidden only by calling
        // setVisibilityView(false).
        tvAddUser.setVisibility(View.VISIBLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The width is 85% of the screen width and the height 80% of the screen height: a 1080 by
        // 1920 screen gives 918 by 1536.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (DensityUtil.getScreenWidth(mContext) * 0.85);
        p.height = (int) (DensityUtil.getScreenHeight(mContext) * 0.80);
        dialog.getWindow().setAttributes(p);
        // Outside taps don't close the dialog; the buttons, row actions or back key do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void setOnSelectClickListener(OnItemSelectClickListener onComfirmClickListener) {
        onItemSelectClickListener = onComfirmClickListener;
    }


    public void setUnBindClick(OnUnBindClickListener onUnBindClickListener) {
        this.onUnBindClickListener = onUnBindClickListener;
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

    public interface OnUnBindClickListener {
        void onUnBindClickListen(int position);
    }

    public interface OnAddUserClickListener {
        void onAddUserClick();
    }
}
