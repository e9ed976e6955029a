/*
 * Binds a list of PingedUser entries to list rows, one row per entry in the list given to the
 * constructor. getView inflates the row layout only when the list view offers no recycled view. It
 * keeps the row's child views in a ViewHolder stored as the view's tag. It then fills the name,
 * age and gender, the time, either the recent message text or an attachment thumbnail, and the
 * avatar. A rounded default avatar is decoded on the first bind and shared by every later row.
 */
package com.altanor.carelink.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altanor.carelink.R;
import com.altanor.carelink.util.DownloadProfilePicTask;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkchatservice.models.PingedUser;
import com.altanor.xpcommon.util.XpCommonUtil;

import java.io.File;
import java.util.List;

public class ChatActivePatientsAdapter extends BaseAdapter {

    /**
     * Corner radius passed both to the default avatar rounding and to DownloadProfilePicTask.
     */
    private static final float IMAGE_RADIUS = 1000;
    /**
     * Avatar size in dp, converted to pixels before it is handed to DownloadProfilePicTask.
     */
    private static final float IMAGEVIEW_WIDTH = 45;
    /**
     * Attachment thumbnails are decoded with this dp value, in pixels, as both width and height.
     */
    private static final float ATTACHMENT_HEIGHT = 30;

    private Context ctx;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so getCount and getView follow later changes to the caller's
     * list once the list view is told through notifyDataSetChanged.
     */
    private List<PingedUser> patients;
    /**
     * Built lazily in getView on the first bind and reused for every row after that.
     */
    private Bitmap defaultAvatar;

    public ChatActivePatientsAdapter(Context context, List<PingedUser> patientsList) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        ctx = context;
        patients = patientsList;
        mInflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return patients.size();
    }

    @Override
    public Object getItem(int position) {
        return patients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView nameView;
        TextView ageView;
        TextView genderView;
        TextView timeView;
        TextView messageView;
        ImageView photoView;
        ImageView attachmentView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // When convertView is not null, we can reuse it directly, there is no need to re-inflate it.
        // We only inflate a new View when the convertView supplied by ListView is null.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.custom_lv_item_active_patient, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.custom_lv_item_active_patient_name);
            holder.ageView = (TextView) convertView.findViewById(R.id.custom_lv_item_active_patient_age);
            holder.genderView = (TextView) convertView.findViewById(R.id.custom_lv_item_active_patient_gender);
            holder.timeView = (TextView) convertView.findViewById(R.id.custom_lv_item_active_patient_time);
            holder.messageView = (TextView) convertView.findViewById(R.id.custom_lv_item_active_patient_message);
            holder.photoView = (ImageView) convertView.findViewById(R.id.custom_lv_item_active_patient_pic);
            holder.attachmentView = (ImageView) convertView.findViewById(R.id.custom_lv_item_active_patient_attachment);

            // Fonts are applied only when a row is inflated, since a recycled row keeps the
            // typefaces already set on it.
            Typeface regularFont = FontFactory.getInstance().getFont(ctx, FontFactory.Fonts.HELVETICANEUE_REGULAR);
            Typeface lightFont = FontFactory.getInstance().getFont(ctx, FontFactory.Fonts.HELVETICANEUE_LIGHT);

            holder.nameView.setTypeface(regularFont);
            holder.ageView.setTypeface(regularFont);
            holder.genderView.setTypeface(regularFont);
            holder.timeView.setTypeface(regularFont);
            holder.messageView.setTypeface(lightFont);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PingedUser entity = patients.get(position);

        if(defaultAvatar == null){
            defaultAvatar = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.default_avatar);
            defaultAvatar = XpCommonUtil.getRoundedCornerBitmap(defaultAvatar, IMAGE_RADIUS);
        }

        holder.nameView.setText(entity.getXpPatientName());
        // When the stored preference is "1" the age and gender views are hidden; any other value
        // fills them.
        if (SharedPreferenceUtil.getStringPref(ctx, "xpIsPediatricGroup").equals("1")){
            holder.ageView.setVisibility(View.GONE);
            holder.genderView.setVisibility(View.GONE);
        } else {
            holder.ageView.setText(entity.getXpAge());
            // Any gender other than "female", ignoring case, is shown as "M".
            holder.genderView.setText(entity.getXpGender().equalsIgnoreCase("female") ? "F" : "M");
        }
        holder.timeView.setText(entity.getXpTime());

        // For an attachment entry the recent message field holds a file path rather than text, so
        // the thumbnail takes the place of the message view.
        if(entity.getXpIsAttachment().equals("1")) {
            String imagePath = entity.getXpRecentMessage();

            Bitmap bitmap;
            try {
                File file = new File(imagePath);
                bitmap = XpCommonUtil.decryptDecodeWithSampling(file, XpCommonUtil.convertDpToPixel(ATTACHMENT_HEIGHT, ctx), XpCommonUtil.convertDpToPixel(ATTACHMENT_HEIGHT, ctx));
                holder.attachmentView.setVisibility(View.VISIBLE);
                holder.messageView.setVisibility(View.GONE);
                holder.attachmentView.setImageBitmap(bitmap);
            } catch (Exception ex) {
                // A failed decode only hides the thumbnail; the stack trace is printed and the
                // rest of the row is still bound.
                ex.printStackTrace();
                holder.attachmentView.setVisibility(View.GONE);
            }
        } else {
            holder.attachmentView.setVisibility(View.GONE);
            holder.messageView.setVisibility(View.VISIBLE);
            holder.messageView.setText(entity.getXpRecentMessage());
        }

        // The default avatar and an empty tag are set first, so a recycled row never keeps the
        // previous entry's picture or path; a download starts only when the image path is
        // non-empty.
        holder.photoView.setImageBitmap(defaultAvatar);
        holder.photoView.setTag("");
        if(!TextUtils.isEmpty(entity.getXpImagePath())) {
            holder.photoView.setTag(entity.getXpImagePath());
            new DownloadProfilePicTask(ctx, entity.getXpImagePath(), holder.photoView, (int)XpCommonUtil.convertDpToPixel(IMAGEVIEW_WIDTH, ctx), IMAGE_RADIUS, false).execute();
        }

        return convertView;
    }
}
