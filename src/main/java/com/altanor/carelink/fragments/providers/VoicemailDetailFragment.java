/*
 * Shows one stored voicemail and plays its audio. The voicemail is looked up by the id in the
 * fragment arguments, and the screen shows its transcript with keywords highlighted, the caller
 * number, date and time, the MRN and an optional extra patient note. onCreateView reads the record
 * from VoiceMailListDAO, fills the views, wires the listeners and starts DownloadVoicemailTask,
 * whose onPostExecute builds the MediaPlayer and the play and seek controls. UpdatePlayerTime then
 * moves the seek bar every 100 ms while isPlaying is set. The mark-as-read, save-note and
 * outbound-call requests all answer through this fragment's IServiceEvents callbacks, which branch
 * on the method name. One GetSetExtraNote holder feeds both the note editor form and the read-only
 * summary.
 */
package com.altanor.carelink.fragments.providers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.R;
import com.altanor.carelink.adapters.DialerListAdapter;
import com.altanor.carelink.dao.ProvidersHospitalsDAO;
import com.altanor.carelink.dao.VoiceMailListDAO;
import com.altanor.carelink.model.VoicemailList;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.chat.request.OutboundCallingRequest;
import com.altanor.carelinkservices.chat.request.OutboundCallingRequestNotRecorded;
import com.altanor.carelinkservices.messages.request.XpVoiceMailExtraNoteRequest;
import com.altanor.carelinkservices.voicemail.request.XpIsReadVoiceMailRequest;
import com.altanor.carelinkservices.voicemail.response.XpIsReadVoiceMailResponse;
import com.altanor.carelinkservices.voicemail.response.XpVoiceMailExtraNoteResponse;
import com.altanor.xpcommon.components.XpDialogInterface;
import com.altanor.xpcommon.components.XpFragment;
import com.altanor.xpcommon.util.ImageCacher;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Acts as the service listener for every request it starts, so requestStarted, requestFinished and
 * requestFinishedWithException handle the mark-as-read, extra-note and outbound-call replies in
 * one place.
 */
public class VoicemailDetailFragment extends XpFragment implements IServiceEvents {

    public static final String ARG_VOICEMAIL_ID = "arg_voicemail_id";
    /**
     * Filled from ARG_VOICEMAIL_ID in onCreateView, with "" when absent; it is the lookup key for
     * the local row and the id sent with the read and extra-note requests.
     */
    String voicemailId;
    TextView transcriptView, fromView, timeView, dateView, elapsedTimeView, totalTimeView;
    ImageView playPauseView;
    SeekBar seekBarView;
    TextView speakerView;
    /**
     * Set only by the speaker toggle and reset to false on each view creation; the shown code only
     * reads it for logging and for choosing the toggle colours.
     */
    boolean isSpeaker;
    VoiceMailListDAO voicemailDAO;
    VoicemailList voicemail;

    ImageButton imgbtnExtraNote;
    EditText edtFirstName, edtLastName, edtComment;
    /**
     * Static so that the static DatePickerFragment can write the picked date into it; it holds the
     * field from the most recently created view.
     */
    static EditText edtDob;
    Button btnSave, btnCancel;
    LinearLayout linearLayoutExtraNote;
    LinearLayout layoutExtraNote;

    TextView txtExtraNoteFirstName, txtExtraNoteLastName, txtExtraNoteDob;
    TextView txtMRN_No;
    LinearLayout layoutMRN;
    /**
     * Hold the trimmed form values between pressing Save and the server's success reply, when
     * requestFinished copies them into getSetExtraNote; a failed save leaves the holder unchanged.
     */
    String strFname = "", strLname = "";
    String strDob = "", strComment = "";

    /**
     * Single source for both the editor form (setExtraNotetoLayout) and the summary labels
     * (setExtraNote); it starts with all four fields "" and is loaded from the record only when a
     * note already exists.
     */
    GetSetExtraNote getSetExtraNote;

    PopupWindow popup;
    /**
     * Filled with the on-screen position of navigationTab1 each time the caller number is tapped,
     * just before the call-type dialog opens.
     */
    Point p;
    /**
     * Created only in DownloadVoicemailTask.onPostExecute after the audio file is fetched; until
     * then it is null and the play button has no listener.
     */
    MediaPlayer player;
    /**
     * Shared play state: the play button, the completion listener and onPause change it, and
     * UpdatePlayerTime reschedules itself only while it is true.
     */
    boolean isPlaying = false;
    Dialog dialog;
    /**
     * Track length in milliseconds. It is the seek bar maximum and the source of the total-time
     * label.
     */
    long totalTime;
    /**
     * Guards totalTime so that the duration is read from the first prepared player only.
     */
    boolean tmpDuration = true;
    DownloadVoicemailTask task;
    Handler seekBarHandler;

    /**
     * Sets no arguments, so the caller must add ARG_VOICEMAIL_ID with setArguments before the view
     * is created, because onCreateView reads getArguments() directly.
     */
    public static VoicemailDetailFragment newInstance() {
        VoicemailDetailFragment fragment = new VoicemailDetailFragment();
        return fragment;
    }

