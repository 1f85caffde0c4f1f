/*
 * Camera QR scan screen, started with a plain startActivity, so no result comes back to the
 * caller. onCreate sets up the scanner with a moving laser and a frame half the screen height
 * tall. Tapping top_mask toggles the torch. The scanner view follows the activity's resume and
 * pause, and decoded codes arrive through onScannerCompletion.
 */
package com.melsaza.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.melsaza.R;
import com.melsaza.utils.SizeUtils;
import com.melsaza.widget.scanner.OnScannerCompletionListener;
import com.melsaza.widget.scanner.ScannerOptions;
import com.melsaza.widget.scanner.ScannerView;

/**
 * 描述:扫描二维码
 */
public class ScanCarHandoverAct extends BaseActivity implements OnScannerCompletionListener {

    @BindView(R.id.scanerView)
    ScannerView mScannerView;
    @BindView(R.id.top_mask)
    ImageView ivLight;

    private boolean isLightOn;

    /**
     * startActivity is used, not startActivityForResult.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ScanCarHandoverAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_scan_car_handover;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScannerOptions.Builder builder = new ScannerOptions.Builder();
        // The frame is the screen width minus 120 px wide and half the screen height tall, each
        // passed through SizeUtils.px2dp. Example: a 1920 px tall screen gives 960 px before
        // conversion.
        int screenWith = getScreenWidth(getApplicationContext());
        builder.setMediaResId(R.raw.beep)
                .setScanLineIsMove(true)
                .setFrameCornerColor(Color.parseColor("#FE7621"))
                .setFrameCornerInside(true)
                .setFrameTopMargin(50)
                .setFrameSize(SizeUtils.px2dp(this, screenWith - 120), SizeUtils.px2dp(this, getScreenHeight(this) / 2))
                .setLaserMoveSpeed(5)
                .setScanFullScreen(false)
                .setCameraZoomRatio(2d)
                .setLaserStyle(ScannerOptions.LaserStyle.RES_LINE, R.drawable.scan_line)
                .setTipText(getResources().getString(R.string.scan_qr_code));

        mScannerView.setScannerOptions(builder.build());
        mScannerView.setOnScannerCompletionListener(this);

        // Tapping switches the torch and its icon together, starting from off.
        ivLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLightOn) {
                    mScannerView.toggleLight(false);
                    ivLight.setImageResource(R.drawable.scan_light_black);
                    isLightOn = false;
                } else {
                    mScannerView.toggleLight(true);
                    ivLight.setImageResource(R.drawable.scan_light_white);
                    isLightOn = true;
                }
            }
        });
    }

    @OnClick({R.id.top_back})
    public void clickBack() {
        finish();
    }

    /**
     * Display width in pixels, read through the application context.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕的屏幕高度
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }


    @Override
    public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        String result = rawResult.getText();

    }

    @Override
    protected void onResume() {
        // The scanner is resumed before super.onResume and paused before super.onPause.
        mScannerView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mScannerView.onPause();
        super.onPause();
    }
}
