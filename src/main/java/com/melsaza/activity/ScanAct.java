/*
 * Reads a code either from the camera scanner or from typed input, posts it as a QrCodeEvent on
 * the default EventBus, and closes. No result is set with setResult, so only subscribers
 * registered when the event is posted receive the code. onCreate sets up the scanner options and
 * the torch toggle. The scanner view is resumed and paused together with the activity.
 */
package com.melsaza.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.melsaza.R;
import com.melsaza.event.QrCodeEvent;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.SizeUtils;
import com.melsaza.widget.scanner.OnScannerCompletionListener;
import com.melsaza.widget.scanner.ScannerOptions;
import com.melsaza.widget.scanner.ScannerView;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:扫描二维码：支持输入条形码
 */
public class ScanAct extends BaseActivity implements OnScannerCompletionListener{

    @BindView(R.id.scanerView)
    ScannerView mScannerView;
    @BindView(R.id.top_mask)
    ImageView ivLight;
    @BindView(R.id.et_code)
    EditText vCodeET;

    /**
     * Torch state. It starts off, and the top_mask icon is switched to match it.
     */
    private boolean isLightOn;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_scan;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScannerOptions.Builder builder = new ScannerOptions.Builder();
        // The frame is the screen width minus 120 px wide and a quarter of the screen height tall,
        // each passed through SizeUtils.px2dp. Example: on a 1080x1920 screen that is 960 px by
        // 480 px before conversion.
        int screenWith = getScreenWidth(getApplicationContext());
        // The laser line stays still here (no movement, speed 0).
        builder.setMediaResId(R.raw.beep)
                .setScanLineIsMove(false)
                .setFrameCornerColor(Color.parseColor("#FE7621"))
                .setFrameCornerInside(true)
                .setFrameTopMargin(50)
                .setFrameSize(SizeUtils.px2dp(this, screenWith - 120), SizeUtils.px2dp(this, getScreenHeight(this) / 4))
                .setLaserMoveSpeed(0)
                .setScanFullScreen(false)
                .setCameraZoomRatio(2d)
                .setLaserStyle(ScannerOptions.LaserStyle.RES_LINE, R.drawable.scan_line)
                .setTipText(getResources().getString(R.string.scan_prompt));

        mScannerView.setScannerOptions(builder.build());
        mScannerView.setOnScannerCompletionListener(this);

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

    @OnClick({R.id.btn_commit})
    public void clickCommit(){
        // The input is trimmed, so text of only spaces counts as empty.
        String code = vCodeET.getText().toString().trim();
        if(TextUtils.isEmpty(code)){
            MyToastUtils.showShortToast(this, "请输入条形码");
        }else{
            EventBus.getDefault().post(new QrCodeEvent(code));
            finish();
        }
    }

    @OnClick({R.id.top_back})
    public void clickBack(){
        finish();
    }


    @Override
    public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        // The decoded text is posted as it is, with no empty check like the typed path has.
        String result = rawResult.getText();
        EventBus.getDefault().post(new QrCodeEvent(result));
        finish();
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

    /**
     * Uses the application context's WindowManager to get the display width in pixels.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕的屏幕高度
     */
    public static int getScreenHeight(Activity activity) {
        // Screen height in pixels, read from the display metrics.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }
}
