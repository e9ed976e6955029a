/*
 * Runs one image fetch per task. onPreExecute registers the task in the shared static list,
 * doInBackground fetches through ImageCacher and reuses the cached file when there is one, and
 * onPostExecute or onCancelled removes the task again. The bitmap is set only when both the
 * decoded result and the still-reachable view exist.
 */
package com.altanor.xpcommon.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads an image URL into an ImageView in the background, decoded no smaller than the given size.
 * Running tasks, including DownloadZoomableImageTask ones, are kept in one list for cancelAll.
 */
public class DownloadImageTask extends AsyncTask<Void, Void, Bitmap> {

    static List<AsyncTask<?, ?, ?>> tasks = new ArrayList<AsyncTask<?, ?, ?>>();

    private Context context;
    private String imageUrl;
    /**
     * Held weakly so that a pending task does not keep a closed screen's view alive; if the view
     * is gone by onPostExecute, the bitmap is dropped.
     */
    private WeakReference<ImageView> imageViewReference;
    private float imageSize;

    public DownloadImageTask(Context context, String imageUrl, ImageView imageView, float imageSize) {
        this.context = context;
        this.imageUrl = imageUrl;
        imageViewReference = new WeakReference<ImageView>(imageView);
        this.imageSize = imageSize;
    }

    @Override
    protected void onPreExecute() {
        tasks.add(this);
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // The size is truncated to an int, so 96.7 becomes 96; a value below 1 makes ImageCacher
        // decode at full size.
        return new ImageCacher(context, (int) imageSize).getBitmap(imageUrl, true);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        tasks.remove(this);
        ImageView imageView = imageViewReference.get();
        if (result != null && imageView != null) {
            imageView.setImageBitmap(result);
        }
    }

    @Override
    protected void onCancelled() {
        tasks.remove(this);
    }

    /**
     * Cancelled tasks leave the list later, in onCancelled, so this loop does not modify it.
     */
    public static void cancelAll() {
        for (AsyncTask<?, ?, ?> task : tasks) {
            task.cancel(true);
        }
    }
}
