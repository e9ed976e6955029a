/*
 * Keeps one patient's XMPP chat with the on-call provider. The constructor reads the stored
 * credentials and the provider id from shared preferences, builds the Smack connection and
 * registers packet parsers, and connect() must then log in before any message can flow. Outgoing
 * text goes through reply(), which sends over currentChat, stores a "sent" row and reports it to
 * the web service. Incoming text arrives in messageListener, which stores a "received" row and
 * notifies the XpChatListener. The body "XPPLO", sent or received, ends the chat: an end request
 * goes out, the provider's stored rows are deleted and onChatEnd fires.
 */
package com.altanor.carelink.chat.managers;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.altanor.carelink.dao.ProviderListDAO;
import com.altanor.carelink.security.KeystoreHelper;
import com.altanor.carelink.util.SSLContextFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkchatservice.XpChatListener;
import com.altanor.carelinkchatservice.XpSmackUtil;
import com.altanor.carelinkchatservice.dao.ChatEndDAO;
import com.altanor.carelinkchatservice.dao.ChatEntitiesDAO;
import com.altanor.carelinkchatservice.extensions.AttachmentExtension;
import com.altanor.carelinkchatservice.extensions.AttachmentProvider;
import com.altanor.carelinkchatservice.models.ChatEnd;
import com.altanor.carelinkchatservice.models.ChatEntity;
import com.altanor.carelinkchatservice.util.ChatServiceConstants;
import com.altanor.carelinkservices.chat.request.XpChatStartedByPatientRequest;
import com.altanor.carelinkservices.chat.request.XpEndChatRequest;
import com.altanor.carelinkservices.chat.request.XpUpdateLastChatOnRequest;
import com.altanor.xpcommon.util.StorageFactory;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackAndroid;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.filter.IQTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.RosterPacket;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.bytestreams.ibb.provider.CloseIQProvider;
import org.jivesoftware.smackx.bytestreams.ibb.provider.DataPacketProvider;
import org.jivesoftware.smackx.bytestreams.ibb.provider.OpenIQProvider;
import org.jivesoftware.smackx.bytestreams.socks5.provider.BytestreamsProvider;
import org.jivesoftware.smackx.si.provider.StreamInitiationProvider;

/**
 * Passes itself as the callback to every web-service request it starts, so those results come back
 * through the IServiceEvents methods at the end of the class.
 */
public class PatientChatManager implements IServiceEvents {
	
	/**
	 * providerJabberId is the bare "user@domain" id of the on-call provider. Every stored row uses
	 * it as the participant id, whichever jabberId a caller passes in.
	 */
	private String username, password, providerJabberId;
	private Context ctx;
	private XMPPTCPConnection connection;
	/**
	 * Set by createChat(), or by the chat listener from connect() when a chat with the provider
	 * appears. reply() creates it on first use if it is still null.
	 */
	private Chat currentChat;
	private MessageListener messageListener;
	private XpChatListener chatListener;
	private ChatEntitiesDAO chatDAO;
	private ChatEndDAO chatEndDAO ;
	private ProviderListDAO allProvidersDAO;
	private SimpleDateFormat sdfDateTime;
	/**
	 * Directory for encrypted attachment files. It is chosen once in the constructor by
	 * initStorageDir() and shared by the incoming and outgoing paths.
	 */
	private File careLinkTmp;
	
	/**
	 * Passes the app's package name with the stored cipher text to KeystoreHelper.decryptString
	 * and returns its result as it is.
	 */
	protected String getDecrypted(final Context context,String encryptedValue){
	        KeystoreHelper keystoreHelper = new KeystoreHelper();
	        return keystoreHelper.decryptString(context.getPackageName(), encryptedValue);
	}


