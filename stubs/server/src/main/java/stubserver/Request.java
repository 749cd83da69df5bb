/*
 * Part of the stub server (a small working replacement for the app's own backend): one request,
 * its params (query string and form or multipart text fields, URL-decoded), uploaded file parts,
 * the {..} path values and the signed-in user.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {

    /** Params the app adds to every call; they are never stored into records. */
    public static final List<String> SYSTEM_PARAMS =
            Arrays.asList(StubServer.TOKEN_PARAM, "app_key", "sign", "timestamp", "i18n_lang");

    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, List<byte[]>> files = new HashMap<>();
    public final Map<String, String> vars = new HashMap<>();
    /** The raw body, for the callers that post JSON rather than a form. */
    public String body;
    /** The signed-in user's record (null on open paths). */
    public JsonObject user;

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String otherwise) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? otherwise : v;
    }

    public int intParam(String name, int otherwise) {
        try {
            return (int) Double.parseDouble(param(name, String.valueOf(otherwise)));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A {..} path value as a number, e.g. id("id") for /v1/event/{id}; -1 if it is not one. */
    public long id(String var) {
        try {
            return Long.parseLong(vars.get(var));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The params without SYSTEM_PARAMS, to be stored into a record. */
    public Map<String, String> fields() {
        Map<String, String> f = new LinkedHashMap<>(params);
        f.keySet().removeAll(SYSTEM_PARAMS);
        return f;
    }

    /** The first uploaded part of this name, or null. */
    public byte[] file(String name) {
        List<byte[]> list = files.get(name);
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
