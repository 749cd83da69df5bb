package cn.velravo.webexpo.activity;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.Preferences;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.util.HttpConfig;

import network.user.model.User;

/**
 * The common base of the app's screens: signing in, and the photo path of the screens that take one.
 */
public class WebExpoActivity extends BaseActivity {

    protected final String TAG = getClass().getSimpleName();

    protected String filePath = "";

    /**
     * Sends the name and password to the server's sign-in path. On success the user is stored and
     * loginSuccess runs; otherwise loginFailure gets the server's message.
     */
    public void requestLogin(String userName, String password, boolean showProgress) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("username", userName);
        params.put("password", password);
        HttpRequest.post(HttpConfig.API_AUTH_CREATE, params, new HttpRequest.HttpResponseHandler(this, showProgress) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                if (!HttpConfig.isHttpResultSuccess(WebExpoActivity.this, response)) {
                    loginFailure(HttpConfig.getMessage(response));
                    return;
                }
                User user = new Gson().fromJson(response.toString(), User.class);
                Preferences.getInstance().putString("key_user", new Gson().toJson(user));
                WebExpoApplication.getInstance().setUser(user);
                loginSuccess();
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                loginFailure(HttpConfig.getMessage(response));
            }
        });
    }

    public void loginSuccess() {
    }

    public void loginFailure(String msg) {
    }
}
