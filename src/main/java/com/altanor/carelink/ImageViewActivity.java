/*
 * Dimmed dialog that shows the image at the image_path extra, loaded through
 * setImageEncryptedFile, with a progress view until the load completes and a close button. Unlike
 * the preview screen, rotation here only changes the view's display orientation and never touches
 * the file.
 */
package com.altanor.carelink;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.altanor.carelink.util.FontFactory;
import com.altanor.xpcommon.listeners.OnLoadListener;

public class ImageViewActivity extends Activity {
    /**
     * Set only by the load listener; until then, taps on rotate do nothing.
     */
    boolean isLoaded = false;
    SubsamplingScaleImageView imageView;
    LinearLayout progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_alert_chat_view_attachment);

        // dimAmount only takes effect together with FLAG_DIM_BEHIND, which is added on the next
        // line.
        getWindow().getAttributes().dimAmount = 0.75F;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        Bundle bData = getIntent().getExtras();
        // Defaults to an empty string when the extra is absent, and an empty path skips loading
        // below.
        String imagePath = bData.getString("image_path", "");

        imageView = (SubsamplingScaleImageView) findViewById(R.id.custom_alert_chat_view_attachment_photo);
        TextView closeView = (TextView) findViewById(R.id.custom_alert_chat_view_attachment_btn_close);
        progressView = (LinearLayout) findViewById(R.id.custom_alert_chat_view_attachment_container_progress);
        ImageView rotateView = (ImageView) findViewById(R.id.custom_alert_chat_view_attachment_btn_rotate);

        Typeface helveticaNeueRegular = FontFactory.getInstance().getFont(getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_REGULAR);
        closeView.setTypeface(helveticaNeueRegular);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rotateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isLoaded) {
                    int orientation = imageView.getAppliedOrientation();
                    // Each tap turns the displayed image a quarter-turn counterclockwise: 0 ->
                    // 270, 270 -> 180, 180 -> 90, 90 -> 0. Any other value falls to the default
                    // and becomes 270.
                    switch (orientation) {
                        case 90: {
                            imageView.setOrientation(0);
                            break;
                        }
                        case 180: {
                            imageView.setOrientation(90);
                            break;
                        }
                        case 270: {
                            imageView.setOrientation(180);
                            break;
                        }
                        default: {
                            imageView.setOrientation(270);
                            break;
                        }
                    }
                }
            }
        });

        // Once loaded, the image is shown, rotation is enabled and the progress view is hidden;
        // each view is null-checked on its own.
        imageView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoad() {
                if(imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    isLoaded = true;
                }
                if(progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
            }
        });

        if(!TextUtils.isEmpty(imagePath)) {
            imageView.setImageEncryptedFile(imagePath);
        }
    }
}
