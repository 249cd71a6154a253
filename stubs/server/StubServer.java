package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import okhttp3.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's backend and static file host, for tests and the example. It answers from the request and
 * what it holds: stubs/www/, stubs/data.json, and in memory boards, uploads, subscriptions and opens.
 */
public final class StubServer {
    private static final Gson GSON = new Gson();
    private static final String CHANNELS = "www/json/channel.json";
    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    private final JsonObject data = json("data.json");
    private final Map<String, Map<String, String>> boards = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Set<String>> subscriptions = new HashMap<>();
    private final Map<String, Integer> opens = new HashMap<>();
    private int lastId;

    interface Endpoint {
        Object answer(Map<String, String> params, HttpExchange exchange) throws IOException;
    }

    public StubServer() throws IOException {
        on("GET", "/", (p, ex) -> {
            String path = ex.getRequestURI().getPath().substring(1);
            File file = new File("stubs/www", path);
            return uploads.containsKey(path) ? uploads.get(path) : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        });
        String config = "/configapi/api/config/";
        on("POST", config + "channel/getChannelList", (p, ex) -> ok(json(CHANNELS)));
        on("POST", config + "channel/getChildChannelListByCode", (p, ex) -> {
            JsonObject channel = find(json(CHANNELS), "code", p.get("code"));
            return channel == null ? fail("unknown channel") : ok("children", channel.get("children"));
        });
        on("POST", config + "channel/getChannelById", (p, ex) -> {
            JsonObject channel = find(json(CHANNELS), "id", p.get("id"));
            return channel == null ? fail("unknown channel") : ok(channel);
        });
        on("POST", config + "appTpl/getClienttplData", (p, ex) -> ok(data.getAsJsonObject("appTpl").deepCopy()));
        on("GET", config + "site/getSiteInfo", (p, ex) -> ok(json("www/json/config/site.sitejson")));
        on("POST", "/memberapi/api/member/subscribe", (p, ex) -> {
            if (p.get("userId") == null || find(json(CHANNELS), "id", p.get("channelId")) == null) {
                return fail("unknown user or channel");
            }
            subscriptions.computeIfAbsent(p.get("userId"), user -> new HashSet<>()).add(p.get("channelId"));
            return ok();
        });
        String integral = "/integralapi/api/integral/";
        on("POST", integral + "detail/list", (p, ex) -> ok("list", records(p)));
        on("POST", integral + "user/query", (p, ex) -> ok("total", records(p).asList().stream()
                .mapToInt(record -> record.getAsJsonObject().get("points").getAsInt()).sum()));
        on("POST", integral + "rule/display", (p, ex) -> ok("list", data.get("rules")));
        on("GET", "/operationapi/api/operation/statistics/openApp", (p, ex) -> p.get("deviceId") == null
                ? fail("no device") : ok("count", opens.merge(p.get("deviceId"), 1, Integer::sum)));
        String gov = "/govapi/api/";
        on("POST", gov + "addAppMessageBorad", (p, ex) -> save(String.valueOf(++lastId), p));
        on("POST", gov + "editAppMessageBorad", (p, ex) -> boards.containsKey(p.get("id")) ? save(p.get("id"), p) : fail("unknown board"));
        on("POST", gov + "deleteAppMessageBorad/", (p, ex) -> boards.remove(ex.getRequestURI().getPath()
                .substring(ex.getHttpContext().getPath().length())) == null ? fail("unknown board") : ok());
        on("GET", gov + "getAppMessageBoradContent", (p, ex) -> boards.containsKey(p.get("id"))
                ? ok(GSON.toJsonTree(boards.get(p.get("id"))).getAsJsonObject()) : fail("unknown board"));
        on("GET", gov + "getAppMessageBoradList", (p, ex) -> {
            int page = Integer.parseInt(p.getOrDefault("page", "1"));
            return ok("list", boards(board -> !p.containsKey("type") || p.get("type").equals(board.get("type")))
                    .stream().skip(10L * (page - 1)).limit(10).toList());
        });
        on("POST", gov + "getAppMessageBoradSearchList", (p, ex) -> ok("list", boards(board -> board.get("title")
                .contains(p.getOrDefault("keyword", "")) || board.get("content").contains(p.getOrDefault("keyword", "")))));
        on("GET", gov + "appMessageBoradStatistics", (p, ex) -> ok("types", boards.values().stream()
                .collect(Collectors.groupingBy(board -> board.getOrDefault("type", ""), Collectors.counting()))));
        on("POST", gov + "getAppMessageBoradDomain", (p, ex) -> ok("list", data.get("domains")));
        on("GET", gov + "getAppMessageBoardType", (p, ex) -> ok("list", data.get("types")));
        on("GET", gov + "getAppMessageBoradDeptList", (p, ex) -> ok("list", data.get("depts")));
        on("GET", gov + "getAppMessageBoradLeaderList", (p, ex) -> ok("list", data.get("leaders")));
        on("POST", gov + "app/image/upload", (p, ex) -> {
            MultipartReader reader = new MultipartReader(ResponseBody.create(ex.getRequestBody().readAllBytes(),
                    MediaType.get(ex.getRequestHeaders().getFirst("Content-Type"))));
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                String disposition = part.headers().get("Content-Disposition");
                if (disposition.contains(" name=\"file\"")) {
                    String path = "upload/" + uploads.size() + "/" + disposition.replaceFirst(".*filename=\"(.*)\".*", "$1");
                    uploads.put(path, part.body().readByteArray());
                    return ok("url", baseUrl() + path);
                }
            }
            return fail("no file");
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers on one method only (others: 405): null as 404, bytes as they are, the rest as JSON. */
    private void on(String method, String path, Endpoint endpoint) {
        server.createContext(path, ex -> {
            boolean allowed = method.equals(ex.getRequestMethod());
            Object answer = allowed ? endpoint.answer(params(ex), ex) : null;
            byte[] body = answer == null ? new byte[0] : answer instanceof byte[] ? (byte[]) answer : GSON.toJson(answer).getBytes(UTF_8);
            ex.sendResponseHeaders(!allowed ? 405 : answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String form = type.startsWith("application/x-www-form-urlencoded") ? new String(ex.getRequestBody().readAllBytes(), UTF_8) : "";
        HttpUrl url = HttpUrl.get("http://stub/?" + ex.getRequestURI().getRawQuery() + "&" + form);
        Map<String, String> params = new HashMap<>();
        url.queryParameterNames().forEach(name -> params.put(name, url.queryParameter(name)));
        return params;
    }

    private Object save(String id, Map<String, String> board) {
        if (board.getOrDefault("title", "").isEmpty() || board.getOrDefault("content", "").isEmpty()) {
            return fail("title and content are required");
        }
        board.put("id", id);
        boards.put(id, board);
        return ok("id", id);
    }

    private List<Map<String, String>> boards(Predicate<Map<String, String>> test) {
        return boards.values().stream().filter(test).toList();
    }

    private JsonArray records(Map<String, String> p) {
        JsonArray records = data.getAsJsonObject("points").getAsJsonArray(String.valueOf(p.get("userId")));
        return records == null ? new JsonArray() : records;
    }

    private static JsonObject find(JsonObject channel, String key, String value) {
        if (channel.has(key) && channel.get(key).getAsString().equals(value)) {
            return channel;
        }
        JsonObject found = null;
        JsonArray children = channel.getAsJsonArray(channel.has("list") ? "list" : "children");
        for (int i = 0; children != null && found == null && i < children.size(); i++) {
            found = find(children.get(i).getAsJsonObject(), key, value);
        }
        return found;
    }

    private static JsonObject json(String file) throws IOException {
        return GSON.fromJson(Files.readString(new File("stubs", file).toPath()), JsonObject.class);
    }

    private static JsonObject ok(JsonObject answer) {
        answer.addProperty("_success", true);
        return answer;
    }

    private static JsonObject ok(Object... keysAndValues) {
        JsonObject answer = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            answer.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return ok(answer);
    }

    private static JsonObject fail(String message) {
        JsonObject answer = ok("message", message);
        answer.addProperty("_success", false);
        return answer;
    }
}
