/*
 * Groups stateless static helpers for bitmaps and device data. Both decode methods follow one
 * pattern: a bounds-only pass fills outWidth and outHeight, getSampleSize picks a power-of-two
 * factor, and a second pass decodes at that factor. The encrypted variant first decrypts the whole
 * file into memory through the StorageFactory singleton.
 */
package com.altanor.xpcommon.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

/**
 * Image, unit and device helpers shared by the screens.
 */
public class XpCommonUtil {

    public static float convertDpToPixel(float dp, Context context) {
        // Density is the scale from dp to pixels, so 16 dp at density 2.0 gives 32 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Decodes the file at the largest power-of-two reduction that stays at least reqWidth by
     * reqHeight.
     */
    public static Bitmap decodeWithSampling(File file, float reqWidth, float reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only decode returns no bitmap but fills the size fields, so no pixel memory
        // is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = getSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Same as decodeWithSampling for a file written by StorageFactory.encrypt.
     */
    public static Bitmap decryptDecodeWithSampling(File file, float reqWidth, float reqHeight)
            throws IOException, GeneralSecurityException {
        // The whole plain text is held in memory for both passes, and StorageFactory.init must
        // have run first.
        byte[] data = StorageFactory.getInstance().decrypt(file);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = getSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static int getSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {
        int sampleSize = 1;
        // Doubles while the next halving still meets both minimums. A 4000x3000 image with 500x500
        // requested gives 4 (1000x750), because 8 would give 500x375. An image already smaller
        // than the request stays at 1.
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius) {
        // Passing -1 skips the scaling step and keeps the bitmap's own size.
        return getRoundedCornerBitmap(bitmap, -1, radius);
    }

    /**
     * Scales the bitmap to size by size unless size is -1, then rounds its corners. A radius of 0
     * leaves the corners square; a radius of half the size or more gives a circle.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int size, float radius) {
        if (size > 0) {
            // The bitmap is scaled to a square, so a non-square source is stretched.
            bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
        }
        if (radius <= 0) {
            // Returns the possibly scaled bitmap itself, not a copy, when the radius is zero or
            // negative.
            return bitmap;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Pixels outside the rounded rectangle stay transparent, because output is a fresh
        // ARGB_8888 bitmap.
        new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                radius, radius, paint);
        return output;
    }

    public static Bitmap rotateImage(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The true flag smooths the result. Angles other than multiples of 90 enlarge the bitmap
        // to fit the rotated corners.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Reads the MIME type from the image content itself, so the file name does not matter.
     * Returns null when the content cannot be read or is not an image.
     */
    public static String getMimeTypeOfUri(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            // Only the header is read, so outMimeType is set without decoding pixels; it stays
            // null when the stream is not a decodable image.
            BitmapFactory.decodeStream(in, null, options);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return options.outMimeType;
    }

    /**
     * The telephony device id when the device gives one, otherwise ANDROID_ID. Both are at most
     * 16 characters, short enough for an MQTT client id.
     */
    public static String getDeviceImei(Context context) {
        String deviceId = null;
        try {
            TelephonyManager manager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = manager.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // isEmpty covers both a null id, such as the one left after the caught SecurityException,
        // and an empty one.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }
}
