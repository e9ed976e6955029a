/*
 * Adapts a list of ChatEntity messages to a two-sided chat list. Entries whose action is "sent"
 * fill the right half of a row, every other entry fills the left half, and the unused half is
 * hidden. Each side shows the message with phone numbers turned into links, a timestamp, an
 * optional attachment thumbnail and an avatar. The static match and transform filters decide which
 * digit runs become links and which number each link carries. addCorvisaRoute or addPhoneRoute
 * then swaps each link for a span that asks for confirmation before calling, either through the
 * chat listener or through the plain tel: link.
 */
package com.altanor.carelink.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altanor.carelink.R;
import com.altanor.carelink.chat.ChatMainFragment;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.DownloadProfilePicTask;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkchatservice.models.ChatEntity;
import com.altanor.xpcommon.components.XpDialogInterface;
import com.altanor.xpcommon.util.XpCommonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.regex.Matcher;

public class ChatConversationAdapter extends BaseAdapter {

    private static final float IMAGE_RADIUS = 1000;
    private static final float IMAGEVIEW_WIDTH = 45;
    private static final float ATTACHMENT_IMAGEVIEW_WIDTH = 80;
    private static final float ATTACHMENT_IMAGEVIEW_HEIGHT = 150;
    /**
     * Accepts a match only when it holds exactly ten digits after an optional leading "+" or "+1";
     * assigned in the static block below.
     */
    private static final Linkify.MatchFilter phoneNumberMatchFilter;
    /**
     * Reduces a match to its digits and drops a leading "+" or "+1", so each link carries "tel:"
     * followed by bare digits.
     */
    private static final Linkify.TransformFilter phoneNumberTransformFilter;
    /**
     * An exact count rather than a lower bound: an eleventh digit makes the match filter turn the
     * match down again.
     */
    private static final int PHONE_NUMBER_MINIMUM_DIGITS = 10;

    private Context ctx;
    /**
     * Same object as ctx, kept as an Activity because the call spans pass it to
     * CommonUtil.showMessageOkCancel.
     */
    private Activity activity;
    private LayoutInflater mInflater;
    /**
     * Receives attachment taps and, for providers, the confirmed number to call.
     */
    private ChatMainFragment.ChatInterface listener;
    private List<ChatEntity> conversation;
    /**
     * defaultAvatar is built on the first bind; rightAvatar comes from the local user image file,
     * stays null while that file can't be opened, and is then tried again on each bind.
     */
    private Bitmap defaultAvatar, rightAvatar;
    /**
     * Picture of the other participant, used for every left-side row.
     */
    private String senderImageUrl;
    /**
     * Read once in the constructor; it decides which span class replaces phone links.
     */
    private boolean isProvider;

