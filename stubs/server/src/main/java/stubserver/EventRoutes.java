/*
 * Part of the stub server (a small working replacement for the app's own backend): events, publishing, multi-session events, sharing and potential customers.
 * Also the event's share page (what a reader of a shared link opens; it counts the read, and its form
 * registers the reader) and the URL shortener's path (a replacement for the outside short-link service
 * the share screen calls).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

public class EventRoutes {

    static void register(Router r, Store store) {
        for (JsonObject e : store.all("events")) e.addProperty("shareurl", store.baseUrl());
        // EventBean: the organisation's events; with pid, the sessions of that multi-session event.
        r.get("/v1/event/listing", req -> Reply.list(store.filter("events", e ->
                Store.matches(e, "orgid", req.user.get("orgid").getAsString())
                        && Store.matches(e, "pid", req.param("pid", "0"))), req));

        r.get("/v1/event/{id}", req -> {
            JsonObject answer = Reply.ok(store.get("events", req.id("id")));
            JsonArray sessions = new JsonArray();
            for (JsonObject e : store.filter("events", e -> Store.matches(e, "pid", req.vars.get("id")))) sessions.add(e);
            answer.add("eventlist", sessions);
            return answer;
        });

        // PublishEventActivity: a new event (with its picture, "file") or changes to one.
        r.post("/v1/event", req -> {
            JsonObject e = Store.toJson(req.fields());
            e.add("orgid", req.user.get("orgid"));
            e.addProperty("pid", 0);
            e.addProperty("shareurl", store.baseUrl());
            e.addProperty("logourl", store.saveFile(req.file("file")));
            return Reply.ok(store.add("events", e));
        });
        r.post("/v1/event/{id}", req -> {
            JsonObject e = store.update("events", req.id("id"), req.fields());
            if (e != null && req.file("file") != null) e.addProperty("logourl", store.saveFile(req.file("file")));
            return Reply.ok(e);
        });

        // EventStats, counted from the event's registrations and orders.
        r.get("/v1/event/stats", req -> {
            List<JsonObject> admissions = store.where("admissions", req, "eventid");
            JsonObject num = new JsonObject();
            num.addProperty("register", admissions.size());
            num.addProperty("totalpiece", admissions.size());
            num.addProperty("chkin", count(admissions, "chkin"));
            num.addProperty("badge", count(admissions, "badge"));
            num.addProperty("order", store.where("orders", req, "eventid").size());
            JsonObject answer = Reply.ok();
            answer.add("num", num);
            return answer;
        });

        // The share page of event "id", opened from a shared link whose "u" is the sharer's qr. The
        // reader is told apart by "openid" (with "nickname", and "cellphone" once they leave one). A
        // reader's own shares carry the reader's wxuser.qr, so the chain of sharers is kept in tracking.
        r.get("/event/item", req -> {
            String openid = req.param("openid", "guest");
            for (JsonObject c : store.filter("reads", c -> Store.matches(c, "objid", req.param("id")) && Store.matches(c, "openid", openid))) {
                c.addProperty("readnum", c.get("readnum").getAsInt() + 1);
                c.addProperty("mtime", System.currentTimeMillis() / 1000);
                return page(store, req.param("id"));
            }
            JsonObject wxuser = new JsonObject();
            wxuser.addProperty("nickname", req.param("nickname", openid));
            wxuser.addProperty("gender", req.intParam("gender", 0));
            wxuser.addProperty("country", req.param("country", ""));
            wxuser.addProperty("province", req.param("province", ""));
            wxuser.addProperty("city", req.param("city", ""));
            wxuser.addProperty("qr", "wx" + openid);
            JsonObject c = new JsonObject();
            c.addProperty("objid", Long.parseLong(req.param("id")));
            c.addProperty("openid", openid);
            c.addProperty("readnum", 1);
            c.addProperty("totaltime", 0);
            c.add("wxuser", wxuser);
            c.add("tracking", tracking(store, req.param("id"), req.param("u", "")));
            if (req.param("cellphone") != null) {
                JsonObject p = person(c);
                p.addProperty("cellphone", req.param("cellphone"));
                c.add("person", p);
            }
            store.add("reads", c);
            return page(store, req.param("id"));
        }).open("/event/item");

        // The share page's form: the reader (realname, cellphone; company and title are empty text
        // unless given) registers for the event with one of its tickets; the order is referred
        // (rcmduid) by the first sharer of the chain the reader came through, the one the channel
        // statistics count the read for.
        r.post("/event/item", req -> {
            JsonObject ticket = store.get("tickets", req.intParam("ticketid", -1));
            if (ticket == null || !Store.matches(ticket, "eventid", req.param("id"))) return Reply.error(404, "没有找到该门票");
            JsonObject person = new JsonObject();
            for (String f : new String[]{"realname", "cellphone", "company", "title"}) person.addProperty(f, req.param(f, ""));
            JsonObject a = new JsonObject();
            a.addProperty("eventid", req.param("id"));
            a.add("ticketid", ticket.get("id"));
            JsonObject order = new JsonObject();
            JsonArray parent = tracking(store, req.param("id"), req.param("u", "")).getAsJsonArray("parent");
            if (parent.size() > 0) order.add("rcmduid", parent.get(0).getAsJsonObject().get("uid"));
            int amount = ticket.has("price") ? (int) ticket.get("price").getAsDouble() : 0;
            return Reply.ok(AdmissionRoutes.registration(store, person, ticket, a, order, amount));
        }).open("/event/item");

        // Business: the readers of the events in "objids" (a JSON array), with how many were seen
        // today ("startdate"), in the week up to it, and in all.
        r.get("/v1/channel/count/listing", req -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement id : JsonParser.parseString(req.param("objids", "[]")).getAsJsonArray()) ids.add(id.getAsString());
            List<JsonObject> reads = store.filter("reads", c -> ids.contains(c.get("objid").getAsString()));
            long day = LocalDate.parse(req.param("startdate")).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            JsonObject page = Reply.list(reads, req);
            JsonObject business = new JsonObject();
            business.add("day", total(reads, day));
            business.add("week", total(reads, day - 6 * 86400));
            business.add("total", total(reads, 0));
            business.add("list", page.get("list"));
            JsonArray list = new JsonArray();
            list.add(business);
            page.add("list", list);
            return page;
        });

        // The short-link service: a JSON array of {LongUrl, TermOfValidity} in, ShortUrls out; a short
        // link answers its long one.
        r.post("/api/v3/short-urls", req -> {
            JsonArray shortUrls = new JsonArray();
            for (JsonElement e : JsonParser.parseString(req.body).getAsJsonArray()) {
                JsonObject link = new JsonObject();
                link.addProperty("ShortUrl", store.shortLink(e.getAsJsonObject().get("LongUrl")));
                shortUrls.add(link);
            }
            JsonObject answer = Reply.ok();
            answer.addProperty("Code", 0);
            answer.add("ShortUrls", shortUrls);
            return answer;
        }).open("/api/v3/short-urls");
        r.get("/s/{id}", req -> Reply.ok(store.get("shortlinks", req.id("id")))).open("/s/{id}");
    }

    private static long count(List<JsonObject> records, String key) {
        return records.stream().filter(o -> o.has(key) && o.get(key).getAsDouble() > 0).count();
    }

    private static JsonObject total(List<JsonObject> reads, long since) {
        JsonObject o = new JsonObject();
        o.addProperty("total", reads.stream().filter(c -> c.get("mtime").getAsLong() >= since).count());
        return o;
    }

    /** The chain of sharers a share with qr u of event id came through: a reader's chain and the reader, or the user or customer of that qr. */
    private static JsonObject tracking(Store store, String id, String u) {
        JsonArray parent = new JsonArray();
        int depth = 0;
        for (JsonObject sharer : store.filter("reads", c -> Store.matches(c, "objid", id)
                && Store.matches(c.getAsJsonObject("wxuser"), "qr", u))) {
            parent = sharer.getAsJsonObject("tracking").getAsJsonArray("parent").deepCopy();
            parent.add(person(sharer));
            depth = sharer.getAsJsonObject("tracking").get("depth").getAsInt() + 1;
        }
        if (depth == 0) {
            for (JsonObject user : store.filter("users", s -> Store.matches(s, "qr", u))) parent.add(MineRoutes.person(user));
            for (JsonObject customer : store.filter("persons", s -> Store.matches(s, "qr", u))) {
                JsonObject p = customer.deepCopy();
                p.add("uid", customer.get("id"));
                parent.add(p);
            }
        }
        JsonObject tracking = new JsonObject();
        tracking.add("parent", parent);
        tracking.addProperty("depth", depth);
        return tracking;
    }

    /** The share page: the event's name and the form a reader registers with, posted back to the page's own address. */
    private static JsonObject page(Store store, String id) {
        StringBuilder tickets = new StringBuilder();
        for (JsonObject t : store.filter("tickets", t -> Store.matches(t, "eventid", id))) {
            tickets.append("<option value=").append(t.get("id")).append('>').append(TicketRoutes.str(t, "name")).append("</option>");
        }
        String name = TicketRoutes.str(store.get("events", Long.parseLong(id)), "fullname");
        return Reply.page("<!DOCTYPE html><meta charset=utf-8><title>" + name + "</title><h1>" + name + "</h1><form method=post>"
                + "<input name=realname placeholder=姓名> <input name=cellphone placeholder=手机> <select name=ticketid>" + tickets
                + "</select> <button>报名</button></form>");
    }

    private static JsonObject person(JsonObject read) {
        JsonObject wxuser = read.getAsJsonObject("wxuser");
        JsonObject p = new JsonObject();
        p.add("realname", wxuser.get("nickname"));
        p.add("fullname", wxuser.get("nickname"));
        p.add("gender", wxuser.get("gender"));
        if (read.has("person")) p.add("cellphone", read.getAsJsonObject("person").get("cellphone"));
        return p;
    }
}
