/*
 * Stand-in for the subsampling-scale-image-view library, as customised for CareLink: only the
 * members CareLink calls. Shows a whole image file, plain or encrypted by the app's
 * StorageFactory, turned clockwise by the orientation asked (or the file's EXIF orientation), and
 * tells the OnLoadListener once it is shown. No tiling, zoom or pan.
 */
package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.altanor.xpcommon.listeners.OnLoadListener;
import com.altanor.xpcommon.util.StorageFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class SubsamplingScaleImageView extends ImageView {

    public static final int ORIENTATION_USE_EXIF = -1;
    private static final int ORIENTATION_0 = 0;
    private static final int ORIENTATION_90 = 90;
    private static final int ORIENTATION_180 = 180;
    private static final int ORIENTATION_270 = 270;

    private static final String TAG = "SubsamplingScaleImageView";

    private int mOrientation = ORIENTATION_0;
    private int mExifOrientation = ORIENTATION_0;
    private Bitmap mBitmap;
    private OnLoadListener mOnLoadListener;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public void setImageFile(String path) {
        try {
            showImage(Files.readAllBytes(new File(path).toPath()));
        } catch (IOException e) {
            Log.e(TAG, "Cannot read " + path, e);
        }
    }

    public void setImageEncryptedFile(String path) {
        try {
            showImage(StorageFactory.getInstance().decrypt(new File(path)));
        } catch (Exception e) {
            Log.e(TAG, "Cannot decrypt " + path, e);
        }
    }

    /** 0, 90, 180, 270 or ORIENTATION_USE_EXIF. */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
        if (mBitmap != null) {
            showBitmap();
        }
    }

    /** The rotation in degrees in use, the EXIF one when ORIENTATION_USE_EXIF is set. */
    public int getAppliedOrientation() {
        return mOrientation == ORIENTATION_USE_EXIF ? mExifOrientation : mOrientation;
    }

    /**
     * Decoding and the onLoad call both happen on the caller's thread, before setImageFile or
     * setImageEncryptedFile returns. The library loads its image on background tasks instead.
     */
    private void showImage(byte[] data) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new IOException("Not an image");
        }
        switch (new ExifInterface(new ByteArrayInputStream(data)).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                mExifOrientation = ORIENTATION_90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                mExifOrientation = ORIENTATION_180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                mExifOrientation = ORIENTATION_270;
                break;
            default:
                mExifOrientation = ORIENTATION_0;
                break;
        }
        mBitmap = bitmap;
        showBitmap();
        if (mOnLoadListener != null) {
            mOnLoadListener.onLoad();
        }
    }

    private void showBitmap() {
        int degrees = getAppliedOrientation();
        if (degrees == ORIENTATION_0) {
            setImageBitmap(mBitmap);
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true));
    }
}
