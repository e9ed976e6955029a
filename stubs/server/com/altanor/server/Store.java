// Part of the stand-in for CareLink's back end: its data, loaded from seed.json and changed by the calls it gets.
package com.altanor.server;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class Store {

    public Group group;
    public List<Hospital> hospitals = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Voicemail> voicemails = new ArrayList<>();
    /** E-mails the back end would have sent (registration PINs, password resets...). */
    public List<Mail> mails = new ArrayList<>();
    /** Calls the telephony service would have bridged (outbound calls of providers). */
    public List<Call> calls = new ArrayList<>();
    // Each further kind of record is one list here, e.g. public List<Message> messages = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    /** Photo share invitations, each with the link its e-mail carries. */
    public List<Invite> invites = new ArrayList<>();
    /** Pushes published to the users' devices, and whether the app acknowledged them. */
    public List<Push> pushes = new ArrayList<>();
    /** Live chat messages the apps reported (xpGetMyChatHistoryMOV2 gives back those not ended). */
    public List<Chat> chats = new ArrayList<>();
    /** Education material providers can send to patients. */
    public List<EducationItem> educationItems = new ArrayList<>();

    public static class Chat {
        public String patientId, providerId, hospitalId, fromJID, toJID, body, sentDate;
        public boolean ended;
    }

    public static class EducationItem {
        public String id, name, url;
    }

    /** One conversation entry: a draft of its sender, or a sent message in both boxes. */
    public static class Message {
        public String messageId, conversationId, senderId, recipientId, subject, text, attachment, composeType;
        public String dateTime, trail;
        // the sender's name when the sender has no account (photo share)
        public String senderFirstName, senderLastName;
        public boolean read, recorded, senderDeleted, recipientDeleted;
    }

    public static class Invite {
        public String id, providerId, firstName, lastName, dateOfBirth, email, link;
    }

    public static class Group {
        public String id, name, clinicId, clinicName, lockoutTime;
        public boolean pediatric, specialOrdering;
    }

    public static class Hospital {
        public String id, name;
    }

    public static class User {
        public String id, role, username, password, firstName, lastName, email, gender, phone, city, state, zip, image;
        // providers
        public String qualification, qualificationAbbr, licenseNo, deaNo, npiNo, address, officeNumber, shiftStart, shiftEnd;
        public String refillRequests, transactionErrors;
        public boolean onCall, multiOnCall, freeFormCalling, smsEnable, emailEnable, orMode, extraNote, sessionSwitch;
        public List<String> hospitalIds = new ArrayList<>();
        public List<String> onCallHospitalIds = new ArrayList<>();
        // patients: the seed leaves username and password empty until the patient registers
        public String prefix, middleName, suffix, street1, street2, dateOfBirth, allergy, cellPhone, workNumber, workExt;
        public String pharmacy, primaryDoctorId, hospitalId, pin;
        public boolean pinValidated;
        // sign-in state: one auth key and device per user, the latest sign-in wins
        public String authKey, deviceId, deviceToken, endShift, nextShift, lastChatOn;
        public boolean deleted, locked;

        public boolean isProvider() {
            return "provider".equals(role);
        }

        public String roleId() {
            return isProvider() ? "2" : "6";
        }

        public String fullName() {
            return firstName + " " + lastName;
        }
    }

    public static class Voicemail {
        public String id, providerId, hospitalId, firstName, lastName, dateOfBirth, mrn, callingNumber, calledNumber;
        public String dateTime, transcription, highlightWords, comment, audio;
        public boolean read;
    }

    public static class Push {
        public String userId, timeStamp, json;
        public boolean acknowledged;
    }

    public static class Call {
        public String providerId, from, to;
        public boolean recorded;
    }

    public static class Mail {
        public String to, subject, text;

        public Mail(String to, String subject, String text) {
            this.to = to;
            this.subject = subject;
            this.text = text;
        }
    }

    static Store load(File seed) throws Exception {
        try (Reader r = new FileReader(seed)) {
            return new Gson().fromJson(r, Store.class);
        }
    }

    /** The user with this login name (any case), or null. */
    public User user(String username) {
        for (User u : users)
            if (u.username != null && u.username.equalsIgnoreCase(username))
                return u;
        return null;
    }

    public User userById(String id) {
        for (User u : users)
            if (u.id.equals(id))
                return u;
        return null;
    }

    /** The signed-in user whose id and auth key these are, or null. */
    public User session(String userId, String authKey) {
        User u = userById(userId);
        return u != null && u.authKey != null && u.authKey.equals(authKey) && !u.deleted ? u : null;
    }

    public Hospital hospital(String id) {
        for (Hospital h : hospitals)
            if (h.id.equals(id))
                return h;
        return null;
    }

    public List<User> users(String role) {
        List<User> list = new ArrayList<>();
        for (User u : users)
            if (role.equals(u.role) && !u.deleted)
                list.add(u);
        return list;
    }
}
