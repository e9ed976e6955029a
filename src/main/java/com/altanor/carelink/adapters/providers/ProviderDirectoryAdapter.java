/*
 * Binds PatientList entries to directory rows with name, age, a one-letter gender and a profile
 * photo. It uses the caller's list in place, keeps a full copy in tmpList for filter() to rebuild
 * from, and recycles rows through a ViewHolder stored in each row's tag. Each bound row first gets
 * a shared default avatar and, when the entry has an image path, a DownloadProfilePicTask is
 * started for that row's ImageView. filter() searches age and gender as well as the names.
 */
package com.altanor.carelink.adapters.providers;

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
import com.altanor.carelink.model.patients.PatientList;
import com.altanor.carelink.util.DownloadProfilePicTask;
import com.altanor.carelink.util.FontFactory;
import com.altanor.xpcommon.util.XpCommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ProviderDirectoryAdapter extends BaseAdapter {

	private Context ctx;
	private List<PatientList> patients, tmpList;
	private LayoutInflater mInflater;
	/**
	 * Built once from the default_avatar resource on first use and shared by all rows.
	 */
	private Bitmap defaultAvatar;

	/**
	 * Avatar width in dp, converted to pixels for the default avatar and for every download.
	 */
	private static final float IMAGEVIEW_WIDTH = 50;
	private static final float IMAGE_RADIUS = 1000;
	
	static class ViewHolder {
		TextView nameView, ageView, genderView;
		ImageView photoView;
	}

	public ProviderDirectoryAdapter(Context context, List<PatientList> patient) {
		ctx = context;
		patients = patient;
		mInflater = LayoutInflater.from(context);
		this.tmpList = new ArrayList<PatientList>();
		this.tmpList.addAll(patient);
	}
	
	public int getCount() {
		return patients.size();
	}

	public Object getItem(int position) {
		return patients.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.custom_lv_item_patient_directory, null);
			
			holder.photoView = (ImageView) convertView.findViewById(R.id.custom_lv_item_patient_directory_photo);
			holder.nameView = (TextView) convertView.findViewById(R.id.custom_lv_item_patient_directory_name);
			holder.ageView = (TextView) convertView.findViewById(R.id.custom_lv_item_patient_directory_age);
			holder.genderView = (TextView) convertView.findViewById(R.id.custom_lv_item_patient_directory_gender);
			
			Typeface typeface = FontFactory.getInstance().getFont(ctx, FontFactory.Fonts.HELVETICANEUE_REGULAR);
			holder.nameView.setTypeface(typeface);
			holder.ageView.setTypeface(typeface);
			holder.genderView.setTypeface(typeface);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Lazy setup keeps decoding and rounding to a single time instead of once per bound row.
		if(defaultAvatar == null)
		{
			defaultAvatar = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.default_avatar);
			defaultAvatar = XpCommonUtil.getRoundedCornerBitmap(defaultAvatar, (int) XpCommonUtil.convertDpToPixel(IMAGEVIEW_WIDTH, ctx), IMAGE_RADIUS);
		}

		PatientList patient = patients.get(position);

		holder.nameView.setText(new StringBuilder().append(patient.getXpPatientFName()).append(" ").append(patient.getXpPatientLName()).toString());
		holder.ageView.setText(patient.getXpAge());
		// Only a gender of "male", in any case, shows "M"; every other value, including an empty
		// one, shows "F". getXpGender must not return null.
		holder.genderView.setText(("male".equals(patient.getXpGender().toLowerCase(Locale.getDefault())) ? "M" : "F"));
		
		if(holder.photoView != null){
			// The default avatar is shown first so a recycled row never keeps the previous entry's
			// photo.
			holder.photoView.setImageBitmap(defaultAvatar);
			if(!TextUtils.isEmpty(patient.getXpImagePath())){
				// The tag records which image path the row is showing: the entry's path when a
				// download starts, or an empty string when there is none.
				holder.photoView.setTag(patient.getXpImagePath());
				// A new task starts on every bind of this row, with the same pixel size and radius
				// as the default avatar.
				new DownloadProfilePicTask(ctx, patient.getXpImagePath(), 
						holder.photoView, (int) XpCommonUtil.convertDpToPixel(IMAGEVIEW_WIDTH, ctx), IMAGE_RADIUS, false).execute();
			} else {
				holder.photoView.setTag("");
			}
		}

		return convertView;
	}

	/**
	 * Keeps only the entries where every keyword is a prefix of one of the
	 * camel-case parts of the name, age or gender; an empty text restores all.
	 */
	public void filter(String charText) {

		// charText must not be null; after lowercasing and trimming, an empty text restores every
		// entry from tmpList.
		charText = charText.toLowerCase(Locale.getDefault()).trim();
		patients.clear();
		if (charText.length() == 0) {
			patients.addAll(tmpList);
		} else {
			for (PatientList patient : tmpList) {

				List<String> tempName = new ArrayList<String>();
				boolean isWordMatched = false;
				boolean isKeywordMatched = true;

				tempName.addAll(new ArrayList<String>(Arrays.asList(patient.getXpPatientFName().split("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])"))));
				tempName.addAll(new ArrayList<String>(Arrays.asList(patient.getXpPatientLName().split("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])"))));
				// Age and gender are searched too: an age such as "42" has no letters to split on
				// and matches "4" or "42", and "Female" stays whole, so "fe" matches it but "male"
				// does not, since only prefixes count.
				tempName.addAll(new ArrayList<String>(Arrays.asList(patient.getXpAge().split("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])"))));
				tempName.addAll(new ArrayList<String>(Arrays.asList(patient.getXpGender().split("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])"))));

				String[] keywords = charText.split("\\s+");
				for(String keyword : keywords)
				{
					for(String tempString : tempName)
					{
						isWordMatched = false;
						int textLength = keyword.length();
						if (tempString.length() >= textLength) {

							// The part's first keyword.length() characters, lowercased, must equal
							// the keyword; parts shorter than the keyword are skipped.
							if (tempString.substring(0, textLength).toLowerCase(Locale.getDefault()).contains(keyword)) {
								isWordMatched = true;
								break;
							}

						}
					}

					// Every keyword must find a part, so "ann 42" drops an Ann aged 35 unless
					// another of her parts starts with "42".
					if (!isWordMatched) {
						isKeywordMatched = false;
					}
				}

				if (isKeywordMatched) {
					patients.add(patient);
				}

			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Snapshots the currently visible list; while a filter is active that is only the matching
	 * entries, and later filters can restore no more than those.
	 */
	public void updateDataSet() {
		tmpList.clear();
		tmpList.addAll(patients);
	}

}
