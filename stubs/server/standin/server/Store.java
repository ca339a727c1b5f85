/*
 * stubs/server: the stand-in server's memory. Named tables of rows (JsonObject, each with a
 * numeric "id"), one id sequence, and the stored files. reset() empties it all and loads seed.json:
 * what only an operator creates; everything else is put here by the app's own calls.
 * seed.json: {"table": [row, ...], ...}; rows may carry ids below FIRST_ID; "{base}" in a value
 * stands for the server's address ("{base}files/placeholder.png").
 *
 * Tables so far (name: fields; who fills them):
 *   users: id, mobile, password, nickName, headPic, sex, cityId, cityStr, profiles, idNumber, yqm,
 *          inviterId, vipLevel, vipName, vipStartTime, vipDueTime, verification (UserRoutes)
 *   sessions: token, userId (UserRoutes)          smsCodes: phone, code (UserRoutes)
 *   wxCodes: code, userId; wxPending: dataCode, code (UserRoutes: WeChat login)
 *   follows: userId, toUserId (UserRoutes: addFans/rmFans; user info counts them)
 *   posts: userId, agreeCount (user info counts them)
 *   gags: anchorId, userId, time (UserRoutes: live-room blackUser)
 *   liveAuths: userId, state (UserRoutes reads: getIsLive)   brands: userId, ... (UserRoutes reads: ifBrand)
 *   cities (seed): id, pid (0: a province), cityName
 *   shops: userId, ... (seed: the operator's store 895 with its products; user info reads
 *          isShop/shopId/shopDesc from it)
 *   banners (seed): place ("index"...), bannerImg, bannerRoute, parameter
 *   categories (seed): categorie
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public final class Store {

    /** Seed rows may carry their own ids below this; the sequence hands out ids from here on. */
    public static final long FIRST_ID = 1000;
    /** The seed file, from the project's root (where Maven runs the tests and the start). */
    static final String SEED = "stubs/server/standin/server/seed.json";

    private static final Map<String, Table> tables = new ConcurrentHashMap<>();
    private static final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private static final AtomicLong ids = new AtomicLong(FIRST_ID);

    private Store() {
    }

    /** A table of rows, created empty on first use. */
    public static Table table(String name) {
        return tables.computeIfAbsent(name, n -> new Table());
    }

    /** The next id of the one sequence all tables share. */
    public static long nextId() {
        return ids.getAndIncrement();
    }

    /** Empties every table and stored file, restarts the id sequence and loads the seed again. */
    public static synchronized void reset() {
        tables.clear();
        files.clear();
        ids.set(FIRST_ID);
        JsonObject seed = readSeed();
        for (String name : seed.keySet()) {
            for (JsonElement row : seed.getAsJsonArray(name)) table(name).add(row.getAsJsonObject().deepCopy());
        }
    }

    /** seed.json as a resource beside this class, else from the project's root; "{base}" becomes the server's address. */
    private static JsonObject readSeed() {
        byte[] bytes;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            bytes = in != null ? in.readAllBytes()
                    : Files.readAllBytes(Paths.get(System.getProperty("basedir", System.getProperty("user.dir")), SEED));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: no " + SEED, e);
        }
        String text = new String(bytes, StandardCharsets.UTF_8).replace("{base}", StandInServer.baseUrl());
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** A file kept by the server: its bytes and content type. */
    public static final class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Keeps a file under a name (the last part of its URL) and answers its URL. */
    public static String putFile(String name, String contentType, byte[] bytes) {
        files.put(name, new StoredFile(contentType, bytes));
        return StandInServer.baseUrl() + FileRoutes.FILES + name;
    }

    /** The file kept under a name, or null. */
    public static StoredFile file(String name) {
        return files.get(name);
    }

    /** A copy of a row with only the given fields (those it has). */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (row.has(f)) out.add(f, row.get(f).deepCopy());
        }
        return out;
    }

    /** Rows of one kind. The rows are live: a handler changes a row in place. */
    public static final class Table {
        private final List<JsonObject> rows = new ArrayList<>();

        /** Adds a row, giving it the next id unless it has one; answers the row. */
        public synchronized JsonObject add(JsonObject row) {
            if (!row.has("id")) row.addProperty("id", nextId());
            rows.add(row);
            return row;
        }

        /** The row with this id, or null. */
        public synchronized JsonObject get(long id) {
            return first(r -> r.has("id") && r.get("id").getAsLong() == id);
        }

        /** The first row that matches, or null. */
        public synchronized JsonObject first(Predicate<JsonObject> test) {
            for (JsonObject r : rows) {
                if (test.test(r)) return r;
            }
            return null;
        }

        /** The rows that match, in the order they were added. */
        public synchronized List<JsonObject> where(Predicate<JsonObject> test) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : rows) {
                if (test.test(r)) out.add(r);
            }
            return out;
        }

        public synchronized List<JsonObject> all() {
            return new ArrayList<>(rows);
        }

        public synchronized int count(Predicate<JsonObject> test) {
            return where(test).size();
        }

        /** Removes the rows that match; answers how many. */
        public synchronized int remove(Predicate<JsonObject> test) {
            int before = rows.size();
            rows.removeIf(test);
            return before - rows.size();
        }
    }

    /** A test on a row: its field equals the value (compared as text, so 12 equals "12"). */
    public static Predicate<JsonObject> eq(String field, Object value) {
        String want = String.valueOf(value);
        return r -> r.has(field) && r.get(field).isJsonPrimitive() && want.equals(r.get(field).getAsString());
    }
}
