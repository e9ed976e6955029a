/*
 * Exercises the Messages tab, compose, invite, photo-share and image screens from sign-in,
 * checking what the screens show against the message, invite and upload records the back end
 * keeps. openHub signs in and waits for the counts, and the attach helpers drive activity results
 * by hand: nextForResult takes the started intent, a child activity is built from it, and answer
 * hands its result back to the host. count and the message finders read backEnd.store.messages,
 * where composeType "2" marks a sent message and any other value a draft. Messages left by earlier
 * tests can push seeded ones off the first page, which is why several tests call loadAll first.
 */
package com.altanor.carelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.altanor.carelink.model.MessageList;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.server.Store;
import com.altanor.xpcommon.util.StorageFactory;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Messages, attachments, photo invite and photo share, run from sign-in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesJobsTest extends CareLinkTestBase {

    @Test
    public void hubShowsTheCountsOfTheBackEnd() {
        // openHub has already waited for the sent count, so the inbox and draft counts are loaded
        // too.
        ContentActivity main = openHub("drsmith", "Smith#2024", "1001");
        // The hub shows unread inbox messages, not all inbox messages, under the inbox row.
        assertEquals("" + count("1001", "unread"), text(main, R.id.fragment_messages_main_inbox_count));
        assertEquals("" + count("1001", "draft"), text(main, R.id.fragment_messages_main_draft_count));
    }

    @Test
    public void boxesListPageAndRefresh() throws Exception {
        ContentActivity main = openHub("drsmith", "Smith#2024", "1001");
        main.findViewById(R.id.fragment_messages_main_inbox_layout).performClick();
        ListView inbox = waitForList(main, R.id.fragment_message_inbox_list);
        // The inbox opens with a Load More footer, so the first page does not hold the whole box.
        assertEquals(1, inbox.getFooterViewsCount());
        loadAll(inbox);
        // After every page is loaded, the rows must equal every sent, undeleted message addressed
        // to 1001.
        assertEquals(count("1001", "inbox"), rows(inbox));

        // A message added straight to the store only appears once the list refreshes from the back
        // end.
        Store.Message m = newMessage("2001", "1001", "Refreshed question");
        refresh(main, R.id.fragment_message_inbox_swipe);
        waitUntil(() -> subjects(inbox).contains("Refreshed question"));
        // The refresh reloads from the first page, so the footer is back even though loadAll had
        // removed it.
        assertEquals(1, inbox.getFooterViewsCount());
        // Removing the added message keeps the counts seeded for the checks that follow.
        backEnd.store.messages.remove(m);

        main.findViewById(R.id.fragment_message_inbox_btn_back).performClick();
        waitForView(main, R.id.fragment_messages_main_draft_layout).performClick();
        ListView drafts = waitForList(main, R.id.fragment_message_draft_list);
        // The drafts list fills asynchronously, so the wait compares its rows with the store's
        // draft count.
        waitUntil(() -> rows(drafts) == count("1001", "draft"));
    }

    @Test
    public void searchFindsByTextAndNoRecordClearsTheList() {
        ContentActivity main = openHub("drsmith", "Smith#2024", "1001");
        main.findViewById(R.id.fragment_messages_main_inbox_layout).performClick();
        ListView inbox = waitForList(main, R.id.fragment_message_inbox_list);
        EditText search = (EditText) main.findViewById(R.id.fragment_message_inbox_search);
        search.setText("prescription");
        // Search matches message text and subjects, and shows only the matching message each time.
        waitUntil(() -> subjects(inbox).equals(List.of("Prescription refill")));
        search.setText("knee");
        waitUntil(() -> subjects(inbox).equals(List.of("Knee swelling")));
        List<Store.Message> added = new ArrayList<>();
        // Six matching messages are added; the search then shows a first page of five rows plus
        // the footer, which shows that results are paged.
        for (int i = 0; i < 6; i++)
            added.add(newMessage("2001", "1001", "Pushed question"));
        // doMessageNew makes the main screen take in new messages, as it would for a push.
        main.doMessageNew();
        search.setText("pushed");
        waitUntil(() -> rows(inbox) == 5);
        assertEquals(1, inbox.getFooterViewsCount());
        search.setText("nothing like this");
        // A search that matches nothing empties the list instead of keeping old rows.
        waitUntil(() -> rows(inbox) == 0);
        // The clear icon drops the search, and the full inbox, which now includes the pushed
        // messages, returns.
        main.findViewById(R.id.fragment_message_inbox_ic_clear).performClick();
        waitUntil(() -> subjects(inbox).contains("Pushed question"));
        backEnd.store.messages.removeAll(added);
    }

    @Test
    public void deleteFromTheListAndFromTheReadScreen() {
        ContentActivity main = openHub("drsmith", "Smith#2024", "1001");
        main.findViewById(R.id.fragment_messages_main_inbox_layout).performClick();
        ListView inbox = waitForList(main, R.id.fragment_message_inbox_list);
        // messages that tests before this one left may have pushed the seeded ones off the first page
        loadAll(inbox);
        int position = subjects(inbox).indexOf("Lab results");
        // Each row has its own delete button; the row leaves the list at once, while the store's
        // recipientDeleted flag is set later, so that is awaited.
        inbox.getAdapter().getView(position, null, inbox).findViewById(R.id.custom_lv_item_message_delete).performClick();
        assertFalse(subjects(inbox).contains("Lab results"));
        waitUntil(() -> message("5").recipientDeleted);

        position = subjects(inbox).indexOf("Appointment next week");
        // A null view is enough, since the inbox listener uses only the position.
        inbox.performItemClick(null, position, position);
        waitForView(main, R.id.fragment_messages_read_btn_delete).performClick();
        // Deleting from the read screen asks first; only the positive button marks the message
        // deleted in the store.
        waitForDialog("Are you sure you want to delete?");
        press(R.id.xp_dialog_btn_positive);
        waitUntil(() -> message("6").recipientDeleted);
        waitForList(main, R.id.fragment_message_inbox_list);
    }

    @Test
    public void readMarksReadShowsTrailRecordsAndZooms() {
        ContentActivity main = openHub("drsmith", "Smith#2024", "1001");
        main.findViewById(R.id.fragment_messages_main_inbox_layout).performClick();
        ListView inbox = waitForList(main, R.id.fragment_message_inbox_list);
        loadAll(inbox);
        // With the stored unread count already 0, opening an unread message must leave it at 0,
        // not take it below.
        SharedPreferenceUtil.setPref(context(), "inbox_unread_count", 0); // as when read on another device
        int position = subjects(inbox).indexOf("Fever since yesterday");
        inbox.performItemClick(null, position, position);
        waitForView(main, R.id.fragment_messages_read_btn_record);
        // Opening the message makes the back end set its read flag.
        waitUntil(() -> message("3").read);
        assertEquals(0, SharedPreferenceUtil.getIntPref(context(), "inbox_unread_count"));
        // The read screen shows the earlier message quoted after a "wrote:" line.
        assertTrue(text(main, R.id.fragment_messages_read_conversation_trail).contains("wrote:\nI have had a fever of 38.5"));
        // For a received message the address label reads "From:" instead of "To:".
        assertEquals("From:", text(main, R.id.fragment_messages_read_label_to));

        // Recording sets the message's recorded flag in the store before the success dialog shows.
        main.findViewById(R.id.fragment_messages_read_btn_record).performClick();
        waitForDialog("Message has been recorded successfully");
        assertTrue(message("3").recorded);
        press(R.id.xp_dialog_btn_positive);

        main.findViewById(R.id.fragment_messages_read_btn_back).performClick();
        ListView list = waitForList(main, R.id.fragment_message_inbox_list);
        position = subjects(list).indexOf("Knee swelling");
        list.performItemClick(null, position, position);
        waitForView(main, R.id.fragment_messages_read_label_attachment).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        // The zoom dialog loads the attachment in the background; once its progress view is gone,
        // the photo view must hold a drawable.
        waitUntil(() -> zoom.findViewById(R.id.custom_alert_view_attachment_container_progress).getVisibility() == View.GONE);
        assertTrue(((ImageView) zoom.findViewById(R.id.custom_alert_view_attachment_photo)).getDrawable() != null);
    }

    @Test
    public void composeWithImageAndReply() throws Exception {
        ContentActivity main = openHub("alice", "Alice#2024", "2001");
        main.findViewById(R.id.fragment_messages_main_btn_compose).performClick();
        waitForView(main, R.id.fragment_message_compose_btn_submit).performClick();
        // Submitting an empty compose sets field errors on the subject and recipient, not a
        // dialog.
        assertEquals("Subject is required", error(main, R.id.fragment_message_compose_subject));
        assertEquals("Please select a provider", error(main, R.id.fragment_message_compose_to));

        pickRecipient(main, "John Smith");
        ((EditText) main.findViewById(R.id.fragment_message_compose_subject)).setText("Rash on my arm");
        ((EditText) main.findViewById(R.id.fragment_message_compose_message)).setText("It started on Sunday.");
        // Upload files live in the folder that holds any backEnd.file path, so renaming that
        // folder away makes the next upload fail and the app show its server error.
        File files = backEnd.file("x").getParentFile(), off = new File(files + "-off");
        assertTrue(files.renameTo(off)); // the upload finds no folder to keep the file in and answers ""
        attachPhoto(main, R.id.fragment_message_compose_btn_add_attach);
        waitForDialog("Error while contacting server. Please try again.");
        press(R.id.xp_dialog_btn_positive);
        // With the folder back in place, the second attach uploads and the attachment container
        // shows.
        assertTrue(off.renameTo(files));
        attachPhoto(main, R.id.fragment_message_compose_btn_add_attach);
        waitUntil(() -> main.findViewById(R.id.fragment_message_compose_container_attachment).isShown());
        main.findViewById(R.id.fragment_message_compose_btn_submit).performClick();
        waitForDialog("Message has been sent successfully");
        press(R.id.xp_dialog_btn_positive);
        // messageWithSubject takes the newest match, so a message with this subject from an
        // earlier run cannot be picked by mistake.
        Store.Message sent = messageWithSubject("2001", "Rash on my arm");
        assertEquals("1001", sent.recipientId);
        // The stored attachment name must point to a non-empty uploaded file.
        assertTrue(backEnd.file(sent.attachment).length() > 0);

        // Signing out before signing in as the provider starts the next part from the login
        // screen.
        logout(main);
        ContentActivity provider = openHub("drsmith", "Smith#2024", "1001");
        provider.findViewById(R.id.fragment_messages_main_inbox_layout).performClick();
        ListView inbox = waitForList(provider, R.id.fragment_message_inbox_list);
        int position = subjects(inbox).indexOf("Rash on my arm");
        inbox.performItemClick(null, position, position);
        waitForView(provider, R.id.fragment_messages_read_btn_reply).performClick();
        waitForView(provider, R.id.fragment_message_compose_message);
        // A reply keeps the original subject, so the field is disabled.
        assertFalse(provider.findViewById(R.id.fragment_message_compose_subject).isEnabled());
        ((EditText) provider.findViewById(R.id.fragment_message_compose_message)).setText("Please send a photo tomorrow too.");
        provider.findViewById(R.id.fragment_message_compose_btn_submit).performClick();
        waitForDialog("Message has been sent successfully");
        Store.Message reply = messageWithSubject("1001", "Rash on my arm");
        // The reply shares the original's messageId and goes back to the patient who sent it.
        assertEquals(sent.messageId, reply.messageId);
        assertEquals("2001", reply.recipientId);
    }

    @Test
    public void cancelSavesADraftThatIsSentLater() {
        ContentActivity main = openHub("alice", "Alice#2024", "2001");
        // Patients get no invite button on the Messages hub.
        assertEquals(View.GONE, main.findViewById(R.id.button_invite).getVisibility());
        main.findViewById(R.id.fragment_messages_main_btn_compose).performClick();
        waitForView(main, R.id.fragment_message_compose_btn_cancel);
        pickRecipient(main, "Emily Jones");
        ((EditText) main.findViewById(R.id.fragment_message_compose_subject)).setText("Ankle brace size");
        main.findViewById(R.id.fragment_message_compose_btn_cancel).performClick();
        waitForDialog("Do you want to save message in Drafts?");
        press(R.id.xp_dialog_btn_positive);
        waitForDialog("Your message has been saved successfully in drafts");
        // Saving on cancel stores the message with composeType "1", which count() treats as a
        // draft.
        assertEquals("1", messageWithSubject("2001", "Ankle brace size").composeType);
        press(R.id.xp_dialog_btn_positive);

        waitForView(main, R.id.fragment_messages_main_draft_layout).performClick();
        ListView drafts = waitForList(main, R.id.fragment_message_draft_list);
        waitUntil(() -> subjects(drafts).contains("Ankle brace size"));
        int position = subjects(drafts).indexOf("Ankle brace size");
        drafts.performItemClick(null, position, position);
        waitForView(main, R.id.fragment_message_compose_btn_submit);
        // Opening a draft refills the compose screen with the saved subject.
        assertEquals("Ankle brace size", text(main, R.id.fragment_message_compose_subject));
        main.findViewById(R.id.fragment_message_compose_btn_submit).performClick();
        waitForDialog("Message has been sent successfully");
        Store.Message m = messageWithSubject("2001", "Ankle brace size");
        // The newest record with this subject is now sent (composeType "2") to the recipient
        // picked before the draft was saved.
        assertEquals("2", m.composeType);
        assertEquals("1002", m.recipientId);
    }

    @Test
    public void providerInvitesAPatientWithAllFields() {
        ContentActivity main = openHub("drsmith", "Smith#2024", "1001");
        main.findViewById(R.id.button_invite).performClick();
        waitForView(main, R.id.fragment_invite_btn_submit);
        ((EditText) main.findViewById(R.id.fragment_invite_first_name)).setText("Dana");
        ((EditText) main.findViewById(R.id.fragment_invite_last_name)).setText("Gray");
        ((EditText) main.findViewById(R.id.fragment_invite_dob)).setText("03.15.1992");
        main.findViewById(R.id.fragment_invite_btn_submit).performClick();
        // Leaving the email empty blocks the invite with one dialog for all fields.
        waitForDialog("All fields are required");
        press(R.id.xp_dialog_btn_positive);
        ((EditText) main.findViewById(R.id.fragment_invite_email)).setText("dana.gray@mail.example");
        main.findViewById(R.id.fragment_invite_btn_submit).performClick();
        waitForDialog("An invitation has been sent to dana.gray@mail.example");
        press(R.id.xp_dialog_btn_positive);
        waitForView(main, R.id.button_invite);
        // The newest invite in the store belongs to the provider, and its link ends with the
        // invite's own id as patient_invite_id.
        Store.Invite invite = backEnd.store.invites.get(backEnd.store.invites.size() - 1);
        assertEquals("1001", invite.providerId);
        assertTrue(invite.link.endsWith("patient_invite_id=" + invite.id));
    }

    @Test
    public void patientSharesPhotosFromTheInviteLink() throws Exception {
        // The seeded first invite's link must resolve, through the app's intent filters, to
        // PhotoShareActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(backEnd.store.invites.get(0).link));
        assertEquals(PhotoShareActivity.class.getName(),
                context().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        PhotoShareActivity share = Robolectric.buildActivity(PhotoShareActivity.class, link).setup().get();
        assertEquals("John Smith", text(share, R.id.textview_name));
        // The inbox count taken before sharing is the base for the after-send check.
        int before = count("1001", "inbox");

        String[] names = new String[2];
        int[] slots = {R.id.attach_image_one, R.id.attach_image_two};
        for (int i = 0; i < 2; i++) {
            attachPhoto(share, slots[i]);
            // Each slot has its own close button, which shows only once that slot's upload has
            // finished.
            int close = i == 0 ? R.id.fragment_message_compose_attachment_btn_close_1 : R.id.fragment_message_compose_attachment_btn_close_2;
            waitUntil(() -> share.findViewById(close).isShown());
            // Each photo's file name is read right after its upload, so names[0] and names[1]
            // follow slot order.
            names[i] = newestUpload();
        }
        share.findViewById(R.id.fragment_message_compose_attachment_btn_close_2).performClick();
        waitUntil(() -> !share.findViewById(R.id.fragment_message_compose_attachment_btn_close_2).isShown());
        // Closing a slot deletes its uploaded file on the back end, not only the preview.
        assertFalse(backEnd.file(names[1]).exists());

        share.findViewById(R.id.buttonSend).performClick();
        waitForDialog(share.getString(R.string.msg_thankyou));
        assertEquals(before + 1, count("1001", "inbox"));
        Store.Message m = backEnd.store.messages.get(backEnd.store.messages.size() - 1);
        // A shared photo is filed with sender id "0" and only the first photo as its attachment,
        // since the second was closed.
        assertEquals("0", m.senderId);
        assertEquals(names[0], m.attachment);
        press(R.id.xp_dialog_btn_positive);
        // Confirming the thank-you dialog leaves photo share for the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photoShareCancelRemovesTheUploadedPhotos() throws Exception {
        PhotoShareActivity share = Robolectric.buildActivity(PhotoShareActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(backEnd.store.invites.get(0).link))).setup().get();
        attachPhoto(share, R.id.attach_image_three);
        waitUntil(() -> share.findViewById(R.id.fragment_message_compose_attachment_btn_close_3).isShown());
        String name = newestUpload();
        share.findViewById(R.id.buttonCancel).performClick();
        waitForDialog("Your photos have been removed");
        // Cancelling must delete every photo uploaded during the share.
        assertFalse(backEnd.file(name).exists());
    }

    @Test
    public void previewRotatesAndEncryptedImageOpens() throws Exception {
        ContentActivity main = openHub("alice", "Alice#2024", "2001");
        main.findViewById(R.id.fragment_messages_main_btn_compose).performClick();
        waitForView(main, R.id.fragment_message_compose_btn_add_attach).performClick();
        chooseFromGallery(main);
        ImagePreviewActivity preview = preview(main);
        String path = preview.getIntent().getStringExtra("image_path");
        preview.findViewById(R.id.custom_alert_preview_attachment_btn_rotate).performClick();
        // Each rotate press rewrites the EXIF orientation in the previewed file: the first press
        // gives 270, the second 180, so each press moves it back 90 degrees.
        assertEquals(ExifInterface.ORIENTATION_ROTATE_270, new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
        preview.findViewById(R.id.custom_alert_preview_attachment_btn_rotate).performClick();
        assertEquals(ExifInterface.ORIENTATION_ROTATE_180, new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
        preview.findViewById(R.id.custom_alert_preview_attachment_btn_cancel).performClick();
        // Cancel finishes the preview, and after its result is handed back the compose screen must
        // show no attachment.
        answer(main, preview);
        assertFalse(main.findViewById(R.id.fragment_message_compose_container_attachment).isShown());

        File encrypted = new File(context().getFilesDir(), "chat-image");
        // The test photo is encrypted with the app's StorageFactory, so ImageViewActivity must
        // decrypt it before showing it.
        StorageFactory.getInstance().encrypt(Files.readAllBytes(photo().toPath()), encrypted);
        ImageViewActivity view = Robolectric.buildActivity(ImageViewActivity.class,
                new Intent(context(), ImageViewActivity.class).putExtra("image_path", encrypted.getPath())).setup().get();
        waitUntil(() -> view.findViewById(R.id.custom_alert_chat_view_attachment_photo).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.findViewById(R.id.custom_alert_chat_view_attachment_container_progress).getVisibility());
        view.findViewById(R.id.custom_alert_chat_view_attachment_btn_rotate).performClick();
        // A single rotate press sets the viewer's applied orientation to 270.
        assertEquals(270, ((SubsamplingScaleImageView) view.findViewById(R.id.custom_alert_chat_view_attachment_photo)).getAppliedOrientation());
    }

    // ---- screens

    /** Signs in and opens the Messages tab, waiting for the counts fetched from the back end. */
    private ContentActivity openHub(String username, String password, String userId) {
        ContentActivity main = signIn(username, password);
        main.findViewById(R.id.navigationTab3).performClick();
        // The sent count view exists only once the hub fragment is inflated, so it is checked for
        // null before its text is compared with the store.
        waitUntil(() -> main.findViewById(R.id.fragment_messages_main_sent_count) != null
                && ("" + count(userId, "sent")).equals(text(main, R.id.fragment_messages_main_sent_count)));
        return main;
    }

    private void logout(ContentActivity main) {
        main.findViewById(R.id.navigationTab5).performClick();
        waitForDialog("Are you sure you want to logout?");
        press(R.id.xp_dialog_btn_positive);
        // Logout is finished when the stored auth key is empty, not merely when the dialog closes.
        waitUntil(() -> SharedPreferenceUtil.getStringPref(context(), "auth_key").isEmpty());
    }

    /** Picks the contact in the compose screen's recipient dialog. */
    private static void pickRecipient(Activity a, String name) {
        a.findViewById(R.id.fragment_message_compose_btn_add_contact).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView contacts = (ListView) dialog.findViewById(R.id.custom_alert_add_contact_list);
        // Every row is built and checked, and each row whose name equals the given name is
        // clicked; if none matches, nothing is selected and the final To check fails.
        for (int i = 0; i < contacts.getCount(); i++) {
            View row = contacts.getAdapter().getView(i, null, contacts);
            if (name.equals(String.valueOf(((TextView) row.findViewById(R.id.custom_lv_item_add_contact_name)).getText())))
                contacts.performItemClick(row, i, i);
        }
        dialog.findViewById(R.id.custom_alert_add_contact_btn_submit).performClick();
        assertEquals(name, text(a, R.id.fragment_message_compose_to));
    }

    /** Attach: the option screen's "choose existing", then the gallery's pick of the test photo. */
    private void chooseFromGallery(Activity host) throws Exception {
        // The attach button first starts the option screen for a result, which is built from that
        // intent so it finishes with its result for the host.
        Intent request = nextForResult(host);
        AttachmentOptionActivity option = Robolectric.buildActivity(AttachmentOptionActivity.class, request).setup().get();
        option.findViewById(R.id.custom_alert_attachment_option_btn_choose_existing).performClick();
        answer(host, option);
        Intent pick = nextForResult(host);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery is never run; the host receives RESULT_OK with a file URI of the test photo,
        // as a pick would return.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
    }

    /** Attach: the test photo from the gallery, sent on from the preview screen. */
    private void attachPhoto(Activity host, int button) throws Exception {
        host.findViewById(button).performClick();
        chooseFromGallery(host);
        ImagePreviewActivity preview = preview(host);
        preview.findViewById(R.id.custom_alert_preview_attachment_btn_submit).performClick();
        // Submitting finishes the preview, and its result goes back to the host, which then starts
        // the upload.
        answer(host, preview);
    }

    private static ImagePreviewActivity preview(Activity host) {
        // The preview is built from the intent the host started for a result after the gallery
        // answer.
        return Robolectric.buildActivity(ImagePreviewActivity.class, nextForResult(host)).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void answer(Activity host, Activity finished) {
        assertTrue(finished.isFinishing());
        // Passing the original request intent lets Robolectric find the matching request code on
        // the host.
        shadowOf(host).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static Intent nextForResult(Activity a) {
        // The host starts the next screen asynchronously, so the helper waits until an intent is
        // queued, then takes it off the queue.
        waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    private File photo() throws Exception {
        File photo = new File(context().getCacheDir(), "photo.jpg");
        // The photo resource is copied again on every call with REPLACE_EXISTING, so orientation
        // written by an earlier preview is overwritten with the original bytes.
        try (InputStream in = getClass().getResourceAsStream("photo.jpg")) {
            Files.copy(in, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return photo;
    }

    private static int rows(ListView list) {
        // The adapter count includes footer views, so they are subtracted: five messages with a
        // Load More footer give 6 - 1 = 5.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static List<String> subjects(ListView list) {
        List<String> subjects = new ArrayList<>();
        for (int i = 0; i < rows(list); i++)
            subjects.add(((MessageList) list.getAdapter().getItem(i)).getXpMessageSubject());
        return subjects;
    }

    /** Taps the Load More footer until the whole box is listed. */
    private static void loadAll(ListView list) {
        while (list.getFooterViewsCount() > 0) {
            int before = rows(list);
            // The footer is the adapter's last position; clicking its view loads the next page,
            // and the loop stops only when the footer is removed.
            list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
            // Each page must add rows, or the wait would never end.
            waitUntil(() -> rows(list) > before);
        }
    }

    // ---- back end

    private Store.Message message(String conversationId) {
        // Returns the first message in the conversation, or null when none matches.
        for (Store.Message m : backEnd.store.messages)
            if (m.conversationId.equals(conversationId))
                return m;
        return null;
    }

    /** The newest message the user sent with this subject. */
    private Store.Message messageWithSubject(String senderId, String subject) {
        Store.Message found = null;
        for (Store.Message m : backEnd.store.messages)
            if (m.senderId.equals(senderId) && subject.equals(m.subject))
                found = m;
        return found;
    }

    /** The name of the file uploaded last. */
    private String newestUpload() {
        // Uploads are kept in the folder that holds any backEnd.file path; a comparison with >=
        // lets the later file in the listing win a tie, and an empty folder makes files[0] throw.
        File[] files = backEnd.file("x").getParentFile().listFiles();
        File newest = files[0];
        for (File f : files)
            if (f.lastModified() >= newest.lastModified())
                newest = f;
        return newest.getName();
    }

    /** A message another user has just sent, as the back end keeps it. */
    private Store.Message newMessage(String from, String to, String subject) {
        Store.Message m = new Store.Message();
        // The id is 1000 plus the current store size, so with 12 stored messages the new one gets
        // "1012" as both its conversation and message id.
        m.conversationId = m.messageId = "" + (1000 + backEnd.store.messages.size());
        m.senderId = from;
        m.recipientId = to;
        m.subject = subject;
        m.text = subject;
        // composeType "2" makes the message count as sent, so it shows in the recipient's inbox
        // and in count().
        m.composeType = "2";
        m.attachment = m.trail = "";
        m.dateTime = "2030-01-01 10:00:00";
        backEnd.store.messages.add(m);
        return m;
    }

    /** What the back end holds for the user now: inbox, unread, sent or draft. */
    private int count(String userId, String box) {
        int n = 0;
        for (Store.Message m : backEnd.store.messages) {
            // Sent messages feed the inbox, unread and sent counts; anything not sent counts as
            // the sender's draft, with no deleted check.
            boolean sent = "2".equals(m.composeType);
            if (box.equals("inbox") && sent && userId.equals(m.recipientId) && !m.recipientDeleted
                    || box.equals("unread") && sent && userId.equals(m.recipientId) && !m.recipientDeleted && !m.read
                    || box.equals("sent") && sent && userId.equals(m.senderId) && !m.senderDeleted
                    || box.equals("draft") && !sent && userId.equals(m.senderId))
                n++;
        }
        return n;
    }
}
