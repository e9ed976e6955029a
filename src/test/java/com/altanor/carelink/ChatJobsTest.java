/*
 * Runs end-to-end chat scenarios under Robolectric against a chat server started for each test.
 * The app signs in as one seeded user through the login screen and binds ChatService, while a
 * Smack connection signed in as another seeded user acts as the far side. Whatever the far side
 * receives lands in the shared `received` queue, which `receive` drains until a given body turns
 * up, and `send` writes back over the same connection. Tests assert on the screen's list views,
 * the app's local DAOs and the back end's in-memory store. The before hook starts the server and
 * creates accounts, and the after hook disconnects both sides and trims the chats recorded during
 * the test.
 */
package com.altanor.carelink;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.altanor.carelink.dao.PatientListDAO;
import com.altanor.carelink.service.ChatService;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkchatservice.dao.ChatEntitiesDAO;
import com.altanor.carelinkchatservice.dao.PingedUsersDAO;
import com.altanor.carelinkchatservice.extensions.AttachmentExtension;
import com.altanor.carelinkchatservice.models.ChatEntity;
import com.altanor.carelinkchatservice.util.ChatServiceConstants;
import com.altanor.server.Store;
import com.altanor.xpcommon.util.StorageFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Live chat between a patient and a provider over the chat server (prosody). The app
 * runs one side; the other side is a plain chat client signed in as the other seeded user.
 */
public class ChatJobsTest extends CareLinkTestBase {

    /**
     * Appended to a username to form its bare JID, e.g. "alice" plus "@" plus the server domain;
     * used for outgoing chats, for DAO lookups by participant id and for checking a sender.
     */
    private static final String DOMAIN = "@" + ChatServiceConstants.SERVER_DOMAIN_ADDR;

    /**
     * Filled by Smack's listener thread and polled by the test thread, so it has to be a
     * thread-safe queue; it is never cleared, so `receive` discards every message whose body does
     * not match.
     */
    private final BlockingQueue<Message> received = new LinkedBlockingQueue<>();
    /**
     * The far side's connection; it stays null until `otherSide` runs, and the after hook
     * disconnects it only when it is set.
     */
    private XMPPTCPConnection other;
    /**
     * Set by `signInWithChat`; the after hook uses it to disconnect the app's chat connection.
     */
    private ServiceController<ChatService> chat;
    /**
     * Size of the store's chat list when the test starts, so the after hook removes only the
     * entries appended during the test.
     */
    private int chatsBefore;

    @Before
    public void startChatServer() throws Exception {
        // The script must exit with 0; if the server does not come up, the test fails here before
        // any app code runs.
        assertEquals(0, new ProcessBuilder(".ci/prosody.sh").inheritIO().start().waitFor());
        System.setProperty("carelink.prosody", "true");
        // Creates an XMPP account for each seeded user with the password the store holds, so both
        // the app and `otherSide` can log in as any of them.
        for (String name : new String[] {"alice", "drsmith", "drjones"}) {
            backEnd.xmppAccount(backEnd.store.user(name), backEnd.store.user(name).password);
        }
        chatsBefore = backEnd.store.chats.size();
    }

    @After
    public void stopChats() throws Exception {
        if (chat != null) {
            // The disconnect queues background work, so `afterQueuedTasks` waits for it before the
            // far side is closed.
            chat.get().disconnect();
            afterQueuedTasks();
        }
        if (other != null) {
            other.disconnect();
        }
        // Clearing a subList view removes those entries from the store's list in place; if the
        // test added none, the range is empty and nothing changes.
        backEnd.store.chats.subList(chatsBefore, backEnd.store.chats.size()).clear();
    }

