/*
 * Base for the app's activities. In onCreate it inflates the subclass's layout, binds annotated
 * views, builds one progress dialog and registers the activity with AppManager. Toasts and the
 * progress dialog go through a Handler, so showToast, showProgress and dismissProgress can be
 * called from worker threads while the actual showing happens on the main thread. It also provides
 * title and right-button setup, a warning dialog and shared image-loading options.
 */
package com.melsaza.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.utils.AppManager;
import com.melsaza.utils.MyLogUtils;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.UiHelper;

import org.xutils.image.ImageOptions;

/**
 * <p>
 * 界面基类，进行全局管理
 */
public abstract class BaseActivity extends AppCompatActivity {
    public TextView tvRight;
    public RelativeLayout rlRight;
    public static final int  SEARCH_MSG = 101;
    /**
     * Subclasses return the layout that onCreate sets as the content view.
     */
    protected abstract int getLayoutResId();
    // 显示Toast消息
    private static final int MSG_SHOW_TOAST = 1;
    // 隐藏Toast消息
    private static final int MSG_DISMISS_TOAST = 2;
    // 显示对话框消息
    private static final int MSG_SHOW_PROGRESS = 3;
    // 隐藏对话框消息
    private static final int MSG_DISMISS_PROGRESS = 4;
    private TextView tvTitle;
    private SweetAlertDialog mProgress = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init so ButterKnife can find the views it binds;
        // subclasses therefore call super.onCreate before touching bound fields.
        setContentView(getLayoutResId());
        MyLogUtils.info(getClass().getName());
        init();
        //将当前的activity进行管理
        AppManager.getAppManager().addActivity(this);
    }
    //自定义右侧按钮
    public void setRightOnClick(String right, View.OnClickListener listener){
        // The views are looked up on every call, so the layout must contain rlRight and tvRight;
        // the hidden right area is made visible.
        rlRight = (RelativeLayout) findViewById(R.id.rlRight);
        tvRight = (TextView)findViewById(R.id.tvRight);
        rlRight.setVisibility(View.VISIBLE);
        tvRight.setText(right);
        rlRight.setOnClickListener(listener);
    }
    /**
     * As an overload taking String, this is picked over Activity.setTitle(CharSequence) for string
     * arguments and writes to the layout's tv_title view rather than the window title.
     */
    public void setTitle(String Title){
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(Title);
    }
    public void goback(View view){
        finish();
    }
    private void init() {
        ButterKnife.bind(this);
        mProgress = UiHelper.buildProgress(BaseActivity.this);
    }
    /**
     * 非UI线程下可直接显示文字的Toast
     */
    public void showToast(String text) {
        // Dropping a still-pending toast message means that when several arrive in quick
        // succession, only the latest text is shown.
        mHandler.removeMessages(MSG_SHOW_TOAST);
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SHOW_TOAST, text));
    }
    /**
     * 非UI线程下显示Progress
     */
    public void showProgress(String text) {
        // Null or empty text falls back to the waiting string.
        if (TextUtils.isEmpty(text)) {
            text = getString(R.string.waiting);
        }
        mHandler.removeMessages(MSG_SHOW_PROGRESS);
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SHOW_PROGRESS, text));
    }
    /**
     * 非UI线程隐藏Progress
     */
    public void dismissProgress() {
        mHandler.removeMessages(MSG_DISMISS_PROGRESS);
        mHandler.sendEmptyMessage(MSG_DISMISS_PROGRESS);
    }
    /**
     * For a photo upload that failed on a worker thread: on the main thread, closes the progress,
     * says so and lets the submit button be tapped again.
     */
    protected void uploadFailed(final TextView submit) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                MyToastUtils.showShortToast(BaseActivity.this, getResources().getString(R.string.upload_picture_failure));
                submit.setEnabled(true);
                submit.setBackgroundResource(R.drawable.bg_green_5);
            }
        });
    }
    /**
     * Created without a Looper argument while the activity is being constructed, this Handler
     * belongs to the main thread, so every case runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_TOAST:
                    // Null or empty text shows nothing.
                    if (msg.obj != null
                            && !TextUtils.isEmpty(msg.obj.toString())) {
                        Toast.makeText(BaseActivity.this, msg.obj.toString(),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case MSG_SHOW_PROGRESS:
                    // Both progress cases quietly do nothing if the dialog was not built.
                    if (null != mProgress) {
                        if (msg.obj != null
                                && !TextUtils.isEmpty(msg.obj.toString())) {
                            mProgress.setTitle(msg.obj.toString());
                        } else {
                            mProgress
                                    .setTitle(BaseActivity.this.getString(R.string.waiting));
                        }
                        mProgress.show();
                    }
                    break;
                case MSG_DISMISS_PROGRESS:
                    if (null != mProgress) {
                        mProgress.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 显示带标题的弹窗
     *
     * @param l      点击事件
     * @param title  标题
     * @param detail 内容
     */
    protected void showDialogWithMessage(SweetAlertDialog.OnSweetClickListener l, String title, String detail) {
        // With no listener given, the confirm button just closes the dialog.
        if (l == null) {
            l = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            };
        }
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(detail)
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(l);
        if (dialog != null)
            dialog.show();
    }
    /**
     * Image-loading options: center-cropped, with the same placeholder shown while loading and
     * after a failure.
     */
    public ImageOptions getImageOpthions(){
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.place_holder)
                .setFailureDrawableId(R.drawable.place_holder)
                .build();
        return  imageOptions;
    }
}
