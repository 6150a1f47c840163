// Stands in for the app's XMPP chat server (no public server exists for it): a small XMPP server on
// this machine for the app's Smack client (xmpp/XMPPConnectionManager). It speaks direct TLS on the
// port the app reads from R.integer.xmpp_port, SASL PLAIN with "<userId>@<domain>" and the access
// token (checked by a TokenCheck the backend plugs in), resource binding, session, stream
// management acks, XEP-0199 pings, and routes message stanzas (chat messages, XEP-0184 receipts)
// between connected users. The backend hands events to a user with sendEvent.
package xmpp;

import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public final class ChatServer {

    private static final String NS_SASL = "urn:ietf:params:xml:ns:xmpp-sasl";
    private static final String NS_BIND = "urn:ietf:params:xml:ns:xmpp-bind";
    private static final String NS_SESSION = "urn:ietf:params:xml:ns:xmpp-session";
    private static final String NS_SM = "urn:xmpp:sm:3";
    private static final String NS_PING = "urn:xmpp:ping";
    private static final String NS_ROSTER = "jabber:iq:roster";

    private final String domain;
    private final TokenCheck tokenCheck;
    private final SSLServerSocket serverSocket;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final AtomicLong eventIds = new AtomicLong();

    private ChatServer(String domain, SSLServerSocket serverSocket, TokenCheck tokenCheck) {
        this.domain = domain;
        this.serverSocket = serverSocket;
        this.tokenCheck = tokenCheck;
    }

    /**
     * Listens on domain:port (the app's xmpp_host / xmpp_port) with the key pair in a PKCS12 key
     * store whose certificate the app's trust store holds.
     */
    public static ChatServer start(String domain, int port, String keyStorePath, String keyStorePassword,
                                   TokenCheck tokenCheck) throws IOException, GeneralSecurityException {
        char[] password = keyStorePassword.toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStorePath)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        SSLServerSocket socket = (SSLServerSocket) context.getServerSocketFactory().createServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName(domain), port));
        final ChatServer server = new ChatServer(domain, socket, tokenCheck);
        Thread acceptor = new Thread(server::acceptLoop, "xmpp-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Session s : sessions) {
            s.close();
        }
    }

    /** True while the user has a bound XMPP session. */
    public boolean isOnline(String userId) {
        for (Session s : sessions) {
            if (userId.equals(s.userId) && s.fullJid != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends an event from the server JID to every session of the user: a chat message whose body is
     * the URL-encoded JSON the app's XMPPMessageModel reads. False when the user is not online.
     */
    public boolean sendEvent(String userId, String json) {
        Element message = new Element("message");
        message.attrs.put("type", "chat");
        message.attrs.put("id", "ev" + eventIds.incrementAndGet());
        message.attrs.put("from", domain);
        message.attrs.put("to", userId + "@" + domain);
        Element body = new Element("body");
        try {
            body.children.add(URLEncoder.encode(json, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        message.children.add(body);
        return deliver(userId, null, message) > 0;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Session session = new Session(socket);
                sessions.add(session);
                Thread t = new Thread(session::run, "xmpp-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop(), or a failed handshake
            }
        }
    }

    /** Sends the stanza to the user's session with this resource, or to all its sessions. */
    private int deliver(String userId, String resource, Element stanza) {
        String xml = stanza.toXml();
        int count = 0;
        for (Session s : sessions) {
            if (userId.equals(s.userId) && s.fullJid != null && (resource == null || resource.equals(s.resource))) {
                if (s.send(xml)) {
                    count++;
                }
            }
        }
        return count;
    }

    private final class Session {
        private final Socket socket;
        private Writer out;
        private XmlPullParser parser;
        private volatile String userId;
        private volatile String resource;
        private volatile String fullJid;
        private boolean smEnabled;
        private long handled;

        Session(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try {
                Reader in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8);
                out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                // a successful SASL login restarts the stream
                while (openStream(in) && readStanzas()) {
                }
            } catch (IOException | XmlPullParserException | RuntimeException e) {
                // connection lost or unreadable
            } finally {
                close();
            }
        }

        private boolean openStream(Reader in) throws IOException, XmlPullParserException {
            parser = new MXParser();
            parser.setInput(in);
            int event = parser.next();
            while (event != XmlPullParser.START_TAG) {
                if (event == XmlPullParser.END_DOCUMENT) {
                    return false;
                }
                event = parser.next();
            }
            StringBuilder sb = new StringBuilder("<?xml version='1.0'?><stream:stream xmlns='jabber:client'"
                    + " xmlns:stream='http://etherx.jabber.org/streams' version='1.0' xml:lang='en' from='")
                    .append(escape(domain)).append("' id='").append(UUID.randomUUID()).append("'>")
                    .append("<stream:features>");
            if (userId == null) {
                sb.append("<mechanisms xmlns='").append(NS_SASL).append("'><mechanism>PLAIN</mechanism></mechanisms>");
            } else {
                sb.append("<bind xmlns='").append(NS_BIND).append("'/><session xmlns='").append(NS_SESSION)
                        .append("'/><sm xmlns='").append(NS_SM).append("'/>");
            }
            sb.append("</stream:features>");
            return send(sb.toString());
        }

        /** Reads top-level elements until the stream ends (false) or must restart (true). */
        private boolean readStanzas() throws IOException, XmlPullParserException {
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.END_TAG) {
                    send("</stream:stream>");
                    return false;
                }
                if (event == XmlPullParser.END_DOCUMENT) {
                    return false;
                }
                if (event == XmlPullParser.START_TAG && handle(Element.read(parser))) {
                    return true;
                }
            }
        }

        private boolean handle(Element e) {
            if (userId == null) {
                if (e.name.equals("auth") && "PLAIN".equals(e.attr("mechanism"))) {
                    return authenticate(e.text());
                }
                send("<stream:error><not-authorized xmlns='urn:ietf:params:xml:ns:xmpp-streams'/></stream:error></stream:stream>");
                close();
                return false;
            }
            switch (e.name) {
                case "enable":
                    smEnabled = true;
                    handled = 0;
                    send("<enabled xmlns='" + NS_SM + "'/>");
                    break;
                case "r":
                    send("<a xmlns='" + NS_SM + "' h='" + handled + "'/>");
                    break;
                case "resume":
                    send("<failed xmlns='" + NS_SM + "'><item-not-found xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></failed>");
                    break;
                case "iq":
                    countStanza();
                    handleIq(e);
                    break;
                case "message":
                    countStanza();
                    route(e);
                    break;
                case "presence":
                    countStanza();
                    break;
                default:
                    break;
            }
            return false;
        }

        private void countStanza() {
            if (smEnabled) {
                handled++;
            }
        }

        private boolean authenticate(String base64) {
            String[] parts;
            try {
                parts = new String(Base64.getDecoder().decode(base64.trim()), StandardCharsets.UTF_8).split("\u0000", -1);
            } catch (IllegalArgumentException e) {
                parts = new String[0];
            }
            if (parts.length == 3) {
                String user = parts[1];
                int at = user.indexOf('@');
                String id = at >= 0 ? user.substring(0, at) : user;
                if (!id.isEmpty() && tokenCheck.isValid(id, parts[2])) {
                    userId = id;
                    send("<success xmlns='" + NS_SASL + "'/>");
                    return true;
                }
            }
            send("<failure xmlns='" + NS_SASL + "'><not-authorized/></failure>");
            return false;
        }

        private void handleIq(Element iq) {
            String type = iq.attr("type");
            if (!"get".equals(type) && !"set".equals(type)) {
                return;
            }
            Element query = iq.firstChild();
            String ns = query == null ? null : query.attr("xmlns");
            Element reply = new Element("iq");
            reply.attrs.put("type", "result");
            if (iq.attr("id") != null) {
                reply.attrs.put("id", iq.attr("id"));
            }
            if (iq.attr("to") != null) {
                reply.attrs.put("from", iq.attr("to"));
            }
            if (NS_BIND.equals(ns) && "set".equals(type)) {
                Element wanted = query.child("resource");
                String res = wanted == null || wanted.text().trim().isEmpty() ? UUID.randomUUID().toString() : wanted.text().trim();
                for (Session other : sessions) {
                    if (other != this && userId.equals(other.userId) && res.equals(other.resource)) {
                        other.send("<stream:error><conflict xmlns='urn:ietf:params:xml:ns:xmpp-streams'/></stream:error></stream:stream>");
                        other.close();
                    }
                }
                resource = res;
                fullJid = userId + "@" + domain + "/" + res;
                Element bind = new Element("bind");
                bind.attrs.put("xmlns", NS_BIND);
                Element jid = new Element("jid");
                jid.children.add(fullJid);
                bind.children.add(jid);
                reply.children.add(bind);
            } else if (NS_ROSTER.equals(ns) && "get".equals(type)) {
                Element empty = new Element("query");
                empty.attrs.put("xmlns", NS_ROSTER);
                reply.children.add(empty);
            } else if (!NS_SESSION.equals(ns) && !NS_PING.equals(ns)) {
                reply.attrs.put("type", "error");
                Element error = new Element("error");
                error.attrs.put("type", "cancel");
                Element condition = new Element("service-unavailable");
                condition.attrs.put("xmlns", "urn:ietf:params:xml:ns:xmpp-stanzas");
                error.children.add(condition);
                reply.children.add(error);
            }
            send(reply.toXml());
        }

        /** Hands a message to the user it is addressed to; messages for nobody online are dropped. */
        private void route(Element message) {
            String to = message.attr("to");
            if (fullJid == null || to == null) {
                return;
            }
            int at = to.indexOf('@');
            if (at <= 0) {
                return;
            }
            int slash = to.indexOf('/', at);
            String host = slash < 0 ? to.substring(at + 1) : to.substring(at + 1, slash);
            if (!host.equals(domain)) {
                return;
            }
            message.attrs.put("from", fullJid);
            deliver(to.substring(0, at), slash < 0 ? null : to.substring(slash + 1), message);
        }

        boolean send(String xml) {
            try {
                synchronized (this) {
                    out.write(xml);
                    out.flush();
                }
                return true;
            } catch (IOException | RuntimeException e) {
                close();
                return false;
            }
        }

        void close() {
            sessions.remove(this);
            fullJid = null;
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** An XML element as read from a stream: name, attributes as written, child elements and text. */
    private static final class Element {
        final String name;
        final Map<String, String> attrs = new LinkedHashMap<>();
        final List<Object> children = new ArrayList<>();

        Element(String name) {
            this.name = name;
        }

        static Element read(XmlPullParser p) throws IOException, XmlPullParserException {
            Element e = new Element(p.getName());
            for (int i = 0; i < p.getAttributeCount(); i++) {
                e.attrs.put(p.getAttributeName(i), p.getAttributeValue(i));
            }
            while (true) {
                int event = p.next();
                if (event == XmlPullParser.START_TAG) {
                    e.children.add(read(p));
                } else if (event == XmlPullParser.TEXT) {
                    e.children.add(p.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    return e;
                } else if (event == XmlPullParser.END_DOCUMENT) {
                    throw new EOFException();
                }
            }
        }

        String attr(String key) {
            return attrs.get(key);
        }

        Element firstChild() {
            for (Object c : children) {
                if (c instanceof Element) {
                    return (Element) c;
                }
            }
            return null;
        }

        Element child(String childName) {
            for (Object c : children) {
                if (c instanceof Element && ((Element) c).name.equals(childName)) {
                    return (Element) c;
                }
            }
            return null;
        }

        String text() {
            StringBuilder sb = new StringBuilder();
            for (Object c : children) {
                if (c instanceof String) {
                    sb.append(c);
                }
            }
            return sb.toString();
        }

        String toXml() {
            StringBuilder sb = new StringBuilder();
            write(sb);
            return sb.toString();
        }

        private void write(StringBuilder sb) {
            sb.append('<').append(name);
            for (Map.Entry<String, String> a : attrs.entrySet()) {
                sb.append(' ').append(a.getKey()).append("='").append(escape(a.getValue())).append('\'');
            }
            if (children.isEmpty()) {
                sb.append("/>");
                return;
            }
            sb.append('>');
            for (Object c : children) {
                if (c instanceof Element) {
                    ((Element) c).write(sb);
                } else {
                    sb.append(escape((String) c));
                }
            }
            sb.append("</").append(name).append('>');
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&apos;").replace("\"", "&quot;");
    }
}
