/*
 * Fetches the image as a file, not a bitmap, through ImageCacher and reuses a cached copy. It then
 * hands the file's path to SubsamplingScaleImageView, which does its own decoding. The task is
 * registered in DownloadImageTask.tasks in onPreExecute and leaves it in onPostExecute or
 * onCancelled.
 */
package com.altanor.xpcommon.util;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

/**
 * Downloads an image URL to the cache and shows it in a zoomable view, then hides the progress
 * view. It joins DownloadImageTask's list, so DownloadImageTask.cancelAll stops it too.
 */
public class DownloadZoomableImageTask extends AsyncTask<Void, Void, File> {

    private Context context;
    private String imageUrl;
    private SubsamplingScaleImageView imageView;
    private LinearLayout progressView;

    public DownloadZoomableImageTask(Context context, String imageUrl,
            SubsamplingScaleImageView imageView, LinearLayout progressView) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.imageView = imageView;
        this.progressView = progressView;
    }

    @Override
    protected void onPreExecute() {
        DownloadImageTask.tasks.add(this);
    }

    @Override
    protected File doInBackground(Void... params) {
        // The size -1 has no effect here, because getFile returns the file without decoding it.
        return new ImageCacher(context, -1).getFile(imageUrl);
    }

    @Override
    protected void onPostExecute(File result) {
        DownloadImageTask.tasks.remove(this);
        if (result != null) {
            imageView.setImageFile(result.getAbsolutePath());
        }
        // The progress view is hidden even when the download failed and nothing was shown. After a
        // cancel it stays visible, because onCancelled does not touch it.
        progressView.setVisibility(View.GONE);
    }

    @Override
    protected void onCancelled() {
        DownloadImageTask.tasks.remove(this);
    }
}