    @Test
    public void patientChatsWithTheOnCallProvider() throws Exception {
        // The far side logs in first so it is online and listening before the patient sends
        // anything.
        other = otherSide("drsmith");
        ContentActivity main = patientOpensChat();
        type(main, R.id.fragment_chat_main_message, "I have a fever");
        click(main, R.id.fragment_chat_main_btn_send_message);

        Message m = receive("I have a fever");
        // The back end must record the message under patient id 2001 and provider id 1001, the ids
        // this test expects for alice and drsmith.
        waitUntil(() -> recorded("2001", "1001", "I have a fever"));
        send("alice", "Take paracetamol or call +15551234567", null);
        // Two rows: the patient's own message and the provider's reply.
        waitUntil(() -> conversation(main).getAdapter().getCount() == 2);
        // Rows are ordered by timestamp ascending, so index 0 is the message alice sent and index
        // 1 is the reply.
        List<ChatEntity> rows = rows(main, "drsmith");
        assertEquals("sent", rows.get(0).getXpAction());
        assertEquals("received", rows.get(1).getXpAction());
        assertEquals("Take paracetamol or call +15551234567", rows.get(1).getXpMessage());
        // Builds the left-hand bubble for the reply; the phone number in its text must come out as
        // a tel: link without the leading "+1".
        TextView text = conversation(main).getAdapter().getView(1, null, conversation(main))
                .findViewById(R.id.custom_lv_item_chat_main_left_message);
        assertEquals("tel:5551234567", text.getUrls()[0].getURL());
        // one's own bubble: its text readable on its background
        View mine = conversation(main).getAdapter().getView(0, null, conversation(main));
        // calculateContrast returns a ratio from 1 to 21, and 4.5 is the WCAG AA minimum for
        // normal text; the cast requires the container's background to be a plain ColorDrawable.
        assertTrue(ColorUtils.calculateContrast(((TextView) mine.findViewById(R.id.custom_lv_item_chat_main_right_message))
                .getCurrentTextColor(), ((ColorDrawable) mine.findViewById(R.id.custom_lv_item_chat_main_right_container)
                .getBackground()).getColor()) >= 4.5);
        // The sender's full JID carries a resource after "/", so only the part before it is
        // compared with alice's bare JID.
        assertEquals("alice" + DOMAIN, m.getFrom().split("/")[0]);
    }

    @Test
    public void multipleOnCallProviderSeesThePatientOfTheHospital() throws Exception {
        Store.User jones = backEnd.store.user("drjones");
        other = otherSide("alice");
        try {
            ContentActivity main = signInWithChat("drjones", "Jones#2024");
            hospitals(main).getChildAt(0).findViewById(R.id.signInOnCallView).performClick();
            // Clicking the sign-on view of the first hospital row must put drjones on call for
            // hospital 101 in the store.
            waitUntil(() -> jones.onCallHospitalIds.contains("101"));
            waitUntil(() -> new PatientListDAO(main).readWhere("xpUserName", "alice") != null);
            // A reader on another thread (the chat's) sees the patient while the list is rewritten.
            AtomicBoolean stop = new AtomicBoolean(), lost = new AtomicBoolean();
            // compareAndSet(false, ...) only ever moves `lost` from false to true, so a single
            // null read while the list is rewritten stays recorded even if later reads succeed.
            Thread reader = new Thread(() -> {
                while (!stop.get()) {
                    lost.compareAndSet(false, new PatientListDAO(main).readWhere("xpUserName", "alice") == null);
                }
            });
            reader.start();
            main.doPatientUpdated();
            // The update flag going false marks the end of the rewrite, and only then is the
            // reader stopped.
            waitUntil(() -> !SharedPreferenceUtil.getBooleanPref(main, "update_patient_list"));
            stop.set(true);
            // Joining before reading `lost` ensures the reader's last loop pass has finished.
            reader.join();
            assertFalse(lost.get());
            send("drjones", "Is the clinic open?", null);
            // alice's message must register her as a pinged user on the provider's device.
            waitUntil(() -> new PingedUsersDAO(main).userExists("alice" + DOMAIN));

            hospitals(main).getChildAt(1).findViewById(R.id.liveChatView).performClick();
            // The second hospital's live-chat list is empty, since alice is listed only under the
            // first one.
            assertEquals(0, activePatients(main).getAdapter().getCount());
            click(main, R.id.fragment_active_patient_btn_back);
            hospitals(main).getChildAt(0).findViewById(R.id.liveChatView).performClick();
            ListView patients = activePatients(main);
            assertEquals(1, patients.getAdapter().getCount());
            openRow(main, patients);
            assertEquals("Alice Brown", text(main, R.id.fragment_chat_main_title));
            // The opened conversation holds just the one message alice sent.
            assertEquals(1, conversation(main).getAdapter().getCount());
            assertEquals("Is the clinic open?", ((ChatEntity) conversation(main).getAdapter().getItem(0)).getXpMessage());

            type(main, R.id.fragment_chat_main_message, "Yes, until 6");
            click(main, R.id.fragment_chat_main_btn_send_message);
            receive("Yes, until 6");
            // The reply is recorded with provider id 1002, the id this test expects for drjones.
            waitUntil(() -> recorded("2001", "1002", "Yes, until 6"));
        } finally {
            // The store outlives the test, so drjones is taken off call for 101 even when an
            // assertion fails.
            jones.onCallHospitalIds.remove("101");
        }
    }

