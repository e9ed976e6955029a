/*
 * Binds ProviderList entries to directory rows that show name, group, qualification and a profile
 * photo. It works on the caller's list directly, keeps a full copy in tmpList for filter() to
 * rebuild from, and recycles rows through a ViewHolder kept in each row's tag. Each bound row
 * first shows a shared default avatar and, when the entry has an image path, starts a
 * DownloadProfilePicTask for that row's ImageView.
 */
package com.altanor.carelink.adapters.patients;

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
import com.altanor.carelink.model.providers.ProviderList;
import com.altanor.carelink.util.DownloadProfilePicTask;
import com.altanor.carelink.util.FontFactory;
import com.altanor.xpcommon.util.XpCommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PatientDirectoryAdapter extends BaseAdapter {

	private Context ctx;
	private List<ProviderList> providers, tmpList;
	private LayoutInflater mInflater;
	/**
	 * Default avatar, decoded and rounded on the first getView call and then reused for every row.
	 */
	private Bitmap defaultAvatar;

	/**
	 * Avatar size in dp, converted to pixels both for the default avatar and for each download;
	 * IMAGE_RADIUS is the radius passed along with it.
	 */
	private static final float IMAGEVIEW_WIDTH = 50;
	private static final float IMAGE_RADIUS = 1000;
	
	static class ViewHolder {
		TextView nameView, groupView, qualificationView;
		ImageView photoView;
	}

	public PatientDirectoryAdapter(Context context, List<ProviderList> provider) {
		ctx = context;
		providers = provider;
		mInflater = LayoutInflater.from(context);
		this.tmpList = new ArrayList<ProviderList>();
		this.tmpList.addAll(provider);
	}
	
	public int getCount() {
		return providers.size();
	}

	public Object getItem(int position) {
		return providers.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.custom_lv_item_provider_directory, null);
			holder.photoView = (ImageView) convertView.findViewById(R.id.custom_lv_item_provider_directory_photo);
			holder.nameView = (TextView) convertView.findViewById(R.id.custom_lv_item_provider_directory_name);
			holder.groupView = (TextView) convertView.findViewById(R.id.custom_lv_item_provider_directory_group);
			holder.qualificationView = (TextView) convertView.findViewById(R.id.custom_lv_item_provider_directory_qualification);
			
			Typeface typeface = FontFactory.getInstance().getFont(ctx, FontFactory.Fonts.HELVETICANEUE_REGULAR);
			holder.nameView.setTypeface(typeface);
			holder.groupView.setTypeface(typeface);
			holder.qualificationView.setTypeface(typeface);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The resource is decoded and rounded only once; later calls reuse the stored bitmap
		// instead of decoding per row.
		if(defaultAvatar == null)
		{
			defaultAvatar = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.default_avatar);
			defaultAvatar = XpCommonUtil.getRoundedCornerBitmap(defaultAvatar, (int) XpCommonUtil.convertDpToPixel(IMAGEVIEW_WIDTH, ctx), IMAGE_RADIUS);
		}

		ProviderList provider = providers.get(position);

		holder.nameView.setText(new StringBuilder().append(provider.getXpProviderFName()).append(" ").append(provider.getXpProviderLName()).toString());
		holder.groupView.setText(provider.getXpGroupName());
		holder.qualificationView.setText(provider.getXpQualificationAbbreviation());
		
		// A row layout without the photo view skips all image work.
		if(holder.photoView != null){
			// The default avatar and an empty tag are set first so a recycled row does not keep
			// the previous entry's picture or path, whether a new download starts or the entry has
			// no image.
			holder.photoView.setImageBitmap(defaultAvatar);
			holder.photoView.setTag("");
			if(!TextUtils.isEmpty(provider.getXpImagePath())){
				holder.photoView.setTag(provider.getXpImagePath());
				// A new task starts every time this row is bound, including rebinding while
				// scrolling; it gets the row's ImageView plus the same pixel size and radius used
				// for the default avatar.
				new DownloadProfilePicTask(ctx, provider.getXpImagePath(), 
						holder.photoView, (int) XpCommonUtil.convertDpToPixel(IMAGEVIEW_WIDTH, ctx), IMAGE_RADIUS, false).execute();
			}
		}

		return convertView;
	}

	/**
	 * Keeps only the entries where every keyword is a prefix of one of the
	 * camel-case parts of the name or qualification; an empty text restores all.
	 */
	public void filter(String charText) {

		// charText must not be null; after lowercasing and trimming, an empty text restores every
		// entry from tmpList, otherwise each whitespace-separated keyword is tested against the
		// name and qualification parts.
		charText = charText.toLowerCase(Locale.getDefault()).trim();
		providers.clear();
		if (charText.length() == 0) {
			providers.addAll(tmpList);
		} else {
			for (ProviderList provider : tmpList) {

				List<String> tempName = new ArrayList<String>();
				boolean isWordMatched = false;
				boolean isKeywordMatched = true;

				tempName.addAll(new ArrayList<String>(Arrays.asList(provider.getXpProviderFName().split("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])"))));
				tempName.addAll(new ArrayList<String>(Arrays.asList(provider.getXpProviderLName().split("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])"))));
				// The qualification is split like the names, so "MD" stays whole and "md" matches
				// it, while "PhD" becomes "Ph" and "D", so "ph" matches but "phd" does not.
				tempName.addAll(new ArrayList<String>(Arrays.asList(provider.getXpQualificationAbbreviation().split("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])"))));

				String[] keywords = charText.split("\\s+");
				for(String keyword : keywords)
				{
					for(String tempString : tempName)
					{
						// isWordMatched is reset before each part, so after the inner loop it is
						// true only if the break fired.
						isWordMatched = false;
						int textLength = keyword.length();
						if (tempString.length() >= textLength) {

							if (tempString.substring(0, textLength).toLowerCase(Locale.getDefault()).contains(keyword)) {
								isWordMatched = true;
								break;
							}

						}
					}

					// Every keyword must find some part: "ann md" keeps an Ann with qualification
					// MD and drops an Ann with qualification RN.
					if (!isWordMatched) {
						isKeywordMatched = false;
					}
				}

				if (isKeywordMatched) {
					providers.add(provider);
				}

			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Snapshots the currently visible list into tmpList; while a filter is active that is only the
	 * matching entries, and later filters can restore no more than those.
	 */
	public void updateDataSet() {
		tmpList.clear();
		tmpList.addAll(providers);
	}

}
