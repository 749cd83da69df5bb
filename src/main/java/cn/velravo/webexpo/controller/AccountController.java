/*
 * Fetches the user account with only the system parameters and hands it, parsed from the whole
 * response, to IAccountCallback.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IAccountCallback;
import cn.velravo.webexpo.model.Account;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;

import org.json.JSONObject;

public class AccountController {

    private BaseActivity mActivity;
    private IAccountCallback mCallback;

    public AccountController(BaseActivity activity, IAccountCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void getUserAccount() {
        HttpRequest.get(HttpConfig.API_USER_ACCOUNT, HttpConfig.getSystemParams(), new HttpRequest.HttpResponseHandler(mActivity, false) {
            public void onSuccess(JSONObject response) {
                if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    // Account is parsed from the full response body, not from a nested field, so
                    // its fields sit at the top level of the response.
                    mCallback.onGetUserAccount(true, new Gson().fromJson(response.toString(), Account.class), "");
                } else {
                    // An unsuccessful result and a failed request both report a null account with
                    // the server's message.
                    mCallback.onGetUserAccount(false, null, HttpConfig.getMessage(response));
                }
            }

            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onGetUserAccount(false, null, HttpConfig.getMessage(response));
            }
        });
    }
}
