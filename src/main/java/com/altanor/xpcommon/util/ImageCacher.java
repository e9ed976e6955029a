/*
 * Maps each URL to a file in the app cache folder, named from the URL's hash code, and fetches it
 * with URL.openStream when the file is missing. getFile serves the file, and getBitmap decodes it
 * either subsampled to the instance size or at full size. A failed download deletes whatever was
 * written and returns null.
 */
package com.altanor.xpcommon.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Keeps downloaded files in the app's cache folder, one file per URL. Callers run it off the main
 * thread.
 */
public class ImageCacher {

    private File cacheDir;
    // -1 decodes images at full size
    private int size;

    public ImageCacher(Context context, int size) {
        cacheDir = context.getCacheDir();
        this.size = size;
    }

    /**
     * Returns null when the download fails. With useCache false the file is downloaded again.
     */
    public Bitmap getBitmap(String url, boolean useCache) {
        // getFile reuses an existing file, while download always fetches again and overwrites it.
        File file = useCache ? getFile(url) : download(url);
        if (file == null) {
            return null;
        }
        if (size > 0) {
            // Sampling only shrinks by powers of two while staying at least size by size: a
            // 1000x800 file with size 200 decodes at 250x200.
            return XpCommonUtil.decodeWithSampling(file, size, size);
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Returns the cached file for the URL, downloading it first when absent; null on failure.
     */
    public File getFile(String url) {
        File file = getCacheFile(url);
        if (file.exists()) {
            return file;
        }
        return download(url);
    }

    private File getCacheFile(String url) {
        // The hash is written in hex, so a hash of 255 gives url_ff, and a negative hash prints as
        // eight hex digits.
        return new File(cacheDir, "url_" + Integer.toHexString(url.hashCode()));
    }

    private File download(String url) {
        File file = getCacheFile(url);
        try {
            InputStream in = new URL(url).openStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // a broken download never counts as cached
        file.delete();
        return null;
    }
}