    public VoicemailDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Replaced by a new dialog on each requestStarted and dismissed when the reply or the
     * exception arrives.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fM = getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voicemail_play, container, false);
        // When the id is empty, the whole block guarded by the TextUtils check is skipped and the
        // layout comes back with no data and only the back button wired.
        voicemailId = getArguments().getString(ARG_VOICEMAIL_ID, "");
        initContext(view.getContext());
        initFragmentManager();
        initProgressDialog("Please Wait...");

        Typeface medium = FontFactory.getInstance().getFont(context, FontFactory.Fonts.HELVETICANEUE_MEDIUM);
        Typeface light = FontFactory.getInstance().getFont(context, FontFactory.Fonts.HELVETICANEUE_LIGHT);
        Typeface regular = FontFactory.getInstance().getFont(getActivity(), FontFactory.Fonts.HELVETICANEUE_REGULAR);

        // Starts the note holder with all fields empty, so setExtraNote hides the summary unless a
        // stored note is loaded below.
        getSetExtraNote = new GetSetExtraNote("", "", "", "");

        transcriptView = (TextView) view.findViewById(R.id.fragment_voicemail_play_transcript);
        fromView = (TextView) view.findViewById(R.id.fragment_voicemail_play_from);
        timeView = (TextView) view.findViewById(R.id.fragment_voicemail_play_time);
        dateView = (TextView) view.findViewById(R.id.fragment_voicemail_play_date);
        elapsedTimeView = (TextView) view.findViewById(R.id.fragment_voicemail_play_time_elapsed);
        totalTimeView = (TextView) view.findViewById(R.id.fragment_voicemail_play_time_total);
        speakerView = (TextView) view.findViewById(R.id.fragment_voicemail_play_speaker);
        playPauseView = (ImageView) view.findViewById(R.id.fragment_voicemail_play_btn_play);
        seekBarView = (SeekBar) view.findViewById(R.id.fragment_voicemail_play_seek);

        imgbtnExtraNote = (ImageButton) view.findViewById(R.id.imagebutton_voicemail_extra_note);
        linearLayoutExtraNote = (LinearLayout) view.findViewById(R.id.linearLayout_extra_note);
        layoutExtraNote = (LinearLayout) view.findViewById(R.id.layout_extra_note);

        edtFirstName = (EditText) view.findViewById(R.id.editText_first_name);
        edtLastName = (EditText) view.findViewById(R.id.editText_last_name);
        edtComment = (EditText) view.findViewById(R.id.editText_comment);
        edtDob = (EditText) view.findViewById(R.id.editText_dob);

        txtExtraNoteFirstName = (TextView) view.findViewById(R.id.txt_note_first_name);
        txtExtraNoteLastName = (TextView) view.findViewById(R.id.txt_note_last_name);
        txtExtraNoteDob = (TextView) view.findViewById(R.id.txt_note_date);

        layoutMRN = (LinearLayout) view.findViewById(R.id.layout_mrn);
        txtMRN_No = (TextView) view.findViewById(R.id.txt_mrn_no);

        btnSave = (Button) view.findViewById(R.id.button_save);
        btnCancel = (Button) view.findViewById(R.id.button_cancel);

        TextView fromLabelView = (TextView) view.findViewById(R.id.fragment_voicemail_play_label_from);
        TextView titleView = (TextView) view.findViewById(R.id.fragment_voicemail_play_title);
        titleView.setTypeface(regular);

        transcriptView.setTypeface(light);
        fromView.setTypeface(medium);
        fromLabelView.setTypeface(medium);
        timeView.setTypeface(medium);
        dateView.setTypeface(medium);
        elapsedTimeView.setTypeface(light);
        totalTimeView.setTypeface(light);
        speakerView.setTypeface(light);
        transcriptView.setTypeface(light);

        // Hides the speaker control at once. Its click listener is still attached later, but it
        // cannot be tapped while invisible.
        setSpeaker();

        ImageView backBtn = (ImageView) view.findViewById(R.id.fragment_voicemail_play_btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                goBack();
            }
        });

        // Whether the extra-note feature is offered at all comes from the boolean preference; when
        // it is off, the editor can never be opened.
        imgbtnExtraNote.setVisibility(SharedPreferenceUtil.getBooleanPref(getActivity().getApplicationContext(), "is_extra_note_enable") ? View.VISIBLE : View.GONE);

        // Setup, the listeners and the audio download only happen when both the id and a matching
        // local row exist.
        if (!TextUtils.isEmpty(voicemailId)) {
            voicemailDAO = new VoiceMailListDAO(getActivity());
            voicemail = voicemailDAO.readWhere("xpVoiceMailID", voicemailId);

            if (voicemail != null) {
                // Only an unread record ("0") triggers the server call; the local row is marked
                // read only when that request reports success.
                if ("0".equals(voicemail.getXpIsRead())) {
                    updateIsRead();
                }

                Log.d("MRN", "MRN: " + voicemail.getXpMRN());
                // The MRN row appears only for a non-null, non-empty value, so both the null and
                // the empty case hide it.
                if (voicemail.getXpMRN() != null) {
                    if (!voicemail.getXpMRN().isEmpty()) {
                        layoutMRN.setVisibility(View.VISIBLE);
                        txtMRN_No.setText(voicemail.getXpMRN());
                    } else {
                        layoutMRN.setVisibility(View.GONE);
                    }
                } else {
                    layoutMRN.setVisibility(View.GONE);
                }

                // The transcript is trimmed first, so every index found below refers to the same
                // text the spans are applied to.
                SpannableStringBuilder transcript = new SpannableStringBuilder(voicemail.getXpTranscription().trim());
                // The highlight words arrive as one comma-separated string; an empty string skips
                // highlighting entirely.
                if (!voicemail.getXpHighlightWords().isEmpty()) {
                    // The regex splits on commas together with any whitespace around them, so
                    // "fever , cough" becomes "fever" and "cough".
                    List<String> highLightArray = Arrays.asList(voicemail.getXpHighlightWords().split("\\s*,\\s*"));
                    for (int i = 0; i < highLightArray.size(); i++) {
                        // Matching is case-insensitive, and empty entries, such as the one
                        // produced by a trailing comma, are ignored.
                        if (!highLightArray.get(i).isEmpty()
                                && transcript.toString().toLowerCase().contains(highLightArray.get(i).toLowerCase())) {
                            Log.d("TAG", "$$ WORDS : " + i + "->>" + highLightArray.get(i).toLowerCase());
                            // Walks every occurrence of the word, and each match gets three spans:
                            // orange colour, underline and bold.
                            int index = transcript.toString().trim().toLowerCase().indexOf(highLightArray.get(i).toLowerCase());
                            while (index >= 0) {
                                int endIndex = index + highLightArray.get(i).length();
                                // A match at the very start or the very end of the transcript is
                                // always highlighted. Anywhere else it must follow a space and be
                                // followed by a space, a period or a comma. In "back painful
                                // ache", the word "pain" is followed by 'f' and is skipped, while
                                // in "pain, back pain" both occurrences are highlighted: the first
                                // at index 0, the second because it ends at length 15.
                                if (index == 0 || endIndex == transcript.toString().length()) {
                                    transcript.setSpan(
                                            new ForegroundColorSpan(Color.parseColor("#ff9933")),
                                            index, endIndex,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    transcript.setSpan(new UnderlineSpan(), index, endIndex,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    transcript.setSpan(
                                            new StyleSpan(Typeface.BOLD), index,
                                            endIndex,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else if (String.valueOf(transcript.toString().trim().charAt(index - 1)).equalsIgnoreCase(" ")
                                        && (String.valueOf(transcript.toString().charAt(endIndex)).equalsIgnoreCase(" ")
                                        || String.valueOf(transcript.toString().charAt(endIndex)).equalsIgnoreCase(".")
                                        || String.valueOf(transcript.toString().charAt(endIndex)).equalsIgnoreCase(","))) {
                                    // Only highlight whole words
                                    transcript.setSpan(
                                            new ForegroundColorSpan(Color.parseColor("#ff9933")),
                                            index, endIndex,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    transcript.setSpan(new UnderlineSpan(), index, endIndex,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    transcript.setSpan(
                                            new StyleSpan(Typeface.BOLD), index,
                                            endIndex,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                // The next search starts one character after the current match, so
                                // overlapping occurrences are also examined; indexOf returning -1
                                // ends the loop.
                                index = transcript.toString().toLowerCase().indexOf(highLightArray.get(i).toLowerCase(), index + 1);
                            }

                        }
                    }

                }
                // The text is set only after all spans are added, because the view displays the
                // builder's spans as they are when it is set.
                transcriptView.setText(transcript);

                // A stored note ("1") is copied into the holder and shown as the summary;
                // otherwise the summary stays hidden until a save succeeds.
                if (voicemail.getXpIsExtraNoteAdded().equals("1")) {
                    layoutExtraNote.setVisibility(View.VISIBLE);
                    getSetExtraNote.setfName(voicemail.getXpFirstName());
                    getSetExtraNote.setlName(voicemail.getXpLastName());
                    getSetExtraNote.setDob(voicemail.getXpDOB());
                    getSetExtraNote.setComment(voicemail.getXpComment());
                    setExtraNote();

                } else {
                    layoutExtraNote.setVisibility(View.GONE);
                }

                // The stored timestamp is read as UTC, while the two display formats keep the
                // device's default zone, so the shown time and date are local. kk gives hours 1 to
                // 24.
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdfDateTime = new SimpleDateFormat(
                        "yyyy.MM.dd kk:mm", Locale.US);
                SimpleDateFormat sdfDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                SimpleDateFormat sdfTime = new SimpleDateFormat("kk:mm", Locale.US);
                sdfDateTime.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    cal.setTime(sdfDateTime.parse(voicemail.getXpDateTime()));
                } catch (ParseException e) {
                    // An unparsable or missing timestamp falls back to epoch 0, so the screen
                    // shows the epoch in local time instead of failing.
                    cal.setTimeInMillis(0);  // Date time is absent
                    e.printStackTrace();
                }
                timeView.setText(sdfTime.format(cal.getTime()));
                dateView.setText(sdfDate.format(cal.getTime()));

                String formattedNumber = "";
                String number = voicemail.getXpCallingNumber();

                // Splits the raw digits into groups of 3, 3 and the rest: "1234567890" becomes
                // "123-456-7890". Four to six digits give two groups ("12345" becomes "123-45").
                // Three digits or fewer show nothing.
                if (number.length() > 6) {
                    formattedNumber = String.format("%s-%s-%s",
                            number.substring(0, 3),
                            number.substring(3, 6),
                            number.substring(6, number.length()));
                } else if (number.length() > 3) {
                    formattedNumber = String.format("%s-%s",
                            number.substring(0, 3),
                            number.substring(3, number.length()));
                } else
                    formattedNumber = "";
                fromView.setText(formattedNumber);
                titleView.setText(formattedNumber);
                // Adds the underline flag to the existing paint flags so the number looks tappable
                // without dropping other flags.
                fromView.setPaintFlags(fromView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                fromView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Records the tab button's screen position in p, then offers the regular
                        // or recorded call choice.
                        final int[] loc = new int[2];
                        ImageButton tv = (ImageButton) getActivity()
                                .findViewById(R.id.navigationTab1);
                        tv.getLocationOnScreen(loc);

                        p = new Point();
                        p.x = loc[0];
                        p.y = loc[1];

                        ShowDialogBox();
                    }
                });

                // Opening the editor swaps the transcript and the summary for the form and
                // disables this button so the editor is not reopened while it is showing. The form
                // is prefilled from the holder, so it shows the last saved values.
                imgbtnExtraNote.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        linearLayoutExtraNote.setVisibility(View.VISIBLE);
                        transcriptView.setVisibility(View.GONE);
                        imgbtnExtraNote.setEnabled(false);
                        layoutExtraNote.setVisibility(View.GONE);
                        setExtraNotetoLayout();
                    }
                });

                edtDob.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showDatePickerDialog(v);

                    }
                });

                // Discards the edits by rebuilding the summary from the unchanged holder;
                // setExtraNote hides the summary again when the holder has no name or DOB.
                btnCancel.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        transcriptView.setVisibility(View.VISIBLE);
                        linearLayoutExtraNote.setVisibility(View.GONE);
                        imgbtnExtraNote.setEnabled(true);
                        layoutExtraNote.setVisibility(View.VISIBLE);
                        setExtraNote();
                    }
                });

                // The button is re-enabled immediately, but the form stays open until the server
                // confirms the save in requestFinished.
                btnSave.setOnClickListener(new OnClickListener() {

                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onClick(View v) {

                        imgbtnExtraNote.setEnabled(true);
                        String fName = edtFirstName.getText().toString().trim();
                        String lName = edtLastName.getText().toString().trim();
                        String dob = edtDob.getText().toString().trim();
                        strFname = fName;
                        strLname = lName;
                        // The display copy keeps the picker's M/d/yyyy text, while the value sent
                        // to the server is converted to yyyy-MM-dd below.
                        strDob = dob;
                        // An empty DOB is sent as "" without conversion.
                        if (!dob.equals("")) {
                            dob = convertDateFormat(dob);
                        }

                        System.out.println("DATE To Server  strDob::" + strDob);
                        System.out.println("DATE To Server dob    ::" + dob);

                        String comment = edtComment.getText().toString().trim();
                        strComment = comment;


                        // Sends the user id, auth key and group id from preferences with the note
                        // fields; the reply arrives in requestFinished under "xpAddExtraNotes".
                        XpVoiceMailExtraNoteRequest.call(VoicemailDetailFragment.this,
                                SharedPreferenceUtil.getStringPref(context, "user_id_web_services"),
                                SharedPreferenceUtil.getStringPref(context, "auth_key"),
                                SharedPreferenceUtil.getStringPref(context, "group_id_web_services"),
                                voicemailId,
                                fName,
                                lName,
                                dob,
                                comment);


                    }
                });

                // The toggle always starts off for a newly created view.
                isSpeaker = false;

                // Flips isSpeaker and swaps the background and text colours so the label shows the
                // current state.
                speakerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("SPEAKER", "SPEAKER isSpeaker: " + isSpeaker);

                        if (isSpeaker) {
                            isSpeaker = false;
                            speakerView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                            speakerView.setTextColor(getResources().getColor(R.color.carelink_darkblue));
                        } else {
                            isSpeaker = true;
                            speakerView.setBackgroundColor(getResources().getColor(R.color.carelink_darkblue));
                            speakerView.setTextColor(getResources().getColor(android.R.color.white));
                        }

                    }
                });

                // Started only after the views and the record are ready, because the task reads
                // voicemail and fills seekBarView and totalTimeView.
                task = new DownloadVoicemailTask();
                task.execute();

            }
        }

        return view;
    }

    private void setAudioManager() {
    }

    /**
     * Runs before the record is loaded, so the speaker label is invisible whatever its later
     * colours.
     */
    private void setSpeaker() {
        speakerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Converts the picker's M/d/yyyy text into yyyy-MM-dd for the server; null or "" returns "".
     */
    protected String convertDateFormat(String date) {

        SimpleDateFormat sdf = null;

        String getDate = "";

        if (date == null || date.equals("")) {

            getDate = "";

        } else {

            // Parsing relies on the deprecated Date(String) constructor, which accepts the
            // slash-separated month/day/year text that the date picker writes.
            Date myDate = new Date(date);
            System.out.println(myDate);


            SimpleDateFormat sdfActivity = new SimpleDateFormat("MM/dd/yyyy");
            sdfActivity.format(myDate);

            System.out.println(sdfActivity.format(myDate));


            // Only this yyyy-MM-dd result is returned; the MM/dd/yyyy formatting above is only
            // printed.
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.format(myDate);
            System.out.println(sdf.format(myDate));

            System.out.println(myDate);
            getDate = sdf.format(myDate);

        }
        return getDate;
    }

    /**
     * Calls the hidden AudioSystem.setForceUse through reflection; every failure is printed and
     * ignored, so the call never throws.
     */
    private void changeToSpeaker() {
        Class<?> audioSystemClass = null;
        try {
            audioSystemClass = Class.forName("android.media.AudioSystem");
            final Method setForceUse = audioSystemClass.getMethod("setForceUse", int.class, int.class);
            // The target is null because setForceUse is static.
            setForceUse.invoke(null, 1, 1);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the holder into the four editor fields, including the comment, which the summary
     * never shows.
     */
    protected void setExtraNotetoLayout() {
        edtFirstName.setText(getSetExtraNote.getfName());
        edtLastName.setText(getSetExtraNote.getlName());
        edtDob.setText(getSetExtraNote.getDob());
        edtComment.setText(getSetExtraNote.getComment());
    }

    /**
     * A mutable holder for one extra note's last name, first name, date of birth and comment.
     */
    class GetSetExtraNote {
        String lName, fName, dob, comment;

        /**
         * The parameter order is last name first, which differs from the setter order used
         * elsewhere.
         */
        public GetSetExtraNote(String lName, String fName, String dob,
                               String comment) {
            this.lName = lName;
            this.fName = fName;
            this.dob = dob;
            this.comment = comment;

        }

        public String getlName() {
            return lName;
        }

        public void setlName(String lName) {
            this.lName = lName;
        }

        public String getfName() {
            return fName;
        }

        public void setfName(String fName) {
            this.fName = fName;
        }

        public String getDob() {
            return dob;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

    }

    /**
     * Refreshes the read-only summary from the holder and shows it only when the last name, first
     * name or DOB is non-empty; the comment does not count.
     */
    private void setExtraNote() {
        if (getSetExtraNote != null) {
            // Adds a comma after the last name, as in "Doe," before the first name, and drops it
            // when the last name is empty.
            txtExtraNoteLastName.setText(getSetExtraNote.getlName()
                    + ",");
            if (getSetExtraNote.getlName().equals(""))
                txtExtraNoteLastName.setText(getSetExtraNote.getlName());
            txtExtraNoteFirstName.setText(getSetExtraNote.getfName());
            txtExtraNoteDob.setText(getSetExtraNote.getDob());
            if (getSetExtraNote.getlName().equals("")
                    && getSetExtraNote.getfName().equals("")
                    && getSetExtraNote.getDob().equals("")) {
                layoutExtraNote.setVisibility(View.GONE);
            } else {
                layoutExtraNote.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True only when the stored record's last name, first name and DOB are all "".
     */
    private boolean isExtraNoteNull() {
        if (voicemail.getXpLastName().equals("")
                && voicemail.getXpFirstName().equals("")
                && voicemail.getXpDOB().equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Static so the framework can recreate it; it reaches the form only through the static edtDob.
     */
    public static class DatePickerFragment extends DialogFragment {

        @SuppressLint("NewApi")
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog datePicker = new DatePickerDialog(getActivity(),new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker dpView, int y, int m, int d) {
					// The picker's month is zero-based, hence m + 1. No zero padding is added, so
					// month 3 and day 7 give "3/7/" followed by the year.
					edtDob.setText("" + (m + 1) + "/" + d + "/" + y);
				}
			}, year, month, day);
            // Caps the picker at the current moment, so no date of birth in the future can be
            // chosen.
            datePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
            return datePicker;
        }
    }

    /**
     * Uses the platform DialogFragment, so the dialog is shown through the platform fragment
     * manager.
     */
    public void showDatePickerDialog(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getFragmentManager(), "datePicker");
    }

    /**
     * Builds a two-item chooser; the item's position decides the call type.
     */
    protected void ShowDialogBox() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                getActivity());
        builderSingle.setIcon(R.drawable.ic_launcher);

        List<String> item = new ArrayList<String>();
        item.add("Make a regular call");
        item.add("Make a recorded call");

        DialerListAdapter arrayAdapter = new DialerListAdapter(getActivity(),
                item);

        builderSingle.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Position 0 starts the regular call flow and position 1 the recorded one; any other value
        // does nothing.
        builderSingle.setAdapter(arrayAdapter,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                showNotRecorded();
                                break;
                            case 1:
                                showRecorded();
                                break;
                            default:
                                break;
                        }
                    }
                });
        builderSingle.show();
    }

    /**
     * Confirms first, and only the OK path sends the outbound call for the caller number with the
     * user id and auth key.
     */
    protected void showNotRecorded() {
        Log.d("CALLING", "CALL NEW feature ");

        String msg = "The system will call you first and then connect you to the patient, the office's after hours number will be displayed on the patient's phone.";
        CommonUtil.showMessageOkCancel(getActivity(), msg, new XpDialogInterface.OnClickListener() {
            @Override
            public void onClick(XpDialogInterface dialog, int which) {
                dialog.dismiss();
                // The reply comes back to this fragment's callbacks; requestFinished has no branch
                // for it, so only the progress dialog is dismissed.
                OutboundCallingRequestNotRecorded.call(VoicemailDetailFragment.this,
                        SharedPreferenceUtil.getStringPref(getActivity()
                                .getApplicationContext(), "user_id_web_services"),
                        SharedPreferenceUtil.getStringPref(getActivity()
                                .getApplicationContext(), "auth_key"),
                        voicemail.getXpCallingNumber(), 0);
            }
        },"OK","Cancel");
    }

    /**
     * Same flow as showNotRecorded, but the prompt shows the formatted number from fromView and
     * uses the recorded-call request.
     */
    protected void showRecorded() {
        Log.d("CALLING", "CALL NEW feature ");

        String msg = "Do you want to make a call to: " + fromView.getText().toString() +
                "\nYou will be connected once the patient accepts the phone call.";
        CommonUtil.showMessageOkCancel(getActivity(), msg, new XpDialogInterface.OnClickListener() {
            @Override
            public void onClick(XpDialogInterface dialog, int which) {
                dialog.dismiss();
                OutboundCallingRequest.call(VoicemailDetailFragment.this,
                        SharedPreferenceUtil.getStringPref(getActivity()
                                .getApplicationContext(), "user_id_web_services"),
                        SharedPreferenceUtil.getStringPref(getActivity()
                                .getApplicationContext(), "auth_key"),
                        voicemail.getXpCallingNumber(), 0);
            }
        },"Call","Cancel");
    }

    /**
     * Pausing here also clears isPlaying, which ends the UpdatePlayerTime loop, and resets the
     * icon so playback resumes only on a new tap.
     */
    @Override
    public void onPause() {
        if (player != null) {
            isPlaying = false;
            playPauseView.setImageResource(R.drawable.ic_play);
            player.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When no player was ever created, the null reference is caught by the general catch; either
     * way the superclass is still called.
     */
    @Override
    public void onDestroy() {
        try {
            player.stop();
            player.release();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Sends the read flag for voicemailId; the local row and unread counters change only in the
     * success branch of requestFinished.
     */
    private void updateIsRead() {
        XpIsReadVoiceMailRequest.call(VoicemailDetailFragment.this,
                SharedPreferenceUtil.getStringPref(context, "user_id_web_services"),
                SharedPreferenceUtil.getStringPref(context, "auth_key"),
                SharedPreferenceUtil.getStringPref(context, "group_id_web_services"),
                voicemailId);
    }

    private void goBack() {
        fM.popBackStackImmediate();
    }

    /**
     * Passes a null token when nothing has focus, and the call is still made.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS lets the system keep a keyboard that the user opened explicitly.
        inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null : getActivity().getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * A non-cancelable dialog blocks input until the reply or the exception callback dismisses it.
     */
    @Override
    public void requestStarted() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        progressDialog.show();
    }

    /**
     * The dialog is dismissed before parsing, so a parsing failure below cannot leave it on
     * screen.
     */
    @Override
    public void requestFinished(String methodName, Object data) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        // Concatenating with "" turns any payload, including null, into a String for Gson.
        String dataStr = data + "";

        Gson gson = new Gson();

        // Branches on the method name reported by the request; other names, such as the
        // outbound-call replies, need nothing further here.
        if (methodName.equalsIgnoreCase("xpIsReadVoiceMail")) {
            XpIsReadVoiceMailResponse result = gson.fromJson(dataStr, XpIsReadVoiceMailResponse.class);
            String statusStr = result.getXpStatus();
            String messageStr = result.getXpMessage();
            // A failure with the kickout flag "1" logs the user out after the message; any other
            // failure is mapped to a user message by checkFailureStatus.
            if (statusStr.equalsIgnoreCase("failure")) {
                String isKickOut = result.getXpIsKickout();
                if (isKickOut != null && !isKickOut.isEmpty() && isKickOut.equalsIgnoreCase("1")) {
                    CommonUtil.showMessage(getActivity(), messageStr, new XpDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(XpDialogInterface dialog, int which) {
                            CommonUtil.logout(getActivity());
                        }
                    });
                } else {
                    checkFailureStatus(messageStr);
                }
            } else if (statusStr.equalsIgnoreCase("success")) {
                // The local row is marked read only after the server agrees, so a failed request
                // leaves it unread and it is retried on the next open.
                voicemail.setXpIsRead("1");
                voicemailDAO.update(voicemail.getId(), voicemail);
                // With the multiple-call preference set to "1", the unread count of the hospital
                // given by the selected_hospital_id argument is lowered by one.
                if (SharedPreferenceUtil.getStringPref(context, "is_multiple_call").trim().equals("1")) {

                    ProvidersHospitalsDAO providerHospitalDAO = new ProvidersHospitalsDAO(context);
                    String oldActivePatientCount = providerHospitalDAO.selectValue("XpHospitalList",
                            "xpVoiceMailUnreadCount",
                            "xpGroupHospitalID",
                            getArguments().getString("selected_hospital_id"));
                    // The count is only lowered when it is not zero, so "3" becomes "2" and "0"
                    // stays "0".
                    if (Integer.parseInt(oldActivePatientCount) != 0) {
                        int reduceActivePatientCount = Integer.parseInt(oldActivePatientCount) - 1;
                        providerHospitalDAO.updateTable("xpVoiceMailUnreadCount",
                                reduceActivePatientCount + "",
                                "xpGroupHospitalID",
                                getArguments().getString("selected_hospital_id"));
                    }

                }

            }
        } else if (methodName.equalsIgnoreCase("xpAddExtraNotes")) {
            // The save reply: a failure shows the server message and then logs out; a success
            // commits the pending values.
            XpVoiceMailExtraNoteResponse result = gson.fromJson(dataStr, XpVoiceMailExtraNoteResponse.class);

            Log.d("EXTRA NOTE ", "EXTRA NOTE : RESPONCE : " + result.toString());

            String statusStr = result.getXpStatus();
            String messageStr = result.getXpMessage();

            Log.d("EXTRA NOTE ", "EXTRA NOTE : status  : " + statusStr);
            Log.d("EXTRA NOTE ", "EXTRA NOTE : message : " + messageStr);

            // Every failure status of this request ends in logout once the message is
            // acknowledged.
            if (statusStr.equalsIgnoreCase("failure")) {
                CommonUtil.showMessage(getActivity(), messageStr, new XpDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(XpDialogInterface dialog, int which) {
                        CommonUtil.logout(getActivity());
                    }
                });
            } else if (statusStr.equalsIgnoreCase("success")) {
                // The form is closed and the holder updated only when the success message is
                // dismissed, so the summary shows the confirmed values with the DOB as entered.
                CommonUtil.showMessage(getActivity(), messageStr, new XpDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(XpDialogInterface dialog, int which) {
                        dialog.dismiss();
                        linearLayoutExtraNote.setVisibility(View.GONE);
                        transcriptView.setVisibility(View.VISIBLE);
                        getSetExtraNote.setfName(strFname);
                        getSetExtraNote.setlName(strLname);
                        getSetExtraNote.setDob(strDob);
                        getSetExtraNote.setComment(strComment);
                        setExtraNote();
                    }
                });
            }
        }
    }

    /**
     * Translates known server failure messages into user text; "Invalid Auth key" and "User is
     * updated" also force logout when the dialog is acknowledged.
     */
    private void checkFailureStatus(String xpMessage) {
        String showMessage = "";
        Boolean forceLogout = false;

        // An unknown message matches no case, so an empty message is shown with no logout
        // listener.
        switch (xpMessage) {
            case "Invalid Group":
                showMessage = "Invalid Group";
                break;
            case "Blank Parameter Error":
                showMessage = "Blank Parameter Error";
                break;
            case "User not found":
                showMessage = "Please Register to the Practice.";
                break;
            case "Invalid Auth key":
                showMessage = "You are logged in on another device.";
                forceLogout = true;
                break;
            case "User is updated":
                showMessage = "You have been logged out as some settings have been changed. Please login again.";
                forceLogout = true;
                break;
            case "Local DB Connect Failure":
                showMessage = "Local DB Connect Failure";
                break;
        }

        XpDialogInterface.OnClickListener btnListener = null;

        // The listener stays null unless logout is required, so ordinary failures only show the
        // message.
        if (forceLogout) {
            btnListener = new XpDialogInterface.OnClickListener() {
                @Override
                public void onClick(XpDialogInterface dialog, int which) {
                    CommonUtil.logout(getActivity());
                }
            };
        }

        // Every failure reaches this call and shows a dialog, whether or not the message was
        // recognised.
        CommonUtil.showMessage(getActivity(), showMessage, btnListener);
    }

    @Override
    public void requestEnded() {
    }

    /**
     * Any transport error gets the same generic message once the blocking dialog is gone.
     */
    @Override
    public void requestFinishedWithException(Exception ex) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        CommonUtil.showMessage(getActivity(), "Error while contacting server. Please try again.");
    }

    /**
     * Fetches the audio file off the main thread, then builds the player and its controls on the
     * main thread.
     */
    private class DownloadVoicemailTask extends AsyncTask<Void, Void, File> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
            super.onPreExecute();
        }

        @Override
        protected File doInBackground(Void... params) {
            File file = null;
            // No path, or no record, gives a null file, and onPostExecute then skips the player
            // setup.
            if (voicemail != null && !TextUtils.isEmpty(voicemail.getXpAudioPath())) {
                ImageCacher cacher = new ImageCacher(getActivity(), -1);
                file = cacher.getFile(voicemail.getXpAudioPath());
            }
            return file;
        }

        @Override
        protected void onPostExecute(File result) {
            // Requires a file that exists on disk; prepare() is synchronous, so the duration is
            // ready on the next line.
            if (result != null && result.exists()) {
                try {
                    player = new MediaPlayer();
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setDataSource(result.getAbsolutePath());
                    player.prepare();
                    Log.d("PLAYER", "1  tmpDuration : " + tmpDuration);
                    // The first prepared player sets totalTime, and tmpDuration then keeps it from
                    // being read again.
                    if (tmpDuration) {
                        totalTime = player.getDuration();
                        tmpDuration = false;
                    }
                    Log.d("PLAYER", "1  player : " + player.getTrackInfo().length);
                    // The seek bar runs in milliseconds, from 0 to the track length, so a progress
                    // value can go straight to seekTo.
                    seekBarView.setMax((int) totalTime);
                    Log.d("PLAYER", "1(int) totalTime : " + (int) totalTime);
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(totalTime);
                    Log.d("PLAYER", "cal :: " + cal.getTime());
                    // The UTC zone keeps the local offset out of a pure duration: 75000 ms shows
                    // as "01:15". Only minutes and seconds are shown, so an hour-long track would
                    // wrap around.
                    SimpleDateFormat sdfTotalTime = new SimpleDateFormat("mm:ss", Locale.US);
                    sdfTotalTime.setTimeZone(TimeZone.getTimeZone("UTC"));
                    totalTimeView.setText(sdfTotalTime.format(cal.getTime()));

                    // At the end of the track the state returns to paused, and progress 0 also
                    // resets the elapsed label through the seek listener.
                    player.setOnCompletionListener(new OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            isPlaying = false;
                            playPauseView.setImageResource(R.drawable.ic_play);
                            player.pause();
                            // Resetting the bar does not move the player, because this progress
                            // change is not marked as from the user.
                            seekBarView.setProgress(0);
                        }
                    });

                    seekBarView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                            // Only the user's drags seek the player; progress set by
                            // UpdatePlayerTime or by the completion listener just updates the
                            // label.
                            if (player != null && fromUser) {
                                player.seekTo(progress);
                                Log.d("MEDIA", "Progress:::" + progress);
                            }
                            // The elapsed label is formatted the same way as the total, in UTC
                            // mm:ss.
                            Calendar cal = Calendar.getInstance();
                            cal.setTimeInMillis(progress);
                            SimpleDateFormat sdfTotalTime = new SimpleDateFormat("mm:ss", Locale.US);
                            sdfTotalTime.setTimeZone(TimeZone.getTimeZone("UTC"));
                            elapsedTimeView.setText(sdfTotalTime.format(cal.getTime()));
                        }
                    });

                    playPauseView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Toggles on isPlaying, so the icon, the player and the update loop
                            // always change together.
                            if (isPlaying) {
                                isPlaying = false;
                                playPauseView.setImageResource(R.drawable.ic_play);
                                player.pause();
                            } else {
                                isPlaying = true;
                                playPauseView.setImageResource(R.drawable.ic_pause);
                                player.start();
                                // Each start makes a new Handler and schedules the first seek bar
                                // update 100 ms later.
                                seekBarHandler = new Handler();
                                seekBarHandler.postDelayed(UpdatePlayerTime, 100);
                            }

                        }

                    });

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The progress dialog closes whether the setup worked, the file was missing or an
            // exception was printed.
            hideProgressDialog();
            super.onPostExecute(result);
        }
    }

    // Moves the seek bar along with playback while playing
    private Runnable UpdatePlayerTime = new Runnable() {
        // Stops rescheduling itself as soon as isPlaying is false, so pausing, completion and
        // onPause all end the loop.
        public void run() {
            if (isPlaying) {
                long currentTime = player.getCurrentPosition();
                seekBarView.setProgress((int) currentTime);
                seekBarHandler.postDelayed(this, 100);
            }
        }
    };
}
