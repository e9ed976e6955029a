/*
 * Holds the fields of a push notification payload as plain text values plus a nested Aps object,
 * with a getter and setter per field and no checks or conversions. Every field is null until its
 * setter runs. The getters hand back the stored references, so the string array and the Aps object
 * are shared with the caller, not copied.
 */
package com.altanor.carelinkservices.notification.response;

public class NotificationResponse{

    private String refill;

    private Aps aps;

    private String transerror;

    /**
     * Kept as a String, so a count must be parsed by the caller; Integer.parseInt throws
     * NumberFormatException on null or on non-numeric text.
     */
    private String message_count;

    private String[] xpJabberIDArr;

    private String custom;

    private String sender_username;

    /**
     * Returns the array itself, so writes into its elements change this response; it stays null
     * unless setXpJabberIDArr was called.
     */
    public String[] getXpJabberIDArr() {
        return xpJabberIDArr;
    }

    public void setXpJabberIDArr(String[] xpJabberIDArr) {
        this.xpJabberIDArr = xpJabberIDArr;
    }

    public String getRefill() {
        return this.refill;
    }

    public void setRefill(String refill) {
        this.refill = refill;
    }

    public Aps getAps() {
        return this.aps;
    }

    public void setAps(Aps aps) {
        this.aps = aps;
    }

    public String getTranserror() {
        return this.transerror;
    }

    public void setTranserror(String transerror) {
        this.transerror = transerror;
    }

    public String getMessage_count() {
        return this.message_count;
    }

    public void setMessage_count(String message_count) {
        this.message_count = message_count;
    }

    public String getCustom() {
        return this.custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getSender_username() {
        return this.sender_username;
    }

    public void setSender_username(String sender_username) {
        this.sender_username = sender_username;
    }

    /**
     * Aps is a non-static inner class, so code outside NotificationResponse needs an enclosing
     * instance to create one, as in response.new Aps(), and each Aps keeps a hidden reference to
     * that enclosing response.
     */
    public class Aps {
        private String message;
        private String contentAvailable;
        private String sound;
        private String alert;
        private String badge;
        private String xpMessage;
        private String xpGroupHospitalID;
        private String xpTimeStamp;

        public String getMessage() {
            return message;
        }

        public void setMessage(String aMessage) {
            message = aMessage;
        }

        public String getContentAvailable() {
            return contentAvailable;
        }

        public void setContentAvailable(String aContentAvailable) {
            contentAvailable = aContentAvailable;
        }

        public String getSound() {
            return sound;
        }

        public void setSound(String aSound) {
            sound = aSound;
        }

        public String getAlert() {
            return alert;
        }

        public void setAlert(String aAlert) {
            alert = aAlert;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String aBadge) {
            badge = aBadge;
        }

        public String getXpMessage() {
            return xpMessage;
        }

        public void setXpMessage(String aXpMessage) {
            xpMessage = aXpMessage;
        }

        public String getXpGroupHospitalID() {
            return xpGroupHospitalID;
        }

        public void setXpGroupHospitalID(String aXpGroupHospitalID) {
            xpGroupHospitalID = aXpGroupHospitalID;
        }

        public String getXpTimeStamp() {
            return xpTimeStamp;
        }

        public void setXpTimeStamp(String aXpTimeStamp) {
            xpTimeStamp = aXpTimeStamp;
        }

    }
}
