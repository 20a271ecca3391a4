// Stand-in for the Google Drive v3 REST service (www.googleapis.com, not reachable here). A small HTTP server on a
// loopback port, started by the tests and the start command; the app's served google-api-services-drive client is
// pointed at it by the DRIVE_ROOT_URL setting (app.backup2.DriveServiceProvider). It really keeps files in a
// folder, one sub-folder per signed-in account (the bearer token each call carries; none answers 401): files list
// (by space), create, get (metadata or alt=media), update and delete, with uploads as multipart/related
// (parsed), resumable (session, then the content) or plain media; gzip-encoded request bodies are unpacked.
package drive;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public final class DriveStandInServer {

    private final HttpServer server;
    private final File folder;
    private final Gson gson = new Gson();
    /** Resumable upload sessions: session id -> {account, file id, metadata json}. */
    private final Map<String, String[]> sessions = new HashMap<>();

    private DriveStandInServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server keeping its files under folder. */
    public static DriveStandInServer start(File folder) throws IOException {
        return new DriveStandInServer(folder);
    }

    /** The root URL to give the Drive client (its DRIVE_ROOT_URL setting). */
    public String rootUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
                send(exchange, 401, error(401, "authError", "Login Required"));
                return;
            }
            File account = new File(folder, auth.substring(7).replaceAll("[^A-Za-z0-9@._-]", "_"));
            account.mkdirs();
            String method = exchange.getRequestMethod();
            String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null) {
                method = override;
            }
            // Media downloads come under /download/drive/v3/files/{id}?alt=media.
            String path = exchange.getRequestURI().getPath().replaceFirst("^/download/drive/v3/", "/drive/v3/");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
            byte[] body = readAll(encoding != null && encoding.contains("gzip")
                    ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // The whole content must come in one request to the session, and any method is taken,
            // while Drive also accepts it in chunks with Content-Range and answers 308 until the
            // last one.
            if (path.startsWith("/upload/session/")) {
                String[] session = sessions.remove(path.substring("/upload/session/".length()));
                if (session == null) {
                    send(exchange, 404, error(404, "notFound", "Upload session not found"));
                    return;
                }
                JsonObject meta = gson.fromJson(session[2], JsonObject.class);
                send(exchange, 200, gson.toJson(write(new File(session[0]), session[1], meta, body)));
                return;
            }
            boolean upload = path.startsWith("/upload/drive/v3/files");
            String rest = path.substring(upload ? "/upload/drive/v3/files".length() : "/drive/v3/files".length());
            if (!upload && !path.startsWith("/drive/v3/files")) {
                send(exchange, 404, error(404, "notFound", "Not Found"));
                return;
            }
            String id = rest.startsWith("/") ? rest.substring(1) : null;
            if (id != null && !new File(account, id + ".json").exists()) {
                send(exchange, 404, error(404, "notFound", "File not found: " + id));
                return;
            }
            if (upload) {
                String type = query.get("uploadType");
                JsonObject meta;
                byte[] content;
                if ("multipart".equals(type)) {
                    List<byte[]> parts = multipart(contentType, body);
                    meta = gson.fromJson(new String(parts.get(0), StandardCharsets.UTF_8), JsonObject.class);
                    content = parts.get(1);
                } else if ("resumable".equals(type)) {
                    String session = UUID.randomUUID().toString();
                    sessions.put(session, new String[]{account.getPath(), id,
                            body.length == 0 ? "{}" : new String(body, StandardCharsets.UTF_8)});
                    exchange.getResponseHeaders().set("Location", rootUrl() + "upload/session/" + session);
                    send(exchange, 200, "");
                    return;
                } else {
                    meta = new JsonObject();
                    content = body;
                }
                send(exchange, 200, gson.toJson(write(account, id, meta, content)));
                return;
            }
            if (id == null && "GET".equals(method)) {
                // Only spaces is read: q, orderBy, pageSize and pageToken are ignored, so every
                // matching file comes in one page, newest modifiedTime first, with no
                // nextPageToken, while Drive filters, orders and pages by them.
                String space = query.getOrDefault("spaces", "drive");
                List<JsonObject> files = new ArrayList<>();
                File[] stored = account.listFiles((dir, name) -> name.endsWith(".json"));
                for (File file : stored == null ? new File[0] : stored) {
                    JsonObject meta = gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), JsonObject.class);
                    boolean inAppData = meta.has("parents") && meta.get("parents").toString().contains("appDataFolder");
                    if (inAppData == space.contains("appDataFolder")) {
                        files.add(meta);
                    }
                }
                files.sort((a, b) -> b.get("modifiedTime").getAsString().compareTo(a.get("modifiedTime").getAsString()));
                JsonObject list = new JsonObject();
                list.addProperty("kind", "drive#fileList");
                // Every stored field of each file is sent and the fields parameter is ignored,
                // while Drive v3 sends only a small default set unless fields names more; the
                // create, get and update answers below are also whole stored records.
                list.add("files", gson.toJsonTree(files));
                send(exchange, 200, gson.toJson(list));
            } else if (id == null && "POST".equals(method)) {
                JsonObject meta = body.length == 0 ? new JsonObject() : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                send(exchange, 200, gson.toJson(write(account, null, meta, new byte[0])));
            } else if ("GET".equals(method) && "media".equals(query.get("alt"))) {
                send(exchange, 200, new File(account, id + ".bin"), "application/octet-stream");
            } else if ("GET".equals(method)) {
                send(exchange, 200, new File(account, id + ".json"), "application/json; charset=UTF-8");
            } else if ("PATCH".equals(method)) {
                JsonObject meta = body.length == 0 ? new JsonObject() : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                send(exchange, 200, gson.toJson(write(account, id, meta, null)));
            } else if ("DELETE".equals(method)) {
                new File(account, id + ".json").delete();
                new File(account, id + ".bin").delete();
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            } else {
                send(exchange, 405, error(405, "methodNotAllowed", method));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(400, "badRequest", String.valueOf(e)));
        }
    }

    /** Creates (id null) or updates a file: metadata fields given replace the stored ones; content null keeps it. */
    private synchronized JsonObject write(File account, String id, JsonObject given, byte[] content) throws IOException {
        JsonObject meta;
        String now = now();
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            meta = new JsonObject();
            meta.addProperty("kind", "drive#file");
            meta.addProperty("id", id);
            meta.addProperty("name", "Untitled");
            meta.addProperty("mimeType", "application/octet-stream");
            meta.addProperty("createdTime", now);
        } else {
            meta = gson.fromJson(new String(Files.readAllBytes(new File(account, id + ".json").toPath()), StandardCharsets.UTF_8), JsonObject.class);
        }
        for (String key : given.keySet()) {
            if (!key.equals("id") && !key.equals("kind")) {
                meta.add(key, given.get(key));
            }
        }
        File data = new File(account, id + ".bin");
        if (content != null) {
            Files.write(data.toPath(), content);
        } else if (!data.exists()) {
            Files.write(data.toPath(), new byte[0]);
        }
        meta.addProperty("size", String.valueOf(data.length()));
        // modifiedTime is set after the given fields are copied, so a modifiedTime sent by the
        // client is overwritten, while Drive keeps one that the client sets.
        meta.addProperty("modifiedTime", now);
        Files.write(new File(account, id + ".json").toPath(), gson.toJson(meta).getBytes(StandardCharsets.UTF_8));
        return meta;
    }

    /** The bodies of a multipart/related request, in order. */
    static List<byte[]> multipart(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            throw new IllegalArgumentException("multipart without boundary");
        }
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<byte[]> parts = new ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int lineEnd = start + delimiter.length;
            if (lineEnd + 1 < body.length && body[lineEnd] == '-' && body[lineEnd + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), lineEnd);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
            if (headersEnd < 0 || next < 0) {
                throw new IllegalArgumentException("truncated multipart body");
            }
            byte[] part = new byte[next - headersEnd - 4];
            System.arraycopy(body, headersEnd + 4, part, 0, part.length);
            parts.add(part);
            start = next + 2;
        }
        if (parts.size() != 2) {
            throw new IllegalArgumentException("multipart upload needs metadata and media parts, got " + parts.size());
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static String error(int code, String reason, String message) {
        return "{\"error\":{\"code\":" + code + ",\"message\":\"" + message.replace("\"", "'")
                + "\",\"errors\":[{\"domain\":\"global\",\"reason\":\"" + reason + "\",\"message\":\""
                + message.replace("\"", "'") + "\"}]}}";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int code, File file, String type) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
