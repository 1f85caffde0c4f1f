/*
 * Builds one banner page per call: a new center-cropped ImageView whose picture Glide loads from
 * the given string after passing it through ServerSetting.map.
 */
package com.melsaza.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melsaza.R;
import com.melsaza.config.ServerSetting;
import com.ms.banner.holder.BannerViewHolder;

/**
 * 轮播图页面：按地址加载网络图片
 */
public class CustomViewHolder implements BannerViewHolder<String> {

    @Override
    public View createView(Context context, int position, String data) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The same place_holder drawable shows while the image loads and stays if the load fails.
        // The position argument is not used.
        Glide.with(context).load(ServerSetting.map(data))
                .apply(new RequestOptions().placeholder(R.drawable.place_holder).error(R.drawable.place_holder))
                .into(imageView);
        return imageView;
    }
}
