// Stand-in for TakePhoto's TakePhotoImpl (org.devio.takephoto, not served): starts the gallery (ACTION_PICK image/*) and hands back the picked image file.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    public static final int RC_PICK_PICTURE_FROM_GALLERY = 1005;
    private final Activity activity;
    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, RC_PICK_PICTURE_FROM_GALLERY);
        } catch (Exception e) {
            listener.takeFail(null, "没有可用的相册: " + e);
        }
    }

    // Compression keeps the picked file as it is.
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }

    /**
     * Nothing is saved or restored across recreation here, unlike the library, which keeps its
     * pending options in the bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the gallery request code is handled; the library also handles capture and crop
        // results here.
        if (requestCode != RC_PICK_PICTURE_FROM_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        if (data == null || data.getData() == null) {
            listener.takeFail(null, "没有获取到图片");
            return;
        }
        try {
            String path = toFile(data.getData());
            listener.takeSuccess(TResult.of(new TImage(path)));
        } catch (Exception e) {
            listener.takeFail(null, "读取图片失败: " + e);
        }
    }

    // A file:// Uri is used in place; a content:// Uri is copied into the cache dir.
    private String toFile(Uri uri) throws Exception {
        if ("file".equals(uri.getScheme())) {
            if (!new File(uri.getPath()).isFile()) {
                throw new java.io.FileNotFoundException(uri.getPath());
            }
            return uri.getPath();
        }
        File file = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }
}
