/*
 * Downloads an APK from a URL passed in the start intent, shows the percentage in a progress bar
 * and text, then installs it. onCreate reads the URL and builds the single callback object that
 * every download start shares. It then either starts the download at once or first requests
 * storage read permission, in which case onRequestPermissionsResult starts it. On completion the
 * install permission is checked, and if it is missing a dialog offers the system setting or
 * cancelling. A failed download, a finished or failed install, and a refused install permission
 * all finish the activity.
 */
package com.melsaza.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melsaza.R;
import com.melsaza.config.IFrom;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.PermissionUtils;
import com.melsaza.widget.ZzHorizontalProgressBar;
import com.maning.updatelibrary.InstallUtils;

public class DownLoadApkAct extends Activity {

    /**
     * Intent extra key for the APK URL; actionStart writes it and onCreate reads it.
     */
    public static final String APK_URL = "apk_url";

    /**
     * Lets callers start the download screen without knowing the extra key.
     */
    public static void actionStart(Context context, String apkUrl) {
        Intent intent = new Intent(context, DownLoadApkAct.class);
        intent.putExtra(APK_URL, apkUrl);
        context.startActivity(intent);
    }

    TextView tv_progress;

    ZzHorizontalProgressBar pbBar;

    /**
     * Created once in initCallBack and passed to every download start and to onResume, so all
     * progress reaches this activity's views.
     */
    private InstallUtils.DownloadCallBack downloadCallBack;

    //下载包保存路径
    private String apkDownloadPath;

    /**
     * Null when the activity was started without the extra.
     */
    private String apkUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_down_load_apk);
        // Sizes the window to the full screen width but only as tall as its content.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_progress = (TextView) findViewById(R.id.tv_progress);
        pbBar = (ZzHorizontalProgressBar) findViewById(R.id.pbBar);
        // initCallBack has to run before either download start below, because the callback object
        // is handed over at that point.
        apkUrl = getIntent().getStringExtra(APK_URL);
        //初始化回调
        initCallBack();

        //请求读写存储卡权限
        if (!PermissionUtils.isGrantSDCardReadPermission(this)) {
            // Without read permission this asks for it, with request code 100; the download then
            // starts from onRequestPermissionsResult once it is granted.
            PermissionUtils.requestSDCardReadPermission(this, 100);
        } else {
            // Downloads apkUrl into IFrom.APK_SAVE_PATH; progress and the result arrive through
            // downloadCallBack.
            InstallUtils.with(this)
                    .setApkUrl(apkUrl)
                    .setApkPath(IFrom.APK_SAVE_PATH)
                    .setCallBack(downloadCallBack)
                    .startDownload();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a download is still running, for example after the user comes back to this screen,
        // the callback is attached again so progress keeps updating these views; with no active
        // download nothing happens.
        if (InstallUtils.isDownloading()) {
            InstallUtils.setDownloadCallBack(downloadCallBack);
        }
    }

    /**
     * 下载回调
     */
    private void initCallBack() {
        // Every callback updates the views directly, and onStart resets only the text, not the
        // bar.
        downloadCallBack = new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
                Log.i("tag--", "InstallUtils---onStart");
                tv_progress.setText("0%");
            }

            @Override
            public void onComplete(String path) {
                Log.i("tag--", "InstallUtils---onComplete:" + path);
                // Stored in a field because the install can happen later from nested callbacks,
                // after the user returns from the permission setting.
                apkDownloadPath = path;
                tv_progress.setText("100%");
                // With install permission the APK installs at once; otherwise the onDenied branch
                // below asks the user.
                InstallUtils.checkInstallPermission(DownLoadApkAct.this, new InstallUtils.InstallPermissionCallBack() {
                    @Override
                    public void onGranted() {
                        //去进行安装操作
                        installApk(apkDownloadPath);
                    }

                    // The dialog's cancel button finishes the activity; its settings button opens
                    // the install-permission setting, whose result either installs or shows a
                    // toast and finishes.
                    @Override
                    public void onDenied() {
                        //弹出弹框提醒用户
                        AlertDialog alertDialog = new AlertDialog.Builder(DownLoadApkAct.this)
                                .setTitle("温馨提示")
                                .setMessage("必须授权才能安装APK，请设置允许安装")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                })
                                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        InstallUtils.openInstallPermissionSetting(DownLoadApkAct.this, new InstallUtils.InstallPermissionCallBack() {
                                            @Override
                                            public void onGranted() {
                                                //去进行安装操作
                                                installApk(apkDownloadPath);
                                            }

                                            @Override
                                            public void onDenied() {
                                                MyToastUtils.showShortToast(DownLoadApkAct.this, "请允许安装程序");
                                                finish();
                                            }
                                        });

                                    }
                                })
                                .create();
                        alertDialog.show();
                    }
                });


            }

            @Override
            public void onLoading(long total, long current) {
                Log.i("tag--", "InstallUtils----onLoading:" + "-----total:" + total + ",current:" + current);
                // Computes an integer percent in long arithmetic before the cast; for example
                // current 512 of total 2048 gives 51200 / 2048 = 25. Multiplying first matters
                // because current / total alone stays 0 until the download completes.
                int progress = (int) (100 * current / total);
                pbBar.setProgress(progress);
                tv_progress.setText(progress + "%");
            }

            @Override
            public void onFail(Exception e) {
                // A failure shows a message and finishes the activity so the download can be
                // started again; cancel is only logged.
                Log.i("tag--", "InstallUtils---onFail:" + e.getMessage());
                MyToastUtils.showShortToast(DownLoadApkAct.this, "下载失败");
                finish();
            }

            @Override
            public void cancle() {
                Log.i("tag--", "InstallUtils---cancle");
            }
        };
    }

    /**
     * 安装app
     *
     * @param path
     */
    private void installApk(String path) {
        // Both outcomes finish the activity; success shows a toast first and failure shows a
        // failure message.
        InstallUtils.installAPK(this, path, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(DownLoadApkAct.this, "正在安装程序", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFail(Exception e) {
                MyToastUtils.showShortToast(DownLoadApkAct.this, "安装失败");
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on request code 100, the one onCreate uses, and checks the permission itself
        // rather than grantResults; if the user refuses, the activity stays open and no download
        // starts.
        if (requestCode == 100 && PermissionUtils.isGrantSDCardReadPermission(this)) {
            InstallUtils.with(this)
                    .setApkUrl(apkUrl)
                    .setApkPath(IFrom.APK_SAVE_PATH)
                    .setCallBack(downloadCallBack)
                    .startDownload();
        }
    }

}
