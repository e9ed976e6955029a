/*
 * Runs the third registration step: it reads the previous screen's OTP-validation JSON from the
 * "data" extra to fill the name and group labels and the hospital and provider spinners, lets the
 * user pick and crop a profile photo, and validates the username and password fields. A valid form
 * sends an activation request carrying the RSA-encrypted password and a Base64 JPEG of the photo.
 * A successful response stores the login preferences and opens ContentActivity. The photo flow
 * runs in a fixed order through onActivityResult: showPickImageDialog sets the temp file, the
 * attachment chooser picks camera or gallery, either source fills that file, and the crop result
 * decodes it into imageBase64 and imageType.
 */
package com.altanor.carelink;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.security.KeystoreHelper;
import com.altanor.carelink.security.RsaEncrypt;
import com.altanor.carelink.security.SecurityConstants;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.register2.response.Hospital;
import com.altanor.carelinkservices.register2.response.Provider;
import com.altanor.carelinkservices.register2.response.XpValidateOTPResponse;
import com.altanor.carelinkservices.register3.request.XpActivateRegisteringUserRequest;
import com.altanor.carelinkservices.register3.response.XpActivateRegisteringUserResponse;
import com.altanor.xpcommon.components.XpSpinner;
import com.altanor.xpcommon.util.NetworkUtil;
import com.altanor.xpcommon.util.XpCommonUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RegistrationThirdActivity extends Activity implements
		IServiceEvents {
	/**
	 * Display names of gallery images recorded by fillPhotoList just before the camera opens; the
	 * CAMERA_REQUEST branch treats any name missing from this list as the picture the camera just
	 * added.
	 */
	public ArrayList<String> galleryList = new ArrayList<String>();
	/**
	 * Request codes told apart in onActivityResult; the chooser's own code comes from
	 * AttachmentOptionActivity.
	 */
	protected static final int CAMERA_REQUEST = 1000;
	protected static final int GALLERY_PICTURE = 1001;
	protected static final int CROP_PICTURE = 1002;
	ProgressDialog progressDialog;
	TextView mNameView;
	ImageView mPhotoView;
	EditText mUsernameView;
	EditText mPassword1View;
	EditText mPassword2View;
	TextView mGroupView;
	XpSpinner mHospitalView;
	XpSpinner mPrimaryProviderView;
	EditText mForPharmacyView;
	Button mProceedView;
	/**
	 * Both start empty in initForm and change only when a crop finishes, so a form sent without a
	 * chosen photo carries empty photo fields.
	 */
	String imageType;
	String imageBase64;
	/**
	 * Single file shared by the camera output, the gallery copy and the cropper; set in
	 * showPickImageDialog and restored after the activity is recreated.
	 */
	private File mFileTemp;
	/**
	 * URI of mFileTemp handed to the camera as EXTRA_OUTPUT and kept in the saved state.
	 */
	private Uri mFileTempUri;
	InputFilter filterUsername;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_3);
		initForm();
	}

	private void initForm() {
		// Variables
		mNameView = (TextView) findViewById(R.id.xp_registration_3_label_name);
		mPhotoView = (ImageView) findViewById(R.id.xp_registration_3_photo);
		mUsernameView = (EditText) findViewById(R.id.xp_registration_3_username);
		mPassword1View = (EditText) findViewById(R.id.xp_registration_3_password);
		mPassword2View = (EditText) findViewById(R.id.xp_registration_3_password_confirm);
		mGroupView = (TextView) findViewById(R.id.xp_registration_3_group);
		mHospitalView = (XpSpinner) findViewById(R.id.xp_registration_3_hospital);
		mPrimaryProviderView = (XpSpinner) findViewById(R.id.xp_registration_3_primary_provider);
		mForPharmacyView = (EditText) findViewById(R.id.xp_registration_3_pharmacy);
		mProceedView = (Button) findViewById(R.id.xp_registration_3_btn_proceed);

		TextView mWelcomeLabelView = (TextView) findViewById(R.id.xp_registration_3_label_welcome);
		TextView mMsgLabelView = (TextView) findViewById(R.id.xp_registration_3_label_screen_msg);
		TextView titleView = (TextView) findViewById(R.id.xp_registration_3_title);

		// Fonts
		Typeface regular = FontFactory.getInstance().getFont(
				getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_REGULAR);
		Typeface light = FontFactory.getInstance().getFont(
				getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_LIGHT);
		Typeface thin = FontFactory.getInstance().getFont(
				getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_THIN);

		// Adding Fonts
		titleView.setTypeface(regular);
		mNameView.setTypeface(thin);
		mUsernameView.setTypeface(light);
		mPassword1View.setTypeface(light);
		mPassword2View.setTypeface(light);
		mGroupView.setTypeface(thin);
		mHospitalView.setTypeface(light);
		mPrimaryProviderView.setTypeface(light);
		mForPharmacyView.setTypeface(light);
		mProceedView.setTypeface(regular);
		mWelcomeLabelView.setTypeface(thin);
		mMsgLabelView.setTypeface(thin);

		// Get parameters from previous screen
		Bundle extras = getIntent().getExtras();
		// A missing "data" key yields the empty default, which skips all parsing below, so the
		// labels keep their layout text and neither spinner is filled or disabled.
		String data = extras.getString("data", "");
		XpValidateOTPResponse validateOTPResponse = null;
		imageType = "";
		imageBase64 = "";

		// Parse data from previous screen
		if (!TextUtils.isEmpty(data)) {
			Gson gson = new Gson();
			validateOTPResponse = gson.fromJson(data + "",
					XpValidateOTPResponse.class);
			String sGroupName = validateOTPResponse.getXpGroupName();
			String sPatFirstName = validateOTPResponse.getXpPatFirstName();
			String sPatLastName = validateOTPResponse.getXpPatLastName();
			validateOTPResponse.getXpGroupIDForWebServices();
			validateOTPResponse.getXpUserIDForWebServices();
			Hospital[] hospitals = validateOTPResponse.getHospital();
			Provider[] providers = validateOTPResponse.getProvider();

			// Hospital spinner
			if (hospitals != null && hospitals.length >= 1) {
				List<String> hospKeys = new ArrayList<String>();
				List<String> hospValues = new ArrayList<String>();
				for (int i = 0; i < hospitals.length; i++) {
					hospKeys.add(hospitals[i].getXpHospName());
					hospValues.add(hospitals[i].getXpHospID());
				}
				mHospitalView.setKeyValueList(
						hospKeys.toArray(new String[hospKeys.size()]),
						hospValues.toArray(new String[hospValues.size()]));
			} else {
				mHospitalView.setEnabled(false);
			}
			// Primary provider spinner
			if (providers != null && providers.length >= 1) {
				List<String> ProviderKeys = new ArrayList<String>();
				List<String> ProviderValues = new ArrayList<String>();
				for (int i = 0; i < providers.length; i++) {
					ProviderKeys.add(providers[i].getXpProviderName());
					ProviderValues.add(providers[i].getXpProviderID());
				}
				mPrimaryProviderView.setKeyValueList(
						ProviderKeys.toArray(new String[ProviderKeys.size()]),
						ProviderValues.toArray(new String[ProviderValues
								.size()]));
			} else {
				mPrimaryProviderView.setEnabled(false);
			}

			// Fill values on form
			mGroupView.setText(sGroupName);
			mNameView.setText(sPatFirstName + " " + sPatLastName);
		}

		// Set default user image
		Bitmap orgImage = BitmapFactory.decodeResource(getResources(),
				R.drawable.default_avatar);
		// The default avatar gets the same 20-pixel corner rounding as a cropped photo, which
		// replaces it in the CROP_PICTURE branch.
		mPhotoView
				.setImageBitmap(XpCommonUtil.getRoundedCornerBitmap(orgImage,
						20.0f));

		// Proceed to next form
		mProceedView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				validateForm(v);
			}
		});

		mPhotoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showPickImageDialog();
			}
		});
		// Each inserted chunk keeps only letters, digits, '_' and '.'; returning null accepts the
		// input unchanged, so a new object is built only when something was dropped. Example:
		// pasting "jo hn!" inserts "john"; non-ASCII letters such as "é" pass, since
		// isLetterOrDigit is Unicode-aware.
		filterUsername = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				boolean keepOriginal = true;
				StringBuilder sb = new StringBuilder(end - start);
				for (int i = start; i < end; i++) {
					char c = source.charAt(i);
					if (isCharAllowed2(c)) {
						sb.append(c);
					} else {
						keepOriginal = false;
					}
				}
				if (keepOriginal)
					return null;
				else {
					// Styled input keeps its spans on the filtered text; plain input gets the bare
					// builder.
					if (source instanceof Spanned) {
						SpannableString sp = new SpannableString(sb);
						TextUtils.copySpansFrom((Spanned) source, start,
								sb.length(), null, sp, 0);
						return sp;
					} else {
						return sb;
					}
				}
			}

			private boolean isCharAllowed2(char c) {
				return Character.isLetterOrDigit(c) || c == '_' || c == '.';
			}
		};
		mUsernameView.setFilters(new InputFilter[] { filterUsername });
	}

	/**
	 * Checks run from the bottom field up, each overwriting focusView, so the topmost failing
	 * field gets focus; with username and password both empty, focus lands on the username.
	 */
	protected void validateForm(View v) {

		boolean isDisconnected;

		// Values are trimmed, so a field of spaces counts as empty, and the password sent to the
		// server is the trimmed one.
		String rUsername = mUsernameView.getText().toString().trim();
		String rPassword1 = mPassword1View.getText().toString().trim();
		String rPassword2 = mPassword2View.getText().toString().trim();
		String oHospital = mHospitalView.getSelectedItemValue();
		String oPrimaryProvider = mPrimaryProviderView.getSelectedItemValue();
		String oPharmacy = mForPharmacyView.getText().toString().trim();

		boolean cancel = false;
		View focusView = null;

		if (TextUtils.isEmpty(rPassword2)) {
			cancel = true;
			focusView = mPassword2View;
			mPassword2View.setError("Confirm password is required");
		} else {
			mPassword2View.setError(null);
		}

		if (TextUtils.isEmpty(rPassword1)) {
			cancel = true;
			focusView = mPassword1View;
			mPassword1View.setError("Password is required");
		} else {
			mPassword1View.setError(null);
		}

		if (TextUtils.isEmpty(rUsername)) {
			cancel = true;
			focusView = mUsernameView;
			mUsernameView.setError("Username is required");
		} else {
			mUsernameView.setError(null);
		}

		// The match test runs only when all three fields are filled, so empty-field errors are not
		// hidden by mismatch errors.
		if (!cancel && !checkPassword(rPassword1, rPassword2)) {
			cancel = true;
			focusView = mPassword2View;
			mPassword1View.setError("Password does not match confirm password");
			mPassword2View
					.setError("Confirm password does not match password");
		} else if (!cancel) {
			mPassword1View.setError(null);
			mPassword2View.setError(null);
		}

		if (cancel) {
			// focusView is never null here, because every branch that sets cancel also sets
			// focusView.
			focusView.requestFocus();
		} else {
			// Test for network
			isDisconnected = (NetworkUtil.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_NOT_CONNECTED);

			if (isDisconnected) {
				CommonUtil.showNoConnectionMessage(this);
			} else {
				// The user id and auth key come from shared preferences saved earlier; the
				// password goes out RSA-encrypted and the spinners supply IDs. This activity is
				// passed as the IServiceEvents listener whose callbacks below drive the progress
				// dialog and the response.
				XpActivateRegisteringUserRequest.call(
						this,
						SharedPreferenceUtil.getStringPref(
								getApplicationContext(), "user_id_web_services"),
						SharedPreferenceUtil.getStringPref(
								getApplicationContext(), "auth_key"),
						rUsername,
						RsaEncrypt
								.encrypt(rPassword1,
										SecurityConstants.RSA_PUBLIC_KEY),
						oHospital, oPrimaryProvider, oPharmacy, imageBase64,
						imageType);
			}
		}
	}

	// camera

	private void showPickImageDialog() {

		// Determine file for the camera image to save.
		String fileName = "temp_photo.dat";

		// The same file name is used each time, so each new pick overwrites the previous photo;
		// external app storage is used when mounted, otherwise internal files.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(getExternalFilesDir(null),
					fileName);
		} else {
			mFileTemp = new File(getFilesDir(), fileName);
		}
		// The chooser's choice returns with REQUEST_ATTACHMENT_OPTION and is acted on in
		// onActivityResult.
		Intent attachmentIntent = new Intent(this,
				AttachmentOptionActivity.class);
		startActivityForResult(attachmentIntent, AttachmentOptionActivity.REQUEST_ATTACHMENT_OPTION);

	}

	/**
	 * True only for equal strings, and also for two nulls; argument order does not change the
	 * result.
	 */
	private boolean checkPassword(String confirmPassword, String password) {
		return TextUtils.equals(confirmPassword, password);
	}

	private String convertToBase64(Bitmap bmp) {
		// resize if bitmap is large
		if (bmp.getWidth() > 200 || bmp.getHeight() > 200) {
			bmp = Bitmap.createScaledBitmap(bmp, 200, 200, false);
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] imgBytes = baos.toByteArray();
		// Set here so imageType and imageBase64 are always filled together.
		imageType = "jpeg";
		// DEFAULT flags insert line breaks into the encoded text.
		return Base64.encodeToString(imgBytes, Base64.DEFAULT);
	}

	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		// The cropper works on the temp file's path; the CROP_PICTURE branch later decodes that
		// same file.
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);
		// Equal X and Y aspect values make the crop square.
		intent.putExtra(CropImage.ASPECT_X, 2);
		intent.putExtra(CropImage.ASPECT_Y, 2);
		startActivityForResult(intent, CROP_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The camera also stores its picture in the MediaStore gallery; the
		// new gallery entry is copied into the temp file and then deleted.

		if (resultCode == RESULT_OK) {
			// Non-OK results, such as a cancelled camera or chooser, are ignored, leaving the
			// current photo and temp file untouched.
			Cursor image_cursor;
			boolean bFound = false;
			switch (requestCode) {
			case CAMERA_REQUEST:
				// Column indices used below follow this order: 0 size, 1 display name, 2 file
				// path, 3 row id.
				String[] projection = {
						MediaStore.Images.Media.SIZE,
						MediaStore.Images.Media.DISPLAY_NAME,
						MediaStore.Images.Media.DATA,
						MediaStore.Images.Media._ID };

				image_cursor = null;
				Uri u = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				if (mFileTemp != null) {
					// The gallery is queried only when the camera actually wrote bytes into the
					// temp file.
					if (u != null && mFileTemp.length() > 0) {
						image_cursor = managedQuery(u, projection, null, null,
								null);
					}
					// The first row whose name is missing from galleryList is taken as the new
					// camera picture. With galleryList {"a.jpg"} and rows a.jpg, b.jpg, b.jpg is
					// chosen. If it is larger than the temp file it replaces it; either way that
					// gallery row is deleted and the loop stops.
					if (image_cursor != null && image_cursor.moveToFirst()) {
						do {
							bFound = false;
							for (String sGallery : galleryList) {
								if (sGallery.equalsIgnoreCase(image_cursor
										.getString(1))) {
									bFound = true;
									break;
								}
							}
							if (bFound == false) {
								File f = new File(image_cursor.getString(2));
								if (f.exists()) {
									if (mFileTemp.length() < image_cursor
											.getLong(0)) {
										// The temp file is deleted, recreated empty and filled
										// through file channels. Both channels close in the
										// finally block, and an IOException is only logged, so
										// cropping still starts with whatever the file holds.
										if (mFileTemp.delete()) {
											try {
												mFileTemp.createNewFile();
												FileChannel source = null;
												FileChannel destination = null;
												try {
													source = new FileInputStream(
															f).getChannel();
													destination = new FileOutputStream(
															mFileTemp)
															.getChannel();
													destination.transferFrom(
															source, 0,
															source.size());
												} finally {
													if (source != null) {
														source.close();
													}
													if (destination != null) {
														destination.close();
													}
												}
											} catch (IOException e) {
												e.printStackTrace();
											}
										}
									}
								}
								ContentResolver cr = getContentResolver();
								cr.delete(
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										"_id="
												+ image_cursor
														.getString(3), null);
								break;
							}
						} while (image_cursor.moveToNext());
					}
				}

				// Cropping starts even when no new gallery row was found, using the temp file as
				// the camera left it.
				try {
					startCropImage();
				} catch (Exception e) {

					Log.e("RegistrationThirdActivity",
							"Error while creating temp file", e);
				}
				break;
			case GALLERY_PICTURE:
				try {
					// The picked content is copied into the temp file before cropping. Any
					// failure, such as a missing result URI, is logged and cropping is skipped.
					InputStream inputStream = getContentResolver()
							.openInputStream(data.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(
							mFileTemp);
					copyStream(inputStream, fileOutputStream);
					fileOutputStream.close();
					inputStream.close();

					startCropImage();
				} catch (Exception e) {
					Log.e("RegistrationThirdActivity",
							"Error while creating temp file", e);
				}
				break;
			case CROP_PICTURE:
				// A result without a path keeps the previous photo; otherwise the image is read
				// from mFileTemp, not from path1.
				String path1 = data.getStringExtra(CropImage.IMAGE_PATH);
				if (path1 == null) {
					return;
				}
				Bitmap photo = BitmapFactory.decodeFile(mFileTemp.getPath());
				mPhotoView.setImageBitmap(XpCommonUtil.getRoundedCornerBitmap(
						photo, 20.0f));
				imageBase64 = convertToBase64(photo);
				break;
			case AttachmentOptionActivity.REQUEST_ATTACHMENT_OPTION:
				if (data != null) {
					// 1 = camera, 2 = gallery
					int action = data.getIntExtra(
							"intentAttachmentAction", 0);
					if (action == AttachmentOptionActivity.TAKE_PHOTO) {
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// The snapshot from fillPhotoList must be taken before the camera starts,
						// so the CAMERA_REQUEST branch can tell the new gallery entry from older
						// ones.
						mFileTempUri = Uri.fromFile(mFileTemp);
						try {
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									mFileTempUri);
							fillPhotoList();
							startActivityForResult(intent, CAMERA_REQUEST);
						} catch (ActivityNotFoundException e) {
							// A device with no camera app only logs the failure; no photo flow
							// starts.
							Log.d("chatMainFragment", "cannot take picture", e);
						}
					} else if (action == AttachmentOptionActivity.CHOOSE_EXISTING) {
						Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
						photoPickerIntent.setType("image/*");
						startActivityForResult(photoPickerIntent,
								GALLERY_PICTURE);
					}
				}

			}

			// The superclass sees only OK results, since this call sits inside the RESULT_OK
			// block.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		// Copies in 1 KB chunks until read returns -1; neither stream is closed here, so the
		// caller must close both.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	// navigation methods

	private void showNextStep() {
		// Clearing the task means back navigation cannot return to the registration screens.
		Intent intent = new Intent(this, ContentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	// life cycle methods

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		/*
		 * keeps the temp file location so a camera result is still usable
		 * after the activity has been recreated
		 */

		if (mFileTempUri != null) {
			// A recreated activity would otherwise lose where the camera was told to write.
			outState.putString("cameraImageUri", mFileTempUri.toString());
		}
		if (mFileTemp != null) {
			outState.putString("ImageFilePath", mFileTemp.getPath());
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Keys match those written in onSaveInstanceState; absent keys leave the fields as they
		// are.
		if (savedInstanceState.containsKey("cameraImageUri")) {
			mFileTempUri = Uri.parse(savedInstanceState
					.getString("cameraImageUri"));
		}
		if (savedInstanceState.containsKey("ImageFilePath")) {
			mFileTemp = new File(savedInstanceState.getString("ImageFilePath"));
		}
	}

	// Service Call Back Methods

	@Override
	public void requestStarted() {
		Log.i("RegistrationThirdActivity", "requestStarted");
		// A modal, non-cancelable dialog; requestFinished or requestFinishedWithException
		// dismisses it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("Verifying..");
		progressDialog.show();
	}

	@Override
	public void requestFinished(String methodName, Object data) {
		Log.i("RegistrationThirdActivity", "requestFinished");
		/* set authentication - key here after success. */
		if (methodName.equals("xpActivateRegisteringUser")) {
			Gson mGson = new Gson();
			XpActivateRegisteringUserResponse activateRegisteringUserResponse = mGson
					.fromJson(data + "",
							XpActivateRegisteringUserResponse.class);
			if ("success"
					.equals(activateRegisteringUserResponse.getXpStatus()
							.toLowerCase(Locale.getDefault()))) {
				// On success the response fields, the username and a keystore-encrypted password
				// are stored before navigating. These values are read straight from the fields, so
				// they are not trimmed.
				SharedPreferenceUtil.setInitialPreferences(
						getApplicationContext(),
						activateRegisteringUserResponse);
				SharedPreferenceUtil.setStringPref(getApplicationContext(),
						"user_name", mUsernameView.getText()
								.toString());
				SharedPreferenceUtil.setStringPref(getApplicationContext(),
						"user_password",
						getEncrypted(mPassword1View.getText().toString()));
				showNextStep();
			} else {
				Log.i("RegistrationThirdActivity", methodName + " "
						+ activateRegisteringUserResponse.getXpMessage());
				String message = activateRegisteringUserResponse.getXpMessage();
				CommonUtil.showMessage(RegistrationThirdActivity.this, message);
			}
		}
		// Dismissal runs for every method name, matching the dialog opened in requestStarted.
		progressDialog.dismiss();
	}

	@Override
	public void requestFinishedWithException(Exception ex) {
		Log.i("RegistrationThirdActivity", "requestFinishedWithException");
		progressDialog.dismiss();
		// Any transport error shows one generic message; the form stays filled so the user can
		// retry.
		CommonUtil.showMessage(RegistrationThirdActivity.this,
				"Error while contacting server. Please try again.");
	}

	@Override
	public void requestEnded() {
		Log.i("RegistrationThirdActivity", "requestEnded");
	}

	// remembers the gallery entries that exist before the camera is opened
	private void fillPhotoList() {
		// Clearing first gives each camera launch a fresh snapshot rather than an accumulated one.
		galleryList.clear();
		Cursor image_cursor = null;
		String[] projection = { MediaStore.Images.Media.DISPLAY_NAME };
		Uri u = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		if (u != null) {
			image_cursor = managedQuery(u, projection, null, null, null);
		}
		/* Get a list of all image files from the external storage */
		if (image_cursor != null && image_cursor.moveToFirst()) {
			String name;
			do {
				name = image_cursor.getString(0);
				galleryList.add(name);
			} while (image_cursor.moveToNext());
		}
	}

	/**
	 * Encrypts through KeystoreHelper with the package name passed alongside the text;
	 * requestFinished stores the result as "user_password".
	 */
	private String getEncrypted(String s) {
		KeystoreHelper keystoreHelper = new KeystoreHelper();
		String val = keystoreHelper.encryptString(getPackageName(), s);
		return val;
	}

}
