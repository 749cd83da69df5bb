/*
 * Part of the stub server (a small working replacement for the app's own backend): registrations, check-in, badges, printers and scanning.
 * Also the list of notes about a person and the tasks that lists are imported into (their controllers come with the registrations).
 */
package stubserver;

import static stubserver.TicketRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

public class AdmissionRoutes {

    static final String[] PERSON_FIELDS = {"realname", "fullname", "company", "title", "cellphone", "email", "avatarurl", "gender", "wechat", "certno"};

    static void register(Router r, Store store) {
        // A person's registration for an event with a ticket, and its order: waiting for an offline
        // payment, or paid when the amount is 0 (free).
        r.post("/v2/admission/register", req -> {
            JsonObject person = store.get("persons", req.intParam("uid", -1));
            JsonObject ticket = store.get("tickets", req.intParam("ticketid", -1));
            if (person == null || ticket == null) return Reply.error(404, "没有找到该客户或门票");
            if (!store.where("admissions", req, "eventid", "uid", "ticketid").isEmpty()) return Reply.error(1, "该客户已报名");
            int amount = req.intParam("amount", ticket.has("price") ? (int) ticket.get("price").getAsDouble() : 0);
            JsonObject order = new JsonObject();
            order.addProperty("uid", req.param("uid"));
            if ("1".equals(req.param("offline"))) order.addProperty("channel", "offline");
            return Reply.ok(registration(store, person, ticket, Store.toJson(req.fields()), order, amount));
        });

        // Newest first. badge=1: badges made; impto: the listed people are imported into that task.
        r.get("/v1/admission/listing", req -> {
            List<JsonObject> list = store.where("admissions", req, "eventid", "uid", "ticketid", "chkin", "status");
            Collections.reverse(list);
            if ("1".equals(req.param("badge"))) list.removeIf(a -> a.get("badge").getAsInt() <= 0);
            importInto(store, req, list, "uid");
            return Reply.list(list, req);
        });

        r.get("/v1/search/admission", req -> {
            String word = req.param("word", "");
            return Reply.list(store.filter("admissions", a -> Store.matches(a, "eventid", req.param("eventid"))
                    && (str(a, "realname") + str(a, "company") + str(a, "cellphone") + str(a, "email")).contains(word)), req);
        });

        // DialogActivity asks by ticket number.
        r.get("/v1/admission", req -> Reply.ok(store.get("admissions", req.intParam("ticketno", -1))));

        r.post("/v1/admission/person/{id}", req -> Reply.ok(store.update("admissions", req.id("id"), req.fields())));

        r.delete("/v1/admission/{id}", req -> store.delete("admissions", req.id("id")) ? Reply.ok() : Reply.error(404, "no such record"));

        r.post("/v1/admission/chkin", req -> {
            List<JsonObject> found = store.where("admissions", req, "eventid", "qr");
            if (found.isEmpty() || req.param("qr") == null) return Reply.error(404, "没有找到该报名");
            JsonObject a = found.get(0);
            a.addProperty("chkin", 1);
            JsonObject answer = Reply.ok(a);
            answer.add("ticketname", a.getAsJsonObject("ticket").get("name"));
            return answer;
        });

        // Marks the badge made; the print that made it (/v1/printer/pool) has already counted it.
        r.post("/v1/admission/{id}/badge", req -> {
            JsonObject a = store.get("admissions", req.id("id"));
            if (a == null) return Reply.error(404, "no such record");
            a.addProperty("badge", Math.max(1, a.get("badge").getAsInt()));
            return Reply.ok();
        });

        // The attendee of an event: one person's registration there, with its badge count.
        r.get("/v1/attendee", req -> {
            List<JsonObject> found = store.where("admissions", req, "eventid", "uid");
            return found.isEmpty() ? Reply.error(404, "没有找到该参会人") : Reply.ok(found.get(0));
        });

        // The organisation's badge printers are set up outside the app (seed.json); a queued
        // badge is printed at once.
        r.get("/v1/printer/listing", req -> Reply.list(store.all("printers"), req));

        r.post("/v1/printer/pool", req -> {
            JsonObject a = store.get("admissions", req.intParam("admissionid", -1));
            if (store.get("printers", req.intParam("printerid", -1)) == null || a == null) return Reply.error(404, "没有找到打印机或报名");
            store.create("printpool", req.fields());
            a.addProperty("badge", a.get("badge").getAsInt() + 1);
            return Reply.ok();
        });

        // The notes about the person uid (CustomerRoutes stores them).
        r.get("/v1/notes/listing", req -> Reply.list(store.where("notes", req, "uid"), req));

        r.post("/v1/task", req -> {
            JsonObject task = store.create("tasks", req.fields());
            task.add("members", new JsonObject());
            task.addProperty("count", 0);
            return Reply.ok(task);
        });

        r.get("/v1/task/listing", req -> Reply.list(store.all("tasks"), req));
    }

    /**
     * Stores the registration a (its own fields, with eventid) of the person with the ticket, and its
     * order (with the caller's fields): waiting for a payment, or paid when the amount is 0 (free).
     */
    static JsonObject registration(Store store, JsonObject person, JsonObject ticket, JsonObject a, JsonObject order, int amount) {
        order.addProperty("type", 0);
        order.add("eventid", a.get("eventid"));
        JsonObject good = new JsonObject();
        good.add("id", ticket.get("id"));
        good.addProperty("num", 1);
        JsonArray goods = new JsonArray();
        goods.add(good);
        order.add("goods", goods);
        order.add("subject", ticket.get("name"));
        order.addProperty("amount", amount);
        order.addProperty("dealamount", amount);
        order.addProperty("paystatus", amount == 0 ? 100 : 0);
        order.addProperty("status", 0);
        for (String f : new String[]{"realname", "cellphone", "email", "title"}) if (person.has(f)) order.add(f, person.get(f));
        order.add("corp", person.get("company"));
        store.add("orders", order);
        copy(person, a);
        JsonObject t = new JsonObject();
        t.add("id", ticket.get("id"));
        t.add("name", ticket.get("name"));
        a.add("ticket", t);
        a.add("orderid", order.get("id"));
        a.addProperty("qr", Store.code());
        a.addProperty("chkin", 0);
        a.addProperty("badge", 0);
        a.addProperty("status", 0);
        a.add("orgid", store.get("events", a.get("eventid").getAsLong()).get("orgid"));
        return store.add("admissions", a);
    }

    static void copy(JsonObject person, JsonObject into) {
        for (String f : PERSON_FIELDS) if (person.has(f)) into.add(f, person.get(f));
    }

    /** Imports the listed people (their "key") into the task "impto", if the request names one. */
    static void importInto(Store store, Request req, List<JsonObject> people, String key) {
        JsonObject task = store.get("tasks", req.intParam("impto", -1));
        if (task == null) return;
        for (JsonObject p : people) task.getAsJsonObject("members").addProperty(p.get(key).getAsString(), 1);
        task.addProperty("count", task.getAsJsonObject("members").size());
    }
}
