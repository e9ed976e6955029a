// Part of the stand-in for CareLink's back end: the main screen's methods (directories, on call,
// the on-call provider, e-prescription counts, chat history and outbound calls).
package com.altanor.server;

import static com.altanor.server.AccountMethods.age;
import static com.altanor.server.AccountMethods.row;
import static com.altanor.server.AccountMethods.unreadVoicemails;
import static com.altanor.server.BackEnd.reply;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ContentMethods {

    static void register(BackEnd b) {
        Store s = b.store;

        b.register("xpGetPatientListMOV2", p -> {
            Store.User u = s.session(p.get("xpUserID"), p.get("xpAuthKey"));
            if (u == null)
                return reply("failure", "Invalid Auth key");
            List<Map<String, Object>> patients = new ArrayList<>();
            for (Store.User d : s.users("patient"))
                if (d.username != null) {
                    Map<String, Object> r = row("xpUserID", d.id, "xpPatientUserName", d.username);
                    r.putAll(row("xpPatientFName", d.firstName, "xpPatientLName", d.lastName));
                    r.putAll(row("xpGender", d.gender, "xpAge", age(d)));
                    r.putAll(row("xpImagePath", b.fileUrl(d.image), "xpPatientHospital", d.hospitalId));
                    patients.add(r);
                }
            Map<String, Object> r = reply("success", "Patient list");
            r.put("xpLockoutTime", s.group.lockoutTime);
            r.put("xpPatientList", patients);
            return r;
        });

        b.register("xpGetProviderList", p -> {
            Store.User u = s.session(p.get("xpUserID"), p.get("xpAuthKey"));
            if (u == null)
                return reply("failure", "Invalid Auth key");
            List<Map<String, Object>> providers = new ArrayList<>();
            for (Store.User d : s.users("provider")) {
                Map<String, Object> r = row("xpUserID", d.id, "xpGender", d.gender);
                r.putAll(row("xpProviderFName", d.firstName, "xpProviderLName", d.lastName));
                r.putAll(row("xpQualificationAbbrivation", d.qualificationAbbr, "xpGroupName", s.group.name));
                r.put("xpImagePath", b.fileUrl(d.image));
                providers.add(r);
            }
            Map<String, Object> r = reply("success", "Provider list");
            r.put("xpLockoutTime", s.group.lockoutTime);
            r.put("xpProviderList", providers);
            return r;
        });

        // Single on-call providers hold the one on-call place of the group, multiple on-call
        // providers one place per hospital; a place someone else holds is only taken on confirmation.
        b.register("xpOnCallMOV2", p -> {
            Store.User u = s.session(p.get("xpUserID"), p.get("xpAuthKey"));
            if (u == null)
                return reply("failure", "Invalid Auth key");
            if (!u.isProvider())
                return reply("Provider can not on call", "");
            String hospitalId = p.get("xpGroupHospitalId");
            if (u.multiOnCall && !u.password.equals(p.get("xpPassword")))
                return reply("failure", "Password does not match");
            if (!"1".equals(p.get("xpIsOnCall"))) {
                u.onCall = false;
                u.onCallHospitalIds.remove(hospitalId);
                for (Store.User patient : s.users("patient"))
                    if (!u.multiOnCall || hospitalId.equals(patient.hospitalId))
                        PushMethods.push(b, patient, u.fullName() + " - provider off call", null, hospitalId);
                return onCallReply(s, u, hospitalId, "Provider off call");
            }
            Store.User other = onCallOther(s, u, u.multiOnCall, hospitalId);
            if (other != null)
                return reply("Already on call ", other.fullName() + " is currently on call. Do you want to replace?");
            return signOn(b, u, hospitalId);
        });

        b.register("xpIsConfirmOnCallMOV2", p -> {
            Store.User u = s.session(p.get("xpUserID"), p.get("xpAuthKey"));
            if (u == null)
                return reply("failure", "Invalid Auth key");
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
        b.register("xpGetOnCallProviderDetailsMOV2", p -> {
            Store.User u = s.session(p.get("xpUserID"), p.get("xpAuthKey"));
            if (u == null)
                return reply("failure", "Invalid Auth key");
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

        b.register("xpCheckDoseSpotTransmissionErrorCount", p -> {
            Store.User u = s.session(p.get("xpUserID"), p.get("xpAuthKey"));
            if (u == null)
                return reply("failure", "Invalid Auth key");
            boolean same = p.get("xpTransmissionErrorCount").equals(u.transactionErrors)
                    && p.get("xpRefillRequestCount").equals(u.refillRequests);
            Map<String, Object> r = reply("success", same ? "Counts unchanged" : "Counts changed");
            r.put("xpDebug", "transmission errors " + u.transactionErrors + ", refill requests " + u.refillRequests);
            return r;
        });

        // The messages of the user's chats not ended yet, of one hospital unless "0" is asked.
        b.register("xpGetMyChatHistoryMOV2", p -> {
            Store.User u = s.session(p.get("xpUserID"), p.get("xpAuthKey"));
            if (u == null)
                return reply("failure", "Invalid Auth key");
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
            Map<String, Object> r = reply("success", "Chat history");
            r.put("xpLockoutTime", s.group.lockoutTime);
            r.put("chat", chats);
            return r;
        });

        b.register("OutboundCallingMOV2", p -> outboundCall(s, p, true));
        b.register("OutboundCallingReverseMOV2", p -> outboundCall(s, p, false));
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
        for (Store.User patient : b.store.users("patient"))
            if (!u.multiOnCall || hospitalId.equals(patient.hospitalId))
                PushMethods.push(b, patient, "Provider on call", null, hospitalId);
        return onCallReply(b.store, u, hospitalId, "Provider on call");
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
    private static Map<String, Object> outboundCall(Store s, Map<String, String> p, boolean recorded) {
        Store.User u = s.session(p.get("xpUserID"), p.get("xpAuthKey"));
        if (u == null)
            return reply("failure", "Invalid Auth key");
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
