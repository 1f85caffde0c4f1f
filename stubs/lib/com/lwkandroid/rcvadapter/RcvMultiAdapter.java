/* Stand-in for RcvAdapter (com.lwkandroid.rcvadapter), which no registry serves: a RecyclerView adapter over its own
 * copy of the data, each row in the layout getItemLayoutId names for it, and footer views after the rows. */
package com.lwkandroid.rcvadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lwkandroid.rcvadapter.holder.RcvHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class RcvMultiAdapter<T> extends RecyclerView.Adapter<RcvHolder> {

    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE;

    protected Context mContext;
    private final List<T> mDataList = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();

    public RcvMultiAdapter(Context context, List<T> datas) {
        mContext = context;
        if (datas != null) {
            mDataList.addAll(datas);
        }
    }

    protected abstract int getItemLayoutId(T data, int position);

    public abstract void onBindView(RcvHolder holder, T itemData, int position);

    public void addData(T data) {
        mDataList.add(data);
        notifyItemInserted(mDataList.size() - 1);
    }

    /** Shows the given list in place of the rows shown. */
    public void refreshDatas(List<T> datas) {
        mDataList.clear();
        if (datas != null) {
            mDataList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addFooterView(View footerView) {
        mFooterViews.add(footerView);
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return mDataList.size() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mDataList.size()) {
            return TYPE_FOOTER_BASE + position - mDataList.size();
        }
        return getItemLayoutId(mDataList.get(position), position);
    }

    @Override
    public RcvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < TYPE_FOOTER_BASE + mFooterViews.size()) {
            return new RcvHolder(mFooterViews.get(viewType - TYPE_FOOTER_BASE));
        }
        return new RcvHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(RcvHolder holder, int position) {
        if (position < mDataList.size()) {
            onBindView(holder, mDataList.get(position), position);
        }
    }
}
