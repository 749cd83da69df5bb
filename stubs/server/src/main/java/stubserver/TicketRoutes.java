/*
 * Part of the stub server (a small working replacement for the app's own backend): ticket types and order lists.
 * Tickets: price in cents, effectdate/expiredate in seconds (posted as "yyyy-MM-dd HH:mm[:ss]").
 * Orders ("orders"): listed and filtered, deleted, and their hotel goods counted per hotel, day and room.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class TicketRoutes {

    static void register(Router r, Store store) {
        r.get("/v1/ticket/listing", req -> Reply.list(store.where("tickets", req, "eventid"), req));
        r.post("/v1/ticket", req -> Reply.ok(store.add("tickets", ticket(req))));
        r.post("/v1/ticket/{id}", req -> {
            JsonObject t = store.get("tickets", req.id("id"));
            if (t == null) return Reply.error(404, "票项不存在");
            ticket(req).entrySet().forEach(e -> t.add(e.getKey(), e.getValue()));
            return Reply.ok(t);
        });

        r.get("/v1/order/listing", req -> orders(store, req));
        r.delete("/v1/order/{id}", req -> store.delete("orders", req.id("id")) ? Reply.ok() : Reply.error(404, "订单不存在"));

        // stats: {hotelid: {day (s): {room: rooms}}}, each booked night of the event's hotel orders counted
        r.get("/v1/order/hotelstats", req -> {
            boolean paid = req.intParam("paystatus", 100) == 100;
            JsonObject stats = new JsonObject();
            for (JsonObject o : store.filter("orders", o -> Store.matches(o, "eventid", req.param("eventid"))
                    && num(o, "type") == 10 && (num(o, "paystatus") == 100) == paid)) {
                for (JsonElement e : goods(o)) {
                    JsonObject g = e.getAsJsonObject();
                    if (!"hotel".equals(str(g, "type"))) continue;
                    JsonObject room = store.get("rooms", (long) num(g, "id"));
                    String hotel = room == null ? "0" : str(room, room.has("hotelid") ? "hotelid" : "poiid");
                    String type = g.has("room") ? str(g, "room") : room == null ? "" : str(room, "title");
                    long day = new SimpleDateFormat("yyyy-MM-dd").parse(str(g, "fromdate")).getTime() / 1000;
                    for (int i = 0; i < Math.max(1, num(g, "days")); i++) {
                        if (!stats.has(hotel)) stats.add(hotel, new JsonObject());
                        String d = String.valueOf(day + i * 86400L);
                        JsonObject days = stats.getAsJsonObject(hotel);
                        if (!days.has(d)) days.add(d, new JsonObject());
                        JsonObject rooms = days.getAsJsonObject(d);
                        rooms.addProperty(type, (rooms.has(type) ? rooms.get(type).getAsInt() : 0) + (int) Math.max(1, num(g, "num")));
                    }
                }
            }
            JsonObject answer = Reply.ok();
            answer.add("stats", stats);
            return answer;
        });
    }

    private static JsonObject ticket(Request req) throws Exception {
        JsonObject t = Store.toJson(req.fields());
        if (t.has("price")) t.addProperty("price", Math.round(Double.parseDouble(str(t, "price"))));
        for (String k : new String[]{"effectdate", "expiredate"}) {
            if (t.has(k)) t.addProperty(k, new SimpleDateFormat(str(t, k).length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(str(t, k)).getTime() / 1000);
        }
        return t;
    }

    /**
     * Orders newest first, with their goods as an array and the orderer as personList when it has none. paystatus 100: paid (with hadpay=1 only those with money paid), any other: not paid;
     * goodid: orders holding that ticket, -2 those of tickets that need review; realname, email, cellphone: parts of them.
     */
    private static JsonObject orders(Store store, Request req) {
        Predicate<JsonObject> test = o -> {
            for (String k : new String[]{"eventid", "type", "uid", "invoicestat"}) {
                if (req.param(k) != null && num(o, k) != Double.parseDouble(req.param(k))) return false;
            }
            for (String k : new String[]{"realname", "email", "cellphone"}) {
                if (req.param(k) != null && !str(o, k).contains(req.param(k))) return false;
            }
            if (req.param("paystatus") != null) {
                boolean paid = num(o, "paystatus") == 100;
                if (paid != (req.intParam("paystatus", 0) == 100)) return false;
                if (req.param("hadpay") != null && num(o, "dealamount") <= 0) return false;
            }
            long goodid = req.intParam("goodid", -1);
            if (goodid == -1) return true;
            for (JsonElement g : goods(o)) {
                JsonObject t = store.get("tickets", (long) num(g.getAsJsonObject(), "id"));
                if (goodid == -2 ? t != null && num(t, "forceunact") == 1 : num(g.getAsJsonObject(), "id") == goodid) return true;
            }
            return false;
        };
        List<JsonObject> list = new ArrayList<>();
        int pieces = 0;
        for (JsonObject stored : store.filter("orders", test)) {
            JsonObject o = stored.deepCopy();
            o.add("goods", goods(stored));
            int n = 0;
            for (JsonElement g : goods(o)) n += Math.max(1, num(g.getAsJsonObject(), "num"));
            pieces += Math.max(1, n);
            if (!o.has("personList")) {
                JsonObject p = new JsonObject();
                for (String k : new String[]{"realname", "cellphone", "email", "title"}) p.addProperty(k, str(o, k));
                p.addProperty("company", str(o, "corp"));
                JsonArray persons = new JsonArray();
                persons.add(p);
                o.add("personList", persons);
            }
            list.add(0, o);
        }
        JsonObject answer = Reply.list(list, req);
        answer.getAsJsonObject("pagination").addProperty("totalpiece", pieces);
        return answer;
    }

    /** The order's goods, also when they were stored as the JSON text the app posts. */
    static JsonArray goods(JsonObject o) {
        JsonElement g = o.get("goods");
        if (g == null) return new JsonArray();
        return g.isJsonArray() ? g.getAsJsonArray() : JsonParser.parseString(g.getAsString()).getAsJsonArray();
    }

    static double num(JsonObject o, String key) {
        try {
            return o.has(key) ? o.get(key).getAsDouble() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }
}
