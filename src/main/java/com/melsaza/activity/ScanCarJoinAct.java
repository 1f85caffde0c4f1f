/*
 * Runs a QR scanner and forwards a scanned web URL, together with the isJoin value from the
 * intent, to CarHandoverAct. Anything else opens ScanFailureAct, and the scanner screen closes in
 * both cases. onCreate sizes the ScannerView frame from the screen size, and onResume and onPause
 * pass the lifecycle on to the scanner. clickEnter toggles the torch or closes the screen.
 */
package com.melsaza.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.melsaza.R;
import com.melsaza.utils.SizeUtils;
import com.melsaza.widget.scanner.OnScannerCompletionListener;
import com.melsaza.widget.scanner.ScannerOptions;
import com.melsaza.widget.scanner.ScannerView;

/**
 * 描述:扫描车辆二维码，isJoin "1" 绑定车辆，"2" 交接车辆。二维码内容是车辆的地址，交给CarHandoverAct请求
 */
public class ScanCarJoinAct extends BaseActivity implements OnScannerCompletionListener {

    public static final String IS_JOIN = "isJoin";
    private ScannerView mScannerView;
    private ImageView ivLight;
    private boolean isLightOn;
    /**
     * Read once in onCreate and passed on unchanged; a missing extra passes null.
     */
    private String isJoin;

    public static void actionStart(Context context, String isJoin) {
        Intent intent = new Intent(context, ScanCarJoinAct.class);
        intent.putExtra(IS_JOIN, isJoin);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_scan_car_join;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isJoin = getIntent().getStringExtra(IS_JOIN);
        mScannerView = (ScannerView) findViewById(R.id.scanerView);
        ivLight = (ImageView) findViewById(R.id.top_mask);
        ScannerOptions.Builder builder = new ScannerOptions.Builder();
        // The frame is the screen width minus 120 px by half the screen height, both passed
        // through SizeUtils.px2dp; for a 1080 by 1920 screen that is 960 by 960 before conversion.
        int screenWith = ScanCarHandoverAct.getScreenWidth(getApplicationContext());
        builder.setMediaResId(R.raw.beep)
                .setScanLineIsMove(true)
                .setFrameCornerColor(Color.parseColor("#FE7621"))
                .setFrameCornerInside(true)
                .setFrameTopMargin(50)
                .setFrameSize(SizeUtils.px2dp(this, screenWith - 120), SizeUtils.px2dp(this, ScanCarHandoverAct.getScreenHeight(this) / 2))
                .setLaserMoveSpeed(5)
                .setScanFullScreen(false)
                .setCameraZoomRatio(2d)
                .setLaserStyle(ScannerOptions.LaserStyle.RES_LINE, R.drawable.scan_line)
                .setTipText(getResources().getString(R.string.scan_qr_code));
        mScannerView.setScannerOptions(builder.build());
        mScannerView.setOnScannerCompletionListener(this);
    }

    /**
     * Handles taps by view id: top_mask toggles the torch, top_back closes the screen, and other
     * ids do nothing.
     */
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.top_mask://手电筒
                // isLightOn is flipped first, then both the torch and the icon follow its new
                // value, so they stay in step.
                isLightOn = !isLightOn;
                mScannerView.toggleLight(isLightOn);
                ivLight.setImageResource(isLightOn ? R.drawable.scan_light_white : R.drawable.scan_light_black);
                break;
            case R.id.top_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        String result = rawResult.getText();
        // 车辆二维码是一个网址，别的码无法请求
        if (URLUtil.isNetworkUrl(result)) {
            CarHandoverAct.actionStart(this, result, isJoin);
        } else {
            ScanFailureAct.actionStart(this);
        }
        // finish() runs after either start call, so the next screen replaces this one.
        finish();
    }

    @Override
    protected void onResume() {
        mScannerView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mScannerView.onPause();
        super.onPause();
    }
}
