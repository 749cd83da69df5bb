/*
 * Part of the stub server (a small working replacement for the app's own backend): hotels, rooms, albums and meals.
 * The organisation's hotels ("pois", the map places their "sn" names), an event's hotels
 * ("hotels": a poi linked to an event), their rooms, meal vouchers, album pictures ("storage") and
 * the hotel/meal orders (type 10) booked for a registrant with their offline charge.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class HotelRoutes {

    static void register(Router r, Store store) {
        r.get("/v1/poi/listing", req -> Reply.list(store.filter("pois", o -> Store.matches(o, "orgid", orgid(req))), req));
        r.post("/v1/poi", req -> {
            JsonObject poi = Store.toJson(req.fields());
            poi.addProperty("orgid", orgid(req));
            if (!place(poi, req.param("sn", ""))) return Reply.error(1, "请选择酒店位置");
            return Reply.ok(store.add("pois", sliders(store, req, poi)));
        });
        r.post("/v1/poi/{id}", req -> {
            JsonObject poi = store.update("pois", req.id("id"), req.fields());
            if (poi != null) place(poi, req.param("sn", ""));
            return Reply.ok(sliders(store, req, poi));
        });

        r.post("/v1/hotel", req -> Reply.ok(store.create("hotels", req.fields())));
        r.get("/v1/hotel/listing", req -> {
            JsonObject answer = Reply.list(store.where("hotels", req, "eventid"), req);
            for (JsonElement e : answer.getAsJsonArray("list")) {
                JsonObject hotel = e.getAsJsonObject();
                JsonObject poi = hotel.has("poiid") ? store.get("pois", hotel.get("poiid").getAsLong()) : new JsonObject();
                for (String k : poi.keySet()) if (!hotel.has(k)) hotel.add(k, poi.get(k));
            }
            return answer;
        });

        r.get("/v1/room/listing", req -> Reply.list(store.where("rooms", req, "poiid", "hotelid"), req));
        r.post("/v1/room", req -> Reply.ok(store.add("rooms", sliders(store, req, Store.toJson(req.fields())))));
        r.post("/v1/room/{id}", req -> Reply.ok(sliders(store, req, store.update("rooms", req.id("id"), req.fields()))));

        r.get("/v1/voucher/listing", req -> Reply.list(store.where("vouchers", req, "eventid"), req));
        r.post("/v1/voucher", req -> Reply.ok(store.create("vouchers", req.fields())));
        r.post("/v1/voucher/{id}", req -> Reply.ok(store.update("vouchers", req.id("id"), req.fields())));

        r.get("/v1/storage/listing", req -> Reply.list(store.where("storage", req, "topic", "topicid"), req));
        r.post("/v1/storage", req -> {
            JsonObject album = Store.toJson(req.fields());
            album.addProperty("fileurl", store.saveFile(req.file("file")));
            return Reply.ok(store.add("storage", album));
        });
        r.delete("/v1/storage/{id}", req -> store.delete("storage", req.id("id")) ? null : Reply.error(404, "no such picture"));

        // An offline charge leaves the order waiting for its payment (paystatus 50).
        r.post("/v1/pay/offline/charge", req -> {
            JsonObject order = store.get("orders", Long.parseLong(req.param("orderid", "-1")));
            if (order == null) return Reply.error(404, "no such order");
            JsonObject charge = store.create("charges", req.fields());
            charge.addProperty("paystatus", 0);
            JsonArray charges = new JsonArray();
            charges.add(charge);
            order.add("charge", charges);
            order.addProperty("paystatus", 50);
            return Reply.ok(charge);
        });
    }

    /** The name and address of the map place "sn" (the AMap stand-in's places.txt: id|name|address|city|district|town|lat|lng). */
    private static boolean place(JsonObject poi, String sn) throws IOException {
        try (InputStream in = HotelRoutes.class.getResourceAsStream("/com/amap/api/services/places.txt")) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                String[] f = line.split("\\|");
                if (f[0].equals(sn)) {
                    poi.addProperty("name", f[1]);
                    poi.addProperty("address", f[2]);
                    poi.addProperty("pname", f[3]);
                    poi.addProperty("city", f[3]);
                    poi.addProperty("adname", f[4]);
                    poi.addProperty("lat", f[6]);
                    poi.addProperty("lng", f[7]);
                    poi.addProperty("location", f[7] + "," + f[6]);
                    return true;
                }
            }
        }
        return false;
    }

    private static String orgid(Request req) {
        return req.user.get("orgid").getAsString();
    }

    /** Pictures sent as "filesliders[]" become the record's sliders (their URLs); none keeps the old ones. */
    private static JsonObject sliders(Store store, Request req, JsonObject record) {
        if (record == null) return null;
        List<byte[]> files = req.files.get("filesliders[]");
        if (files != null || !record.has("sliderurls")) {
            JsonArray urls = new JsonArray();
            if (files != null) for (byte[] f : files) urls.add(store.saveFile(f));
            record.add("sliders", urls);
            record.add("sliderurls", urls);
        }
        return record;
    }
}
