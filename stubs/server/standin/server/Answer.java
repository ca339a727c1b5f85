/*
 * stubs/server: what a handler of the stand-in server answers. ok/fail build the app's envelope
 * {code, msg, data} (HttpResult); page builds the PageBean {records, total, current, size, pages}
 * that paged lists carry as data; raw answers bytes (files).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class Answer {

    /** Success: HttpObserver takes 1 or 200, and callers that read the body by hand check 200. */
    public static final int OK = 200;
    /** A request that needs a session came without a valid "token" header: the app logs out. */
    public static final int NEED_LOGIN = 10001;
    /** A WeChat code bound to no account yet (sys/v1/sys/wxLogin). */
    public static final int WX_UNBOUND = 10002;
    /** Any other refusal; the app shows msg. */
    public static final int ERROR = 500;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private int status = 200;
    private String contentType = "application/json; charset=utf-8";
    private byte[] bytes;

    private Answer() {
    }

    /** Success with data: any object Gson can write (a JsonObject, a list of rows, a String...), or null. */
    public static Answer ok(Object data) {
        return envelope(OK, "成功", data);
    }

    public static Answer ok() {
        return ok(null);
    }

    public static Answer fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    public static Answer fail(int code, String msg, Object data) {
        return envelope(code, msg, data);
    }

    /** To throw from anywhere in a handler (or a helper it calls): throw Answer.failure(500, "..."). */
    public static Failure failure(int code, String msg) {
        return new Failure(fail(code, msg));
    }

    /** Bytes as they are, e.g. a stored file. */
    public static Answer raw(String contentType, byte[] bytes) {
        Answer a = new Answer();
        a.contentType = contentType;
        a.bytes = bytes;
        return a;
    }

    /** The PageBean the app reads: {records, total, current, size, pages}, records being one page. */
    public static JsonObject page(List<?> records, long total, long current, long size) {
        JsonObject page = new JsonObject();
        page.add("records", GSON.toJsonTree(records));
        page.addProperty("total", total);
        page.addProperty("current", current);
        page.addProperty("size", size);
        page.addProperty("pages", size <= 0 ? 0 : (total + size - 1) / size);
        return page;
    }

    /** One page of all rows, as the request asks with "current" (from 1) and "size" (default 1 and 10). */
    public static JsonObject page(List<?> all, Request req) {
        long current = Math.max(1, req.num("current", 1));
        long size = Math.max(1, req.num("size", 10));
        int from = (int) Math.min(all.size(), (current - 1) * size);
        int to = (int) Math.min(all.size(), from + size);
        return page(all.subList(from, to), all.size(), current, size);
    }

    private static Answer envelope(int code, String msg, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        Answer a = new Answer();
        a.bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        return a;
    }

    /** Sets the HTTP status (200 unless said otherwise). */
    public Answer status(int status) {
        this.status = status;
        return this;
    }

    int status() {
        return status;
    }

    String contentType() {
        return contentType;
    }

    byte[] bytes() {
        return bytes;
    }

    /** An answer thrown out of a handler, e.g. by Request.user() when there is no session. */
    public static final class Failure extends RuntimeException {
        final Answer answer;

        Failure(Answer answer) {
            super(null, null, false, false);
            this.answer = answer;
        }
    }
}
