/*
 * Part of the stub server (a small working replacement for the app's own backend): the data in
 * memory. Named collections of JSON records with numeric "id"s, loaded from seed.json (each
 * top-level array is one collection), the sign-in sessions and the uploaded files.
 * Posted values are stored as the strings they came as; Gson and org.json on the app side read
 * numeric strings into number fields.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class Store {

    /** token -> signed-in user record */
    public final Map<String, JsonObject> sessions = new HashMap<>();

    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final List<byte[]> files = new ArrayList<>();
    private final String baseUrl;
    private long nextId = 1;

    /** Seeded records are created when the server starts: that is their ctime, unless the seed gives one. */
    Store(JsonObject seed, String baseUrl) {
        this.baseUrl = baseUrl;
        long now = System.currentTimeMillis() / 1000;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            for (JsonElement record : e.getValue().getAsJsonArray()) {
                JsonObject o = record.getAsJsonObject();
                if (!o.has("ctime")) o.addProperty("ctime", now);
                all(e.getKey()).add(o);
                if (o.has("id")) nextId = Math.max(nextId, o.get("id").getAsLong() + 1);
            }
        }
    }

    /** A new random code: a token or a qr code. */
    static String code() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The server's own address, e.g. http://127.0.0.1:8085. */
    public String baseUrl() {
        return baseUrl;
    }

    /** The live list of a collection (created empty when new). */
    public List<JsonObject> all(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JsonObject get(String name, long id) {
        for (JsonObject o : all(name)) if (o.has("id") && o.get("id").getAsLong() == id) return o;
        return null;
    }

    /** Stores the record, giving it an id (unless it has one) and ctime/mtime in seconds. */
    public JsonObject add(String name, JsonObject record) {
        if (!record.has("id")) record.addProperty("id", nextId++);
        long now = System.currentTimeMillis() / 1000;
        if (!record.has("ctime")) record.addProperty("ctime", now);
        record.addProperty("mtime", now);
        all(name).add(record);
        return record;
    }

    public JsonObject create(String name, Map<String, String> fields) {
        return add(name, toJson(fields));
    }

    /** Merges the fields into the record; null when there is no such record. */
    public JsonObject update(String name, long id, Map<String, String> fields) {
        JsonObject o = get(name, id);
        if (o == null) return null;
        for (Map.Entry<String, String> f : fields.entrySet()) o.addProperty(f.getKey(), f.getValue());
        o.addProperty("mtime", System.currentTimeMillis() / 1000);
        return o;
    }

    public boolean delete(String name, long id) {
        return all(name).removeIf(o -> o.has("id") && o.get("id").getAsLong() == id);
    }

    public List<JsonObject> filter(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) if (test.test(o)) out.add(o);
        return out;
    }

    /** The records whose fields equal the given params, for those of the keys that the request carries. */
    public List<JsonObject> where(String name, Request req, String... keys) {
        return filter(name, o -> {
            for (String k : keys) {
                String v = req.param(k);
                if (v != null && !v.isEmpty() && !matches(o, k, v)) return false;
            }
            return true;
        });
    }

    public static boolean matches(JsonObject o, String key, String value) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) return false;
        if (e.getAsString().equals(value)) return true;
        try {
            return e.getAsJsonPrimitive().isNumber() && e.getAsDouble() == Double.parseDouble(value);
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    public static JsonObject toJson(Map<String, String> fields) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> f : fields.entrySet()) o.addProperty(f.getKey(), f.getValue());
        return o;
    }

    /** Keeps the bytes and gives the URL that serves them back (GET /files/N); null for null. */
    public String saveFile(byte[] bytes) {
        if (bytes == null) return null;
        files.add(bytes);
        return baseUrl + StubServer.FILES_PATH + (files.size() - 1);
    }

    /** Keeps a short link to the long URL and gives its address (GET /s/N answers it). */
    public String shortLink(JsonElement longUrl) {
        JsonObject link = new JsonObject();
        link.add("LongUrl", longUrl);
        add("shortlinks", link);
        return baseUrl + "/s/" + link.get("id").getAsLong();
    }

    byte[] file(String index) {
        try {
            return files.get(Integer.parseInt(index));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
