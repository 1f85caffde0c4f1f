/*
 * Holds one row's view and remembers its child views by id, so repeated binding of the same row
 * searches the view tree only once per id. The typed getters cast the remembered view, and setText
 * writes through getTextView.
 */
package com.melsaza.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 通用ViewHolder，按id缓存行内控件
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. A lookup that finds nothing stores null, and SparseArray.get then returns
     * null again, so that id is searched anew on every call.
     */
    private SparseArray<View> mViews = new SparseArray<>();

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Looks the view up once and keeps it; callers cast to the type the layout holds.
     */
    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public TextView getTextView(int viewId) {
        // Throws ClassCastException when the view is not a TextView. Button and EditText extend
        // TextView, so their ids also pass here.
        return (TextView) getView(viewId);
    }

    public Button getButton(int viewId) {
        return (Button) getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }

    public EditText getEditText(int viewId) {
        return (EditText) getView(viewId);
    }

    public LinearLayout getLinearLayout(int viewId) {
        return (LinearLayout) getView(viewId);
    }

    public RelativeLayout getRelatLayout(int viewId) {
        return (RelativeLayout) getView(viewId);
    }

    public void setText(int viewId, String text) {
        // Throws NullPointerException when the id is not inside this row.
        getTextView(viewId).setText(text);
    }
}
