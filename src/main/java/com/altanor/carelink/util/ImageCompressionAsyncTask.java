/*
 * Decodes the file at the first path argument through XpCommonUtil.decodeWithSampling with the
 * given width and height, writes it as JPEG at the given quality to a new cache file, and passes
 * that path to the callback on the main thread. Decoding and writing run in the background.
 */
package com.altanor.carelink.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.altanor.carelink.interfaces.IGetCompressImage;
import com.altanor.xpcommon.util.XpCommonUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Re-encodes an image file as JPEG in the cache folder and hands the new path to the callback.
 * The callback is not called when the image cannot be read or written.
 */
public class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {

    private Context context;
    private int width;
    private int height;
    private int quality;
    private IGetCompressImage callback;

    public ImageCompressionAsyncTask(Context context, int width, int height, int quality,
            IGetCompressImage callback) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... paths) {
        try {
            Bitmap image = XpCommonUtil.decodeWithSampling(new File(paths[0]), width, height);
            // The millisecond time in the name gives each run its own file; nothing here deletes
            // these files.
            File compressed = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(compressed);
            try {
                image.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
            return compressed.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // null tells onPostExecute that the compression failed.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String compressedPath) {
        if (compressedPath != null) {
            callback.getCompressImage(compressedPath);
        }
    }
}
