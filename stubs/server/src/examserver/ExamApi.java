/*
 * The API methods of the stand-in exam server (see StandInServer). Each answers from the data
 * files (users, companies, exams with their papers, courses, news, notices, the app version) and
 * from state kept in memory while the server runs: auto-login tokens, failed logins and captchas,
 * changed passwords, study progress, course ratings, read notices, exam registrations, exam
 * attempts with their answers and scores, and feedback.
 * Reply: {"status":"done","data":...}, or {"status":"error","data":{"code":N}} with a code the
 * app shows (ui/BaseActivity.showErrorMessage).
 */
package examserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ExamApi {
    static final Gson GSON = new Gson();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Sign-up time of an exam without sign-up; publish time of a result that is never published. */
    static final String NO_TIME = "1970-01-01 00:00:00";
    /** Publish time the app reads as "show the score". */
    static final String SHOW_SCORE = "1970-01-01 01:01:01";
    static final String SIGN_UP_PASSED = "070201";
    static final int NO_COMPANY = 101, ACTION_INVALID = 1000, WRONG_ANSWERS = 1001, REQUEST_INVALID = 1002, LOGGED_OUT = 2000,
            UNKNOWN_USER = 2010, WRONG_PASSWORD = 2012, CAPTCHA_NEEDED = 2013, SIGN_UP_CLOSED = 3001,
            EXAM_CLOSED = 3002, NOT_ADMITTED = 3003;

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code) {
            super("error " + code);
            this.code = code;
        }
    }

    /** One call: the method, its parameters and cookies, and where the server was reached. */
    static final class Request {
        final String method;
        final Map<String, String> params;
        final Map<String, String> cookies;
        final String host;
        final int port;
        final String baseUrl;
        final List<String> setCookies = new ArrayList<>();

        Request(String method, Map<String, String> params, Map<String, String> cookies, String host, int port,
                String baseUrl) {
            this.method = method;
            this.params = params;
            this.cookies = cookies;
            this.host = host;
            this.port = port;
            this.baseUrl = baseUrl;
        }
    }

    /** One exam attempt: started by startExam, finished by submitExam. */
    private static final class Attempt {
        final String id, examId, userId;
        final int times;
        final LocalDateTime start;
        LocalDateTime end;
        JsonObject answers;
        double score;

        Attempt(String id, String examId, String userId, int times, LocalDateTime start) {
            this.id = id;
            this.examId = examId;
            this.userId = userId;
            this.times = times;
            this.start = start;
        }
    }

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final JsonArray companies, exams, courses, types, news, notices;
    private final JsonObject papers, app;

    private final Map<String, String> passwords = new HashMap<>();
    private final Set<String> failedLogins = new HashSet<>();
    private final Map<String, String> captchas = new HashMap<>();
    private String lastCaptcha;
    private final Map<String, String> tokens = new HashMap<>();
    /** userId/wid -> {seconds studied, resume point (second or PDF page)}. */
    private final Map<String, int[]> progress = new HashMap<>();
    private final Map<String, Map<String, Integer>> ratings = new HashMap<>();
    private final Set<String> readNotices = new HashSet<>();
    private final Map<String, String> registrations = new HashMap<>();
    private final Map<String, Attempt> attempts = new LinkedHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Random random = new SecureRandom();
    private int nextAttemptId = 5001;

    ExamApi(Path dir) throws IOException {
        for (JsonElement element : read(dir, "users.json").getAsJsonArray()) {
            JsonObject user = element.getAsJsonObject();
            users.put(str(user, "userId"), user);
            passwords.put(str(user, "username"), str(user, "password"));
        }
        companies = read(dir, "companies.json").getAsJsonArray();
        JsonObject examFile = read(dir, "exams.json").getAsJsonObject();
        papers = examFile.getAsJsonObject("papers");
        exams = examFile.getAsJsonArray("exams");
        JsonObject courseFile = read(dir, "courses.json").getAsJsonObject();
        types = courseFile.getAsJsonArray("types");
        courses = courseFile.getAsJsonArray("courses");
        news = read(dir, "news.json").getAsJsonArray();
        notices = read(dir, "notices.json").getAsJsonArray();
        app = read(dir, "app.json").getAsJsonObject();
    }

    /** A data file; TODAY, TODAY+3, TODAY-1 stand for dates counted from the day the server starts. */
    private static JsonElement read(Path dir, String name) throws IOException {
        Matcher m = Pattern.compile("TODAY([+-]\\d+)?").matcher(Files.readString(dir.resolve(name)));
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            int days = m.group(1) == null ? 0 : Integer.parseInt(m.group(1));
            m.appendReplacement(sb, LocalDate.now().plusDays(days).toString());
        }
        return JsonParser.parseString(m.appendTail(sb).toString());
    }

    synchronized String call(Request r) {
        try {
            JsonElement data = dispatch(r);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "done");
            if (data != null) {
                reply.add("data", data);
            }
            return reply.toString();
        } catch (ApiError e) {
            return error(e.code);
        } catch (RuntimeException e) { // bad input: a missing field, a number that is none, ...
            return error(REQUEST_INVALID);
        }
    }

    static String error(int code) {
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        return with(obj("status", "error"), "data", data).toString();
    }

    private JsonElement dispatch(Request r) {
        switch (r.method == null ? "" : r.method) {
            case "userLogin":
                return userLogin(r);
            case "verifyCompany": {
                String code = need(r, "code");
                JsonObject company;
                try {
                    company = find(companies, "code", code);
                } catch (ApiError unknown) {
                    throw new ApiError(NO_COMPANY);
                }
                return obj("code", str(company, "code"), "name", str(company, "name"), "host", r.host,
                        "port", String.valueOf(r.port), "path", str(company, "path"), "logo", str(company, "logo"));
            }
            case "retrievePassword": {
                JsonObject user = userNamed(need(r, "username"));
                return obj("question1", str(user, "question1"), "question2", str(user, "question2"));
            }
            case "resetPassword":
                return resetPassword(r);
            case "getExamList":
                return examList(r);
            case "registration":
                return register(r);
            case "regisStatus": {
                String status = registrations.get(key(user(r), exam(r)));
                if (status == null) {
                    throw new ApiError(REQUEST_INVALID);
                }
                return obj("res", status);
            }
            case "startExam":
                return startExam(r);
            case "submitExam":
                return submitExam(r);
            case "examRecords":
                return r.params.containsKey("examId") ? examAttempts(r) : recordGroups(r);
            case "getExamResult":
                return examResult(r);
            case "getNewsData": {
                List<JsonObject> list = copies(news);
                list.sort(Comparator.comparing((JsonObject n) -> str(n, "mobiletop"))
                        .thenComparing(n -> str(n, "create_tm")).reversed());
                return page(list, r, "size").get("list");
            }
            case "getIndexEleCourse":
                return indexCourses(r);
            case "getCourseList":
                return courseList(r);
            case "courseTypeTree":
                return types.deepCopy();
            case "getCourseDetail":
                return courseDetail(r);
            case "saveProgress":
                return saveProgress(r);
            case "saveCourseRating": {
                String userId = str(sessionUser(r), "userId");
                String cid = str(find(courses, "cid", need(r, "cid")), "cid");
                int rating = Integer.parseInt(need(r, "rating"));
                if (rating < 1 || rating > 5) {
                    throw new ApiError(REQUEST_INVALID);
                }
                Map<String, Integer> rated = ratings.computeIfAbsent(cid, k -> new HashMap<>());
                return new JsonPrimitive(rated.putIfAbsent(userId, rating) == null ? "success" : "rated");
            }
            case "getNotice":
                return noticePage(r);
            case "saveReadNotice":
                readNotices.add(str(user(r), "userId") + "/" + str(find(notices, "notice_id", need(r, "noticeId")), "notice_id"));
                return new JsonPrimitive("success");
            case "getUnseeNoticeNum": {
                String userId = str(sessionUser(r), "userId");
                int unseen = 0;
                for (JsonElement notice : notices) {
                    unseen += readNotices.contains(userId + "/" + str(notice, "notice_id")) ? 0 : 1;
                }
                JsonObject data = new JsonObject();
                data.addProperty("notice_num", unseen);
                return data;
            }
            case "apkUpdate":
                return newer(str(app, "version"), need(r, "version"))
                        ? obj("log", str(app, "log"), "path", str(app, "path")) : null;
            case "feedback":
                feedback.add(obj("userId", str(user(r), "userId"), "contact", need(r, "contact"),
                        "content", need(r, "content"), "app_version", r.params.get("app_version"),
                        "productId", r.params.get("productId"), "time", LocalDateTime.now().format(TIME)));
                return new JsonPrimitive("success");
            default:
                throw new ApiError(ACTION_INVALID);
        }
    }

    /* ---------- account ---------- */

    private JsonElement userLogin(Request r) {
        JsonObject user;
        String token = autoLoginCookie(r);
        if (r.params.isEmpty()) { // login again with the cookie of an earlier login
            user = sessionUser(r);
        } else {
            String name = need(r, "username");
            user = userNamed(name);
            if (failedLogins.contains(name)) { // after a wrong password the session's captcha must be typed
                String text = captchas.remove(r.cookies.get("PHPSESSID"));
                if (text == null || !text.equals(r.params.get("captcha"))) {
                    throw new ApiError(CAPTCHA_NEEDED);
                }
            }
            if (!passwords.get(name).equals(r.params.get("password"))) {
                failedLogins.add(name);
                throw new ApiError(WRONG_PASSWORD);
            }
            failedLogins.remove(name);
            token = new BigInteger(128, random).toString(16);
        }
        tokens.put(token, str(user, "userId"));
        r.setCookies.add("user%5BautoLogin%5D=" + token + "; Max-Age=2592000; path=/");
        return obj("userId", str(user, "userId"), "username", str(user, "username"), "name", str(user, "name"),
                "groupid", str(user, "groupid"), "avatarUrl", str(user, "avatarUrl"));
    }

    private JsonElement resetPassword(Request r) {
        JsonObject user = userNamed(need(r, "username"));
        if (!same(str(user, "answer1"), r.params.get("answer1"))
                || !str(user, "question2").isEmpty() && !same(str(user, "answer2"), r.params.get("answer2"))) {
            throw new ApiError(WRONG_ANSWERS);
        }
        passwords.put(str(user, "username"), need(r, "newpassword"));
        failedLogins.remove(str(user, "username"));
        return new JsonPrimitive("success");
    }

    synchronized String newCaptcha(String session) {
        lastCaptcha = String.format("%04d", random.nextInt(10000));
        captchas.put(session, lastCaptcha);
        return lastCaptcha;
    }

    synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    /** The user named by the userId parameter. */
    private JsonObject user(Request r) {
        JsonObject user = users.get(need(r, "userId"));
        if (user == null) {
            throw new ApiError(REQUEST_INVALID);
        }
        return user;
    }

    /** The user whose login set the autoLogin cookie that came with the request. */
    private JsonObject sessionUser(Request r) {
        JsonObject user = users.get(tokens.get(autoLoginCookie(r)));
        if (user == null) {
            throw new ApiError(LOGGED_OUT);
        }
        return user;
    }

    private static String autoLoginCookie(Request r) {
        for (Map.Entry<String, String> cookie : r.cookies.entrySet()) {
            if (cookie.getKey().contains("autoLogin")) {
                return cookie.getValue();
            }
        }
        return null;
    }

    private JsonObject userNamed(String name) {
        for (JsonObject user : users.values()) {
            if (str(user, "username").equals(name)) {
                return user;
            }
        }
        throw new ApiError(UNKNOWN_USER);
    }

    /* ---------- exams ---------- */

    private JsonObject exam(Request r) {
        return find(exams, "exam_id", need(r, "examId"));
    }

    private JsonArray paper(JsonObject exam) {
        return papers.getAsJsonArray(str(exam, "examPaperId"));
    }

    private JsonElement examList(Request r) {
        JsonObject user = user(r);
        String group = opt(r, "groupid", str(user, "groupid"));
        String type = opt(r, "type", "1");
        boolean week = "1".equals(r.params.get("week"));
        LocalDateTime now = LocalDateTime.now();
        JsonArray list = new JsonArray();
        for (JsonElement element : exams) {
            JsonObject exam = element.getAsJsonObject();
            boolean thisWeek = time(exam, "exam_begin_tm").isBefore(now.plusDays(7)) && time(exam, "exam_end_tm").isAfter(now);
            if (type.equals(str(exam, "exam_type")) && (!week || thisWeek) && inGroup(exam, group)) {
                list.add(examView(exam, str(user, "userId")));
            }
        }
        return list;
    }

    private JsonObject examView(JsonObject exam, String userId) {
        JsonObject view = exam.deepCopy();
        view.remove("groups");
        view.remove("signup_status");
        view.remove("examPaperId");
        List<Attempt> done = attempts(userId, str(exam, "exam_id"));
        view.addProperty("user_id", userId);
        String status = registrations.get(userId + "/" + str(exam, "exam_id"));
        if (status != null) {
            view.addProperty("verify_status", status);
        }
        view.addProperty("user_exam_times", String.valueOf(done.size()));
        view.addProperty("unPass", done.stream().anyMatch(a -> passed(exam, a)) ? "1" : "0");
        if (!done.isEmpty()) {
            view.addProperty("result_info_id", done.get(done.size() - 1).id);
        }
        view.addProperty("papr_qsn_count", String.valueOf(paper(exam).size()));
        return view;
    }

    private JsonElement register(Request r) {
        JsonObject user = user(r), exam = exam(r);
        if (!signUpNeeded(exam)) {
            throw new ApiError(ACTION_INVALID);
        }
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(time(exam, "sign_up_start_time")) || now.isAfter(time(exam, "sign_up_end_time"))) {
            throw new ApiError(SIGN_UP_CLOSED);
        }
        return obj("res", registrations.computeIfAbsent(key(user, exam), k -> str(exam, "signup_status")));
    }

    private JsonElement startExam(Request r) {
        JsonObject user = user(r), exam = exam(r);
        if (!str(exam, "examPaperId").equals(need(r, "examPaperId"))) {
            throw new ApiError(REQUEST_INVALID);
        }
        if (signUpNeeded(exam) && !SIGN_UP_PASSED.equals(registrations.get(key(user, exam)))) {
            throw new ApiError(NOT_ADMITTED);
        }
        LocalDateTime now = LocalDateTime.now().withNano(0), end = time(exam, "exam_end_tm");
        int allowed = Integer.parseInt(str(exam, "exam_times"));
        int done = attempts(str(user, "userId"), str(exam, "exam_id")).size();
        if (now.isBefore(time(exam, "exam_begin_tm")) || now.isAfter(end) || allowed > 0 && done >= allowed) {
            throw new ApiError(EXAM_CLOSED);
        }
        long seconds = Duration.between(now, end).getSeconds();
        int minutes = Integer.parseInt(str(exam, "exam_total_tm"));
        if (minutes > 0) {
            seconds = Math.min(seconds, minutes * 60L);
        }
        Attempt attempt = new Attempt(String.valueOf(nextAttemptId++), str(exam, "exam_id"), str(user, "userId"), done + 1, now);
        attempts.put(attempt.id, attempt);
        return obj("resultMateId", attempt.id, "showTime", now.format(TIME), "time", String.valueOf(seconds),
                "times", String.valueOf(attempt.times));
    }

    /** Scores the answer sheet of SystemUtil.buildSubmitParams against the paper's correct answers. */
    private JsonElement submitExam(Request r) {
        JsonObject sheet = JsonParser.parseString(URLDecoder.decode(need(r, "examData"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        JsonObject info = sheet.getAsJsonObject("info");
        Attempt attempt = attempts.get(sheet.getAsJsonObject("expand").get("resultMateId").getAsString());
        if (attempt == null || attempt.end != null || !attempt.examId.equals(str(info, "examId"))
                || !attempt.userId.equals(str(info, "userId"))) {
            throw new ApiError(NOT_ADMITTED);
        }
        JsonObject exam = find(exams, "exam_id", attempt.examId);
        JsonObject answers = sheet.getAsJsonObject("data");
        double score = 0, total = 0;
        for (JsonElement question : paper(exam)) {
            total += num(question, "points");
            score += score(question.getAsJsonObject(), answers.getAsJsonObject(str(question, "id")));
        }
        attempt.answers = answers;
        attempt.score = score;
        attempt.end = LocalDateTime.now().withNano(0);
        return obj("scores", format(score), "points", format(total), "pass", str(exam, "exam_passing_grade"));
    }

    /**
     * Choices: full points when exactly the correct options are chosen. Fill-in: a share per blank
     * matching one of its answers (separated by |). Short answer: a share per keyword it contains.
     */
    private static double score(JsonObject question, JsonObject answers) {
        String type = str(question, "type");
        int hits = 0, parts = 0;
        for (JsonElement element : question.getAsJsonArray("options")) {
            JsonObject option = element.getAsJsonObject();
            String given = given(answers, option).trim();
            String[] expected = str(option, "answer").split("\\|");
            if (type.equals("fillBlankAnswer")) {
                parts++;
                hits += Arrays.stream(expected).anyMatch(given::equalsIgnoreCase) ? 1 : 0;
            } else if (type.equals("shortAnswer")) {
                for (String keyword : expected) {
                    parts++;
                    hits += given.contains(keyword) ? 1 : 0;
                }
            } else if (answers == null || answers.size() == 0 || "true".equals(given) != correct(option)) {
                return 0;
            }
        }
        return parts == 0 ? num(question, "points") : num(question, "points") * hits / parts;
    }

    /** The value the user gave for one option, "" when none. */
    private static String given(JsonObject answers, JsonObject option) {
        JsonObject answer = answers == null ? null : answers.getAsJsonObject(str(option, "id"));
        if (answer == null) {
            return "";
        }
        JsonElement value = JsonParser.parseString(answer.get("params").getAsString()).getAsJsonObject().get("value");
        return value == null ? "" : value.getAsString();
    }

    private JsonElement recordGroups(Request r) {
        String userId = str(user(r), "userId");
        Map<String, Attempt> latest = new LinkedHashMap<>();
        for (Attempt attempt : attempts.values()) {
            if (attempt.userId.equals(userId) && attempt.end != null) {
                latest.remove(attempt.examId);
                latest.put(attempt.examId, attempt);
            }
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Attempt attempt : latest.values()) {
            groups.add(0, obj("examId", attempt.examId, "name", str(find(exams, "exam_id", attempt.examId), "exam_name"),
                    "endTime", attempt.end.format(TIME)));
        }
        return page(groups, r, "size");
    }

    private JsonElement examAttempts(Request r) {
        JsonObject exam = exam(r);
        List<JsonObject> list = new ArrayList<>();
        for (Attempt attempt : attempts(str(user(r), "userId"), str(exam, "exam_id"))) {
            JsonObject item = obj("id", attempt.id, "name", str(exam, "exam_name"),
                    "examTime", Duration.between(attempt.start, attempt.end).toMinutes() + "分钟",
                    "times", String.valueOf(attempt.times), "startTime", attempt.start.format(TIME),
                    "scores", format(attempt.score), "resultPublishTime", publishTime(exam));
            item.addProperty("isPassExam", passed(exam, attempt) ? 1 : 0);
            list.add(0, item);
        }
        JsonObject data = new JsonObject();
        data.add("list", GSON.toJsonTree(list));
        data.addProperty("hasmore", false);
        return data;
    }

    private JsonElement examResult(Request r) {
        Attempt attempt = attempts.get(need(r, "resultid"));
        if (attempt == null || attempt.end == null) {
            throw new ApiError(REQUEST_INVALID);
        }
        JsonObject exam = find(exams, "exam_id", attempt.examId);
        JsonArray items = new JsonArray();
        for (JsonElement element : paper(exam)) {
            JsonObject question = element.getAsJsonObject();
            String type = str(question, "type");
            JsonObject answers = attempt.answers.getAsJsonObject(str(question, "id"));
            JsonArray options = new JsonArray();
            for (JsonElement o : question.getAsJsonArray("options")) {
                JsonObject option = o.getAsJsonObject();
                String given = given(answers, option);
                boolean choice = type.equals("singleAnswer") || type.equals("multipleChoice");
                String status = choice ? (correct(option) ? "1" : "")
                        : type.equals("binaryChoice") ? String.valueOf(correct(option)) : shownAnswer(option);
                String userStatus = choice ? ("true".equals(given) ? "1" : "0")
                        : type.equals("binaryChoice") ? String.valueOf("true".equals(given)) : given;
                options.add(obj("optionTitle", str(option, "text"), "status", status, "userStatus", userStatus));
            }
            JsonObject item = obj("type", type, "points", str(question, "points"), "questionTitle", title(question, r),
                    "analysis", str(question, "analysis"));
            item.add("option", options);
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("info", obj("examId", attempt.examId, "examPaperId", str(exam, "examPaperId"),
                "showTime", attempt.start.format(TIME)));
        data.add("data", items);
        return data;
    }

    /**
     * The paper for getExamZip. Each item carries both layouts the app reads: the flat one of the
     * exam path (questionId, type, points, questionTitle, analysis, option[questionDataId,
     * optionTitle]) and the "node" one of the practice path (info, stem, analytical, option with the
     * correct value, synopsis for choices or options with "unique" for text answers).
     */
    synchronized String paper(Request r) {
        try {
            if (!"getExamZip".equals(r.method)) {
                throw new ApiError(ACTION_INVALID);
            }
            user(r);
            JsonObject exam = exam(r);
            JsonArray items = new JsonArray();
            for (JsonElement element : paper(exam)) {
                items.add(paperItem(element.getAsJsonObject(), r));
            }
            JsonObject paper = new JsonObject();
            paper.add("info", obj("examPaperId", str(exam, "examPaperId"), "examId", str(exam, "exam_id"),
                    "examName", str(exam, "exam_name")));
            paper.add("data", items);
            return paper.toString();
        } catch (ApiError e) {
            throw e;
        } catch (RuntimeException e) {
            throw new ApiError(REQUEST_INVALID);
        }
    }

    private static JsonObject paperItem(JsonObject question, Request r) {
        String id = str(question, "id"), type = str(question, "type"), title = title(question, r);
        boolean text = type.equals("fillBlankAnswer") || type.equals("shortAnswer");
        JsonArray flat = new JsonArray(), option = new JsonArray(), listed = new JsonArray();
        JsonArray options = question.getAsJsonArray("options");
        for (int i = 0; i < options.size(); i++) {
            JsonObject o = options.get(i).getAsJsonObject();
            flat.add(obj("questionDataId", str(o, "id"), "optionTitle", str(o, "text")));
            option.add(with(obj("questionDataId", str(o, "id")), "params",
                    obj("value", text ? shownAnswer(o) : String.valueOf(correct(o)))));
            listed.add(text ? with(new JsonObject(), "params", obj("unique", str(o, "id") + ":" + i))
                    : with(obj("pPos", String.valueOf(i)), "params", obj("value", str(o, "text"))));
        }
        JsonObject data = new JsonObject();
        data.add("stem", valueList(title));
        data.add("analytical", valueList(str(question, "analysis")));
        data.add("option", option);
        data.add(text ? "options" : "synopsis", listed);
        JsonObject node = with(new JsonObject(), "info", obj("questionId", id, "type", type));
        JsonObject item = obj("questionId", id, "type", type, "points", str(question, "points"), "questionTitle", title,
                "analysis", str(question, "analysis"));
        item.add("option", flat);
        item.add("node", with(node, "data", data));
        return item;
    }

    private static JsonArray valueList(String value) {
        JsonArray list = new JsonArray();
        list.add(with(new JsonObject(), "params", obj("value", value)));
        return list;
    }

    /** Question text; ${base} (an image token's server address) becomes the address the request came to. */
    private static String title(JsonObject question, Request r) {
        return str(question, "title").replace("${base}", r.baseUrl);
    }

    private static String shownAnswer(JsonObject option) {
        return str(option, "answer").replace("|", " / ");
    }

    private static boolean correct(JsonObject option) {
        return option.has("correct") && option.get("correct").getAsBoolean();
    }

    private List<Attempt> attempts(String userId, String examId) {
        List<Attempt> list = new ArrayList<>();
        for (Attempt attempt : attempts.values()) {
            if (attempt.userId.equals(userId) && attempt.examId.equals(examId) && attempt.end != null) {
                list.add(attempt);
            }
        }
        return list;
    }

    private static boolean passed(JsonObject exam, Attempt attempt) {
        return attempt.score >= num(exam, "exam_passing_grade");
    }

    private static String publishTime(JsonObject exam) {
        String time = str(exam, "result_publish_time");
        return time.equals("0") || !time.equals(NO_TIME) && !LocalDateTime.now().isBefore(LocalDateTime.parse(time, TIME))
                ? SHOW_SCORE : time;
    }

    private static boolean signUpNeeded(JsonObject exam) {
        return !NO_TIME.equals(str(exam, "sign_up_start_time"));
    }

    private static String key(JsonObject user, JsonObject exam) {
        return str(user, "userId") + "/" + str(exam, "exam_id");
    }

    /* ---------- courses ---------- */

    private JsonElement indexCourses(Request r) {
        JsonObject user = users.get(tokens.get(autoLoginCookie(r)));
        JsonArray categories = new JsonArray();
        for (JsonElement type : types) {
            JsonArray list = new JsonArray();
            for (JsonElement course : courses) {
                if (str(course, "attr").startsWith(str(type, "key")) && list.size() < 4
                        && (user == null || inGroup(course.getAsJsonObject(), str(user, "groupid")))) {
                    list.add(courseView(course.getAsJsonObject(), user == null ? null : str(user, "userId")));
                }
            }
            if (list.size() > 0) {
                categories.add(with(obj("key", str(type, "key"), "name", str(type, "name")), "data", list));
            }
        }
        return categories;
    }

    /** The user's courses, all or those of one category (its key, or a key of a category above it). */
    private JsonElement courseList(Request r) {
        JsonObject user = user(r);
        String group = str(user, "groupid"), attr = opt(r, "courseAttr", "all");
        JsonArray list = new JsonArray();
        for (JsonElement course : courses) {
            if (inGroup(course.getAsJsonObject(), group) && (attr.equals("all") || str(course, "attr").startsWith(attr))) {
                list.add(courseView(course.getAsJsonObject(), str(user, "userId")));
            }
        }
        return list;
    }

    /** A course with its rating brought up to date, and the user's lessons learned and under way. */
    private JsonObject courseView(JsonObject course, String userId) {
        JsonObject view = course.deepCopy();
        for (String internal : new String[]{"attr", "catalogs", "groups", "appraiseCount"}) {
            view.remove(internal);
        }
        Map<String, Integer> rated = ratings.getOrDefault(str(course, "cid"), Collections.emptyMap());
        int count = course.get("appraiseCount").getAsInt() + rated.size();
        double sum = num(course, "appraise") * course.get("appraiseCount").getAsInt()
                + rated.values().stream().mapToInt(Integer::intValue).sum();
        view.addProperty("appraise", count == 0 ? 0 : Math.round(sum / count * 10) / 10.0);
        int learned = 0, learning = 0;
        for (JsonElement catalog : course.getAsJsonArray("catalogs")) {
            int[] studied = progress.get(userId + "/" + str(catalog, "wid"));
            learned += studied != null && studied[0] >= num(catalog, "w_length") ? 1 : 0;
            learning += studied != null && studied[0] < num(catalog, "w_length") ? 1 : 0;
        }
        view.addProperty("learned", String.valueOf(learned));
        view.addProperty("learning", String.valueOf(learning));
        return view;
    }

    private JsonElement courseDetail(Request r) {
        String userId = str(user(r), "userId");
        JsonObject course = find(courses, "cid", need(r, "courseId"));
        JsonArray list = new JsonArray();
        for (JsonElement element : course.getAsJsonArray("catalogs")) {
            JsonObject catalog = element.getAsJsonObject().deepCopy();
            boolean pdf = "pdf".equals(str(catalog, "w_type"));
            int[] studied = progress.getOrDefault(userId + "/" + str(catalog, "wid"), new int[]{0, pdf ? 1 : 0});
            catalog.remove("pages");
            catalog.addProperty("cid", str(course, "cid"));
            catalog.addProperty("uc_length", String.valueOf(studied[0]));
            catalog.addProperty("watched", studied[0] >= num(catalog, "w_length") ? 1 : 0);
            catalog.addProperty("now_length", String.valueOf(studied[1]));
            catalog.addProperty("pdf_page", pdf ? String.valueOf(studied[1]) : "");
            list.add(catalog);
        }
        return list;
    }

    /** data: the URL-encoded JSON array of catalogs the app sends back with uc_length (and pdf_page) set. */
    private JsonElement saveProgress(Request r) {
        String userId = str(user(r), "userId");
        JsonObject course = find(courses, "cid", need(r, "courseId"));
        for (JsonElement element : JsonParser.parseString(URLDecoder.decode(need(r, "data"), StandardCharsets.UTF_8))
                .getAsJsonArray()) {
            JsonObject catalog = find(course.getAsJsonArray("catalogs"), "wid", str(element, "wid"));
            int studied = Math.min((int) num(catalog, "w_length"), Integer.parseInt(str(element, "uc_length")));
            int at = "pdf".equals(str(catalog, "w_type")) ? Integer.parseInt(opt(r, "pdf_page", str(element, "pdf_page")))
                    : studied;
            progress.merge(userId + "/" + str(catalog, "wid"), new int[]{studied, at},
                    (before, now) -> new int[]{Math.max(before[0], now[0]), now[1]});
        }
        return new JsonPrimitive("success");
    }

    /** The file of a lesson, its w_video; courseware GETs are answered from it. */
    synchronized JsonObject catalogOfFile(String file) {
        for (JsonElement course : courses) {
            for (JsonElement catalog : course.getAsJsonObject().getAsJsonArray("catalogs")) {
                if (str(catalog, "w_video").equals(file)) {
                    return catalog.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /* ---------- notices, update ---------- */

    /** created: only notices from that date on ("" = all); sort "1" = oldest first, else newest first. */
    private JsonElement noticePage(Request r) {
        String userId = str(sessionUser(r), "userId"), created = opt(r, "created", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject notice : copies(notices)) {
            if (str(notice, "create_tm").compareTo(created) >= 0) {
                notice.addProperty("saw", readNotices.contains(userId + "/" + str(notice, "notice_id")) ? "1" : "0");
                list.add(notice);
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparing(n -> str(n, "create_tm"));
        list.sort("1".equals(r.params.get("sort")) ? byTime : byTime.reversed());
        return page(list, r, "pageNum");
    }

    private static boolean newer(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = Integer.compare(i < a.length ? Integer.parseInt(a[i]) : 0, i < b.length ? Integer.parseInt(b[i]) : 0);
            if (diff != 0) {
                return diff > 0;
            }
        }
        return false;
    }

    synchronized String apkPath() {
        return str(app, "path");
    }

    synchronized String apkVersion() {
        return str(app, "version");
    }

    /* ---------- helpers ---------- */

    /** One page (parameters page, from 1, and the given size key): {list, hasmore}. */
    private static JsonObject page(List<JsonObject> items, Request r, String sizeKey) {
        int size = Integer.parseInt(opt(r, sizeKey, "20")), page = Integer.parseInt(opt(r, "page", "1"));
        int from = Math.min(items.size(), (page - 1) * size), to = Math.min(items.size(), from + size);
        JsonObject data = new JsonObject();
        data.add("list", GSON.toJsonTree(items.subList(from, to)));
        data.addProperty("hasmore", to < items.size());
        return data;
    }

    private static List<JsonObject> copies(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(element -> list.add(element.getAsJsonObject().deepCopy()));
        return list;
    }

    private static boolean inGroup(JsonObject item, String group) {
        return !item.has("groups") || item.getAsJsonArray("groups").contains(new JsonPrimitive(group));
    }

    private static LocalDateTime time(JsonObject item, String key) {
        return LocalDateTime.parse(str(item, key), TIME);
    }

    private static boolean same(String expected, String given) {
        return given != null && expected.trim().equalsIgnoreCase(given.trim());
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.1f", value);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (str(element, key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiError(REQUEST_INVALID);
    }

    private static String need(Request r, String key) {
        String value = r.params.get(key);
        if (value == null || value.isEmpty()) {
            throw new ApiError(REQUEST_INVALID);
        }
        return value;
    }

    private static String opt(Request r, String key, String fallback) {
        String value = r.params.get(key);
        return value == null || value.isEmpty() ? fallback : value;
    }

    static String str(JsonElement item, String key) {
        JsonElement value = item.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double num(JsonElement item, String key) {
        return Double.parseDouble(str(item, key));
    }

    private static JsonObject obj(String... keysAndValues) {
        JsonObject item = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            item.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return item;
    }

    private static JsonObject with(JsonObject item, String key, JsonElement value) {
        item.add(key, value);
        return item;
    }
}
