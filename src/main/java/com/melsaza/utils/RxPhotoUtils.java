/*
 * Turns an image URI into a file path according to its form: a file URI gives its own path, a
 * media-documents URI is looked up by its numeric id in the images table, and any other content
 * URI is queried directly for its data column.
 */
package com.melsaza.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 图片Uri转文件路径
 */
public class RxPhotoUtils {

    /**
     * file:// 直接取路径；content:// 从媒体库查文件路径（含文档形式的图片Uri）。查不到时为null
     */
    public static String getImageAbsolutePath(Context context, Uri imageUri) {
        if (imageUri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(imageUri.getScheme())) {
            return imageUri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, imageUri)
                && "com.android.providers.media.documents".equals(imageUri.getAuthority())) {
            // id为 "image:123"
            String id = DocumentsContract.getDocumentId(imageUri).split(":")[1];
            // The part after the colon is the row id; for "image:123" it is "123", used as the _ID
            // selection argument.
            return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{id});
        }
        if (ContentResolver.SCHEME_CONTENT.equals(imageUri.getScheme())) {
            return getDataColumn(context, imageUri, null, null);
        }
        // Any other scheme yields null.
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read and an empty result gives null; the finally block closes
            // the cursor on every path, including an exception.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
