package com.altanor.carelink.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altanor.carelink.R;
import com.altanor.carelink.model.VoicemailList;
import com.altanor.carelink.util.FontFactory;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Plain list adapter for voicemails using the view-holder pattern; the list passed in is used
 * directly, not copied.
 */
public class VoicemailListAdapter extends BaseAdapter{

	Context context;
	ArrayList<VoicemailList> voicemailListArray;
	
	public VoicemailListAdapter(Context context,ArrayList<VoicemailList> voicemailList) {
		super();
		this.voicemailListArray= voicemailList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return voicemailListArray.size();
	}

	@Override
	public Object getItem(int position) {
		return voicemailListArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// reuse views
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            rowView = inflater.inflate(R.layout.custom_lv_item_voicemail, parent, false);
            // configure view holder
            ViewHolderVoicemail voicemailViewHolder = new ViewHolderVoicemail();
            voicemailViewHolder.ivVoicemailUnread = (ImageView) rowView.findViewById(R.id.ivVoicemailUnread);
            voicemailViewHolder.tvVoicemailFromNumber = (TextView) rowView.findViewById(R.id.tvVoicemailFromNumber);
            voicemailViewHolder.tvVoicemailDate = (TextView) rowView.findViewById(R.id.tvVoicemailDate);
            voicemailViewHolder.tvVoicemailTime = (TextView) rowView.findViewById(R.id.tvVoicemailTime);
            voicemailViewHolder.tvVoicemailTranscript = (TextView) rowView.findViewById(R.id.tvVoicemailTranscript);
            //Setting fonts
		    Typeface regular = FontFactory.getInstance().getFont(context, FontFactory.Fonts.HELVETICANEUE_REGULAR);
		    Typeface thin = FontFactory.getInstance().getFont(context, FontFactory.Fonts.HELVETICANEUE_THIN);
		    voicemailViewHolder.tvVoicemailFromNumber.setTypeface(regular);
		    voicemailViewHolder.tvVoicemailDate.setTypeface(regular);
		    voicemailViewHolder.tvVoicemailTime.setTypeface(regular);
		    voicemailViewHolder.tvVoicemailTranscript.setTypeface(thin);
            rowView.setTag(voicemailViewHolder);

        }

        //Fill data;
        ViewHolderVoicemail holder = (ViewHolderVoicemail) rowView.getTag();
        VoicemailList voicemailItem = voicemailListArray.get(position);
        holder.tvVoicemailFromNumber.setText("");
        holder.tvVoicemailDate.setText("");
        holder.tvVoicemailTime.setText("");
        String phoneRawString = voicemailItem.getXpCallingNumber();
        // The number is shown as 3-3-rest, e.g. "5551234567" becomes "555-123-4567". A non-empty
        // number shorter than six characters throws from substring.
        if(phoneRawString!=null && !phoneRawString.isEmpty()){

	        MessageFormat phoneMsgFmt = new MessageFormat("{0}-{1}-{2}");
	        String[] phoneNumArr = new String[]{phoneRawString.substring(0,3), phoneRawString.substring(3,6), phoneRawString.substring(6)};
	        holder.tvVoicemailFromNumber.setText(phoneMsgFmt.format(phoneNumArr));
        }
        String dateTime = voicemailItem.getXpDateTime();
        if(dateTime!=null && !dateTime.isEmpty()) {
			// Stored times are read as UTC in 24-hour kk form, e.g. "2021.03.14 24:00"; shown
			// values are in the device's zone.
			SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd kk:mm", Locale.getDefault());
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date date = null;
			try {
				date = format.parse(dateTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// An unparsable time leaves the date and time labels empty rather than showing a
			// fallback.
			if(date!=null){
				format = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
				holder.tvVoicemailDate.setText(format.format(date));

				format = new SimpleDateFormat("kk:mm", Locale.getDefault());
				holder.tvVoicemailTime.setText(format.format(date));
			}
        }
        
        // A read flag of "0" marks the voicemail unread and shows the dot; a null flag throws.
        if(voicemailItem.getXpIsRead().equalsIgnoreCase("0"))
        	holder.ivVoicemailUnread.setVisibility(View.VISIBLE);
        else
        	holder.ivVoicemailUnread.setVisibility(View.INVISIBLE);
        holder.tvVoicemailTranscript.setText(voicemailItem.getXpTranscription());
		
		return rowView;
	}

	private static class ViewHolderVoicemail {
        public ImageView ivVoicemailUnread;
        public TextView tvVoicemailFromNumber;
        public TextView tvVoicemailDate,tvVoicemailTime;
        public TextView tvVoicemailTranscript;
    }

}
