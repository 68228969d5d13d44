/*
 * Shows two fixed rows, camera and album, and acts as its own selection listener. A chosen row
 * starts another activity for a result through the host activity. The host's onActivityResult must
 * therefore forward the result to handleIntent, which copies the image into a new cache file and
 * then hands that file to the MediaSelectionListener. If no app can handle the request, a short
 * toast appears. A read or write failure shows another toast, and the listener is not called.
 */
package com.galvaren.widget.dialog.impl;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Lets the user take a photo or pick an image. The host activity passes every result to
 * handleIntent; a picked or taken image is saved to a file in the cache and handed to the
 * listener.
 */
public class MediaSelectionDialog extends SelectionDialog implements SelectionDialog.SelectionListener {
    /**
     * These codes tell the two results apart in handleIntent, so they must differ from any other
     * request code the host activity uses.
     */
    private static final int REQUEST_CAMERA = 2001;
    private static final int REQUEST_ALBUM = 2002;

    private final Activity mActivity;
    private final int mMaxCount;
    /**
     * Field initialisers run right after super() returns, so both items exist when the constructor
     * passes them to setDataList. onItemSelected compares taps against these exact instances.
     */
    private final SelectionInfo mCameraInfo = new SelectionInfo("拍照");
    private final SelectionInfo mAlbumInfo = new SelectionInfo("从相册选择");
    private MediaSelectionListener mMediaSelectionListener;

    public MediaSelectionDialog(Activity activity, int maxCount) {
        super(activity);
        mActivity = activity;
        mMaxCount = maxCount;
        setDataList(Arrays.asList(mCameraInfo, mAlbumInfo));
        setOnSelectionListener(this);
    }

    public void setMediaSelectionListener(MediaSelectionListener listener) {
        mMediaSelectionListener = listener;
    }

    @Override
    public void onItemSelected(SelectionInfo info) {
        try {
            if (info == mCameraInfo) {
                // No output uri is given, so the camera app returns the picture as a Bitmap extra
                // named "data", which handleIntent reads.
                mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // mMaxCount only decides whether the picker is asked to allow several images.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxCount > 1);
                mActivity.startActivityForResult(intent, REQUEST_ALBUM);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mActivity, "没有可以打开的应用", Toast.LENGTH_SHORT).show();
        }
    }

    public void handleIntent(int requestCode, int resultCode, Intent data) {
        // A result is dropped before any file is named if it is not one of these two requests, is
        // not RESULT_OK (a cancel included), has no data, or has no listener to receive the file.
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)
                || resultCode != Activity.RESULT_OK || data == null || mMediaSelectionListener == null) {
            return;
        }
        // The external cache is used when the device has one, otherwise the app's internal cache.
        File dir = mActivity.getExternalCacheDir() == null ? mActivity.getCacheDir() : mActivity.getExternalCacheDir();
        // The millisecond clock gives each call its own file name.
        File file = new File(dir, "media_" + System.currentTimeMillis() + ".jpg");
        try {
            if (requestCode == REQUEST_CAMERA) {
                Bitmap bitmap = data.getParcelableExtra("data");
                if (bitmap == null) {
                    return;
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    // JPEG at quality 90 on the 0 to 100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } else {
                if (data.getData() == null) {
                    return;
                }
                try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    if (in == null) {
                        return;
                    }
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mActivity, "读取图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The listener is reached only after the copy finished without an exception. Every early
        // return skips it.
        mMediaSelectionListener.onMediaSelected(file);
    }

    public interface MediaSelectionListener {
        void onMediaSelected(File file);
    }
}
