/*
 * Part of the stub server (a small working replacement for the app's own backend): one order: details, invoices, payment, refund and hotel booking changes.
 * The outside e-invoice service is not rebuilt: /v1/invoice/nuonuo/{id} records each issued invoice with its number and status.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public class OrderRoutes {

    static void register(Router r, Store store) {
        r.post("/v1/order", req -> {
            JsonObject o = Store.toJson(req.fields());
            o.addProperty("orgid", req.user.get("orgid").getAsLong());
            o.addProperty("cuid", req.user.get("id").getAsLong());
            goods(o);
            if (!o.has("amount") && o.has("goods")) {
                o.addProperty("amount", amount(store, o.getAsJsonArray("goods")));
                o.addProperty("paystatus", 0);
            }
            if (!o.has("dealamount") && o.has("amount")) o.add("dealamount", o.get("amount"));
            return Reply.ok(store.add("orders", o));
        });

        // OrderDetail: the order with its event (events) and its offline payments (charge).
        r.get("/v1/order/{id}", req -> {
            JsonObject o = store.get("orders", req.id("id"));
            if (o == null) return Reply.error(404, "订单不存在");
            JsonObject answer = Reply.ok(o);
            JsonArray events = new JsonArray();
            JsonObject event = o.has("eventid") ? store.get("events", o.get("eventid").getAsLong()) : null;
            if (event != null) events.add(event);
            answer.add("events", events);
            answer.add("charge", array(store.filter("charges", c -> Store.matches(c, "orderid", "" + req.id("id")))));
            return answer;
        });

        // Invoice details, refunds and booking changes (a hotel/meal order's amount counted again from
        // its posted goods, as for a new order); a saved invoice title joins the titles that
        // /v1/taxer/listing suggests.
        r.post("/v1/order/{id}", req -> {
            Map<String, String> f = req.fields();
            JsonObject o = store.update("orders", req.id("id"), f);
            if (o == null) return Reply.error(404, "订单不存在");
            goods(o);
            if (f.containsKey("goods") && !f.containsKey("amount") && TicketRoutes.num(o, "type") == 10) {
                o.addProperty("amount", amount(store, o.getAsJsonArray("goods")));
                if (!f.containsKey("dealamount")) o.add("dealamount", o.get("amount"));
            }
            if (f.containsKey("refundstatus")) o.addProperty("refundtime", System.currentTimeMillis() / 1000);
            String title = f.get("invoicetitle");
            if (title != null && !title.isEmpty() && store.filter("taxers", t -> Store.matches(t, "fullname", title)).isEmpty()) {
                JsonObject taxer = new JsonObject();
                taxer.addProperty("fullname", title);
                taxer.addProperty("bank", f.get("invoicebank"));
                taxer.addProperty("regaddr", f.get("invoiceaddr"));
                taxer.add("orgid", o.get("orgid"));
                store.add("taxers", taxer);
            }
            return Reply.ok(o);
        });

        r.get("/v1/taxer/listing", req -> Reply.list(store.filter("taxers",
                t -> t.get("fullname").getAsString().contains(req.param("fullname", ""))), req));

        // With spitamount (a JSON array of amounts in cents, adding up to the invoice amount to a cent an
        // invoice) it issues one invoice per amount; without it lists the order's invoices under "result".
        r.get("/v1/invoice/nuonuo/{id}", req -> {
            long id = req.id("id");
            JsonObject o = store.get("orders", id);
            if (o == null) return Reply.error(404, "订单不存在");
            if (req.param("spitamount") == null) {
                JsonObject answer = Reply.ok();
                answer.add("result", array(store.filter("invoices", i -> Store.matches(i, "orderid", "" + id))));
                return answer;
            }
            JsonArray amounts = JsonParser.parseString(req.param("spitamount")).getAsJsonArray();
            double sum = 0;
            for (JsonElement a : amounts) {
                if (a.getAsDouble() <= 0) return Reply.error(1, "开票金额不能为0");
                sum += a.getAsDouble();
            }
            JsonElement total = o.has("invoiceamount") ? o.get("invoiceamount") : o.get("dealamount");
            if (Math.abs(sum - total.getAsDouble()) > amounts.size()) return Reply.error(1, "开票金额之和须等于发票总额");
            for (JsonElement a : amounts) {
                int no = store.all("invoices").size() + 1;
                JsonObject invoice = new JsonObject();
                invoice.addProperty("orderid", id);
                invoice.addProperty("eventid", req.param("eventid"));
                invoice.addProperty("salerid", req.param("salerid"));
                invoice.addProperty("orderNo", id + "-" + no);
                invoice.addProperty("serialNo", "" + (10000000 + no));
                invoice.addProperty("invoiceNo", 10000000 + no);
                invoice.addProperty("status", 2);
                invoice.addProperty("statusMsg", "开票完成");
                invoice.addProperty("invoiceTime", System.currentTimeMillis());
                invoice.add("payerName", o.get("invoicetitle"));
                invoice.add("payerTaxNo", o.get("invoiceno"));
                invoice.add("exTaxAmount", a);
                String url = store.saveFile(("电子发票 " + (10000000 + no)).getBytes(StandardCharsets.UTF_8));
                invoice.addProperty("pdfUrl", url);
                invoice.addProperty("pictureUrl", url);
                store.add("invoices", invoice);
            }
            o.addProperty("invoicestat", 100);
            return null;
        });

        // An offline payment: the receipt photos are kept with the charge, the order becomes paid
        // (paysource 4, offline).
        r.post("/v1/pay/offline/hook", req -> {
            JsonObject o = store.get("orders", Long.parseLong(req.param("orderid")));
            if (o == null) return Reply.error(404, "订单不存在");
            JsonArray urls = new JsonArray();
            for (List<byte[]> parts : req.files.values()) for (byte[] b : parts) urls.add(store.saveFile(b));
            JsonObject charge = Store.toJson(req.fields());
            charge.addProperty("paystatus", 100);
            charge.add("billurls", urls);
            store.add("charges", charge);
            o.addProperty("paystatus", 100);
            o.addProperty("paysource", 4);
            o.addProperty("paytime", System.currentTimeMillis() / 1000);
            return null;
        });
    }

    // goods: [{id (room), days, num, type "hotel", ...}, {id (voucher), num, type "voucher", ...}];
    // the amount (in fen, like the prices) is counted from the stored rooms and vouchers.
    private static double amount(Store store, JsonArray goods) {
        double amount = 0;
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            boolean hotel = "hotel".equals(g.get("type").getAsString());
            JsonObject item = store.get(hotel ? "rooms" : "vouchers", g.get("id").getAsLong());
            if (item != null) {
                amount += item.get(hotel ? "saleprice" : "price").getAsDouble() * g.get("num").getAsInt()
                        * (hotel ? g.get("days").getAsInt() : 1);
            }
        }
        return amount;
    }

    /** The posted goods (a JSON string) as an array; a hotel room's enddate follows its fromdate and days. */
    private static JsonObject goods(JsonObject o) {
        if (!o.has("goods") || !o.get("goods").isJsonPrimitive()) return o;
        JsonArray goods = JsonParser.parseString(o.get("goods").getAsString()).getAsJsonArray();
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            if (g.has("days") && g.has("fromdate") && g.get("fromdate").getAsString().matches("\\d{4}-\\d{2}-\\d{2}")) {
                g.addProperty("enddate", LocalDate.parse(g.get("fromdate").getAsString()).plusDays(g.get("days").getAsLong()).toString());
            }
        }
        o.add("goods", goods);
        return o;
    }

    private static JsonArray array(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        records.forEach(a::add);
        return a;
    }
}
