/*
 * Stand-in for the company's exam server (the real one cannot be had): a small HTTP server on
 * 127.0.0.1 that speaks the app's protocol and answers from the data files in stubs/server/data
 * (or the folder named by -Dexamserver.data) and from state kept in memory (see ExamApi).
 *
 * Routes, under whatever path prefix arrives (the app's "path" setting, "/ots" by default):
 *   POST|GET <prefix>/include/mobile/index.php?t=..&data=E({"a":"<method>"})  form field data=sign(params)
 *   POST     <prefix>/include/mobile/examZip.php?..                            a zip whose one entry is E(paper JSON)
 *   GET      <prefix>/include/of/index.php?a=captcha&bgColor=..                a captcha PNG, text kept per PHPSESSID
 *   GET      <prefix>/data/...                                                  images, courseware, news pages, the APK
 * E = XOR with the key, then Base64; sign = prefix key suffix prefix value suffix for each key in
 * sorted order (the last suffix dropped), CJK characters escaped as \\u + hex, then E.
 *
 * Start (port from the argument or -Dexamserver.port, default 8080), from the project root:
 *   mvn -q -o test-compile exec:java -Dexec.mainClass=examserver.StandInServer -Dexec.classpathScope=test -Dexamserver.port=8080
 * Tests: StandInServer.start(0), port(), stop().
 */
package examserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StandInServer {
    static final String XOR_KEY = "q7Lx#Miratia@Exam9";
    static final String PARAM_PREFIX = "\u0002";
    static final String PARAM_SUFFIX = "\u0003";
    private static final Pattern ESCAPED = Pattern.compile("\\\\u([0-9a-f]{4})");

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final ExamApi api;
    private final Path dataDir;

    public static void main(String[] args) throws IOException {
        StandInServer server = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("examserver.port", "8080")));
        System.out.println("Stand-in exam server at http://127.0.0.1:" + server.port()
                + "/ots, data from " + server.dataDir.toAbsolutePath());
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port, Paths.get(System.getProperty("examserver.data", "stubs/server/data")));
    }

    private StandInServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        this.api = new ExamApi(dataDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The text of the captcha drawn last, for a test to type in. */
    public String lastCaptcha() {
        return api.lastCaptcha();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            int data = path.indexOf("/data/");
            if (path.endsWith("/include/mobile/index.php")) {
                ExamApi.Request request = request(ex, query, path.length() - "/include/mobile/index.php".length());
                String reply = api.call(request);
                for (String cookie : request.setCookies) {
                    ex.getResponseHeaders().add("Set-Cookie", cookie);
                }
                send(ex, 200, "text/html; charset=utf-8", encode(reply).getBytes(StandardCharsets.US_ASCII));
            } else if (path.endsWith("/include/mobile/examZip.php")) {
                ExamApi.Request request = request(ex, query, path.length() - "/include/mobile/examZip.php".length());
                try {
                    send(ex, 200, "application/zip", zip(request.params.get("examId") + ".dat", encode(api.paper(request))));
                } catch (ExamApi.ApiError e) {
                    send(ex, 404, "text/html; charset=utf-8", encode(ExamApi.error(e.code)).getBytes(StandardCharsets.US_ASCII));
                }
            } else if (path.endsWith("/include/of/index.php") && "captcha".equals(query.get("a"))) {
                String session = cookies(ex).get("PHPSESSID");
                if (session == null) {
                    session = UUID.randomUUID().toString().replace("-", "");
                }
                String text = api.newCaptcha(session);
                ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + session + "; path=/");
                send(ex, 200, "image/png", Media.captcha(text, query.getOrDefault("bgColor", "FCFCFC")));
            } else if (data >= 0) {
                serveFile(ex, path.substring(data));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Plain GETs under <prefix>/data: generated courseware, images and APK, stored news pages. */
    private void serveFile(HttpExchange ex, String file) throws IOException {
        JsonObject catalog = file.startsWith("/data/courseware/")
                ? api.catalogOfFile(file.substring("/data/courseware".length())) : null;
        Path news = dataDir.resolve("news").resolve(file.substring(file.lastIndexOf('/') + 1));
        if (catalog != null && file.endsWith(".pdf")) {
            send(ex, 200, "application/pdf", Media.pdf(catalog.get("wid").getAsString(),
                    catalog.has("pages") ? catalog.get("pages").getAsInt() : 1));
        } else if (catalog != null) {
            send(ex, 200, "video/mp4", Media.videoPlaceholder());
        } else if (file.startsWith("/data/news/") && file.endsWith(".html") && Files.isRegularFile(news)) {
            send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(news));
        } else if (file.equals(api.apkPath())) {
            send(ex, 200, "application/vnd.android.package-archive", zip("version.txt", api.apkVersion()));
        } else if (file.matches(".*\\.(png|jpg|jpeg|gif)")) {
            send(ex, 200, "image/png", Media.png(file));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
        }
    }

    private ExamApi.Request request(HttpExchange ex, Map<String, String> query, int prefixEnd) throws IOException {
        String method = null;
        try {
            method = ExamApi.GSON.fromJson(decode(query.getOrDefault("data", "")), JsonObject.class).get("a").getAsString();
        } catch (RuntimeException e) {
            // no method: answered as an invalid request
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String host = ex.getRequestHeaders().getFirst("Host");
        String prefix = ex.getRequestURI().getRawPath().substring(0, prefixEnd);
        return new ExamApi.Request(method, unsign(form(body).get("data")), cookies(ex),
                ex.getLocalAddress().getAddress().getHostAddress(), port(),
                "http://" + (host != null ? host : "127.0.0.1:" + port()) + prefix);
    }

    private static Map<String, String> cookies(HttpExchange ex) {
        Map<String, String> cookies = new HashMap<>();
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        for (String header : headers == null ? List.<String>of() : headers) {
            for (String pair : header.split("[;,]")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim().replaceAll("^\"|\"$", ""));
                }
            }
        }
        return cookies;
    }

    /** Query or form fields; their values are Base64, so a raw '+' stays a '+'. */
    static Map<String, String> form(String raw) {
        Map<String, String> fields = new HashMap<>();
        for (String part : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                fields.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1).replace("+", "%2B"),
                        StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** The app's encode: CJK characters escaped, XOR with the key, Base64. Replies escape every non-ASCII character. */
    static String encode(String text) {
        StringBuilder escaped = new StringBuilder();
        for (char ch : text.toCharArray()) {
            escaped.append(ch < 0x80 ? String.valueOf(ch) : String.format("\\u%04x", (int) ch));
        }
        return Base64.getEncoder().encodeToString(xor(escaped.toString()).getBytes(StandardCharsets.UTF_8));
    }

    /** Undoes the app's encode; line breaks in the Base64 text are skipped. */
    static String decode(String base64) {
        String text = xor(new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8));
        Matcher m = ESCAPED.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            int ch = Integer.parseInt(m.group(1), 16);
            m.appendReplacement(sb, Matcher.quoteReplacement(ch >= 0x4e00 ? String.valueOf((char) ch) : m.group()));
        }
        return m.appendTail(sb).toString();
    }

    /** The parameters of a signed form field: prefix key suffix prefix value suffix ..., last suffix dropped. */
    static Map<String, String> unsign(String signed) {
        Map<String, String> params = new HashMap<>();
        String text = signed == null || signed.isEmpty() ? "" : decode(signed);
        if (text.startsWith(PARAM_PREFIX)) {
            String[] parts = text.substring(1).split(PARAM_SUFFIX + PARAM_PREFIX, -1);
            for (int i = 0; i + 1 < parts.length; i += 2) {
                params.put(parts[i], parts[i + 1]);
            }
        }
        return params;
    }

    private static String xor(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            sb.append((char) (text.charAt(i) ^ XOR_KEY.charAt(i % XOR_KEY.length())));
        }
        return sb.toString();
    }

    private static byte[] zip(String entry, String content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
