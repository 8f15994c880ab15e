// Stand-in for the app's backend server (serviceDomain/imgDomain in config.properties), which cannot be had.
package stubserver;

import com.galvivo.college.beans.ta.ELClassDesc;
import com.galvivo.college.beans.ta.ELClassGrade;
import com.galvivo.college.beans.ta.FlagConstants;
import com.galvivo.college.beans.ta.User;
import com.galvivo.college.beans.ta.UserArchives;
import com.galvivo.college.beans.ta.UserMail;
import com.galvivo.college.beans.tr.StrategyList;
import com.galvivo.college.beans.tr.Topic;
import com.el.uc.entity.UserInfoBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.ztools.crypto.Md5Util;
import com.ztools.xml.XMLWriter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend server (serviceDomain/imgDomain in config.properties), which
 * cannot be had: accounts with a cookie session, the SMS/e-mail code gateway (codes go to this
 * log and to {@link #lastCode}), courses and lessons from stubs/server/seed.txt, the purchase
 * (always unpaid: only a test's {@link #enrol} enrols), learning records, the community mails,
 * classroom sync and game-engine posts, logs, images, the version file and an apk. All state is
 * in memory and starts afresh from the seed on each {@link #start}.
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.StubServer
 */
public class StubServer {
    public static final int DEFAULT_PORT = 18080;
    private static final int COMMENT = FlagConstants.flagBit25, REPLY = FlagConstants.flagBit18,
            SUBJECT = FlagConstants.flagBit17;
    private static StubServer current;

    static final class Account {
        String uid, phone = "", email = "", pw, niceName = "", introduce = "", token = "", systemType = "",
                settingInfo = "", age = "";
        int sex;
        long createTime = System.currentTimeMillis();
        byte[] icon;
        final Map<String, String> archives = new LinkedHashMap<>();
        final Set<String> courses = new LinkedHashSet<>(), finished = new LinkedHashSet<>(), done = new LinkedHashSet<>();
    }

    static final class Mail {
        String id, from, to, subject, content, level, references, inReplyTo;
        int type;
        long time;
    }

    static final class Req {
        String method, path, host;
        Map<String, String> p = new HashMap<>();
        String session;
        Account user;

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(get(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String base() {
            return "http://" + host;
        }
    }

    static final class Reply {
        int code = 200;
        String type;
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private final HttpServer http;
    private final int port;
    private final Seed seed;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>(); // cookie -> uid ("" = not logged in)
    private final Map<String, String> sessionCodeAccount = new HashMap<>(); // cookie -> account a code went to
    private final Map<String, String> codes = new HashMap<>(); // account -> last code
    private final List<Mail> mails = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random random = new Random();
    private int version, nextId = 1;

    private StubServer(int port, Seed seed) throws IOException {
        this.port = port;
        this.seed = seed;
        this.version = seed.version;
        for (String[] u : seed.users) {
            Account a = new Account();
            a.uid = "u" + nextId++;
            a.phone = u[1];
            a.pw = Md5Util.md5(u[2]);
            a.niceName = u[3];
            a.sex = Integer.parseInt(Seed.at(u, 4).isEmpty() ? "0" : u[4]);
            a.email = Seed.at(u, 5);
            accounts.put(a.uid, a);
        }
        long t = System.currentTimeMillis() - seed.mails.size() * 60000L;
        Map<String, String> mailIds = new HashMap<>();
        for (String[] m : seed.mails) {
            Mail mail = new Mail();
            mail.id = objectId(t + 60000L);
            mailIds.put(m[1], mail.id);
            mail.from = find(m[2]).uid;
            mail.to = m[3];
            mail.type = "comment".equals(m[4]) ? COMMENT : "reply".equals(m[4]) ? REPLY : SUBJECT;
            mail.subject = m[5];
            mail.content = m[6];
            mail.inReplyTo = Seed.at(m, 7).isEmpty() ? null : mailIds.get(m[7]);
            mail.references = mail.inReplyTo;
            mail.time = t += 60000L;
            mails.add(mail);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    // ---------------------------------------------------------------- start, stop and test hooks

    /** Starts a fresh server (state from the seed) on 127.0.0.1:port; stops a running one first. */
    public static synchronized void start(int port) throws IOException {
        stop();
        Path file = Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.txt"));
        current = new StubServer(port, Seed.load(file));
        current.http.start();
        log("listening on http://127.0.0.1:" + port);
    }

    public static synchronized void stop() {
        if (current != null) {
            current.http.stop(0);
            current = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        SyncServer.start(args.length > 1 ? Integer.parseInt(args[1]) : SyncServer.DEFAULT_PORT);
    }

    /** The last verification code the SMS/e-mail stand-in sent to this phone or e-mail, or null. */
    public static String lastCode(String account) {
        StubServer s = running();
        synchronized (s) {
            return s.codes.get(account);
        }
    }

    /** Enrols the user (phone, e-mail or uid) in a course: the only way a course gets bought. */
    public static void enrol(String account, String courseId) {
        StubServer s = running();
        synchronized (s) {
            Account a = s.find(account);
            if (a == null || !s.seed.courses.containsKey(courseId)) {
                throw new IllegalArgumentException("no such user or course: " + account + ", " + courseId);
            }
            a.courses.add(courseId);
        }
    }

    /** Sets the version number that apkupdate2015/version announces. */
    public static void setVersion(int version) {
        StubServer s = running();
        synchronized (s) {
            s.version = version;
        }
    }

    /**
     * What the server was sent and stored, by kind: record (learning records), suggestion, log,
     * error, sync (classroom posts), game (game-engine calls), buy (purchase requests).
     */
    public static List<Map<String, String>> records(String kind) {
        StubServer s = running();
        synchronized (s) {
            return new ArrayList<>(s.records.getOrDefault(kind, Collections.emptyList()));
        }
    }

    /** The user record (as Service.fetchELUser answers it) of a phone, e-mail or uid, or null. */
    public static String userJson(String account) {
        StubServer s = running();
        synchronized (s) {
            Account a = s.find(account);
            return a == null ? null : Json.write(s.userMap(a));
        }
    }

    private static StubServer running() {
        StubServer s = current;
        if (s == null) {
            throw new IllegalStateException("stub server not started");
        }
        return s;
    }

    static void log(String msg) {
        System.out.println("[stub-server] " + msg);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Req q = new Req();
            q.method = ex.getRequestMethod();
            q.path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            q.host = host == null ? "127.0.0.1:" + port : host;
            parse(ex.getRequestURI().getRawQuery(), q.p);
            if ("POST".equals(q.method)) {
                parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q.p);
            }
            String cookie = null;
            for (String h : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
                for (String c : h.split(";")) {
                    if (c.trim().startsWith("JSESSIONID=")) {
                        cookie = c.trim().substring(11);
                    }
                }
            }
            synchronized (this) {
                if (cookie == null || !sessions.containsKey(cookie)) {
                    cookie = UUID.randomUUID().toString().replace("-", "");
                    sessions.put(cookie, "");
                    ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + cookie + "; Path=/");
                }
                q.session = cookie;
                q.user = accounts.get(sessions.get(cookie));
                r = route(q);
            }
            log(q.method + " " + q.path + (q.p.containsKey("opt") ? " " + q.p.get("opt") : "") + " -> " + r.code);
        } catch (Exception e) {
            e.printStackTrace();
            r = text(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> h : r.headers.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        if (r.type != null) {
            ex.getResponseHeaders().add("Content-Type", r.type);
        }
        ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        if (r.body.length > 0) {
            ex.getResponseBody().write(r.body);
        }
        ex.close();
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static Reply text(int code, String s) {
        return new Reply(code, "text/plain; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(Object o) {
        return new Reply(200, "application/json; charset=UTF-8", Json.write(o).getBytes(StandardCharsets.UTF_8));
    }

    static Reply result(String result) {
        return json(Json.obj("result", result));
    }

    /** The com.ztools XML codec the app reads with XMLReader.xmlStringToObject. */
    static Reply xml(Object o) {
        return new Reply(200, "text/xml; charset=UTF-8", XMLWriter.objectToXmlString(o).getBytes(StandardCharsets.UTF_8));
    }

    static Reply notFound() {
        return text(404, "");
    }

    // ---------------------------------------------------------------- routing

    private Reply route(Req q) throws IOException {
        String path = q.path, opt = q.get("opt");
        if (path.startsWith("/imgs/")) {
            return image(path);
        }
        if (path.startsWith("/voice/")) {
            return voice(path);
        }
        if (path.equals("/apkupdate2015/version")) {
            String url = q.base() + "/apkupdate2015/" + seed.apk;
            return new Reply(200, "text/xml; charset=UTF-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<versionInfo><version>"
                    + version + "</version><url>" + url + "</url></versionInfo>").getBytes(StandardCharsets.UTF_8));
        }
        if (path.equals("/apkupdate2015/" + seed.apk)) {
            return new Reply(200, "application/vnd.android.package-archive", apk());
        }
        if (opt.startsWith("Code.")) {
            return code(q, opt);
        }
        switch (path) {
            case "/login/login.html":
                return "POST".equals(q.method) && q.p.containsKey("username") ? login(q) : json(Json.obj("login", false));
            case "/login/loginOut.html":
                sessions.put(q.session, "");
                return result("loginOut_success");
            case "/login/register.html":
                return register(q);
            case "/login/forgetPwd.html":
                return forgetPassword(q);
            case "/login/log.html":
                return log(q, opt);
            case "/uc/modifyPwd.html": case "/api/service.html": case "/api/userMailMgr.html": case "/api/msg.html":
            case "/api/TopicSessionMgr.html":
                if (q.user == null) {
                    Reply r = text(302, "");
                    r.headers.put("Location", q.base() + "/login/login.html");
                    return r;
                }
                break;
            default:
                return notFound();
        }
        if (path.equals("/api/msg.html")) {
            boolean ok = !q.get("toUserName").isEmpty() && !q.get("msgType").isEmpty();
            if (ok) {
                store("sync", q);
            }
            return xml(ok);
        }
        if (opt.isEmpty() && path.equals("/api/service.html")) {
            return lesson(q);
        }
        switch (opt) {
            case "ModifyPwd.modifyPasswd": return modifyPassword(q);
            case "ModifyPwd.updateUserInfo": return updateUserInfo(q);
            case "ModifyPwd.updatePhone": return updatePhone(q);
            case "ModifyPwd.updateSettingInfo":
                q.user.settingInfo = q.get("settingInfo");
                return result("update_success");
            case "Service.updateDevice":
                q.user.token = q.get("token");
                q.user.systemType = q.get("systemType");
                return result("update_success");
            case "Service.fetchELUser": return json(userMap(q.user));
            case "Service.fetchUserArchives":
                return json(Json.obj("archives", q.user.archives.isEmpty() ? "" : Json.write(q.user.archives)));
            case "Service.uploadUserData": return upload(q);
            case "Service.fetchCourseList": return courseList(q);
            case "Service.fetchCourse": return course(q);
            case "Service.fetchLearningCourse": return myCourses(q.user, false, q);
            case "Service.fetchFinishedCourse": return myCourses(q.user, true, q);
            case "Service.fetchPhaseLS": return phaseStates(q);
            case "Service.fetchCoursewareLS": return classStates(q);
            case "Service.fetchCoursePhase": return classList(q);
            case "Service.buyCourse":
                store("buy", q);
                Map<String, String> state = new HashMap<>();
                state.put("courseId", q.get("courseId"));
                state.put("state", "0"); // unpaid: no payment can be made here
                return xml(state);
            case "Service.endCourse": return endCourse(q);
            case "Service.endELClass": return endClass(q);
            case "UserMailMgr.fetchCourseComment": return comments(q.get("courseId"), 0, q.num("size", 10));
            case "UserMailMgr.fetchSubjectsJson": return comments(q.get("rId"), q.num("begin", 0), q.num("size", 10));
            case "UserMailMgr.sendMessage": return sendMessage(q);
            case "UserMailMgr.fetchELClassGrade": return grades();
            case "UserMailMgr.fetchSubjects": return subjects(q);
            case "UserMailMgr.viewSubject": return viewSubject(q);
            case "TopicSessionMgr.start": case "TopicSessionMgr.stop": case "TopicSessionMgr.execute":
                return game(q);
            default:
                return text(400, "");
        }
    }

    // ---------------------------------------------------------------- accounts

    Account find(String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (account.equals(a.uid) || account.equals(a.phone) || account.equalsIgnoreCase(a.email)) {
                return a;
            }
        }
        return null;
    }

    Map<String, Object> userMap(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", a.uid);
        m.put("niceName", a.niceName);
        m.put("sex", a.sex);
        m.put("age", a.age);
        m.put("email", a.email);
        m.put("phone", a.phone);
        m.put("token", a.token);
        m.put("headPic", a.icon == null ? "" : a.uid + ".jpg");
        m.put("cover", "");
        m.put("introduce", a.introduce);
        m.put("settingInfo", a.settingInfo);
        m.put("createTime", a.createTime);
        m.put("courseLearningState_txt", new ArrayList<>(a.courses));
        return m;
    }

    private Reply login(Req q) {
        Account a = find(q.get("username"));
        if (a == null || !a.pw.equalsIgnoreCase(q.get("password"))) {
            return json(Json.obj("login", false, "result", a == null ? "error_account" : "error_password"));
        }
        sessions.replaceAll((k, v) -> v.equals(a.uid) ? "" : v); // one device per account: a login elsewhere ends the older session
        sessions.put(q.session, a.uid);
        if (!q.get("token").isEmpty()) {
            a.token = q.get("token");
        }
        a.systemType = q.get("systemType");
        Map<String, Object> m = userMap(a);
        m.put("login", true);
        return json(m);
    }

    /** The SMS/e-mail gateway stand-in: Code.send, Code.sendForgetCode, Code.checkCode. */
    private Reply code(Req q, String opt) {
        if (opt.equals("Code.checkCode")) {
            String account = sessionCodeAccount.get(q.session);
            boolean ok = account != null && codeMatches(account, q.get("code"));
            return result(ok ? "success" : "error_code");
        }
        boolean forget = opt.equals("Code.sendForgetCode");
        if (!forget && !opt.equals("Code.send")) {
            return text(400, "");
        }
        String account = forget ? q.get("value") : q.get("phone");
        boolean email = "email".equals(q.get("registerWay")) || account.contains("@");
        if (account.isEmpty()) {
            return result("error_param");
        }
        Account owner = find(account);
        if (forget && owner == null) {
            return result("error_account_not_exist");
        }
        if (!forget && owner != null) {
            return result(email ? "error_email_exist" : "error_phone_exist");
        }
        String c = String.format("%06d", random.nextInt(1000000));
        codes.put(account, c);
        sessionCodeAccount.put(q.session, account);
        log((email ? "e-mail" : "SMS") + " to " + account + " (" + q.get("codeType") + "): code " + c);
        return result("success");
    }

    private boolean codeMatches(String account, String code) {
        return !account.isEmpty() && !code.isEmpty() && code.equals(codes.get(account));
    }

    private Reply register(Req q) {
        String account = q.get("phone");
        boolean email = "email".equals(q.get("registerWay")) || account.contains("@");
        if (account.isEmpty() || q.get("password").isEmpty() || q.get("niceName").isEmpty()) {
            return result("error_param");
        }
        if (find(account) != null) {
            return result(email ? "error_email_exist" : "error_phone_exist");
        }
        if (!codeMatches(account, q.get("code"))) {
            return result("error_code");
        }
        codes.remove(account);
        Account a = new Account();
        a.uid = "u" + nextId++;
        if (email) {
            a.email = account;
        } else {
            a.phone = account;
        }
        a.pw = q.get("password");
        a.niceName = q.get("niceName");
        a.token = q.get("token");
        a.systemType = q.get("systemType");
        accounts.put(a.uid, a);
        return result("success");
    }

    private Reply forgetPassword(Req q) {
        Account a = find(q.get("value"));
        if (a == null) {
            return result("error_account_not_exist");
        }
        if (!codeMatches(q.get("value"), q.get("code"))) {
            return result("error_code");
        }
        if (q.get("password").isEmpty()) {
            return result("error_param");
        }
        codes.remove(q.get("value"));
        a.pw = q.get("password");
        return result("success");
    }

    private Reply modifyPassword(Req q) {
        if (!q.user.pw.equalsIgnoreCase(q.get("yPwd"))) {
            return result("error_password");
        }
        if (q.get("newPwd").isEmpty()) {
            return result("error_param");
        }
        q.user.pw = q.get("newPwd");
        sessions.put(q.session, ""); // the app logs out after a change
        return result("success");
    }

    private Reply updateUserInfo(Req q) {
        Account a = q.user;
        if (q.p.containsKey("niceName")) {
            a.niceName = q.get("niceName");
        }
        if (q.p.containsKey("introduce")) {
            a.introduce = q.get("introduce");
        }
        a.sex = q.num("sex", a.sex);
        if (q.p.containsKey("age")) {
            a.age = q.get("age");
        }
        if (!q.get("headPic").isEmpty()) {
            a.icon = Base64.getMimeDecoder().decode(q.get("headPic"));
            images.put("/imgs/user/icon/" + a.uid + ".jpg", a.icon);
        }
        return result("update_success");
    }

    private Reply updatePhone(Req q) {
        String phone = q.get("phone");
        Account owner = find(phone);
        if (owner != null && owner != q.user) {
            return result("error_phone_exist");
        }
        if (!codeMatches(phone, q.get("code"))) {
            return result("error_code");
        }
        codes.remove(phone);
        q.user.phone = phone;
        return result("update_success");
    }

    // ---------------------------------------------------------------- courses and lessons

    private Reply courseList(Req q) {
        List<Object> docs = new ArrayList<>();
        List<Seed.Course> all = new ArrayList<>(seed.courses.values());
        int begin = Math.max(0, q.num("begin", 0)), size = Math.max(0, q.num("size", 10));
        for (int i = begin; i < all.size() && i < begin + size; i++) {
            Seed.Course c = all.get(i);
            docs.add(Json.obj("id", c.id, "name_t", c.name, "type_ti", c.type, "cover_t", c.cover, "desc_t", c.desc));
        }
        return json(Json.obj("numFound", all.size(), "start", begin, "docs", docs));
    }

    private Reply course(Req q) {
        Seed.Course c = seed.courses.get(q.get("courseId"));
        if (c == null) {
            return notFound();
        }
        Map<String, Object> phaseMap = new LinkedHashMap<>();
        List<Object> rows = new ArrayList<>();
        List<String> row = null;
        for (Seed.Phase p : c.phases) {
            phaseMap.put(p.id, Json.obj("id", p.id, "name", p.name, "logo", p.logo, "style", p.style,
                    "classCount", p.classes.size()));
            if (row == null || row.size() == 2) {
                row = new ArrayList<>();
                rows.add(Json.obj("contentPoints", row));
            }
            row.add(p.id);
        }
        return json(Json.obj("id", c.id, "name", c.name, "desc", c.desc, "cover", c.cover, "type", c.type,
                "totalLessonCount", seed.lessonCount(c), "phaseMap", phaseMap,
                "classTimetable", Json.obj("id", c.id, "subStrategies", rows)));
    }

    private Reply myCourses(Account a, boolean finished, Req q) {
        List<Object> list = new ArrayList<>();
        for (String id : a.courses) {
            Seed.Course c = seed.courses.get(id);
            if (a.finished.contains(id) != finished) {
                continue;
            }
            int done = 0;
            for (Seed.Phase p : c.phases) {
                for (Seed.Lesson l : p.classes) {
                    done += a.done.contains(l.id) ? 1 : 0;
                }
            }
            list.add(Json.obj("id", c.id, "courseId", c.id, "name", c.name, "desc", c.desc, "cover", c.cover,
                    "imageUrl", q.base() + "/imgs/course/" + c.cover, "type", String.valueOf(c.type),
                    "finish", done, "totalLessonCount", seed.lessonCount(c)));
        }
        return json(list);
    }

    private String classState(Account a, Seed.Lesson l) {
        return !a.courses.contains(l.phase.course.id) ? "NONE" : a.done.contains(l.id) ? "FINISH" : "ACTIVE";
    }

    private Reply phaseStates(Req q) {
        Seed.Course c = seed.courses.get(q.get("courseId"));
        if (c == null) {
            return notFound();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        String before = "FINISH";
        for (Seed.Phase p : c.phases) {
            int done = 0;
            for (Seed.Lesson l : p.classes) {
                done += "FINISH".equals(classState(q.user, l)) ? 1 : 0;
            }
            String s = !q.user.courses.contains(c.id) ? "NONE" : done == p.classes.size() ? "FINISH"
                    : done > 0 ? "IN" : "FINISH".equals(before) ? "READY" : "ACTIVE";
            m.put(p.id, s);
            before = s;
        }
        return json(m);
    }

    private Reply classStates(Req q) {
        Seed.Phase p = seed.phase(q.get("phaseId"));
        if (p == null) {
            return notFound();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (Seed.Lesson l : p.classes) {
            m.put(Seed.coursewareKey(l), classState(q.user, l)); // as the unit card reads it
        }
        return json(m);
    }

    private Reply classList(Req q) {
        Seed.Phase p = seed.phase(q.get("phaseId"));
        if (p == null || !p.course.id.equals(q.get("courseId"))) {
            return notFound();
        }
        List<ELClassDesc> list = new ArrayList<>();
        for (Seed.Lesson l : p.classes) {
            list.add(Seed.desc(l));
        }
        return xml(list);
    }

    /**
     * GET ?courseId&review&elcId: the lesson (with review=true its practice and test, where the seed
     * gives the class one) as a Java-serialized ELClass, sent as ISO-8859-1 text (one char per byte)
     * so the app's getBytes("iso8859-1") gets the bytes back. Only for a user enrolled in the course.
     */
    private Reply lesson(Req q) throws IOException {
        Seed.Lesson l = seed.lessons.get(q.get("elcId"));
        if (l == null || !l.phase.course.id.equals(q.get("courseId"))) {
            return notFound();
        }
        if (!q.user.courses.contains(l.phase.course.id)) {
            return text(403, "");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(Seed.buildClass("true".equals(q.get("review")) && l.practice != null ? l.practice : l, q.base()));
        }
        if ((bytes.toByteArray()[bytes.size() - 1] & 0xff) <= 0x20) {
            bytes.write('.'); // the app trims the body; data after the object is never read
        }
        return new Reply(200, "text/plain; charset=ISO-8859-1", bytes.toByteArray());
    }

    private Reply upload(Req q) {
        String type = q.get("type");
        if (UserArchives.class.getName().equals(type)) {
            for (Map.Entry<String, String> e : q.p.entrySet()) {
                if (!e.getKey().equals("opt") && !e.getKey().equals("type")) {
                    q.user.archives.put(e.getKey(), e.getValue());
                }
            }
            return text(200, "true");
        }
        if ((StrategyList.class.getName().equals(type) || Topic.class.getName().equals(type))
                && seed.lessons.containsKey(q.get("elcId")) && !q.get("data").isEmpty()) {
            store("record", q);
            return text(200, "true");
        }
        return text(200, "false");
    }

    private Reply endCourse(Req q) {
        String id = q.get("courseId");
        if (!q.user.courses.contains(id)) {
            return text(200, "false");
        }
        q.user.finished.add(id);
        return text(200, "true");
    }

    private Reply endClass(Req q) {
        Seed.Lesson l = seed.lessons.get(q.get(q.p.containsKey("elcId") ? "elcId" : "ecgId"));
        boolean ok = l != null && q.user.courses.contains(l.phase.course.id)
                && (q.get("courseId").isEmpty() || q.get("courseId").equals(l.phase.course.id));
        if (ok) {
            q.user.done.add(l.id);
        }
        return xml(ok);
    }

    // ---------------------------------------------------------------- community

    private String niceName(String uid) {
        Account a = accounts.get(uid);
        return a == null ? "" : a.niceName;
    }

    private Mail mail(String id) {
        for (Mail m : mails) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** The mail a reply answers, or null. */
    private Mail parent(Mail m) {
        return mail(m.inReplyTo == null ? m.references : m.inReplyTo);
    }

    private boolean isReply(Mail m) {
        return parent(m) != null;
    }

    /** The first mail of the thread a reply belongs to. */
    private String root(Mail m) {
        for (int i = 0; i < 100 && isReply(m); i++) {
            m = parent(m);
        }
        return m.id;
    }

    private static <T> List<T> page(List<T> all, int begin, int size) {
        begin = Math.max(0, Math.min(begin, all.size()));
        return new ArrayList<>(all.subList(begin, Math.min(all.size(), begin + Math.max(0, size))));
    }

    private Reply comments(String to, int begin, int size) {
        List<Mail> found = new ArrayList<>();
        for (Mail m : mails) {
            if ((m.type & COMMENT) != 0 && (to.isEmpty() || to.equals(m.to))) {
                found.add(0, m);
            }
        }
        List<Object> docs = new ArrayList<>();
        for (Mail m : page(found, begin, size)) {
            docs.add(Json.obj("id", m.id, "from_t", m.from, "to_t", m.to, "subject_t", m.subject == null ? "" : m.subject,
                    "content_t", m.content == null ? "" : m.content, "level_t", m.level == null ? "" : m.level,
                    "createTime_l", m.time,
                    "attachments_txt", Collections.singletonList(Json.write(Json.obj("uid", m.from, "niceName", niceName(m.from))))));
        }
        return json(Json.obj("numFound", found.size(), "start", begin, "docs", docs));
    }

    private Reply sendMessage(Req q) {
        if (q.get("to").isEmpty() || (q.get("subject").isEmpty() && q.get("content").isEmpty())) {
            return xml(false);
        }
        Mail m = new Mail();
        m.id = objectId(System.currentTimeMillis());
        m.from = q.user.uid;
        m.to = q.get("to");
        m.subject = q.p.get("subject");
        m.content = q.p.get("content");
        m.level = q.p.get("level");
        m.references = q.p.get("references");
        m.inReplyTo = q.p.get("inReplyTo");
        m.type = q.num("type", 0);
        m.time = System.currentTimeMillis();
        mails.add(m);
        return xml(true);
    }

    /** A mail id as the app reads it: 24 hex digits, the first 8 the creation time in seconds. */
    private String objectId(long time) {
        return String.format("%08x%016x", time / 1000, nextId++);
    }

    private UserMail userMail(Mail m) {
        UserMail u = new UserMail();
        u.setId(m.id);
        u.setFrom(m.from);
        u.setTo(new String[] {m.to});
        u.setSubject(m.subject);
        u.setContent(m.content);
        u.setInReplyTo(m.inReplyTo);
        u.setReferences(m.references);
        u.setType(m.type);
        u.setCharset("UTF-8");
        u.setContentType("text/plain");
        try {
            u.setLevel(m.level == null ? 0 : Integer.parseInt(m.level));
        } catch (NumberFormatException e) {
            u.setLevel(0);
        }
        return u;
    }

    private Reply grades() {
        List<ELClassGrade> list = new ArrayList<>();
        for (Map.Entry<String, String> g : seed.grades.entrySet()) {
            ELClassGrade grade = new ELClassGrade(g.getValue(), 0, 0, 0);
            grade.setId(g.getKey());
            list.add(grade);
        }
        return xml(new Object[] {list.size(), list});
    }

    private Reply subjects(Req q) {
        List<UserMail> found = new ArrayList<>();
        for (Mail m : mails) {
            if ((m.type & COMMENT) == 0 && !isReply(m) && (q.get("ecgId").isEmpty() || q.get("ecgId").equals(m.to))) {
                found.add(0, userMail(m));
            }
        }
        return xml(new Object[] {found.size(), page(found, q.num("begin", 0), q.num("size", 10))});
    }

    /** A subject's replies, oldest first, with the repliers' user records (uid -> User). */
    private Reply viewSubject(Req q) {
        List<UserMail> found = new ArrayList<>();
        for (Mail m : mails) {
            if (isReply(m) && root(m).equals(q.get("refId"))) {
                found.add(userMail(m));
            }
        }
        List<UserMail> shown = page(found, q.num("begin", 0), q.num("size", 10));
        HashMap<String, Object> users = new HashMap<>();
        for (UserMail m : shown) {
            Account a = accounts.get(m.getFrom());
            if (a != null) {
                UserInfoBean info = new UserInfoBean();
                info.setUid(a.uid);
                info.setNiceName(a.niceName);
                info.setSex(a.sex);
                info.setHeadPic(a.icon == null ? "" : a.uid + ".jpg");
                Map<String, Object> ext = new HashMap<>();
                ext.put(UserInfoBean.class.getName(), Base64.getEncoder().encodeToString(
                        XMLWriter.objectToXmlString(info).getBytes(StandardCharsets.UTF_8)));
                User u = new User(a.niceName);
                u.setId(a.uid);
                u.setExtendMap(ext);
                users.put(a.uid, u);
            }
        }
        return xml(new Object[] {users, shown});
    }

    // ---------------------------------------------------------------- classroom, game engine, logs

    private void store(String kind, Req q) {
        Map<String, String> m = new LinkedHashMap<>(q.p);
        if (q.user != null) {
            m.put("uid", q.user.uid);
        }
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(m);
    }

    private Reply game(Req q) {
        store("game", q);
        return xml(true);
    }

    private Reply log(Req q, String opt) {
        String kind = "Log.suggestion".equals(opt) ? "suggestion" : "Log.info".equals(opt) ? "log"
                : "Log.error".equals(opt) ? "error" : null;
        if (kind == null || q.get("content").isEmpty()) {
            return text(200, "false");
        }
        store(kind, q);
        return text(200, "true");
    }

    // ---------------------------------------------------------------- files

    /** An uploaded avatar, or a small generated picture for any other image path. */
    private Reply image(String path) throws IOException {
        byte[] b = images.get(path);
        if (b == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color c = new Color(path.hashCode() & 0xffffff);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? c.getRGB() : c.brighter().getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b = out.toByteArray();
            images.put(path, b);
        }
        return new Reply(200, b.length > 1 && b[0] == (byte) 0x89 ? "image/png" : "image/jpeg", b);
    }

    /** A recording that a seed classroom's scene names: a generated half-second tone as a WAV file. */
    private Reply voice(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (!path.startsWith("/voice/topic/res/") || !seed.recordings.contains(name)) {
            return notFound();
        }
        int rate = 16000, n = rate / 2;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + 2 * n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * n);
        for (int i = 0; i < n; i++) {
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return new Reply(200, "audio/wav", b.array());
    }

    /** A small zip standing in for the app's installation package. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(String.valueOf(version).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
