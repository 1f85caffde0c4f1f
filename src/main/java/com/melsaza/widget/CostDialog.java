/*
 * Builds a bottom-sheet dialog that lists cost items grouped under sticky section headers.
 * builder() flattens each CostTypeBean's child list into one adapter list, tagging every child
 * with its group's name and cost type. It also records each group name against its group id in a
 * map. A tap looks up the tapped item's group id through that tag, passes both to the listener,
 * then dismisses the dialog. builder() must run before show(), because the Dialog is only created
 * there.
 */
package com.melsaza.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.CostTypeBean;
import com.milo.base.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CostDialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    private List<CostTypeBean> datas;
    /**
     * Flat list shown by the adapter and read by the sticky-header listener; an index into it is
     * an adapter position.
     */
    private List<CostTypeBean.ListBean> listBeans = new ArrayList<>();
    private BaseRecyclerAdapter<CostTypeBean.ListBean> adapter;
    /**
     * Maps group name to group id. Because names are the keys, two groups with the same name leave
     * only the later id.
     */
    private Map<String, String> map = new HashMap<>();

    public CostDialog(Context context, List<CostTypeBean> datas) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.datas = datas;
    }

    @SuppressLint("InflateParams")
    public CostDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_cost, null);

        // 获取自定义Dialog布局中的控件
        RecyclerView rcv = (RecyclerView) view.findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(context));
        for (int i = 0; i < datas.size(); i++) {
            map.put(datas.get(i).getName(), datas.get(i).getId());
            List<CostTypeBean.ListBean> list = datas.get(i).getList();
            // A group with a null or empty child list adds no rows and so gets no section header,
            // but its name still goes into map.
            if (list != null && list.size() > 0) {
                for (int j = 0; j < list.size(); j++) {
                    // The tag drives both the header text and the id lookup on click. For example,
                    // groups A (id "1", two children) and B (id "2", one child) give listBeans
                    // [a1, a2, b1] tagged A, A, B; tapping position 2 passes b1 and "2".
                    list.get(j).setTag(datas.get(i).getName());
                    list.get(j).setCost_type(datas.get(i).getCost_type());
                }
                listBeans.addAll(list);
            }
        }

        PowerGroupListener groupListener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                // Rows are grouped by this name, which the loop above set to the parent group's
                // name, so each group's children sit together.
                return listBeans.get(position).getTag();
            }

            @Override
            public View getGroupView(int position) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_section, null, false);
                TextView tv = (TextView) view.findViewById(R.id.tv_item);
                tv.setText(listBeans.get(position).getTag());
                return view;
            }
        };
        // Header height is 32 dp converted to pixels for the current screen.
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder
                .init(groupListener)
                .setGroupHeight(DisplayUtils.convertDpToPx(context, 32))
                .build();
        rcv.addItemDecoration(decoration);

        adapter = new BaseRecyclerAdapter<CostTypeBean.ListBean>(context, listBeans) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_cost_dialog;
            }

            @Override
            public void bindData(BaseRecyclerViewHolder holder, int position, CostTypeBean.ListBean item) {
                TextView tvContent = holder.getTextView(R.id.tvContent);
                tvContent.setText(item.getName());
            }

        };
        rcv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener is read at click time, so it can be set after builder(). Without a
                // listener a tap does nothing, not even dismiss.
                if (onCostItemClickListener != null) {
                    onCostItemClickListener.onClick(listBeans.get(position), map.get(listBeans.get(position).getTag()));
                    dialog.dismiss();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // A minimum width equal to the screen width makes the sheet span the display. Bottom
        // gravity with zero offsets keeps it at the lower edge.
        view.setMinimumWidth(display.getWidth());
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Requires builder() to have been called first, since dialog is assigned only there.
     */
    public void show() {
        dialog.show();
    }

    OnCostItemClickListener onCostItemClickListener;

    public OnCostItemClickListener getOnCostItemClickListener() {
        return onCostItemClickListener;
    }

    public void setOnCostItemClickListener(OnCostItemClickListener onCostItemClickListener) {
        this.onCostItemClickListener = onCostItemClickListener;
    }

    public interface OnCostItemClickListener {
        /**
         * bean is the tapped child; id is its parent group's id, taken from map by the child's
         * tag.
         */
        void onClick(CostTypeBean.ListBean bean, String id);

    }
}
