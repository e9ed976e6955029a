/*
 * Feeds a swipeable message list: it binds each message's name, subject, body, date, time, unread
 * and attachment icons to a row, and it filters the rows by a typed query. The list passed to the
 * constructor is kept by reference as the displayed list. A separate copy holds the full set that
 * filter searches and uses to refill the displayed list, and updateDataSet refreshes that copy.
 * For sent and draft lists the constructor builds a map from user id to full name, which
 * fillValues uses to show the recipient. Each row's delete button carries its position as a tag
 * and shares one click listener.
 */
package com.altanor.carelink.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.altanor.carelink.R;
import com.altanor.carelink.dao.PatientListDAO;
import com.altanor.carelink.dao.ProviderListDAO;
import com.altanor.carelink.model.MessageList;
import com.altanor.carelink.model.patients.PatientList;
import com.altanor.carelink.model.providers.ProviderList;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MessageAdapter extends BaseSwipeAdapter {

	static class ViewHolder {
		ImageView unreadView;
		ImageView attachmentView;
		TextView nameView;
		TextView timeView;
		TextView subjectView;
		TextView dateView;
		TextView messageView;
	}
	private OnClickListener mListener;
	private List<MessageList> messages;
	/**
	 * Full unfiltered snapshot that filter searches and copies back from, so filtered-out messages
	 * are not lost.
	 */
	private List<MessageList> tmpList;
	/**
	 * Built only for non-INBOX types, and only fillValues reads it, on the non-INBOX path; for
	 * INBOX it stays null.
	 */
	private HashMap<String, String> users;
	private LayoutInflater mInflater;
	private MessageType messageType;
	private boolean isProvider;
	private Context ctx;

	public MessageAdapter(final Context context, List<MessageList> message, MessageType type, OnClickListener listener) {
		this(context, message, type);
		// With the three-argument constructor this stays null, so delete buttons get no click
		// handler.
		mListener = listener;
	}

	public MessageAdapter(final Context context, List<MessageList> message, MessageType type) {
		this.ctx = context;
		// Held by reference, not copied, so filter clears and refills the caller's own list.
		messages = message;
		mInflater = LayoutInflater.from(context);
		tmpList = new ArrayList<MessageList>();
		tmpList.addAll(message);

		this.messageType = type;
		if (type != MessageType.INBOX) {
			users = new HashMap<String, String>();
			// Providers get a map of their patients and other users a map of their providers, so a
			// recipient id resolves to the other party's name.
			if (CommonUtil.isUserProvider(context)) {
				isProvider = true;
				PatientListDAO pdao = new PatientListDAO(context);
				List<PatientList> patients = pdao.readAllWithOrder(
						"xpPatientFName",
						"COLLATE NOCASE ASC");
				// A null result leaves the map empty, so every recipient lookup then returns null
				// and the row shows "To : null".
				if (patients != null)
					for (PatientList p : patients)
						users.put(p.getXpUserId(),
								p.getXpPatientFName() + " " + p.getXpPatientLName());
			} else {
				isProvider = false;
				ProviderListDAO pdao = new ProviderListDAO(context);
				List<ProviderList> providers = pdao.readAllWithOrder(
						"xpProviderFName",
						"COLLATE NOCASE ASC");
				if (providers != null)
					for (ProviderList p : providers)
						users.put(p.getXpUserId(),
								p.getXpProviderFName() + " " + p.getXpProviderLName());
			}
		}
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever filter reorders or drops rows.
		return position;
	}

	// filter the items
	public void filter(String charText) {
		// Trimming before the length check means a whitespace-only query restores the full list.
		charText = charText.toLowerCase(Locale.getDefault()).trim();
		// Open swipe rows are closed before their underlying items are replaced.
		closeAll();
		messages.clear();
		if (charText.length() == 0) {
			messages.addAll(tmpList);
		} else {

			for (MessageList message : tmpList) {

				List<String> words = new ArrayList<String>();
				boolean isWordMatched = false;
				boolean isKeywordMatched = true;
				// Splits only at camel-case boundaries: "JohnSmith" gives "John" and "Smith",
				// "HTMLParser" gives "HTML" and "Parser". Spaces do not split, so a subject like
				// "Lab results" stays one word and only its start can match.
				words.addAll(new ArrayList<String>(Arrays.asList(message
						.getXpSenderFName()
						.split("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])"))));
				words.addAll(new ArrayList<String>(Arrays.asList(message
						.getXpSenderLName()
						.split("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])"))));
				words.addAll(new ArrayList<String>(Arrays.asList(message
						.getXpMessageSubject()
						.split("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])"))));

				// add the displayed date and time as searchable words
				Calendar cal = Calendar.getInstance();
				SimpleDateFormat sdfDateTime = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.US), sdfDate = new SimpleDateFormat("MM.dd.yy", Locale.US), sdfTime = new SimpleDateFormat("HH:mm", Locale.US);
				// The stored time is read as UTC, but sdfDate and sdfTime use the device zone, so
				// the searchable words match what the row shows.
				sdfDateTime.setTimeZone(TimeZone.getTimeZone("UTC"));
				try {
					cal.setTime(sdfDateTime.parse(message.getXpMessageDateTime()));
				} catch (ParseException e) {
					// On a parse failure the epoch is used, so the message still gets date and
					// time words and stays in the loop.
					cal.setTimeInMillis(0);
					e.printStackTrace();
				}
				words.add(sdfDate.format(cal.getTime()));
				words.add(sdfTime.format(cal.getTime()));

				// every keyword must prefix-match at least one word
				String[] keywords = charText.split("\\s+");
				for (String keyword : keywords) {

					for (String tmp : words) {
						isWordMatched = false;
						int textLength = keyword.length();
						// This is a case-insensitive prefix test: keyword "smi" against "Smith"
						// compares "Smi" lowercased to "smi" and matches. A keyword longer than
						// the word never matches it.
						if (tmp.length() >= textLength
								&& tmp.substring(0, textLength)
										.toLowerCase(Locale.getDefault())
										.contains(keyword)) {
							isWordMatched = true;
							break;
						}
					}

					// Keywords are ANDed: "jo sm" keeps a JohnSmith message, but "jo xy" drops it
					// because "xy" prefixes no word.
					if (!isWordMatched)
						isKeywordMatched = false;
				}

				if (isKeywordMatched)
					messages.add(message);
			}
		}
		// Rows are redrawn only after the whole list has been rebuilt.
		notifyDataSetChanged();
	}

	/**
	 * Call this after changing the displayed list with no filter active. If it is called while
	 * filtered, the snapshot shrinks to the filtered subset and later searches cannot bring the
	 * rest back.
	 */
	public void updateDataSet() {
		tmpList.clear();
		tmpList.addAll(messages);
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		View v = mInflater.inflate(R.layout.custom_lv_item_message, null);

		return v;
	}

	@Override
	public void fillValues(final int position, View convertView) {
		ImageView unreadView = (ImageView) convertView.findViewById(R.id.custom_lv_item_message_unread);
		ImageView attachmentView = (ImageView) convertView.findViewById(R.id.custom_lv_item_message_attachment);
		TextView nameView = (TextView) convertView.findViewById(R.id.custom_lv_item_message_name);
		TextView timeView = (TextView) convertView.findViewById(R.id.custom_lv_item_message_time);
		TextView subjectView = (TextView) convertView.findViewById(R.id.custom_lv_item_message_subject);
		TextView dateView = (TextView) convertView.findViewById(R.id.custom_lv_item_message_date);
		TextView messageView = (TextView) convertView.findViewById(R.id.custom_lv_item_message_text);
		TextView deleteLabelView = (TextView) convertView.findViewById(R.id.custom_lv_item_message_label_delete);
		Button deleteView = (Button) convertView.findViewById(R.id.custom_lv_item_message_delete);

		Typeface regular = FontFactory.getInstance().getFont(ctx, FontFactory.Fonts.HELVETICANEUE_REGULAR);
		Typeface thin = FontFactory.getInstance().getFont(ctx, FontFactory.Fonts.HELVETICANEUE_THIN);
		nameView.setTypeface(regular);
		timeView.setTypeface(regular);
		subjectView.setTypeface(regular);
		dateView.setTypeface(regular);
		messageView.setTypeface(thin);
		deleteLabelView.setTypeface(thin);
		deleteView.setTypeface(regular);

		// For SENT and DRAFT rows, the recipient-id field is looked up as a single key in the
		// users map.
		MessageList message = messages.get(position);

		// inbox message type
		if (messageType == MessageType.INBOX)
			nameView.setText(message.getXpSenderFName() + " " + message.getXpSenderLName());
		else
			nameView.setText("To : " + users.get(message.getXpRecipientIds()));

		subjectView.setText(CommonUtil.UNESCAPE_MESSAGE.translate(message.getXpMessageSubject()));
		messageView.setText(CommonUtil.UNESCAPE_MESSAGE.translate(message.getXpMessage()));

		// if inbox then, show the unread indicator for unread items
		if (messageType == MessageType.INBOX) {
			// "0" marks unread, and only INBOX rows can show the unread dot.
			if ("0".equals(message.getXpIsRead().trim()))
				unreadView.setVisibility(View.VISIBLE);
			else
				unreadView.setVisibility(View.INVISIBLE);
		} else
			unreadView.setVisibility(View.INVISIBLE);

		// if attachment is not empty then, show attachment icon
		if (!TextUtils.isEmpty(message.getXpAttachment()))
			attachmentView.setVisibility(View.VISIBLE);
		else
			attachmentView.setVisibility(View.INVISIBLE);

		// update message date/time
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US), sdfDate = new SimpleDateFormat("MM.dd.yy", Locale.US), sdfTime = new SimpleDateFormat("HH:mm", Locale.US);
		// Same UTC parsing and device-zone formatting that filter uses for its searchable date and
		// time words.
		sdfDateTime.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			cal.setTime(sdfDateTime.parse(message.getXpMessageDateTime()));
		} catch (ParseException e) {
			cal.setTimeInMillis(0);
			e.printStackTrace();
		}
		dateView.setText(sdfDate.format(cal.getTime()));
		timeView.setText(sdfTime.format(cal.getTime()));

		final int f_position = position;
		// The listener reads this tag to know which row's message to delete.
		deleteView.setTag(f_position);
		deleteView.setOnClickListener(mListener);

	}

	/**
	 * INBOX rows show the sender and the unread state, while SENT and DRAFT rows show the
	 * recipient's name.
	 */
	public static enum MessageType {
		INBOX, SENT, DRAFT
	}
}
