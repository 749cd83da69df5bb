/*
 * Part of the stub server (a small working replacement for the app's own backend): sign-in, the
 * app info and organisations read right after it, and the signed-in user's staff record.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class AuthRoutes {

    /** HttpConfig.API_AUTH_CREATE */
    public static final String SIGN_IN_PATH = "/v1/auth/create";
    public static final String PARAM_USERNAME = "username";
    public static final String PARAM_PASSWORD = "password";
    public static final int CODE_SIGN_IN_FAILED = 1;
    public static final String MESSAGE_SIGN_IN_FAILED = "用户名或密码错误";

    static void register(Router r, Store store) {
        // AddStaffActivity posts new accounts to this same path (with realname, title, company).
        r.post(SIGN_IN_PATH, req -> {
            if (req.param("realname") != null) return MineRoutes.createAccount(req, store);
            for (JsonObject u : store.all("users")) {
                if (u.get("username").getAsString().equals(req.param(PARAM_USERNAME))
                        && u.get("password").getAsString().equals(req.param(PARAM_PASSWORD))) {
                    String token = Store.code();
                    store.sessions.put(token, u);
                    JsonObject answer = Reply.ok();
                    answer.add("id", u.get("id"));
                    answer.add("userName", u.get("username")); // network.user.model.User.userName
                    answer.addProperty(StubServer.TOKEN_PARAM, token);
                    return answer;
                }
            }
            return Reply.error(CODE_SIGN_IN_FAILED, MESSAGE_SIGN_IN_FAILED);
        }).open(SIGN_IN_PATH);

        // AppInfo: orgid, and extdata, a JSON string of the projects [{social_id, key, secret, name}].
        r.get("/v1/app", req -> {
            JsonObject org = store.get("organizations", req.user.get("orgid").getAsLong());
            JsonArray projects = new JsonArray();
            for (JsonObject p : store.all("projects")) projects.add(p);
            JsonObject answer = Reply.ok();
            answer.add("orgid", org.get("id"));
            answer.addProperty("extdata", projects.toString());
            return answer;
        });

        // OrganizationList: "list" is an object keyed by social id.
        r.get("/v1/organization/listing", req -> {
            JsonObject list = new JsonObject();
            for (JsonObject o : store.all("organizations")) list.add(o.get("social_id").getAsString(), o.deepCopy());
            JsonObject answer = Reply.ok();
            answer.add("list", list);
            return answer;
        });

        // Staff of the signed-in user: role 100 organiser, 200 partner.
        r.get("/v1/organization/staff", req -> {
            for (JsonObject s : store.all("staff")) {
                if (Store.matches(s, "uid", req.user.get("id").getAsString())) return Reply.ok(s);
            }
            return Reply.error(404, "no staff record");
        });
    }
}
