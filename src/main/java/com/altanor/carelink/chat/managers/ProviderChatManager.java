/*
 * Runs the provider side of an XMPP chat over Smack and keeps a local record of every
 * conversation. The constructor builds a TCP connection from stored credentials and a custom SSL
 * context, registers packet providers and creates one shared message listener. connect() must
 * succeed before messages flow. Incoming messages and replies sent through reply() are stored as
 * ChatEntity rows, and each participant's PingedUser summary row is refreshed; Base64 attachments
 * are decoded and written encrypted into a local directory. A body equal to "XPPLO", ignoring
 * case, in either direction instead deletes that participant's rows and lowers the hospital's live
 * chat count, and outcomes are reported to the XpChatListener.
 */
package com.altanor.carelink.chat.managers;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.altanor.carelink.dao.PatientListDAO;
import com.altanor.carelink.dao.ProvidersHospitalsDAO;
import com.altanor.carelink.model.patients.PatientList;
import com.altanor.carelink.security.KeystoreHelper;
import com.altanor.carelink.util.SSLContextFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkchatservice.XpChatListener;
import com.altanor.carelinkchatservice.XpSmackUtil;
import com.altanor.carelinkchatservice.dao.ChatEndDAO;
import com.altanor.carelinkchatservice.dao.ChatEntitiesDAO;
import com.altanor.carelinkchatservice.dao.PingedUsersDAO;
import com.altanor.carelinkchatservice.extensions.AttachmentExtension;
import com.altanor.carelinkchatservice.extensions.AttachmentProvider;
import com.altanor.carelinkchatservice.models.ChatEnd;
import com.altanor.carelinkchatservice.models.ChatEntity;
import com.altanor.carelinkchatservice.models.PingedUser;
import com.altanor.carelinkchatservice.util.ChatServiceConstants;
import com.altanor.carelinkservices.chat.request.XpChatAcknowledgedByProviderRequest;
import com.altanor.xpcommon.components.XpActivityLifecycleHandler;
import com.altanor.xpcommon.util.StorageFactory;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.SmackAndroid;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.bytestreams.ibb.provider.CloseIQProvider;
import org.jivesoftware.smackx.bytestreams.ibb.provider.DataPacketProvider;
import org.jivesoftware.smackx.bytestreams.ibb.provider.OpenIQProvider;
import org.jivesoftware.smackx.bytestreams.socks5.provider.BytestreamsProvider;
import org.jivesoftware.smackx.si.provider.StreamInitiationProvider;

public class ProviderChatManager implements IServiceEvents {
    /**
     * Built once in the constructor; connect(), disconnect(), createChat() and endChat() all use
     * this same instance.
     */
    private XMPPConnection connection;
    /**
     * Open chats keyed by participant JID; reply() fills it for chats it creates, and the
     * chatCreated listener from connect() fills it with bare-JID keys.
     */
    private HashMap<String, Chat> chats;
    private MessageListener messageListener;
    /**
     * Maps a sender JID to the patient's user id; filled when a new summary row is created and
     * read first by postChatOnServer() so it can skip the DAO lookup.
     */
    private HashMap<String, String> patients;
    /**
     * Stays null until setChatListener(); only some call sites check for null.
     */
    private XpChatListener chatListener;
    private Context ctx;
    /**
     * The "kk" pattern counts hours from 1 to 24, so five past midnight formats as "24:05" rather
     * than "00:05".
     */
    private SimpleDateFormat sdfDateTime, sdfTime;
    private String username, password;
    private ChatEntitiesDAO chatDAO;
    private PingedUsersDAO usersDAO;
    private ChatEndDAO chatEndDAO;
    private PatientListDAO allPatientsDAO;
    /**
     * Directory for encrypted attachment files; set by initStorageDir() in the constructor before
     * any message can be handled.
     */
    private File careLinkTmp;
    private ArrayList<String> messages = new ArrayList();
    /**
     * Field initializers run before the constructor body, so this helper already exists when the
     * password is decrypted below.
     */
    KeystoreHelper keystoreHelper = new KeystoreHelper();


