/*
 * Stand-in for the app's backend (records.example, its WebSocket and object store): a small HTTP and WebSocket
 * server (NanoHTTPD) on 127.0.0.1 over the data file stubs/server/data.json, with the paths the app calls. Each area of the app registers its paths
 * from its own class (LoginApi, ...). The data is read at start and changed in memory.
 * Start alone: see README ("Stub server").
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {

    /** One request as a handler sees it. */
    public static class Req {
        public String path;
        public String method;
        public Map<String, String> headers = new HashMap<>();
        public byte[] raw;
        /** The query parameters. */
        public Map<String, String> params = new HashMap<>();
        /** The JSON body, or an empty object when the body is not JSON. */
        public JsonObject body;
        /** The logged-in user's record in data.users, or null on an open path. */
        public JsonObject user;

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final JsonObject data;
    public final Path dir;
    /** token -> userCode */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Objects put into the object store, by path. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** The paths called, in order. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    /** The WebSockets open in each room, and the texts sent in each room. */
    private final Map<String, List<RoomSocket>> rooms = new ConcurrentHashMap<>();
    public final Map<String, List<String>> roomMessages = new ConcurrentHashMap<>();
    private NanoWSD http;

    public StubServer(Path dir) throws IOException {
        this.dir = dir;
        this.data = JsonParser.parseString(new String(Files.readAllBytes(dir.resolve("data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        LoginApi.register(this);
        MyInfoApi.register(this);
        RegisterApi.register(this);
        MessageApi.register(this);
        BusinessApi.register(this);
        PolicyApi.register(this);
        EndorsementApi.register(this);
        RecordApi.register(this);
        RemoteApi.register(this);
    }

    /** A path that needs the sino-token of a logged-in user. */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** The handler registered for a path so far, or null. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /** A path that anyone may call. */
    public void openRoute(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("success", true);
        o.addProperty("message", "成功");
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    public static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first element of data[name] whose field key equals value, or null. */
    public JsonObject find(String name, String key, String value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public String issueToken(String userCode) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.values().remove(userCode);
        tokens.put(token, userCode);
        return token;
    }

    /** Base URL of this server, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getListeningPort() + "/";
    }

    public StubServer start(int port) throws IOException {
        http = new NanoWSD("127.0.0.1", port) {
            @Override
            protected Response serveHttp(IHTTPSession session) {
                return respond(session);
            }

            @Override
            protected WebSocket openWebSocket(IHTTPSession handshake) {
                return new RoomSocket(handshake);
            }
        };
        http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return this;
    }

    public void stop() {
        http.stop();
    }

    /**
     * A WebSocket at websocket/{roomId}/{userId}: what one side of a room sends reaches the others, and
     * onRoomMessage handlers see it too.
     */
    class RoomSocket extends NanoWSD.WebSocket {
        final String room;

        RoomSocket(NanoHTTPD.IHTTPSession handshake) {
            super(handshake);
            String[] parts = handshake.getUri().replaceFirst("^/+", "").split("/");
            room = parts.length > 1 ? parts[1] : "";
        }

        @Override
        protected void onOpen() {
            rooms.computeIfAbsent(room, k -> new CopyOnWriteArrayList<>()).add(this);
            // NanoHTTPD drops a connection silent for its read timeout (5 s); the pong to a ping every 2 s keeps it.
            Thread keepAlive = new Thread(() -> {
                while (isOpen()) {
                    try {
                        ping(new byte[0]);
                        Thread.sleep(2000);
                    } catch (Exception e) {
                        return;
                    }
                }
            });
            keepAlive.setDaemon(true);
            keepAlive.start();
        }

        @Override
        protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            rooms.getOrDefault(room, new CopyOnWriteArrayList<>()).remove(this);
        }

        @Override
        protected void onMessage(NanoWSD.WebSocketFrame message) {
            String text = message.getTextPayload();
            roomMessages.computeIfAbsent(room, k -> new CopyOnWriteArrayList<>()).add(text);
            for (RoomSocket other : rooms.getOrDefault(room, new CopyOnWriteArrayList<>())) {
                if (other != this) {
                    other.sendText(text);
                }
            }
        }

        @Override
        protected void onPong(NanoWSD.WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
        }

        void sendText(String text) {
            try {
                send(text);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Sends text to every WebSocket open in the room, as the other side of the room would. */
    public void sendToRoom(String room, String text) {
        for (RoomSocket socket : rooms.getOrDefault(room, new CopyOnWriteArrayList<>())) {
            socket.sendText(text);
        }
    }

    private NanoHTTPD.Response respond(NanoHTTPD.IHTTPSession session) {
        try {
            Req req = new Req();
            req.path = session.getUri().replaceFirst("^/+", "");
            req.method = session.getMethod().name();
            req.headers.putAll(session.getHeaders());
            session.getParameters().forEach((k, v) -> req.params.put(k, v.get(0)));
            int length = Integer.parseInt(req.headers.getOrDefault("content-length", "0"));
            req.raw = new byte[length];
            new DataInputStream(session.getInputStream()).readFully(req.raw);
            calls.add(req.path);
            req.body = new JsonObject();
            String type = req.headers.getOrDefault("content-type", "");
            if (type.contains("json") && req.raw.length > 0) {
                JsonElement e = JsonParser.parseString(new String(req.raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    req.body = e.getAsJsonObject();
                }
            }
            if (req.method.equals("PUT")) {
                objects.put(req.path, req.raw);
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/plain", "");
            }
            Handler h = routes.get(req.path);
            if (h == null) {
                byte[] obj = objects.get(req.path);
                Path file = dir.resolve("files").resolve(req.path.replaceFirst("^files/", "")).normalize();
                if (obj != null) {
                    return bytes("application/octet-stream", obj);
                } else if (req.method.equals("GET") && file.startsWith(dir.resolve("files")) && Files.isRegularFile(file)) {
                    String mime = Files.probeContentType(file);
                    return bytes(mime == null ? "application/octet-stream" : mime, Files.readAllBytes(file));
                }
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "not found");
            }
            Object out;
            if (!open.contains(req.path)) {
                String userCode = tokens.get(req.headers.getOrDefault("sino-token", ""));
                req.user = userCode == null ? null : find("users", "userCode", userCode);
            }
            if (!open.contains(req.path) && req.user == null) {
                out = fail(99, "登录已过期，请重新登录");
            } else {
                synchronized (this) {
                    out = h.handle(req);
                }
            }
            System.out.println("[stub] " + req.path + " -> " + (out instanceof JsonObject && ((JsonObject) out).has("code") ? ((JsonObject) out).get("code") : "ok"));
            if (out instanceof NanoHTTPD.Response) {
                return (NanoHTTPD.Response) out;
            }
            return bytes("application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, "text/plain", String.valueOf(e));
        }
    }

    public static NanoHTTPD.Response bytes(String type, byte[] body) {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, type, new ByteArrayInputStream(body), body.length);
    }

    /** Runs the server alone: arguments [port] [data folder]; prints the base URL. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8321;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/server");
        StubServer s = new StubServer(dir).start(port);
        System.out.println("Stub server at " + s.url() + " (start the app with -Dkunlun.host=" + s.url() + ")");
        Thread.currentThread().join();
    }
}
