// Part of the stand-in for CareLink's back end: the message methods (boxes and counts, search, read,
// record, delete, compose with a new-message push) and the photo invite and photo share methods.
package com.altanor.server;

import static com.altanor.server.BackEnd.flag;
import static com.altanor.server.BackEnd.kickout;
import static com.altanor.server.BackEnd.reply;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MessageMethods {

    /** Messages per page of a box or a search. */
    static final int PAGE = 5;

    static void register(BackEnd b) {
        Store s = b.store;

        // xpType inbox, sent or draft gives that box; "" (the messages hub) gives all three.
        b.register("xpGetMessagesDevTwo", () -> kickout(), (u, p) -> {
            List<Store.Message> box = box(s, u, p.get("xpType"), null);
            Map<String, Object> r = counts(b, u, "success", "");
            r.put("xpMessagesList", page(b, u, box, "1".equals(p.get("xpIsLoadMore")) ? p.get("xpLastConversationID") : ""));
            return r;
        });

        b.register("xpSearchMessagesDev", () -> kickout(), (u, p) -> {
            List<Store.Message> found = box(s, u, p.get("xpType"), p.get("xpSearchKeyWord"));
            Map<String, Object> r = counts(b, u, "success", found.isEmpty() ? "No Record Found" : "");
            r.put("xpAllSearchMessageCount", String.valueOf(found.size()));
            r.put("xpMessagesList", page(b, u, found, p.get("xpLastConversationID")));
            return r;
        });

        b.register("xpDeleteMessage", () -> kickout(), (u, p) -> {
            Store.Message m = message(s, u, p.get("xpConversationID"));
            if (m == null)
                return reply("failure", "An error occurred: message not found");
            if ("1".equals(m.composeType))
                s.messages.remove(m);
            else if (u.id.equals(m.recipientId))
                m.recipientDeleted = true;
            else
                m.senderDeleted = true;
            return counts(b, u, "success", "Message has been deleted");
        });

        b.register("manageIsReadMessage", () -> kickout(), (u, p) -> {
            Store.Message m = message(s, u, p.get("xpConversationID"));
            if (m == null || !u.id.equals(m.recipientId))
                return reply("failure", "An error occurred: message not found");
            m.read = true;
            return counts(b, u, "success", "Message marked as read");
        });

        b.register("xpRecordMessage", () -> kickout(), (u, p) -> {
            Store.Message m = message(s, u, p.get("xpConversationID"));
            if (m == null || !u.isProvider())
                return reply("failure", "An error occurred: message not found");
            m.recorded = true;
            return counts(b, u, "success", "Message has been recorded");
        });

        // Compose type "1" saves a draft, "2" sends; a conversation id names the draft being
        // saved again or sent, and a message id the thread a reply belongs to.
        b.register("xpComposeMessage", () -> kickout(), (u, p) -> {
            Store.User to = s.userById(p.get("xpRecipientsIDs"));
            if (to == null || to.deleted)
                return reply("failure", "An error occurred: recipient not found");
            Store.Message m = message(s, u, p.get("xpConversationID"));
            if (m == null || !"1".equals(m.composeType) || !u.id.equals(m.senderId)) {
                m = new Store.Message();
                m.conversationId = nextId(s);
                m.messageId = p.get("xpMessageID") == null || p.get("xpMessageID").isEmpty() ? m.conversationId : p.get("xpMessageID");
                m.senderId = u.id;
                s.messages.add(m);
            }
            m.recipientId = to.id;
            m.subject = p.get("xpMessageSubject");
            m.text = p.get("xpMessageText");
            m.attachment = p.get("xpImageString") == null || p.get("xpImageString").isEmpty() ? ""
                    : p.get("xpImageString") + "." + p.get("xpImageType");
            m.composeType = "2".equals(p.get("xpComposeType")) ? "2" : "1";
            m.trail = p.get("xpConversationTrail");
            m.dateTime = now();
            if ("2".equals(m.composeType))
                newMessagePush(b, to, u.fullName());
            Map<String, Object> r = counts(b, u, "success", "2".equals(m.composeType) ? "Message has been sent" : "Message saved in drafts");
            r.put("xpComposeType", m.composeType);
            r.put("xpMessageID", m.messageId);
            r.put("xpConversationID", m.conversationId);
            r.put("xpConversationTrail", m.trail);
            r.put("xpAttachments", b.fileUrl(m.attachment));
            r.put("xpReciepantIds", m.recipientId);
            r.put("xpMessaagesLastSyncTime", m.dateTime);
            return r;
        });

        // The invite is kept with the link its e-mail carries; the patient's app opens that link.
        b.register("xpSendPhotoInvite", () -> kickout(), (u, p) -> {
            if (!u.isProvider())
                return reply("failure", "Only providers can invite patients");
            for (String field : new String[] {"xpPatFirstName", "xpPatLastName", "xpDOB", "xpPatEmail"})
                if (p.get(field) == null || p.get(field).trim().isEmpty())
                    return reply("failure", "All fields are required");
            Store.Invite i = new Store.Invite();
            i.id = String.valueOf(s.invites.size() + 1);
            i.providerId = u.id;
            i.firstName = p.get("xpPatFirstName").trim();
            i.lastName = p.get("xpPatLastName").trim();
            i.dateOfBirth = p.get("xpDOB").trim();
            i.email = p.get("xpPatEmail").trim();
            i.link = "carelink://photoshare?provider_id=" + u.id + "&provider="
                    + URLEncoder.encode(u.fullName(), StandardCharsets.UTF_8).replace("+", "%20") + "&patient_invite_id=" + i.id;
            s.invites.add(i);
            s.mails.add(new Store.Mail(i.email, "Share your photos with " + u.fullName(),
                    "Open this link on your phone to send photos to " + u.fullName() + ": " + i.link));
            return reply("success", "An invitation has been sent to " + i.email);
        });

        b.register("xpRemovePhoto", p -> {
            for (String field : new String[] {"xpImageString1", "xpImageString2", "xpImageString3"})
                if (p.get(field) != null && !p.get(field).isEmpty())
                    b.file(p.get(field)).delete();
            return reply("success", "Your photos have been removed");
        });

        // Each photo becomes one message to the provider in one thread, from sender "0" (the
        // invited patient has no account).
        b.register("xpComposePhotoSharingMessage", p -> {
            Store.Invite i = null;
            for (Store.Invite x : s.invites)
                if (x.id.equals(p.get("xpPatientInviteID")) && x.providerId.equals(p.get("xpRecipientID")))
                    i = x;
            if (i == null)
                return reply("failure", "Invalid invitation");
            Store.User to = s.userById(i.providerId);
            String threadId = null;
            for (String field : new String[] {"xpImageString1", "xpImageString2", "xpImageString3"}) {
                if (p.get(field) == null || p.get(field).isEmpty() || !b.file(p.get(field)).exists())
                    continue;
                Store.Message m = new Store.Message();
                m.conversationId = nextId(s);
                m.messageId = threadId == null ? m.conversationId : threadId;
                threadId = m.messageId;
                m.senderId = "0";
                m.senderFirstName = i.firstName;
                m.senderLastName = i.lastName;
                m.recipientId = to.id;
                m.subject = "Photo from " + i.firstName + " " + i.lastName;
                m.text = i.firstName + " " + i.lastName + " (date of birth " + i.dateOfBirth + ") shared a photo.";
                m.attachment = p.get(field);
                m.composeType = "2";
                m.trail = "";
                m.dateTime = now();
                s.messages.add(m);
            }
            if (threadId == null)
                return reply("failure", "No photos were received");
            newMessagePush(b, to, i.firstName + " " + i.lastName);
            Map<String, Object> r = reply("success", "Your photos have been sent");
            r.put("xpRecipientID", to.id);
            r.put("xpComposeType", "2");
            r.put("xpMessageID", threadId);
            r.put("xpMessaagesLastSyncTime", now());
            return r;
        });
    }

    /** The reply with the user's four message counts. */
    static Map<String, Object> counts(BackEnd b, Store.User u, String status, String message) {
        int inbox = 0, unread = 0, sent = 0, drafts = 0;
        for (Store.Message m : b.store.messages) {
            if (inBox(u, m, "inbox")) {
                inbox++;
                if (!m.read)
                    unread++;
            }
            if (inBox(u, m, "sent"))
                sent++;
            if (inBox(u, m, "draft"))
                drafts++;
        }
        Map<String, Object> r = reply(status, message);
        r.put("xpLockoutTime", b.store.group.lockoutTime);
        r.put("xpInboxCount", String.valueOf(inbox));
        r.put("xpInboxUnreadCount", String.valueOf(unread));
        r.put("xpSentCount", String.valueOf(sent));
        r.put("xpDraftCount", String.valueOf(drafts));
        return r;
    }

    /** The messages of a box ("" = all three), newest first, with the keyword if one is given. */
    private static List<Store.Message> box(Store s, Store.User u, String type, String keyword) {
        List<Store.Message> list = new ArrayList<>();
        for (Store.Message m : s.messages) {
            boolean in = type == null || type.isEmpty()
                    ? inBox(u, m, "inbox") || inBox(u, m, "sent") || inBox(u, m, "draft") : inBox(u, m, type);
            String k = keyword == null ? "" : keyword.trim().toLowerCase();
            if (in && (k.isEmpty() || (m.subject + " " + m.text + " " + senderName(s, m)).toLowerCase().contains(k)))
                list.add(m);
        }
        list.sort((x, y) -> Long.compare(Long.parseLong(y.conversationId), Long.parseLong(x.conversationId)));
        return list;
    }

    private static boolean inBox(Store.User u, Store.Message m, String type) {
        switch (type) {
            case "inbox":
                return "2".equals(m.composeType) && u.id.equals(m.recipientId) && !m.recipientDeleted;
            case "sent":
                return "2".equals(m.composeType) && u.id.equals(m.senderId) && !m.senderDeleted;
            case "draft":
                return "1".equals(m.composeType) && u.id.equals(m.senderId);
            default:
                return false;
        }
    }

    /** One page of rows after the conversation id given ("" = the first page). */
    private static List<Map<String, Object>> page(BackEnd b, Store.User u, List<Store.Message> list, String after) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Message m : list) {
            if (after != null && !after.isEmpty() && Long.parseLong(m.conversationId) >= Long.parseLong(after))
                continue;
            if (rows.size() == PAGE)
                break;
            Store.User from = b.store.userById(m.senderId);
            rows.add(AccountMethods.row("xpMessageId", m.messageId, "xpConversationId", m.conversationId,
                    "xpSenderUserId", m.senderId,
                    "xpSenderFName", from == null ? m.senderFirstName : from.firstName,
                    "xpSenderLName", from == null ? m.senderLastName : from.lastName,
                    "xpMessageSubject", m.subject, "xpMessage", m.text,
                    "xpIsRead", flag(m.read || !u.id.equals(m.recipientId)), "xpIsRecord", flag(m.recorded),
                    "xpMessageDateTime", m.dateTime, "xpAttachments", b.fileUrl(m.attachment),
                    "xpComposeType", m.composeType, "xpReciepantIds", m.recipientId,
                    "xpConversationTrail", m.trail == null ? "" : m.trail));
        }
        return rows;
    }

    private static String senderName(Store s, Store.Message m) {
        Store.User from = s.userById(m.senderId);
        return from == null ? m.senderFirstName + " " + m.senderLastName : from.fullName();
    }

    /** The message of this conversation id that the user sent or received, or null. */
    private static Store.Message message(Store s, Store.User u, String conversationId) {
        for (Store.Message m : s.messages)
            if (m.conversationId.equals(conversationId) && (u.id.equals(m.senderId) || u.id.equals(m.recipientId)))
                return m;
        return null;
    }

    private static String nextId(Store s) {
        long max = 0;
        for (Store.Message m : s.messages)
            max = Math.max(max, Long.parseLong(m.conversationId));
        return String.valueOf(max + 1);
    }

    private static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(AccountMethods.TIME);
    }

    /** The push the recipient's app turns into a new-message notice and a refreshed inbox. */
    private static void newMessagePush(BackEnd b, Store.User to, String from) {
        String text = "New message from " + from;
        PushMethods.push(b, to, text, text, null, "message_count", counts(b, to, "", "").get("xpInboxUnreadCount"));
    }
}
