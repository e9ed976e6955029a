/*
 * Dialog-style chooser that returns the user's attachment choice to the caller. Take-photo and
 * choose-existing each set RESULT_OK with the INTENT_ACTION extra set to TAKE_PHOTO (1) or
 * CHOOSE_EXISTING (2). Cancel finishes without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package com.altanor.carelink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class AttachmentOptionActivity extends Activity {
    public static final int REQUEST_ATTACHMENT_OPTION = 5050;

    public static final int TAKE_PHOTO = 1;
    public static final int CHOOSE_EXISTING = 2;
    /**
     * Extra key under which the chosen action code is returned.
     */
    public static final String INTENT_ACTION = "intentAttachmentAction";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_alert_attachment_option);

        ImageButton cancelAttachmentView = (ImageButton) findViewById(R.id.custom_alert_attachment_option_btn_attachment_cancel);
        ImageButton takePhotoView = (ImageButton) findViewById(R.id.custom_alert_attachment_option_btn_take_photo);
        ImageButton chooseExistingView = (ImageButton) findViewById(R.id.custom_alert_attachment_option_btn_choose_existing);

        cancelAttachmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The launching intent is reused as the result, so any extras the caller passed in
                // come back alongside the chosen action.
                Intent i = getIntent();
                i.putExtra(INTENT_ACTION, TAKE_PHOTO);
                setResult(RESULT_OK,i);
                finish();
            }
        });

        chooseExistingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                i.putExtra(INTENT_ACTION, CHOOSE_EXISTING);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }
}
