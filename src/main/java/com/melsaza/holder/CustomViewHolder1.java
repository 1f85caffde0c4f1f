/*
 * Builds one banner page per call: a new center-cropped ImageView showing the drawable resource id
 * passed as data. Position is ignored, and a null data would throw when unboxed for
 * setImageResource.
 */
package com.melsaza.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;

/**
 * 轮播图页面：显示本地图片资源
 */
public class CustomViewHolder1 implements BannerViewHolder<Integer> {

    @Override
    public View createView(Context context, int position, Integer data) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(data);
        return imageView;
    }
}
