/*
 * Shows a camera preview under a drawn scanning frame and decodes barcodes from preview frames
 * with ZXing. onResume opens the camera, sets focus and zoom, starts the preview and asks for one
 * frame. onResume and surfaceCreated each attach the surface if the other has already run.
 * onPreviewFrame rotates each frame to the screen orientation when needed, crops it to the frame
 * rect and decodes it; a failure asks for another frame and a success ends the chain.
 * getFramingRect serves both the overlay and the crop, so the decoded area matches the drawn box.
 */
package com.melsaza.widget.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.melsaza.utils.DensityUtil;
import com.melsaza.widget.scanner.camera.open.CameraFacing;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 扫码视图：相机预览加扫描框。onResume() 打开后置相机并开始预览，onPause() 释放相机。
 * 每次用单次预览回调取一帧 NV21 数据，在回调所在线程（打开相机的线程）里用 ZXing 识别：
 * 画面先转成与屏幕同向，再按扫描框在视图中的比例截取（全屏扫描时用整帧）。
 * 识别失败就再取下一帧，成功后播放提示音并回调 OnScannerCompletionListener，不再取帧。
 */
public class ScannerView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "ScannerView";
    private static final long AUTO_FOCUS_INTERVAL = 2000;

    private SurfaceView mSurfaceView;
    private ViewfinderView mViewfinderView;
    /**
     * Starts with the builder defaults, so drawing and decoding work before setScannerOptions is
     * called.
     */
    private ScannerOptions mScannerOptions = new ScannerOptions.Builder().build();
    private OnScannerCompletionListener mScannerCompletionListener;
    /**
     * One reader is reused for every frame; the reset after each attempt clears its state.
     */
    private final MultiFormatReader mMultiFormatReader = new MultiFormatReader();
    /**
     * Created on the constructing thread and used only to schedule the auto-focus loop; onPause
     * clears it.
     */
    private final Handler mHandler = new Handler();

    private Camera mCamera;
    /**
     * Tracks whether the surface exists, so onResume can attach it at once or leave that to
     * surfaceCreated.
     */
    private boolean mHasSurface;
    /**
     * Preview size in sensor orientation, recorded by configureCamera and used to read each frame.
     */
    private int mPreviewWidth;
    private int mPreviewHeight;
    /**
     * Clockwise degrees from getDisplayOrientation (0, 90, 180 or 270); onPreviewFrame uses it to
     * decide rotation and rect flipping.
     */
    private int mDisplayOrientation;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewfinderView = new ViewfinderView(context);
        // Added after the SurfaceView, so the overlay draws on top of the preview.
        addView(mViewfinderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // UTF-8 is the character set hint for decoding the text content of codes.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        mMultiFormatReader.setHints(hints);
    }

    public void setScannerOptions(ScannerOptions scannerOptions) {
        mScannerOptions = scannerOptions;
        // Only the overlay is redrawn here. Zoom and focus follow the new options only when
        // onResume next opens the camera.
        mViewfinderView.invalidate();
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        mScannerCompletionListener = listener;
    }

    /**
     * 打开相机并开始预览、取帧
     */
    public void onResume() {
        if (mCamera != null) {
            // An open camera means scanning is already set up. After a successful scan, scanning
            // restarts only through onPause followed by onResume.
            return;
        }
        int cameraId = findCamera(CameraFacing.BACK);
        try {
            // Without a back camera the index is -1 and the no-argument open() is used; it returns
            // null on devices without a back camera, which the check below handles.
            mCamera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
        } catch (RuntimeException e) {
            // 相机被占用或没有权限
            Log.e(TAG, "open camera failed", e);
        }
        if (mCamera == null) {
            return;
        }
        // Parameters are set before startPreview, so the focus mode, zoom and recorded preview
        // size hold for the first frame.
        boolean autoFocus = configureCamera();
        mDisplayOrientation = getDisplayOrientation(cameraId);
        mCamera.setDisplayOrientation(mDisplayOrientation);
        if (mHasSurface) {
            setPreviewDisplay(mSurfaceView.getHolder());
        }
        // 还没有 surface 时预览会等到 surfaceCreated 设置显示后才真正开始
        mCamera.startPreview();
        // The one-shot callback delivers a single frame. onPreviewFrame registers it again after
        // each failed decode, so frames are decoded one at a time.
        mCamera.setOneShotPreviewCallback(this);
        if (autoFocus) {
            // Only FOCUS_MODE_AUTO needs the repeated autoFocus loop; continuous focus runs by
            // itself.
            requestAutoFocus();
        }
        // Redraws the overlay so the laser line starts moving now that mCamera is set.
        mViewfinderView.invalidate();
    }

    /**
     * 释放相机，相机在后台占用会影响其它应用
     */
    public void onPause() {
        // Pending auto-focus retries are dropped first, so none runs against the released camera.
        mHandler.removeCallbacksAndMessages(null);
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            // Clearing the field lets onResume open the camera again and stops the laser
            // animation.
            mCamera = null;
        }
    }

    /**
     * 开关闪光灯（常亮模式），相机不支持时不做任何事
     */
    public void toggleLight(boolean isOpen) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            // Devices without torch mode keep their current flash state; errors from getParameters
            // or setParameters are only logged.
            if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(isOpen ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "toggle light failed", e);
        }
    }

    private int findCamera(CameraFacing facing) {
        // Any value other than BACK looks for a front camera.
        int wanted = facing == CameraFacing.BACK ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                // Returns the first matching index. When none matches it returns -1, which
                // onResume and getDisplayOrientation treat as the default camera.
                return i;
            }
        }
        return -1;
    }

    /**
     * 设置对焦和变焦，记下预览尺寸。返回是否需要手动循环自动对焦。
     */
    private boolean configureCamera() {
        boolean autoFocus = false;
        Camera.Parameters parameters = mCamera.getParameters();
        try {
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous-picture focus is preferred because it needs no manual triggers. Plain
            // auto focus is the fallback and returns true, so that onResume starts the focus loop.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                autoFocus = true;
            }
            double zoomRatio = mScannerOptions.getCameraZoomRatio();
            if (zoomRatio > 1 && parameters.isZoomSupported()) {
                // 变焦倍数表以 100 为 1 倍，取不超过所需倍数的最大一档
                List<Integer> zoomRatios = parameters.getZoomRatios();
                int zoom = 0;
                // Example: a ratio of 2.0 targets 200, and with zoomRatios 100, 120, 150, 200, 250
                // the last index not above 200 is 3. The platform lists the ratios in ascending
                // order, so the last match is the largest allowed step.
                for (int i = 0; i <= parameters.getMaxZoom() && i < zoomRatios.size(); i++) {
                    if (zoomRatios.get(i) <= zoomRatio * 100) {
                        zoom = i;
                    }
                }
                parameters.setZoom(zoom);
            }
            mCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.e(TAG, "set camera parameters failed", e);
            // If setParameters failed, the focus mode may not be AUTO, so no loop is started.
            autoFocus = false;
        }
        // Read back from the camera after the update, so this is the size the camera actually
        // uses.
        Camera.Size previewSize = mCamera.getParameters().getPreviewSize();
        mPreviewWidth = previewSize.width;
        mPreviewHeight = previewSize.height;
        return autoFocus;
    }

    private void requestAutoFocus() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    // Each finished focus schedules the next one 2000ms later. The chain ends when
                    // onPause clears mHandler or when requestAutoFocus finds mCamera null.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestAutoFocus();
                        }
                    }, AUTO_FOCUS_INTERVAL);
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "auto focus failed", e);
        }
    }

    /**
     * 预览画面需要顺时针转过的角度，使其与屏幕同向
     */
    private int getDisplayOrientation(int cameraId) {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        // 查不到相机信息时按常见的后置相机方向 90 度处理
        int cameraOrientation = 90;
        if (cameraId >= 0) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            cameraOrientation = info.orientation;
        }
        // Example: a back camera at 90 with rotation 0 gives 90, rotation 90 gives 0, and rotation
        // 270 gives (90 - 270 + 360) % 360 = 180. Adding 360 keeps the result non-negative.
        return (cameraOrientation - degrees + 360) % 360;
    }

    private void setPreviewDisplay(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Log.e(TAG, "set preview display failed", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        // If the camera opened before the surface existed, the surface is attached here and the
        // already started preview begins to show.
        if (mCamera != null) {
            setPreviewDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes; the camera stays open until onPause.
        mHasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive after onPause has released the camera are ignored.
        if (mCamera == null || data == null) {
            return;
        }
        int width = mPreviewWidth;
        int height = mPreviewHeight;
        // NV21 data starts with the width times height luminance plane, which is all that
        // PlanarYUVLuminanceSource and rotateClockwise read.
        byte[] frame = data;
        // 竖屏时传感器画面是横的，转正后条形码方向才与扫描框一致
        if (mDisplayOrientation % 180 != 0) {
            frame = rotateClockwise(data, width, height);
            width = mPreviewHeight;
            // Example: a 1280x720 preview becomes a 720x1280 frame, which matches a portrait view.
            height = mPreviewWidth;
        }
        Rect rect = getFramingRectInPreview(width, height);
        // 反向横屏或反向竖屏时画面比屏幕多转了 180 度，扫描框跟着转过来
        if (mDisplayOrientation >= 180) {
            // Example: with width 720, a rect spanning x 100 to 300 becomes x 420 to 620; y is
            // mirrored the same way.
            rect = new Rect(width - rect.right, height - rect.bottom, width - rect.left, height - rect.top);
        }
        PlanarYUVLuminanceSource source = null;
        Result rawResult = null;
        try {
            source = new PlanarYUVLuminanceSource(frame, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
            rawResult = mMultiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // 这一帧没有可识别的码
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            Log.e(TAG, "bad preview frame", e);
        } finally {
            // The reset is in finally so that the next frame starts with a clean reader even after
            // an exception.
            mMultiFormatReader.reset();
        }
        if (rawResult == null) {
            // Without registering again, the one-shot callback would deliver no more frames and
            // scanning would stop.
            camera.setOneShotPreviewCallback(this);
            return;
        }
        // source is non-null here, because a result exists only after the source was built. The
        // thumbnail is a downscaled grayscale image of the cropped area.
        int[] pixels = source.renderThumbnail();
        Bitmap barcode = Bitmap.createBitmap(pixels, 0, source.getThumbnailWidth(), source.getThumbnailWidth(),
                source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        ParsedResult parsedResult = ResultParser.parseResult(rawResult);
        playBeep();
        if (mScannerCompletionListener != null) {
            // The callback is not registered again, so no more frames are decoded after a success.
            mScannerCompletionListener.onScannerCompletion(rawResult, parsedResult, barcode);
        }
    }

    /**
     * 亮度平面顺时针转 90 度（只用到 Y 数据）
     */
    private static byte[] rotateClockwise(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixel (x, y) moves to row x, column height - 1 - y of the rotated image, which
                // is height pixels wide. With width 3 and height 2, (0, 0) lands at index 1, the
                // top right. Chroma bytes after the Y plane are dropped.
                rotated[x * height + height - 1 - y] = data[y * width + x];
            }
        }
        return rotated;
    }

    /**
     * 扫描框在转正后的预览画面中的位置：预览铺满本视图，按比例换算
     */
    private Rect getFramingRectInPreview(int previewWidth, int previewHeight) {
        Rect frame = getFramingRect();
        // The whole frame is decoded when full-screen scanning is set or the view has not been
        // laid out yet.
        if (mScannerOptions.isScanFullScreen() || frame == null) {
            return new Rect(0, 0, previewWidth, previewHeight);
        }
        // Assumes the preview is stretched over the whole view. Example: in a 1080x1920 view, a
        // frame with left 202 and top 622 maps into a 720x1280 frame as 202 * 720 / 1080 = 134 and
        // 622 * 1280 / 1920 = 414. Multiplying before dividing keeps integer precision.
        return new Rect(frame.left * previewWidth / getWidth(), frame.top * previewHeight / getHeight(),
                frame.right * previewWidth / getWidth(), frame.bottom * previewHeight / getHeight());
    }

    /**
     * 扫描框在本视图中的位置；未设置大小时取短边的 5/8，未设置上边距时垂直居中
     */
    private Rect getFramingRect() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (viewWidth == 0 || viewHeight == 0) {
            return null;
        }
        // Example: a 1080x1920 view gives 1080 * 5 / 8 = 675, so a centered frame spans left 202
        // to 877 and top 622 to 1297.
        int defaultSize = Math.min(viewWidth, viewHeight) * 5 / 8;
        int width = mScannerOptions.getFrameWidth() > 0 ? DensityUtil.dip2px(getContext(), mScannerOptions.getFrameWidth()) : defaultSize;
        int height = mScannerOptions.getFrameHeight() > 0 ? DensityUtil.dip2px(getContext(), mScannerOptions.getFrameHeight()) : defaultSize;
        width = Math.min(width, viewWidth);
        height = Math.min(height, viewHeight);
        int left = (viewWidth - width) / 2;
        // The top margin is clamped to viewHeight - height, so the frame bottom never passes the
        // view bottom.
        int top = mScannerOptions.getFrameTopMargin() > 0
                ? Math.min(DensityUtil.dip2px(getContext(), mScannerOptions.getFrameTopMargin()), viewHeight - height)
                : (viewHeight - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    private void playBeep() {
        if (mScannerOptions.getMediaResId() == 0) {
            return;
        }
        // 提示音放不出来（如静音文件缺失）时 create 返回 null，不影响识别结果
        MediaPlayer mediaPlayer = MediaPlayer.create(getContext().getApplicationContext(), mScannerOptions.getMediaResId());
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.start();
        }
    }

    /**
     * 扫描框：框外半透明遮罩、四个角、扫描线和提示文字
     */
    private class ViewfinderView extends View {
        /**
         * One paint is shared by the mask, corners, line and text, so each step sets its color
         * before drawing.
         */
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int mLaserOffset;
        private int mLaserResId;
        /**
         * Cached for mLaserResId, so the resource is loaded only when the configured id changes.
         */
        private Drawable mLaserDrawable;

        ViewfinderView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Uses the outer view's frame rect; both children fill ScannerView, so the rect also
            // fits this view. Nothing is drawn before layout.
            Rect frame = getFramingRect();
            if (frame == null) {
                return;
            }
            int width = getWidth();
            int height = getHeight();
            mPaint.setColor(Color.parseColor("#60000000"));
            // Four strips cover everything outside the frame without overlap: full width above and
            // below, and the two sides between frame.top and frame.bottom.
            canvas.drawRect(0, 0, width, frame.top, mPaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
            canvas.drawRect(frame.right, frame.top, width, frame.bottom, mPaint);
            canvas.drawRect(0, frame.bottom, width, height, mPaint);

            drawCorners(canvas, frame);
            drawLaser(canvas, frame);

            String tipText = mScannerOptions.getTipText();
            if (tipText != null) {
                mPaint.setColor(Color.WHITE);
                mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
                mPaint.setTextAlign(Paint.Align.CENTER);
                // Centered horizontally, with the baseline 30dp below the frame bottom.
                canvas.drawText(tipText, width / 2f, frame.bottom + DensityUtil.dip2px(getContext(), 30), mPaint);
            }
        }

        private void drawCorners(Canvas canvas, Rect frame) {
            int length = DensityUtil.dip2px(getContext(), 16);
            int thick = DensityUtil.dip2px(getContext(), 3);
            // 框内时角贴着框的内侧，框外时贴着外侧
            int left = mScannerOptions.isFrameCornerInside() ? frame.left : frame.left - thick;
            int top = mScannerOptions.isFrameCornerInside() ? frame.top : frame.top - thick;
            int right = mScannerOptions.isFrameCornerInside() ? frame.right : frame.right + thick;
            int bottom = mScannerOptions.isFrameCornerInside() ? frame.bottom : frame.bottom + thick;
            mPaint.setColor(mScannerOptions.getFrameCornerColor());
            // Each corner is two rects, a horizontal and a vertical bar 16dp long and 3dp thick,
            // forming an L.
            canvas.drawRect(left, top, left + length, top + thick, mPaint);
            canvas.drawRect(left, top, left + thick, top + length, mPaint);
            canvas.drawRect(right - length, top, right, top + thick, mPaint);
            canvas.drawRect(right - thick, top, right, top + length, mPaint);
            canvas.drawRect(left, bottom - thick, left + length, bottom, mPaint);
            canvas.drawRect(left, bottom - length, left + thick, bottom, mPaint);
            canvas.drawRect(right - length, bottom - thick, right, bottom, mPaint);
            canvas.drawRect(right - thick, bottom - length, right, bottom, mPaint);
        }

        /**
         * 扫描线不移动时停在框中间；移动时只在相机打开期间逐帧下移，到底后回到顶部
         */
        private void drawLaser(Canvas canvas, Rect frame) {
            // The line moves only while the camera is open, so after onPause the redraw loop stops
            // and the line sits in the middle.
            boolean moving = mScannerOptions.isScanLineIsMove() && mScannerOptions.getLaserMoveSpeed() > 0 && mCamera != null;
            int lineHeight = DensityUtil.dip2px(getContext(), 2);
            int top = moving ? frame.top + mLaserOffset : frame.centerY() - lineHeight / 2;
            Drawable laser = null;
            if (mScannerOptions.getLaserStyle() == ScannerOptions.LaserStyle.RES_LINE && mScannerOptions.getLaserLineResId() != 0) {
                if (mLaserResId != mScannerOptions.getLaserLineResId()) {
                    mLaserResId = mScannerOptions.getLaserLineResId();
                    mLaserDrawable = ContextCompat.getDrawable(getContext(), mLaserResId);
                }
                laser = mLaserDrawable;
            }
            if (laser != null) {
                if (laser.getIntrinsicHeight() > 0) {
                    // A drawable's own height replaces the 2dp default; either way the bottom edge
                    // is clamped to the frame.
                    lineHeight = laser.getIntrinsicHeight();
                }
                laser.setBounds(frame.left, top, frame.right, Math.min(top + lineHeight, frame.bottom));
                laser.draw(canvas);
            } else {
                mPaint.setColor(mScannerOptions.getFrameCornerColor());
                canvas.drawRect(frame.left, top, frame.right, Math.min(top + lineHeight, frame.bottom), mPaint);
            }
            if (moving) {
                mLaserOffset += mScannerOptions.getLaserMoveSpeed();
                // Example at a density where 2dp is 6px, with a frame 675px tall: offsets go 0, 6,
                // 12 and so on, and reset at 672, the first value at or above 675 - 6 = 669.
                if (mLaserOffset >= frame.height() - lineHeight) {
                    mLaserOffset = 0;
                }
                // Only the frame area is redrawn, about every 20ms, so at speed 6 the line moves
                // roughly 300px per second. The invalidate in onResume restarts this loop.
                postInvalidateDelayed(20, frame.left, frame.top, frame.right, frame.bottom);
            }
        }
    }
}
