/* Stand-in for RcvAdapter (com.lwkandroid.rcvadapter), which no registry serves: a row's views, found by id once and
 * kept. */
package com.lwkandroid.rcvadapter.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class RcvHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public RcvHolder(View itemView) {
        super(itemView);
    }

    public View findView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public void setTvText(int viewId, String text) {
        ((TextView) findView(viewId)).setText(text);
    }

    public void setImgResource(int viewId, int resId) {
        ((ImageView) findView(viewId)).setImageResource(resId);
    }
}
