/*
 * Builds paths in the app's internal files directory; without a name the path is always pic.jpg,
 * so a writer and a later reader agree on the same file.
 */
package com.melsaza.utils;

import android.content.Context;

import java.io.File;

/**
 * 识别相机拍照保存的文件（写入和读取用同一路径）
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    public static File getSaveFile(Context context, String name) {
        return new File(context.getFilesDir(), name + ".jpg");
    }
}
