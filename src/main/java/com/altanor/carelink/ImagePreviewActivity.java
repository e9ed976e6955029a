/*
 * Dimmed dialog that previews the image file named by the image_path extra and lets the user
 * rotate it before confirming with submit (RESULT_OK) or backing out with cancel
 * (RESULT_CANCELED). Rotation rewrites the EXIF orientation tag inside the file itself and then
 * reloads the view, which reads its orientation from EXIF. The change therefore stays in the file
 * whichever button is pressed.
 */
package com.altanor.carelink;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.altanor.carelink.util.FontFactory;

import java.io.IOException;

public class ImagePreviewActivity extends Activity {
    private SubsamplingScaleImageView imageView;

    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custom_alert_preview_attachment);
        // dimAmount only takes effect together with FLAG_DIM_BEHIND, which is added on the next
        // line.
        getWindow().getAttributes().dimAmount = 0.75F;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        Bundle bData = getIntent().getExtras();
        imagePath = bData.getString("image_path","");

        imageView = (SubsamplingScaleImageView) findViewById(R.id.custom_alert_preview_attachment_photo);
        Button submitView = (Button) findViewById(R.id.custom_alert_preview_attachment_btn_submit);
        Button cancelView = (Button) findViewById(R.id.custom_alert_preview_attachment_btn_cancel);
        ImageView rotateView = (ImageView) findViewById(R.id.custom_alert_preview_attachment_btn_rotate);

        Typeface helveticaNeueRegular = FontFactory.getInstance().getFont(getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_REGULAR);
        submitView.setTypeface(helveticaNeueRegular);
        cancelView.setTypeface(helveticaNeueRegular);

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        rotateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ExifInterface exifInterface = new ExifInterface(imagePath);
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    // Each tap steps the stored orientation a quarter-turn counterclockwise:
                    // normal -> 270, 270 -> 180, 180 -> 90, 90 -> normal. The default branch also
                    // catches undefined, flipped and transposed values, which all become
                    // ROTATE_270. setAttribute takes a string, hence the + "".
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_180: {
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90 + "");
                            break;
                        }
                        case ExifInterface.ORIENTATION_ROTATE_90: {
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL + "");
                            break;
                        }
                        case ExifInterface.ORIENTATION_ROTATE_270: {
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_180 + "");
                            break;
                        }
                        default: {
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_270 + "");
                            break;
                        }
                    }
                    // Writes the new tag back to the file; without this, the reload would show the
                    // old orientation.
                    exifInterface.saveAttributes();
                    invalidateImage();
                } catch (IOException e) {
                    // On a read or write failure the view is not reloaded.
                    e.printStackTrace();
                }
            }
        });

        // With an empty path no file is set and the view stays blank.
        if(!TextUtils.isEmpty(imagePath)) {
            imageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
            imageView.setImageFile(imagePath);
        }
    }

    /**
     * Reloads the file so the view picks up the orientation just saved to EXIF, using the same two
     * calls as the first load in onCreate.
     */
    private void invalidateImage() {
        imageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
        imageView.setImageFile(imagePath);
    }
}
