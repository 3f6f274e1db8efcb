// Stand-in for the app's server (…/accessPortal/accessPortal.action), which can't be had here:
// a small working replacement on loopback (JDK HttpServer). It routes on the service and action
// headers, checks the token where a request carries one, answers from an in-memory store loaded
// from data.json beside this file (changed by the write actions) in the JSON shape net.BaseModel
// parses, and serves the files the app downloads from files/ beside this file. Most actions are one
// of a few handlers over the store's collections (list, one, add, change, remove), registered in one
// line each; "{host}" in an answer becomes the address the request reached, so file links point here.
package accessportal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.UUID;

public class AccessPortalServer {
    public static final String DIR = "stubs/accessportal/";

    /** One request as the handlers see it: its headers, its form or JSON fields, and the user its token names. */
    public static class Request {
        final Map<String, String> params = new HashMap<String, String>();
        JsonObject user;

        public String param(String name) {
            return params.get(name);
        }

        /** The id of the user the token names, else the request's userid. */
        public String userid() {
            return user != null ? user.get("userid").getAsString() : param("userid");
        }
    }

    /** A refusal with the server's message. */
    public static class Fail extends Exception {
        public Fail(String msg) {
            super(msg);
        }
    }

    public interface Action {
        JsonElement handle(Request request) throws Fail;
    }

    private final HttpServer server;
    private final JsonObject store;
    private final Map<String, Action> actions = new HashMap<String, Action>();
    private final Map<String, JsonObject> tokens = new HashMap<String, JsonObject>();

