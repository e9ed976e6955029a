/*
 * Loads an image off the main thread and shows it in an ImageView. doInBackground picks a default
 * avatar for a blank URL or fetches through ImageCacher, and for profile images also saves a copy
 * to app storage. onPostExecute rounds the corners and sets the bitmap only if the view still
 * wants that URL. The context and view are held weakly so a closed screen can still be freed. A
 * static list tracks each task from onPreExecute until it finishes or is cancelled, which lets
 * cancelAll stop them all.
 */
package com.altanor.carelink.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.altanor.carelink.R;
import com.altanor.xpcommon.util.ImageCacher;
import com.altanor.xpcommon.util.XpCommonUtil;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DownloadProfilePicTask extends
		AsyncTask<Void, Void, Bitmap> {

	private WeakReference<Context> contextReference;
	private String imageUrl;
	private WeakReference<ImageView> imageViewReference;
	private float imageRadius;
	private int imageSize;
	private boolean isProfile;
	/**
	 * Shared by all instances; changed only in onPreExecute, onPostExecute and onCancelled, which
	 * AsyncTask runs on the UI thread.
	 */
	private static List<DownloadProfilePicTask> tasks = new ArrayList<DownloadProfilePicTask>();

	public DownloadProfilePicTask(
			Context context, String profileImageUrl, ImageView profileImageView, int imageSize) {
		this(context, profileImageUrl, profileImageView);
		this.imageSize = imageSize;
	}
	
	public DownloadProfilePicTask(
					Context context, String profileImageUrl, ImageView profileImageView, int imageSize, float radius, boolean isProfile) {
		this(context, profileImageUrl, profileImageView, imageSize);
		imageRadius = radius;
		this.isProfile = isProfile;
	}

	public DownloadProfilePicTask(
			Context context, String profileImageUrl, ImageView profileImageView, float radius, boolean isProfile) {
		this(context, profileImageUrl, profileImageView);
		imageRadius = radius;
		this.isProfile = isProfile;
	}

	public DownloadProfilePicTask(
			Context context, String profileImageUrl,
			ImageView profileImageView, float radius) {
		this(context, profileImageUrl, profileImageView);
		this.imageRadius = radius;
		// Unlike the base constructor, this variant marks the task as a profile image, so the
		// bitmap is also saved locally.
		this.isProfile = true;
	}

	public DownloadProfilePicTask(Context context,
			String profileImageUrl, ImageView profileImageView) {
		contextReference = new WeakReference<Context>(context);
		imageUrl = profileImageUrl;
		imageViewReference = new WeakReference<ImageView>(profileImageView);
		imageRadius = 0;
		isProfile = false;
		// -1 means no size was given; it is passed to both ImageCacher and the corner rounding.
		imageSize = -1;
	}

	@Override
	protected void onCancelled() {
		// Removal is needed here as well as in onPostExecute, because AsyncTask skips
		// onPostExecute for a cancelled task.
		tasks.remove(this);
		Log.i("DownloadProfilePicTask", "No of tasks : " + tasks.size());
		super.onCancelled();
	}
	
	@Override
	protected void onCancelled(Bitmap result) {
		tasks.remove(this);
		Log.i("DownloadProfilePicTask", "No of tasks : " + tasks.size());
		super.onCancelled(result);
	}
	
	@Override
	protected void onPreExecute() {
		tasks.add(this);
		super.onPreExecute();
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		Context context = contextReference.get();
		Bitmap bitmap = null;
		if (context != null) {
			String imageUrl = this.imageUrl;
			// The URL must be non-null; a blank or whitespace-only URL gives the bundled default
			// avatar without any fetch.
			if (TextUtils.isEmpty(imageUrl.trim())) {
				bitmap = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.default_avatar);
			} else {
				ImageCacher cacher = new ImageCacher(context, imageSize);
				bitmap = cacher.getBitmap(imageUrl, true);
				if(isProfile) {
					// The file name is the text after the last slash, so a URL ending in
					// /img/u42.png is written as u42.png; a URL with no slash is used whole.
					String imageName = imageUrl.substring(imageUrl.lastIndexOf("/")+1);
					try {
						FileOutputStream out;
						// Mode 0 is private app storage and overwrites any earlier file of that
						// name; afterwards the name is stored in the local_user_image_path
						// preference.
						out = context.openFileOutput(imageName, 0);
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
						out.flush();
						out.close();
						SharedPreferenceUtil.setStringPref(context, "local_user_image_path", imageName);
					} catch (Exception e) {
						e.printStackTrace();
						// Any failure, including compress on a null bitmap from the cacher,
						// replaces the result with the default avatar.
						bitmap = BitmapFactory.decodeResource(context.getResources(),
								R.drawable.default_avatar);
					}
				}
			}
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		Context context = contextReference.get();
		ImageView imageView = imageViewReference.get();
		if (result != null && imageView != null && context != null) {
			try {
				result = XpCommonUtil.getRoundedCornerBitmap(result, imageSize, imageRadius);
				// A tag is the URL the view currently wants, empty for none; a late result for
				// another URL is discarded. A view without a tag takes any result.
				if(imageView.getTag() == null) {
					imageView.setImageBitmap(result);
				} else {
					if(imageUrl.equals((String)imageView.getTag())) {
						imageView.setImageBitmap(result);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs whether or not the view was updated, so every completed task leaves the list.
		tasks.remove(this);
		Log.i("DownloadProfilePicTask", "PE - No of tasks : " + tasks.size());
		super.onPostExecute(result);
	}
	
	public static void cancelAll() {
		try {
			for(DownloadProfilePicTask task : tasks) {
				// cancel(true) also interrupts the background thread, and each task then removes
				// itself in onCancelled.
				task.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
