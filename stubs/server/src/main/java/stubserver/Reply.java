/*
 * Part of the stub server (a small working replacement for the app's own backend): the answer
 * shapes the app reads: {"code":0, ...fields}, {"code":N, "message":...}, and paged lists
 * {"code":0, "list":[...], "pagination":{"next":N or -1, "total":n}}; and the HTML of the pages it serves.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class Reply {

    public static final int DEFAULT_COUNT = 20;
    /** The field of an answer that is an HTML page (StubServer sends its text as text/html), not JSON. */
    public static final String PAGE_KEY = "html";

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        return o;
    }

    /** A copy of the record's fields with code 0 (the stored record is left as it is); 404 for null. */
    public static JsonObject ok(JsonObject fields) {
        if (fields == null) return error(404, "no such record");
        JsonObject o = fields.deepCopy();
        o.addProperty("code", 0);
        return o;
    }

    public static JsonObject page(String html) {
        JsonObject o = new JsonObject();
        o.addProperty(PAGE_KEY, html);
        return o;
    }

    public static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty(StubServer.MESSAGE_KEY, message);
        return o;
    }

    /** One page of the records: offset "start", size "num" (default 20). */
    public static JsonObject list(List<JsonObject> records, Request req) {
        int total = records.size();
        int start = Math.max(0, req.intParam("start", 0));
        int count = req.intParam("num", DEFAULT_COUNT);
        if (count <= 0) count = DEFAULT_COUNT;
        int end = Math.min(total, start + count);
        JsonArray list = new JsonArray();
        for (int i = start; i < end; i++) list.add(records.get(i).deepCopy());
        JsonObject pagination = new JsonObject();
        pagination.addProperty("next", end < total ? end : -1);
        pagination.addProperty("total", total);
        JsonObject o = ok();
        o.add("list", list);
        o.add("pagination", pagination);
        return o;
    }
}
