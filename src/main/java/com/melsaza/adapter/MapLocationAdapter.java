/*
 * Lists PoiItem search results from the AMap services library, each row showing a title, a line
 * joining city, district and snippet, and a check mark on the single selected row.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;

import java.util.List;

public class MapLocationAdapter extends BaseRecyclerAdapter<PoiItem> {

    /**
     * Defaults to the first row. Setting it does not refresh the list, so the caller has to notify
     * the adapter before the check mark moves.
     */
    private int selectedPosition = 0;

    public MapLocationAdapter(Context context, List<PoiItem> data) {
        super(context, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_map_location;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, PoiItem item) {
        holder.getTextView(R.id.text_title).setText(item.getTitle());
        // The three parts are joined with no separator between them.
        holder.getTextView(R.id.text_title_sub).setText(item.getCityName() + item.getAdName() + item.getSnippet());
        // INVISIBLE keeps the check mark's space, so rows stay aligned whether or not they are
        // selected.
        holder.getImageView(R.id.image_check).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }

}
