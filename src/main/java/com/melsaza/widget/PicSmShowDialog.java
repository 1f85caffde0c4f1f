/*
 * Shows one image in a full-screen black dialog, scaled to fit without cropping. A tap anywhere on
 * the image view, which fills the whole window, closes it. The path goes through ServerSetting.map
 * before Glide loads it, so the image appears once loading finishes, after the dialog has been
 * created.
 */
package com.melsaza.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melsaza.config.ServerSetting;

/**
 * 全屏查看一张图片（网络地址或本地路径），点击任意处关闭。网络地址经ServerSetting指向设置的服务器。
 */
public class PicSmShowDialog extends Dialog {

    public PicSmShowDialog(Context context, String path) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(ServerSetting.map(path)).into(imageView);
    }
}
