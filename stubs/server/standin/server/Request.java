/*
 * stubs/server: one request to the stand-in server, read for its handler: the fields of its JSON,
 * form or query (body(), str(), num()), its multipart parts (parts()), its raw JSON (json()), and
 * its session: the user whose token the "token" header carries (user(), or 10001).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {

    /** One part of a multipart body; filename is null for a plain field. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private final HttpExchange exchange;
    private final String path;
    private final byte[] raw;
    private final JsonObject fields = new JsonObject();
    private final List<Part> parts = new ArrayList<>();
    private JsonElement json = JsonNull.INSTANCE;

    Request(HttpExchange exchange, String path) throws IOException {
        this.exchange = exchange;
        this.path = path;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        addForm(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type") == null ? "" : header("Content-Type").toLowerCase(Locale.ROOT);
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            readParts(exchange.getRequestHeaders().getFirst("Content-Type"));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            addForm(text);
        } else if (text.startsWith("{") || text.startsWith("[") || text.startsWith("\"")) {
            json = new JsonParser().parse(text);
            if (json.isJsonObject()) {
                for (String key : json.getAsJsonObject().keySet()) fields.add(key, json.getAsJsonObject().get(key));
            }
        }
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** The normalised path: "/sys/v1/sys/login". */
    public String path() {
        return path;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /**
     * The fields of the request: those of its JSON object body, its form fields and its query
     * parameters (as strings), and its plain multipart fields, in one object.
     */
    public JsonObject body() {
        return fields;
    }

    /** The JSON body as sent (an object, an array or a string), JsonNull if it had none. */
    public JsonElement json() {
        return json;
    }

    /** The body's bytes as sent. */
    public byte[] raw() {
        return raw;
    }

    /** A field as text (numbers as their digits), null when absent or null. */
    public String str(String name) {
        JsonElement e = fields.get(name);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field as text, or the default when absent, null or empty. */
    public String str(String name, String def) {
        String s = str(name);
        return s == null || s.isEmpty() ? def : s;
    }

    /** A field as a number (sent as a number or as digits), or the default when absent or empty. */
    public long num(String name, long def) {
        String s = str(name);
        if (s == null || s.trim().isEmpty()) return def;
        try {
            return new java.math.BigDecimal(s.trim()).longValue();
        } catch (NumberFormatException e) {
            throw Answer.failure(Answer.ERROR, "参数" + name + "不是数字: " + s);
        }
    }

    /** A field that must be there and not empty, else the answer "缺少参数 name". */
    public String need(String name) {
        String s = str(name);
        if (s == null || s.isEmpty()) throw Answer.failure(Answer.ERROR, "缺少参数" + name);
        return s;
    }

    /** The parts of a multipart body, in order; plain fields among them are also in body(). */
    public List<Part> parts() {
        return Collections.unmodifiableList(parts);
    }

    /** The token of the "token" header, null when absent or empty. */
    public String token() {
        String t = header("token");
        return t == null || t.isEmpty() ? null : t;
    }

    /** The signed-in user (a row of Store.table("users")); throws 10001 "请登录" without a valid token. */
    public JsonObject user() {
        JsonObject user = userOrNull();
        if (user == null) throw Answer.failure(Answer.NEED_LOGIN, "请登录");
        return user;
    }

    /** The signed-in user, or null for a request without a valid token. */
    public JsonObject userOrNull() {
        return UserRoutes.userOfToken(token());
    }

    /** The id of the signed-in user; throws 10001 like user(). */
    public long userId() {
        return user().get("id").getAsLong();
    }

    private void addForm(String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            fields.addProperty(key, value);
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private void readParts(String contentType) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) throw Answer.failure(Answer.ERROR, "multipart without boundary");
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(raw, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(raw, delimiter, start);
            if (next < 0) break;
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(raw, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, headersEnd + 4, next - 2); // CRLF before the delimiter
            String name = null, filename = null, type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = NAME.matcher(line);
                    if (n.find()) name = n.group(1);
                    Matcher f = FILENAME.matcher(line);
                    if (f.find()) filename = f.group(1);
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            Part part = new Part(name, filename, type, content);
            parts.add(part);
            if (filename == null && name != null) fields.addProperty(name, part.text());
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
