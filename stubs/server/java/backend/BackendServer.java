/*
 * Stand-in for the app's backend: the main API host (UrlContent.CLASS_BASE_URL, the services in
 * com.zaldenex.baseservicemodel) and the city-data host that MainService names in its
 * net_base_url_key header. That server can't be had here, so this is a small working one on the
 * JDK's com.sun.net.httpserver, with its own in-memory store loaded at start from
 * stubs/server/data.json (one teacher account 13800000001 / 123456, a second teacher, pending and
 * answered questions, ratings, comments, one exam point, the app version row, the city data).
 *
 * Every endpoint answers at any path ending in its service path (so the app's base URL is
 * baseUrl() = http://127.0.0.1:<port>/boaokt/) with {"code":"Y","msg":..,"data":..} shaped like the
 * beans, "L" for an unknown token and "N" with a message for a refused request.
 * Uploaded files are kept in memory and served back at http://<host>/files/<name>.
 *
 * By hand: stubs/server/run.sh [port] (or java -cp <classes>:gson-2.8.9.jar backend.BackendServer
 * [port] [data file]) prints the base URL. Tests: BackendServer.start(0) binds 127.0.0.1 on a free
 * port; stop() ends it; code(tel) reads the last verification code sent to a phone.
 */
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    /** The key the app encrypts the `sign` header with (StorageUtils.ENCRYPT_KEY). */
    static final String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
    /** A lock lasts 10 minutes ("可为您锁定该问题10分钟"); the editor renews it. */
    static final long LOCK_MILLIS = 10 * 60 * 1000L;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] QUES_ITEM = {"id", "vipZt", "zt", "score", "dt", "stId", "zyId", "zyJc", "stNr", "ms",
            "imgMin", "imgMax", "imgPath", "dzCns", "disCns", "isDz"};
    static final String[] QUES_INFO = {"hdDt", "id", "zt", "score", "scoreNr", "scoreMs", "scoreDt", "dt", "zhDt",
            "stId", "zyId", "stNr", "ms", "imgMin", "imgMax", "imgPath", "xsNc", "xsUrl", "xsId", "dzCns", "disCns", "isDz"};

    interface Handler {
        JsonElement run(Req r) throws Exception;
    }

    /** A refused request: its code and message go back in the reply. */
    static class Fail extends Exception {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Part {
        final String name, filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }

    /** One request: headers, form or multipart fields, uploaded files and the token's user. */
    static class Req {
        final HttpExchange ex;
        final Map<String, String> fields = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        JsonObject user;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (ex.getRequestURI().getRawQuery() != null) {
                parseForm(ex.getRequestURI().getRawQuery());
            }
            if (type != null && type.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (m.find()) {
                    parseMultipart(body, m.group(1));
                }
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        String field(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        Part file(String name, String filename) {
            for (Part p : files) {
                if (p.name.equals(name) && (filename == null || filename.equals(p.filename))) {
                    return p;
                }
            }
            return null;
        }

        /** Absolute URL of a stored file ("files/x" -> http://host/files/x); other values as they are. */
        String url(String s) {
            return s.startsWith("files/") ? "http://" + header("Host") + "/" + s : s;
        }

        private void parseForm(String s) {
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                    break;
                }
                start += 2;
                int next = indexOf(body, delim, start);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name"), filename = attr(head, "filename");
                if (filename == null) {
                    fields.put(name, new String(data, StandardCharsets.UTF_8));
                } else {
                    files.add(new Part(name, filename, data));
                }
                pos = next;
            }
        }

        private static String attr(String head, String a) {
            Matcher m = Pattern.compile("\\b" + a + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    static class Lock {
        final String userId;
        final long until;

        Lock(String userId, long until) {
            this.userId = userId;
            this.until = until;
        }
    }

    private final HttpServer http;
    private final JsonObject db;
    private final int pageSize;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Lock> locks = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 10000;

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json"));
        System.out.println("Backend stand-in: " + server.baseUrl());
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) with the data file stubs/server/data.json. */
    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get("stubs/server/data.json"));
    }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        BackendServer server = new BackendServer(port, JsonParser.parseString(
                new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject());
        server.http.start();
        return server;
    }

    /** The base URL to point the app at (city-data calls are answered at the same address). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/boaokt/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The verification code last sent to this phone (what the student would read in the SMS). */
    public synchronized String code(String tel) {
        return codes.get(tel);
    }

    BackendServer(int port, JsonObject db) throws IOException {
        this.db = db;
        this.pageSize = db.has("pageSize") ? db.get("pageSize").getAsInt() : 10;
        for (JsonObject u : list("users")) {
            if (!str(u, "token").isEmpty()) {
                tokens.put(str(u, "token"), str(u, "id"));
            }
        }
        for (JsonObject l : list("locks")) {
            locks.put(str(l, "quesId"), new Lock(str(l, "userId"), System.currentTimeMillis() + LOCK_MILLIS));
        }
        // recordings the data file names get a silent WAV of their length, so their URLs answer
        for (JsonObject q : list("questions")) {
            for (JsonObject a : items(q, "hdList")) {
                if ("3".equals(str(a, "lx")) && str(a, "nr").startsWith("files/")) {
                    files.put(str(a, "nr").substring(6), silentWav(num(str(a, "len"))));
                }
            }
        }
        addRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    // ------------------------------------------------------------------ endpoints

    private void addRoutes() {
        // login and password (sign header = AES of the params JSON)
        routes.put("apv/loginZs/getUserLogin", r -> {
            JsonObject p = sign(r);
            JsonObject u = find("users", x -> str(x, "tel").equals(str(p, "tel")));
            if (u == null || !str(u, "pwd").equalsIgnoreCase(str(p, "pwd"))) {
                throw new Fail("N", "手机号或密码错误");
            }
            return userOut(r, u, newToken(u));
        });
        routes.put("apv/loginZs/getForgetYzm", r -> {
            String tel = str(sign(r), "tel");
            JsonObject u = find("users", x -> str(x, "tel").equals(tel));
            if (u == null) {
                throw new Fail("N", "该手机号未注册");
            }
            return sendCode(u);
        });
        routes.put("apv/loginZs/updateUserPwd", r -> {
            JsonObject p = sign(r);
            JsonObject u = find("users", x -> str(x, "tel").equals(str(p, "tel")));
            if (u == null) {
                throw new Fail("N", "该手机号未注册");
            }
            checkCode(u, str(p, "yzmCode"));
            u.addProperty("pwd", str(p, "pwd"));
            return userOut(r, u, newToken(u));
        });
        routes.put("apz/wd/moreUpdatePwdYzm", r -> sendCode(r.user));
        routes.put("apz/wd/moreUpdatePwd", r -> {
            checkCode(r.user, r.field("yzmCode"));
            r.user.addProperty("pwd", r.field("pwd"));
            return userOut(r, r.user, r.header("token"));
        });
        routes.put("apz/wd/moreSetUserImg", r -> {
            Part p = r.file("file", null);
            if (p == null) {
                throw new Fail("N", "请选择图片");
            }
            r.user.addProperty("img", saveFile(p));
            JsonObject o = new JsonObject();
            o.addProperty("userPhoto", r.url(str(r.user, "img")));
            return o;
        });

        // home
        routes.put("apz/index/getSumInfo", r -> {
            String today = now().substring(0, 10), month = today.substring(0, 7);
            int day = 0, mon = 0, n = 0, sum = 0;
            for (JsonObject q : mine(r.user)) {
                for (String k : new String[]{"hdDt", "zhDt"}) {
                    day += str(q, k).startsWith(today) ? 1 : 0;
                    mon += str(q, k).startsWith(month) ? 1 : 0;
                }
                if (num(str(q, "score")) > 0) {
                    n++;
                    sum += num(str(q, "score"));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("dayCns", String.valueOf(day));
            o.addProperty("avgScore", n == 0 ? "0" : String.format(Locale.ROOT, "%.1f", sum / (double) n));
            o.addProperty("sumCns", String.valueOf(n));
            o.addProperty("monCns", String.valueOf(mon));
            o.add("lastVersion", db.get("version"));
            return o;
        });

        // red dots: new ratings and new comments on my answers
        routes.put("apz/wd/getQuesZsIsRed", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("score", mine(r.user).stream().filter(q -> "Y".equals(str(q, "scoreRed"))).count());
            o.addProperty("pl", myComments(r.user).stream().filter(c -> "Y".equals(str(c, "red"))).count());
            return o;
        });
        routes.put("apz/wd/clearQuesZsIsRed", r -> {
            if ("score".equals(r.field("lx"))) {
                mine(r.user).forEach(q -> q.addProperty("scoreRed", "N"));
            } else if ("pl".equals(r.field("lx"))) {
                myComments(r.user).forEach(c -> c.addProperty("red", "N"));
            }
            return new JsonObject();
        });

        // pending questions and locks
        routes.put("apz/wd/getWaitHdList", r -> quesList(r, page(pending(r.user), "", "id")));
        routes.put("apz/wd/getWaitHdPage", r -> quesList(r, page(pending(r.user), r.field("lastId"), "id")));
        routes.put("apz/wd/getQuesIsLock", r -> {
            String q = str(ques(r.field("quesId")), "id");
            return lockBean(!lockOwner(q).isEmpty() && !lockOwner(q).equals(id(r.user)), otherLock(r.user, q));
        });
        routes.put("apz/wd/quesLock", r -> {
            String q = str(ques(r.field("quesId")), "id");
            if (!lockOwner(q).isEmpty() && !lockOwner(q).equals(id(r.user))) {
                return lockBean(true, "");
            }
            String held = otherLock(r.user, q);
            if (held.isEmpty()) {
                locks.put(q, new Lock(id(r.user), System.currentTimeMillis() + LOCK_MILLIS));
            }
            return lockBean(false, held);
        });
        routes.put("apz/wd/quesUnLock", r -> {
            if (lockOwner(r.field("quesId")).equals(id(r.user))) {
                locks.remove(r.field("quesId"));
            }
            return new JsonObject();
        });
        routes.put("apz/wd/submitAnswer", r -> submit(r, false));
        routes.put("apz/wd/submitAnswerZw", r -> submit(r, true));

        // my answers, ratings, comments, teachers
        routes.put("apz/wd/getMyAnswerList", r -> {
            Set<String> teachers = split(r.field("userIds")), scores = split(r.field("scores"));
            if (teachers.isEmpty()) {
                teachers.add(id(r.user));
            }
            String dt1 = r.field("dt1"), dt2 = r.field("dt2");
            List<JsonObject> l = filter("questions", q -> teachers.contains(str(q, "hdUserId"))
                    && (scores.isEmpty() || scores.contains(str(q, "score")))
                    && (dt1.isEmpty() || day(str(q, "hdDt")).compareTo(dt1) >= 0)
                    && (dt2.isEmpty() || day(str(q, "hdDt")).compareTo(dt2) <= 0));
            return quesList(r, page(byIdDesc(l), r.field("lastId"), "id"));
        });
        routes.put("apz/wd/getXsScorePage", r -> {
            List<JsonObject> l = mine(r.user).stream().filter(q -> num(str(q, "score")) > 0)
                    .sorted(Comparator.comparing((JsonObject q) -> str(q, "scoreDt")).reversed()).collect(Collectors.toList());
            JsonArray a = new JsonArray();
            for (JsonObject q : page(l, r.field("lastId"), "id")) {
                JsonObject o = pick(q, "xsUrl", "xsNc", "xsId");
                o.addProperty("ms", str(q, "scoreMs"));
                o.addProperty("quesId", str(q, "id"));
                o.addProperty("dt", str(q, "scoreDt"));
                o.addProperty("score", num(str(q, "score")));
                o.addProperty("nr", str(q, "scoreNr"));
                a.add(o);
            }
            return wrap("list", a);
        });
        routes.put("apz/wd/getXsPlPage", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : page(byIdDesc(myComments(r.user)), r.field("lastId"), "id")) {
                a.add(pick(c, "id", "quesId", "xsUrl", "xsNc", "xsId", "dt", "nr"));
            }
            return wrap("list", a);
        });
        routes.put("apz/wd/myQuesUserList", r -> {
            JsonArray a = new JsonArray();
            list("users").forEach(u -> a.add(pick(u, "id", "xm", "isEnable")));
            return wrap("userList", a);
        });

        // question detail
        routes.put("apz/wd/getQuesInfo", r -> {
            JsonObject q = ques(r.field("quesId"));
            JsonObject o = new JsonObject(), info = pick(q, QUES_INFO);
            info.addProperty("plCns", String.valueOf(comments(str(q, "id")).size()));
            JsonObject t = find("users", u -> id(u).equals(str(q, "hdUserId")));
            if (t != null) {
                info.addProperty("userUrl", r.url(str(t, "img")));
                info.addProperty("teacherNc", str(t, "xm"));
            }
            info.addProperty("imgPath", r.url(str(q, "imgPath")));
            o.add("hdList", answers(r, q, "hdList"));
            o.addProperty("isLock", !lockOwner(str(q, "id")).isEmpty() && !lockOwner(str(q, "id")).equals(id(r.user)) ? "Y" : "N");
            o.addProperty("openQt", q.has("openQt") ? str(q, "openQt") : "N");
            o.addProperty("sysTime", now());
            o.add("quesInfo", info);
            if (q.has("zw")) {
                JsonObject zw = pick(q.getAsJsonObject("zw"), "ms", "imgMax", "imgMin", "imgPath", "dt");
                zw.addProperty("imgPath", r.url(str(zw, "imgPath")));
                o.add("zwInfo", zw);
                if (t != null) {
                    o.add("zhUserInfo", pick(info, "userUrl", "teacherNc"));
                }
            }
            o.add("zwHdList", answers(r, q, "zwHdList"));
            return o;
        });
        routes.put("apz/wd/getHotPlList", r -> detailComments(r, Comparator.comparing((JsonObject c) -> num(str(c, "dzCns")))
                .thenComparing(c -> num(str(c, "id"))).reversed()));
        routes.put("apz/wd/getLastPlList", r -> detailComments(r, Comparator.comparing((JsonObject c) -> num(str(c, "id"))).reversed()));
        routes.put("apz/wd/quesEsSearch", r -> {
            JsonObject q = ques(r.field("quesId"));
            return quesList(r, byIdDesc(filter("questions", x -> !x.equals(q) && str(x, "stId").equals(str(q, "stId")))));
        });
        routes.put("apz/ques/getAudioText", r -> {
            for (JsonObject q : list("questions")) {
                for (JsonObject a : items(q, "zw".equals(r.field("hdLx")) ? "zwHdList" : "hdList")) {
                    if (str(a, "id").equals(r.field("audioId")) && !str(a, "text").isEmpty()) {
                        return wrap("text", a.get("text"));
                    }
                }
            }
            throw new Fail("N", "暂无识别结果");
        });

        // exam point
        routes.put("apz/st/getStMap", r -> {
            JsonObject e = find("exams", x -> str(x, "stId").equals(r.field("stId")));
            if (e == null) {
                throw new Fail("N", "试题不存在");
            }
            JsonObject o = e.deepCopy();
            if (o.has("xmStr") && o.get("xmStr").isJsonArray()) {
                o.addProperty("xmStr", o.get("xmStr").toString());
            }
            return o;
        });
        routes.put("apn/stPl/getList", r -> {
            List<JsonObject> l = byIdDesc(filter("examComments", c -> str(c, "stid").equals(r.field("stId"))));
            l.sort(Comparator.comparing((JsonObject c) -> !"Y".equals(str(c, "isZd"))));
            JsonArray a = new JsonArray();
            page(l, r.field("lastId"), "id").forEach(a::add);
            return a;
        });

        // city data host
        routes.put("apn/cityCode/getBaseData", r -> {
            JsonObject city = db.getAsJsonObject("city"), o = new JsonObject();
            long ts = city.get("ts").getAsLong();
            boolean update = Long.parseLong("0" + r.field("ts").replaceAll("\\D", "")) < ts;
            o.addProperty("ts", ts);
            o.addProperty("isUpdate", update ? "Y" : "N");
            if (update) {
                o.add("list", city.get("list"));
            }
            return o;
        });
    }

    /** submitAnswer / submitAnswerZw: stores the answer items (files saved) and takes the question off the pending list. */
    private JsonElement submit(Req r, boolean zw) throws Fail {
        JsonObject q = ques(r.field("quesId"));
        String qid = str(q, "id"), me = id(r.user);
        if (zw ? !("3".equals(str(q, "zt")) && me.equals(str(q, "hdUserId"))) : !"0".equals(str(q, "zt"))) {
            throw new Fail("N", "该问题已回答");
        }
        if (!lockOwner(qid).isEmpty() && !lockOwner(qid).equals(me)) {
            throw new Fail("N", "该问题正在由其他老师回答");
        }
        JsonArray saved = new JsonArray();
        for (JsonElement e : JsonParser.parseString(r.field("bodyArray")).getAsJsonArray()) {
            JsonObject it = pick(e.getAsJsonObject(), "lx", "nr", "len");
            it.addProperty("id", String.valueOf(nextId++));
            Part p = "1".equals(str(it, "lx")) ? null : r.file("files", str(it, "nr"));
            if (p != null) {
                it.addProperty("nr", saveFile(p));
            }
            saved.add(it);
        }
        q.add(zw ? "zwHdList" : "hdList", saved);
        q.addProperty(zw ? "zhDt" : "hdDt", now());
        q.addProperty("zt", zw ? "2" : "1");
        q.addProperty("hdUserId", me);
        locks.remove(qid);
        return new JsonObject();
    }

    private JsonElement detailComments(Req r, Comparator<JsonObject> order) throws Fail {
        List<JsonObject> l = comments(str(ques(r.field("quesId")), "id"));
        l.sort(order);
        JsonArray a = new JsonArray();
        for (JsonObject c : page(l, r.field("lastId"), "id")) {
            a.add(pick(c, "id", "xsNc", "xsUrl", "xsId", "dt", "nr", "isDz", "dzCns"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("sysTime", now());
        o.add("plList", a);
        return o;
    }

    // ------------------------------------------------------------------ store helpers

    private List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        if (db.has(name)) {
            db.getAsJsonArray(name).forEach(e -> l.add(e.getAsJsonObject()));
        }
        return l;
    }

    private List<JsonObject> filter(String name, Predicate<JsonObject> p) {
        return list(name).stream().filter(p).collect(Collectors.toList());
    }

    private JsonObject find(String name, Predicate<JsonObject> p) {
        return list(name).stream().filter(p).findFirst().orElse(null);
    }

    private JsonObject ques(String id) throws Fail {
        JsonObject q = find("questions", x -> str(x, "id").equals(id));
        if (q == null) {
            throw new Fail("N", "问题不存在");
        }
        return q;
    }

    private List<JsonObject> mine(JsonObject user) {
        return filter("questions", q -> id(user).equals(str(q, "hdUserId")));
    }

    private List<JsonObject> pending(JsonObject user) {
        return byIdDesc(filter("questions", q -> "0".equals(str(q, "zt"))
                || ("3".equals(str(q, "zt")) && id(user).equals(str(q, "hdUserId")))));
    }

    private List<JsonObject> comments(String quesId) {
        return filter("comments", c -> str(c, "quesId").equals(quesId));
    }

    private List<JsonObject> myComments(JsonObject user) {
        Set<String> ids = mine(user).stream().map(q -> str(q, "id")).collect(Collectors.toSet());
        return filter("comments", c -> ids.contains(str(c, "quesId")));
    }

    /** The page after the row whose key is lastId ("" or "0" = the first page). */
    private List<JsonObject> page(List<JsonObject> sorted, String lastId, String key) {
        int from = 0;
        if (!lastId.isEmpty() && !"0".equals(lastId)) {
            from = sorted.size();
            for (int i = 0; i < sorted.size(); i++) {
                if (lastId.equals(str(sorted.get(i), key))) {
                    from = i + 1;
                    break;
                }
            }
        }
        return sorted.subList(from, Math.min(from + pageSize, sorted.size()));
    }

    private JsonElement quesList(Req r, List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject q : l) {
            JsonObject o = pick(q, QUES_ITEM);
            o.addProperty("plCns", String.valueOf(comments(str(q, "id")).size()));
            o.addProperty("imgPath", r.url(str(q, "imgPath")));
            a.add(o);
        }
        return wrap("quesList", a);
    }

    private JsonArray answers(Req r, JsonObject q, String key) {
        JsonArray a = new JsonArray();
        for (JsonObject it : items(q, key)) {
            JsonObject o = pick(it, "id", "lx", "nr", "len");
            o.addProperty("nr", r.url(str(it, "nr")));
            a.add(o);
        }
        return a;
    }

    private static List<JsonObject> items(JsonObject q, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (q.has(key)) {
            q.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        }
        return l;
    }

    private String lockOwner(String quesId) {
        Lock l = locks.get(quesId);
        if (l != null && l.until < System.currentTimeMillis()) {
            locks.remove(quesId);
            l = null;
        }
        return l == null ? "" : l.userId;
    }

    /** The question other than quesId that this user holds locked, or "". */
    private String otherLock(JsonObject user, String quesId) {
        for (String q : new ArrayList<>(locks.keySet())) {
            if (!q.equals(quesId) && lockOwner(q).equals(id(user))) {
                return q;
            }
        }
        return "";
    }

    private static JsonObject lockBean(boolean lockedByOther, String lockQuesId) {
        JsonObject o = new JsonObject();
        o.addProperty("isLock", lockedByOther ? "Y" : "N");
        o.addProperty("lockQuesId", lockQuesId);
        return o;
    }

    private JsonObject userOut(Req r, JsonObject u, String token) {
        JsonObject o = pick(u, "id", "xm", "tel", "userSig", "imId", "userLx");
        o.addProperty("token", token);
        o.addProperty("img", r.url(str(u, "img")));
        return o;
    }

    private String newToken(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, id(u));
        return t;
    }

    private JsonElement sendCode(JsonObject u) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(str(u, "tel"), code);
        System.out.println("Backend stand-in: code " + code + " sent to " + str(u, "tel"));
        return new JsonObject();
    }

    private void checkCode(JsonObject u, String code) throws Fail {
        if (code.isEmpty() || !code.equals(codes.get(str(u, "tel")))) {
            throw new Fail("N", "验证码错误");
        }
        codes.remove(str(u, "tel"));
    }

    private String saveFile(Part p) {
        String name = (nextId++) + "-" + p.filename.replaceAll("[^\\w.-]", "_");
        files.put(name, p.data);
        return "files/" + name;
    }

    /** Decrypts the `sign` header: Base64 of AES/ECB/PKCS5Padding over the params JSON, as EncryptUtils writes it. */
    private static JsonObject sign(Req r) throws Fail {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ENCRYPT_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = c.doFinal(Base64.getMimeDecoder().decode(r.header("sign")));
            return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new Fail("N", "参数错误");
        }
    }

    private static byte[] silentWav(int seconds) {
        int rate = 8000, len = rate * Math.max(seconds, 1);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.writeBytes("RIFF".getBytes(StandardCharsets.ISO_8859_1));
        b.writeBytes(littleEndian(36 + len, 4));
        b.writeBytes("WAVEfmt ".getBytes(StandardCharsets.ISO_8859_1));
        b.writeBytes(littleEndian(16, 4));
        b.writeBytes(littleEndian(1, 2)); // PCM
        b.writeBytes(littleEndian(1, 2)); // mono
        b.writeBytes(littleEndian(rate, 4));
        b.writeBytes(littleEndian(rate, 4));
        b.writeBytes(littleEndian(1, 2));
        b.writeBytes(littleEndian(8, 2));
        b.writeBytes("data".getBytes(StandardCharsets.ISO_8859_1));
        b.writeBytes(littleEndian(len, 4));
        byte[] pcm = new byte[len];
        Arrays.fill(pcm, (byte) 0x80);
        b.writeBytes(pcm);
        return b.toByteArray();
    }

    private static byte[] littleEndian(int v, int n) {
        byte[] out = new byte[n];
        for (int i = 0; i < n; i++) {
            out[i] = (byte) (v >> (8 * i));
        }
        return out;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String id(JsonObject user) {
        return str(user, "id");
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String day(String time) {
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static Set<String> split(String s) {
        Set<String> set = new HashSet<>();
        for (String x : s.split(",")) {
            if (!x.trim().isEmpty()) {
                set.add(x.trim());
            }
        }
        return set;
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                out.add(k, o.get(k).deepCopy());
            }
        }
        return out;
    }

    static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static List<JsonObject> byIdDesc(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject x) -> Long.parseLong("0" + str(x, "id").replaceAll("\\D", ""))).reversed());
        return l;
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int f = path.indexOf("/files/");
            if (f >= 0 && "GET".equals(ex.getRequestMethod())) {
                byte[] data;
                synchronized (this) {
                    data = files.get(path.substring(f + 7));
                }
                if (data == null) {
                    reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    reply(ex, 200, type == null ? "application/octet-stream" : type, data);
                }
                return;
            }
            JsonObject out = new JsonObject();
            synchronized (this) {
                String key = routes.keySet().stream().filter(k -> path.endsWith("/" + k)).findFirst().orElse(null);
                try {
                    if (key == null) {
                        throw new Fail("N", "接口不存在");
                    }
                    Req r = new Req(ex);
                    if (key.startsWith("apz/")) {
                        String userId = tokens.get(r.header("token"));
                        r.user = find("users", u -> id(u).equals(userId));
                        if (r.user == null) {
                            throw new Fail("L", "登录失效");
                        }
                    }
                    JsonElement data = routes.get(key).run(r);
                    out.addProperty("code", "Y");
                    out.addProperty("msg", "成功");
                    out.add("data", data);
                } catch (Fail e) {
                    out.addProperty("code", e.code);
                    out.addProperty("msg", e.getMessage());
                }
            }
            reply(ex, 200, "application/json;charset=UTF-8", new GsonBuilder().disableHtmlEscaping().create().toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