    @Test
    public void patientEndsTheChat() throws Exception {
        // Cleared first so that the later wait proves ending the chat sets it again.
        backEnd.store.user("alice").lastChatOn = null;
        other = otherSide("drsmith");
        ContentActivity main = patientOpensChat();
        type(main, R.id.fragment_chat_main_message, "Thank you");
        click(main, R.id.fragment_chat_main_btn_send_message);
        receive("Thank you");

        click(main, R.id.fragment_chat_main_action_end_chat);
        assertEquals("Are you sure you want to end this chat?", message());
        ok();
        // Ending the chat sends the far side a control message whose body is "XPPLO".
        receive("XPPLO");
        assertEquals("This chat has ended", message());
        // The local conversation rows with drsmith are deleted once the chat ends.
        assertTrue(rows(main, "drsmith").isEmpty());
        waitUntil(() -> backEnd.store.user("alice").lastChatOn != null);
        // Every stored chat for patient 2001 has to be marked ended.
        for (Store.Chat c : backEnd.store.chats) {
            assertTrue(!"2001".equals(c.patientId) || c.ended);
        }
    }

    @Test
    public void providerEndsTheChat() throws Exception {
        ContentActivity main = providerOpensChatWithAlice();
        // another patient's chat ended while the app was hidden: this one goes on
        main.doChatEnded("101");
        assertNull(dialogMessage());
        click(main, R.id.fragment_chat_main_action_end_chat);
        ok();
        receive("XPPLO");
        assertTrue(rows(main, "alice").isEmpty());
        // The ended chat's patient is also removed from the pinged users.
        assertFalse(new PingedUsersDAO(main).userExists("alice" + DOMAIN));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagesTravelBothWaysAndAreStoredEncrypted() throws Exception {
        ContentActivity main = providerOpensChatWithAlice();
        File picture = new File(context().getCacheDir(), "knee.png");
        // a photo-sized picture: noise, which JPEG hardly shrinks
        Bitmap.createBitmap(new Random().ints(1800 * 1200).map(c -> c | 0xFF000000).toArray(), 1800, 1200,
                Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        shadowOf(main).receiveResult(pickFromGallery(main, picture), Activity.RESULT_OK, new Intent());
        click(main, R.id.fragment_chat_main_btn_send_message);
        // Attachment messages have an empty body; `receive` treats a null body as "", so ""
        // matches them.
        AttachmentExtension sent = (AttachmentExtension) receive("").getExtension(AttachmentExtension.ELEMENT_NAME,
                AttachmentExtension.NAMESPACE);
        byte[] jpeg = Base64.decode(sent.getAttachment(), Base64.DEFAULT);
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the picture is sent as JPEG, not as the
        // picked PNG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The sent JPEG is 900 pixels wide, half the picked picture's 1800.
        assertEquals(900, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());

        byte[] png = Files.readAllBytes(new File("stubs/server/files/knee-2001.png").toPath());
        send("drsmith", "", Base64.encodeToString(png, Base64.DEFAULT));
        // Three rows: "Hello doctor", the picture sent and the picture received.
        waitUntil(() -> conversation(main).getAdapter().getCount() == 3);
        String stored = rows(main, "alice").get(2).getXpAttachment();
        // ISO-8859-1 maps each byte to one char, so this searches the raw file; the "PNG" of the
        // PNG signature must not appear in the stored file.
        assertFalse(new String(Files.readAllBytes(new File(stored).toPath()), "ISO-8859-1").contains("PNG"));
        // Decrypting the stored file gives back exactly the bytes that were sent.
        assertArrayEquals(png, StorageFactory.getInstance().decrypt(new File(stored)));
        ListView conversation = conversation(main);
        conversation.getAdapter().getView(2, null, conversation).findViewById(R.id.custom_lv_item_chat_main_left_attachment)
                .performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), view.getComponent().getClassName());
        // Tapping the picture opens ImageViewActivity with the path of the encrypted file, which
        // decrypts to the same bytes.
        assertArrayEquals(png, StorageFactory.getInstance().decrypt(new File(view.getStringExtra("image_path"))));
    }

