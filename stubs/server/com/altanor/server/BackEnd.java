// Part of the stand-in for CareLink's back end: the HTTP server (SOAP web service, uploads, file
// downloads), the embedded MQTT broker for pushes, the RSA key pair and the chat accounts.
package com.altanor.server;

import com.altanor.carelinkchatservice.util.ChatServiceConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.xml.parsers.DocumentBuilderFactory;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

public class BackEnd {

    public interface SoapMethod {
        /** A returned String is sent as is, anything else as JSON. */
        Object call(Map<String, String> p) throws Exception;
    }

    /** A method for a signed-in user: u is the user whose xpUserID and xpAuthKey the call carries. */
    public interface SessionMethod {
        Object call(Store.User u, Map<String, String> p) throws Exception;
    }

    static final File SEED_DIR = new File("stubs/server");

    public final Store store;
    private final Map<String, SoapMethod> methods = new HashMap<>();
    /** A reply the next call of a method gets instead of its own; an Exception is answered as a SOAP fault. */
    public final Map<String, Object> once = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final KeyPair keys;
    private final File files;
    private final HttpServer http;
    private final Server broker = new Server();
    private final int mqttPort;

    public static BackEnd start(int httpPort, int mqttPort, File dataDir) throws Exception {
        return new BackEnd(httpPort, mqttPort, dataDir);
    }

