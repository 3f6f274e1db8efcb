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
import com.google.gson.JsonNull;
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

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
    public final JsonObject store;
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
        actions.put("/http/hbpx/other/versionUpdate.action", r -> version(r));

        // found: exams, practice, questionnaires
        actions.put("/http/wcyc/exercises/v4/getExercisesAllTypeList.action", r -> view(items("exercise_types"), t -> withBanks(t, r)));
        actions.put("/http/wcyc/exercises/v4/saveUserType.action", r -> follow(r));
        actions.put("/http/wcyc/exercises/v4/delUserType.action", remove("exercise_follows", "user=userid", "typeid"));
        actions.put("/http/wcyc/exercises/v3/getExercisesList.action", r -> page(r, view(items("exercises"), e -> bank(e, r)), e -> where("exercise_follows", "userid", r.userid(), "typeid", str(e, "id")).size() > 0));
        actions.put("/http/wcyc/exercises/v4/getExercisesTopicList.action", r -> topics(r, t -> ofType(t, r)));
        actions.put("/http/wcyc/exercises/v4/getUserCollectList.action", r -> topics(r, t -> "1".equals(str(t, "iscollect"))));
        actions.put("/http/wcyc/exercises/v4/getUserFaultList.action", r -> topics(r, t -> ofType(t, r) && where("exercise_faults", "userid", r.userid(), "topicid", str(t, "id")).size() > 0));
        actions.put("/http/wcyc/exercises/v3/getUserCollectList.action", r -> page(r, topics(r, t -> "1".equals(str(t, "iscollect"))), t -> true));
        actions.put("/http/wcyc/exercises/v3/getExercisesTopicUserList.action", r -> page(r, topics(r, t -> "1".equals(str(t, "isanswer"))), t -> true));
        actions.put("/http/wcyc/exercises/v3/doCommit.action", r -> practise(r));
        actions.put("/http/wcyc/exercises/v3/doCollect.action", add("exercise_collects", "id", "exerciseid", "topicid"));
        actions.put("/http/wcyc/exercises/v3/doUnCollect.action", remove("exercise_collects", "user=userid", "exerciseid", "topicid"));
        actions.put("/http/wcyc/exercises/v4/deleteFault.action", remove("exercise_faults", "user=userid", "exerciseid", "topicid"));
        actions.put("/http/wcyc/exercises/v3/doSaveSort.action", r -> saveSort(r));
        actions.put("/http/wcyc/exercises/v4/getExercisesLastSort.action", r -> lastSort(r));
        actions.put("/http/wcyc/exercises/v4/getPracticeTestList.action", r -> newTest(r));
        actions.put("/http/wcyc/exercises/v4/doCommitTest.action", r -> commitTest(r));
        actions.put("/http/wcyc/exercises/v4/getUserTestList.action", list("exercise_tests", "user=userid", "exerciseid"));
        actions.put("/http/wcyc/exercises/v4/getUserTestTopicList.action", list("exercise_test_answers", "user=userid", "testid"));
        actions.put("/http/wcyc/exercises/v4/getUserTestTopicInfo.action", r -> answered("exercise_topics", "exercise_test_answers", "testid", r));
        actions.put("/http/wcyc/exercises/v4/delUserTest.action", remove("exercise_tests", "user=userid", "testid"));
        actions.put("/http/wcyc/examinations/v3/getExaminationList.action", r -> page(r, view(items("exams"), e -> exam(e, r)), e -> true));
        actions.put("/http/wcyc/examinations/v3/getUserExamList.action", r -> page(r, view(items("exams"), e -> exam(e, r)), e -> "1".equals(str(e, "isanswer"))));
        actions.put("/http/wcyc/examinations/v3/getExamTopicList.action", list("exam_topics", "examinationid"));
        actions.put("/http/wcyc/examinations/v3/doCommit.action", r -> commitExam(r));
        actions.put("/http/wcyc/examinations/v3/getUserExamTopicList.action", list("exam_answers", "user=userid", "examinationid"));
        actions.put("/http/wcyc/examinations/v3/getUserExamTopicInfo.action", r -> answered("exam_topics", "exam_answers", "examinationid", r));
        actions.put("/http/wcyc/questionnaire/v3/getQuestionnaireList.action", r -> page(r, view(items("questionnaires"), q -> questionnaire(q, r)), q -> true));
        actions.put("/http/wcyc/questionnaire/v3/getMyQuestionnaireList.action", r -> page(r, view(items("questionnaires"), q -> questionnaire(q, r)), q -> "3".equals(str(q, "agingstatus"))));
        actions.put("/http/wcyc/questionnaire/v3/getQuestionnaireInfo.action", r -> questionnaire(find("questionnaires", "id", r.param("questionnaireid")), r));
        actions.put("/http/wcyc/questionnaire/v3/getQuestionnaireTopicList.action", list("questionnaire_topics", "questionnaireid"));
        actions.put("/http/wcyc/questionnaire/v3/doCommit.action", add("questionnaire_answers", "id", "questionnaireid", "answer"));

        // weike
        actions.put("/http/hbpx/wk/getBanners.action", list("wkBanners"));
        actions.put("/http/hbpx/wk/getHotWords.action", r -> pluck(page(r, items("wkHotWords"), w -> matches(w, r, "type")), "word"));
        actions.put("/http/hbpx/wk/getCourseTypes.action", r -> types(r, null, true));
        actions.put("/http/hbpx/wk/getAllCourseTypes.action", r -> types(r, null, true));
        actions.put("/http/hbpx/wk/getFirstCourseType.action", r -> types(r, null, false));
        actions.put("/http/hbpx/wk/getAllFirstCourseType.action", r -> types(r, null, false));
        actions.put("/http/hbpx/wk/getFollowedCourseTypes.action", r -> page(r, followedTypes(r), t -> true));
        actions.put("/http/hbpx/wk/followCourseTypes.action", r -> followTypes(r, true));
        actions.put("/http/hbpx/wk/cancelFollowCourseTypes.action", r -> followTypes(r, false));
        actions.put("/http/hbpx/wk/doSet.action", add("wkSettings", "id"));
        actions.put("/http/hbpx/wk/getCourses.action", r -> courses(r, c -> kind(c, r), COURSE_ORDER[Integer.parseInt(r.param("type"))]));
        actions.put("/http/hbpx/wk/getColligateSearch.action", r -> courses(r, c -> under(str(c, "typeid"), r.param("coursetype")) && contains(c, r.param("content")), SEARCH_ORDER[Integer.parseInt(r.param("ordertype"))]));
        actions.put("/http/hbpx/wk/getHallCoursesSearch.action", r -> courses(r, c -> under(str(c, "typeid"), r.param("coursetype")) && hall(c, r), HALL_ORDER[Integer.parseInt(r.param("ordertype"))]));
        actions.put("/http/hbpx/wk/supreme/getSupremeCourses.action", r -> courses(r, c -> "1".equals(str(c, "supreme")) && contains(c, r.param("content")), null));
        actions.put("/http/hbpx/wk/getMyCourses.action", r -> courses(r, c -> userItem("wkCourseTakes", r, "courseId", str(c, "id")) != null, null));
        actions.put("/http/hbpx/wk/getMyFollowCourses.action", r -> courses(r, c -> userItem("wkCourseFollows", r, "courseId", str(c, "id")) != null, null));
        actions.put("/http/hbpx/wk/getRecommendCourses.action", r -> courses(r, c -> true, "clicknum"));
        actions.put("/http/hbpx/wk/getRecommendCoursesByCourseId.action", r -> courses(r, c -> !str(c, "id").equals(r.param("courseId")), "clicknum"));
        actions.put("/http/hbpx/wk/getCourseInfo.action", r -> courseInfo(r));
        actions.put("/http/hbpx/wk/getCourseUsers.action", r -> new JsonPrimitive(count("wkCourseTakes", "courseId", r.param("courseId"))));
        actions.put("/http/hbpx/wk/getCourseStar.action", r -> course(find("wkCourses", "id", r.param("courseId")), r).get("star"));
        actions.put("/http/hbpx/wk/courseHasFollowed.action", r -> has("wkCourseFollows", r, "user=userid", "courseId"));
        actions.put("/http/hbpx/wk/courseHasCommented.action", r -> has("wkCourseComments", r, "user=userid", "courseId"));
        actions.put("/http/hbpx/wk/courseHasTaked.action", r -> taked(r));
        actions.put("/http/hbpx/wk/followCourse.action", text(add("wkCourseFollows", "id", "courseId")));
        actions.put("/http/hbpx/wk/cancelFollowCourse.action", text(remove("wkCourseFollows", "courseId", "user=userid")));
        actions.put("/http/hbpx/wk/takePartInCourse.action", text(add("wkCourseTakes", "id", "courseId")));
        actions.put("/http/hbpx/wk/setStudyRate.action", r -> studyRate(r));
        actions.put("/http/hbpx/wk/coursePraise.action", text(toggle("wkCoursePraises", "courseId")));
        actions.put("/http/hbpx/wk/addDownloadTimes.action", r -> downloaded(r));
        actions.put("/http/hbpx/wk/commentCourse.action", text(comment("wkCourseComments", "courseId", "star", "commentdata")));
        actions.put("/http/hbpx/wk/getCourseComments.action", r -> page(r, latest(items("wkCourseComments")), c -> matches(c, r, "courseId") && str(c, "commentdata") != null));
        actions.put("/http/hbpx/wk/delCommentCourse.action", text(remove("wkCourseComments", "commentid=id", "user=userid")));
        actions.put("/http/hbpx/wk/topic/getTopics.action", r -> page(r, wkTopics(r, null), t -> contains(t, r.param("content"))));
        actions.put("/http/hbpx/wk/topic/getTopicInfo.action", r -> topicInfo(r, false));
        actions.put("/http/hbpx/wk/topic/getSubTopics.action", r -> topicInfo(r, true));
        actions.put("/http/hbpx/wk/topic/follow.action", text(toggle("wkTopicFollows", "topicid")));
        actions.put("/http/hbpx/wk/topic/praise.action", text(toggle("wkTopicPraises", "topicid")));
        actions.put("/http/hbpx/wk/topic/comment.action", text(comment("wkTopicComments", "topicid", "commentdata")));
        actions.put("/http/hbpx/wk/topic/getcomments.action", r -> page(r, latest(items("wkTopicComments")), c -> matches(c, r, "topicid")));
        actions.put("/http/hbpx/wk/topic/delcommenttopic.action", text(remove("wkTopicComments", "commentid=id", "user=userid")));
        actions.put("/http/hbpx/wk/teacher/getTeachers.action", r -> page(r, items("wkTeachers"), t -> contains(t, r.param("content"))));
        actions.put("/http/hbpx/wk/teacher/getTeacherInfo.action", r -> teacher(r));
        actions.put("/http/hbpx/wk/teacher/getTeacherCourses.action", r -> courses(r, c -> matches(c, r, "teacherid"), null));
        actions.put("/http/hbpx/wk/teacher/evaluate.action", text(add("wkTeacherStars", "id", "teacherid", "star", "evaluatedata")));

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
        actions.put("/http/hbpx/hbpx2/getHistoryMessage.action", list("messages", "user=userid", "roletype"));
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
        actions.put("/http/hbpx/user/changeIdentity.action", r -> changeIdentity(r));
        actions.put("/http/hbpx/user/updatePassword.action", r -> updatePassword(r));
        actions.put("/http/hbpx/user/feedBack.action", add("feedbacks", "feedbackid", "content"));
        actions.put("/http/wcyc/integral/v2/getUserIntegral.action", r -> userIntegral(r));
        actions.put("/http/wcyc/integral/v2/getIntegralDetailList.action", list("integrals", "user=userid"));

        // the start
        actions.put("/http/hbpx/wk/hasDoSet.action", r -> new JsonPrimitive(!has("wkSettings", r, "user=userid").getAsBoolean()));
        actions.put("/http/wcyc/index/v2/getIndexBanner.action", list("homebanners"));
        actions.put("/http/hbpx/headteacher/getIndexNewsList.action", r -> page(r, latest(flagged(items("news"), "praisers", "ispraise", r.userid()), "timeflag"), n -> r.param("timeflag") == null || str(n, "timeflag").compareTo(r.param("timeflag")) < 0));
        actions.put("/http/hbpx/headteacher/getNewsType.action", list("newstypes"));
        actions.put("/http/hbpx/headteacher/getNewsList.action", r -> page(r, flagged(items("news"), "praisers", "ispraise", r.userid()), n -> matches(n, r, "typeid")));
        actions.put("/http/wcyc/type/v2/getTypeList.action", list("types", "type"));
        actions.put("/http/wcyc/know/v2/getKnowList.action", r -> page(r, flagged(items("knows"), "praisers", "ispraise", r.userid()), k -> matches(k, r, "typeid")));
        actions.put("/http/wcyc/studentindex/v2/getStudentIndexLatestClassInfo.action", r -> latestClass(r));
        actions.put("/http/hbpx/student/getStudentIndexPageReminds.action", r -> studentReminds(r));
        actions.put("/http/hbpx/headteacher/getBzrIndexPageReminds.action", r -> headTeacherReminds(r));
        actions.put("/http/hbpx/teacher/getTeacherClassReminds.action", r -> counted("reminds", where("classes", "teacherid", r.userid(), "trainstatus", "2").size()));
        actions.put("/http/hbpx/teacher/v4/getTeacherIndexReminds.action", r -> counted("takecoursenum", page(r, orders(r), o -> !"2".equals(str(o, "status")) && "0".equals(str(o, "istake")) && !full(o)).size()));
        actions.put("/http/hbpx/hbpx2/getNotViewMessages.action", r -> counted("counts", page(r, flagged(messages(r), "viewers", "isview", r.userid()), m -> "0".equals(str(m, "isview"))).size()));
        actions.put("/http/hbpx/headteacher/getMessages.action", r -> viewMessages(r));
        actions.put("/http/wcyc/coursetake/v4/getCoursetakeList.action", r -> page(r, orders(r), o -> !"2".equals(str(o, "status"))));
        actions.put("/http/wcyc/coursetake/v4/getCoursetakeInfo.action", r -> order(find("coursetakes", "id", r.param("courseid")), r.userid()));
        actions.put("/http/wcyc/coursetake/v4/doTakeCourse.action", r -> take(r, true));
        actions.put("/http/wcyc/coursetake/v4/doCancelTakeCourse.action", r -> take(r, false));
        actions.put("/http/wcyc/coursetake/v4/getCoursetakeHisList.action", r -> page(r, orders(r), o -> taken(o, r.userid()) && "1".equals(r.param("opttype")) == (!"2".equals(str(o, "status")) || chosen(o, r.userid()))));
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

    /** The stored version record, isupdate "1" when the request's appversion is older than its androidversion, else "0". */
    JsonObject version(Request r) {
        JsonObject v = store.getAsJsonObject("version").deepCopy();
        String[] app = r.param("appversion").split("\\."), latest = str(v, "androidversion").split("\\.");
        int older = 0;
        for (int i = 0; older == 0 && i < Math.max(app.length, latest.length); i++) {
            older = Integer.compare(i < latest.length ? Integer.parseInt(latest[i]) : 0, i < app.length ? Integer.parseInt(app[i]) : 0);
        }
        v.addProperty("isupdate", older > 0 ? "1" : "0");
        return v;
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

    /* ---- personal centre ---- */

    /** Makes the user's role with the request's roleid the current one; a role the user doesn't hold is refused. */
    private JsonElement changeIdentity(Request r) throws Fail {
        JsonObject u = findUser("userid", r.userid(), "用户不存在");
        JsonObject role = role(u, "roleid", r.param("roleid"));
        if (role == null) {
            throw new Fail("该账号没有此身份");
        }
        u.addProperty("currentroletype", str(role, "roletype"));
        return publicUser(u);
    }

    /** Replaces the user's password when the old one is right. */
    private JsonElement updatePassword(Request r) throws Fail {
        JsonObject u = findUser("userid", r.userid(), "用户不存在");
        if (!u.get("password").getAsString().equals(r.param("oldpassword"))) {
            throw new Fail("原密码错误");
        }
        u.addProperty("password", r.param("newpassword"));
        return publicUser(u);
    }

    /** The user's points: the sum of the history's increases less its decreases. */
    private JsonElement userIntegral(Request r) {
        int total = 0;
        for (JsonElement e : items("integrals")) {
            JsonObject item = e.getAsJsonObject();
            if (r.userid().equals(str(item, "userid"))) {
                total += ("1".equals(str(item, "increase")) ? 1 : -1) * Integer.parseInt(str(item, "integral"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("integral", String.valueOf(total));
        return answer;
    }

    /* ---- found: exams, practice, questionnaires ---- */

    /** The items of a collection whose fields hold the values (field, value, field, value...). */
    JsonArray where(String collection, String... fieldValues) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items(collection)) {
            boolean all = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                all &= fieldValues[i + 1] != null && fieldValues[i + 1].equals(str(e.getAsJsonObject(), fieldValues[i]));
            }
            if (all) {
                out.add(e);
            }
        }
        return out;
    }

    /** Each item as the function shows it. */
    static JsonArray view(JsonArray all, UnaryOperator<JsonObject> shown) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            out.add(shown.apply(e.getAsJsonObject()));
        }
        return out;
    }

    /** A bank as the user sees it: its number of questions, how many the user answered, the position last saved. */
    private JsonObject bank(JsonObject bank, Request r) {
        JsonObject copy = bank.deepCopy();
        String id = str(bank, "id");
        copy.addProperty("sum", where("exercise_topics", "exerciseid", id).size());
        copy.addProperty("userNum", where("exercise_answers", "userid", r.userid(), "exerciseid", id).size());
        JsonArray sorts = where("exercise_sorts", "userid", r.userid(), "exerciseid", id);
        copy.addProperty("lastsort", sorts.size() == 0 ? "" : str(sorts.get(sorts.size() - 1).getAsJsonObject(), "lastsort"));
        return copy;
    }

    /** A category with its banks. */
    private JsonObject withBanks(JsonObject type, Request r) {
        JsonObject copy = type.deepCopy();
        copy.add("typelist", view(where("exercises", "parentid", str(type, "id")), e -> bank(e, r)));
        return copy;
    }

    /** The user follows the banks the request names; no result (the bank list screen reads every answer as its list). */
    private JsonElement follow(Request r) {
        for (String id : r.param("typeids").split(",")) {
            if (where("exercise_follows", "userid", r.userid(), "typeid", id).size() == 0) {
                JsonObject item = new JsonObject();
                item.addProperty("userid", r.userid());
                item.addProperty("typeid", id);
                items("exercise_follows").add(item);
            }
        }
        return JsonNull.INSTANCE;
    }

    /** Whether the question is of the request's item type (0: all). */
    static boolean ofType(JsonObject topic, Request r) {
        String type = r.param("itemtype");
        return type == null || type.isEmpty() || "0".equals(type) || type.equals(str(topic, "type"));
    }

    /** The questions (of the request's bank) as the user sees them that pass the test, shuffled for orderby 1. */
    private JsonArray topics(Request r, Predicate<JsonObject> test) {
        List<JsonElement> out = new ArrayList<JsonElement>();
        for (JsonElement e : items("exercise_topics")) {
            JsonObject topic = e.getAsJsonObject().deepCopy();
            String id = str(topic, "id");
            JsonArray answer = where("exercise_answers", "userid", r.userid(), "topicid", id);
            topic.addProperty("isanswer", answer.size() > 0 ? "1" : "0");
            if (answer.size() > 0) {
                topic.add("userAnswer", answer.get(0).getAsJsonObject().get("userAnswer"));
                topic.add("indate", answer.get(0).getAsJsonObject().get("indate"));
            }
            topic.addProperty("iscollect", where("exercise_collects", "userid", r.userid(), "topicid", id).size() > 0 ? "1" : "0");
            if (matches(topic, r, "exerciseid") && test.test(topic)) {
                out.add(topic);
            }
        }
        if ("1".equals(r.param("orderby"))) {
            Collections.shuffle(out);
        }
        JsonArray array = new JsonArray();
        out.forEach(array::add);
        return array;
    }

    /** Whether the answer (item ids, or 1/0 for a true-false question) is the question's right answer. */
    static boolean right(JsonObject topic, String itemids, String yesno) {
        if ("3".equals(str(topic, "type"))) {
            return str(topic, "isright").equals(yesno);
        }
        Set<String> right = new TreeSet<String>();
        for (JsonElement item : topic.getAsJsonArray("itemResList")) {
            if ("1".equals(str(item.getAsJsonObject(), "isright"))) {
                right.add(str(item.getAsJsonObject(), "id"));
            }
        }
        return right.equals(new TreeSet<String>(Arrays.asList(String.valueOf(itemids).split(","))));
    }

    /** Keeps the user's answer to a practice question; a wrong one goes into the user's wrong answers. */
    private JsonElement practise(Request r) throws Fail {
        JsonObject topic = find("exercise_topics", "id", r.param("topicid"));
        JsonArray kept = where("exercise_answers", "userid", r.userid(), "topicid", r.param("topicid"));
        JsonObject answer = kept.size() > 0 ? kept.get(0).getAsJsonObject() : new JsonObject();
        if (kept.size() == 0) {
            answer.addProperty("userid", r.userid());
            answer.addProperty("exerciseid", r.param("exerciseid"));
            answer.addProperty("topicid", r.param("topicid"));
            items("exercise_answers").add(answer);
        }
        boolean right = right(topic, r.param("itemids"), r.param("yesno"));
        answer.addProperty("userAnswer", "3".equals(str(topic, "type")) ? r.param("yesno") : r.param("itemids"));
        answer.addProperty("isright", right ? "1" : "0");
        answer.addProperty("indate", LocalDate.now().toString());
        if (!right && where("exercise_faults", "userid", r.userid(), "topicid", r.param("topicid")).size() == 0) {
            items("exercise_faults").add(answer.deepCopy());
        }
        return answer;
    }

    /** The position the user saved in the request's bank and item type, or null. */
    private JsonObject sort(Request r) {
        JsonArray sorts = where("exercise_sorts", "userid", r.userid(), "exerciseid", r.param("exerciseid"), "itemtype", r.param("itemtype"));
        return sorts.size() == 0 ? null : sorts.get(0).getAsJsonObject();
    }

    private JsonElement saveSort(Request r) {
        JsonObject sort = sort(r);
        if (sort == null) {
            sort = new JsonObject();
            sort.addProperty("userid", r.userid());
            sort.addProperty("exerciseid", r.param("exerciseid"));
            sort.addProperty("itemtype", r.param("itemtype"));
            items("exercise_sorts").add(sort);
        }
        sort.addProperty("lastsort", Integer.parseInt(r.param("sort")));
        return sort;
    }

    private JsonElement lastSort(Request r) {
        JsonObject sort = sort(r);
        JsonObject out = new JsonObject();
        out.addProperty("lastsort", sort == null ? 0 : sort.get("lastsort").getAsInt());
        return out;
    }

    /** A new mock test: the bank's questions under a new test id. */
    private JsonElement newTest(Request r) {
        String testid = UUID.randomUUID().toString().substring(0, 8);
        return view(where("exercise_topics", "exerciseid", r.param("exerciseid")), t -> {
            JsonObject copy = t.deepCopy();
            copy.addProperty("testid", testid);
            return copy;
        });
    }

    /**
     * Scores the request's topicList on the questions: keeps a row a question (its id, sort, the points
     * earned, right or not, the answer under answerField) in answers under key = id; the points earned.
     */
    private int score(Request r, String topics, String answers, String key, String id, String answerField) throws Fail {
        int total = 0;
        for (JsonElement e : new JsonParser().parse(r.param("topicList")).getAsJsonArray()) {
            JsonObject given = e.getAsJsonObject();
            JsonObject topic = find(topics, "id", str(given, "topicid"));
            boolean right = right(topic, str(given, "itemids"), str(given, "yesno"));
            int point = right ? Integer.parseInt(str(topic, "point")) : 0;
            JsonObject row = new JsonObject();
            row.addProperty("id", str(topic, "id"));
            row.addProperty(key, id);
            row.addProperty("userid", r.userid());
            row.addProperty("sort", str(topic, "sort"));
            row.addProperty("point", point);
            row.addProperty("isrightuser", right ? "1" : "0");
            row.addProperty(answerField, str(given, "3".equals(str(topic, "type")) ? "yesno" : "itemids"));
            items(answers).add(row);
            total += point;
        }
        return total;
    }

    private JsonElement commitTest(Request r) throws Fail {
        JsonObject test = new JsonObject();
        test.addProperty("testid", r.param("testid"));
        test.addProperty("userid", r.userid());
        test.addProperty("exerciseid", r.param("exerciseid"));
        test.addProperty("userpoint", score(r, "exercise_topics", "exercise_test_answers", "testid", r.param("testid"), "userAnswer"));
        items("exercise_tests").add(test);
        return test;
    }

    /** An exam as the user sees it: its number of questions and, once taken, the user's points and time. */
    private JsonObject exam(JsonObject exam, Request r) {
        JsonObject copy = exam.deepCopy();
        copy.addProperty("totaltopic", where("exam_topics", "examinationid", str(exam, "id")).size());
        JsonArray result = where("exam_results", "userid", r.userid(), "examinationid", str(exam, "id"));
        copy.addProperty("isanswer", result.size() > 0 ? "1" : "0");
        if (result.size() > 0) {
            copy.add("userpoint", result.get(0).getAsJsonObject().get("userpoint"));
            copy.add("usertime", result.get(0).getAsJsonObject().get("usertime"));
        }
        return copy;
    }

    private JsonElement commitExam(Request r) throws Fail {
        String id = r.param("examinationid");
        JsonObject result = new JsonObject();
        result.addProperty("examinationid", id);
        result.addProperty("userid", r.userid());
        result.addProperty("usertime", r.param("usertime"));
        result.addProperty("userpoint", score(r, "exam_topics", "exam_answers", "examinationid", id, "useranswer"));
        items("exam_results").add(result);
        return exam(find("exams", "id", id), r);
    }

    /** The question the request names with the user's kept answer row (of the request's key) laid over it. */
    private JsonElement answered(String topics, String answers, String key, Request r) throws Fail {
        JsonObject copy = find(topics, "id", r.param("topicid")).deepCopy();
        for (JsonElement row : where(answers, key, r.param(key), "id", r.param("topicid"), "userid", r.userid())) {
            for (Map.Entry<String, JsonElement> field : row.getAsJsonObject().entrySet()) {
                copy.add(field.getKey(), field.getValue());
            }
        }
        return copy;
    }

    /** A questionnaire as the user sees it: agingstatus 3 once the user answered it. */
    private JsonObject questionnaire(JsonObject questionnaire, Request r) {
        JsonObject copy = questionnaire.deepCopy();
        if (where("questionnaire_answers", "userid", r.userid(), "questionnaireid", str(questionnaire, "id")).size() > 0) {
            copy.addProperty("agingstatus", "3");
        }
        return copy;
    }

    /* ---- weike: micro-courses joined with their teacher, counts and this user's marks ---- */

    /** 课程列表的排序字段，按 getCourses 的 type、综合搜索与大厅的 ordertype 取（null 为库内顺序） */
    private static final String[] COURSE_ORDER = {null, null, null, "clicknum", "publishtime"};
    private static final String[] SEARCH_ORDER = {null, null, "star", "clicknum", "publishtime"};
    private static final String[] HALL_ORDER = {null, null, "clicknum", "commentnum", "follownum", "publishtime"};

    /** The first item of a collection that passes the test, or null. */
    private JsonObject first(String collection, Predicate<JsonObject> test) {
        for (JsonElement e : items(collection)) {
            if (test.test(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's item of a collection whose field has the value (a follow, a praise, a take...), or null. */
    private JsonObject userItem(String collection, Request r, String field, String value) {
        return first(collection, i -> r.userid().equals(str(i, "userid")) && value.equals(str(i, field)));
    }

    /** Whether an item matches the request's keys. */
    private JsonPrimitive has(String collection, Request r, String... keys) {
        return new JsonPrimitive(first(collection, i -> matches(i, r, keys)) != null);
    }

    private int count(String collection, String field, String value) {
        return where(collection, field, value).size();
    }

    /** The items newest first. */
    private static JsonArray latest(JsonArray all) {
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonArray pluck(JsonArray all, String field) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            out.add(str(e.getAsJsonObject(), field));
        }
        return out;
    }

    /** Whether the item's name holds the searched words (none: all). */
    private static boolean contains(JsonObject item, String words) {
        return words == null || words.isEmpty() || str(item, "name").contains(words);
    }

    private static int number(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Numbers by value, else text (dates), larger first. */
    private static int descending(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(b), Double.parseDouble(a));
        } catch (NumberFormatException | NullPointerException e) {
            return String.valueOf(b).compareTo(String.valueOf(a));
        }
    }

    /** The average of the items' stars (10 points) as the screens show it, and how many gave one. */
    private static void stars(JsonObject to, JsonArray items) {
        int n = 0;
        double sum = 0;
        for (JsonElement e : items) {
            String star = str(e.getAsJsonObject(), "star");
            if (star != null && !star.isEmpty()) {
                n++;
                sum += Double.parseDouble(star);
            }
        }
        to.addProperty("star", n == 0 ? "0" : String.valueOf(Math.round(sum / n * 10) / 10.0));
        to.addProperty("dostarnum", String.valueOf(n));
    }

    /** Whether a course type is the ancestor or lies under it ("-1" or none: every type). */
    private boolean under(String typeid, String ancestor) {
        if (ancestor == null || ancestor.isEmpty() || "-1".equals(ancestor)) {
            return true;
        }
        for (JsonObject t = first("wkTypes", i -> typeid.equals(str(i, "id"))); t != null; ) {
            if (ancestor.equals(str(t, "id"))) {
                return true;
            }
            String parent = str(t, "parentid");
            t = parent == null ? null : first("wkTypes", i -> parent.equals(str(i, "id")));
        }
        return false;
    }

    /** Course types under the parent (null: the first level), each with its course count, whether the user follows it and, deep, its lower levels. */
    private JsonArray types(Request r, String parentid, boolean deep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items("wkTypes")) {
            JsonObject t = e.getAsJsonObject();
            if (String.valueOf(parentid).equals(String.valueOf(str(t, "parentid")))) {
                out.add(type(r, t, deep));
            }
        }
        return out;
    }

    private JsonObject type(Request r, JsonObject t, boolean deep) {
        JsonObject o = t.deepCopy();
        String id = str(t, "id");
        int courses = 0;
        for (JsonElement c : items("wkCourses")) {
            courses += under(str(c.getAsJsonObject(), "typeid"), id) ? 1 : 0;
        }
        o.addProperty("coursecount", String.valueOf(courses));
        o.addProperty("isFollowed", userItem("wkTypeFollows", r, "typeid", id) != null);
        o.add("nextCourseTypes", deep ? types(r, id, true) : new JsonArray());
        return o;
    }

    private JsonArray followedTypes(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items("wkTypes")) {
            if (userItem("wkTypeFollows", r, "typeid", str(e.getAsJsonObject(), "id")) != null) {
                out.add(type(r, e.getAsJsonObject(), false));
            }
        }
        return out;
    }

    /** Follows or un-follows each of the request's courseTypeIds; answers the followed types. */
    private JsonElement followTypes(Request r, boolean follow) {
        for (String id : r.param("courseTypeIds").split(",")) {
            JsonObject mark = userItem("wkTypeFollows", r, "typeid", id);
            if (follow && mark == null) {
                JsonObject item = new JsonObject();
                item.addProperty("userid", r.userid());
                item.addProperty("typeid", id);
                items("wkTypeFollows").add(item);
            } else if (!follow && mark != null) {
                items("wkTypeFollows").remove(mark);
            }
        }
        return followedTypes(r);
    }

    /** A course as the lists and details read it: its teacher, counts, stars, and this user's follow, praise, take and rate. */
    private JsonObject course(JsonObject c, Request r) throws Fail {
        JsonObject o = c.deepCopy();
        String id = str(c, "id");
        JsonObject teacher = find("wkTeachers", "id", str(c, "teacherid"));
        JsonObject take = userItem("wkCourseTakes", r, "courseId", id);
        int rate = take == null ? 0 : number(str(take, "rate"));
        o.addProperty("courseId", id);
        o.addProperty("courseName", str(c, "name"));
        o.addProperty("teachername", str(teacher, "name"));
        o.addProperty("teacherdesrc", str(teacher, "desrc"));
        o.addProperty("viewnum", str(c, "clicknum"));
        o.addProperty("downloadnum", str(c, "downtimes"));
        o.addProperty("commentnum", String.valueOf(comments(id).size()));
        o.addProperty("praisenum", String.valueOf(count("wkCoursePraises", "courseId", id)));
        o.addProperty("follownum", String.valueOf(count("wkCourseFollows", "courseId", id)));
        o.addProperty("userCounts", String.valueOf(count("wkCourseTakes", "courseId", id)));
        stars(o, where("wkCourseComments", "courseId", id));
        o.addProperty("hasFollowed", userItem("wkCourseFollows", r, "courseId", id) != null);
        o.addProperty("hasPraised", userItem("wkCoursePraises", r, "courseId", id) != null);
        o.addProperty("takeStatus", take != null);
        o.addProperty("takestatus", take == null ? "" : rate >= 100 ? "2" : "1");
        o.addProperty("rate", String.valueOf(rate));
        return o;
    }

    /** A course's written comments, newest first. */
    private JsonArray comments(String courseId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : latest(where("wkCourseComments", "courseId", courseId))) {
            if (str(e.getAsJsonObject(), "commentdata") != null) {
                out.add(e);
            }
        }
        return out;
    }

    /** The courses that pass the test, joined, larger first by the order field (null: as stored), paged. */
    private JsonArray courses(Request r, Predicate<JsonObject> test, String order) throws Fail {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : items("wkCourses")) {
            if (test.test(e.getAsJsonObject())) {
                list.add(course(e.getAsJsonObject(), r));
            }
        }
        if (order != null) {
            list.sort((a, b) -> descending(str(a, order), str(b, order)));
        }
        JsonArray all = new JsonArray();
        list.forEach(all::add);
        return page(r, all, c -> true);
    }

    /** getCourses' kinds: 1 required, 2 the user's, 3 hot and 4 newest (all, ordered). */
    private boolean kind(JsonObject c, Request r) {
        String type = r.param("type");
        return "1".equals(type) ? "1".equals(str(c, "required"))
                : !"2".equals(type) || userItem("wkCourseTakes", r, "courseId", str(c, "id")) != null;
    }

    /** The hall's filters: study state (0 not begun, 1 learning, 2 done) and file kind, each a list or "-1". */
    private boolean hall(JsonObject c, Request r) {
        JsonObject take = userItem("wkCourseTakes", r, "courseId", str(c, "id"));
        String state = take == null ? "0" : number(str(take, "rate")) >= 100 ? "2" : "1";
        String ext = String.valueOf(str(c, "fileExt")).toLowerCase();
        String kind = ext.matches("\\.(mp4|3gp)") ? "video" : ext.equals(".mp3") ? "audio"
                : ext.length() >= 4 ? ext.substring(1, 4) : "";
        return oneOf(r.param("takepartinstatus"), state) && oneOf(r.param("exttype"), kind);
    }

    private static boolean oneOf(String list, String value) {
        if (list == null || list.isEmpty() || "-1".equals(list)) {
            return true;
        }
        for (String s : list.split(",")) {
            if (s.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private JsonElement courseInfo(Request r) throws Fail {
        JsonObject o = course(find("wkCourses", "id", r.param("courseId")), r);
        o.add("comments", comments(r.param("courseId")));
        return o;
    }

    private JsonElement taked(Request r) {
        JsonObject take = userItem("wkCourseTakes", r, "courseId", r.param("courseId"));
        JsonObject o = new JsonObject();
        o.addProperty("status", take != null);
        o.addProperty("rate", take == null ? "0" : String.valueOf(number(str(take, "rate"))));
        return o;
    }

    /** Keeps the user's study rate of a course (taking part in it when not yet). */
    private JsonElement studyRate(Request r) throws Fail {
        JsonObject take = userItem("wkCourseTakes", r, "courseId", r.param("courseId"));
        if (take == null) {
            take = add("wkCourseTakes", "id", "courseId").handle(r).getAsJsonObject();
        }
        take.addProperty("rate", r.param("rate"));
        return take;
    }

    private JsonElement downloaded(Request r) throws Fail {
        JsonObject c = find("wkCourses", "id", r.param("courseId"));
        c.addProperty("downtimes", String.valueOf(number(str(c, "downtimes")) + 1));
        return c;
    }

    /** type "1" adds the user's mark on the request's key, otherwise removes it. */
    private Action toggle(String collection, String key) {
        return r -> "1".equals(r.param("type")) ? add(collection, "id", key).handle(r)
                : remove(collection, key, "user=userid").handle(r);
    }

    /** A comment of the request's keys, signed with the user's name and the time. */
    private Action comment(String collection, String... keys) {
        return r -> {
            JsonObject item = add(collection, "id", keys).handle(r).getAsJsonObject();
            item.addProperty("userId", r.userid());
            item.addProperty("userName", str(r.user, "name"));
            item.addProperty("userSex", str(r.user, "sex"));
            item.addProperty("commenttime", now());
            return item;
        };
    }

    /** For requests that read the answer as a String: the action's answer as text. */
    private static Action text(Action action) {
        return r -> new JsonPrimitive(action.handle(r).toString());
    }

    /** Topics under the parent (null: the first level), joined. */
    private JsonArray wkTopics(Request r, String parentid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items("wkTopics")) {
            if (String.valueOf(parentid).equals(String.valueOf(str(e.getAsJsonObject(), "parentid")))) {
                out.add(topic(e.getAsJsonObject(), r));
            }
        }
        return out;
    }

    /** A topic with its sub-topic and course counts (its sub-topics' courses too), comments, praises and this user's marks and study state. */
    private JsonObject topic(JsonObject t, Request r) {
        JsonObject o = t.deepCopy();
        String id = str(t, "id");
        int courses = 0, taken = 0, done = 0;
        for (JsonElement e : items("wkCourses")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject sub = first("wkTopics", i -> str(i, "id").equals(str(c, "topicid")));
            if (id.equals(str(c, "topicid")) || sub != null && id.equals(str(sub, "parentid"))) {
                courses++;
                JsonObject take = userItem("wkCourseTakes", r, "courseId", str(c, "id"));
                taken += take == null ? 0 : 1;
                done += take != null && number(str(take, "rate")) >= 100 ? 1 : 0;
            }
        }
        o.addProperty("subcounts", String.valueOf(count("wkTopics", "parentid", id)));
        o.addProperty("coursenum", String.valueOf(courses));
        o.addProperty("commentnum", String.valueOf(count("wkTopicComments", "topicid", id)));
        o.addProperty("praisenum", String.valueOf(count("wkTopicPraises", "topicid", id)));
        o.addProperty("hasPraised", userItem("wkTopicPraises", r, "topicid", id) != null);
        o.addProperty("hasFollowed", String.valueOf(userItem("wkTopicFollows", r, "topicid", id) != null));
        o.addProperty("takestatus", courses > 0 && done == courses ? "2" : taken > 0 ? "1" : "");
        return o;
    }

    /** A topic's detail: its courses, or (sub) its sub-topics, and its comments newest first. */
    private JsonElement topicInfo(Request r, boolean sub) throws Fail {
        String id = r.param("topicid");
        JsonObject o = topic(find("wkTopics", "id", id), r);
        o.add("courses", sub ? wkTopics(r, id) : courses(r, c -> id.equals(str(c, "topicid")), null));
        o.add("comments", latest(where("wkTopicComments", "topicid", id)));
        return o;
    }

    /** A teacher with the average of the stars given, how many gave one, and this user's star. */
    private JsonElement teacher(Request r) throws Fail {
        JsonObject o = find("wkTeachers", "id", r.param("teacherid")).deepCopy();
        JsonArray given = where("wkTeacherStars", "teacherid", r.param("teacherid"));
        stars(o, given);
        o.addProperty("commentnum", String.valueOf(given.size()));
        JsonObject mine = userItem("wkTeacherStars", r, "teacherid", r.param("teacherid"));
        o.addProperty("mystar", mine == null ? "0" : str(mine, "star"));
        return o;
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
        return view(all, e -> flag(e, listField, flag, userid));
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

    /* ---- the start: the home page's class and reminders, messages, teaching orders ---- */

    /** The items sorted by the field, latest first. */
    private static JsonArray latest(JsonArray all, String field) {
        List<JsonElement> sorted = new ArrayList<>();
        all.forEach(sorted::add);
        sorted.sort((a, b) -> descending(str(a.getAsJsonObject(), field), str(b.getAsJsonObject(), field)));
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        return out;
    }

    private static JsonObject counted(String field, int n) {
        JsonObject o = new JsonObject();
        o.addProperty(field, String.valueOf(n));
        return o;
    }

    /** The class the student enrolled in that begins last. */
    private JsonElement latestClass(Request r) {
        JsonObject o = new JsonObject();
        for (JsonElement e : latest(items("classes"), "begindate")) {
            JsonObject c = e.getAsJsonObject();
            if (enrolment(str(c, "trainclassid"), r.userid()) != null) {
                o.addProperty("classid", str(c, "trainclassid"));
                o.addProperty("classname", str(c, "trainclassname"));
                break;
            }
        }
        return o;
    }

    /** Sign-ins still to do at the sites of the student's classes, classes open to sign up for, evaluations to fill in. */
    private JsonElement studentReminds(Request r) throws Fail {
        int checkins = 0;
        for (JsonElement e : items("sites")) {
            JsonObject site = e.getAsJsonObject();
            if (enrolment(str(site, "classid"), r.userid()) != null && !signedIn(str(site, "id"), r.userid())) {
                checkins++;
            }
        }
        JsonObject o = counted("checkins", checkins);
        o.addProperty("signups", String.valueOf(actions.get("/http/hbpx/hbpx2/getCanSignupClassForStudent.action").handle(r).getAsJsonArray().size()));
        o.addProperty("evaluates", String.valueOf(actions.get("/http/hbpx/student/getTrainEvaluateListForWait.action").handle(r).getAsJsonArray().size()));
        return o;
    }

    /** The head teacher's classes, those whose assessment has started, those completed. */
    private JsonElement headTeacherReminds(Request r) {
        JsonObject o = counted("counts", where("classes", "headteacherid", r.userid()).size());
        o.addProperty("starts", String.valueOf(where("classes", "headteacherid", r.userid(), "isassess", "2").size()));
        o.addProperty("archivings", String.valueOf(where("classes", "headteacherid", r.userid(), "trainstatus", "1").size()));
        return o;
    }

    /** The messages the user receives in the role: a student those sent to his classes, anyone those sent to him in that role. */
    private JsonArray messages(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : latest(items("messages"), "time")) {
            JsonObject m = e.getAsJsonObject();
            boolean toClass = m.has("classid") && !m.has("touserid") && "1".equals(r.param("roletype")) && enrolment(str(m, "classid"), r.userid()) != null;
            if (toClass || r.userid().equals(str(m, "touserid")) && String.valueOf(r.param("roletype")).equals(str(m, "toroletype"))) {
                out.add(m);
            }
        }
        return out;
    }

    /** A page of the user's messages, which are viewed from now on. */
    private JsonElement viewMessages(Request r) throws Fail {
        JsonArray shown = page(r, messages(r), m -> true);
        for (JsonElement m : shown) {
            mark(r, m.getAsJsonObject(), "viewers", null);
        }
        return shown;
    }

    private static boolean taken(JsonObject order, String userid) {
        return order.getAsJsonArray("takers").contains(new JsonPrimitive(userid));
    }

    private static boolean chosen(JsonObject order, String userid) {
        return order.getAsJsonArray("selectedList").contains(new JsonPrimitive(userid));
    }

    private static boolean full(JsonObject order) {
        return order.getAsJsonArray("takers").size() >= Integer.parseInt(str(order, "teachernum"));
    }

    /** A teaching order as the user sees it: whether he took it and how many took it. */
    private static JsonObject order(JsonObject o, String userid) {
        JsonObject copy = flag(o, "takers", "istake", userid);
        copy.addProperty("hastakenum", String.valueOf(o.getAsJsonArray("takers").size()));
        return copy;
    }

    private JsonArray orders(Request r) {
        return view(latest(items("coursetakes"), "coursedate"), o -> order(o, r.userid()));
    }

    /** Takes the order, or cancels taking it; an order other teachers already hold is refused. */
    private JsonElement take(Request r, boolean take) throws Fail {
        JsonObject o = find("coursetakes", "id", r.param("courseid"));
        if ("2".equals(str(o, "status"))) {
            throw new Fail("该授课已结束");
        }
        if (take == taken(o, r.userid())) {
            throw new Fail(take ? "您已抢过该课程" : "您未抢该课程");
        }
        if (take && full(o)) {
            throw new Fail("该课程已被其他老师抢单");
        }
        if (take) {
            o.getAsJsonArray("takers").add(r.userid());
        } else {
            o.getAsJsonArray("takers").remove(new JsonPrimitive(r.userid()));
        }
        return order(o, r.userid());
    }

    private JsonElement login(Request r) throws Fail {
        JsonObject u = findUser("account", r.param("account"), "账号不存在");
        if (!u.get("password").getAsString().equals(r.param("password"))) {
            throw new Fail("密码错误");
        }
        if (role(u, "roletype", r.param("roletype")) == null) {
            throw new Fail("该账号没有此身份");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        u.addProperty("token", token);
        u.addProperty("currentroletype", r.param("roletype"));
        tokens.put(token, u);
        return publicUser(u);
    }

    /** The user's role whose field has the value, or null. */
    private static JsonObject role(JsonObject user, String field, String value) {
        for (JsonElement role : user.getAsJsonArray("roles")) {
            if (role.getAsJsonObject().get(field).getAsString().equals(value)) {
                return role.getAsJsonObject();
            }
        }
        return null;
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
