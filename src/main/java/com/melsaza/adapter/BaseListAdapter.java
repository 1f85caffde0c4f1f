/*
 * Base ListView adapter over a list. Count, items and ids all come from mList. Subclasses supply
 * getView, and callers refresh the list with clearAll and addALL and then notify.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView适配器基类，子类只需实现getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * The caller's list, held by reference: callers change it and then notify.
     */
    protected List<T> mList;

    public BaseListAdapter(Context context) {
        // Without a list argument the adapter starts with its own empty ArrayList.
        this(context, new ArrayList<T>());
    }

    public BaseListAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    /**
     * Neither clearAll nor addALL notifies the ListView; the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void clearAll() {
        mList.clear();
    }

    public void addALL(List<T> list) {
        // addALL throws if list is null.
        mList.addAll(list);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are added or removed in front.
        return position;
    }
}
