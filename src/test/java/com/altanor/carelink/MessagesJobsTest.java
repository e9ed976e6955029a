package com.altanor.carelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.altanor.carelink.model.MessageList;
import com.altanor.server.Store;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs J18-J27: messages, attachments, photo invite and photo share, run from sign-in. */
public class MessagesJobsTest extends CareLinkTestBase {

    @Test
    public void j18HubShowsTheCountsOfTheBackEnd() {
        ContentActivity main = openHub("drsmith", "Smith#2024", "1001");
        assertEquals("" + count("1001", "unread"), text(main, R.id.fragment_messages_main_inbox_count));
        assertEquals("" + count("1001", "draft"), text(main, R.id.fragment_messages_main_draft_count));
    }

    @Test
    public void j19BoxesListPageAndRefresh() throws Exception {
        ContentActivity main = openHub("drsmith", "Smith#2024", "1001");
        main.findViewById(R.id.fragment_messages_main_inbox_layout).performClick();
        ListView inbox = waitForList(main, R.id.fragment_message_inbox_list);
        assertEquals(1, inbox.getFooterViewsCount());
        loadMore(inbox);
        waitUntil(() -> rows(inbox) == count("1001", "inbox"));
        assertEquals(0, inbox.getFooterViewsCount());

        Store.Message m = newMessage("2001", "1001", "Refreshed question");
        refresh(main, R.id.fragment_message_inbox_swipe);
        waitUntil(() -> subjects(inbox).contains("Refreshed question"));
        backEnd.store.messages.remove(m);

        main.findViewById(R.id.fragment_message_inbox_btn_back).performClick();
        waitForView(main, R.id.fragment_messages_main_draft_layout).performClick();
        ListView drafts = waitForList(main, R.id.fragment_message_draft_list);
        waitUntil(() -> rows(drafts) == count("1001", "draft"));

        ContentActivity patient = openHub("alice", "Alice#2024", "2001");
        patient.findViewById(R.id.fragment_messages_main_sent_layout).performClick();
        ListView sent = waitForList(patient, R.id.fragment_message_sent_list);
        while (rows(sent) < count("2001", "sent")) {
            int before = rows(sent);
            loadMore(sent);
            waitUntil(() -> rows(sent) > before);
        }
        assertEquals(0, sent.getFooterViewsCount());
    }

    @Test
    public void j20SearchFindsByTextAndNoRecordClearsTheList() {
        ContentActivity main = openHub("drsmith", "Smith#2024", "1001");
        main.findViewById(R.id.fragment_messages_main_inbox_layout).performClick();
        ListView inbox = waitForList(main, R.id.fragment_message_inbox_list);
        EditText search = (EditText) main.findViewById(R.id.fragment_message_inbox_search);
        search.setText("knee");
        waitUntil(() -> subjects(inbox).equals(List.of("Knee swelling")));
        search.setText("nothing like this");
        waitUntil(() -> rows(inbox) == 0);
        main.findViewById(R.id.fragment_message_inbox_ic_clear).performClick();
        waitUntil(() -> rows(inbox) > 1);
    }

    @Test
    public void j21DeleteFromTheListAndFromTheReadScreen() {
        ContentActivity main = openHub("drsmith", "Smith#2024", "1001");
        main.findViewById(R.id.fragment_messages_main_inbox_layout).performClick();
        ListView inbox = waitForList(main, R.id.fragment_message_inbox_list);
        int position = subjects(inbox).indexOf("Lab results");
        inbox.getAdapter().getView(position, null, inbox).findViewById(R.id.custom_lv_item_message_delete).performClick();
        assertFalse(subjects(inbox).contains("Lab results"));
        waitUntil(() -> message("5").recipientDeleted);

        position = subjects(inbox).indexOf("Appointment next week");
        inbox.performItemClick(null, position, position);
        waitForView(main, R.id.fragment_messages_read_btn_delete).performClick();
        waitForDialog("Are you sure you want to delete?");
        press(R.id.xp_dialog_btn_positive);
        waitUntil(() -> message("6").recipientDeleted);
        waitForList(main, R.id.fragment_message_inbox_list);
    }

    @Test
    public void j22ReadMarksReadShowsTrailRecordsAndZooms() {
        ContentActivity main = openHub("drsmith", "Smith#2024", "1001");
        main.findViewById(R.id.fragment_messages_main_inbox_layout).performClick();
        ListView inbox = waitForList(main, R.id.fragment_message_inbox_list);
        loadMore(inbox);
        waitUntil(() -> subjects(inbox).contains("Fever since yesterday"));
        int position = subjects(inbox).indexOf("Fever since yesterday");
        inbox.performItemClick(null, position, position);
        waitForView(main, R.id.fragment_messages_read_btn_record);
        waitUntil(() -> message("3").read);
        assertTrue(text(main, R.id.fragment_messages_read_conversation_trail).contains("fever of 38.5"));
        assertEquals("From :", text(main, R.id.fragment_messages_read_label_to).trim());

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
        waitUntil(() -> zoom.findViewById(R.id.custom_alert_view_attachment_container_progress).getVisibility() == View.GONE);
        assertTrue(((android.widget.ImageView) zoom.findViewById(R.id.custom_alert_view_attachment_photo)).getDrawable() != null);
    }

    // ---- screens

    /** Signs in and opens the Messages tab, waiting for the counts fetched from the back end. */
    private ContentActivity openHub(String username, String password, String userId) {
        ContentActivity main = signIn(username, password);
        main.findViewById(R.id.navigationTab3).performClick();
        waitUntil(() -> main.findViewById(R.id.fragment_messages_main_sent_count) != null
                && ("" + count(userId, "sent")).equals(text(main, R.id.fragment_messages_main_sent_count)));
        return main;
    }

    private static View waitForView(Activity a, int id) {
        waitUntil(() -> a.findViewById(id) != null && a.findViewById(id).isShown());
        return a.findViewById(id);
    }

    private static ListView waitForList(Activity a, int id) {
        ListView list = (ListView) waitForView(a, id);
        waitUntil(() -> rows(list) > 0);
        return list;
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static List<String> subjects(ListView list) {
        List<String> subjects = new ArrayList<>();
        for (int i = 0; i < rows(list); i++)
            subjects.add(((MessageList) list.getAdapter().getItem(i)).getXpMessageSubject());
        return subjects;
    }

    /** Taps the Load More footer. */
    private static void loadMore(ListView list) {
        if (list.getFooterViewsCount() > 0)
            list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }

    /** What a pull on the list does. */
    private static void refresh(Activity a, int id) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(id))).onRefresh();
    }

    private static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        View message = d == null || !d.isShowing() ? null : d.findViewById(R.id.xp_dialog_message);
        return message == null ? null : String.valueOf(((TextView) message).getText());
    }

    private static void waitForDialog(String message) {
        waitUntil(() -> message.equals(dialogMessage()));
    }

    private static void press(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    // ---- back end

    private Store.Message message(String conversationId) {
        for (Store.Message m : backEnd.store.messages)
            if (m.conversationId.equals(conversationId))
                return m;
        return null;
    }

    /** A message another user has just sent, as the back end keeps it. */
    private Store.Message newMessage(String from, String to, String subject) {
        Store.Message m = new Store.Message();
        m.conversationId = m.messageId = "" + (1000 + backEnd.store.messages.size());
        m.senderId = from;
        m.recipientId = to;
        m.subject = subject;
        m.text = subject;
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
