// Stand-in for the app's sync server (sync_host/sync_port in config.properties), which cannot be had.
package stubserver;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Stand-in for the sync server (sync_host/sync_port in config.properties), which cannot be had: the
 * app's socket (NettyClientService) connects here. A frame is a 4-byte big-endian length and that
 * many bytes of UTF-8 text, both ways (the app's pipeline: LengthFieldPrepender and
 * LengthFieldBasedFrameDecoder with the String codec). The text is "alive" (the heartbeat, answered
 * with an "alive" message) or the XStream XML of the app's com.el.xml beans, root &lt;xml&gt;. The
 * children of the root are passed on with a capital first letter (fromUserName becomes
 * FromUserName), the names the app reads. "line" messages (Label onLine/offLine) keep who is online
 * on each connection. A voice upload (a Document: no MsgType, the audio in Extra) goes on as MsgType
 * "voice" (VoiceType = Version, Content = Extra, MsgId = Region) to its ClassType or TargetId.
 * Every other message goes to its ToUserName when that user is online, else (a class or group id)
 * to every other online user, unless its TargetType is "uid".
 * Started by StubServer.main, or by a test with {@link #start}.
 */
public class SyncServer {
    public static final int DEFAULT_PORT = 18090;
    private static SyncServer current;

    static final class Conn {
        final Socket socket;
        final DataOutputStream out;
        volatile String uid = "";

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void send(String text) {
            try {
                write(out, text);
            } catch (IOException e) {
                StubServer.log("sync: send to " + uid + " failed: " + e);
            }
        }
    }

    private final ServerSocket server;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> received = new CopyOnWriteArrayList<>();

    private SyncServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::accept, "sync-accept");
        t.setDaemon(true);
        t.start();
    }

    // ---------------------------------------------------------------- start, stop and test hooks

    /** Starts the server on 127.0.0.1:port unless it is running already (its state is kept then). */
    public static synchronized void start(int port) throws IOException {
        if (current == null) {
            current = new SyncServer(port);
            StubServer.log("sync server listening on 127.0.0.1:" + port);
        }
    }

    /** Stops the server and drops every connection. */
    public static synchronized void stop() {
        if (current != null) {
            try {
                current.server.close();
            } catch (IOException ignored) {
            }
            for (Conn c : current.conns) {
                try {
                    c.socket.close();
                } catch (IOException ignored) {
                }
            }
            current = null;
        }
    }

    /** The users online now (by their onLine messages). */
    public static Set<String> online() {
        Set<String> uids = new LinkedHashSet<>();
        for (Conn c : running().conns) {
            if (!c.uid.isEmpty()) {
                uids.add(c.uid);
            }
        }
        return uids;
    }

    /** Every message received since the start, as read (element name to text), of this MsgType. */
    public static List<Map<String, String>> received(String msgType) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> m : running().received) {
            if (msgType.equals(m.get("MsgType"))) {
                list.add(m);
            }
        }
        return list;
    }

    private static synchronized SyncServer running() {
        if (current == null) {
            throw new IllegalStateException("sync server not started");
        }
        return current;
    }

    // ---------------------------------------------------------------- connections and routing

    private void accept() {
        while (!server.isClosed()) {
            try {
                Conn c = new Conn(server.accept());
                conns.add(c);
                Thread t = new Thread(() -> serve(c), "sync-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void serve(Conn c) {
        try (DataInputStream in = new DataInputStream(c.socket.getInputStream())) {
            while (true) {
                handle(c, read(in));
            }
        } catch (IOException e) {
            // the peer closed
        } finally {
            conns.remove(c);
            try {
                c.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void handle(Conn c, String text) {
        Map<String, String> m = parse(text);
        if (!m.containsKey("MsgType") && m.containsKey("Extra")) {
            m.put("MsgType", "voice");
            m.put("VoiceType", m.getOrDefault("Version", ""));
            m.put("Content", m.get("Extra"));
            m.put("MsgId", m.getOrDefault("Region", ""));
            m.put("FromUserName", m.getOrDefault("UserName", c.uid));
            m.put("ToUserName", m.getOrDefault("ClassType", m.getOrDefault("TargetId", "")));
        }
        m.putIfAbsent("FromUserName", c.uid);
        received.add(m);
        String type = m.getOrDefault("MsgType", "");
        StubServer.log("sync: " + type + " from " + m.get("FromUserName") + " to " + m.get("ToUserName"));
        if ("alive".equals(type)) {
            Map<String, String> answer = new LinkedHashMap<>();
            answer.put("ToUserName", c.uid);
            answer.put("FromUserName", "syncServer");
            answer.put("CreateTime", String.valueOf(System.currentTimeMillis()));
            answer.put("MsgType", "alive");
            c.send(toXml(answer));
        } else if ("line".equals(type)) {
            if ("onLine".equals(m.get("Label"))) {
                c.uid = m.get("FromUserName");
            } else if ("offLine".equals(m.get("Label")) && c.uid.equals(m.get("FromUserName"))) {
                c.uid = "";
            }
        } else if (!type.isEmpty()) {
            deliver(c, m);
        }
    }

    private void deliver(Conn from, Map<String, String> m) {
        String to = m.getOrDefault("ToUserName", "");
        List<Conn> targets = new ArrayList<>();
        for (Conn c : conns) {
            if (c.uid.equals(to) && !to.isEmpty()) {
                targets.add(c);
            }
        }
        if (targets.isEmpty() && !"uid".equals(m.get("TargetType"))) {
            for (Conn c : conns) {
                if (c != from && !c.uid.isEmpty()) {
                    targets.add(c);
                }
            }
        }
        String xml = toXml(m);
        for (Conn c : targets) {
            c.send(xml);
        }
    }

    // ---------------------------------------------------------------- frames and XML

    static void write(DataOutputStream out, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        synchronized (out) {
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        }
    }

    static String read(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** "alive", or the root's children by name (first letter capital) to their text. */
    static Map<String, String> parse(String text) {
        Map<String, String> m = new LinkedHashMap<>();
        if ("alive".equals(text.trim())) {
            m.put("MsgType", "alive");
            return m;
        }
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(text))).getDocumentElement();
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    String name = n.getNodeName();
                    m.put(Character.toUpperCase(name.charAt(0)) + name.substring(1), n.getTextContent());
                }
            }
        } catch (Exception e) {
            StubServer.log("sync: unreadable message: " + text);
        }
        return m;
    }

    static String toXml(Map<String, String> m) {
        StringBuilder sb = new StringBuilder("<xml>");
        for (Map.Entry<String, String> e : m.entrySet()) {
            sb.append('<').append(e.getKey()).append("><![CDATA[")
                    .append(String.valueOf(e.getValue()).replace("]]>", "]]]]><![CDATA[>"))
                    .append("]]></").append(e.getKey()).append('>');
        }
        return sb.append("</xml>").toString();
    }

    /** For tests: the XML of a message with these element names and texts, in this order. */
    public static String xml(String... namesAndTexts) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < namesAndTexts.length; i += 2) {
            m.put(namesAndTexts[i], namesAndTexts[i + 1]);
        }
        return toXml(m);
    }

    /** A second client for tests: frames as the app does; read() gives the next message as parsed. */
    public static final class Client implements Closeable {
        private final Socket socket;
        private final DataInputStream in;
        private final DataOutputStream out;

        public Client(int port) throws IOException {
            socket = new Socket("127.0.0.1", port);
            socket.setSoTimeout(10000);
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
        }

        public void send(String text) throws IOException {
            write(out, text);
        }

        /** Waits up to 10 s for the next message. */
        public Map<String, String> read() throws IOException {
            return parse(SyncServer.read(in));
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
