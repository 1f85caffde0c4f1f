/*
 * Implements a ListView header that holds tvMore. fillView requires a non-null String, then
 * getView inflates header_order, binds tvMore with ButterKnife and attaches the header. A tap on
 * tvMore calls the registered listener's onHeaderOrderViewMoreListen.
 */
package com.melsaza.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melsaza.R;

public class HeaderOrderView extends AbsHeaderView<String> {
    @BindView(R.id.tvMore)
    TextView tvMore;
    OnHeaderOrderViewListener onHeaderOrderViewListener;

    public HeaderOrderView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(String entity, ListView pListView) {
        View headerView = mInflate.inflate(R.layout.header_order, pListView, false);
        ButterKnife.bind(this, headerView);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so registering it after fillView still
                // works; with none set, taps are ignored.
                if (onHeaderOrderViewListener != null) {
                    onHeaderOrderViewListener.onHeaderOrderViewMoreListen();
                }
            }
        });
        pListView.addHeaderView(headerView);
    }

    public void clickHeaderOrderViewListen(OnHeaderOrderViewListener onHeaderOrderViewListener) {
        this.onHeaderOrderViewListener = onHeaderOrderViewListener;
    }

    public interface OnHeaderOrderViewListener {
        void onHeaderOrderViewMoreListen();

    }
}
