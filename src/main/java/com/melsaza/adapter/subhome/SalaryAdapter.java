/*
 * Shows each ItemSalaryBean as an item_query_salary row with its total wages and pay time,
 * enlarging the part of the pay time before the first "月" to 16sp. The two view fields are shared
 * by every row, so bindData reassigns them from the current holder before each use.
 */
package com.melsaza.adapter.subhome;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.ItemSalaryBean;
import com.milo.base.util.DisplayUtils;

import java.util.List;

public class SalaryAdapter extends BaseRecyclerAdapter<ItemSalaryBean> {
    @BindView(R.id.tv_item_money)
    TextView vItemMoneyTV;
    @BindView(R.id.tv_item_data)
    TextView vItemDataTV;

    /**
     * Kept so bindData can convert 16sp to pixels for the size span.
     */
    private Context context;

    public SalaryAdapter(Context context, List<ItemSalaryBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_query_salary;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, ItemSalaryBean item) {
        // These adapter-wide fields are overwritten for each row, so they point only at the row
        // most recently bound.
        vItemMoneyTV = holder.getTextView(R.id.tv_item_money);
        vItemDataTV = holder.getTextView(R.id.tv_item_data);
        vItemMoneyTV.setText(item.getTotalWages());

        // The contains check keeps index at zero or above, so the span range below is valid.
        if (!TextUtils.isEmpty(item.getPaytime()) && item.getPaytime().contains("月")) {
            int index = item.getPaytime().indexOf("月");
            SpannableString sp = new SpannableString(item.getPaytime());
            // For a pay time of "12月份", index is 2 and only "12" gets the 16sp size; the rest
            // keeps the view's own size.
            sp.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(context,16.0F)),0, index,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
            vItemDataTV.setText(sp);
        } else {
            vItemDataTV.setText(item.getPaytime());
        }
    }
}
