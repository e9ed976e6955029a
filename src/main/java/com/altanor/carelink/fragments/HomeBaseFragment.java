/*
 * Base class for the home screens; subclasses pass their own views to setProfileData. Every lookup
 * uses context, so initContext must have run first.
 */
package com.altanor.carelink.fragments;

import android.widget.ImageView;
import android.widget.TextView;

import com.altanor.carelink.util.DownloadProfilePicTask;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.xpcommon.components.XpFragment;

/**
 * Base of the home screens: shows the signed-in user's name, group and photo.
 */
public class HomeBaseFragment extends XpFragment {

    /**
     * Radius passed to DownloadProfilePicTask along with the photo view.
     */
    private static final float IMAGE_RADIUS = 20.0F;

    /**
     * Fills the views from the stored profile. The photo is downloaded from the stored URL (the
     * default avatar when there is none) and saved locally for the other screens.
     */
    protected void setProfileData(TextView nameView, TextView groupView, ImageView photoView) {
        // The name is the stored first and last name joined by one space.
        nameView.setText(SharedPreferenceUtil.getStringPref(context, "user_first_name") + " "
                + SharedPreferenceUtil.getStringPref(context, "user_last_name"));
        groupView.setText(SharedPreferenceUtil.getStringPref(context, "group_name"));
        new DownloadProfilePicTask(context, SharedPreferenceUtil.getStringPref(context, "user_image_path"),
                photoView, IMAGE_RADIUS).execute();
    }
}
