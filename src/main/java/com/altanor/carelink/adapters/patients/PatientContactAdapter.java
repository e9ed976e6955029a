/*
 * Backs a single-choice list of ProviderList entries, each shown as a checkable name row. The
 * adapter works directly on the list the caller passes in, while tmpList holds a separate copy of
 * every entry for filter() to rebuild the visible list from. The checked row is tracked by user id
 * in mCheckedId rather than by position, so the mark stays with its entry when filtering removes
 * rows. handleOnChecked and clearChecked change that id and redraw the rows.
 */
package com.altanor.carelink.adapters.patients;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.altanor.carelink.R;
import com.altanor.carelink.model.providers.ProviderList;
import com.altanor.carelink.util.FontFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PatientContactAdapter extends BaseAdapter {

	private Context ctx;
	/**
	 * providers is the caller's own list object, so the caller sees filter clear and refill it;
	 * tmpList is the full set that filter restores from.
	 */
	private List<ProviderList> providers, tmpList;
	private LayoutInflater mInflater;
	private ProviderList selectedProvider;
	/**
	 * User id of the checked entry; null or empty means no row is checked.
	 */
	private String mCheckedId;
	

	static class ViewHolder {
		CheckedTextView nameView;
	}

	public PatientContactAdapter(Context context, List<ProviderList> provider, String checkedId) {
		ctx = context;
		providers = provider;
		mInflater = LayoutInflater.from(context);
		this.tmpList = new ArrayList<ProviderList>();
		this.tmpList.addAll(provider);
		this.mCheckedId = checkedId;
	}

	public int getCount() {
		return providers.size();
	}

	public Object getItem(int position) {
		return providers.get(position);
	}

	public long getItemId(int position) {
		// Positions double as ids, so the same id refers to a different entry after filter changes
		// the list.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// The font is set only when a row is first inflated; recycled rows keep it and just take
		// their holder from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.custom_lv_item_add_contact, null);

			holder.nameView = (android.widget.CheckedTextView) convertView.findViewById(R.id.custom_lv_item_add_contact_name);

			Typeface typeface = FontFactory.getInstance().getFont(ctx, FontFactory.Fonts.HELVETICANEUE_LIGHT);
			holder.nameView.setTypeface(typeface);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ProviderList provider = providers.get(position);

		holder.nameView.setText(new StringBuilder().append(provider.getXpProviderFName()).append(" ").append(provider.getXpProviderLName()).toString());


		// Both branches must set the check state, because a recycled row still carries the state
		// of the entry it last showed.
		if(!TextUtils.isEmpty(mCheckedId) && mCheckedId.equals(provider.getXpUserId()))
		{
			holder.nameView.setChecked(true);
		}
		else
		{
			holder.nameView.setChecked(false);
		}

		return convertView;
	}

	/**
	 * Keeps only the entries where every keyword is a prefix of one of the
	 * camel-case parts of the name or qualification; an empty text restores all.
	 */
	public void filter(String charText) {

		// charText must not be null. Keywords come from splitting the trimmed text on whitespace,
		// so "  mc don " gives "mc" and "don".
		charText = charText.toLowerCase(Locale.getDefault()).trim();
		providers.clear();
		if (charText.length() == 0) {
			providers.addAll(tmpList);
		} else {
			for (ProviderList provider : tmpList) {

				List<String> tempName = new ArrayList<String>();
				boolean isWordMatched = false;
				boolean isKeywordMatched = true;

				// The split breaks at each lower-to-upper change and before the last capital of a
				// run that is followed by lowercase, so "McDonald" gives "Mc" and "Donald", and
				// "XMLParser" gives "XML" and "Parser"; each getter must return non-null text.
				tempName.addAll(new ArrayList<String>(Arrays.asList(provider.getXpProviderFName().split("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])"))));
				tempName.addAll(new ArrayList<String>(Arrays.asList(provider.getXpProviderLName().split("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])"))));
				tempName.addAll(new ArrayList<String>(Arrays.asList(provider.getXpQualificationAbbreviation().split("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])"))));

				String[] keywords = charText.split("\\s+");
				for(String keyword : keywords)
				{
					for(String tempString : tempName)
					{
						// Comparing the part's first keyword.length() characters, lowercased, with
						// the lowercase keyword is a case-insensitive prefix test: "don" matches
						// "Donald" but not "Mc", and a part shorter than the keyword never
						// matches.
						isWordMatched = false;
						int textLength = keyword.length();
						if (tempString.length() >= textLength) {

							if (tempString.substring(0, textLength).toLowerCase(Locale.getDefault()).contains(keyword)) {
								isWordMatched = true;
								break;
							}

						}
					}

					// One keyword with no matching part rules the entry out, so "mc don" keeps
					// McDonald while "mc smith" drops it.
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
	 * Stores the id, which drives the check marks in getView, and the entry for
	 * getSelectedProvider, then redraws; the position must be valid in the current, possibly
	 * filtered, list.
	 */
	public void handleOnChecked(int position)
	{
		ProviderList tmp = providers.get(position);
		if(tmp != null)
		{
			mCheckedId = tmp.getXpUserId();
			selectedProvider = tmp;
		}
		notifyDataSetChanged();
	}

	public void clearChecked()
	{
		// An empty id checks no row; selectedProvider is left as it was, so getSelectedProvider
		// still returns the last picked entry.
		mCheckedId = "";
		notifyDataSetChanged();
	}

	/**
	 * Copies the list as it stands now into tmpList; if a filter is active, the snapshot holds
	 * only the matching rows and an empty filter later restores only those.
	 */
	public void updateDataSet() {
		tmpList.clear();
		tmpList.addAll(providers);
	}
	
	public ProviderList getSelectedProvider(){
		return selectedProvider;
	}

}
