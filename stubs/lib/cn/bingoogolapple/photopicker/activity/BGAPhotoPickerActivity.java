// Stand-in for bga-photopicker's BGAPhotoPickerActivity (the served 1.1.9 has an older API and
// Glide 3): lists the image files in the device's Pictures folder, the user taps up to the
// maximum and confirms; with a camera folder set, the first tile asks the device's camera
// (ACTION_IMAGE_CAPTURE) for a picture and saves it there.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BGAPhotoPickerActivity extends Activity {

    static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    private static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;

    private final List<String> mPhotos = new ArrayList<>();
    private ArrayList<String> mSelectedPhotos;
    private int mMaxChooseCount;
    private File mCameraFileDir;
    private File mCameraFile;
    private TextView mSubmitView;
    private BaseAdapter mAdapter;

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMaxChooseCount = intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        String cameraFileDir = intent.getStringExtra(EXTRA_CAMERA_FILE_DIR);
        mCameraFileDir = cameraFileDir == null ? null : new File(cameraFileDir);
        ArrayList<String> selected = intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        mSelectedPhotos = selected == null ? new ArrayList<String>() : selected;
        loadPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mSubmitView = new TextView(this);
        root.addView(titleBar(this, "选择图片", mSubmitView));
        GridView gridView = new GridView(this);
        gridView.setNumColumns(4);
        mAdapter = new PhotoAdapter();
        gridView.setAdapter(mAdapter);
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (mPhotos.isEmpty()) {
            TextView emptyView = new TextView(this);
            emptyView.setText("没有图片");
            emptyView.setGravity(Gravity.CENTER);
            root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
        updateSubmitText();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mCameraFileDir != null && position == 0) {
                    takePhoto();
                } else {
                    toggle((String) mAdapter.getItem(position));
                }
            }
        });
        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelectedPhotos();
            }
        });
    }

    private void loadPhotos(File dir) {
        List<File> files = new ArrayList<>();
        collectImages(dir, files);
        // 新的在前
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            mPhotos.add(file.getAbsolutePath());
        }
    }

    private static void collectImages(File dir, List<File> files) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.US);
            if (child.isDirectory()) {
                collectImages(child, files);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp")) {
                files.add(child);
            }
        }
    }

    private void toggle(String photo) {
        if (mSelectedPhotos.contains(photo)) {
            mSelectedPhotos.remove(photo);
        } else if (mSelectedPhotos.size() < mMaxChooseCount) {
            mSelectedPhotos.add(photo);
        } else {
            Toast.makeText(this, "最多只能选择" + mMaxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        updateSubmitText();
        mAdapter.notifyDataSetChanged();
    }

    private void updateSubmitText() {
        mSubmitView.setText("确定(" + mSelectedPhotos.size() + "/" + mMaxChooseCount + ")");
    }

    private void takePhoto() {
        if (mSelectedPhotos.size() >= mMaxChooseCount) {
            Toast.makeText(this, "最多只能选择" + mMaxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mCameraFileDir.exists() && !mCameraFileDir.mkdirs()) {
            Toast.makeText(this, "无法创建拍照目录", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        mCameraFile = new File(mCameraFileDir, name);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK && mCameraFile != null) {
            if (savePicture(data, mCameraFile)) {
                mSelectedPhotos.add(mCameraFile.getAbsolutePath());
                returnSelectedPhotos();
            }
        }
    }

    /**
     * 把相机返回的照片（Bitmap "data"，或结果里的Uri）存到file
     */
    private boolean savePicture(Intent data, File file) {
        if (data == null) {
            return false;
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

    private void returnSelectedPhotos() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, mSelectedPhotos));
        finish();
    }

    /**
     * 顶部栏：标题和右边的按钮
     */
    static LinearLayout titleBar(Context context, String title, TextView button) {
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.DKGRAY);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setPadding(padding, padding, padding, padding);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        button.setPadding(padding, padding, padding, padding);
        bar.addView(button);
        return bar;
    }

    private class PhotoAdapter extends BaseAdapter {

        private int offset() {
            return mCameraFileDir != null ? 1 : 0;
        }

        @Override
        public int getCount() {
            return mPhotos.size() + offset();
        }

        @Override
        public Object getItem(int position) {
            return position < offset() ? null : mPhotos.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            FrameLayout itemView = new FrameLayout(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            int padding = (int) (2 * context.getResources().getDisplayMetrics().density);
            itemView.setPadding(padding, padding, padding, padding);
            String photo = (String) getItem(position);
            if (photo == null) {
                TextView cameraView = new TextView(context);
                cameraView.setText("拍照");
                cameraView.setGravity(Gravity.CENTER);
                cameraView.setBackgroundColor(Color.LTGRAY);
                itemView.addView(cameraView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return itemView;
            }
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(BGAPhotoPickerActivity.this).load(new File(photo)).into(imageView);
            int index = mSelectedPhotos.indexOf(photo);
            if (index >= 0) {
                // 已选中：显示选中的序号
                TextView checkView = new TextView(context);
                checkView.setText(String.valueOf(index + 1));
                checkView.setTextColor(Color.WHITE);
                checkView.setGravity(Gravity.CENTER);
                checkView.setBackgroundColor(0xCC1AAD19);
                int size = (int) (22 * context.getResources().getDisplayMetrics().density);
                itemView.addView(checkView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            }
            return itemView;
        }
    }

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /**
         * 拍照后照片的存放目录，不传则没有拍照
         */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            mIntent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir == null ? null : cameraFileDir.getAbsolutePath());
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /**
         * 列表里的缩略图滚动时照常加载，本参数只被记下
         */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            mIntent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }
}
