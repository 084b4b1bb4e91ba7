package identify.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the identify server: a JDK HttpServer on 127.0.0.1, at a free port, that takes JSON
 * bodies and answers {code, message, data}.
 * /api/init: code 0, data the refresh interval in seconds.
 * /api/refresh: code 0 with the token when this server issued it, else code 1.
 * /api/verify: checks the name and the 18-character ID number (a real birth date, the ISO 7064
 * MOD 11-2 check character): invalid code 2, under 18 code 1, else code 0 with a new token that it
 * remembers.
 * The headers of the last request to each path are kept in lastHeaders.
 */
public class IdentifyServer {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    public final Map<String, Headers> lastHeaders = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final int refreshSeconds;
    private final HttpServer server;

    public IdentifyServer(int refreshSeconds) throws IOException {
        this.refreshSeconds = refreshSeconds;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        lastHeaders.put(path, exchange.getRequestHeaders());
        JSONObject answer;
        try {
            answer = answer(path, new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            answer = null;
        }
        if (answer == null) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private JSONObject answer(String path, JSONObject body) throws JSONException {
        switch (path) {
            case "/api/init":
                return result(0, "ok", String.valueOf(refreshSeconds));
            case "/api/refresh":
                String token = body.optString("token");
                return tokens.contains(token) ? result(0, "ok", token) : result(1, "请先完成实名认证", null);
            case "/api/verify":
                return verify(body.optString("name").trim(), body.optString("id"));
            default:
                return null;
        }
    }

    private JSONObject verify(String name, String id) throws JSONException {
        LocalDate birth = birthDate(id);
        if (name.isEmpty() || birth == null) {
            return result(2, "身份信息无效，请重新输入", null);
        }
        if (birth.plusYears(18).isAfter(LocalDate.now())) {
            return result(1, "未成年人暂不能进入游戏", null);
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return result(0, "认证成功", token);
    }

    // The birth date of a well-formed ID number, else null.
    private static LocalDate birthDate(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        if (Character.toUpperCase(id.charAt(17)) != CHECK_CHARS.charAt(sum % 11)) {
            return null;
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static JSONObject result(int code, String message, String data) throws JSONException {
        return new JSONObject().put("code", code).put("message", message).put("data", data);
    }
}