    public ProviderChatManager(Context ctx) {

        // Credentials are read once per instance; connect() logs in with these copies, not with
        // the current preference values.
        username = SharedPreferenceUtil.getStringPref(ctx, "user_name");
        password = keystoreHelper.decryptString(ctx.getPackageName(),
                SharedPreferenceUtil.getStringPref(ctx, "user_password"));
        this.ctx = ctx;

        // initStorageDir() reads this.ctx, so it has to run after the assignment above.
        initStorageDir();

        // Smack's Android setup runs before any configuration or connection object is built.
        SmackAndroid.init(ctx);
        ConnectionConfiguration config = new ConnectionConfiguration(ChatServiceConstants.SERVER_IP_ADDR, ChatServiceConstants.SERVER_PORT_ADDR, ChatServiceConstants.SERVER_DOMAIN_ADDR);
        config.setDebuggerEnabled(false);
        config.setSecurityMode(ChatServiceConstants.SECURITY_MODE);

        try {
            // The SSL context is made from the embedded PEM certificate; if that throws, the error
            // is only printed and no custom context is set on the config.
            config.setCustomSSLContext(SSLContextFactory.getInstance().makeContext("-----BEGIN CERTIFICATE-----\nMIIC3jCCAcagAwIBAgIIHJUAjCwb+18wDQYJKoZIhvcNAQEFBQAwGDEWMBQGA1UE\nAwwNMTA0LjQ1LjIzMi4zNTAeFw0xNTAyMTAwNTE2MzVaFw0yMDAxMTUwNTE2MzVa\nMBgxFjAUBgNVBAMMDTEwNC40NS4yMzIuMzUwggEiMA0GCSqGSIb3DQEBAQUAA4IB\nDwAwggEKAoIBAQCgsRwolAqPmOqmJm6qEAPPWhgD9ZPbhN2sZ2OtdxtsjLqICn2N\nZsQ1ium2/gae1c1zL9A3QiZnVJc2KHvTHlQfKrLCxVKONY90/BAKaacEQ90eklly\nas5cPrCPpxcZhJGCk2DFj4J02xY/uil8tyZP/z9rKCYoMLRgW5cLczafuD8xSle5\nBUkI5ASNiSKdkQOvMuV8mcC7cukrilES2X3Qdz11Xrs2b/uLM+yOypR7DzPfv3DT\nb4nUOMxyd9nKaP0sszRNefh/DgHXi14bxFQAuquOsLrwMfRZLAIkMK6TABwEaJ8u\nJmZFIfmnVxDSHaFcoWniChW5mB7ipBs8YGDlAgMBAAGjLDAqMCgGA1UdEQQhMB+g\nHQYIKwYBBQUHCAWgEQwPKi4xMDQuNDUuMjMyLjM1MA0GCSqGSIb3DQEBBQUAA4IB\nAQAc+EoGDoIJoC54tqEmWpydJwRt9JrB4BLVM7gaS30V4Xi6Cd8L+zILopCc4sf2\nrxOO4oDanyC3QzcCt265z6LY3QUN/fzUXv+1+u1CvULOb2uINvNy8VNLIGoJnAOP\nqbR8ExUUbfHYBfmbqQ7d//3/lreYfwxUNEa56omYNaL5o5eVxQWYmRnX+1gP/tR4\nBqygFU9qelb2/TUpY2OiswfEjTj/bS9tLjWUBIO/a9fN0UZjFpBAgeh3NUgR8sPB\ndQQrMO4Tf9NsikA3Txv7kOBrzOA9A3bc2DvjWcIXJiXbJoVkkZf/dpHLYoT9ZvMa\nhJnoYFdIZDnhW08GcFejCjv6\n-----END CERTIFICATE-----"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply timeout is a static Smack default of 10000 ms, so it applies process-wide, not
        // just to this connection.
        SmackConfiguration.setDefaultPacketReplyTimeout(10000);
        // Creating the connection does not open it; the socket and login happen only in connect().
        connection = new XMPPTCPConnection(config);
        chats = new HashMap<>();
        patients = new HashMap<>();
        sdfDateTime = new SimpleDateFormat("MMM dd, yyyy kk:mm", Locale.US);
        sdfTime = new SimpleDateFormat("kk:mm", Locale.US);
        chatDAO = new ChatEntitiesDAO(ctx);
        usersDAO = new PingedUsersDAO(ctx);
        chatEndDAO = new ChatEndDAO(ctx);
        allPatientsDAO = new PatientListDAO(ctx);
        /* Create a new listener for new messages */
        initMessageListener();

        /* Register providers */
        ProviderManager.addIQProvider("si", "http://jabber.org/protocol/si", new StreamInitiationProvider());
        // These providers let Smack parse stream-initiation, bytestream and in-band-bytestream IQ
        // packets, which would otherwise not be turned into their typed objects.
        ProviderManager.addIQProvider("query", "http://jabber.org/protocol/bytestreams", new BytestreamsProvider());
        ProviderManager.addIQProvider("open", "http://jabber.org/protocol/ibb", new OpenIQProvider());
        ProviderManager.addIQProvider("data", "http://jabber.org/protocol/ibb", new DataPacketProvider());
        ProviderManager.addIQProvider("close", "http://jabber.org/protocol/ibb", new CloseIQProvider());
        ProviderManager.addExtensionProvider("data", "http://jabber.org/protocol/ibb", new DataPacketProvider());
        // Registering this provider is what makes message.getExtension() in the listener return an
        // AttachmentExtension instead of null.
        ProviderManager.addExtensionProvider(AttachmentExtension.ELEMENT_NAME, AttachmentExtension.NAMESPACE, new AttachmentProvider());
    }

    /**
     * Uses external storage when it is mounted, else the app's private files directory. new
     * File(parent, "/careLINK") resolves the leading slash as a child of the parent, not as the
     * filesystem root.
     */
    private void initStorageDir() {
        File tmp;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            tmp = new File(Environment.getExternalStorageDirectory(), "/careLINK");
        } else {
            tmp = new File(ctx.getFilesDir(), "/careLINK");
        }
        careLinkTmp = tmp;
        if (!careLinkTmp.exists()) {
            careLinkTmp.mkdirs();
        }
    }

    /**
     * Builds the single listener shared by every chat: createChat() passes it in and the
     * chatCreated callback adds it. It must exist before either runs, which is why the constructor
     * calls this.
     */
    private void initMessageListener() {
        messageListener = new MessageListener() {
            @Override
            public void processMessage(Chat chat, Message message) {
                String fromJabberId;
                Log.d("TAG", "chat message from the XMPP :" + message);

                if (XpActivityLifecycleHandler.isApplicationVisible() && !SharedPreferenceUtil.getBooleanPref(ctx, "is_app_locked")) {

                }


                Log.d("TAG", "abc new patient login dana");

                // fromJabberId is the key for every DAO lookup, summary row, chat row and map
                // entry that follows.
                fromJabberId = XpSmackUtil.getBareJID(message.getFrom());

                // cal is set to the message's own timestamp so that the stored millisecond value
                // and both formatted strings describe the same instant.
                long timestamp = XpSmackUtil.getTimestamp(message);
                File filePath = null;
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(timestamp);
                PatientList pingedPatient;

                // The patient is looked up by the lower-cased user part of the JID. A sender that
                // is not in the patient list makes pingedPatient null, and no new summary row is made.
                String pingedUsername = XpSmackUtil.getUserName(fromJabberId).toLowerCase(Locale.getDefault());
                pingedPatient = (PatientList) allPatientsDAO.readWhere("xpUserName", pingedUsername);
                Log.d("TAG", "pingedPatient details : " + (pingedPatient != null ? pingedPatient.getXpUserName() : null));


                // equalsIgnoreCase() returns false for a null body, so an attachment-only message
                // with no body always takes the else branch.
                if ("XPPLO".equalsIgnoreCase(message.getBody())) {
                    Log.d("TAG", "chat end here");
                    // For a sender not in the patient list, the hospital id passed on is null.
                    clearChatHistory(fromJabberId, pingedPatient != null ? pingedPatient.getXpPatientHospital() : null);
                } else {
                    // Only a non-empty attachment is decoded and stored; otherwise filePath stays
                    // null and the stored rows get no attachment path.
                    AttachmentExtension attachment = (AttachmentExtension) message.getExtension(AttachmentExtension.ELEMENT_NAME, AttachmentExtension.NAMESPACE);
                    if (attachment != null && !TextUtils.isEmpty(attachment.getAttachment())) {
                        try {
                            // File name is "/" + random string + "_" + timestamp + ".dat"; e.g.
                            // random "R" with timestamp 1000 gives "/R_1000.dat", appended to the
                            // directory's absolute path.
                            String fileName = "/" + StorageFactory.getInstance().getRandomString() + "_" + timestamp + ".dat";
                            byte[] byteArr = Base64.decode(attachment.getAttachment(), Base64.DEFAULT);
                            // filePath is assigned before encrypt() is called, so it remains set
                            // when encrypt() throws and the exception is caught.
                            filePath = new File(careLinkTmp.getAbsolutePath() + fileName);
                            StorageFactory.getInstance().encrypt(byteArr, filePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A lookup error is printed and leaves user null, so the message is then
                    // handled as if the sender had no summary row.
                    PingedUser user = null;
                    try {
                        if (usersDAO.userExists(fromJabberId)) {
                            user = (PingedUser) usersDAO.readWhere("xpJabberId", fromJabberId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // For an existing summary, an empty body with a saved file sets the recent
                    // message to the file path. An empty body without a file keeps the old recent
                    // message, but the timestamp and time are still updated.
                    if (user != null) {
                        Log.d("TAG", "abc new patient login already exist");
                        if (TextUtils.isEmpty(message.getBody())) {
                            if (filePath != null) {
                                user.setXpIsAttachment("1");
                                user.setXpRecentMessage(filePath.getAbsolutePath());
                            }
                        } else {
                            user.setXpIsAttachment("0");
                            user.setXpRecentMessage(message.getBody());
                        }
                        user.setXpTimestamp(timestamp + "");
                        user.setXpTime(sdfTime.format(cal.getTime()));
                        usersDAO.update(user.getId(), user);
                    } else if (pingedPatient != null) {
                        user = new PingedUser();
                        Log.d("TAG", "abc new patient login" + pingedPatient.getXpPatientHospital());
                        user.setXpUserId(pingedPatient.getXpUserId());
                        user.setXpAge(pingedPatient.getXpAge());
                        user.setXpGender(pingedPatient.getXpGender());
                        user.setXpImagePath(pingedPatient.getXpImagePath());
                        user.setXpPatientName(pingedPatient.getXpPatientFName() + " " + pingedPatient.getXpPatientLName());
                        user.setXpPatientHospital(pingedPatient.getXpPatientHospital());
                        user.setXpJabberId(fromJabberId);
                        user.setXpTimestamp(timestamp + "");
                        user.setXpTime(sdfTime.format(cal.getTime()));

                        if (TextUtils.isEmpty(message.getBody())) {
                            if (filePath != null) {
                                user.setXpIsAttachment("1");
                                user.setXpRecentMessage(filePath.getAbsolutePath());
                            }
                        } else {
                            user.setXpIsAttachment("0");
                            user.setXpRecentMessage(message.getBody());
                        }
                        usersDAO.create(user);
                        Log.d("TAG", "dana hospital id :" + user.getXpPatientHospital());

                        // The existence check after create() means onChatNew fires only when the
                        // row can be read back.
                        if (usersDAO.userExists(fromJabberId)) {
                            chatListener.onChatNew(fromJabberId, user.getXpPatientHospital());
                        }
                        // Caches the patient id so postChatOnServer() does not query the patient
                        // table for this sender.
                        patients.put(fromJabberId, pingedPatient.getXpUserId());
                    }

                    // Each non-end message gets a "received" row, including those from unknown
                    // senders; the stored body can be null for attachment-only messages.
                    ChatEntity chatEntity = new ChatEntity();
                    chatEntity.setXpAction("received");
                    chatEntity.setXpParticipantId(fromJabberId);
                    chatEntity.setXpTimestamp(timestamp + "");
                    chatEntity.setXpFormattedTimestamp(sdfDateTime.format(cal.getTime()));
                    chatEntity.setXpMessage(message.getBody());
                    if (filePath != null) {
                        chatEntity.setXpAttachment(filePath.getAbsolutePath());
                    }
                    // The new row id is passed to onNewMessage, so the listener can load exactly
                    // this message.
                    long rowId = chatDAO.create(chatEntity);

                    if (chatListener != null) {
                        chatListener.onNewMessage(fromJabberId, rowId);
                    }
                }
            }
        };
    }

    /**
     * Does nothing unless a summary row exists for jabberId, so a repeated end marker cannot
     * decrement the count twice. Otherwise it deletes the summary, chat and chat-end rows for that
     * participant, then decrements the hospital's count.
     */
    private void clearChatHistory(String jabberId, String hospitalID) {
        Log.d("TAG", "hospitalID on clearchathistory :" + hospitalID + ", jabber id :" + jabberId);
        try {
            PingedUsersDAO _usersDAO = new PingedUsersDAO(ctx);
            if (_usersDAO.userExists(jabberId)) {
                Log.d("TAG", "hospitalID on clearchathistory inside if");
                _usersDAO.deleteUser(jabberId);
                chatDAO.deleteWhere("xpParticipantId", jabberId);
                chatEndDAO.deleteWhere("xpParticipantId", jabberId);

                try {
                    ProvidersHospitalsDAO providerHospitalDAO = new ProvidersHospitalsDAO(ctx);
                    // The count is stored as text: "3" becomes "2", and "0" is left as it is. A
                    // null or non-numeric value throws inside this inner try, so onChatEnd below
                    // still runs.
                    String oldActivePatientCount = providerHospitalDAO.selectValue("XpHospitalList", "xpLiveChatCount", "xpGroupHospitalID", hospitalID);
                    if (Integer.parseInt(oldActivePatientCount) != 0) {
                        int reduceActivePatientCount = Integer.parseInt(oldActivePatientCount) - 1;
                        providerHospitalDAO.updateTable("xpLiveChatCount", String.valueOf(reduceActivePatientCount), "xpGroupHospitalID", hospitalID);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called only after the rows were removed; the hospital id is passed as received,
                // which may be null.
                chatListener.onChatEnd(jabberId, hospitalID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the end marker to every tracked chat, and a failed send is printed without stopping
     * the loop. It then wipes all summary and chat rows, goes unavailable and calls onChatEnd("").
     * Chat-end rows, the chats map and live chat counts are not touched.
     */
    public void endChat() {
        for (Chat chat : chats.values()) {
            try {
                chat.sendMessage("XPPLO");
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
            } catch (XMPPException e) {
                e.printStackTrace();
            }
        }
        try {
            usersDAO.deleteAll();
            chatDAO.deleteAll();

            Presence p = new Presence(Presence.Type.unavailable);
            connection.sendPacket(p);
            chatListener.onChatEnd("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads all chat-end rows first, then clears each participant with the same hospitalId. A
     * participant without a summary row is skipped by clearChatHistory(), so that participant's
     * chat-end row stays.
     */
    public void handleChatEnded(String hospitalId) {
        try {
            List<ChatEnd> endChats = chatEndDAO.readAllAsc();
            for (ChatEnd c : endChats) {
                clearChatHistory(c.getXpParticipantId(), hospitalId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routing the marker through reply() means the local history is cleared only after the send
     * has not thrown.
     */
    public void endChat(String jabberId, String hospitalId) {
        reply(jabberId, "XPPLO", hospitalId);
    }

    /**
     * Text-only reply: the attachment is null, so no extension and no file are made.
     */
    public void reply(String jabberId, String message, String hospitalId) {
        reply(jabberId, message, null, hospitalId);
    }

    /**
     * Reuses or creates the chat, sends first, and stores records only after sendMessage returns.
     * Any exception from sending, storage or postChatOnServer() ends up in the catch and triggers
     * onMessageFailed, even when the message already went out.
     */
    public void reply(String jabberId, String message, String attachment, String hospitalId) {
        Chat chat = chats.get(jabberId);
        File filePath = null;
        if (chat == null) {
            chat = createChat(jabberId);
            chats.put(jabberId, chat);
        }

        try {
            Message msg = new Message();
            msg.setBody(message);
            // The attachment string is sent as-is inside the extension; locally it is decoded as
            // Base64 below.
            if (!TextUtils.isEmpty(attachment)) {
                AttachmentExtension e = new AttachmentExtension();
                e.setAttachment(attachment);
                msg.addExtension(e);
            }
            chat.sendMessage(msg);

            Calendar cal = Calendar.getInstance();
            // Sending the end marker clears the participant's history instead of storing a "sent"
            // row or reporting to the server.
            if ("XPPLO".equalsIgnoreCase(message)) {
                clearChatHistory(jabberId, hospitalId);
            } else {
                if (!TextUtils.isEmpty(attachment)) {
                    try {
                        String fileName = "/" + jabberId + "_" + cal.getTimeInMillis() + ".dat";
                        byte[] byteArr = Base64.decode(attachment, Base64.DEFAULT);
                        filePath = new File(careLinkTmp.getAbsolutePath() + fileName);
                        StorageFactory.getInstance().encrypt(byteArr, filePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                PingedUser user = null;
                try {
                    // Unlike the receive path, there is no userExists() check, and no summary row
                    // is created for outgoing messages; an absent row just leaves user null.
                    user = (PingedUser) usersDAO.readWhere("xpJabberId", jabberId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Same recent-message rules as for incoming messages, but the timestamp is the
                // local send time.
                if (user != null) {
                    if (TextUtils.isEmpty(message)) {
                        if (filePath != null) {
                            user.setXpIsAttachment("1");
                            user.setXpRecentMessage(filePath.getAbsolutePath());
                        }
                    } else {
                        user.setXpIsAttachment("0");
                        user.setXpRecentMessage(message);
                    }
                    user.setXpTimestamp(cal.getTimeInMillis() + "");
                    user.setXpTime(sdfTime.format(cal.getTime()));
                    usersDAO.update(user.getId(), user);
                }

                // Each successful non-end send gets a "sent" row, stored before the server report.
                ChatEntity chatEntity = new ChatEntity();
                chatEntity.setXpAction("sent");
                chatEntity.setXpParticipantId(jabberId);
                chatEntity.setXpTimestamp(cal.getTimeInMillis() + "");
                chatEntity.setXpFormattedTimestamp(sdfDateTime.format(cal.getTime()));
                chatEntity.setXpMessage(message);
                if (filePath != null) {
                    chatEntity.setXpAttachment(filePath.getAbsolutePath());
                }
                long rowId = chatDAO.create(chatEntity);

                // An exception thrown inside this report reaches the outer catch, so
                // onMessageSuccess is then not called.
                postChatOnServer(jabberId, message);

                if (chatListener != null) {
                    chatListener.onMessageSuccess(jabberId, rowId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (chatListener != null) {
                chatListener.onMessageFailed(jabberId);
            }
        }
    }

    /**
     * The hospital id sent is "0" unless the "is_multiple_call" preference, trimmed, equals "1";
     * then the remembered hospital id is used. The patient id comes from the cache, or else from
     * the patient table by the lower-cased user part of the JID.
     */
    private void postChatOnServer(String jabberId, String message) {
        String hospital_Id = "0";
        if (SharedPreferenceUtil.getStringPref(ctx, "is_multiple_call").trim().equals("1")) {
            hospital_Id = SharedPreferenceUtil.getStringPref(ctx, "hospital_id_to_remember");
        }

        String patientId = patients.get(jabberId);
        if (TextUtils.isEmpty(patientId)) {
            String pingedUsername = XpSmackUtil.getUserName(jabberId).toLowerCase(Locale.getDefault());
            PatientList pingedPatient;
            pingedPatient = (PatientList) allPatientsDAO.readWhere("xpUserName", pingedUsername);
            patientId = pingedPatient.getXpUserId();
        }

        Log.d("TAG", "abcd hospital id postChatOnServer:" + hospital_Id);

        // Passes this object as the IServiceEvents callback, whose methods are all empty, so the
        // request's result is not acted on here. The sender is given as username@domain.
        XpChatAcknowledgedByProviderRequest.call(this,
                SharedPreferenceUtil.getStringPref(ctx, "user_id_web_services"),
                SharedPreferenceUtil.getStringPref(ctx, "auth_key"),
                SharedPreferenceUtil.getStringPref(ctx, "group_id_web_services"),
                patientId, username + "@" + ChatServiceConstants.SERVER_DOMAIN_ADDR,
                jabberId, message, "",
                hospital_Id, SharedPreferenceUtil.getStringPref(ctx, "is_multiple_call"));
    }

    /**
     * Several paths call chatListener without a null check, so this should be set before connect()
     * and before any reply.
     */
    public void setChatListener(XpChatListener listener) {
        chatListener = listener;
    }

    /**
     * Creating the chat with messageListener means the participant's answers reach processMessage;
     * adding the chat to the map is left to the caller.
     */
    public Chat createChat(String jabberId) {
        Chat chat = ChatManager.getInstanceFor(connection).createChat(jabberId, messageListener);
        return chat;
    }

    /**
     * Returns true if the connection was already open or if connect, login and setup all finish.
     * It returns false when there is no connection or when any step throws.
     */
    public boolean connect() {
        boolean status = false;
        if (connection != null) {
            if (!connection.isConnected()) {
                try {
                    connection.connect();
                    connection.login(username, password);

                    // The first packet is a plain available presence; the same object is then
                    // given mode available and priority 128 and sent again.
                    Presence p = new Presence(Presence.Type.available);
                    connection.sendPacket(p);
                    p.setMode(Presence.Mode.available);
                    p.setPriority(128);
                    connection.sendPacket(p);

                    // Reloads the roster and logs each entry's presence; the values read are not
                    // stored.
                    Roster roster = connection.getRoster();
                    roster.reload();

                    Log.d("TAG", "roster enrty count :" + roster.getEntryCount());

                    roster.getEntries();
                    for (RosterEntry r : roster.getEntries()) {
                        Log.d("TAG", "roster info :" + roster.getPresence(r.getUser()));

                        Presence pw = roster.getPresence(r.getUser());
                        pw.getType();

                    }

                    // Registered after login, so chats opened by either side from then on are
                    // tracked and receive the shared listener.
                    ChatManager.getInstanceFor(connection).addChatListener(new ChatManagerListener() {
                        @Override
                        public void chatCreated(Chat chat, boolean createdLocally) {
                            // Keys by bare JID so that reply() finds a chat started by the remote
                            // side under the same key the message listener uses.
                            chats.put(XpSmackUtil.getBareJID(chat.getParticipant()), chat);
                            chat.addMessageListener(messageListener);
                        }
                    });
                    status = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reconnect logs in by itself, so only a connection left without a login is closed.
                    if (connection.isConnected() && !connection.isAuthenticated()) {
                        try {
                            connection.disconnect();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } else {
                status = true;
            }
        }
        return status;
    }

    /**
     * Reports only the socket state; a connection that is open but not logged in still counts as
     * connected.
     */
    public boolean isConnected() {
        return connection != null ? connection.isConnected() : false;
    }

    /**
     * If the connection is already closed, sendPacket throws NotConnectedException and
     * disconnect() is skipped, since both share the try.
     */
    public void disconnect() {
        if (connection != null) {
            try {
                Presence p = new Presence(Presence.Type.unavailable);
                connection.sendPacket(p);
                connection.disconnect();
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The web-service callbacks have no body, so results of the acknowledgement request are
     * ignored.
     */
    @Override
    public void requestStarted() {

    }

    @Override
    public void requestFinished(String methodName, Object data) {

    }

    @Override
    public void requestFinishedWithException(Exception ex) {

    }

    @Override
    public void requestEnded() {

    }

    /**
     * Logs the presence of each current roster entry, then attaches a RosterListener to the same
     * roster; only presenceChanged has a body.
     */
    private void initPresenceListener() {
        Roster roster = connection.getRoster();


        for (RosterEntry r : roster.getEntries()) {
            Log.d("TAG", "roster info :" + roster.getPresence(r.getUser()));

            Presence pw = roster.getPresence(r.getUser());
            pw.getType();

        }

        roster.addRosterListener(new RosterListener() {
            @Override
            public void entriesAdded(Collection<String> addresses) {

            }

            @Override
            public void entriesUpdated(Collection<String> addresses) {

            }

            @Override
            public void entriesDeleted(Collection<String> addresses) {

            }

            @Override
            public void presenceChanged(Presence presence) {
                // The sender's bare JID and user name are computed here but not stored or passed
                // on.
                String fromJabberId = XpSmackUtil.getBareJID(presence.getFrom());
                XpSmackUtil.getUserName(fromJabberId);
                presence.equals("unavailable");
            }
        });
    }
}
