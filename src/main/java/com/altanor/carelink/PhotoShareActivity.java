/*
 * Lets a user attach up to three photos for a provider, upload each one, then either send them as
 * one shared message or delete them from the server. An attach button records the slot, then
 * chains activity results: an option screen, then the camera or gallery, then a preview, then
 * validation, compression and upload. Server replies come back through the IServiceEvents
 * callbacks and are routed by method name. The slot map, the pending slot, the working file and
 * the pending server name are shared between these steps and must stay in step with the request in
 * flight. Leaving, by send, cancel or a full delete, goes through gotoLogin, which restarts the
 * lockout alarm that onCreate stopped.
 */
package com.altanor.carelink;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.interfaces.IGetCompressImage;
import com.altanor.carelink.service.OnAlarmReceiver;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.ImageCompressionAsyncTask;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.photoshare.delete.request.XpPhotoShareDeleteRequest;
import com.altanor.carelinkservices.photoshare.delete.response.XpPhotoShareDeleteResponce;
import com.altanor.carelinkservices.photoshare.request.XpPhotoShareRequest;
import com.altanor.carelinkservices.photoshare.response.XpPhotoShareResponse;
import com.altanor.carelinkservices.util.UploadImageRequest;
import com.altanor.xpcommon.components.XpDialogInterface;
import com.altanor.xpcommon.util.NetworkUtil;
import com.altanor.xpcommon.util.XpCommonUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PhotoShareActivity extends Activity implements
		View.OnClickListener, IServiceEvents {

	private ImageButton attachViewOne;
	private ImageButton attachViewTwo;
	private ImageButton attachViewThree;

	private ImageView attachmentPreViewOne;
	private ImageView attachmentPreViewTwo;
	private ImageView attachmentPreViewThree;

	private RelativeLayout attachmentContainerViewOne;
	private ImageView attachmentDeleteViewOne;

	private RelativeLayout attachmentContainerViewTwo;
	private ImageView attachmentDeleteViewTwo;

	private RelativeLayout attachmentContainerViewThree;
	private ImageView attachmentDeleteViewThree;

	/**
	 * Request codes for onActivityResult; they must stay distinct from
	 * AttachmentOptionActivity.REQUEST_ATTACHMENT_OPTION, since all four are labels of one switch.
	 */
	private final int CAMERA_REQUEST = 1000;
	private final int GALLERY_PICTURE = 1001;
	private final int PREVIEW_ATTACHMENT = 1002;

	/**
	 * Working image file. An attach click points it at a temp file in the private files dir, where
	 * gallery picks are copied. A camera capture replaces it with the path from setImageUri, and
	 * the preview, upload and thumbnail steps all read whatever it holds last.
	 */
	protected File mFileTemp;
	public ArrayList<String> galleryList = new ArrayList<String>();

	protected Uri mFileTempUri;

	/**
	 * Thumbnail size in dp, converted to pixels before sampled decoding in showAttachment and
	 * removeAttachment.
	 */
	private static final float IMAGEVIEW_HEIGHT = 80;
	private static final float IMAGEVIEW_WIDTH = 80;

	private Button btnSend;
	private Button btnCancel;

	private ProgressDialog progressDialog;
	private Context context;
	private File myFile;

	private TextView txtProviderName;

	private String providerId;
	private String providerName;
	private String patientInviteId;

	private String serverImageName;
	private String imageMimeType;
	private String imageExt;

	/**
	 * Slot (1 to 3) whose attach button was pressed last; the upload reply is stored under this
	 * slot, so it must not change while an upload is pending.
	 */
	private int selectedImageId;

	private static final int IMAGE_ID_ONE = 1;
	private static final int IMAGE_ID_TWO = 2;
	private static final int IMAGE_ID_THREE = 3;

	/**
	 * Server file name per slot, keyed 1 to 3, with an empty string meaning no photo. init seeds
	 * all three keys, so the isEmpty checks in onClick never see null.
	 */
	private Map<Integer, String> mapImages = new HashMap<Integer, String>();
	/**
	 * Chooses the progress text in requestStarted: true only between uploadImage and the next
	 * showAttachment, Send or Cancel.
	 */
	private boolean photoUploadFlag;
	/**
	 * Target of the pending delete reply: 0 means all photos were deleted, and 1 to 3 names the
	 * single slot to clear.
	 */
	private int singleDeleteFlag = 0;
	private String imgPath;
	private final int CAPTURE_IMAGE = 2;

	/**
	 * Called when the activity is first created.
	 * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_photo_share);

		Intent intent = getIntent();
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			Uri uri = intent.getData();

			// Query parameters are read only for a VIEW intent; for any other launch the provider
			// fields stay null and the name label is set to null.
			providerId = uri.getQueryParameter("provider_id");

			providerName = uri.getQueryParameter("provider");
			patientInviteId = uri.getQueryParameter("patient_invite_id");
		}

		serverImageName = "";
		imageMimeType = "";
		imageExt = "";

		init();
		listener();
		// The lockout alarm stays off while this screen is open; gotoLogin schedules it again when
		// leaving with a stored auth key.
		stopLockoutAlarm();

		txtProviderName.setText(providerName);

	}

	private void init() {
		context = this;

		attachViewOne = (ImageButton) findViewById(R.id.attach_image_one);
		attachViewTwo = (ImageButton) findViewById(R.id.attach_image_two);
		attachViewThree = (ImageButton) findViewById(R.id.attach_image_three);

		attachmentPreViewOne = (ImageView) findViewById(R.id.image_preview_attachment_1);
		attachmentPreViewTwo = (ImageView) findViewById(R.id.image_preview_attachment_2);
		attachmentPreViewThree = (ImageView) findViewById(R.id.image_preview_attachment_3);

		txtProviderName = (TextView) findViewById(R.id.textview_name);

		attachmentContainerViewOne = (RelativeLayout) findViewById(R.id.fragment_message_compose_container_attachment_1);
		attachmentDeleteViewOne = (ImageView) findViewById(R.id.fragment_message_compose_attachment_btn_close_1);

		attachmentContainerViewTwo = (RelativeLayout) findViewById(R.id.fragment_message_compose_container_attachment_2);
		attachmentDeleteViewTwo = (ImageView) findViewById(R.id.fragment_message_compose_attachment_btn_close_2);

		attachmentContainerViewThree = (RelativeLayout) findViewById(R.id.fragment_message_compose_container_attachment_3);
		attachmentDeleteViewThree = (ImageView) findViewById(R.id.fragment_message_compose_attachment_btn_close_3);

		btnSend = (Button) findViewById(R.id.buttonSend);
		btnCancel = (Button) findViewById(R.id.buttonCancel);

		// The dialog is built once here and reused; requestStarted swaps its message for each
		// request.
		initProgressDialog("Please Wait...");

		mapImages.put(IMAGE_ID_ONE, "");
		mapImages.put(IMAGE_ID_TWO, "");
		mapImages.put(IMAGE_ID_THREE, "");
	}

	private void initProgressDialog(String message) {

		if (context != null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(message);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);

		}

	}

	private void showProgressDialog() {

		if (progressDialog != null && !progressDialog.isShowing())
			progressDialog.show();
	}

	private void hideProgressDialog() {

		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		hideProgressDialog();
	}

	private void listener() {

		btnSend.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		attachmentDeleteViewOne.setOnClickListener(this);
		attachmentDeleteViewTwo.setOnClickListener(this);
		attachmentDeleteViewThree.setOnClickListener(this);

		attachViewOne.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				selectedImageId = IMAGE_ID_ONE;

				// All three slots share one temp file, so a new gallery pick overwrites the
				// previous copy; earlier slots already hold their server name by then.
				mFileTemp = new File(getFilesDir(), "temp_photo.dat");

				Intent attachmentIntent = new Intent(PhotoShareActivity.this, AttachmentOptionActivity.class);
				startActivityForResult(attachmentIntent, AttachmentOptionActivity.REQUEST_ATTACHMENT_OPTION);
			}
		});

		attachViewTwo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				selectedImageId = IMAGE_ID_TWO;

				mFileTemp = new File(getFilesDir(), "temp_photo.dat");

				Intent attachmentIntent = new Intent(PhotoShareActivity.this, AttachmentOptionActivity.class);
				startActivityForResult(attachmentIntent, AttachmentOptionActivity.REQUEST_ATTACHMENT_OPTION);
			}
		});

		attachViewThree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				selectedImageId = IMAGE_ID_THREE;

				mFileTemp = new File(getFilesDir(), "temp_photo.dat");

				Intent attachmentIntent = new Intent(PhotoShareActivity.this, AttachmentOptionActivity.class);
				startActivityForResult(attachmentIntent, AttachmentOptionActivity.REQUEST_ATTACHMENT_OPTION);
			}
		});
	}

	@Override
	public void onClick(View v) {

		// Connectivity is checked before the button is identified, so every branch below sees the
		// same value.
		boolean isDisconnected = (NetworkUtil
				.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_NOT_CONNECTED) ? true
				: false;

		if (v.getId() == R.id.buttonSend) {
			photoUploadFlag = false;

			// Send needs at least one uploaded slot; unused slots go to the request as empty
			// strings.
			if (isDisconnected) {
				CommonUtil.showNoConnectionMessage(this);
			} else if (mapImages.get(1).isEmpty()
					&& mapImages.get(2).isEmpty() && mapImages.get(3).isEmpty()) {
				CommonUtil.showMessage(this, getResources().getString(
						R.string.msg_no_photos));
			} else {

				Log.d(getClass().getCanonicalName(),
						"Image Map:  " + mapImages.get(1));
				Log.d(getClass().getCanonicalName(),
						"Image Map:  " + mapImages.get(2));
				Log.d(getClass().getCanonicalName(),
						"Image Map:  " + mapImages.get(3));

				XpPhotoShareRequest.call(this, patientInviteId, providerId,
						mapImages.get(1), mapImages.get(2), mapImages.get(3),
						2);

			}

		} else if (v.getId() == R.id.buttonCancel) {
			photoUploadFlag = false;

			// With nothing uploaded, Cancel leaves at once. Otherwise every uploaded photo is
			// deleted on the server first, and gotoLogin runs only after the xpRemovePhoto reply
			// with flag 0.
			if (mapImages.get(1).isEmpty() && mapImages.get(2).isEmpty()
					&& mapImages.get(3).isEmpty()) {
				gotoLogin();
			} else {
				if (isDisconnected) {
					CommonUtil.showNoConnectionMessage(this);
				} else {
					singleDeleteFlag = 0;
					XpPhotoShareDeleteRequest.call(this, providerId,
							mapImages.get(1), mapImages.get(2),
							mapImages.get(3));
				}
			}
		} else if (v.getId() == R.id.fragment_message_compose_attachment_btn_close_1) {
			deleteSingleImage(1);
		} else if (v.getId() == R.id.fragment_message_compose_attachment_btn_close_2) {
			deleteSingleImage(2);
		} else if (v.getId() == R.id.fragment_message_compose_attachment_btn_close_3) {
			deleteSingleImage(3);
		}
	}

	/**
	 * Sends one delete for the slot's server name, with the other two names empty.
	 * singleDeleteFlag records the slot, so requestFinished can clear that slot's view and map
	 * entry.
	 */
	private void deleteSingleImage(int imgId) {

		boolean isDisconnected = (NetworkUtil
				.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_NOT_CONNECTED) ? true
				: false;

		if (isDisconnected) {
			CommonUtil.showNoConnectionMessage(this);
		} else {
			singleDeleteFlag = imgId;
			XpPhotoShareDeleteRequest.call(this, providerId,
					mapImages.get(imgId), "", "");
		}

	}

	private void gotoLogin() {

		// Without a stored auth key the user goes to login with the task cleared, so Back cannot
		// return here; with a key, the lockout alarm is rescheduled and this screen just closes.
		if (TextUtils.isEmpty(SharedPreferenceUtil.getStringPref(this, "auth_key"))) {
			Intent loginIntent = new Intent(this, LoginActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(loginIntent);
			finish();
		} else {
			setLockoutAlarm();
			finish();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {


		// A cancelled result at any step ends the chain silently, and super.onActivityResult is
		// then not called either.
		if(resultCode!=Activity.RESULT_CANCELED){
			switch (requestCode) {

				case CAMERA_REQUEST:

					// The camera wrote to the path that setImageUri stored just before the capture
					// started, so the working file is switched to that path.
					String selectedImagePath = getImagePath();
					mFileTemp = new File(selectedImagePath);

					previewAttachment();

					break;

				case GALLERY_PICTURE:

					try {
						InputStream inputStream;
						// The picked content is copied into the temp file set by the attach click,
						// so later steps always read a plain file path.
						inputStream = getContentResolver().openInputStream(data.getData());
						FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
						copyStream(inputStream, fileOutputStream);
						fileOutputStream.close();
						inputStream.close();

						previewAttachment();

					} catch (Exception e) {
						Log.e("photoShareActivity",  "Error while creating temp file" ,e);
					}

					break;

				case PREVIEW_ATTACHMENT:

					try {
						// The preview screen returned a non-cancel result, so the working file,
						// already validated in previewAttachment, is uploaded.
						uploadImage();
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;

				case AttachmentOptionActivity.REQUEST_ATTACHMENT_OPTION:
					// AttachmentOptionActivity reports the choice as an int extra; an unknown
					// value, or the default 0, starts nothing.
					if(data!=null) {
						int action = data.getIntExtra("intentAttachmentAction", 0);
		/* check whether to take photo from gallery or  from camera */
						if (action == AttachmentOptionActivity.TAKE_PHOTO) {
							Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							mFileTempUri = Uri.fromFile(mFileTemp);

							try {
								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								// The capture output goes to the file from setImageUri, which also
								// stores its path for the CAMERA_REQUEST case.
								takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
								startActivityForResult(takePictureIntent, CAMERA_REQUEST);
							} catch (ActivityNotFoundException e) {
								Log.d("chatMainFragment", "cannot take picture", e);
							}
						} else if (action == AttachmentOptionActivity.CHOOSE_EXISTING) {
							Intent chooserIntent = new Intent(Intent.ACTION_PICK);
							chooserIntent.setType("image/*");
							startActivityForResult(chooserIntent, GALLERY_PICTURE);
						}
					}
					break;

			}

			super.onActivityResult(requestCode, resultCode, data);


		}


	}

	/**
	 * Builds a public DCIM file named image plus the current epoch milliseconds plus .png, so each
	 * capture gets a new name. It stores the absolute path in imgPath for getImagePath to return
	 * after the camera returns.
	 */
	public Uri setImageUri() {
		File file = new File(
				Environment.getExternalStorageDirectory()
						+ "/DCIM/", "image" + new Date().getTime()
				+ ".png");
		Uri imgUri = Uri.fromFile(file);
		this.imgPath = file.getAbsolutePath();
		return imgUri;
	}

	public String getImagePath() {
		return imgPath;
	}

	private void previewAttachment() {

		// Validation also creates serverImageName, so the name is fixed before the preview opens
		// and the later upload uses it.
		if (validateImage()) {
			Intent intent = new Intent(this, ImagePreviewActivity.class);

			Bundle bundle = new Bundle();
			bundle.putString("image_path", mFileTemp.getAbsolutePath());
			intent.putExtras(bundle);
			startActivityForResult(intent, PREVIEW_ATTACHMENT);

		} else {
			CommonUtil
					.showMessage(
							this,
							"Please attach (.jpg, .jpeg, .png) image files upto 5 MB size or use CareLINK to take your photos.");
		}

	}

	/**
	 * Copies in 1 KB chunks until read returns -1; neither stream is closed here, so the caller
	 * closes both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	private void fillPhotoList() {
		// Collect display names of all images in external storage
		String[] projection = new String[] { MediaStore.MediaColumns.DISPLAY_NAME };
		Cursor cur = null;

		galleryList.clear();
		Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		if (imageUri != null) {
			// managedQuery ties the cursor's lifecycle to this activity, so it is not closed here.
			cur = managedQuery(imageUri, projection, null, null, null);
		}

		if (cur != null) {
			if (cur.moveToFirst()) {
				do {
					galleryList.add(cur.getString(0));
				} while (cur.moveToNext());
			}
		}

	}

	private boolean validateImage() {
		Calendar c = Calendar.getInstance();

		// Timestamp to the millisecond, followed by x and the stored web-service user id. Two
		// picks in the same millisecond by one user would get the same name.
		SimpleDateFormat sdfTimestamp = new SimpleDateFormat("yyyMMddHHmmssSSS",
				Locale.US);

		serverImageName = sdfTimestamp.format(c.getTime())
				+ "x"
				+ SharedPreferenceUtil.getStringPref(getApplicationContext(),
						"user_id_web_services");

		boolean isValied = true;

		// The type comes from the decoded image header rather than the file name, so a non-image
		// or unreadable file gives null and fails.
		imageMimeType = getMimeTypeOfUri(this, Uri.fromFile(mFileTemp));

		Log.d(getClass().getSimpleName(), "imageMimeType :" + imageMimeType);

		if (!TextUtils.isEmpty(imageMimeType)) {
			if (!imageMimeType.equals("image/jpeg")
					&& !imageMimeType.equals("image/png")
					&& !imageMimeType.equals("image/jpg")) {
				isValied = false;
			}
		} else {
			isValied = false;
		}

		// Size in whole KB, rounded down by integer division: 5,243,903 bytes gives 5120 and
		// passes, while 5,243,904 bytes gives 5121 and fails the 5 MB limit.
		int imageSize = Integer.parseInt(String.valueOf((mFileTemp.length()) / 1024));

		if (imageSize > 5120) {
			isValied = false;
		}

		Log.i("photoShareActivity","imageType = " + imageMimeType);
		Log.i("photoShareActivity","imageSize = " + imageSize);
		Log.i("photoShareActivity","serverImageName = " + serverImageName);

		return isValied;

	}

	/**
	 * Decodes only the image bounds, so no pixel memory is used, and returns BitmapFactory's
	 * outMimeType. It returns null when the stream cannot be opened or the data is not a decodable
	 * image.
	 */
	private static String getMimeTypeOfUri(Context context, Uri uri) {

		String mimeType = null;

		BitmapFactory.Options bo = new BitmapFactory.Options();
		bo.inJustDecodeBounds = true;
		InputStream istream;
		try {
			istream = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(istream, null, bo);
			istream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return mimeType;
		}

		mimeType = bo.outMimeType;

		return mimeType;
	}

	private void uploadImage() {
		photoUploadFlag = true;

		// Only the three types that validateImage accepts reach this point, so the default branch
		// leaves imageExt as it was.
		switch (imageMimeType) {
		case "image/jpeg":
			imageExt = "jpeg";
			break;

		case "image/jpg":
			imageExt = "jpg";
			break;

		case "image/png":
			imageExt = "png";
			break;

		default:
			break;
		}

		compressPhoto(mFileTemp);

	}

	private void compressPhoto(File filePhoto) {
		// Reads only the width and height, passing the original dimensions to the compression task
		// together with 80.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		String imagePath = filePhoto.getAbsolutePath();
		BitmapFactory.decodeFile(imagePath, options);
		int actualHeight = options.outHeight;
		int actualWidth = options.outWidth;

		try {
			ImageCompressionAsyncTask imageCompressionAsyncTask = new ImageCompressionAsyncTask(
					PhotoShareActivity.this, actualWidth, actualHeight,
					80, new IGetCompressImage() {
						@Override
						public void getCompressImage(String compressImagePath) {
							File compressedFile = new File(compressImagePath);
							// The expected server name is the validated base name plus the
							// extension; requestFinished later compares the server's reply against
							// this same string.
							String imageName = serverImageName + "." + imageExt;

							int imageSize = Integer
									.parseInt(String
											.valueOf((compressedFile.length()) / 1024));

							// The size is checked again after compression with the same whole-KB
							// rule, because the compressed file, not the original, is uploaded.
							if (imageSize > 5120) {
								CommonUtil
										.showMessage(
												PhotoShareActivity.this,
												"Please attach (.jpg, .jpeg, .png) image files upto 5 MB size or use CareLINK to take your photos.");

							} else {
								UploadImageRequest.call(
										PhotoShareActivity.this, providerId,
										compressedFile, imageMimeType, imageName);
							}
						}
					});
			imageCompressionAsyncTask
					.execute(new String[] { filePhoto.getAbsolutePath() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestStarted() {
		// Uploads show a dedicated message and every other request shows the generic one; the
		// message must be set before show, because the dialog is reused.
		if (photoUploadFlag)
			progressDialog.setMessage(getResources().getString(
					R.string.msg_upload_image));
		else
			progressDialog.setMessage("Please Wait...");
		showProgressDialog();

	}

	@Override
	public void requestFinished(String methodName, Object data) {
		Log.i("photoShareActivity","requestFinished");
		hideProgressDialog();

		if (context == null)
			return;

		if (methodName.equals("xpComposePhotoSharingMessage")) {

			Gson gson = new Gson();
			// The response object is turned into a string before Gson parses it; a null data
			// becomes the text null.
			String tmp = "" + data;

			try {
				XpPhotoShareResponse result = gson.fromJson(tmp,
						XpPhotoShareResponse.class);
				Log.d(getClass().getCanonicalName(), "IMAGE UPLOAD RESPONSE: "
						+ result.getXpMessage());
				CommonUtil.showMessage(this,
						getResources().getString(R.string.msg_thankyou),new XpDialogInterface.OnClickListener(){
							@Override
							public void onClick(XpDialogInterface dialog, int which) {
								gotoLogin();
							}
						});


			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (methodName
				.equals("uploadFile")) {
			if (!TextUtils.isEmpty(data.toString().trim())) {

				Log.i("photoShareActivity","data = " + data);

				String imageName = serverImageName + "." + imageExt;
				// The server must echo exactly the expected name. For base name S and extension
				// png, only the reply S.png fills the slot; any other reply clears the pending
				// name and type and shows an error.
				if (!data.equals(imageName)) {
					serverImageName = "";
					imageMimeType = "";
					imageExt = "";
					CommonUtil.showMessage(PhotoShareActivity.this,
							"Error while contacting server. Please try again.");

				} else {

					// The slot is filled only after the echo matches, so Send and Cancel see only
					// photos the server has confirmed.
					this.mapImages.put(this.selectedImageId, imageName);

					switch (selectedImageId) {
					case 1:
						showAttachment(attachmentPreViewOne,
								attachmentContainerViewOne,
								attachmentDeleteViewOne);
						break;

					case 2:
						showAttachment(attachmentPreViewTwo,
								attachmentContainerViewTwo,
								attachmentDeleteViewTwo);
						break;

					case 3:
						showAttachment(attachmentPreViewThree,
								attachmentContainerViewThree,
								attachmentDeleteViewThree);
						break;

					}
				}
			}
		} else if (methodName
				.equals("xpRemovePhoto")) {

			Gson gson = new Gson();
			String tmp = "" + data;

			try {
				XpPhotoShareDeleteResponce result = gson.fromJson(tmp,
						XpPhotoShareDeleteResponce.class);


				if (singleDeleteFlag == 0) // delete all image
				{
					CommonUtil.showMessage(this, result.getXpMessage(),new XpDialogInterface.OnClickListener(){
						@Override
						public void onClick(XpDialogInterface dialog, int which) {
							gotoLogin();
						}
					});
				} else {

					if (singleDeleteFlag ==1) {
						removeAttachment(attachmentPreViewOne,
								attachmentContainerViewOne,
								attachmentDeleteViewOne);
					} else if (singleDeleteFlag == 2) {
						removeAttachment(attachmentPreViewTwo,
								attachmentContainerViewTwo,
								attachmentDeleteViewTwo);
					} else if (singleDeleteFlag == 3) {
						removeAttachment(attachmentPreViewThree,
								attachmentContainerViewThree,
								attachmentDeleteViewThree);
					}
					
					// Cleared after the view update; for a full delete this is skipped, because
					// the user leaves through gotoLogin.
					mapImages.put(singleDeleteFlag, "");

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	private void setLockoutAlarm() {

		// The alarm is scheduled when either comparison on the stored auth key holds.
		if (SharedPreferenceUtil.getStringPref(this, "auth_key") != null
				|| SharedPreferenceUtil.getStringPref(this,
						"auth_key") != "") {

			OnAlarmReceiver
					.scheduleAlarm(PhotoShareActivity.this
							.getApplicationContext());
		}

	}

	private void stopLockoutAlarm() {

		if (SharedPreferenceUtil.getStringPref(this, "auth_key") != null
				|| SharedPreferenceUtil.getStringPref(this,
						"auth_key") != "") {

			OnAlarmReceiver.stopAlarm(PhotoShareActivity.this
					.getApplicationContext());
		}

	}

	/**
	 * Marks the slot as filled and shows its delete button. It draws a thumbnail of the working
	 * file, decoded at about 80 dp and rotated by its EXIF orientation. If EXIF cannot be read,
	 * the unrotated thumbnail is still shown.
	 */
	private void showAttachment(ImageView attachmentPreView,
			RelativeLayout attachmentContainerView,
			ImageView attachmentDeleteView) {
		photoUploadFlag = false;
		attachmentPreView.setBackgroundResource(R.drawable.green_container_bg);
		attachmentContainerView.setVisibility(View.VISIBLE);
		attachmentDeleteView.setVisibility(View.VISIBLE);

		Bitmap image = XpCommonUtil.decodeWithSampling(
				mFileTemp,
				XpCommonUtil.convertDpToPixel(IMAGEVIEW_HEIGHT, context),
				XpCommonUtil.convertDpToPixel(IMAGEVIEW_WIDTH, context));

		ExifInterface ei;
		try {
			ei = new ExifInterface(mFileTemp.getAbsolutePath());

			// Missing orientation defaults to normal, so the switch leaves the bitmap unrotated.
			int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			switch (orientation) {

			case ExifInterface.ORIENTATION_ROTATE_90:
				image = XpCommonUtil.rotateImage(image, 90f);
				break;

			case ExifInterface.ORIENTATION_ROTATE_180:
				image = XpCommonUtil.rotateImage(image, 180f);
				break;

			case ExifInterface.ORIENTATION_ROTATE_270:
				image = XpCommonUtil.rotateImage(image, 270f);
				break;

			case ExifInterface.ORIENTATION_NORMAL:
			default:
				break;
			}

		} catch (IOException e) {

			e.printStackTrace();
		}

		attachmentPreView.setImageBitmap(image);

	}

	/**
	 * Leaves the container visible but hides the delete button and clears the bitmap, so the slot
	 * goes back to an empty state.
	 */
	private void removeAttachment(ImageView attachmentPreView,
			RelativeLayout attachmentContainerView,
			ImageView attachmentDeleteView) {

		attachmentPreView.setBackgroundResource(R.drawable.green_container_bg);
		attachmentContainerView.setVisibility(View.VISIBLE);
		attachmentDeleteView.setVisibility(View.GONE);

		Bitmap image = XpCommonUtil.decodeWithSampling(
				mFileTemp,
				XpCommonUtil.convertDpToPixel(IMAGEVIEW_HEIGHT, context),
				XpCommonUtil.convertDpToPixel(IMAGEVIEW_WIDTH, context));
		attachmentPreView.setImageBitmap(null);

	}

	@Override
	public void requestFinishedWithException(Exception ex) {
		Log.i("photoShareActivity","requestFinishedWithException");
		hideProgressDialog();

		// Every failed request, upload or delete alike, shows the same retry message; the slot map
		// and pending name are not changed here.
		if (context != null) {
			CommonUtil.showMessage(PhotoShareActivity.this,
					"Error while contacting server. Please try again.");
		}

	}

	@Override
	public void requestEnded() {
		Log.i("photoShareActivity","requestEnded");
		// Both buttons are enabled again once any request ends, whatever its outcome.
		btnSend.setEnabled(true);
		btnCancel.setEnabled(true);
	}

}