    public ChatConversationAdapter(Activity activity, List<ChatEntity> conversationList, String senderImage, ChatMainFragment.ChatInterface listener) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        ctx = activity;
        this.activity = activity;
        this.conversation = conversationList;
        this.senderImageUrl = senderImage;
        this.listener = listener;
        mInflater = LayoutInflater.from(ctx);
        isProvider = CommonUtil.isUserProvider(ctx);
    }

    @Override
    public int getCount() {
        return conversation.size();
    }

    @Override
    public Object getItem(int position) {
        return conversation.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView leftTimestampView;
        TextView leftMessageView;
        ImageView leftPhotoView;
        ImageView leftAttachmentView;
        TextView rightTimestampView;
        TextView rightMessageView;
        ImageView rightPhotoView;
        ImageView rightAttachmentView;
        RelativeLayout leftLayoutView;
        RelativeLayout rightLayoutView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // When convertView is not null, we can reuse it directly, there is no need to re-inflate it.
        // We only inflate a new View when the convertView supplied by ListView is null.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.custom_lv_item_chat_main, null);

            holder.leftLayoutView = (RelativeLayout) convertView.findViewById(R.id.custom_lv_item_chat_main_left_layout);
            holder.leftTimestampView = (TextView) convertView.findViewById(R.id.custom_lv_item_chat_main_left_timestamp);
            holder.leftMessageView = (TextView) convertView.findViewById(R.id.custom_lv_item_chat_main_left_message);
            holder.leftPhotoView = (ImageView) convertView.findViewById(R.id.custom_lv_item_chat_main_left_pic);
            holder.leftAttachmentView = (ImageView) convertView.findViewById(R.id.custom_lv_item_chat_main_left_attachment);

            holder.rightLayoutView = (RelativeLayout) convertView.findViewById(R.id.custom_lv_item_chat_main_right_layout);
            holder.rightTimestampView = (TextView) convertView.findViewById(R.id.custom_lv_item_chat_main_right_timestamp);
            holder.rightMessageView = (TextView) convertView.findViewById(R.id.custom_lv_item_chat_main_right_message);
            holder.rightPhotoView = (ImageView) convertView.findViewById(R.id.custom_lv_item_chat_main_right_pic);
            holder.rightAttachmentView = (ImageView) convertView.findViewById(R.id.custom_lv_item_chat_main_right_attachment);

            // Fonts are applied only when a row is inflated, because a recycled row keeps its
            // typefaces.
            Typeface regularFont = FontFactory.getInstance().getFont(ctx, FontFactory.Fonts.HELVETICANEUE_REGULAR);
            Typeface lightFont = FontFactory.getInstance().getFont(ctx, FontFactory.Fonts.HELVETICANEUE_LIGHT);

            holder.leftTimestampView.setTypeface(regularFont);
            holder.leftMessageView.setTypeface(lightFont);
            holder.rightTimestampView.setTypeface(regularFont);
            holder.rightMessageView.setTypeface(lightFont);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChatEntity entity = conversation.get(position);

        if(defaultAvatar == null){
            defaultAvatar = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.default_avatar);
            defaultAvatar = XpCommonUtil.getRoundedCornerBitmap(defaultAvatar, IMAGE_RADIUS);
        }

        if(rightAvatar == null) {
            // The preference names a file in the app's private storage, which is opened with
            // openFileInput; an empty value skips loading, so sent rows show the default avatar.
            String imagePath = SharedPreferenceUtil.getStringPref(ctx, "local_user_image_path");
            if (!imagePath.isEmpty()) {
                FileInputStream catchFile = null;
                try {
                    catchFile = ctx.openFileInput(imagePath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // A missing file leaves catchFile null, so rightAvatar stays null and loading is
                // retried on the next bind.
                if(catchFile != null) {
                    rightAvatar = BitmapFactory.decodeStream(catchFile);
                    rightAvatar = XpCommonUtil.getRoundedCornerBitmap(rightAvatar, IMAGE_RADIUS);
                }
            }
        }

        // Only the exact action "sent" goes to the right side; any other value, including a
        // different case, is shown as received.
        if(entity.getXpAction().equals("sent")) {
            holder.leftLayoutView.setVisibility(View.GONE);
            // Clearing the hidden side's images stops a recycled row from holding bitmaps left
            // over from a message on the other side.
            holder.leftAttachmentView.setImageDrawable(null);

            holder.rightMessageView.setText(entity.getXpMessage());
            // setText above drops the spans of the row's previous message, then Linkify adds tel:
            // links for the numbers the match filter accepts; the route call has to come after
            // this because it replaces the spans Linkify just created.
            Linkify.addLinks(holder.rightMessageView, Patterns.PHONE, new String("tel:"), phoneNumberMatchFilter, phoneNumberTransformFilter);
            if (isProvider) addCorvisaRoute(holder.rightMessageView);
            else addPhoneRoute(holder.rightMessageView);
            holder.rightTimestampView.setText(entity.getXpFormattedTimestamp());

            // bitmap stays null unless the attachment file exists and decodes, and it is always
            // set on the view below, so a recycled row doesn't keep the previous message's image.
            Bitmap bitmap = null;
            final String path;
            if(!TextUtils.isEmpty(entity.getXpAttachment())) {
                try {
                    // path is final so that the click listener can capture it and pass it to
                    // onAttachmentClick.
                    path = entity.getXpAttachment();
                    File file = new File(entity.getXpAttachment());
                    if (file.exists()) {
                        // The target size is the 80 by 150 dp attachment box converted to pixels.
                        bitmap = XpCommonUtil.decryptDecodeWithSampling(file, XpCommonUtil.convertDpToPixel(ATTACHMENT_IMAGEVIEW_WIDTH, ctx), XpCommonUtil.convertDpToPixel(ATTACHMENT_IMAGEVIEW_HEIGHT, ctx));
                        holder.rightAttachmentView.setVisibility(View.VISIBLE);
                        holder.rightAttachmentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onAttachmentClick(path);
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                holder.rightAttachmentView.setVisibility(View.GONE);
            }

            holder.rightAttachmentView.setImageBitmap(bitmap);

            // Falls back to the default avatar until the local user image has loaded.
            if(rightAvatar == null)
                holder.rightPhotoView.setImageBitmap(defaultAvatar);
            else
                holder.rightPhotoView.setImageBitmap(rightAvatar);
            holder.rightLayoutView.setVisibility(View.VISIBLE);
        } else {
            holder.rightLayoutView.setVisibility(View.GONE);
            holder.rightAttachmentView.setImageDrawable(null);
            holder.rightPhotoView.setImageDrawable(null);

            holder.leftMessageView.setText(entity.getXpMessage());
            Linkify.addLinks(holder.leftMessageView, Patterns.PHONE, new String("tel:"), phoneNumberMatchFilter, phoneNumberTransformFilter);
            if (isProvider) addCorvisaRoute(holder.leftMessageView);
            else addPhoneRoute(holder.leftMessageView);
            holder.leftTimestampView.setText(entity.getXpFormattedTimestamp());

            // The received side repeats the sent side's attachment handling with its own views.
            Bitmap bitmap = null;
            final String path;
            if(!TextUtils.isEmpty(entity.getXpAttachment())) {
                try {
                    path = entity.getXpAttachment();
                    File file = new File(entity.getXpAttachment());
                    if (file.exists()) {
                        bitmap = XpCommonUtil.decryptDecodeWithSampling(file, XpCommonUtil.convertDpToPixel(ATTACHMENT_IMAGEVIEW_WIDTH, ctx), XpCommonUtil.convertDpToPixel(ATTACHMENT_IMAGEVIEW_HEIGHT, ctx));
                        holder.leftAttachmentView.setVisibility(View.VISIBLE);
                        holder.leftAttachmentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onAttachmentClick(path);
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                holder.leftAttachmentView.setVisibility(View.GONE);
            }

            holder.leftAttachmentView.setImageBitmap(bitmap);

            Log.d("TAG", "senderImageUrl :" + senderImageUrl);
            if(!TextUtils.isEmpty(senderImageUrl)) {
                // The tag records the URL last requested for this view, so a recycled row that
                // already asked for the sender's picture starts no second download.
                if(holder.leftPhotoView.getTag() == null || !holder.leftPhotoView.getTag().equals(senderImageUrl)) {
                    holder.leftPhotoView.setTag(senderImageUrl);
                    new DownloadProfilePicTask(ctx, senderImageUrl, holder.leftPhotoView, (int) XpCommonUtil.convertDpToPixel(IMAGEVIEW_WIDTH, ctx), IMAGE_RADIUS, false).execute();
                }
            } else {
                // With no sender image URL the rounded default avatar is shown.
                holder.leftPhotoView.setImageBitmap(defaultAvatar);
            }
            holder.leftLayoutView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Replaces each URLSpan in the text with an XpCorvisaURLSpan over the same range, so tapping a
     * number asks for confirmation and passes it to the listener's onCall instead of opening the
     * tel: link directly. Text that isn't a SpannableString is left as it is.
     */
    private void addCorvisaRoute(TextView tv) {
        if (!(tv.getText() instanceof SpannableString)) return;
        SpannableString current = (SpannableString)tv.getText();
        URLSpan[] spans = current.getSpans(0, current.length(), URLSpan.class);

        for (URLSpan span : spans) {
            // Start and end are read before removal, since a removed span no longer reports its
            // range.
            int start = current.getSpanStart(span);
            int end = current.getSpanEnd(span);
            current.removeSpan(span);
            current.setSpan(new XpCorvisaURLSpan(span.getURL(), activity, listener), start, end, 0);
        }
    }

    /**
     * Does the same replacement as addCorvisaRoute but with XpPhoneURLSpan, whose confirmed tap
     * falls through to the standard URLSpan behaviour.
     */
    private void addPhoneRoute(TextView tv) {
        if (!(tv.getText() instanceof SpannableString)) return;
        SpannableString current = (SpannableString)tv.getText();
        URLSpan[] spans = current.getSpans(0, current.length(), URLSpan.class);

        for (URLSpan span : spans) {
            int start = current.getSpanStart(span);
            int end = current.getSpanEnd(span);
            current.removeSpan(span);
            current.setSpan(new XpPhoneURLSpan(span.getURL(), activity), start, end, 0);
        }
    }

    static {

        phoneNumberMatchFilter = new Linkify.MatchFilter() {
            // Counts the digits of the match and accepts only when the final count is exactly ten:
            // "(555) 123-4567" gives 10 and is linked, "+1 555 123 4567" skips "+1" and also gives
            // 10, while "15551234567" gives 11 and is turned down.
            public final boolean acceptMatch(CharSequence s, int start, int end) {
                int curPhoneDigitsToCount;
                int digitIndex;
                char digit;
                boolean isPhoneNumber = false;
                curPhoneDigitsToCount = 0;
                // Skips "+" or "+1" at the start of the match, so "+15551234567" counts ten digits.
                if (end - start > 2 && s.charAt(start) == '+') {
                    start++;
                    // A character after "+" is sure to exist here because the match is longer than
                    // two characters.
                    if (s.charAt(start) == '1') start++;
                }
                for (digitIndex = start; digitIndex < end; digitIndex++) {
                    digit = s.charAt(digitIndex);
                    if (Character.isDigit(digit)) {
                        curPhoneDigitsToCount++;
                        // Recomputed at every digit, so only the final count decides the result.
                        isPhoneNumber = curPhoneDigitsToCount == PHONE_NUMBER_MINIMUM_DIGITS;
                    }
                }
                return isPhoneNumber;
            }
        };

        phoneNumberTransformFilter = new Linkify.TransformFilter() {
            // Keeps only the digits of the matched text after the same "+" or "+1" skip: "+1 (555)
            // 123-4567" becomes "5551234567", which Linkify joins to the "tel:" prefix.
            public final String transformUrl(Matcher match, String url) {
                StringBuilder stringBuilder = new StringBuilder();
                String matchingRegion = match.group();
                int startValue = 0;
                int endValue = matchingRegion.length();

                // charAt(1) exists because the length is above 2.
                if (endValue > 2 && matchingRegion.charAt(0) == '+') {
                    startValue++;
                    if (matchingRegion.charAt(1) == '1') startValue++;
                }

                for (int i = startValue; i < endValue; i++) {
                    char character = matchingRegion.charAt(i);
                    if (Character.isDigit(character)) {
                        stringBuilder.append(character);
                    }
                }

                return stringBuilder.toString();
            }
        };
    }

    /**
     * Link span used for providers: a tap shows an OK/Cancel dialog with the formatted number and,
     * on Call, passes the bare number to listener.onCall.
     */
    static class XpCorvisaURLSpan extends URLSpan {

        ChatMainFragment.ChatInterface listener;
        String number;
        private Activity activity;

        public XpCorvisaURLSpan(String url, Activity activity, ChatMainFragment.ChatInterface listener) {
            super(url);
            this.activity = activity;
            this.listener = listener;
            // Stripping "tel:" leaves the digits produced by the transform filter, so
            // "tel:5551234567" gives "5551234567".
            number = url.replace("tel:", "");
        }

        @Override
        public void onClick(final View widget) {
            try {
                Log.d(getClass().getSimpleName(), "XpCorvisaURLSpan - Got here! " + number);
                String formattedNumber = "";
                // Formats for display only: more than six digits become 3-3-rest ("5551234567" to
                // "555-123-4567"), four to six digits become 3-rest ("55512" to "555-12"), and
                // three or fewer leave the string empty.
                if (number.length() > 6)
                    formattedNumber = String.format(
                            "%s-%s-%s",
                            number.substring(0, 3),
                            number.substring(3, 6),
                            number.substring(6, number.length())
                    );
                else if (number.length() > 3)
                    formattedNumber = String.format(
                            "%s-%s",
                            number.substring(0, 3),
                            number.substring(3, number.length())
                    );
                String msg = "Do you want to make a call to: " + formattedNumber;
                CommonUtil.showMessageOkCancel(
                        activity,
                        msg,
                        new XpDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(XpDialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The unformatted number is passed on, not the display string.
                                listener.onCall(number);
                            }
                        },
                        "Call",
                        "Cancel"
                );
            } catch (Exception e) {
                // Any exception while building or showing the dialog is printed and the tap does
                // nothing further.
                e.printStackTrace();
            }
        }
    }

    /**
     * Link span used for non-providers: the same confirmation dialog, but Call runs URLSpan's own
     * onClick on the tel: URL.
     */
    static class XpPhoneURLSpan extends URLSpan {

        private Activity activity;
        private String number;

        public XpPhoneURLSpan(String url, Activity activity) {
            super(url);
            this.activity = activity;
            number = url.replace("tel:", "");
        }

        @Override
        public void onClick(final View widget) {
            try {
                Log.d(getClass().getSimpleName(), "XpPhoneURLSpan - Got here!" + number);
                String formattedNumber = "";
                if (number.length() > 6)
                    formattedNumber = String.format(
                            "%s-%s-%s",
                            number.substring(0, 3),
                            number.substring(3, 6),
                            number.substring(6, number.length())
                    );
                else if (number.length() > 3)
                    formattedNumber = String.format(
                            "%s-%s",
                            number.substring(0, 3),
                            number.substring(3, number.length())
                    );
                String msg = "Do you want to make a call to: " + formattedNumber;
                CommonUtil.showMessageOkCancel(
                        activity,
                        msg,
                        new XpDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(XpDialogInterface dialog, int which) {
                                dialog.dismiss();
                                callPhone(widget);
                            }
                        },
                        "Call",
                        "Cancel"
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Gives the dialog callback a way into URLSpan's onClick, which starts a view intent for
         * the tel: URL using the tapped widget's context.
         */
        final void callPhone(final View widget){
            // Calls the original implementation
            super.onClick(widget);
        }

    }
}
