// Part of the stand-in for CareLink's back end: the account methods (sign in, password reset,
// registration in three steps, logout, end-of-shift and single-device checks).
package com.altanor.server;

import static com.altanor.server.BackEnd.flag;
import static com.altanor.server.BackEnd.reply;

import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class AccountMethods {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(BackEnd b) {
        Store s = b.store;

        b.register("xpValidateUserCredentialsMOV2", p -> {
            Store.User u = s.user(p.get("xpUserName"));
            if (u == null || !u.password.equals(b.decrypt(p.get("xpPassword"))))
                return reply("failure", "Invalid username or password");
            if (u.deleted) {
                Map<String, Object> r = reply("failure", "Invalid username or password");
                r.put("xpIsDeleted", "1");
                return r;
            }
            if (u.locked)
                return reply("failure", "Your account has been locked out");
            PushMethods.signIn(b, u, p.get("xpDeviceToken"));
            u.authKey = UUID.randomUUID().toString();
            u.deviceId = p.get("xpDeviceId");
            u.deviceToken = p.get("xpDeviceToken");
            if (u.isProvider()) {
                u.endShift = LocalDate.now().atTime(LocalTime.parse(u.shiftEnd)).format(TIME);
                u.nextShift = LocalDate.now().plusDays(1).atTime(LocalTime.parse(u.shiftStart)).format(TIME);
            }
            return login(b, u);
        });

        b.register("xpForgotPassword", p -> {
            for (Store.User u : s.users)
                if (u.username != null && !u.deleted && same(u.email, p.get("xpUserEmail"))) {
                    s.mails.add(new Store.Mail(u.email, "CareLink password reset",
                            "A new password was requested for the CareLink user " + u.username + "."));
                    return reply("success", "Password reset email sent");
                }
            return reply("failure", "Email address not found");
        });

        b.register("xpValidateRegisteringUser", p -> {
            for (Store.User u : s.users("patient"))
                if (same(u.firstName, p.get("xpFirstName")) && same(u.lastName, p.get("xpLastName"))
                        && same(u.dateOfBirth, p.get("xpDateOfBirth")) && same(u.email, p.get("xpUserEmail"))) {
                    if (u.username != null)
                        return reply("failure", "User already registered");
                    u.authKey = UUID.randomUUID().toString();
                    u.deviceId = p.get("xpDeviceId");
                    u.deviceToken = p.get("xpDeviceToken");
                    u.pinValidated = false;
                    s.mails.add(new Store.Mail(u.email, "CareLink registration PIN",
                            "Your CareLink registration PIN is " + u.pin));
                    Map<String, Object> r = reply("success", "A PIN has been sent to your email address");
                    r.put("xpUserID", u.id);
                    r.put("xpAuthKey", u.authKey);
                    return r;
                }
            return reply("failure", "Patient record not found");
        });

        b.register("xpValidateOTP", p -> {
            Store.User u = s.session(p.get("xpUserID"), p.get("xpAuthKey"));
            if (u == null || u.username != null || !u.pin.equals(p.get("xpOTP")))
                return reply("failure", "Invalid PIN");
            u.pinValidated = true;
            Map<String, Object> r = reply("success", "PIN verified");
            r.put("xpUserIDForWebServices", u.id);
            r.put("xpGroupIDForWebServices", s.group.id);
            r.put("xpGroupName", s.group.name);
            r.put("xpPatFirstName", u.firstName);
            r.put("xpPatLastName", u.lastName);
            List<Map<String, Object>> hospitals = new ArrayList<>();
            for (Store.Hospital h : s.hospitals)
                hospitals.add(row("xpHospID", h.id, "xpHospName", h.name));
            r.put("hospital", hospitals);
            List<Map<String, Object>> providers = new ArrayList<>();
            for (Store.User d : s.users("provider"))
                providers.add(row("xpProviderID", d.id, "xpProviderName", d.fullName()));
            r.put("provider", providers);
            return r;
        });

        b.register("xpActivateRegisteringUser", p -> {
            Store.User u = s.session(p.get("xpUserID"), p.get("xpAuthKey"));
            if (u == null || !u.pinValidated)
                return reply("failure", "Please validate your PIN first");
            if (u.username != null)
                return reply("failure", "User already registered");
            if (s.user(p.get("xpUserName")) != null)
                return reply("failure", "Username already exists");
            u.username = p.get("xpUserName");
            u.password = b.decrypt(p.get("xpPassword"));
            if (s.hospital(p.get("xpPatientHospital")) != null)
                u.hospitalId = p.get("xpPatientHospital");
            for (Store.User d : s.users("provider"))
                if (d.id.equals(p.get("xpPrimaryDoctor")))
                    u.primaryDoctorId = d.id;
            u.pharmacy = p.get("xpPrimaryPharmacy");
            image(b, u, p);
            b.xmppAccount(u, u.password);
            for (Store.User d : s.users("provider"))
                PushMethods.push(b, d, "New Patient Added.", null, null);
            Map<String, Object> r = reply("success", "Your account has been activated");
            profile(b, u, r);
            return r;
        });

        b.register("xpLogoutMOV2", () -> reply("failure", "Invalid auth key"), (u, p) -> {
            u.authKey = null;
            u.deviceToken = null;
            return reply("success", "Logged out successfully");
        });

        b.register("xpCheckEndShift", () -> reply("failure", "Invalid auth key"), (u, p) -> {
            Map<String, Object> r = reply("success", "");
            r.put("xpIsShiftOver", flag(u.endShift != null
                    && LocalDateTime.parse(u.endShift, TIME).isBefore(LocalDateTime.now())));
            return r;
        });

        // Every sign-in makes a new auth key, so a sign-in on another device fails the older device's check.
        b.register("xpCheckSingleDeviceLogin", p -> {
            Store.User u = s.userById(p.get("xpUserID"));
            if (u == null || u.deleted)
                return reply("failure", "User not found");
            if (s.session(u.id, p.get("xpAuthKey")) == null)
                return reply("failure", "Invalid auth key");
            return reply("success", "Valid session");
        });
    }

    /** The sign-in reply: the user's profile, settings, counts and lists. */
    static Map<String, Object> login(BackEnd b, Store.User u) {
        Store s = b.store;
        Map<String, Object> r = reply("success", "Login successful");
        profile(b, u, r);
        r.put("xpIsDeleted", "0");
        r.put("xpUserName", u.username);
        r.put("xpClinicName", s.group.clinicName);
        r.put("xpSpecialOrdering", flag(s.group.specialOrdering));
        r.put("xpIsPediatricGroup", flag(s.group.pediatric));
        r.put("xpAuthKey", u.authKey);
        r.put("xpDeviceID", u.deviceId);
        r.put("xpDeviceToken", u.deviceToken);
        r.put("xpMessaagesLastSyncTime", LocalDateTime.now().format(TIME));
        r.put("xpIsSMSEnable", flag(u.smsEnable));
        r.put("xpIsEmailEnable", flag(u.emailEnable));
        r.put("xpIsORModeEnable", flag(u.orMode));
        r.put("xpIsExtraNoteOn", flag(u.extraNote));
        r.put("xpIsSessionSwitch", flag(u.sessionSwitch));
        Map<String, Object> counts = MessageMethods.counts(b, u, "", "");
        r.put("xpUnreadCount", counts.get("xpInboxUnreadCount"));
        for (String count : new String[] {"xpInboxUnreadCount", "xpDraftCount", "xpSentCount"})
            r.put(count, counts.get(count));
        boolean multi = false;
        for (Store.User d : s.users("provider"))
            multi |= d.multiOnCall;
        r.put("xpIsMultiOnCall", flag(u.isProvider() ? u.multiOnCall : multi));
        if (u.isProvider()) {
            r.put("xpQualification", u.qualification);
            r.put("xpStartTime", u.shiftStart);
            r.put("xpEndTime", u.shiftEnd);
            r.put("xpEndShiftDateTime", u.endShift);
            r.put("xpNextShiftDateTime", u.nextShift);
            r.put("xpOnCallStatus", flag(u.multiOnCall ? !u.onCallHospitalIds.isEmpty() : u.onCall));
            r.put("xpMedicalLicenseNo", u.licenseNo);
            r.put("xpDEANo", u.deaNo);
            r.put("xpNPINo", u.npiNo);
            r.put("xpUserAddress", u.address);
            r.put("xpFreeFormCalling", u.freeFormCalling ? 1 : 0);
            r.put("xpVoiceMailUnreadCount", String.valueOf(unreadVoicemails(s, u, null)));
            if (u.refillRequests != null)
                r.put("xpDoseSpotTransErrorAndRefillDetails", doseSpotDetails(b, u));
            List<Map<String, Object>> hospitals = new ArrayList<>();
            for (String id : u.hospitalIds) {
                hospitals.add(row("xpGroupHospitalID", id, "xpGroupHospitalName", s.hospital(id).name,
                        "xpOnCallStatus", flag(u.multiOnCall ? u.onCallHospitalIds.contains(id) : u.onCall), "xpIsExtraNoteOn", flag(u.extraNote),
                        "xpVoiceMailUnreadCount", String.valueOf(unreadVoicemails(s, u, id))));
            }
            r.put("xpHospitalList", hospitals);
            List<Map<String, Object>> patients = new ArrayList<>();
            for (Store.User p : s.users("patient"))
                if (p.username != null)
                    patients.add(patientRow(b, p));
            r.put("xpPatientList", patients);
        } else {
            List<Map<String, Object>> providers = new ArrayList<>();
            for (Store.User d : s.users("provider"))
                providers.add(providerRow(b, d));
            r.put("xpProviderList", providers);
        }
        return r;
    }

    /** The profile fields the sign-in and the activation replies share. */
    static void profile(BackEnd b, Store.User u, Map<String, Object> r) {
        Store s = b.store;
        r.put("xpUserID", u.id);
        r.put("xpUserIDForWebServices", u.id);
        r.put("xpGroupID", s.group.id);
        r.put("xpGroupIDForWebServices", s.group.id);
        r.put("xpGroupName", s.group.name);
        r.put("xpClinicID", s.group.clinicId);
        r.put("xpLockoutTime", s.group.lockoutTime);
        r.put("xpUserFirstName", u.firstName);
        r.put("xpUserLastName", u.lastName);
        r.put("xpUserEmail", u.email);
        r.put("xpUserRoleID", u.roleId());
        r.put("xpUserRoleName", u.role);
        r.put("xpUserImagePath", b.fileUrl(u.image));
        r.put("xpUserContactNumber", u.phone);
        r.put("xpCity", u.city);
        r.put("xpState", u.state);
        r.put("xpZip", u.zip);
        r.put("xpGender", u.gender);
        if (u.isProvider())
            return;
        Store.User doctor = s.userById(u.primaryDoctorId);
        Store.Hospital hospital = s.hospital(u.hospitalId);
        r.put("xpProviderOfficeNumber", doctor == null ? "" : doctor.officeNumber);
        r.put("xpPrimaryDoctor", doctor == null ? "" : doctor.fullName() + ":" + doctor.id);
        r.put("xpPatientHospital", hospital == null ? "" : hospital.name + ":" + hospital.id);
        r.put("xpPrefix", u.prefix);
        r.put("xpMiddleName", u.middleName);
        r.put("xpSuffix", u.suffix);
        r.put("xpStreetName1", u.street1);
        r.put("xpStreetName2", u.street2);
        r.put("xpAllergy", u.allergy);
        r.put("xpDateOfBirth", u.dateOfBirth);
        r.put("xpUserAge", age(u));
        r.put("xpCellPhoneNumber", u.cellPhone);
        r.put("xpWorkNumber", u.workNumber);
        r.put("xpWorkNumberExtention", u.workExt);
        r.put("xpPrimaryPharmacy", u.pharmacy);
        List<String> hospitals = new ArrayList<>();
        for (Store.Hospital h : s.hospitals)
            hospitals.add(h.id + ":" + h.name);
        r.put("xpGroupHospitals", hospitals);
    }

    /** A registered patient's row in the sign-in reply and the patient list. */
    static Map<String, Object> patientRow(BackEnd b, Store.User p) {
        return row("xpUserID", p.id, "xpPatientUserName", p.username, "xpPatientFName", p.firstName,
                "xpPatientLName", p.lastName, "xpGender", p.gender, "xpAge", age(p),
                "xpImagePath", b.fileUrl(p.image));
    }

    /** A provider's row in the sign-in reply and the provider list. */
    static Map<String, Object> providerRow(BackEnd b, Store.User d) {
        return row("xpUserID", d.id, "xpProviderFName", d.firstName, "xpProviderLName", d.lastName,
                "xpGender", d.gender, "xpQualificationAbbrivation", d.qualificationAbbr,
                "xpGroupName", b.store.group.name, "xpImagePath", b.fileUrl(d.image));
    }

    /** The provider's e-prescription counts and address, in the sign-in and the settings replies. */
    static Map<String, Object> doseSpotDetails(BackEnd b, Store.User u) {
        return row("xpDoseSpotRefillDetailsUrl", b.fileUrl("eprescribing.html"),
                "xpRefillRequestsCount", u.refillRequests, "xpTransactionErrorsCount", u.transactionErrors);
    }

    /** Keeps a photo sent as Base64 under a new name, which the profile's image path then gives. */
    static void image(BackEnd b, Store.User u, Map<String, String> p) throws Exception {
        String image = p.get("xpUserImage");
        if (image != null && !image.isEmpty()) {
            u.image = "user" + u.id + "-" + System.currentTimeMillis() + "." + p.get("xpUserImageType");
            Files.write(b.file(u.image).toPath(), Base64.getMimeDecoder().decode(image));
        }
    }

    /** Unread voicemails of a provider, in one hospital or (null) in all. */
    static int unreadVoicemails(Store s, Store.User provider, String hospitalId) {
        int n = 0;
        for (Store.Voicemail v : s.voicemails)
            if (v.providerId.equals(provider.id) && !v.read && (hospitalId == null || hospitalId.equals(v.hospitalId)))
                n++;
        return n;
    }

    static String age(Store.User u) {
        return String.valueOf(Period.between(LocalDate.parse(u.dateOfBirth), LocalDate.now()).getYears());
    }

    /** A JSON object from names and values in turn. */
    static Map<String, Object> row(Object... namesAndValues) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2)
            r.put((String) namesAndValues[i], namesAndValues[i + 1]);
        return r;
    }

    private static boolean same(String a, String b) {
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }
}
