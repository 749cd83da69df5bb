/*
 * Part of the stub server (a small working replacement for the app's own backend): the Mine tab, switching project and team members.
 */
package stubserver;

import com.google.gson.JsonObject;

public class MineRoutes {

    static void register(Router r, Store store) {
        // The account of a phone number; uid 0 when there is none.
        r.get("/v1/auth/exist", req -> {
            JsonObject answer = Reply.ok();
            answer.addProperty("uid", 0);
            for (JsonObject u : store.all("users")) {
                if (Store.matches(u, "username", req.param("username"))) answer.add("uid", u.get("id"));
            }
            return answer;
        });

        // An account's person card; the signed-in user's own as "profile".
        r.get("/v1/person/profile", req -> person(req.user));
        r.get("/v1/person/{id}", req -> {
            JsonObject p = store.get("persons", req.id("id"));
            return p != null ? Reply.ok(p) : person(store.get("users", req.id("id")));
        });

        // The expo account bound to the user.
        r.get("/v1/user/account", req -> {
            JsonObject answer = Reply.ok();
            answer.add("username", req.user.get("expo_account"));
            return answer;
        });
        r.post("/v1/user/account", req -> {
            req.user.addProperty("expo_account", req.param("username"));
            return null;
        });

        // The organisation's staff; a staff record's id is its account's id.
        r.get("/v1/organization/staff/listing", req -> Reply.list(store.filter("staff",
                s -> Store.matches(s, "orgid", req.user.get("orgid").getAsString())), req));
        r.post("/v1/organization/staff", req -> {
            long uid = Long.parseLong(req.param("uid"));
            JsonObject staff = store.get("staff", uid);
            if (staff == null) {
                staff = person(store.get("users", uid));
                if (staff.get("code").getAsInt() != 0) return staff;
                staff.remove("code");
                staff.add("orgid", req.user.get("orgid"));
                store.add("staff", staff);
            }
            staff.addProperty("role", req.intParam("role", 0));
            return null;
        });
        r.delete("/v1/organization/staff", req -> store.delete("staff", Long.parseLong(req.param("uid")))
                ? null : Reply.error(404, "no staff record"));

        // Check-in points of an event; PosterService.createCheckPoint posts one to "v1/".
        r.get("/v1/checkpoint/listing", req -> Reply.list(store.where("checkpoints", req, "eventid"), req));
        r.post("/v1", req -> Reply.ok(store.create("checkpoints", req.fields())));
    }

    /** AuthRoutes' sign-in path with "realname": AddStaffActivity creates an account. */
    static JsonObject createAccount(Request req, Store store) {
        JsonObject by = store.sessions.get(req.param(StubServer.TOKEN_PARAM));
        if (by == null) return Reply.error(StubServer.CODE_RELOGIN, StubServer.MESSAGE_RELOGIN);
        for (JsonObject u : store.all("users")) {
            if (Store.matches(u, "username", req.param("username"))) return Reply.error(1, "该手机号已注册");
        }
        JsonObject u = Store.toJson(req.fields());
        u.add("name", u.get("realname"));
        u.add("phone", u.get("username"));
        u.add("orgid", by.get("orgid"));
        u.addProperty("qr", Store.code());
        return person(store.add("users", u));
    }

    static JsonObject person(JsonObject user) {
        if (user == null) return Reply.error(404, "no such person");
        JsonObject p = Reply.ok(user);
        p.remove("password");
        p.add("uid", user.get("id"));
        p.add("realname", user.get("name"));
        p.add("fullname", user.get("name"));
        p.add("cellphone", user.get("phone"));
        if (!user.has("memo")) p.addProperty("memo", "");
        return p;
    }
}
