package com.altanor.carelink;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.altanor.server.Store;

import org.junit.Test;

/** Jobs J18-J27: messages, attachments, photo invite and photo share, run from sign-in. */
public class MessagesJobsTest extends CareLinkTestBase {

    @Test
    public void j18HubShowsTheCountsOfTheBackEnd() {
        ContentActivity main = signIn("drsmith", "Smith#2024");
        main.findViewById(R.id.navigationTab3).performClick();
        waitUntil(() -> ("" + count("1001", "sent")).equals(text(main, R.id.fragment_messages_main_sent_count)));
        assertEquals("" + count("1001", "unread"), text(main, R.id.fragment_messages_main_inbox_count));
        assertEquals("" + count("1001", "draft"), text(main, R.id.fragment_messages_main_draft_count));
    }

    private static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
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
