/* Stand-in for RcvAdapter (com.lwkandroid.rcvadapter), which no registry serves: the adapter whose rows all use one
 * layout. */
package com.lwkandroid.rcvadapter;

import android.content.Context;

import java.util.List;

public abstract class RcvSingleAdapter<T> extends RcvMultiAdapter<T> {

    private final int mLayoutId;

    public RcvSingleAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(T data, int position) {
        return mLayoutId;
    }
}
