// Part of the stand-in for CareLink's back end: the main screen's methods (directories, on call,
// the on-call provider, e-prescription counts, chat history and outbound calls).
package com.altanor.server;

import static com.altanor.server.AccountMethods.patientRow;
import static com.altanor.server.AccountMethods.providerRow;
import static com.altanor.server.AccountMethods.row;
import static com.altanor.server.AccountMethods.unreadVoicemails;
import static com.altanor.server.BackEnd.listReply;
import static com.altanor.server.BackEnd.reply;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ContentMethods {

    static void register(BackEnd b) {
        Store s = b.store;

        b.register("xpGetPatientListMOV2", () -> reply("failure", "Invalid Auth key"), (u, p) -> {
            List<Map<String, Object>> patients = new ArrayList<>();
            for (Store.User d : s.users("patient"))
                if (d.username != null) {
                    Map<String, Object> r = patientRow(b, d);
                    r.put("xpPatientHospital", d.hospitalId);
                    patients.add(r);
                }
            return listReply(s, "Patient list", "xpPatientList", patients);
        });

        b.register("xpGetProviderList", () -> reply("failure", "Invalid Auth key"), (u, p) -> {
            List<Map<String, Object>> providers = new ArrayList<>();
            for (Store.User d : s.users("provider"))
                providers.add(providerRow(b, d));
            return listReply(s, "Provider list", "xpProviderList", providers);
        });

        // Single on-call providers hold the one on-call place of the group, multiple on-call
        // providers one place per hospital; a place someone else holds is only taken on confirmation.
        b.register("xpOnCallMOV2", () -> reply("failure", "Invalid Auth key"), (u, p) -> {
            if (!u.isProvider())
                return reply("Provider can not on call", "");
            String hospitalId = p.get("xpGroupHospitalId");
            if (u.multiOnCall && !u.password.equals(p.get("xpPassword")))
                return reply("failure", "Password does not match");
            if (!"1".equals(p.get("xpIsOnCall"))) {
                u.onCall = false;
                u.onCallHospitalIds.remove(hospitalId);
                tellPatients(b, u, hospitalId, u.fullName() + " - provider off call");
                return onCallReply(s, u, hospitalId, "Provider off call");
            }
            Store.User other = onCallOther(s, u, u.multiOnCall, hospitalId);
            if (other != null)
                return reply("Already on call ", other.fullName() + " is currently on call. Do you want to replace?");
            return signOn(b, u, hospitalId);
        });

        b.register("xpIsConfirmOnCallMOV2", () -> reply("failure", "Invalid Auth key"), (u, p) -> {
            if (!u.isProvider())
                return reply("Provider can not on call", "");
            String hospitalId = p.get("xpGroupHospitalId");
            Store.User other;
            while ((other = onCallOther(s, u, u.multiOnCall, hospitalId)) != null) {
                other.onCall = false;
                other.onCallHospitalIds.remove(hospitalId);
                PushMethods.push(b, other, "You have become Off-Call", null, hospitalId);
            }
            return signOn(b, u, hospitalId);
        });

        // A patient's on-call provider: the single on-call provider, or the one on call for the
        // patient's hospital.
        b.register("xpGetOnCallProviderDetailsMOV2", () -> reply("failure", "Invalid Auth key"), (u, p) -> {
            Store.User d = onCallOther(s, u, false, null);
            if (d == null)
                d = onCallOther(s, u, true, u.hospitalId);
            if (d == null)
                return reply("failure", "No provider is on call");
            Map<String, Object> r = reply("success", "On-call provider");
            r.putAll(row("xpOnCallProviderUserName", d.username, "xpOnCallProviderUserID", d.id));
            r.putAll(row("xpOnCallProviderFirstName", d.firstName, "xpOnCallProviderLastName", d.lastName));
            r.putAll(row("xpOnCallProviderQualAbbr", d.qualificationAbbr, "xpOnCallProviderImage", b.fileUrl(d.image)));
            r.put("xpLockoutTime", s.group.lockoutTime);
            return r;
        });

        b.register("xpCheckDoseSpotTransmissionErrorCount", () -> reply("failure", "Invalid Auth key"), (u, p) -> {
            boolean same = p.get("xpTransmissionErrorCount").equals(u.transactionErrors)
                    && p.get("xpRefillRequestCount").equals(u.refillRequests);
            Map<String, Object> r = reply("success", same ? "Counts unchanged" : "Counts changed");
            r.put("xpDebug", "transmission errors " + u.transactionErrors + ", refill requests " + u.refillRequests);
            return r;
        });

        // The messages of the user's chats not ended yet, of one hospital unless "0" is asked.
        b.register("xpGetMyChatHistoryMOV2", () -> reply("failure", "Invalid Auth key"), (u, p) -> {
            String hospitalId = p.get("xpGroupHospitalID");
            List<Map<String, Object>> chats = new ArrayList<>();
            for (Store.Chat c : s.chats)
                if (!c.ended && u.id.equals(u.isProvider() ? c.providerId : c.patientId)
                        && ("0".equals(hospitalId) || hospitalId.equals(c.hospitalId))) {
                    Map<String, Object> r = row("body", c.body, "sentDate", c.sentDate);
                    r.putAll(row("fromJID", c.fromJID, "toJID", c.toJID));
                    chats.add(r);
                }
            if (chats.isEmpty())
                return reply("failure", "No records found");
            return listReply(s, "Chat history", "chat", chats);
        });

        b.register("OutboundCallingMOV2", () -> reply("failure", "Invalid Auth key"), (u, p) -> outboundCall(s, u, p, true));
        b.register("OutboundCallingReverseMOV2", () -> reply("failure", "Invalid Auth key"), (u, p) -> outboundCall(s, u, p, false));
    }

    /** Another provider holding the place: the single on-call one, or the one of this hospital. */
    static Store.User onCallOther(Store s, Store.User u, boolean multi, String hospitalId) {
        for (Store.User d : s.users("provider"))
            if (d != u && (multi ? d.onCallHospitalIds.contains(hospitalId) : d.onCall))
                return d;
        return null;
    }

    private static Map<String, Object> signOn(BackEnd b, Store.User u, String hospitalId) {
        if (!u.multiOnCall)
            u.onCall = true;
        else if (!u.onCallHospitalIds.contains(hospitalId))
            u.onCallHospitalIds.add(hospitalId);
        tellPatients(b, u, hospitalId, "Provider on call");
        return onCallReply(b.store, u, hospitalId, "Provider on call");
    }

    /** Tells the patients an on-call change concerns: all, or for a multiple on-call provider those of the hospital. */
    private static void tellPatients(BackEnd b, Store.User u, String hospitalId, String alert) {
        for (Store.User patient : b.store.users("patient"))
            if (!u.multiOnCall || hospitalId.equals(patient.hospitalId))
                PushMethods.push(b, patient, alert, null, hospitalId);
    }

    private static Map<String, Object> onCallReply(Store s, Store.User u, String hospitalId, String message) {
        Map<String, Object> r = reply("success", message);
        Set<String> patients = new HashSet<>();
        for (Store.Chat c : s.chats)
            if (!c.ended && u.id.equals(c.providerId) && (!u.multiOnCall || hospitalId.equals(c.hospitalId)))
                patients.add(c.patientId);
        r.put("xpActivePatientCount", String.valueOf(patients.size()));
        r.put("xpUnreadCount", String.valueOf(unreadVoicemails(s, u, u.multiOnCall ? hospitalId : null)));
        r.put("xpLockoutTime", s.group.lockoutTime);
        return r;
    }

    /**
     * The call the telephony service would bridge: it rings the provider's phone first, then the
     * number dialled. A number typed on the dialer (free-form) needs the provider's free-form right.
     */
    private static Map<String, Object> outboundCall(Store s, Store.User u, Map<String, String> p, boolean recorded) {
        String number = p.get("xpDialedNumber");
        if (number == null || number.trim().isEmpty())
            return reply("failure", "Blank Parameter Error");
        if ("1".equals(p.get("xpFreeFormCalling")) && !u.freeFormCalling)
            return reply("failure", "Free form calling is not allowed for this provider");
        Store.Call call = new Store.Call();
        call.providerId = u.id;
        call.from = u.phone;
        call.to = number.trim();
        call.recorded = recorded;
        s.calls.add(call);
        Map<String, Object> r = reply("success", "You will be called at " + call.from + " and connected to "
                + call.to + (recorded ? ". The call will be recorded." : "."));
        r.putAll(row("provider_userid", u.id, "destination", call.to));
        r.putAll(row("application", recorded ? "recorded_call" : "call", "external_caller_id_number", u.officeNumber));
        return r;
    }
}
