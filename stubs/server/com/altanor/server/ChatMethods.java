// Part of the stand-in for CareLink's back end: the live chat methods (the notice the apps send for
// each chat message, the end of a chat, education material and the e-prescription address).
package com.altanor.server;

import static com.altanor.server.AccountMethods.TIME;
import static com.altanor.server.AccountMethods.row;
import static com.altanor.server.BackEnd.listReply;
import static com.altanor.server.BackEnd.reply;

import com.altanor.carelinkchatservice.util.ChatServiceConstants;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChatMethods {

    static void register(BackEnd b) {
        Store s = b.store;

        b.register("xpChatStartedByPatientMOV2", () -> reply("failure", "Invalid Auth key"), (u, p) -> chat(b, u, p, true));

        b.register("xpChatAcknowledgedByProviderMOV2", () -> reply("failure", "Invalid Auth key"), (u, p) -> chat(b, u, p, false));

        b.register("xpEndChatMOV2", () -> reply("failure", "Invalid Auth key"), (u, p) -> {
            // The other party of each chat still open is told, with this user's chat address.
            Map<Store.User, String> others = new LinkedHashMap<>();
            for (Store.Chat c : s.chats)
                if (u.id.equals(u.isProvider() ? c.providerId : c.patientId) && !c.ended) {
                    c.ended = true;
                    others.put(s.userById(u.isProvider() ? c.patientId : c.providerId), c.hospitalId);
                }
            others.forEach((other, hospitalId) -> PushMethods.push(b, other, "End chat", null, hospitalId,
                    "custom", u.username + "@" + ChatServiceConstants.SERVER_DOMAIN_ADDR));
            return reply("success", "Chat ended");
        });

        b.register("xpUpdateLastChatOn", () -> reply("failure", "Invalid Auth key"), (u, p) -> {
            u.lastChatOn = TIME.format(LocalDateTime.now());
            return reply("success", "Last chat updated");
        });

        b.register("xpGetEducationItemsList", () -> reply("failure", "Invalid Auth key"), (u, p) -> {
            if (s.educationItems.isEmpty())
                return reply("failure", "No record found");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Store.EducationItem e : s.educationItems)
                items.add(row("xpEducationItemID", e.id, "xpEducationItemName", e.name));
            return listReply(s, "Education items", "xpEducationItemList", items);
        });

        b.register("xpSendEducationItemsList", () -> reply("failure", "Invalid Auth key"), (u, p) -> {
            Store.User patient = s.user(p.get("xpPatientUserID"));
            Store.EducationItem item = null;
            for (Store.EducationItem e : s.educationItems)
                if (e.id.equals(p.get("xpEducationMaterialID")))
                    item = e;
            if (patient == null || item == null)
                return reply("failure", "No record found");
            s.mails.add(new Store.Mail(patient.email, "Educational material: " + item.name,
                    u.fullName() + " has sent you \"" + item.name + "\": " + item.url));
            Map<String, Object> r = reply("success", "Education material sent");
            r.put("xpParams", row("xpLockoutTime", s.group.lockoutTime));
            return r;
        });

        b.register("xpGetDoseSpotPrescriptionUrl", p -> {
            Store.User u = s.session(p.get("xpUserID"), p.get("xpAuthKey"));
            if (u == null || !u.isProvider())
                return reply("failure", "Invalid Auth key");
            Store.User patient = s.user(p.get("xpPatientUserName"));
            if (patient == null)
                return reply("failure", "Patient not available for e-prescription");
            Map<String, Object> r = reply("success", "Prescription URL");
            r.put("xpLockoutTime", s.group.lockoutTime);
            r.put("xpDoseSpotPrescriptionUrl", b.fileUrl("eprescribing.html") + "?ClinicID=" + s.group.clinicId
                    + "&UserID=" + u.id + "&PatientID=" + patient.id);
            return r;
        });
    }

    /**
     * Records one chat message of a patient or a provider, as xpGetMyChatHistoryMOV2 gives it back; a
     * patient's message while no chat with the provider is open starts one, which the provider is told.
     */
    private static Object chat(BackEnd b, Store.User u, Map<String, String> p, boolean byPatient) {
        Store s = b.store;
        Store.Chat c = new Store.Chat();
        c.patientId = byPatient ? u.id : p.get("xpPatientID");
        c.providerId = byPatient ? p.get("xpProviderID") : u.id;
        c.hospitalId = p.get("xpGroupHospitalID");
        c.fromJID = p.get("xpFromJabberID");
        c.toJID = p.get("xpToJabberID");
        c.body = p.get("xpBody");
        c.sentDate = String.valueOf(System.currentTimeMillis());
        boolean started = byPatient && s.chats.stream().noneMatch(o -> !o.ended
                && c.patientId.equals(o.patientId) && c.providerId.equals(o.providerId));
        s.chats.add(c);
        if (started)
            PushMethods.push(b, s.userById(c.providerId), "New chat", null, c.hospitalId);
        return reply("success", "Chat saved");
    }
}