    @Test
    public void pictureDeclinedAtThePreviewIsNotSent() throws Exception {
        ContentActivity main = providerOpensChatWithAlice();
        File picture = new File(context().getCacheDir(), "knee.png");
        // REPLACE_EXISTING keeps the copy from failing if the file is already in the cache folder.
        Files.copy(new File("stubs/server/files/knee-2001.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // with external storage mounted, the picture waits in the app's own folder there
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent preview = pickFromGallery(main, picture);
        // The preview is handed the path of "temp_photo.dat" in the app's external files folder.
        assertEquals(new File(context().getExternalFilesDir(null), "temp_photo.dat").getPath(), preview.getStringExtra("image_path"));
        // Cancelling the preview returns no data; the picture must then be dropped.
        shadowOf(main).receiveResult(preview, Activity.RESULT_CANCELED, null);
        type(main, R.id.fragment_chat_main_message, "Please send another one");
        click(main, R.id.fragment_chat_main_btn_send_message);
        // The next text message has no attachment extension.
        assertNull(receive("Please send another one").getExtension(AttachmentExtension.ELEMENT_NAME,
                AttachmentExtension.NAMESPACE));
    }

    @Test
    public void providerSendsEducationMaterial() throws Exception {
        ContentActivity main = providerOpensChatWithAlice();
        // Number of mails before, so the new one can be found at that index.
        int mails = backEnd.store.mails.size();
        click(main, R.id.fragment_chat_main_action_clin_edu);
        // The dialog's list may appear only after its items load, so this waits for the list view,
        // not just any dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.custom_alert_clin_edu_list) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = dialog.findViewById(R.id.custom_alert_clin_edu_list);
        // One row for each education item in the store.
        assertEquals(backEnd.store.educationItems.size(), items.getAdapter().getCount());
        openRow(main, items);

        // Picking the first item sends alice a chat message naming the provider and the item's
        // title.
        receive("John Smith, Doctor of Medicine has sent you educational material \"Asthma action plan\" to your"
                + " registered email id.");
        assertEquals(mails + 1, backEnd.store.mails.size());
        // One mail is added, and it goes to alice's email address.
        assertEquals(backEnd.store.user("alice").email, backEnd.store.mails.get(mails).to);
    }

    @Test
    public void educationListWithoutMaterialSaysSo() throws Exception {
        ContentActivity main = providerOpensChatWithAlice();
        // The items are copied out before clearing and restored in finally, so other tests still
        // see them.
        List<Store.EducationItem> items = new ArrayList<>(backEnd.store.educationItems);
        backEnd.store.educationItems.clear();
        try {
            click(main, R.id.fragment_chat_main_action_clin_edu);
            assertEquals("There is no clinical education material available", message());
        } finally {
            backEnd.store.educationItems.addAll(items);
        }
    }

    @Test
    public void providerOpensThePrescriptionPage() throws Exception {
        ContentActivity main = providerOpensChatWithAlice();
        click(main, R.id.fragment_chat_main_action_erx);
        Intent page = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The prescription URL ends with the provider's user id and the patient's id.
        assertTrue(page.getDataString().endsWith("&UserID=1001&PatientID=2001"));
    }

    // ---- steps through the screens

    /** Alice signs in, waits for the on-call provider and opens the chat with them. */
    private ContentActivity patientOpensChat() throws Exception {
        ContentActivity main = signInWithChat("alice", "Alice#2024");
        // the main screen asks for the on-call provider some seconds after it opens
        later(6);
        // An empty first name means the provider has not arrived yet; the pref is set once the
        // lookup returns.
        waitUntil(() -> !SharedPreferenceUtil.getStringPref(main, "oncall_provider_firstname").isEmpty());
        click(main, R.id.btnConnectOnCall);
        // The message field shows that the chat screen is open.
        assertNotNull(main.findViewById(R.id.fragment_chat_main_message));
        return main;
    }

    /** Alice (the chat client) writes to Dr Smith, who opens her chat from his active patients. */
    private ContentActivity providerOpensChatWithAlice() throws Exception {
        // alice's client must be online before her message is sent.
        other = otherSide("alice");
        ContentActivity main = signInWithChat("drsmith", "Smith#2024");
        later(1);
        waitUntil(() -> new PatientListDAO(main).readWhere("xpUserName", "alice") != null);
        send("drsmith", "Hello doctor", null);
        // The active patient count reads "1" once alice's message is in.
        waitUntil(() -> "1".equals(text(main, R.id.tvActivePatientCount)));
        click(main, R.id.btnGoToPatient);
        openRow(main, activePatients(main));
        // The conversation holds alice's "Hello doctor".
        waitUntil(() -> conversation(main).getAdapter().getCount() == 1);
        return main;
    }

    /** Signs in through the login screen and runs the chat service the main screen binds. */
    private ContentActivity signInWithChat(String username, String password) throws Exception {
        LoginActivity login = launch();
        type(login, R.id.xp_login_username, username);
        type(login, R.id.xp_login_password, password);
        click(login, R.id.xp_login_btn_signin);
        // The login screen's next activity intent is what the main screen is built from.
        Intent next = nextStarted(login);
        // The service is bound before the main screen is built, so the screen's bind can find it.
        chat = bindChatService();
        ContentActivity main = Robolectric.buildActivity(ContentActivity.class, next).setup().get();
        waitUntil(main::isChatServiceBound);
        // Waits for the chat connection's queued background work, as `afterQueuedTasks` explains.
        afterQueuedTasks();
        return main;
    }

    /** Picks this picture from the gallery for the open chat, and returns the preview screen's intent. */
    private static Intent pickFromGallery(ContentActivity main, File picture) {
        click(main, R.id.fragment_chat_main_btn_add_attach);
        // Each step the main screen starts is answered in turn: the options screen, then the
        // gallery, then the preview.
        Intent options = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(options, Activity.RESULT_OK, new Intent()
                .putExtra(AttachmentOptionActivity.INTENT_ACTION, AttachmentOptionActivity.CHOOSE_EXISTING));
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        return preview;
    }

    private static ListView activePatients(ContentActivity main) {
        // Idling the main looper lets pending work fill the list before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.fragment_active_patient_list);
    }

    private static ListView conversation(ContentActivity main) {
        return main.findViewById(R.id.fragment_chat_main_conversation);
    }

    private static void openRow(ContentActivity main, ListView list) {
        // Clicks row 0 with the view the adapter builds for it, then idles so the click's work
        // runs.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- the other side and the stand-in

    /** The other party: a plain chat client signed in as this seeded user, keeping what it receives. */
    private XMPPTCPConnection otherSide(String username) throws Exception {
        ConnectionConfiguration config = new ConnectionConfiguration(ChatServiceConstants.SERVER_IP_ADDR,
                ChatServiceConstants.SERVER_PORT_ADDR, ChatServiceConstants.SERVER_DOMAIN_ADDR);
        // The client connects without TLS.
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPTCPConnection connection = new XMPPTCPConnection(config);
        connection.connect();
        connection.login(username, backEnd.store.user(username).password);
        // A listener goes on every chat, including ones the app starts, so each incoming message
        // is queued in `received`.
        ChatManager.getInstanceFor(connection).addChatListener((c, local) -> c.addMessageListener((x, m) -> received.add(m)));
        return connection;
    }

    private void send(String to, String body, String attachment) throws Exception {
        Message m = new Message();
        m.setBody(body);
        if (attachment != null) {
            AttachmentExtension e = new AttachmentExtension();
            e.setAttachment(attachment);
            m.addExtension(e);
        }
        ChatManager.getInstanceFor(other).createChat(to + DOMAIN, null).sendMessage(m);
    }

    /** The next message the other side receives with this body (messages left from earlier runs are passed over). */
    private Message receive(String body) throws Exception {
        // A 10 s deadline with 50 ms polls; each pass idles the main looper so the app's
        // main-thread work keeps going.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Message m = received.poll(50, TimeUnit.MILLISECONDS);
            if (m != null && body.equals(m.getBody() == null ? "" : m.getBody())) {
                return m;
            }
        }
        // fail throws, so the return after it is never reached.
        fail("no message " + body);
        return null;
    }

    /**
     * A linear scan of the store for a chat with all three fields equal.
     */
    private boolean recorded(String patientId, String providerId, String body) {
        for (Store.Chat c : backEnd.store.chats) {
            if (patientId.equals(c.patientId) && providerId.equals(c.providerId) && body.equals(c.body)) {
                return true;
            }
        }
        return false;
    }

    // ---- small helpers

    private static List<ChatEntity> rows(ContentActivity main, String username) {
        return new ChatEntitiesDAO(main).readAllWhereWithOrder("xpParticipantId", username + DOMAIN, "xpTimestamp", "ASC");
    }

    /** Waits until the app's background tasks queued so far (the chat connection among them) have run. */
    private static void afterQueuedTasks() {
        // SERIAL_EXECUTOR runs tasks one at a time in order, so once this latch counts down every
        // task queued before it has finished.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        waitUntil(() -> done.getCount() == 0);
    }
}
