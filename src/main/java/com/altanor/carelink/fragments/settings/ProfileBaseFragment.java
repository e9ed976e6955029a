/*
 * Runs the photo pick for the profile screens as a chain of activity results. The option screen
 * leads to the camera or the gallery, then to the crop screen, and onActivityResult starts each
 * next request from the answer to the last. Camera output, gallery copy and crop input all meet in
 * one temp file. The crop is shown rounded in mPhotoView and kept as Base64 JPEG.
 */
package com.altanor.carelink.fragments.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.altanor.carelink.AttachmentOptionActivity;
import com.altanor.carelink.RegistrationThirdActivity;
import com.altanor.xpcommon.components.XpFragment;
import com.altanor.xpcommon.util.XpCommonUtil;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Base of the profile screens: lets the user take or pick a photo, crops it and keeps it as a
 * Base64 JPEG in imageBase64 and imageType, which the profile request sends.
 */
public abstract class ProfileBaseFragment extends XpFragment {
    /**
     * These codes tell onActivityResult which step answered, so they must differ from each other
     * and from REQUEST_ATTACHMENT_OPTION.
     */
    protected static final int CAMERA_REQUEST = 1000;
    protected static final int GALLERY_PICTURE = 1001;
    protected static final int CROP_PICTURE = 1002;

    protected ImageView mPhotoView;
    /**
     * In this class both change only after a successful crop, so a cancelled or failed pick keeps
     * the earlier values.
     */
    protected String imageBase64 = "";
    protected String imageType = "";

    protected void showPickImageDialog() {
        startActivityForResult(new Intent(getActivity(), AttachmentOptionActivity.class),
                AttachmentOptionActivity.REQUEST_ATTACHMENT_OPTION);
    }

    /**
     * Uses external app storage when it is mounted, else internal storage, with the same name in
     * both. Each step calls this again, so every step finds one file only while the storage state
     * stays the same.
     */
    private File getTempFile() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return new File(getActivity().getExternalFilesDir(null), "temp_photo.dat");
        }
        return new File(getActivity().getFilesDir(), "temp_photo.dat");
    }

    private void startCropImage() {
        Intent intent = new Intent(getActivity(), CropImage.class);
        intent.putExtra(CropImage.IMAGE_PATH, getTempFile().getPath());
        intent.putExtra(CropImage.SCALE, true);
        // Equal aspect values make the crop square.
        intent.putExtra(CropImage.ASPECT_X, 2);
        intent.putExtra(CropImage.ASPECT_Y, 2);
        startActivityForResult(intent, CROP_PICTURE);
    }

    private String convertToBase64(Bitmap bmp) {
        // resize if bitmap is large
        if (bmp.getWidth() > 200 || bmp.getHeight() > 200) {
            bmp = Bitmap.createScaledBitmap(bmp, 200, 200, false);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        imageType = "jpeg";
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed step ends the chain, so data is read only from RESULT_OK answers.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            switch (requestCode) {
                case AttachmentOptionActivity.REQUEST_ATTACHMENT_OPTION:
                    // A missing extra gives 0, which matches neither branch, so nothing starts.
                    int action = data.getIntExtra(AttachmentOptionActivity.INTENT_ACTION, 0);
                    if (action == AttachmentOptionActivity.TAKE_PHOTO) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes into the temp file, so its answer needs no data and
                        // CAMERA_REQUEST only starts the crop.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile()));
                        startActivityForResult(intent, CAMERA_REQUEST);
                    } else if (action == AttachmentOptionActivity.CHOOSE_EXISTING) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, GALLERY_PICTURE);
                    }
                    break;
                case GALLERY_PICTURE:
                    // The picked content is copied into the temp file so the crop screen gets a
                    // file path, as with the camera.
                    InputStream inputStream = getActivity().getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(getTempFile());
                    RegistrationThirdActivity.copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    startCropImage();
                    break;
                case CAMERA_REQUEST:
                    startCropImage();
                    break;
                case CROP_PICTURE:
                    if (data.getStringExtra(CropImage.IMAGE_PATH) == null) {
                        return;
                    }
                    // The rounded copy is only for display; the unrounded bitmap is what gets
                    // encoded.
                    Bitmap photo = BitmapFactory.decodeFile(getTempFile().getPath());
                    mPhotoView.setImageBitmap(XpCommonUtil.getRoundedCornerBitmap(photo, 20.0f));
                    imageBase64 = convertToBase64(photo);
                    break;
            }
        } catch (Exception e) {
            // Any failure in the chain, such as an unreadable picked URI, is logged and dropped.
            Log.e("ProfileBaseFragment", "Error while picking the photo", e);
        }
    }
}
