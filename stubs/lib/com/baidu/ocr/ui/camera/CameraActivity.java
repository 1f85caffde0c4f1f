// Stand-in for the Baidu OCR ui module's CameraActivity (its camera screen is not served): asks the
// device's camera for a picture (ACTION_IMAGE_CAPTURE), saves the picture it returns (the "data"
// Bitmap, or the Uri in the result) to the output file and returns RESULT_OK with the content type.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_GENERAL = "general";

    private static final int REQUEST_CODE_CAPTURE = 1;

    private File mOutputFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String outputFilePath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (outputFilePath == null) {
            finish();
            return;
        }
        mOutputFile = new File(outputFilePath);
        if (savedInstanceState == null) {
            // Unlike the Baidu OCR ui module, whose CameraActivity shows its own camera preview
            // and crop frame, this stub hands the shot to the device's camera app; the intent
            // carries no EXTRA_OUTPUT, so that app normally returns only a small thumbnail Bitmap
            // in "data", and the saved picture can be much smaller than the library's.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CAPTURE) {
            return;
        }
        if (resultCode == RESULT_OK && savePicture(data, mOutputFile)) {
            Intent result = new Intent();
            result.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * 把相机返回的照片（Bitmap "data"，或结果里的Uri）存到file
     */
    private boolean savePicture(Intent data, File file) {
        if (data == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try {
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap != null) {
                OutputStream out = new FileOutputStream(file);
                try {
                    return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
            }
            Uri uri = data.getData();
            if (uri == null) {
                return false;
            }
            InputStream in = ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                    ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
            if (in == null) {
                return false;
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
