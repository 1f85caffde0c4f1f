/*
 * Starts the camera or the gallery picker for a result, from an Activity or a Fragment, using
 * request codes 5001 and 5002, which the caller matches in onActivityResult. Before each camera
 * start a new timestamped file is chosen and its URI is stored in the shared static field, because
 * the camera writes the photo there and returns no data. A second camera start replaces the URI of
 * the first.
 */
package com.melsaza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * 拍照(5001)与相册选图(5002)。拍照结果不在data里，读imageUriFromCamera
 */
public class PhotoUtils {

    private static final int GET_IMAGE_BY_CAMERA = 5001;
    private static final int GET_IMAGE_FROM_PHONE = 5002;

    /**
     * 最近一次拍照的输出文件（file://，可由RxPhotoUtils.getImageAbsolutePath转为路径）
     */
    public static Uri imageUriFromCamera;

    public static void openCameraImage(Activity activity) {
        activity.startActivityForResult(cameraIntent(activity), GET_IMAGE_BY_CAMERA);
    }

    public static void openCameraImage(Fragment fragment) {
        fragment.startActivityForResult(cameraIntent(fragment.getContext()), GET_IMAGE_BY_CAMERA);
    }

    public static void openLocalImage(Activity activity) {
        activity.startActivityForResult(pickIntent(), GET_IMAGE_FROM_PHONE);
    }

    public static void openLocalImage(Fragment fragment) {
        fragment.startActivityForResult(pickIntent(), GET_IMAGE_FROM_PHONE);
    }

    private static Intent cameraIntent(Context context) {
        // Prefers the app's external pictures directory and falls back to internal files when
        // external storage is unavailable, which getExternalFilesDir reports as null.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        imageUriFromCamera = Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        return intent;
    }

    private static Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }
}
