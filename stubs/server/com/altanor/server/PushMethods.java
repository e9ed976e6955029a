// Part of the stand-in for CareLink's back end: the pushes it publishes on its MQTT broker to the
// users' devices, the acknowledgement of pushes (xpNotificationAcknowledgement) and the lockout of
// a user, which an administrator does on the back end.
package com.altanor.server;

import static com.altanor.server.BackEnd.reply;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushMethods {

    static void register(BackEnd b) {
        b.register("xpNotificationAcknowledgement", () -> reply("failure", "Invalid auth key"), (u, p) -> {
            for (Store.Push push : b.store.pushes)
                if (push.userId.equals(u.id) && push.timeStamp.equals(p.get("xpTimeStamp")))
                    push.acknowledged = true;
            return reply("success", "Notification acknowledged");
        });
    }

    /**
     * Publishes one push to the device the user last signed in on (topic = the device token the app
     * sent at sign-in, "and/careLINK/" + device id), in the JSON form the app's MqttPushCallback
     * reads; a user who is not signed in gets none. The other methods call it as
     *
     *   PushMethods.push(BackEnd b, Store.User to, String alert, String message, String hospitalId, Object... fields)
     *
     * alert: the text the app matches and shows, e.g. "New message from John Smith", "New Voice Mail
     *   Added", "New chat", "End chat", "Provider on call", "provider off call", "You have become
     *   Off-Call", "New Provider Added.", "New Patient Added.", "Provider Deleted.", "You are logged
     *   in from another device.", "Provider Lockout.";
     * message: aps.message, which the app reads before alert (for "New Voice Mail Added" the unread
     *   count of the hospital), or null;
     * hospitalId: aps.xpGroupHospitalID, or null;
     * fields: further names and values in turn: "message_count" (the unread inbox count), "custom"
     *   (the other party's JID of an ended chat), "xpJabberIDArr" (String[]), "refill", "transerror",
     *   and in aps "xpMessage" and "sound" (default "default").
     */
    static void push(BackEnd b, Store.User to, String alert, String message, String hospitalId, Object... fields) {
        if (to.deviceToken == null)
            return;
        Store.Push push = new Store.Push();
        push.userId = to.id;
        push.timeStamp = String.valueOf(System.currentTimeMillis());
        Map<String, Object> aps = new LinkedHashMap<>();
        aps.put("alert", alert);
        aps.put("message", message);
        aps.put("sound", "default");
        aps.put("badge", "1");
        aps.put("content-available", "1");
        aps.put("xpGroupHospitalID", hospitalId);
        aps.put("xpTimeStamp", push.timeStamp);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("aps", aps);
        for (int i = 0; i < fields.length; i += 2)
            ("xpMessage".equals(fields[i]) || "sound".equals(fields[i]) ? aps : json).put((String) fields[i], fields[i + 1]);
        push.json = new Gson().toJson(json);
        b.store.pushes.add(push);
        b.push(to.deviceToken, push.json);
    }

    /** At a sign-in on the device of this token: the user's app on another device is told, and no other user keeps the token. */
    static void signIn(BackEnd b, Store.User u, String deviceToken) {
        if (u.deviceToken != null && !u.deviceToken.equals(deviceToken))
            push(b, u, "You are logged in from another device.", null, null);
        for (Store.User other : b.store.users)
            if (other != u && other.deviceToken != null && other.deviceToken.equals(deviceToken))
                other.deviceToken = null;
    }

    /** Locks the user out: no further sign-in, and the signed-in app is told to log out. */
    public static void lockout(BackEnd b, Store.User u) {
        u.locked = true;
        push(b, u, "Provider Lockout.", null, null);
        for (Store.User patient : b.store.users("patient"))
            push(b, patient, "Provider Lockout for patient.", null, null);
    }
}
