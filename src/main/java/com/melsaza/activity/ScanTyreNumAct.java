/*
 * Scans a tyre number with the camera scanner view and hands it back to the activity that opened
 * it. actionStart launches it for a result with REQUEST, and onCreate sets up the scan frame and
 * the torch toggle. The first decoded code is put under TYRE_NUMBER with result code RESULT, and
 * the screen then closes. The scanner follows the activity lifecycle through onResume and onPause.
 */
package com.melsaza.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class ScanTyreNumAct extends BaseActivity implements OnScannerCompletionListener {

    public static final int REQUEST = 10001;
    public static final int RESULT = 10006;
    public static final String TYRE_NUMBER = "tyre_number";
    /**
     * Tracks torch state so each tap on ivLight flips it; it starts false, so the first tap turns
     * the light on.
     */
    private boolean isLightOn;

    @BindView(R.id.scanerView)
    ScannerView mScannerView;
    @BindView(R.id.top_mask)
    ImageView ivLight;


    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, ScanTyreNumAct.class);
        context.startActivityForResult(intent, REQUEST);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_scan_tyre_num;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScannerOptions.Builder builder = new ScannerOptions.Builder();

        int screenWith = getScreenWidth(getApplicationContext());

        builder.setMediaResId(R.raw.beep)
                .setScanLineIsMove(false)
                .setFrameCornerColor(Color.parseColor("#FE7621"))//角框颜色
                .setFrameCornerInside(true)//角框是否在框内,false:框外,true:框内
                .setFrameTopMargin(50)//扫描框与屏幕上边的距离
                .setFrameSize(SizeUtils.px2dp(this, screenWith - 120), SizeUtils.px2dp(this, getScreenHeight(this) / 4))
                .setLaserMoveSpeed(0)
                .setScanFullScreen(false)
                .setCameraZoomRatio(2.0)
                .setLaserStyle(ScannerOptions.LaserStyle.RES_LINE, R.drawable.scan_line)  //可不设置 扫描线图片
                .setTipText(getResources().getString(R.string.scan_tyre));//提示文本。

        mScannerView.setScannerOptions(builder.build());
        mScannerView.setOnScannerCompletionListener(this);

        ivLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch switches the light, swaps the icon to match, then records the new
                // state.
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

    @OnClick(R.id.top_back)
    public void clickBack() {
        finish();
    }

    //标识解码图像后操作
    @Override
    public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        // Only the raw decoded text is returned; the parsed result and the barcode image are not
        // used.
        String result = rawResult.getText();

        //将扫描出的信息返回
        Intent intent = new Intent();
        intent.putExtra(TYRE_NUMBER, result);
        setResult(RESULT, intent);

        finish();
    }

    @Override
    protected void onResume() {
        // The camera is resumed before the base class. This pairs with onPause, which releases it
        // when the screen leaves the foreground.
        mScannerView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mScannerView.onPause();//相机在后台占用，一定要释放
        super.onPause();
    }

    /**
     * 获取手机屏幕的宽度（px）
     */
    public static int getScreenWidth(final Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width in pixels of the default display, read through the window service of the given
        // context.
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 获取手机屏幕高度
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