    public AccessPortalServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(DIR + "data.json").toPath(), StandardCharsets.UTF_8)) {
            store = new JsonParser().parse(reader).getAsJsonObject();
        }
        register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
    }

    public AccessPortalServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Address to give the app's wcyc.server setting. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void register() {
        actions.put("/http/hbpx/user/login.action", r -> login(r));
        actions.put("/http/hbpx/user/getUserInfo.action", r -> publicUser(findUser("userid", r.param("userid"), "用户不存在")));
        actions.put("/http/hbpx/other/versionUpdate.action", r -> store.get("version"));

        // found: exams, practice, questionnaires

        // weike

        // home modules
        actions.put("/http/hbpx/hbpx2/getCanSignupClassForStudent.action", r -> page(r, items("classes"), c -> "1".equals(str(c, "cansignup")) && enrolment(str(c, "trainclassid"), r.userid()) == null));
        actions.put("/http/hbpx/student/getTrainingInfo.action", one("classes", "classid=trainclassid"));
        actions.put("/http/hbpx/student/applyForClass.action", r -> apply(r));
        actions.put("/http/hbpx/student/registerFoClass.action", r -> register(r));
        actions.put("/http/hbpx/student/attendance.action", r -> signIn(r.param("siteid"), r.userid()));
        actions.put("/http/hbpx/student/bzrAttendanceForStudent.action", r -> signIn(r.param("signid"), r.param("studentid")));
        actions.put("/http/hbpx/student/getTrainingDatas.action", r -> enrolments(r, c -> str(c, "trainstatus").equals(r.param("trainstatus"))));
        actions.put("/http/hbpx/student/getTrainingStudentInfo.action", list("classstudents", "classid"));
        actions.put("/http/hbpx/student/getAttendances.action", r -> sites(r, (s, k) -> k.addProperty("isattendance", signedIn(str(s, "id"), r.userid()) ? "1" : "2")));
        actions.put("/http/hbpx/student/getRepastInfos.action", list("repasts", "classid"));
        actions.put("/http/hbpx/student/get2EvaluateTemp.action", one("ejpg", "classid"));
        actions.put("/http/hbpx/student/getTrainEvaluateListForWait.action", r -> enrolments(r, c -> "2".equals(str(c, "isassess")) && !"2".equals(str(c, "status"))));
        actions.put("/http/hbpx/hbpx2/getHistoryEvaluate.action", r -> enrolments(r, c -> "2".equals(str(c, "status"))));
        actions.put("/http/hbpx/student/getTrainEvaluateTemp.action", r -> evaluateTemp(r));
        actions.put("/http/hbpx/student/saveTrainEvalute.action", r -> saveEvaluate(r));
        actions.put("/http/hbpx/headteacher/getTrainingClasses.action", r -> page(r, items("classes"), c -> r.userid().equals(str(c, "2".equals(r.param("roletype")) ? "headteacherid" : "teacherid")) && "1".equals(r.param("type")) == "1".equals(str(c, "trainstatus"))));
        actions.put("/http/hbpx/headteacher/getApplyedStudentRegisterInfo.action", list("classstudents", "classid"));
        actions.put("/http/hbpx/headteacher/getTrainAttendanceSiteStatus.action", r -> sites(r, (s, k) -> k.addProperty("counts", String.valueOf(absent(r.param("classid"), str(s, "id"))))));
        actions.put("/http/hbpx/headteacher/getTrainStudentAttendanceInfo.action", r -> page(r, students(r.param("classid"), (e, a) -> { a.addProperty("signid", r.param("siteid")); a.addProperty("isattendance", signedIn(r.param("siteid"), str(e, "id")) ? "1" : "0"); }), a -> true));
        actions.put("/http/hbpx/headteacher/get1EvaluateResultStatus.action", list("classstudents", "classid"));
        actions.put("/http/hbpx/headteacher/getStudentExamResults.action", list("examresults", "classid"));
        actions.put("/http/wcyc/teacherindex/v2/beforeStartCheck.action", r -> startCheck(r));
        actions.put("/http/wcyc/teacherindex/v2/doStartAssess.action", r -> set(find("classes", "trainclassid", r.param("classid")), "isassess", "2"));
        actions.put("/http/hbpx/headteacher/getYearMonthCourseHours.action", r -> yearHours(r));
        actions.put("/http/hbpx/teacher/getCourseMonthInfoByYear.action", r -> yearHours(r));
        actions.put("/http/hbpx/headteacher/getCourseHourStatisticsByYearMonth.action", r -> monthHours(r, "hours", "monthcourse"));
        actions.put("/http/hbpx/teacher/getCourseStatistics.action", r -> monthHours(r, "allhours", "courses"));
        actions.put("/http/hbpx/hbpx2/sendMessage.action", r -> sendMessage(r));
        actions.put("/http/hbpx/hbpx2/getHistoryMessage.action", list("messages", "user=userid"));
        actions.put("/http/wcyc/index/v2/getNoticeList.action", r -> page(r, flagged(items("notices"), "readers", "isread", r.userid()), n -> true));
        actions.put("/http/wcyc/index/v2/getNoticeInfo.action", r -> flag(find("notices", "seqkey", r.param("noticeid")), "readers", "isread", r.userid()));
        actions.put("/http/wcyc/index/v2/doReadNotice.action", r -> mark(r, find("notices", "seqkey", r.param("noticeid")), "readers", null));
        actions.put("/http/hbpx/headteacher/v2/getNewsInfo.action", r -> flag(find("news", "id", r.param("newsid")), "praisers", "ispraise", r.userid()));
        actions.put("/http/hbpx/headteacher/v4/doPraiseNewsInfo.action", r -> mark(r, find("news", "id", r.param("newsid")), "praisers", "praisenum"));
        actions.put("/http/wcyc/know/v2/getKnowInfo.action", r -> flag(find("knows", "id", r.param("knowid")), "praisers", "ispraise", r.userid()));
        actions.put("/http/wcyc/know/v4/doPraiseKnowInfo.action", r -> mark(r, find("knows", "id", r.param("knowid")), "praisers", "praisenum"));
        actions.put("/http/wcyc/index/v2/getFunctionList.action", r -> functions(r));
        actions.put("/http/wcyc/index/v2/doConfigUserFunction.action", change("functions", "user=userid", "functionids"));

        // personal centre

        // the start
    }

    /* ---- the store's collections ---- */

    JsonArray items(String collection) {
        if (!store.has(collection)) {
            store.add(collection, new JsonArray());
        }
        return store.getAsJsonArray(collection);
    }

    static String str(JsonObject item, String field) {
        JsonElement e = item.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The request's value for a key "param" or "param=field"; the param "user" is the token's user. */
    static String value(Request r, String key) {
        String param = key.contains("=") ? key.substring(0, key.indexOf('=')) : key;
        return "user".equals(param) ? r.userid() : r.param(param);
    }

    static String field(String key) {
        return key.contains("=") ? key.substring(key.indexOf('=') + 1) : key;
    }

    /** Whether the item's fields equal the request's values for the keys the request carries. */
    static boolean matches(JsonObject item, Request r, String... keys) {
        for (String key : keys) {
            String v = value(r, key);
            if (v != null && !v.isEmpty() && !v.equals(str(item, field(key)))) {
                return false;
            }
        }
        return true;
    }

    /** The items that pass the test, paged by the request's page and pagesize. */
    JsonArray page(Request r, JsonArray all, Predicate<JsonObject> test) {
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        int size = r.param("pagesize") == null ? Integer.MAX_VALUE : Integer.parseInt(r.param("pagesize"));
        JsonArray out = new JsonArray();
        int skip = (page - 1) * size;
        for (JsonElement e : all) {
            if (test.test(e.getAsJsonObject()) && skip-- <= 0 && out.size() < size) {
                out.add(e);
            }
        }
        return out;
    }

    /** The first item whose field has the value, or the refusal. */
    JsonObject find(String collection, String field, String value) throws Fail {
        for (JsonElement e : items(collection)) {
            if (e.getAsJsonObject().has(field) && String.valueOf(value).equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail("数据不存在");
    }

    /** The items of a collection that match the request's keys, paged. */
    Action list(String collection, String... keys) {
        return r -> page(r, items(collection), item -> matches(item, r, keys));
    }

    /** The item the request's key names. */
    Action one(String collection, String key) {
        return r -> find(collection, field(key), value(r, key));
    }

    /** A new item of the request's keys (with the user's id and a new id under idField); answers it. */
    Action add(String collection, String idField, String... keys) {
        return r -> {
            JsonObject item = new JsonObject();
            item.addProperty(idField, UUID.randomUUID().toString().substring(0, 8));
            item.addProperty("userid", r.userid());
            for (String key : keys) {
                item.addProperty(field(key), value(r, key));
            }
            items(collection).add(item);
            return item;
        };
    }

    /** Sets the request's keys on the item the first key names; answers it. */
    Action change(String collection, String key, String... keys) {
        return r -> {
            JsonObject item = find(collection, field(key), value(r, key));
            for (String k : keys) {
                item.addProperty(field(k), value(r, k));
            }
            return item;
        };
    }

    /** Removes the items that match all the request's keys (at least one). */
    Action remove(String collection, String... keys) {
        return r -> {
            for (String key : keys) {
                if (value(r, key) == null || value(r, key).isEmpty()) {
                    throw new Fail("参数错误");
                }
            }
            JsonArray all = items(collection);
            int before = all.size();
            for (int i = all.size() - 1; i >= 0; i--) {
                if (matches(all.get(i).getAsJsonObject(), r, keys)) {
                    all.remove(i);
                }
            }
            if (all.size() == before) {
                throw new Fail("数据不存在");
            }
            return new JsonObject();
        };
    }

    /* ---- home modules: enrolments (classstudents) joined with their classes, sign-ins, evaluations, course hours ---- */

    /** The student's enrolment in the class, or null. */
    JsonObject enrolment(String classid, String studentid) {
        for (JsonElement e : items("classstudents")) {
            if (str(e.getAsJsonObject(), "classid").equals(classid) && str(e.getAsJsonObject(), "id").equals(studentid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's enrolments that pass the test, each its class with the enrolment's fields over it, paged. */
    private JsonArray enrolments(Request r, Predicate<JsonObject> test) throws Fail {
        JsonArray out = new JsonArray();
        for (JsonElement e : items("classstudents")) {
            if (str(e.getAsJsonObject(), "id").equals(r.userid())) {
                JsonObject c = find("classes", "trainclassid", str(e.getAsJsonObject(), "classid")).deepCopy();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    c.add(f.getKey(), f.getValue());
                }
                c.addProperty("trainid", str(c, "classid"));
                c.addProperty("registertime", str(c, "checkindate"));
                out.add(c);
            }
        }
        return page(r, out, test);
    }

    private JsonElement apply(Request r) throws Fail {
        if (enrolment(r.param("classid"), r.param("studentid")) != null) {
            throw new Fail("您已报名该培训班");
        }
        JsonObject u = findUser("userid", r.param("studentid"), "用户不存在");
        JsonObject e = new JsonObject();
        e.addProperty("classid", r.param("classid"));
        e.addProperty("id", str(u, "userid"));
        e.addProperty("name", str(u, "name"));
        e.addProperty("sex", str(u, "sex"));
        e.addProperty("department", str(u, "company"));
        e.addProperty("usercode", str(u, "account"));
        e.addProperty("idcard", str(u, "idcardno"));
        e.addProperty("isregister", "0");
        e.addProperty("checkindate", "");
        e.addProperty("status", "0");
        items("classstudents").add(e);
        return e;
    }

    /** 报到: the student of the class is registered now. */
    private JsonElement register(Request r) throws Fail {
        JsonObject e = enrolment(r.param("classid"), r.param("studentid"));
        if (e == null) {
            throw new Fail("该学员未报名此培训班");
        }
        set(e, "isregister", "1");
        return set(e, "checkindate", now());
    }

    private JsonElement signIn(String siteid, String userid) throws Fail {
        if (page(new Request(), items("sites"), s -> str(s, "id").equals(siteid)).size() == 0) {
            throw new Fail("签到点不存在");
        }
        JsonObject a = new JsonObject();
        a.addProperty("siteid", siteid);
        a.addProperty("userid", userid);
        a.addProperty("time", now());
        items("attendances").add(a);
        return a;
    }

    boolean signedIn(String siteid, String userid) {
        for (JsonElement e : items("attendances")) {
            if (str(e.getAsJsonObject(), "siteid").equals(siteid) && str(e.getAsJsonObject(), "userid").equals(userid)) {
                return true;
            }
        }
        return false;
    }

    /** Copies of the class's students, each with what the answer adds to it. */
    private JsonArray students(String classid, BiConsumer<JsonObject, JsonObject> adds) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items("classstudents")) {
            if (str(e.getAsJsonObject(), "classid").equals(classid)) {
                JsonObject copy = e.getAsJsonObject().deepCopy();
                adds.accept(e.getAsJsonObject(), copy);
                out.add(copy);
            }
        }
        return out;
    }

    /** How many of the class's students have not signed in at the site. */
    private int absent(String classid, String siteid) {
        return page(new Request(), items("classstudents"), e -> str(e, "classid").equals(classid) && !signedIn(siteid, str(e, "id"))).size();
    }

    /** The request's class's sign-in sites (site: its name), each with what the answer adds to it, paged. */
    private JsonArray sites(Request r, BiConsumer<JsonObject, JsonObject> adds) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page(new Request(), items("sites"), s -> str(s, "classid").equals(r.param("classid")))) {
            JsonObject copy = e.getAsJsonObject().deepCopy();
            copy.addProperty("site", str(copy, "name"));
            adds.accept(e.getAsJsonObject(), copy);
            out.add(copy);
        }
        return page(r, out, s -> true);
    }

    private JsonElement startCheck(Request r) {
        int all = students(r.param("classid"), (e, a) -> { }).size();
        int registered = page(new Request(), items("classstudents"), e -> str(e, "classid").equals(r.param("classid")) && "1".equals(str(e, "isregister"))).size();
        JsonObject check = new JsonObject();
        check.addProperty("message", "该培训班共" + all + "名学员，已报到" + registered + "名，确定启动评估吗？");
        return check;
    }

    /** The class's evaluation template with the user's saved scores and words in it. */
    private JsonElement evaluateTemp(Request r) {
        JsonObject e = enrolment(r.param("classid"), r.userid());
        Map<String, JsonObject> saved = new HashMap<String, JsonObject>();
        if (e != null && e.has("evaluatestr")) {
            for (JsonElement a : e.getAsJsonArray("evaluatestr")) {
                saved.put(str(a.getAsJsonObject(), "targetid"), a.getAsJsonObject());
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement first : page(new Request(), items("evaluatetemps"), t -> str(t, "classid").equals(r.param("classid")))) {
            JsonObject copy = first.getAsJsonObject().deepCopy();
            for (JsonElement item : copy.getAsJsonArray("items")) {
                JsonObject i = item.getAsJsonObject();
                JsonArray targets = i.has("targets") ? i.getAsJsonArray("targets") : new JsonArray();
                fill(i, saved.get(str(i, "itemid")));
                for (JsonElement t : targets) {
                    fill(t.getAsJsonObject(), saved.get(str(t.getAsJsonObject(), "id")));
                }
            }
            out.add(copy);
        }
        return out;
    }

    private static void fill(JsonObject target, JsonObject answer) {
        if (answer != null) {
            target.addProperty("score", str(answer, "socre"));
            target.addProperty("content", str(answer, "content"));
        }
    }

    /** Keeps the user's scores and words; operation 1 saves (still pending), 2 hands in. */
    private JsonElement saveEvaluate(Request r) throws Fail {
        JsonObject e = enrolment(r.param("classid"), r.userid());
        if (e == null) {
            throw new Fail("您未参加该培训班");
        }
        e.add("evaluatestr", new JsonParser().parse(r.param("evaluatestr")));
        return set(e, "status", r.param("operation"));
    }

    /** The user's course hours of the year, by month. */
    private JsonElement yearHours(Request r) {
        Map<String, Double> months = new TreeMap<String, Double>();
        double all = 0;
        for (JsonElement e : items("coursehours")) {
            JsonObject h = e.getAsJsonObject();
            if (str(h, "userid").equals(r.userid()) && str(h, "yearmonth").startsWith(r.param("year") + "-")) {
                double hours = Double.parseDouble(str(h, "hours"));
                months.merge(str(h, "yearmonth").substring(5), hours, Double::sum);
                all += hours;
            }
        }
        JsonArray monthcourses = new JsonArray();
        for (Map.Entry<String, Double> m : months.entrySet()) {
            JsonObject month = new JsonObject();
            month.addProperty("month", m.getKey());
            month.addProperty("hours", String.valueOf(m.getValue()));
            monthcourses.add(month);
        }
        JsonObject year = new JsonObject();
        year.addProperty("year", r.param("year"));
        year.addProperty("allhours", String.valueOf(all));
        year.add("monthcourses", monthcourses);
        return year;
    }

    /** The user's courses of the month and their hours in all, under the given names. */
    private JsonElement monthHours(Request r, String totalField, String listField) {
        JsonArray courses = page(r, items("coursehours"), h -> str(h, "userid").equals(r.userid()) && str(h, "yearmonth").equals(r.param("yearmonth")));
        double all = 0;
        for (JsonElement h : courses) {
            all += Double.parseDouble(str(h.getAsJsonObject(), "hours"));
        }
        JsonObject month = new JsonObject();
        month.addProperty(totalField, String.valueOf(all));
        month.add(listField, courses);
        return month;
    }

    private JsonElement sendMessage(Request r) throws Fail {
        JsonObject c = find("classes", "trainclassid", r.param("classid"));
        JsonObject m = new JsonObject();
        m.addProperty("userid", r.userid());
        m.addProperty("classid", r.param("classid"));
        m.addProperty("classname", str(c, "trainclassname"));
        m.addProperty("roletype", r.param("roletype"));
        m.addProperty("content", r.param("content"));
        m.addProperty("title", "班级通知");
        m.addProperty("type", "3");
        m.addProperty("time", now());
        items("messages").add(m);
        return m;
    }

    /** The modules the user put on the home page, in his order. */
    private JsonElement functions(Request r) throws Fail {
        JsonArray out = new JsonArray();
        for (String code : str(find("functions", "userid", r.userid()), "functionids").split(",")) {
            JsonObject m = new JsonObject();
            m.addProperty("code", code);
            out.add(m);
        }
        return out;
    }

    /** A copy of the item with the flag "1" when the user is in its list (readers, praisers), else "0". */
    private static JsonObject flag(JsonObject item, String listField, String flag, String userid) {
        JsonObject copy = item.deepCopy();
        copy.addProperty(flag, item.has(listField) && item.getAsJsonArray(listField).contains(new JsonPrimitive(userid)) ? "1" : "0");
        return copy;
    }

    private static JsonArray flagged(JsonArray all, String listField, String flag, String userid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            out.add(flag(e.getAsJsonObject(), listField, flag, userid));
        }
        return out;
    }

    /** Puts the user in the item's list; with a count field, once only (a praise), counted. */
    private JsonElement mark(Request r, JsonObject item, String listField, String countField) throws Fail {
        if (!item.has(listField)) {
            item.add(listField, new JsonArray());
        }
        JsonArray list = item.getAsJsonArray(listField);
        if (list.contains(new JsonPrimitive(r.userid()))) {
            if (countField != null) {
                throw new Fail("您已点过赞");
            }
            return item;
        }
        list.add(r.userid());
        if (countField != null) {
            set(item, countField, String.valueOf(Integer.parseInt(str(item, countField)) + 1));
        }
        return item;
    }

    private static JsonObject set(JsonObject item, String field, String value) {
        item.addProperty(field, value);
        return item;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JsonElement login(Request r) throws Fail {
        JsonObject u = findUser("account", r.param("account"), "账号不存在");
        if (!u.get("password").getAsString().equals(r.param("password"))) {
            throw new Fail("密码错误");
        }
        if (!hasRole(u, r.param("roletype"))) {
            throw new Fail("该账号没有此身份");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        u.addProperty("token", token);
        u.addProperty("currentroletype", r.param("roletype"));
        tokens.put(token, u);
        return publicUser(u);
    }

    private static boolean hasRole(JsonObject user, String roletype) {
        for (JsonElement role : user.getAsJsonArray("roles")) {
            if (role.getAsJsonObject().get("roletype").getAsString().equals(roletype)) {
                return true;
            }
        }
        return false;
    }

    /** The user whose field has the value, or the refusal with the given message. */
    private JsonObject findUser(String field, String value, String notFound) throws Fail {
        for (JsonElement e : store.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(notFound);
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.endsWith("accessPortal.action")) {
            File file = new File(DIR + "files", new File(path).getName());
            if (file.isFile()) {
                send(ex, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(ex, 404, new byte[0]);
            }
            return;
        }
        Request request = new Request();
        for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
            request.params.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-type");
        if (type != null && type.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                request.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                int i = pair.indexOf('=');
                request.params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        JsonObject answer = new JsonObject();
        try {
            Action action = actions.get(request.param("service") + "/" + request.param("action"));
            if (action == null) {
                throw new Fail("未知的请求");
            }
            String token = request.param("token");
            if (token != null) {
                request.user = tokens.get(token);
                if (request.user == null) {
                    throw new Fail("登录已失效，请重新登录");
                }
            }
            JsonElement result;
            synchronized (store) {
                result = action.handle(request);
            }
            answer.addProperty("code", "1");
            answer.addProperty("msg", "成功");
            answer.add("result", result);
        } catch (Fail fail) {
            answer.addProperty("code", "0");
            answer.addProperty("msg", fail.getMessage());
        }
        String json = new Gson().toJson(answer).replace("{host}", "http://" + ex.getRequestHeaders().getFirst("Host"));
        send(ex, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server on the given port (default 8090) until stopped. */
    public static void main(String[] args) throws IOException {
        AccessPortalServer server = new AccessPortalServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090).start();
        System.out.println("accessPortal stand-in on " + server.address());
    }
}
