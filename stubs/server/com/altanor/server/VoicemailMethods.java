// Part of the stand-in for CareLink's back end: the voicemail methods (a provider's mailbox, marking
// a voicemail read, the extra note a provider adds to one).
package com.altanor.server;

import static com.altanor.server.AccountMethods.TIME;
import static com.altanor.server.AccountMethods.row;
import static com.altanor.server.AccountMethods.unreadVoicemails;
import static com.altanor.server.BackEnd.flag;
import static com.altanor.server.BackEnd.kickout;
import static com.altanor.server.BackEnd.reply;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoicemailMethods {

    static void register(BackEnd b) {
        Store s = b.store;

        // Hospital "0" gives all the provider's voicemails, another id that hospital's only.
        b.register("xpVoiceMailListMOV2", () -> reply("failure", "Invalid Auth key"), (u, p) -> {
            String hospitalId = "0".equals(p.get("xpGroupHospitalID")) ? null : p.get("xpGroupHospitalID");
            List<Store.Voicemail> mailbox = new ArrayList<>();
            for (Store.Voicemail v : s.voicemails)
                if (v.providerId.equals(u.id) && (hospitalId == null || hospitalId.equals(v.hospitalId)))
                    mailbox.add(v);
            mailbox.sort((v1, v2) -> v2.dateTime.compareTo(v1.dateTime));
            Map<String, Object> r = reply(mailbox.isEmpty() ? "failure" : "success", mailbox.isEmpty() ? "No Record Found" : "");
            r.put("xpLockoutTime", s.group.lockoutTime);
            r.put("xpUnreadCount", String.valueOf(unreadVoicemails(s, u, hospitalId)));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Voicemail v : mailbox)
                list.add(item(b, v));
            r.put("xpVoiceMailList", list);
            return r;
        });

        b.register("xpIsReadVoiceMail", () -> kickout(), (u, p) -> {
            if (!s.group.id.equals(p.get("xpGroupID")))
                return reply("failure", "Invalid Group");
            Store.Voicemail v = voicemail(s, u, p.get("xpVoiceMailID"));
            if (v == null)
                return reply("failure", "Blank Parameter Error");
            v.read = true;
            return reply("success", "Voicemail marked as read");
        });

        b.register("xpAddExtraNotes", () -> reply("failure", "You are logged in on another device."), (u, p) -> {
            Store.Voicemail v = voicemail(s, u, p.get("xpVoiceMailID"));
            if (v == null || !s.group.id.equals(p.get("xpGroupId")))
                return reply("failure", "Voicemail not found");
            v.firstName = p.get("xpFirstName");
            v.lastName = p.get("xpLastName");
            v.dateOfBirth = p.get("xpDOB");
            v.comment = p.get("xpComment");
            return reply("success", "Extra note saved successfully");
        });
    }

    /** A voicemail the telephony service leaves in the provider's box; the provider's app is told the hospital's unread count. */
    public static void add(BackEnd b, Store.User provider, String hospitalId, String callingNumber, String transcription) {
        Store.Voicemail v = new Store.Voicemail();
        v.id = String.valueOf(501 + b.store.voicemails.size());
        v.providerId = provider.id;
        v.hospitalId = hospitalId;
        v.callingNumber = callingNumber;
        v.calledNumber = provider.officeNumber;
        v.dateTime = LocalDateTime.now().format(TIME);
        v.transcription = transcription;
        b.store.voicemails.add(v);
        PushMethods.push(b, provider, "New Voice Mail Added", String.valueOf(unreadVoicemails(b.store, provider, hospitalId)), hospitalId);
    }

    private static Store.Voicemail voicemail(Store s, Store.User provider, String id) {
        for (Store.Voicemail v : s.voicemails)
            if (v.id.equals(id) && v.providerId.equals(provider.id))
                return v;
        return null;
    }

    /** A mailbox row: time "yyyy.MM.dd HH:mm" in UTC, date of birth as the app's note editor writes it. */
    private static Map<String, Object> item(BackEnd b, Store.Voicemail v) {
        String dob = v.dateOfBirth == null || v.dateOfBirth.isEmpty() ? ""
                : LocalDate.parse(v.dateOfBirth).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        boolean note = !(nz(v.firstName) + nz(v.lastName) + dob + nz(v.comment)).isEmpty();
        return row("xpVoiceMailID", v.id, "xpAudioPath", b.fileUrl(v.audio),
                "xpTranscription", v.transcription, "xpHighlightWords", nz(v.highlightWords),
                "xpDateTime", LocalDateTime.parse(v.dateTime, TIME).format(DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm")),
                "xpCallingNumber", v.callingNumber, "xpCalledNumber", v.calledNumber, "xpIsRead", flag(v.read),
                "xpMRN", nz(v.mrn), "xpIsExtraNoteAdded", flag(note), "xpFirstName", nz(v.firstName),
                "xpLastName", nz(v.lastName), "xpDOB", dob, "xpComment", nz(v.comment));
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