	public PatientChatManager(Context ctx ) {
		username = SharedPreferenceUtil.getStringPref(ctx, "user_name");

		// The password is decrypted once, here. A password saved later is only used by a new
		// instance.
		password = getDecrypted(ctx, SharedPreferenceUtil.getStringPref(ctx, "user_password"));

		this.ctx = ctx;
		// Must come after this.ctx is set, because the fallback branch of initStorageDir() reads
		// ctx.getFilesDir().
		initStorageDir();
		
		SmackAndroid.init(ctx);
		ConnectionConfiguration config = new ConnectionConfiguration(
				ChatServiceConstants.SERVER_IP_ADDR, ChatServiceConstants.SERVER_PORT_ADDR, ChatServiceConstants.SERVER_DOMAIN_ADDR);
		config.setDebuggerEnabled(false);
		config.setSecurityMode(ChatServiceConstants.SECURITY_MODE);
		
		// If the SSL context cannot be built, the error is only printed. The configuration then
		// has no custom context and construction carries on.
		try {
			config.setCustomSSLContext(SSLContextFactory.getInstance()
					.makeContext("-----BEGIN CERTIFICATE-----\nMIIC3jCCAcagAwIBAgIIHJUAjCwb+18wDQYJKoZIhvcNAQEFBQAwGDEWMBQGA1UE\nAwwNMTA0LjQ1LjIzMi4zNTAeFw0xNTAyMTAwNTE2MzVaFw0yMDAxMTUwNTE2MzVa\nMBgxFjAUBgNVBAMMDTEwNC40NS4yMzIuMzUwggEiMA0GCSqGSIb3DQEBAQUAA4IB\nDwAwggEKAoIBAQCgsRwolAqPmOqmJm6qEAPPWhgD9ZPbhN2sZ2OtdxtsjLqICn2N\nZsQ1ium2/gae1c1zL9A3QiZnVJc2KHvTHlQfKrLCxVKONY90/BAKaacEQ90eklly\nas5cPrCPpxcZhJGCk2DFj4J02xY/uil8tyZP/z9rKCYoMLRgW5cLczafuD8xSle5\nBUkI5ASNiSKdkQOvMuV8mcC7cukrilES2X3Qdz11Xrs2b/uLM+yOypR7DzPfv3DT\nb4nUOMxyd9nKaP0sszRNefh/DgHXi14bxFQAuquOsLrwMfRZLAIkMK6TABwEaJ8u\nJmZFIfmnVxDSHaFcoWniChW5mB7ipBs8YGDlAgMBAAGjLDAqMCgGA1UdEQQhMB+g\nHQYIKwYBBQUHCAWgEQwPKi4xMDQuNDUuMjMyLjM1MA0GCSqGSIb3DQEBBQUAA4IB\nAQAc+EoGDoIJoC54tqEmWpydJwRt9JrB4BLVM7gaS30V4Xi6Cd8L+zILopCc4sf2\nrxOO4oDanyC3QzcCt265z6LY3QUN/fzUXv+1+u1CvULOb2uINvNy8VNLIGoJnAOP\nqbR8ExUUbfHYBfmbqQ7d//3/lreYfwxUNEa56omYNaL5o5eVxQWYmRnX+1gP/tR4\nBqygFU9qelb2/TUpY2OiswfEjTj/bS9tLjWUBIO/a9fN0UZjFpBAgeh3NUgR8sPB\ndQQrMO4Tf9NsikA3Txv7kOBrzOA9A3bc2DvjWcIXJiXbJoVkkZf/dpHLYoT9ZvMa\nhJnoYFdIZDnhW08GcFejCjv6\n-----END CERTIFICATE-----"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This is a static Smack setting, so the 10000 ms (10 s) reply timeout applies to every
		// connection in the process, not just this one.
		SmackConfiguration.setDefaultPacketReplyTimeout(10000);
		connection = new XMPPTCPConnection(config);
		// "kk" is the hour of day from 1 to 24, so a time half an hour after midnight prints as
		// "24:30". This one instance formats both incoming and outgoing rows.
		sdfDateTime = new SimpleDateFormat("MMM dd, yyyy kk:mm", Locale.US);
		chatDAO = new ChatEntitiesDAO(ctx);
		chatEndDAO = new ChatEndDAO(ctx);
		allProvidersDAO = new ProviderListDAO(ctx);
		providerJabberId = SharedPreferenceUtil.getStringPref(ctx, "oncall_provider_username")
				+ "@" + ChatServiceConstants.SERVER_DOMAIN_ADDR;
		// The listener must exist before createChat() or the chat listener in connect() attach it
		// to a Chat.
		initMessageListener();
		// ProviderManager is static, so these registrations are process-wide and are repeated for
		// every new instance. The last one lets incoming messages parse their attachment into the
		// AttachmentExtension that messageListener reads.
		ProviderManager.addIQProvider("si", "http://jabber.org/protocol/si",
			      new StreamInitiationProvider());
		ProviderManager.addIQProvider("query",
			      "http://jabber.org/protocol/bytestreams",
			      new BytestreamsProvider());
		ProviderManager.addIQProvider("open", "http://jabber.org/protocol/ibb",
			      new OpenIQProvider());
		ProviderManager.addIQProvider("data", "http://jabber.org/protocol/ibb",
			      new DataPacketProvider());
		ProviderManager.addIQProvider("close", "http://jabber.org/protocol/ibb",
			      new CloseIQProvider());
		ProviderManager.addExtensionProvider("data",
			      "http://jabber.org/protocol/ibb",
			      new DataPacketProvider());
		ProviderManager.addExtensionProvider(AttachmentExtension.ELEMENT_NAME,
			      AttachmentExtension.NAMESPACE,
			      new AttachmentProvider());
	}

	/**
	 * Runs from connect() after login. Each successful connect adds one more listener of this kind
	 * to the connection. It sees only IQ packets of type SET, which is how roster pushes arrive.
	 */
	private void initPacketListener() {
		connection.addPacketListener(new PacketListener() {
			
			@Override
			public void processPacket(Packet packet) throws SmackException.NotConnectedException {
				if (packet instanceof RosterPacket) {
					RosterPacket p = (RosterPacket) packet;

					// the provider removing us from the roster ends the chat
					for (RosterPacket.Item item : p.getRosterItems()) {
						if (RosterPacket.ItemType.remove == item.getItemType()) {
							// The resource is stripped so that the roster item's id can match
							// providerJabberId, which never has one.
							String fromJabberId = XpSmackUtil.getBareJID(item
									.getUser());
							
							if (fromJabberId.equalsIgnoreCase(providerJabberId)) {
								Log.d("TAG", "dev here on initipacketListener");
								clearChatHistory();
								chatListener.onChatEnd(providerJabberId,"");
							}
						}
					}
				} 
				
			}
		}, new IQTypeFilter(IQ.Type.SET));
	}

	/**
	 * Uses external storage when it is mounted and the app's private files directory otherwise,
	 * creating "careLINK" under the chosen root if it is missing.
	 */
	private void initStorageDir() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			careLinkTmp = new File(Environment.getExternalStorageDirectory(),
					"/careLINK");
		} else {
			careLinkTmp = new File(ctx.getFilesDir(),
					"/careLINK");
		}

		if (!careLinkTmp.exists()) {
			careLinkTmp.mkdirs();
		}
	}
	/**
	 * Builds the one listener used for every provider chat. The message's own timestamp gives both
	 * the raw and the formatted time of the stored row.
	 */
	private void initMessageListener() {
		messageListener = new MessageListener() {
			@Override
			public void processMessage(Chat chat, Message message) {
				Log.d("TAG", "dev chat message from the XMPP for patient");
				long timestamp = XpSmackUtil.getTimestamp(message);
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(timestamp);

				// "XPPLO" is the end-of-chat signal
				if ("XPPLO".equalsIgnoreCase(message.getBody())) {
					Log.d("TAG", "dev provider went ofline");
					XpEndChatRequest.call(PatientChatManager.this, SharedPreferenceUtil.getStringPref(PatientChatManager.this.ctx.getApplicationContext(), "user_id_web_services"), SharedPreferenceUtil.getStringPref(PatientChatManager.this.ctx.getApplicationContext(), "auth_key"), SharedPreferenceUtil.getStringPref(PatientChatManager.this.ctx.getApplicationContext(), "group_id_web_services"), SharedPreferenceUtil.getStringPref(PatientChatManager.this.ctx.getApplicationContext(), "user_role_id"));
					clearChatHistory();
					chatListener.onChatEnd(providerJabberId,"");
				} else {
					ChatEntity chatEntity = new ChatEntity();
					chatEntity.setXpAction("received");
					chatEntity.setXpParticipantId(providerJabberId);
					chatEntity.setXpTimestamp(timestamp + "");
					chatEntity.setXpFormattedTimestamp(sdfDateTime.format(cal.getTime()));
					chatEntity.setXpMessage(message.getBody());
					// The Base64 payload (flag 0 is Base64.DEFAULT) is decoded and written
					// encrypted to "<random>_<timestamp>.dat". For example, a random string "ab12"
					// and a timestamp of 5000 give "careLINK/ab12_5000.dat". If this fails, the
					// row is still stored, with no attachment path.
					AttachmentExtension attachment = (AttachmentExtension) message.getExtension(AttachmentExtension.ELEMENT_NAME, AttachmentExtension.NAMESPACE);
					if ((attachment != null) && (!TextUtils.isEmpty(attachment.getAttachment()))) {
						try {
							String fileName = "/" + StorageFactory.getInstance().getRandomString() + "_" + timestamp + ".dat";
							byte[] byteArr = Base64.decode(attachment.getAttachment(), 0);
							File filePath = new File(PatientChatManager.this.careLinkTmp.getAbsolutePath() + fileName);
							StorageFactory.getInstance().encrypt(byteArr, filePath);
							chatEntity.setXpAttachment(filePath.getAbsolutePath());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The row is stored before the listener is called, so the listener gets its
					// row id and can load the message.
					long rowId = PatientChatManager.this.chatDAO.create(chatEntity);
					if (PatientChatManager.this.chatListener != null) {
						PatientChatManager.this.chatListener.onNewMessage(PatientChatManager.this.providerJabberId, rowId);
					}
				}
			}
		};
	}

	/**
	 * Removes only the current provider's message rows and leaves chat-end records alone. Compare
	 * the overload below, which takes an explicit id and clears both tables.
	 */
	private void clearChatHistory () {
		Log.d("TAG", "dev provider went ofline 2");
		try {
			chatDAO.deleteWhere("xpParticipantId", providerJabberId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the messages first and then the ChatEnd record for the same participant. Once its
	 * record is gone, a later handleChatEnded() will not see that participant again.
	 */
	private void clearChatHistory(String jabberId) {
		try {
			Log.d("TAG", "dev handle chat ended 5");
			chatDAO.deleteWhere("xpParticipantId", jabberId);
			chatEndDAO.deleteWhere("xpParticipantId", jabberId);
		} catch (Exception e) {
			Log.d("TAG", "dev handle chat ended 6");
			e.printStackTrace();
		}
	}

	/**
	 * Goes through the two-argument reply, so nothing is sent and no cleanup happens while the
	 * connection is down. The message always travels on currentChat. jabberId only reaches the
	 * listener callback.
	 */
	public void endChat(String jabberId) {
		reply(jabberId, "XPPLO");
	}

	public void endChat() {
		reply(providerJabberId, "XPPLO");
	}

	/**
	 * Replays chat ends stored in ChatEndDAO, oldest first: each participant's messages and record
	 * are cleared and onChatEnd is called. Any exception stops the loop, and the remaining records
	 * stay stored for a later call.
	 */
	public void handleChatEnded() {
		Log.d("TAG", "dev handle chat ended");
		try {
			Log.d("TAG", "dev handle chat ended first");
			List<ChatEnd> endChats = chatEndDAO.readAllAsc();
			Log.d("TAG", "dev handle chat ended count : "+endChats.size() + "providerJabberId :"+providerJabberId);
				Log.d("TAG", "dev handle chat if");
				for (ChatEnd c : endChats) {
					Log.d("TAG", "dev handle chat ended 2 participant id :"+c.getXpParticipantId());
					clearChatHistory(c.getXpParticipantId());
					chatListener.onChatEnd(c.getXpParticipantId(), "");
					Log.d("TAG", "dev handle chat ended 3");
				}
			} catch (Exception e) {
			Log.d("TAG", "dev handle chat ended 4");
		}
	}

	/**
	 * Replaces currentChat with a new Chat to the current providerJabberId. Any earlier Chat
	 * object is simply dropped.
	 */
	public void createChat(){
		
		Log.d("TAG", "send message to jabber id :"+providerJabberId);
		currentChat = ChatManager.getInstanceFor(connection).createChat(
				providerJabberId, messageListener);
	}
	
	/**
	 * The only entry point that checks the connection. When it is down, the call only writes a log
	 * line and no listener callback fires.
	 */
	public void reply(String jabberId, String message) {
		if (connection.isConnected()) {
			reply(jabberId, message, null);
		} else {
			Log.d("TAG", "You are not connected with xmpp");
		}
	}
	
	/**
	 * Does not check the connection itself, so a failed send lands in the catch and reports
	 * onMessageFailed. Nothing has been stored at that point.
	 */
	public void reply(String jabberId, String message, String attachment) {
		if (currentChat == null) {
			createChat();
		}
		Message msg;
		try {
			msg = new Message();
			msg.setBody(message);
			if (!TextUtils.isEmpty(attachment)) {
				AttachmentExtension e = new AttachmentExtension();
				e.setAttachment(attachment);
				msg.addExtension(e);
			}
			currentChat.sendMessage(msg);

			// An end signal is sent but never stored. Instead the end-chat request is issued and
			// the provider's history is deleted.
			if (message.equalsIgnoreCase("XPPLO")) {
				Log.d("TAG", "here chat end");
				XpEndChatRequest.call(this, SharedPreferenceUtil.getStringPref(ctx.getApplicationContext(), "user_id_web_services"), SharedPreferenceUtil.getStringPref(ctx.getApplicationContext(), "auth_key"), SharedPreferenceUtil.getStringPref(ctx.getApplicationContext(), "group_id_web_services"), SharedPreferenceUtil.getStringPref(ctx.getApplicationContext(), "user_role_id"));
				clearChatHistory();
				chatListener.onChatEnd(jabberId, "");
			} else {
				Calendar cal = Calendar.getInstance();
				ChatEntity chatEntity = new ChatEntity();
				chatEntity.setXpAction("sent");
				chatEntity.setXpParticipantId(providerJabberId);
				chatEntity.setXpTimestamp(cal.getTimeInMillis() + "");
				chatEntity.setXpFormattedTimestamp(sdfDateTime.format(cal
						.getTime()));
				chatEntity.setXpMessage(message);
				if (!TextUtils.isEmpty(attachment)) {
					try {
						String fileName = "/" + jabberId + "_"
								+ cal.getTimeInMillis() + ".dat";
						byte[] byteArr = Base64.decode(attachment, Base64.DEFAULT);
						File filePath = new File(
								careLinkTmp.getAbsolutePath() + fileName);
						StorageFactory.getInstance().encrypt(byteArr, filePath);
						chatEntity.setXpAttachment(filePath.getAbsolutePath());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The row is stored before the server post. If the post throws, the message is
				// already sent and saved but the listener gets onMessageFailed.
				long rowId = chatDAO.create(chatEntity);
				
				postChatOnServer(message);
				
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
	 * Sends hospitalId "0" unless the trimmed "is_multiple_call" preference is exactly "1". In
	 * that case it sends "patient_hospital_id". The raw flag is also passed as the last argument.
	 */
	private void postChatOnServer(String message) {
		String hospitalId = "0";
		if ((SharedPreferenceUtil.getStringPref(ctx, "is_multiple_call").trim()).equals("1")) {
			hospitalId = SharedPreferenceUtil.getStringPref(ctx, "patient_hospital_id");
		}
		XpChatStartedByPatientRequest.call(this, SharedPreferenceUtil.getStringPref(ctx, "user_id_web_services"),
				SharedPreferenceUtil.getStringPref(ctx, "auth_key"), SharedPreferenceUtil.getStringPref(ctx, "group_id_web_services"),
				SharedPreferenceUtil.getStringPref(ctx, "oncall_provider_userid"),
				username + "@" + ChatServiceConstants.SERVER_DOMAIN_ADDR, providerJabberId, message, "" ,hospitalId,SharedPreferenceUtil.getStringPref(ctx, "is_multiple_call"));
	}
	
	public void setChatListener(XpChatListener listener) {
		chatListener = listener;
	}
	
	/**
	 * Returns true when already connected, or when connect and login both succeed. The order is
	 * connect, login, available presence, then listeners, so the listeners are only added after a
	 * successful login.
	 */
	public boolean connect() {
		boolean status = false;
		if (connection != null) {
			if (!connection.isConnected()) {
				try {
					connection.connect();
					connection.login(username, password);
					Log.d("TAG", "xmpp xonnection :"+username);
					Presence p = new Presence(Presence.Type.available);
				    p.setMode(Presence.Mode.available);
				    p.setPriority(128);
					connection.sendPacket(p);
					initPacketListener();
					// Adopts any chat, whether opened locally or by the provider, whose bare
					// participant id is the current provider. That chat becomes currentChat and
					// gets the shared messageListener. Chats with anyone else are left untouched.
					ChatManager.getInstanceFor(connection).addChatListener(
							new ChatManagerListener() {
								@Override
								public void chatCreated(Chat chat,
										boolean createdLocally) {
									if (XpSmackUtil.getBareJID(chat.getParticipant())
											.equalsIgnoreCase(providerJabberId)) {
										currentChat = chat;
										chat.addMessageListener(messageListener);
									}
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
	 * Re-reads the provider id in the same form the constructor builds. A new Chat is opened only
	 * when the id changed. Rows stored under the old id are kept.
	 */
	public void updateProvider() {
	    String newJabberId = SharedPreferenceUtil.getStringPref(ctx,
				"oncall_provider_username")
				+ "@" + ChatServiceConstants.SERVER_DOMAIN_ADDR;
	    if (!providerJabberId.equals(newJabberId)) {
	        providerJabberId = newJabberId;
	        createChat();
	    }
	}
	
	public boolean isConnected() {
		return connection != null ? connection.isConnected() : false;
	}
	
	/**
	 * Only NotConnectedException is caught here. The connection object is kept, so connect() can
	 * be called again later.
	 */
	public void disconnect() {
		if (connection != null) {
			try {
				connection.disconnect();
			} catch (SmackException.NotConnectedException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void requestStarted() {
		
	}
	
	/**
	 * When the request named "xpEndChatMOV2" finishes, a last-chat update follows. It uses this
	 * object as its callback too, so its own completion also arrives here but matches no name.
	 */
	@Override
	public void requestFinished(String methodName, Object data) {
		if (methodName.equals("xpEndChatMOV2") ) {
			XpUpdateLastChatOnRequest.call(this, SharedPreferenceUtil.getStringPref(ctx.getApplicationContext(), "user_id_web_services"), SharedPreferenceUtil.getStringPref(ctx.getApplicationContext(), "auth_key"), SharedPreferenceUtil.getStringPref(ctx.getApplicationContext(), "group_id_web_services"));
		}
	}

	@Override
	public void requestFinishedWithException(Exception ex) {
		
	}

	@Override
	public void requestEnded() {
		
	}
}
