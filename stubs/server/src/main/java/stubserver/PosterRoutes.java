/*
 * Part of the stub server (a small working replacement for the app's own backend): posters and questionnaires.
 * Also the path of the outside URL shortener that the poster screen calls (a replacement for it).
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class PosterRoutes {

    static void register(Router r, Store store) {
        // An event's posters (eventid), or those of one product, company or guest (kind and objid).
        r.get("/v2/event/poster", req -> Reply.list(store.where("posters", req, "eventid", "kind", "objid"), req));
        // A new poster, or edits of one; the uploaded picture becomes its background.
        r.post("/v1/event/poster", req -> {
            JsonObject poster = Store.toJson(req.fields());
            String url = store.saveFile(req.file("file"));
            poster.addProperty("bgimgurl", url == null ? "" : url);
            return Reply.ok(store.add("posters", poster));
        });
        r.post("/v1/event/poster/{id}", req -> {
            JsonObject poster = store.update("posters", req.id("id"), req.fields());
            if (poster != null && req.file("file") != null) poster.addProperty("bgimgurl", store.saveFile(req.file("file")));
            return Reply.ok(poster);
        });
        r.delete("/v1/event/poster/{id}", req -> store.delete("posters", req.id("id")) ? null : Reply.error(404, "海报不存在"));

        // The contact shown on a person's posters of an event: the picked person, public or not.
        r.post("/v1/event/poster/contact", req -> {
            JsonObject contact = store.where("postercontacts", req, "personid", "eventid").stream().findFirst()
                    .orElseGet(() -> store.add("postercontacts", new JsonObject()));
            req.fields().forEach(contact::addProperty);
            JsonObject answer = Reply.ok(contact);
            answer.add("aliasperson", store.get("persons", Long.parseLong(req.param("aliasid"))));
            return answer;
        });

        // Questionnaires, their questions and answers.
        r.get("/v1/survey/listing", req -> Reply.list(store.all("surveys"), req));
        r.get("/v1/question/listing", req -> Reply.list(store.where("questions", req, "surveyid"), req));
        r.get("/v1/answer/listing", req -> Reply.list(store.where("answers", req, "surveyid"), req));

        // The URL shortener: {Url, TermOfValidity} in, {Code 0, ShortUrl} out; GET /s/N answers the long URL.
        r.post("/admin/v2/create", req -> {
            JsonObject answer = Reply.ok();
            answer.addProperty("Code", 0);
            answer.addProperty("ShortUrl", store.shortLink(JsonParser.parseString(req.body).getAsJsonObject().get("Url")));
            return answer;
        }).open("/admin/v2/create");
    }
}
