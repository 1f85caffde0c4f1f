/*
 * Takes a photo with the device camera app and stamps the time, plate number and address on it.
 * The watermarked photo replaces the file in the public Pictures folder, and its path goes back to
 * the caller. onCreate either restores the saved path or launches the camera. onActivityResult
 * calls addWatermark, which decodes the photo scaled down, draws the text and writes it over the
 * same file.
 */
package com.melsaza.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.melsaza.R;
import com.melsaza.utils.DateUtil;
import com.melsaza.utils.MyToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 水印相机：用设备的相机拍照，在照片上印上拍摄时间、车牌号和定位地址后存入手机相册，
 * 以"picture_address"返回照片路径（请求码1020，结果码1021）
 */
public class WatermarkCameraActivity extends BaseActivity {

    /**
     * Callers start this screen with 1020 and must test for result code 1021, not RESULT_OK,
     * before reading PICTURE_ADDRESS.
     */
    public static final int REQUEST_CODE = 1020;
    public static final int RESULT_CODE = 1021;
    public static final String PICTURE_ADDRESS = "picture_address";
    private static final String CAR_NUMBER = "car_number";
    private static final String ADDRESS = "address";
    /**
     * Saved-state key for the photo path, so that a recreated activity can still find the file the
     * camera is writing.
     */
    private static final String PHOTO_PATH = "photo_path";
    /**
     * Request code for the camera app; onActivityResult ignores other codes.
     */
    private static final int REQUEST_CAMERA = 1;
    //照片最长边
    private static final int MAX_SIDE = 2048;

    /**
     * Target file of the photo. It is set in openCamera or restored in onCreate before any result
     * arrives.
     */
    private File photoFile;

    /**
     * The extras carry the text lines for the watermark; either may be null or empty and is then
     * left out.
     */
    public static void actionStart(Activity activity, String carNumber, String address) {
        Intent intent = new Intent(activity, WatermarkCameraActivity.class);
        intent.putExtra(CAR_NUMBER, carNumber);
        intent.putExtra(ADDRESS, address);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_watermark_camera;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("水印相机");
        // When the activity is being recreated, it reuses the saved path instead of launching the
        // camera a second time.
        if (savedInstanceState != null && savedInstanceState.getString(PHOTO_PATH) != null) {
            photoFile = new File(savedInstanceState.getString(PHOTO_PATH));
        } else {
            openCamera();
        }
    }

    private void openCamera() {
        //和相机一样存在手机的相册目录
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The name comes from the current time in milliseconds, so it differs between shots.
        photoFile = new File(dir, "WM_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app is asked to write the full-size photo directly into photoFile.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            MyToastUtils.showShortToast(this, "未找到相机");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString(PHOTO_PATH, photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored here.
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // On cancel no result is set, so the caller receives RESULT_CANCELED.
        if (resultCode == RESULT_OK) {
            if (addWatermark(data)) {
                // Asks the media scanner to index the file so that gallery apps list it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photoFile)));
                Intent intent = new Intent();
                intent.putExtra(PICTURE_ADDRESS, photoFile.getAbsolutePath());
                setResult(RESULT_CODE, intent);
            } else {
                MyToastUtils.showShortToast(this, "照片保存失败，请重新拍照");
            }
        }
        // The screen finishes after every camera result, whether it succeeded, failed or was
        // cancelled.
        finish();
    }

    /**
     * 读出相机存下的照片（或结果里的缩略图），左下角印上时间、车牌号和地址，存回照片文件
     */
    private boolean addWatermark(Intent data) {
        Bitmap source = null;
        // A non-empty file means the camera wrote the full photo; otherwise the thumbnail in the
        // result intent is the fallback.
        if (photoFile.length() > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions into outWidth and outHeight and allocates
            // no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
            options.inSampleSize = 1;
            // The sample size doubles until the longest side fits 2048; a 4000x3000 photo gives
            // 4000 > 2048, then 2, and 2000 fits, so it decodes at about 2000x1500.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            source = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
        } else if (data != null) {
            // The "data" extra is the small bitmap the camera returns when it did not write to the
            // file.
            source = data.getParcelableExtra("data");
        }
        if (source == null) {
            return false;
        }
        // A mutable ARGB_8888 copy is needed because Canvas can only draw into mutable bitmaps.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        List<String> lines = new ArrayList<>();
        lines.add(DateUtil.getCurrentTimeStr("yyyy-MM-dd HH:mm:ss"));
        if (!TextUtils.isEmpty(getIntent().getStringExtra(CAR_NUMBER))) {
            lines.add(getIntent().getStringExtra(CAR_NUMBER));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(ADDRESS))) {
            lines.add(getIntent().getStringExtra(ADDRESS));
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text size is one thirtieth of the width but at least 16 px: width 2000 gives 66, and
        // width 160 gives 5, so 16 is used.
        paint.setTextSize(Math.max(16, bitmap.getWidth() / 30));
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        float lineHeight = paint.getTextSize() * 1.3f;
        // The first baseline sits so that the last baseline lands half a text size above the
        // bottom. With 3 lines, size 66 and height 1500: lineHeight 85.8, and y = 1500 - 171.6 -
        // 33 = 1295.4, then 1381.2 and 1467.
        float y = bitmap.getHeight() - lineHeight * (lines.size() - 1) - paint.getTextSize() / 2;
        Canvas canvas = new Canvas(bitmap);
        for (String line : lines) {
            // The left margin is half the text size.
            canvas.drawText(line, paint.getTextSize() / 2, y, paint);
            y += lineHeight;
        }
        try {
            // The watermarked image overwrites the same file; in the thumbnail case it fills the
            // file the camera left empty.
            FileOutputStream out = new FileOutputStream(photoFile);
            try {
                // Returns whether the JPEG was written at quality 90; the stream is closed either
                // way.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // A failure to open or close the file counts as a save failure, and the caller shows
            // the retry toast.
            return false;
        }
    }
}
