/*
 * Part of the stub server (a small working replacement for the app's own backend): customers, contacts, tags, notes and companies.
 */
package stubserver;

import static stubserver.TicketRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerRoutes {

    static final String NO_PERSON = "没有找到该客户";

    static void register(Router r, Store store) {
        // The organisation's customers ("persons"): their tags, who added them (memberid) and the
        // project (app) they were added in. The newest come first.
        r.get("/v1/person/listing", req -> {
            List<JsonObject> persons = store.where("persons", req, "memberid");
            Collections.reverse(persons);
            return Reply.list(persons, req);
        });

        // By word (name, phone, company, email) or tag; impto imports the found people into a task.
        r.get("/v1/search/person", req -> {
            String word = req.param("word", "");
            String tag = req.param("tag", "");
            List<JsonObject> found = store.filter("persons", p -> (str(p, "realname") + str(p, "fullname") + str(p, "cellphone")
                    + str(p, "company") + str(p, "email")).contains(word) && (tag.isEmpty() || tags(p).contains(new JsonPrimitive(tag))));
            AdmissionRoutes.importInto(store, req, found, "id");
            return Reply.list(found, req);
        });

        r.post("/v1/person", req -> {
            JsonObject person = Store.toJson(req.fields());
            person.addProperty("fullname", req.param("realname"));
            person.add("memberid", req.user.get("id"));
            person.add("tags", new JsonArray());
            person.addProperty("memo", "");
            person.addProperty("qr", Store.code());
            person.addProperty("bizcardurl", store.saveFile(req.file("filebizcard")));
            JsonObject app = new JsonObject();
            for (JsonObject project : store.filter("projects", p -> Store.matches(p, "key", req.param("app_key")))) app.add("name", project.get("name"));
            person.add("app", app);
            return Reply.ok(store.add("persons", person));
        });

        r.post("/v1/person/{id}", req -> {
            JsonObject person = store.update("persons", req.id("id"), req.fields());
            if (person == null) return Reply.error(404, NO_PERSON);
            person.addProperty("fullname", person.get("realname").getAsString());
            return Reply.ok(person);
        });

        // Every tag that some customer has, once.
        r.get("/v1/tags/person", req -> {
            List<JsonObject> tags = new ArrayList<>();
            JsonArray names = new JsonArray();
            for (JsonObject p : store.all("persons")) {
                for (JsonElement name : tags(p)) {
                    if (names.contains(name)) continue;
                    names.add(name);
                    JsonObject tag = new JsonObject();
                    tag.add("name", name);
                    tags.add(tag);
                }
            }
            return Reply.list(tags, req);
        });

        // tags: a JSON array of names, which replaces the customer's tags.
        r.post("/v1/tags/person", req -> {
            JsonObject person = store.get("persons", req.intParam("personid", -1));
            if (person == null) return Reply.error(404, NO_PERSON);
            person.add("tags", new JsonParser().parse(req.param("tags")).getAsJsonArray());
            return Reply.ok();
        });

        // Follow-up notes about the person uid, by the signed-in user (their staff record), with
        // their pictures; the latest one is the customer's memo.
        r.post("/v1/notes", req -> {
            JsonObject note = Store.toJson(req.fields());
            note.add("user", DashboardRoutes.person(store, req.user.get("id").getAsLong()));
            JsonObject person = store.get("persons", req.intParam("uid", -1));
            if (person != null) {
                note.add("person", person.deepCopy());
                person.addProperty("memo", req.param("summary"));
            }
            JsonArray photos = new JsonArray();
            for (List<byte[]> files : req.files.values()) photos.add(store.saveFile(files.get(0)));
            if (photos.size() > 0) note.add("photourl", photos.get(0));
            note.add("sliderurls", photos);
            return Reply.ok(store.add("notes", note));
        });

        // Contacts: the organisation's users (with the time their account was made), without their passwords.
        r.get("/v1/user/listing", req -> Reply.list(contacts(store), req));

        // Removing a friend removes that customer; cuid names the conversation to drop.
        r.delete("/v1/friend", req -> {
            if (!store.delete("persons", req.intParam("id", -1))) return Reply.error(404, NO_PERSON);
            JsonObject answer = Reply.ok();
            answer.addProperty("cuid", req.param("id"));
            return answer;
        });

        // A customer's company is the one on their card.
        r.get("/v1/user/company/listing", req -> {
            JsonObject person = store.get("persons", req.intParam("uid", -1));
            List<JsonObject> companies = new ArrayList<>();
            if (person != null && !str(person, "company").isEmpty()) {
                JsonObject company = new JsonObject();
                company.add("uid", person.get("id"));
                company.add("fullname", person.get("company"));
                company.add("title", person.get("title"));
                companies.add(company);
            }
            return Reply.list(companies, req);
        });

        r.get("/v1/company/{id}", req -> {
            JsonObject company = store.get("companies", req.id("id"));
            return company == null ? Reply.error(404, "没有找到该企业") : Reply.ok(company);
        });

        r.get("/v1/product/listing", req -> Reply.list(store.where("products", req, "companyid", "eventid"), req));

        r.post("/v1/favorites", req -> {
            JsonObject favorite = Store.toJson(req.fields());
            favorite.add("uid", req.user.get("id"));
            return Reply.ok(store.add("favorites", favorite));
        });

        r.delete("/v1/favorites", req -> {
            store.all("favorites").removeAll(store.where("favorites", req, "objid", "type"));
            return Reply.ok();
        });

        // The attendees of an event are the people registered for it.
        r.get("/v1/attendee/listing", req -> Reply.list(store.where("admissions", req, "eventid", "chkin"), req));
    }

    static List<JsonObject> contacts(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : store.all("users")) {
            JsonObject contact = new JsonObject();
            contact.add("id", u.get("id"));
            contact.add("realname", u.get("name"));
            contact.add("cellphone", u.get("phone"));
            contact.add("ctime", u.get("ctime"));
            list.add(contact);
        }
        return list;
    }

    static JsonArray tags(JsonObject person) {
        return person.has("tags") ? person.getAsJsonArray("tags") : new JsonArray();
    }
}
