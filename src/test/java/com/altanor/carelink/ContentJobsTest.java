/*
 * Drives the main screen through end-to-end jobs: each test signs in a seeded user, taps tabs,
 * buttons and dialogs, and checks the fragments and views that result against the records in
 * backEnd.store. Several tests change shared store records, such as on-call flags, a password, an
 * added provider or chat history, and undo the change in a finally block, because later tests read
 * the same seeded users. Fragment lookups and pushes idle the main looper first, so queued
 * fragment transactions and local broadcasts have run before anything is asserted. placeCall,
 * assertRecipient and push are multi-step screen helpers, while chat and unreadInbox build or
 * count store data for comparison with the screen.
 */
package com.altanor.carelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.altanor.carelink.chat.ChatActivePatientsFragment;
import com.altanor.carelink.chat.ChatMainFragment;
import com.altanor.carelink.dao.PatientListDAO;
import com.altanor.carelink.fragments.DialerScreenFragment;
import com.altanor.carelink.fragments.messages.MessageComposeFragment;
import com.altanor.carelink.fragments.patients.PatientDirectoryFragment;
import com.altanor.carelink.fragments.patients.PatientHomeFragment;
import com.altanor.carelink.fragments.providers.ProviderDirectoryFragment;
import com.altanor.carelink.fragments.providers.ProviderHomeFragment;
import com.altanor.carelink.fragments.providers.ProviderMultipleOnCallFragment;
import com.altanor.carelink.fragments.providers.VoicemailListFragment;
import com.altanor.carelink.model.patients.PatientList;
import com.altanor.carelinkchatservice.dao.ChatEntitiesDAO;
import com.altanor.carelinkchatservice.util.ChatServiceConstants;
import com.altanor.server.Store;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The main screen jobs, each from sign-in through the real screens against the back end stand-in. */
public class ContentJobsTest extends CareLinkTestBase {

    // a provider gets the provider tabs and the unread badge; tab 5 warns an on-call provider and logs out
    @Test
    public void providerTabsBadgeAndOnCallLogout() {
        ContentActivity content = signIn("drsmith", "Smith#2024");
        // fragment() idles the main looper before the tag lookup, so the home fragment committed
        // during sign-in is already attached here.
        assertTrue(fragment(content, "homeProviderFragment") instanceof ProviderHomeFragment);
        click(content, R.id.navigationTab2);
        assertTrue(fragment(content, "providerDirectoryFragment") instanceof ProviderDirectoryFragment);
        TextView badge = content.findViewById(R.id.notifyIcon);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The expected badge is computed from the store rather than fixed: with three sent
        // messages to 1001, one of them read and none deleted, unreadInbox returns 2 and the badge
        // must read "2".
        assertEquals(String.valueOf(unreadInbox("1001")), badge.getText().toString());

        // This provider is on call in the seeded data, so the logout tab asks the on-call warning
        // instead of the plain logout question.
        click(content, R.id.navigationTab5);
        assertEquals("You are an On-Call provider. Are you sure you want to logout?", message());
        // Confirming must both start the login screen and clear the user's authKey in the store,
        // which shows that logout reached the back end and did not only end the local session.
        ok();
        assertEquals(LoginActivity.class.getName(), nextStarted(content).getComponent().getClassName());
        assertNull(backEnd.store.user("drsmith").authKey);
    }

    // the patient home names the on-call provider, calls the office, goes to the directory and opens the chat
    @Test
    public void patientHomeOnCallProvider() {
        ContentActivity content = signIn("alice", "Alice#2024");
        assertTrue(fragment(content, "homePatientFragment") instanceof PatientHomeFragment);
        later(7);
        // The on-call provider's name arrives asynchronously after the home screen opens, so the
        // test waits for the text instead of reading it at once.
        waitUntil(() -> text(content, R.id.tvOnCallProviderName).equals("John Smith, MD"));

        click(content, R.id.btnCallProvOffice);
        Intent call = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel://" + backEnd.store.user("drsmith").officeNumber, call.getDataString());

        click(content, R.id.btnSendOfflineMessage);
        // Only visibility is checked here, because the directory fragment is already in the
        // manager under this tag.
        assertTrue(fragment(content, "patientDirectoryFragment").isVisible());

        click(content, R.id.navigationTab1);
        // Connecting to the on-call provider goes through the chat service, so the test waits
        // until it is bound before tapping the connect button.
        waitUntil(content::isChatServiceBound);
        click(content, R.id.btnConnectOnCall);
        Fragment chat = fragment(content, "chatMainFragment");
        assertTrue(chat instanceof ChatMainFragment);
        // The chat fragment's arguments carry the chat address, built as user name + "@" +
        // SERVER_DOMAIN_ADDR, and the provider's display name without the qualification suffix.
        assertEquals("drsmith@" + ChatServiceConstants.SERVER_DOMAIN_ADDR, chat.getArguments().getString("arg_jabber_id"));
        assertEquals("John Smith", chat.getArguments().getString("arg_sender_name"));
    }

