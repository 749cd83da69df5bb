/*
 * Loads the companies of one person with a GET request that sends the uid with the system
 * parameters, and passes the list, the success flag and the server's message to
 * IUserCompanyCallback.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IUserCompanyCallback;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.model.UserCompany;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The companies a person belongs to.
 */
public class UserCompanyController {

    private BaseActivity mActivity;
    private IUserCompanyCallback mCallback;

    public UserCompanyController(BaseActivity activity, IUserCompanyCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void getUserCompanyList(long uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("uid", uid);
        HttpRequest.get(HttpConfig.API_USER_COMPANY_LISTING, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                // The body is parsed as a ListResult before the result is checked. Its list
                // therefore goes to the callback whichever way isHttpResultSuccess answers, and
                // the message is passed even on success.
                ListResult<UserCompany> result = new Gson().fromJson(response.toString(), new TypeToken<ListResult<UserCompany>>() {
                }.getType());
                mCallback.onGetUserCompanyList(HttpConfig.isHttpResultSuccess(mActivity, response), (ArrayList<UserCompany>) result.list, HttpConfig.getMessage(response));
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                // A failed request gives no list at all.
                mCallback.onGetUserCompanyList(false, null, HttpConfig.getMessage(response));
            }
        });
    }
}
