/*
 * Implements a ListView header with a station name text and a circular image. getView inflates
 * header_station_title, binds both views, wires the image click to an optional listener and shows
 * the entity as the name. The header is then added to the list.
 */
package com.melsaza.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melsaza.R;

public class HeaderStationTitleView extends AbsHeaderView<String> {
    @BindView(R.id.tvStationName)
    TextView tvStationName;
    @BindView(R.id.civHead)
    CircleImageView civHead;
    private HeaderImageViewListener headerImageViewListener;

    public HeaderStationTitleView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(String entity, ListView pListView) {
        View headerView = mInflate.inflate(R.layout.header_station_title, pListView, false);
        ButterKnife.bind(this, headerView);
        dealWithTheView();
        // An empty string passes fillView, since only Lists are size-checked, and leaves the
        // layout's own text in place.
        if (!TextUtils.isEmpty(entity)) {
            tvStationName.setText(entity);
        }

        pListView.addHeaderView(headerView);
    }

    private void dealWithTheView() {

        civHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set before or after fillView;
                // with none set, taps do nothing.
                if (headerImageViewListener != null) {
                    headerImageViewListener.setHeaderImageViewListen();
                }
            }
        });

    }

    public void setHeaderImageViewListen(HeaderImageViewListener headerImageViewListener) {
        this.headerImageViewListener = headerImageViewListener;
    }

    public interface HeaderImageViewListener {
        void setHeaderImageViewListen();
    }
}
