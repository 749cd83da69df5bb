/*
 * Part of the stub server (a small working replacement for the app's own backend): the event dashboard, management, channel statistics, visible people and the registration form.
 */
package stubserver;

import static stubserver.TicketRoutes.num;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DashboardRoutes {

    static void register(Router r, Store store) {
        // Registration form settings: one record per event and key (ADMISSION_INFO, PAY_SOURCE,
        // ADMISSION_LISTING); a post with or without an id saves the record of its key.
        r.get("/v1/event/setting/listing", req -> Reply.list(store.where("settings", req, "eventid"), req));
        Router.Handler saveSetting = req -> {
            Map<String, String> fields = req.fields();
            String conf = fields.remove("conf");
            List<JsonObject> found = store.where("settings", req, "eventid", "key");
            JsonObject setting = found.isEmpty() ? store.create("settings", fields) : found.get(0);
            for (Map.Entry<String, String> f : fields.entrySet()) setting.addProperty(f.getKey(), f.getValue());
            setting.add("conf", conf == null ? null : JsonParser.parseString(conf));
            return Reply.ok(setting);
        };
        r.post("/v1/event/setting", saveSetting);
        r.post("/v1/event/setting/{id}", saveSetting);

        // Managers (visible people) of an event, or the events a user manages.
        r.get("/v1/event/manager", req -> {
            JsonObject answer = Reply.list(store.where("managers", req, "eventid", "uid"), req);
            for (JsonElement m : answer.getAsJsonArray("list")) {
                m.getAsJsonObject().add("person", person(store, m.getAsJsonObject().get("uid").getAsLong()));
            }
            return answer;
        });
        r.post("/v1/event/manager", req -> {
            if (store.where("managers", req, "eventid", "uid").isEmpty()) {
                JsonObject manager = store.create("managers", req.fields());
                manager.add("orgid", req.user.get("orgid"));
                manager.add("cuid", req.user.get("id"));
            }
            return Reply.ok();
        });

        // Paid, unpaid and refunded totals of the event's orders: per ticket, and for hotels (type 10).
        r.get("/v1/event/paystats", req -> {
            List<JsonObject> orders = store.where("orders", req, "eventid");
            JsonObject hotel = new JsonObject();
            JsonArray tickets = new JsonArray();
            for (JsonObject t : store.where("tickets", req, "eventid")) {
                JsonObject pay = new JsonObject();
                pay.add("ticketid", t.get("id"));
                pay.add("name", t.get("name"));
                pay.add("price", t.get("price"));
                for (JsonObject o : orders) if (num(o, "type") != 10 && hasGood(o, t.get("id").getAsLong())) addPay(pay, o);
                pay.addProperty("admcount", store.filter("admissions", a -> num(a, "ticketid") == t.get("id").getAsLong()).size());
                tickets.add(pay);
            }
            for (JsonObject o : orders) if (num(o, "type") == 10) addPay(hotel, o);
            JsonObject answer = Reply.ok();
            answer.add("hotel", hotel);
            answer.add("ticket", tickets);
            return answer;
        });

        // Poster shares of an event: per user or customer whose share the event's share page was opened from
        // (the first of a read's chain of sharers), the reads, the reads passed on by others, and
        // the orders made through the user (rcmduid).
        r.get("/v1/channel/count", req -> {
            Map<String, JsonObject> shares = new LinkedHashMap<>();
            for (JsonObject read : store.filter("reads", c -> Store.matches(c, "objid", req.param("eventid")))) {
                JsonArray chain = read.getAsJsonObject("tracking").getAsJsonArray("parent");
                if (chain.size() == 0 || !chain.get(0).getAsJsonObject().has("uid")) continue;
                JsonObject share = shares.computeIfAbsent(chain.get(0).getAsJsonObject().get("uid").getAsString(), uid -> {
                    JsonObject s = new JsonObject();
                    s.addProperty("type", req.intParam("type", 1));
                    s.add("eventid", read.get("objid"));
                    s.addProperty("uid", Long.parseLong(uid));
                    s.add("person", person(store, Long.parseLong(uid)));
                    s.addProperty("ordernum", store.filter("orders", o -> Store.matches(o, "rcmduid", uid)
                            && Store.matches(o, "eventid", req.param("eventid"))).size());
                    return s;
                });
                share.addProperty("readnum", num(share, "readnum") + num(read, "readnum"));
                if (chain.size() > 1) share.addProperty("sharenum", num(share, "sharenum") + 1);
            }
            JsonArray list = new JsonArray();
            shares.values().forEach(list::add);
            JsonObject count = new JsonObject();
            count.add("list", list);
            JsonObject answer = Reply.ok();
            answer.add("count", count);
            return answer;
        });

        // Orders made through a sharer's poster.
        r.get("/v1/user/order/rcmds", req -> {
            List<JsonObject> orders = store.filter("orders", o -> Store.matches(o, "rcmduid", req.param("uid", "")));
            orders.removeIf(o -> req.param("eventid") != null && !Store.matches(o, "eventid", req.param("eventid")));
            return Reply.list(orders, req);
        });
    }

    /** The person record shown for a user id: the staff member, else the account. */
    static JsonObject person(Store store, long uid) {
        JsonObject p = store.get("staff", uid);
        if (p == null) p = store.get("users", uid);
        if (p == null) p = store.get("persons", uid);
        return p == null ? null : p.deepCopy();
    }

    private static boolean hasGood(JsonObject order, long id) {
        for (JsonElement g : TicketRoutes.goods(order)) if (num(g.getAsJsonObject(), "id") == id) return true;
        return false;
    }

    private static void addPay(JsonObject pay, JsonObject order) {
        boolean paid = num(order, "paystatus") == 100;
        String total = paid ? "paytotal" : "unpaytotal";
        String count = paid ? "paycount" : "unpaycount";
        pay.addProperty(total, num(pay, total) + num(order, "amount"));
        pay.addProperty(count, num(pay, count) + 1);
        pay.addProperty("refundtotal", num(pay, "refundtotal") + num(order, "refundamount"));
    }
}
