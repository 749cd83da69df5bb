package network.user.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.pattern.util.Preferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import flavor.constants.Constants;
import network.user.model.User;

/**
 * The server protocol: the parameters every request carries, the result check, the error message
 * and the page size.
 */
public class NetworkConfig {

    public static final String RESPONSE_PARAM_MESSAGE = "message";
    public static final int COUNT_PER_PAGE = 20;
    public static final int ERROR_CODE_RELOGIN = 401;

    /**
     * The project's app key, the language and, once signed in, the user's token.
     */
    public static Map<String, String> getQueryMap() {
        Map<String, String> map = new HashMap<>();
        map.put("app_key", Constants.APP_KEY);
        map.put("i18n_lang", "zh");
        User user = new Gson().fromJson(Preferences.getInstance().getString("key_user"), User.class);
        if (user != null && !TextUtils.isEmpty(user.token)) {
            map.put("token", user.token);
        }
        return map;
    }

    public static RequestParams getSystemParams() {
        RequestParams params = new RequestParams();
        for (Map.Entry<String, String> entry : getQueryMap().entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        return params;
    }

    /**
     * True when the answer's code is 0. An answer that the server can't tie to a signed-in user
     * forgets the stored user and opens the sign-in screen (the app's launcher) again.
     */
    public static boolean isHttpResultSuccess(Context context, JSONObject response) {
        if (response == null) {
            return false;
        }
        int code = response.optInt("code", -1);
        if (code == ERROR_CODE_RELOGIN && context != null) {
            Preferences.getInstance().putString("key_user", null);
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
        return code == 0;
    }

    public static String getMessage(JSONObject response) {
        if (response == null) {
            return "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25";
        }
        return response.optString(RESPONSE_PARAM_MESSAGE);
    }
}
