/*
 * Shows maintenance history images, one OrderImgsBean per row, in the
 * item_history_maintenance_record layout. Each row shows a type badge, the creation time, an
 * optional remark and a thumbnail. Glide loads the thumbnail from the image path after
 * ServerSetting.map converts it. Tapping the thumbnail opens a PicSmShowDialog with the mapped
 * path, which has no thumbnail suffix.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.HistoryMaintenanceRecordBean;
import com.melsaza.config.ServerSetting;
import com.melsaza.widget.PicSmShowDialog;

import java.util.List;

public class HistoryMaintenanceRecordAdapter extends BaseRecyclerAdapter<HistoryMaintenanceRecordBean.OrderImgsBean> {
    public HistoryMaintenanceRecordAdapter(Context mContext, List<HistoryMaintenanceRecordBean.OrderImgsBean> mData) {
        super(mContext, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_history_maintenance_record;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, HistoryMaintenanceRecordBean.OrderImgsBean item) {
        //类型
        holder.getTextView(R.id.tvType).setText("");
        // The badge text and background are reset first, so a recycled row shows no badge when
        // this item's type is empty.
        holder.getTextView(R.id.tvType).setBackgroundResource(0);
        if(!TextUtils.isEmpty(item.getType())){
            // Type "1" is shown as repair in red, and every other non-empty value as maintenance
            // in green. An empty type leaves the label empty, with no background.
            if("1".equals(item.getType())){
                //维修
                holder.getTextView(R.id.tvType).setText(mContext.getResources().getString(R.string.repair));
                holder.getTextView(R.id.tvType).setBackgroundResource(R.drawable.shape_round_fd4a2e);
                holder.getTextView(R.id.tvType).setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            }else {
                //维护
                holder.getTextView(R.id.tvType).setText(mContext.getResources().getString(R.string.maintenance));
                holder.getTextView(R.id.tvType).setBackgroundResource(R.drawable.shape_round_00e179);
                holder.getTextView(R.id.tvType).setTextColor(mContext.getResources().getColor(R.color.color_88e561));
            }
        }
        //时间
        if(!TextUtils.isEmpty(item.getCreated_at())){
            holder.getTextView(R.id.tvCreateTime).setText(item.getCreated_at());
        }else {
            holder.getTextView(R.id.tvCreateTime).setText("");
        }
        //备注
        if(!TextUtils.isEmpty(item.getRemark())){
            // A non-empty remark is shown after the meta string and a colon. An empty remark hides
            // the view with GONE, so it takes no space.
            holder.getTextView(R.id.tvRemark).setText(mContext.getResources().getString(R.string.meta)+":"+item.getRemark());
            holder.getTextView(R.id.tvRemark).setVisibility(View.VISIBLE);
        }else {
            holder.getTextView(R.id.tvRemark).setText("");
            holder.getTextView(R.id.tvRemark).setVisibility(View.GONE);
        }
        //图片路径
        String url = ServerSetting.map(item.getImg()) + "?x-image-process=style/200";
        // The thumbnail URL is the mapped image path plus a fixed query suffix. The placeholder
        // drawable shows while loading and on error, and dontAnimate turns off the transition
        // animation.
        Glide.with(mContext).load(url).apply(new RequestOptions().placeholder(R.drawable.icon_pic_holder).
                error(R.drawable.icon_pic_holder).dontAnimate()).
                listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        // Returning false lets Glide carry on with its default handling, so the
                        // error drawable is put in the view.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded drawable into the image view
                        // as usual.
                        return false;
                    }
                }).into(holder.getImageView(R.id.ivUrl));
        // A new listener is set on every bind and replaces the one left by any earlier item bound
        // to this view.
        holder.getImageView(R.id.ivUrl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the mapped path without the query suffix, unlike the thumbnail.
                PicSmShowDialog dialog = new PicSmShowDialog(mContext,ServerSetting.map(item.getImg()));
                dialog.show();
            }
        });
    }
}
