/*
 * Drives the voicemail and settings screens end to end under Robolectric, starting every test with
 * a sign-in against the in-process back end held in backEnd. Each test clicks through real views
 * and waits for lists, views and dialogs with the base class's polling helpers. It then checks
 * what the screen shows and, where it matters, the Store records and shared preferences the app
 * wrote. Tests that edit Store data usually undo the change in a finally block, either by
 * resetting fields or by putting back a Gson copy taken before the edit. The private helpers at
 * the end open screens, read list ids and text, reach the detail fragment's media player by
 * reflection and look up stored voicemails by id.
 */
package com.altanor.carelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.altanor.carelink.fragments.providers.VoicemailDetailFragment;
import com.altanor.carelink.model.VoicemailList;
import com.altanor.carelink.security.KeystoreHelper;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.login.response.XpHospitalList;
import com.altanor.server.BackEnd;
import com.altanor.server.Store;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Voicemail and settings, run from sign-in. */
public class VoicemailSettingsJobsTest extends CareLinkTestBase {

    /**
     * Runs one long sign-in sequence covering list order, row binding, refresh, a failed refresh,
     * a refresh that returns nothing, the list for a single hospital and an account with no
     * voicemails.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listNewestFirstRefreshOldPerHospitalAndEmpty() throws Exception {
        ContentActivity main = signIn("drsmith", "Smith#2024");
        waitForView(main, R.id.buttonOldVoiceCalls).performClick();
        ListView old = waitForList(main, R.id.lvVoicemailList);
        // The old-voicemail list for drsmith holds exactly these two records, in this order.
        assertEquals(List.of("501", "502"), ids(old));
        View row = old.getAdapter().getView(0, null, old);
        assertEquals("555-020-0102", text(row, R.id.tvVoicemailFromNumber));
        // Voicemail 501 is shown as unread and 502 as read, so the unread marker must switch
        // between VISIBLE and INVISIBLE for each row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivVoicemailUnread).getVisibility());
        assertEquals(View.INVISIBLE, old.getAdapter().getView(1, null, old).findViewById(R.id.ivVoicemailUnread).getVisibility());

        main.findViewById(R.id.fragment_voicemail_list_btn_back).performClick();
        waitForView(main, R.id.btnOncallVoicemail).performClick();
        ListView list = waitForList(main, R.id.lvVoicemailList);
        // Voicemail 590 is added with a later date than the others and an empty calling number.
        // After the refresh it must come first, and its row must show a blank caller.
        Store.Voicemail v = new Store.Voicemail();
        v.id = "590";
        v.providerId = "1001";
        v.hospitalId = "101";
        v.callingNumber = "";
        v.calledNumber = "5550100199";
        v.dateTime = "2024-05-03 07:00:00";
        v.transcription = "Please call me back.";
        v.audio = "vm-1001-1.wav";
        backEnd.store.voicemails.add(v);
        try {
            refresh(main, R.id.vm_list_swipe_container);
            waitUntil(() -> ids(list).equals(List.of("590", "501", "502")));
            // Builds row 0 by reusing the view just made for row 1, which is 501 showing
            // 555-020-0102. Row 0 is 590, whose calling number is empty, so the text must be reset
            // to "" and not keep the old number.
            View reused = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
            assertEquals("", text(reused, R.id.tvVoicemailFromNumber));
        } finally {
            backEnd.store.voicemails.remove(v);
        }
        // Puts a one-off failure for the voicemail-list request into backEnd.once. The test
        // expects the next refresh to fail and show the server error dialog.
        backEnd.once.put("xpVoiceMailListMOV2", new IllegalStateException("server down"));
        refresh(main, R.id.vm_list_swipe_container);
        waitForDialog("Error while contacting server. Please try again.");
        press(R.id.xp_dialog_btn_positive);
        // Once the error is dismissed, the swipe spinner must be stopped; otherwise the list would
        // stay stuck in the refreshing state.
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.vm_list_swipe_container)).isRefreshing());
        // a refresh that finds no voicemails any more empties the list
        Map<String, Object> none = BackEnd.reply("success", "");
        none.put("xpUnreadCount", "0");
        none.put("xpVoiceMailList", List.of());
        // The canned reply reports success with an unread count of 0 and an empty voicemail list.
        backEnd.once.put("xpVoiceMailListMOV2", none);
        refresh(main, R.id.vm_list_swipe_container);
        waitForView(main, R.id.fragment_voicemail_list_empty);
        assertEquals(0, list.getAdapter().getCount());

        // drjones belongs to more than one hospital, so after sign-in a hospital list appears
        // instead of the single-hospital home screen.
        ContentActivity multi = signIn("drjones", "Jones#2024");
        ListView hospitals = waitForList(multi, R.id.listviewHospitals);
        // Finds the row for hospital 102 by its id instead of assuming a position. If no row has
        // that id, getItem runs past the adapter and the test fails there.
        int position = 0;
        while (!"102".equals(((XpHospitalList) hospitals.getAdapter().getItem(position)).getXpGroupHospitalID()))
            position++;
        hospitals.getAdapter().getView(position, null, hospitals).findViewById(R.id.voiceMailView).performClick();
        // Only voicemail 503 belongs to hospital 102, and the title names that hospital.
        assertEquals(List.of("503"), ids(waitForList(multi, R.id.lvVoicemailList)));
        assertEquals("Voicemails - Riverside Medical Center", text(multi, R.id.fragment_voicemail_list_title));
        // Checks the layout so that the title starts no further left than the back button's right
        // edge, meaning the two never overlap.
        assertTrue(multi.findViewById(R.id.fragment_voicemail_list_title).getLeft()
                >= multi.findViewById(R.id.fragment_voicemail_list_btn_back).getRight());
        multi.findViewById(R.id.fragment_voicemail_list_btn_back).performClick();
        waitForView(multi, R.id.buttonOldVoiceCalls).performClick();
        // Polls because the title changes from the hospital-specific text to the old-voicemails
        // text; a single read could still see the earlier value.
        waitUntil(() -> text(multi, R.id.fragment_voicemail_list_title).equals("Voicemails - Old Voicemails"));
        assertEquals(List.of("503", "504"), ids(waitForList(multi, R.id.lvVoicemailList)));

        // drpatel has no voicemails. The empty view must appear and the list itself must be GONE,
        // not just left empty.
        ContentActivity empty = signIn("drpatel", "Patel#2024");
        waitForView(empty, R.id.buttonOldVoiceCalls).performClick();
        waitForView(empty, R.id.fragment_voicemail_list_empty);
        assertEquals(View.GONE, empty.findViewById(R.id.lvVoicemailList).getVisibility());
    }

    /**
     * Replaces the stored authKey so that it no longer matches the key the app got at sign-in. The
     * next voicemail request must be refused with the other-device dialog, and confirming it must
     * start LoginActivity.
     */
    @Test
    public void voicemailsAfterASignInElsewhereLogOut() {
        ContentActivity main = signIn("drsmith", "Smith#2024");
        backEnd.store.userById("1001").authKey = "signed-in-elsewhere";
        waitForView(main, R.id.buttonOldVoiceCalls).performClick();
        waitForDialog("You are logged in on another device.");
        press(R.id.xp_dialog_btn_positive);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void openMarksReadHighlightsAndPlays() throws Exception {
        // With extraNote off for this user, the extra-note button on the detail screen must be
        // hidden.
        backEnd.store.userById("1001").extraNote = false;
        // an empty entry in the stored list is passed over
        voicemail("501").highlightWords = ",fever";
        ContentActivity main = signIn("drsmith", "Smith#2024");
        ListView list = openVoicemails(main);
        try {
            // Opening row 0, which is voicemail 501, must mark it read on the back end.
            list.performItemClick(null, 0, 0);
            waitUntil(() -> voicemail("501").read);
            assertEquals(View.GONE, main.findViewById(R.id.imagebutton_voicemail_extra_note).getVisibility());
            assertEquals("555-020-0102", text(main, R.id.fragment_voicemail_play_title));
            Spanned transcript = (Spanned) ((TextView) main.findViewById(R.id.fragment_voicemail_play_transcript)).getText();
            ForegroundColorSpan[] spans = transcript.getSpans(0, transcript.length(), ForegroundColorSpan.class);
            // The highlight list ",fever" produces exactly one coloured span, covering the word
            // "fever" in the transcript.
            assertEquals(1, spans.length);
            assertEquals("fever", transcript.subSequence(transcript.getSpanStart(spans[0]), transcript.getSpanEnd(spans[0])).toString());

            // openVoicemails gives every audio file a length of 1000 ms, so the total time reads
            // 00:01.
            waitUntil(() -> "00:01".equals(text(main, R.id.fragment_voicemail_play_time_total)));
            MediaPlayer player = player(main);
            View play = main.findViewById(R.id.fragment_voicemail_play_btn_play);
            play.performClick();
            assertTrue(player.isPlaying());
            play.performClick();
            assertFalse(player.isPlaying());
            SeekBar seek = (SeekBar) main.findViewById(R.id.fragment_voicemail_play_seek);
            // The seek bar's maximum equals the 1000 ms length, so each step is one millisecond.
            assertEquals(1000, seek.getMax());
            // Calls the seek listener directly with fromUser set to true, as a drag would.
            // Progress 600 must move the player to 600 ms.
            shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 600, true);
            waitUntil(() -> player.getCurrentPosition() == 600);

            main.findViewById(R.id.fragment_voicemail_play_btn_back).performClick();
            ListView again = waitForList(main, R.id.lvVoicemailList);
            // 501 was the only unread voicemail, so after it is read the stored unread count must
            // drop to 0.
            waitUntil(() -> SharedPreferenceUtil.getIntPref(main, "voicemail_unread_count") == 0);
            assertEquals(View.INVISIBLE, again.getAdapter().getView(0, null, again).findViewById(R.id.ivVoicemailUnread).getVisibility());
        } finally {
            backEnd.store.userById("1001").extraNote = true;
            voicemail("501").read = false;
            voicemail("501").highlightWords = "fever";
        }
    }