    // with nobody on call the home says so, and the chat button sends the patient to the office
    @Test
    public void patientHomeWithoutOnCallProvider() {
        Store.User smith = backEnd.store.user("drsmith");
        // The store record is shared by every test, so the on-call flag is cleared only inside
        // this try and restored in finally; otherwise later tests would find nobody on call.
        smith.onCall = false;
        try {
            ContentActivity content = signIn("alice", "Alice#2024");
            later(7);
            // With no provider flagged onCall in the store, the home screen shows "Not Available"
            // in place of a name.
            waitUntil(() -> text(content, R.id.tvOnCallProviderName).equals("Not Available"));
            click(content, R.id.btnConnectOnCall);
            // With nobody on call, the connect button shows a dialog instead of opening a chat.
            assertEquals("Currently, there is no on-call provider, please call the office if you need assistance",
                    message());
        } finally {
            smith.onCall = true;
        }
    }

    // the patient's directory lists the providers, searches by name parts, refreshes and opens compose
    @Test
    public void patientDirectory() {
        ContentActivity content = signIn("alice", "Alice#2024");
        click(content, R.id.navigationTab2);
        assertTrue(fragment(content, "patientDirectoryFragment") instanceof PatientDirectoryFragment);
        ListView list = content.findViewById(R.id.fragment_directory_provider_list);
        // The list size must equal the number of store users with role "provider", so the check
        // follows whatever the seed data holds.
        assertEquals(backEnd.store.users("provider").size(), list.getAdapter().getCount());

        // A provider added straight to the store shows up only once the directory reloads;
        // removing it in finally keeps the provider count seeded for other tests.
        Store.User added = new Store.User();
        added.id = "1099";
        added.role = "provider";
        added.firstName = "Anna";
        added.lastName = "Ng";
        added.qualificationAbbr = "PA";
        backEnd.store.users.add(added);
        try {
            push(511);
            // The push makes the directory fetch again, and the wait expects the count that
            // includes the added provider.
            waitUntil(() -> list.getAdapter().getCount() == backEnd.store.users("provider").size());
        } finally {
            backEnd.store.users.remove(added);
        }

        type(content, R.id.fragment_directory_provider_search, "jo");
        // "jo" matches two providers, while "jo sm" narrows to one, so each space-separated part
        // must match a separate part of the name, not the whole string.
        assertEquals(2, list.getAdapter().getCount());
        type(content, R.id.fragment_directory_provider_search, "jo sm");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, content.findViewById(R.id.fragment_directory_provider_ic_clear).getVisibility());
        // The single remaining row must open compose addressed to provider 1001.
        assertRecipient(content, list, "1001");
        click(content, R.id.fragment_message_compose_btn_back);
        // Backing out of compose must return to a shown directory list, not to the home screen.
        assertTrue(content.findViewById(R.id.fragment_directory_provider_list).isShown());
    }

    // the provider's directory lists the patients with user name and hospital, searches and opens compose
    @Test
    public void providerDirectory() {
        ContentActivity content = signIn("drsmith", "Smith#2024");
        click(content, R.id.navigationTab2);
        ListView list = content.findViewById(R.id.fragment_directory_patient_list);
        push(523);
        // After the push the refresh spinner runs while patients are fetched; waiting for it to
        // stop means the list now holds the fetched rows.
        waitUntil(() -> !((SwipeRefreshLayout) content.findViewById(R.id.fragment_directory_patient_swipe)).isRefreshing());
        assertEquals(registeredPatients(), list.getAdapter().getCount());
        // The directory caches patients in the local database through PatientListDAO; reading
        // patient 2001 back checks that the user name and hospital id were stored with the row.
        PatientList alice = new PatientListDAO(context()).readWhere("xpUserId", "2001");
        assertEquals("alice", alice.getXpUserName());
        assertEquals("101", alice.getXpPatientHospital());

        // Two name parts, "al" and "br", leave a single patient, whose row must open compose
        // addressed to 2001.
        type(content, R.id.fragment_directory_patient_search, "al br");
        assertEquals(1, list.getAdapter().getCount());
        assertRecipient(content, list, "2001");
    }

    // a single on-call provider signs on; the stand-in names the provider on call and the confirmation takes over
    @Test
    public void singleProviderSignsOnCallWithConfirmation() {
        // Both provider records are shared; the finally block restores the seeded state, first
        // provider on call and second off, whatever point the test reached.
        Store.User smith = backEnd.store.user("drsmith"), patel = backEnd.store.user("drpatel");
        try {
            ContentActivity content = signIn("drpatel", "Patel#2024");
            assertEquals(View.INVISIBLE, content.findViewById(R.id.relGoToPatient).getVisibility());
            click(content, R.id.btnSignOnCall);
            // Because another provider already holds on-call, signing on first asks to replace
            // them; confirming makes the back end move the flag from one record to the other.
            assertEquals("John Smith is currently on call. Do you want to replace?", message());
            ok();
            // A finished sign-on shows the go-to-patient panel and hides the sign-on button; the
            // panel was invisible before the tap.
            waitUntil(() -> content.findViewById(R.id.relGoToPatient).getVisibility() == View.VISIBLE);
            assertEquals(View.INVISIBLE, content.findViewById(R.id.btnSignOnCall).getVisibility());
            assertTrue(patel.onCall);
            assertFalse(smith.onCall);
        } finally {
            smith.onCall = true;
            patel.onCall = false;
        }
    }

    // signing on after the session moved to another device logs out
    @Test
    public void signOnCallWithStaleSessionLogsOut() {
        ContentActivity content = signIn("drpatel", "Patel#2024");
        // Overwriting the stored authKey makes the app's key stale, so the back end rejects the
        // next sign-on with the another-device message.
        backEnd.store.user("drpatel").authKey = "another-device";
        click(content, R.id.btnSignOnCall);
        assertEquals("You are logged in on another device.", message());
        ok();
        assertEquals(LoginActivity.class.getName(), nextStarted(content).getComponent().getClassName());
        // The rejected request must leave the provider off call.
        assertFalse(backEnd.store.user("drpatel").onCall);
    }

    // a multiple on-call provider sees the hospitals, signs on for one, and opens voicemail and live chat
    @Test
    public void multipleOnCallPerHospital() {
        Store.User jones = backEnd.store.user("drjones");
        try {
            ContentActivity content = signIn("drjones", "Jones#2024");
            // A provider with several hospitals gets ProviderMultipleOnCallFragment under the same
            // home tag a single-hospital provider uses.
            assertTrue(fragment(content, "homeProviderFragment") instanceof ProviderMultipleOnCallFragment);
            ListView list = hospitals(content);
            // Rows are read by child position, the first hospital then the second; after a sign-on
            // the test fetches the rows again through hospitals(content) rather than reusing these
            // views.
            View lakeside = list.getChildAt(0), riverside = list.getChildAt(1);
            assertEquals("Lakeside General Hospital", ((TextView) lakeside.findViewById(R.id.hospitalName)).getText());
            // afterOnCallView is gone for a hospital the provider is not on call for and visible
            // for one already held, so the second hospital starts signed on.
            assertEquals(View.GONE, lakeside.findViewById(R.id.afterOnCallView).getVisibility());
            assertEquals(View.VISIBLE, riverside.findViewById(R.id.afterOnCallView).getVisibility());

            lakeside.findViewById(R.id.signInOnCallView).performClick();
            // Signing on for the first row adds hospital id "101" to the provider's
            // onCallHospitalIds in the store.
            waitUntil(() -> jones.onCallHospitalIds.contains("101"));
            waitUntil(() -> hospitals(content).getChildAt(0).findViewById(R.id.afterOnCallView).getVisibility() == View.VISIBLE);
            // Once on call for any hospital, the dialer shortcut becomes visible.
            assertEquals(View.VISIBLE, content.findViewById(R.id.imgOncallDialerScreenIcon).getVisibility());

            hospitals(content).getChildAt(1).findViewById(R.id.voiceMailView).performClick();
            Fragment voicemail = fragment(content, "voicemailListFragment");
            assertTrue(voicemail instanceof VoicemailListFragment);
            // Voicemail opens for the tapped row's hospital, passing its id "102" in the
            // arguments.
            assertEquals("102", voicemail.getArguments().getString("selected_hospital_id"));

            click(content, R.id.fragment_voicemail_list_btn_back);
            // Live chat needs the chat service bound, so the test waits before tapping the row's
            // chat view.
            waitUntil(content::isChatServiceBound);
            hospitals(content).getChildAt(0).findViewById(R.id.liveChatView).performClick();
            Fragment chats = fragment(content, "ChatActivePatientsFragment");
            assertTrue(chats instanceof ChatActivePatientsFragment);
            assertEquals("Lakeside General Hospital", chats.getArguments().getString("selected_hospital_name"));
        } finally {
            // Only "101" is removed, which returns the provider to the seeded state where only the
            // second hospital is held.
            jones.onCallHospitalIds.remove("101");
        }
    }

    // the stored password goes with a hospital sign-on; once changed elsewhere the app logs out
    @Test
    public void multipleOnCallWithChangedPasswordLogsOut() {
        Store.User jones = backEnd.store.user("drjones");
        ContentActivity content = signIn("drjones", "Jones#2024");
        // The password changes in the store after sign-in, so the password the app stored at
        // sign-in no longer matches when it is sent with the hospital sign-on.
        jones.password = "Jones#2025";
        try {
            hospitals(content).getChildAt(0).findViewById(R.id.signInOnCallView).performClick();
            assertEquals("You have been logged out as some settings have been changed. Please login again.", message());
            ok();
            assertEquals(LoginActivity.class.getName(), nextStarted(content).getComponent().getClassName());
            // The rejected sign-on must not add the hospital to the store's on-call list.
            assertFalse(jones.onCallHospitalIds.contains("101"));
        } finally {
            // Restoring the seeded password lets later tests sign in as this provider.
            jones.password = "Jones#2024";
        }
    }

    // an on-call provider's home restores the open chats from the stand-in's history
    @Test
    public void providerHomeRestoresChatHistory() {
        // Both chat addresses follow the user name + "@" + SERVER_DOMAIN_ADDR form the app uses
        // for chat ids.
        String smith = "drsmith@" + ChatServiceConstants.SERVER_DOMAIN_ADDR, alice = "alice@" + ChatServiceConstants.SERVER_DOMAIN_ADDR;
        // One message each way between patient 2001 and provider 1001 gives a history with one
        // patient and two entries.
        Store.Chat asked = chat(alice, smith, "Is the clinic open tomorrow?"), answered = chat(smith, alice, "Yes, from 8.");
        backEnd.store.chats.addAll(Arrays.asList(asked, answered));
        try {
            ContentActivity content = signIn("drsmith", "Smith#2024");
            later(1);
            // The patient must be cached locally first, so the chat history can be tied to a known
            // patient.
            waitUntil(() -> new PatientListDAO(context()).readWhere("xpUserName", "alice") != null);
            later(3);
            // Both chats belong to one patient, so the active patient count is "1" while the local
            // chat table holds two entries.
            waitUntil(() -> text(content, R.id.tvActivePatientCount).equals("1"));
            assertEquals(2, new ChatEntitiesDAO(context()).getCount());
        } finally {
            // Removing the added chats keeps the store's history empty for tests that sign in as
            // this provider later.
            backEnd.store.chats.removeAll(Arrays.asList(asked, answered));
        }
    }

    // the e-prescription popup shows the provider's counts and Go opens the refill page
    @Test
    public void ePrescriptionPopup() {
        ContentActivity content = signIn("drsmith", "Smith#2024");
        Dialog popup = null;
        // Other dialogs may also be open after sign-in, so the popup is chosen by holding the
        // transaction-error view; if none matches, popup stays null and the next lookup fails the
        // test.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.findViewById(R.id.xp_eprescription_txerror) != null)
                popup = d;
        Store.User smith = backEnd.store.user("drsmith");
        // Both counts shown must equal the provider's transactionErrors and refillRequests fields
        // in the store.
        assertEquals(smith.transactionErrors, ((TextView) popup.findViewById(R.id.xp_eprescription_txerror)).getText());
        assertEquals(smith.refillRequests, ((TextView) popup.findViewById(R.id.xp_eprescription_refrequest)).getText());
        // Go starts an ACTION_VIEW for eprescribing.html served by backEnd and must also dismiss
        // the popup.
        popup.findViewById(R.id.xp_eprescription_btn_goto_site).performClick();
        Intent site = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(backEnd.fileUrl("eprescribing.html"), site.getDataString());
        assertFalse(popup.isShowing());
    }

    // the dialer places a regular and a recorded call, which the stand-in records
    @Test
    public void dialerPlacesRegularAndRecordedCalls() {
        ContentActivity content = signIn("drsmith", "Smith#2024");
        click(content, R.id.imgOncallDialerScreenIcon);
        assertTrue(fragment(content, "dialerScreenFragment") instanceof DialerScreenFragment);
        // the default screen is too short for the whole dialer: it scrolls to the call button
        View call = content.findViewById(R.id.btnDialNumber);
        // With immediate set to true, the request scrolls the parent at once, so
        // getGlobalVisibleRect then reports the button's full height; a button clipped to part of
        // its height would fail the check.
        call.requestRectangleOnScreen(new Rect(0, 0, call.getWidth(), call.getHeight()), true);
        Rect shown = new Rect();
        assertTrue(call.getGlobalVisibleRect(shown) && shown.height() == call.getHeight());
        // Seven keys are pressed, giving 5550199; the delete key then removes the last digit,
        // which leaves the six digits 555019.
        for (int key : new int[] {R.id.layoutNumberFive, R.id.layoutNumberFive, R.id.layoutNumberFive,
                R.id.layoutNumberZero, R.id.layoutNumberOne, R.id.layoutNumberNine, R.id.layoutNumberNine})
            click(content, key);
        click(content, R.id.imgDeleteDialedNumber);
        assertEquals("555019", text(content, R.id.edtTxtDialerNumber));

        // The kind is the item position in the call-type list: 0 places a regular call, 1 a
        // recorded call.
        Store.Call regular = placeCall(content, 0), recorded = placeCall(content, 1);
        assertEquals("555019", regular.to);
        // The back end records the provider's stored phone as the number that is called first, and
        // the dialed digits as the target.
        assertEquals(backEnd.store.user("drsmith").phone, regular.from);
        assertFalse(regular.recorded);
        assertTrue(recorded.recorded);
    }

    // ---- steps through the screens

    /** Chooses the call kind in the dialer's list and returns the call the stand-in recorded. */
    private Store.Call placeCall(ContentActivity content, int kind) {
        // The call count taken before the tap is both the wait target (one more) and the index of
        // the new call that is returned.
        int calls = backEnd.store.calls.size();
        click(content, R.id.btnDialNumber);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing the item in the alert's list is what sends the call request to the back end.
        shadowOf(choice.getListView()).performItemClick(kind);
        waitUntil(() -> backEnd.store.calls.size() == calls + 1);
        assertTrue(message().startsWith("You will be called at"));
        // Dismissing the confirmation keeps it from being read by the next placeCall or message()
        // check.
        ShadowDialog.getLatestDialog().dismiss();
        return backEnd.store.calls.get(calls);
    }

    /** Taps the first row of a directory and checks the compose screen it opens. */
    private static void assertRecipient(ContentActivity content, ListView list, String userId) {
        // getView builds row 0 fresh, and performItemClick fires the directory's item listener as
        // a tap on the first filtered row would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Fragment compose = fragment(content, "messagesComposeFragment");
        assertTrue(compose instanceof MessageComposeFragment);
        assertEquals(userId, compose.getArguments().getString("arg_recipient_id"));
    }

    /** A push as the app's push handler passes it on to the main screen. */
    private void push(int code) {
        // The intent uses the action and extra name the main screen's local receiver listens for,
        // so the code reaches it as a real push would.
        LocalBroadcastManager.getInstance(context()).sendBroadcast(
                new Intent("com.altanor.carelink.localcontentreceiver").putExtra("localContentReceiverCode", code));
        // LocalBroadcastManager delivers through a handler on the main looper, so the looper must
        // idle before the receiver has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Store.Chat chat(String from, String to, String body) {
        // Each chat is filed for patient 2001, provider 1001 and hospital "0"; sentDate is the
        // current time in milliseconds as a string.
        Store.Chat c = new Store.Chat();
        c.patientId = "2001";
        c.providerId = "1001";
        c.hospitalId = "0";
        c.fromJID = from;
        c.toJID = to;
        c.body = body;
        c.sentDate = String.valueOf(System.currentTimeMillis());
        return c;
    }

    // ---- small helpers

    private static Fragment fragment(ContentActivity content, String tag) {
        // Idling first lets pending fragment transactions commit, so a fragment added by the last
        // tap can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return content.getFragmentManager().findFragmentByTag(tag);
    }

    private int unreadInbox(String userId) {
        // An inbox message counts as unread when it is sent (composeType "2"), addressed to the
        // user, not deleted by the recipient and not read.
        int n = 0;
        for (Store.Message m : backEnd.store.messages)
            if ("2".equals(m.composeType) && userId.equals(m.recipientId) && !m.recipientDeleted && !m.read)
                n++;
        return n;
    }
}
