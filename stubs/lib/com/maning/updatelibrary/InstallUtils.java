// Stand-in for MNUpdateAPK's InstallUtils (com.maning.updatelibrary, not served): downloads the APK
// with okhttp (progress on the main thread), checks the install permission and starts the
// system installer.
package com.maning.updatelibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class InstallUtils {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static volatile boolean sDownloading;
    private static volatile DownloadCallBack sDownloadCallBack;

    private final Context mContext;
    private String mApkUrl;
    private String mApkPath;

    private InstallUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        mApkUrl = apkUrl;
        return this;
    }

    public InstallUtils setApkPath(String apkPath) {
        mApkPath = apkPath;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        sDownloadCallBack = callBack;
        return this;
    }

    public static boolean isDownloading() {
        return sDownloading;
    }

    /**
     * 下载进行中时换一个回调（例如界面重建后）
     */
    public static void setDownloadCallBack(DownloadCallBack callBack) {
        sDownloadCallBack = callBack;
    }

    public void startDownload() {
        if (sDownloading) {
            return;
        }
        sDownloading = true;
        postStart();
        final File apkFile = new File(mApkPath != null ? mApkPath
                : new File(mContext.getExternalCacheDir(), "update.apk").getAbsolutePath());
        Request request;
        try {
            request = new Request.Builder().url(mApkUrl).build();
        } catch (RuntimeException e) {
            postFail(e);
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("下载失败: HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    final long total = body.contentLength();
                    File dir = apkFile.getParentFile();
                    if (dir != null && !dir.exists() && !dir.mkdirs()) {
                        throw new IOException("无法创建目录: " + dir);
                    }
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(apkFile);
                    try {
                        byte[] buffer = new byte[8192];
                        long current = 0;
                        long lastPosted = 0;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            // 长度已知时每64KB通知一次进度
                            if (total > 0 && current - lastPosted >= 64 * 1024) {
                                lastPosted = current;
                                postLoading(total, current);
                            }
                        }
                        if (current > 0 && current != lastPosted) {
                            postLoading(total > 0 ? total : current, current);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    postComplete(apkFile.getAbsolutePath());
                } catch (IOException e) {
                    postFail(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void postStart() {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadCallBack callBack = sDownloadCallBack;
                if (callBack != null) {
                    callBack.onStart();
                }
            }
        });
    }

    private static void postLoading(final long total, final long current) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadCallBack callBack = sDownloadCallBack;
                if (callBack != null) {
                    callBack.onLoading(total, current);
                }
            }
        });
    }

    private static void postComplete(final String path) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                sDownloading = false;
                DownloadCallBack callBack = sDownloadCallBack;
                if (callBack != null) {
                    callBack.onComplete(path);
                }
            }
        });
    }

    private static void postFail(final Exception e) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                sDownloading = false;
                DownloadCallBack callBack = sDownloadCallBack;
                if (callBack != null) {
                    callBack.onFail(e);
                }
            }
        });
    }

    /**
     * Android 8.0起安装未知来源应用需要授权
     */
    public static void checkInstallPermission(Activity activity, InstallPermissionCallBack callBack) {
        if (hasInstallPermission(activity)) {
            callBack.onGranted();
        } else {
            callBack.onDenied();
        }
    }

    /**
     * 打开"安装未知应用"设置页，回到该界面时再检查一次授权
     */
    public static void openInstallPermissionSetting(final Activity activity, final InstallPermissionCallBack callBack) {
        if (Build.VERSION.SDK_INT < 26) {
            callBack.onGranted();
            return;
        }
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private boolean mLeft;

            @Override
            public void onActivityPaused(Activity paused) {
                if (paused == activity) {
                    mLeft = true;
                }
            }

            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed == activity && mLeft) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    checkInstallPermission(activity, callBack);
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity created, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity started) {
            }

            @Override
            public void onActivityStopped(Activity stopped) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
            }
        });
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName())));
    }

    private static boolean hasInstallPermission(Context context) {
        return Build.VERSION.SDK_INT < 26 || context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * 调起系统安装界面
     */
    public static void installAPK(Activity activity, String filePath, InstallCallBack callBack) {
        try {
            File apkFile = new File(filePath);
            if (!apkFile.exists()) {
                throw new IOException("安装包不存在: " + filePath);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            callBack.onSuccess();
        } catch (Exception e) {
            callBack.onFail(e);
        }
    }

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    public interface InstallPermissionCallBack {
        void onGranted();

        void onDenied();
    }
}