    @Test
    public void extraNoteSavedAndShown() {
        Store.Voicemail v = voicemail("502");
        // Takes a JSON copy of voicemail 502 before the test edits it; the finally block restores
        // the record from this copy.
        String saved = new Gson().toJson(v);
        ContentActivity main = signIn("drsmith", "Smith#2024");
        ListView list = openVoicemails(main);
        try {
            // Position 1 of the old list is voicemail 502, which already has an extra note.
            list.performItemClick(null, 1, 1);
            waitForView(main, R.id.layout_extra_note);
            // The note card shows the last name followed by a comma, and the date of birth in
            // MM/dd/yyyy form.
            assertEquals("White,", text(main, R.id.txt_note_last_name));
            assertEquals("01/05/1978", text(main, R.id.txt_note_date));

            assertEquals(View.VISIBLE, main.findViewById(R.id.imagebutton_voicemail_extra_note).getVisibility());
            main.findViewById(R.id.imagebutton_voicemail_extra_note).performClick();
            assertEquals("Carol", text(main, R.id.editText_first_name));
            ((EditText) main.findViewById(R.id.editText_first_name)).setText("Ann");
            ((EditText) main.findViewById(R.id.editText_last_name)).setText("Lee");
            ((EditText) main.findViewById(R.id.editText_comment)).setText("Asked for a callback");
            main.findViewById(R.id.editText_dob).performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // The date picker must not allow a date after now.
            assertTrue(picker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
            // DatePicker months count from 0, so month 2 is March. The field must then show
            // 3/7/1980, and the save must store 1980-03-07.
            picker.updateDate(1980, 2, 7);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil(() -> "3/7/1980".equals(text(main, R.id.editText_dob)));
            main.findViewById(R.id.button_save).performClick();
            waitForDialog("Extra note saved successfully");
            press(R.id.xp_dialog_btn_positive);

            // After saving, the note card on the detail screen must show the edited values without
            // the voicemail being reopened.
            assertEquals("Lee,", text(main, R.id.txt_note_last_name));
            assertEquals("Ann", text(main, R.id.txt_note_first_name));
            assertEquals("3/7/1980", text(main, R.id.txt_note_date));
            assertEquals("1980-03-07", v.dateOfBirth);
            assertEquals("Asked for a callback", v.comment);
        } finally {
            // Replaces the edited record with the saved copy at the same index, because v itself
            // was changed by the save.
            backEnd.store.voicemails.set(backEnd.store.voicemails.indexOf(v), new Gson().fromJson(saved, Store.Voicemail.class));
        }
    }

    @Test
    public void callBackRegularAndRecorded() {
        ContentActivity main = signIn("drsmith", "Smith#2024");
        ListView list = openVoicemails(main);
        // Opens voicemail 502, whose caller is 555-020-0302.
        list.performItemClick(null, 1, 1);
        // Records how many calls the back end holds now, so the new calls can be found at index
        // before and above.
        int before = backEnd.store.calls.size();
        try {
            waitForView(main, R.id.fragment_voicemail_play_from).performClick();
            // Item 0 of the caller menu starts a regular call-back. It is confirmed through the
            // dialog that says the system calls the provider first.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            waitForDialog("The system will call you first and then connect you to the patient, the office's after hours number will be displayed on the patient's phone.");
            press(R.id.xp_dialog_btn_positive);
            waitUntil(() -> backEnd.store.calls.size() == before + 1);

            main.findViewById(R.id.fragment_voicemail_play_from).performClick();
            // Item 1 starts a recorded call. Its confirmation quotes the caller's number in dashed
            // form.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            waitForDialog("Do you want to make a call to: 555-020-0302\nYou will be connected once the patient accepts the phone call.");
            press(R.id.xp_dialog_btn_positive);
            waitUntil(() -> backEnd.store.calls.size() == before + 2);
            // The first new call goes to the caller's number as digits only, and only the second
            // new call is recorded.
            assertEquals("5550200302", backEnd.store.calls.get(before).to);
            assertFalse(backEnd.store.calls.get(before).recorded);
            assertTrue(backEnd.store.calls.get(before + 1).recorded);
        } finally {
            // Removes everything added after index before, so the call list is back to its
            // starting length.
            while (backEnd.store.calls.size() > before)
                backEnd.store.calls.remove(before);
        }
    }

    @Test
    public void switchesChangeTheFlagsAndARefusalRevertsOnce() {
        Store.User u = backEnd.store.userById("1001");
        ContentActivity main = signIn("drsmith", "Smith#2024");
        try {
            // changed elsewhere since sign-in: opening Settings must not send the stored "on" back
            u.emailEnable = false;
            main.findViewById(R.id.navigationTab4).performClick();
            Switch sms = (Switch) waitForView(main, R.id.fragment_settings_main_sms_check);
            // Both switches show the values from sign-in, even though emailEnable has since become
            // false on the back end.
            assertTrue(((Switch) main.findViewById(R.id.fragment_settings_main_email_check)).isChecked());
            assertTrue(sms.isChecked());

            sms.performClick();
            waitUntil(() -> !u.smsEnable && !SharedPreferenceUtil.getBooleanPref(main, "is_sms_enable"));
            // Turning SMS off must send only the SMS flag. The email flag stays false on the back
            // end instead of being set back to true.
            assertFalse(u.emailEnable);

            // With no phone number stored, the back end refuses to turn SMS on. The switch must go
            // back to off and the stored flag must stay false.
            u.phone = "";
            sms.performClick();
            waitForDialog("An error occurred: there is no mobile number on file");
            assertFalse(sms.isChecked());
            assertFalse(u.smsEnable);

            // The OR-mode switch turns on and updates both the back end flag and the local
            // preference.
            main.findViewById(R.id.fragment_settings_main_or_mode_check).performClick();
            waitUntil(() -> u.orMode && SharedPreferenceUtil.getBooleanPref(main, "is_or_mode_enable"));
        } finally {
            u.phone = "5550100101";
            u.emailEnable = true;
            u.smsEnable = true;
            u.orMode = false;
        }
    }

    @Test
    public void changePasswordChecksTheFormAndTheOldOne() {
        Store.User u = backEnd.store.userById("1003");
        ContentActivity main = signIn("drpatel", "Patel#2024");
        try {
            main.findViewById(R.id.navigationTab4).performClick();
            waitForView(main, R.id.fragment_settings_main_password_layout).performClick();
            View submit = waitForView(main, R.id.fragment_settings_password_btn_submit);
            // Submitting an empty form flags the old-password and confirm-password fields. The
            // test checks no error on the new-password field at this point.
            submit.performClick();
            assertEquals("Old Password is required", error(main, R.id.fragment_settings_password_old_password));
            assertEquals("Confirm New Password is required", error(main, R.id.fragment_settings_password_retype_password));

            type(main, R.id.fragment_settings_password_old_password, "Wrong#2024");
            type(main, R.id.fragment_settings_password_new_password, "Patel#2025");
            type(main, R.id.fragment_settings_password_retype_password, "Patel#2026");
            submit.performClick();
            // A mismatch between the new password and its confirmation is reported on the
            // new-password field, before any request reaches the server.
            assertEquals("New Password does not match Confirm New Password", error(main, R.id.fragment_settings_password_new_password));

            type(main, R.id.fragment_settings_password_retype_password, "Patel#2025");
            submit.performClick();
            // With matching new passwords, a wrong old password is rejected by the back end and
            // reported in a dialog.
            waitForDialog("Old password is incorrect");
            press(R.id.xp_dialog_btn_positive);

            type(main, R.id.fragment_settings_password_old_password, "Patel#2024");
            submit.performClick();
            waitForDialog("Your password is updated successfully");
            press(R.id.xp_dialog_btn_positive);
            waitForView(main, R.id.fragment_settings_main_password_layout);
            // The password is kept in preferences encrypted with KeystoreHelper; decrypting it
            // must give the new password.
            assertEquals("Patel#2025", new KeystoreHelper().decryptString(main.getPackageName(),
                    SharedPreferenceUtil.getStringPref(main, "user_password")));

            // Signing in with the new password must succeed.
            signIn("drpatel", "Patel#2025");
        } finally {
            // Puts back the old password, since the back end now holds Patel#2025.
            u.password = "Patel#2024";
        }
    }

    @Test
    public void contactSupportNeedsSubjectAndMessage() {
        ContentActivity main = signIn("alice", "Alice#2024");
        main.findViewById(R.id.navigationTab4).performClick();
        View contact = waitForView(main, R.id.fragment_settings_main_contact_layout);
        // For this account the OR-mode row on the settings screen is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.linear_layout_settings_main_or_mode_label).getVisibility());
        contact.performClick();
        View submit = waitForView(main, R.id.fragment_settings_contact_btn_submit);
        // Submitting with nothing filled in flags both the subject and the message.
        submit.performClick();
        assertEquals("Subject is required", error(main, R.id.fragment_settings_contact_subject));
        assertEquals("Message is required", error(main, R.id.fragment_settings_contact_message));

        type(main, R.id.fragment_settings_contact_subject, "Cannot open attachments");
        type(main, R.id.fragment_settings_contact_message, "The picture in my last message does not open.");
        submit.performClick();
        waitForDialog("Email is sent successfully");
        // The mail just sent is the last one in the back end's mail list.
        Store.Mail mail = backEnd.store.mails.get(backEnd.store.mails.size() - 1);
        assertEquals("Cannot open attachments", mail.subject);
        assertTrue(mail.text.contains("does not open"));
        press(R.id.xp_dialog_btn_positive);
        waitForView(main, R.id.fragment_settings_main_contact_layout);
    }

    @Test
    public void providerProfileSavedWithATakenPhoto() throws Exception {
        Store.User u = backEnd.store.userById("1003");
        // Takes a JSON copy of user 1003, used to restore the whole record afterwards.
        String saved = new Gson().toJson(u);
        ContentActivity main = signIn("drpatel", "Patel#2024");
        try {
            openProfile(main, R.id.fragment_settings_profile_btn_submit);
            assertEquals("Lakeside", text(main, R.id.fragment_settings_profile_city));
            type(main, R.id.fragment_settings_profile_lastname, "");
            // A three-digit ZIP code fails the five-digit check, and the emptied last name fails
            // its required check; both errors appear together.
            type(main, R.id.fragment_settings_profile_zipcode, "972");
            main.findViewById(R.id.fragment_settings_profile_btn_submit).performClick();
            assertEquals("Last Name is required", error(main, R.id.fragment_settings_profile_lastname));
            assertEquals("5 digit ZIP code is required", error(main, R.id.fragment_settings_profile_zipcode));

            type(main, R.id.fragment_settings_profile_lastname, "Patel");
            type(main, R.id.fragment_settings_profile_city, "Portland");
            type(main, R.id.fragment_settings_profile_zipcode, "97201");
            // Adds a photo with the flag set to true, where the patient test passes false for a
            // picked photo.
            choosePhoto(main, R.id.fragment_settings_profile_photo, true);
            main.findViewById(R.id.fragment_settings_profile_btn_submit).performClick();
            waitForDialog("Your profile has been updated succesfully");
            press(R.id.xp_dialog_btn_positive);
            assertEquals("Portland", u.city);
            // The uploaded image must exist as a file in the back end's storage under the name now
            // saved on the user.
            assertTrue(backEnd.file(u.image).isFile());

            openProfile(main, R.id.fragment_settings_profile_btn_submit);
            assertEquals("Portland", text(main, R.id.fragment_settings_profile_city));
            // Signing in again reloads the profile into preferences. The ZIP code and the image
            // URL from the back end must be stored there.
            signIn("drpatel", "Patel#2024");
            assertEquals("97201", SharedPreferenceUtil.getStringPref(main, "user_zip"));
            assertEquals(backEnd.fileUrl(u.image), SharedPreferenceUtil.getStringPref(main, "user_image_path"));
        } finally {
            backEnd.store.users.set(backEnd.store.users.indexOf(u), new Gson().fromJson(saved, Store.User.class));
        }
    }

    @Test
    public void patientProfileKeepsTheMiddleNameAndSavesAPickedPhoto() throws Exception {
        // Uses patient 2001, whose stored middle name is May.
        Store.User u = backEnd.store.userById("2001");
        String saved = new Gson().toJson(u);
        ContentActivity main = signIn("alice", "Alice#2024");
        try {
            openProfile(main, R.id.fragment_settings_profile_patient_btn_submit);
            assertEquals("May", text(main, R.id.fragment_settings_profile_patient_middlename));
            type(main, R.id.fragment_settings_profile_patient_street_address, "");
            // Seven digits fail the ten-digit cell phone check, and the emptied street address
            // fails its required check.
            type(main, R.id.fragment_settings_profile_patient_cellphone_no, "555-020");
            main.findViewById(R.id.fragment_settings_profile_patient_btn_submit).performClick();
            assertEquals("Street address is required", error(main, R.id.fragment_settings_profile_patient_street_address));
            assertEquals("10 digit Cell Phone Number is required", error(main, R.id.fragment_settings_profile_patient_cellphone_no));

            type(main, R.id.fragment_settings_profile_patient_street_address, "8 Elm Street");
            type(main, R.id.fragment_settings_profile_patient_cellphone_no, "5550200109");
            type(main, R.id.fragment_settings_profile_patient_allergies, "Pollen");
            main.findViewById(R.id.fragment_settings_profile_patient_sex_male).performClick();
            choosePhoto(main, R.id.fragment_settings_profile_patient_photo, false);
            main.findViewById(R.id.fragment_settings_profile_patient_btn_submit).performClick();
            waitForDialog("Your profile has been updated succesfully");
            press(R.id.xp_dialog_btn_positive);
            // The middle name was never retyped, yet it must survive the save unchanged.
            assertEquals("May", u.middleName);
            assertEquals("5550200109", u.cellPhone);
            assertEquals("Pollen", u.allergy);
            assertEquals("male", u.gender);
            // The chosen sex is saved both on the back end and in preferences as "male".
            assertEquals("male", SharedPreferenceUtil.getStringPref(main, "patient_gender"));
            assertTrue(backEnd.file(u.image).isFile());

            openProfile(main, R.id.fragment_settings_profile_patient_btn_submit);
            assertEquals("8 Elm Street", text(main, R.id.fragment_settings_profile_patient_street_address));
            signIn("alice", "Alice#2024");
            // After signing in again, the allergy typed in the form must be in preferences.
            assertEquals("Pollen", SharedPreferenceUtil.getStringPref(main, "patient_allergy"));
        } finally {
            backEnd.store.users.set(backEnd.store.users.indexOf(u), new Gson().fromJson(saved, Store.User.class));
        }
    }

    // ---- screens

    /** The list of old voicemails; the host's media player takes each audio file for the 1 s it lasts. */
    private static ListView openVoicemails(Activity main) {
        // Every media source reports a duration of 1000 ms with no preparation delay. This gives
        // the 00:01 total time and the seek maximum of 1000 asserted above.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        waitForView(main, R.id.buttonOldVoiceCalls).performClick();
        return waitForList(main, R.id.lvVoicemailList);
    }

    /**
     * Provider and patient profiles use different submit buttons. Waiting for the given id
     * confirms that the expected form has opened.
     */
    private static void openProfile(Activity main, int submitId) {
        main.findViewById(R.id.navigationTab4).performClick();
        waitForView(main, R.id.fragment_settings_main_profile_layout).performClick();
        waitForView(main, submitId);
    }

    /**
     * Reads the private field player from the fragment tagged voicemailDetailFragment. It polls
     * until the field is set, because the player may not exist yet when the detail screen first
     * appears.
     */
    private static MediaPlayer player(Activity main) throws Exception {
        Field player = VoicemailDetailFragment.class.getDeclaredField("player");
        player.setAccessible(true);
        waitUntil(() -> {
            try {
                return player.get(main.getFragmentManager().findFragmentByTag("voicemailDetailFragment")) != null;
            } catch (IllegalAccessException e) {
                // The lambda turns the checked reflection exception into an unchecked one so that
                // it can be thrown from inside the wait condition.
                throw new IllegalStateException(e);
            }
        });
        return (MediaPlayer) player.get(main.getFragmentManager().findFragmentByTag("voicemailDetailFragment"));
    }

    /**
     * Collects the voicemail id of every adapter item, in adapter order; an empty adapter gives an
     * empty list.
     */
    private static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            ids.add(((VoicemailList) list.getAdapter().getItem(i)).getXpVoiceMailID());
        return ids;
    }

    private static String text(View v, int id) {
        // Converts the TextView's CharSequence, which may be a Spanned, into a plain String so it
        // compares equal to String literals.
        return String.valueOf(((TextView) v.findViewById(id)).getText());
    }

    // ---- back end

    private Store.Voicemail voicemail(String id) {
        // Scans the back end's voicemails for a matching id and returns the stored record itself,
        // so changes made through it affect the back end directly.
        for (Store.Voicemail v : backEnd.store.voicemails)
            if (v.id.equals(id))
                return v;
        // Returns null when no voicemail has that id.
        return null;
    }
}