    private BackEnd(int httpPort, int mqttPort, File dataDir) throws Exception {
        store = Store.load(new File(SEED_DIR, "seed.json"));
        files = new File(dataDir, "files");
        files.mkdirs();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        Files.writeString(new File(dataDir, "public.key").toPath(), publicKeyBase64());
        for (Store.User u : store.users)
            if (u.username != null)
                xmppAccount(u, u.password);

        // Moquette reports a port it chose itself only some time after starting: a free one is taken here.
        if (mqttPort == 0)
            try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
                mqttPort = free.getLocalPort();
            }
        this.mqttPort = mqttPort;
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(mqttPort));
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        broker.startServer(new MemoryConfig(config));

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/index.php/xome/webservice", this::soap);
        http.createContext("/index.php/xome/upload_image/", this::upload);
        http.createContext("/files/", this::download);
        http.start();

        AccountMethods.register(this);
        ContentMethods.register(this);
        MessageMethods.register(this);
        PushMethods.register(this);
        VoicemailMethods.register(this);
        SettingsMethods.register(this);
        ChatMethods.register(this);
        // Each further area registers its methods here, one line each.
    }

    public static void main(String[] args) throws Exception {
        BackEnd b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? Integer.parseInt(args[1]) : 1883,
                new File(args.length > 2 ? args[2] : "target/backend"));
        System.out.println("CareLink back end at " + b.baseUrl() + ", MQTT on port " + b.mqttPort()
                + ", RSA public key:\n" + b.publicKeyBase64());
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int mqttPort() {
        return mqttPort;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + httpPort();
    }

    /** The download address of a stored file, or "" for none. */
    public String fileUrl(String name) {
        return name == null || name.isEmpty() ? "" : baseUrl() + "/files/" + name;
    }

    /** Where a file of this name is kept (uploads, photos); files of the seed are served too. */
    public File file(String name) {
        return new File(files, new File(name).getName());
    }

    public void stop() {
        http.stop(0);
        broker.stopServer();
    }

    public void register(String method, SoapMethod m) {
        methods.put(method, m);
    }

    /** Registers a method for a signed-in user; a call without a valid user id and auth key gets the refusal. */
    public void register(String method, Supplier<Map<String, Object>> refusal, SessionMethod m) {
        register(method, p -> {
            Store.User u = store.session(p.get("xpUserID"), p.get("xpAuthKey"));
            return u == null ? refusal.get() : m.call(u, p);
        });
    }

    /** Publishes a push on the broker; the app of a user listens on topic user.deviceToken. */
    public void push(String topic, String json) {
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE).payload(Unpooled.copiedBuffer(json.getBytes(StandardCharsets.UTF_8)))
                .build(), "carelink-backend");
    }

    public String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** Decrypts a password the app encrypted with publicKeyBase64(). */
    public String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /** Creates the user's account on the chat server (only when carelink.prosody=true). */
    public void xmppAccount(Store.User u, String password) throws Exception {
        if (!Boolean.getBoolean("carelink.prosody"))
            return;
        Process p = new ProcessBuilder("prosodyctl", "--config", "/tmp/carelink-prosody/prosody.cfg.lua", "register", u.username, ChatServiceConstants.SERVER_DOMAIN_ADDR, password)
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0)
            throw new IllegalStateException("prosodyctl register " + u.username + ": " + out);
    }

    /** The usual reply of a method: xpStatus and xpMessage, to which a method adds its fields. */
    public static Map<String, Object> reply(String status, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("xpStatus", status);
        r.put("xpMessage", message);
        return r;
    }

    /** The reply to a call whose session has expired: the app signs the user out. */
    static Map<String, Object> kickout() {
        Map<String, Object> r = reply("failure", "Your session has expired. Please sign in again.");
        r.put("xpIsKickout", "1");
        return r;
    }

    /** The success reply of a list method: the group's lockout time and the list under its name. */
    static Map<String, Object> listReply(Store s, String message, String name, List<Map<String, Object>> list) {
        Map<String, Object> r = reply("success", message);
        r.put("xpLockoutTime", s.group.lockoutTime);
        r.put(name, list);
        return r;
    }

    public static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private void soap(HttpExchange ex) {
        String ns = "", method = "", body;
        int code = 200;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element call = firstChild((Element) f.newDocumentBuilder().parse(ex.getRequestBody())
                    .getElementsByTagNameNS("*", "Body").item(0));
            method = call.getLocalName();
            ns = call.getNamespaceURI() == null ? "" : call.getNamespaceURI();
            Map<String, String> p = new HashMap<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element)
                    p.put(n.getLocalName(), n.getTextContent());
            SoapMethod m = methods.get(method);
            if (m == null)
                throw new IllegalArgumentException("Unknown method " + method);
            Object result = once.remove(method);
            if (result instanceof Exception)
                throw (Exception) result;
            if (result == null)
                result = m.call(p);
            body = "<ns1:" + method + "Response><return xsi:type=\"xsd:string\">"
                    + escape(result instanceof String ? (String) result : gson.toJson(result))
                    + "</return></ns1:" + method + "Response>";
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = "<SOAP-ENV:Fault><faultcode>SOAP-ENV:Server</faultcode><faultstring>" + escape(String.valueOf(e))
                    + "</faultstring></SOAP-ENV:Fault>";
        }
        send(ex, code, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:ns1=\"" + escape(ns) + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><SOAP-ENV:Body>" + body
                + "</SOAP-ENV:Body></SOAP-ENV:Envelope>").getBytes(StandardCharsets.UTF_8));
    }

    /** Both upload addresses: stores the file part under the name the app chose and answers that name. */
    private void upload(HttpExchange ex) {
        String name = "";
        try {
            Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestBody().readAllBytes());
            String wanted = parts.containsKey("imagename") ? new String(parts.get("imagename"), StandardCharsets.UTF_8) : "";
            name = wanted.isEmpty() || file(wanted).exists() ? "upload" + System.nanoTime() : file(wanted).getName();
            Files.write(file(name).toPath(), parts.get("image"));
        } catch (Exception e) {
            e.printStackTrace();
            name = "";
        }
        send(ex, 200, "text/plain; charset=utf-8", name.getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange ex) {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        File f = file(name).exists() ? file(name) : new File(new File(SEED_DIR, "files"), new File(name).getName());
        try {
            byte[] data = f.isFile() ? Files.readAllBytes(f.toPath()) : null;
            String type = URLConnection.guessContentTypeFromName(f.getName());
            send(ex, data == null ? 404 : 200, type == null ? "application/octet-stream" : type, data == null ? new byte[0] : data);
        } catch (Exception e) {
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) {
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
            out.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(String type, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String boundary = "\r\n--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : ("\r\n" + new String(body, StandardCharsets.ISO_8859_1)).split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
            if (end > 0 && m.find() && m.start() < end)
                parts.put(m.group(1), part.substring(end + 4).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static Element firstChild(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element)
                return (Element) n;
        throw new IllegalArgumentException("No element in " + e.getLocalName());
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
