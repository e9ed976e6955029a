// Part of the stand-in for CareLink's back end: the settings methods (e-mail, SMS and OR-mode
// switches, e-prescription counts, password change, support e-mail, patient and provider profile).
package com.altanor.server;

import static com.altanor.server.AccountMethods.doseSpotDetails;
import static com.altanor.server.AccountMethods.image;
import static com.altanor.server.AccountMethods.profile;
import static com.altanor.server.AccountMethods.row;
import static com.altanor.server.BackEnd.flag;
import static com.altanor.server.BackEnd.kickout;
import static com.altanor.server.BackEnd.reply;

import java.util.Map;

class SettingsMethods {

    static void register(BackEnd b) {
        Store s = b.store;

        // A switch can only be turned on when the user has what it needs; the reply's message is the new flag.
        b.register("xpManageEmailNotification", () -> reply("failure", "Invalid Auth key"), (u, p) -> {
            boolean on = "1".equals(p.get("xpEnableEmail"));
            if (on && (u.email == null || u.email.isEmpty()))
                return reply("failure", "An error occurred: there is no e-mail address on file");
            u.emailEnable = on;
            return reply("success", flag(on));
        });

        b.register("xpManageSMSNotification", () -> reply("failure", "Invalid Auth key"), (u, p) -> {
            boolean on = "1".equals(p.get("xpEnableSMS"));
            String mobile = u.isProvider() ? u.phone : u.cellPhone;
            if (on && (mobile == null || mobile.isEmpty()))
                return reply("failure", "An error occurred: there is no mobile number on file");
            u.smsEnable = on;
            return reply("success", flag(on));
        });

        b.register("xpManageORMode", () -> reply("failure", "Invalid Auth key"), (u, p) -> {
            boolean on = "1".equals(p.get("xpEnableORMode"));
            if (on && !u.isProvider())
                return reply("failure", "An error occurred: OR mode is for providers only");
            u.orMode = on;
            return reply("success", flag(on));
        });

        b.register("xpDoseSpotTransmissionErrorCountFromAPI", () -> reply("failure", "Invalid Auth key"), (u, p) -> {
            if (u.refillRequests == null)
                return reply("failure", "An error occurred: no e-prescription account");
            Map<String, Object> r = reply("success", "");
            r.put("xpLockoutTime", s.group.lockoutTime);
            r.put("xpDoseSpotTransErrorAndRefillDetails", doseSpotDetails(b, u));
            return r;
        });

        b.register("xpChangePassword", () -> kickout(), (u, p) -> {
            Map<String, Object> r = reply("failure", "Old password is incorrect");
            r.put("xpLockoutTime", s.group.lockoutTime);
            if (!u.username.equalsIgnoreCase(p.get("xpUserName")))
                r.put("xpMessage", "Username is incorrect");
            else if (u.password.equals(b.decrypt(p.get("xpOldPassword")))) {
                u.password = b.decrypt(p.get("xpNewPassword"));
                b.xmppAccount(u, u.password);
                r.putAll(reply("success", "Your password is updated successfully"));
            }
            return r;
        });

        // "status", not xpStatus, in this reply.
        b.register("xpContactSupport", () -> row("status", "failure", "xpMessage", "Invalid Auth key"), (u, p) -> {
            if (p.get("xpSubject").trim().isEmpty() || p.get("xpMessage").trim().isEmpty())
                return row("status", "Subject and message are required", "xpMessage", "");
            s.mails.add(new Store.Mail("Hospital IT Support", p.get("xpSubject"),
                    "From " + u.fullName() + " (" + u.email + "):\n" + p.get("xpMessage")));
            return row("status", "success", "xpMessage", "Email is sent");
        });

        b.register("xpChangeProviderProfile", p -> {
            Store.User u = s.session(p.get("xpUserID"), p.get("xpAuthKey"));
            if (u == null || !u.isProvider())
                return kickout();
            u.firstName = p.get("xpUserFirstName");
            u.lastName = p.get("xpUserLastName");
            u.address = p.get("xpUserAddress");
            u.city = p.get("xpCity");
            u.state = p.get("xpState");
            u.zip = p.get("xpZipCode");
            u.phone = p.get("xpCellPhoneNumber");
            image(b, u, p);
            for (Store.User patient : s.users("patient"))
                PushMethods.push(b, patient, "New Provider Updated.", null, null);
            Map<String, Object> r = reply("success", "Your profile has been updated");
            profile(b, u, r);
            r.putAll(row("xpAuthKey", u.authKey, "xpDeviceId", u.deviceId, "xpUserAddress", u.address,
                    "xpMedicalLicenseNo", u.licenseNo, "xpDEANo", u.deaNo, "xpNPINo", u.npiNo));
            return r;
        });

        b.register("xpChangeProfile", p -> {
            Store.User u = s.session(p.get("xpUserID"), p.get("xpAuthKey"));
            if (u == null || u.isProvider())
                return reply("failure", "Invalid Auth key");
            u.prefix = p.get("xpPrefix");
            u.firstName = p.get("xpFirstName");
            u.middleName = p.get("xpMiddleName");
            u.lastName = p.get("xpLastName");
            u.suffix = p.get("xpSuffix");
            u.street1 = p.get("xpStreetName1");
            u.street2 = p.get("xpStreetName2");
            u.city = p.get("xpCity");
            u.state = p.get("xpState");
            u.zip = p.get("xpZipCode");
            u.gender = p.get("xpGender");
            u.allergy = p.get("xpAllergy");
            u.cellPhone = p.get("xpCellPhoneNumber");
            u.phone = p.get("xpUserContactNumber");
            // "number x extension"
            String[] work = (p.get("xpWorkNumber") + " ").split("x");
            u.workNumber = work[0].trim();
            u.workExt = work.length > 1 ? work[1].trim() : "";
            if (s.hospital(p.get("xpPatientHospital")) != null)
                u.hospitalId = p.get("xpPatientHospital");
            Store.User doctor = s.userById(p.get("xpPrimaryDoctor"));
            if (doctor != null && doctor.isProvider())
                u.primaryDoctorId = doctor.id;
            u.pharmacy = p.get("xpPrimaryPharmacy");
            image(b, u, p);
            for (Store.User d : s.users("provider"))
                PushMethods.push(b, d, "New Patient Updated.", null, null);
            Map<String, Object> r = reply("success", "Your profile has been updated");
            profile(b, u, r);
            r.put("xpIsDischarged", "0");
            r.put("xpIsDeleted", "0");
            return r;
        });
    }
}
