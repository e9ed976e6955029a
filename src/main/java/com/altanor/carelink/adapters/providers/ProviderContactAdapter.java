/*
 * Backs a single-choice list of PatientList entries shown as checkable name rows. The caller's
 * list is used and changed in place, tmpList keeps the full set for filter() to rebuild from, and
 * the checked row is tracked by the patient's user id in mCheckedId so the check mark stays with
 * its entry across filtering. handleOnChecked and clearChecked change that id and redraw the rows.
 */
package com.altanor.carelink.adapters.providers;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.altanor.carelink.R;
import com.altanor.carelink.model.patients.PatientList;
import com.altanor.carelink.util.FontFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ProviderContactAdapter extends BaseAdapter {

	private Context ctx;
	private List<PatientList> patients, tmpList;
	private LayoutInflater mInflater;
	/**
	 * Last entry picked through handleOnChecked; clearChecked does not reset it.
	 */
	private PatientList selectedPatient;
	private String mCheckedId;

	static class ViewHolder {
		CheckedTextView nameView;
	}

	/**
	 * checkedId preselects the row whose user id equals it; null or empty preselects none.
	 */
	public ProviderContactAdapter(Context context, List<PatientList> patient, String checkedId) {
		ctx = context;
		patients = patient;
		mInflater = LayoutInflater.from(context);
		this.tmpList = new ArrayList<PatientList>();
		this.tmpList.addAll(patient);
		this.mCheckedId = checkedId;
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
			convertView = mInflater.inflate(R.layout.custom_lv_item_add_contact, null);

			holder.nameView = (CheckedTextView) convertView.findViewById(R.id.custom_lv_item_add_contact_name);

			Typeface typeface = FontFactory.getInstance().getFont(ctx, FontFactory.Fonts.HELVETICANEUE_LIGHT);
			holder.nameView.setTypeface(typeface);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PatientList patient = patients.get(position);

		holder.nameView.setText(new StringBuilder().append(patient.getXpPatientFName()).append(" ").append(patient.getXpPatientLName()).toString());
		
		// The check state is set on every bind because a recycled row keeps the state of the entry
		// it showed before.
		if(!TextUtils.isEmpty(mCheckedId) && mCheckedId.equals(patient.getXpUserId()))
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
	 * camel-case parts of the name; an empty text restores all.
	 */
	public void filter(String charText) {

		// Only first and last names are searched here; with "ann lee" both keywords must prefix
		// some name part, and an empty or all-space text restores every entry from tmpList.
		charText = charText.toLowerCase(Locale.getDefault()).trim();
		patients.clear();
		if (charText.length() == 0) {
			patients.addAll(tmpList);
		} else {
			for (PatientList patient : tmpList) {

				List<String> tempName = new ArrayList<String>();
				boolean isWordMatched = false;
				boolean isKeywordMatched = true;

				// "MaryAnn" splits into "Mary" and "Ann", so "ann" finds it even though the name
				// does not start with it.
				tempName.addAll(new ArrayList<String>(Arrays.asList(patient.getXpPatientFName().split("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])"))));
				tempName.addAll(new ArrayList<String>(Arrays.asList(patient.getXpPatientLName().split("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])"))));

				String[] keywords = charText.split("\\s+");
				for(String keyword : keywords)
				{
					for(String tempString : tempName)
					{
						// A part matches when its first keyword.length() characters, lowercased,
						// equal the keyword; parts shorter than the keyword are skipped.
						isWordMatched = false;
						int textLength = keyword.length();
						if (tempString.length() >= textLength) {

							if (tempString.substring(0, textLength).toLowerCase(Locale.getDefault()).contains(keyword)) {
								isWordMatched = true;
								break;
							}

						}
					}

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

	public void handleOnChecked(int position)
	{
		// The position refers to the current, possibly filtered, list.
		PatientList tmp = patients.get(position);
		if(tmp != null)
		{
			mCheckedId = tmp.getXpUserId();
			selectedPatient = tmp;
		}
		notifyDataSetChanged();
	}

	public void clearChecked()
	{
		mCheckedId = "";
		notifyDataSetChanged();
	}

	/**
	 * Replaces the snapshot with whatever the visible list holds now, so it belongs after the
	 * caller has changed the list and before any filter is applied.
	 */
	public void updateDataSet() {
		tmpList.clear();
		tmpList.addAll(patients);
	}
	
	public PatientList getSelectedPatient(){
		return selectedPatient;
	}

}
