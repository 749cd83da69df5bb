/*
 * Lets the user type an expo account name and posts it, with the common system parameters, to the
 * user-account endpoint. On a successful result the name is saved in Preferences under "UserName",
 * returned to the caller and the screen closes. On a failed result the server's message shows as a
 * toast and the screen stays open.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.HttpRequest;
import android.pattern.util.Preferences;
import android.view.View;
import android.widget.EditText;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.util.HttpConfig;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Binds an expo account to the user and hands the account name back as "result".
 */
public class BindExpoAccountActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_bind_expo_account);
        setTitle("绑定账户");
    }

    @Override
    public void onClick(View v) {
        // Read at click time and kept final so the response handler saves exactly the text that
        // was sent; a click on any view sends the request, even with empty text.
        final String account = ((EditText) findViewById(R.id.et_account)).getText().toString();
        RequestParams params = HttpConfig.getSystemParams();
        params.put("username", account);
        HttpRequest.post(HttpConfig.API_USER_ACCOUNT, params, new HttpRequest.HttpResponseHandler(this, true) {
            public void onSuccess(JSONObject response) {
                // A response can arrive and still carry a failed result, so the body is checked
                // before anything is saved.
                if (!HttpConfig.isHttpResultSuccess(BindExpoAccountActivity.this, response)) {
                    showCustomToast(HttpConfig.getMessage(response));
                    return;
                }
                // Saved before finishing so later screens that read "UserName" see the new
                // account.
                Preferences.getInstance().putString("UserName", account);
                setResult(RESULT_OK, new Intent().putExtra("result", account));
                finish();
            }
        });
    }
}
