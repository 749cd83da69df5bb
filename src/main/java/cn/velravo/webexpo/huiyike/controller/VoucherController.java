/*
 * Loads the meal list for one event with a GET carrying the system parameters plus eventid. The
 * reply's "list" array is mapped into Meal items and passed to the callback given at construction.
 * An accepted reply yields the list, a rejected reply yields the server message with a null list,
 * and a transport failure yields the message the config helper extracts. An unchecked error during
 * handling reports failure with an empty message before being rethrown.
 */
package cn.velravo.webexpo.huiyike.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.huiyike.callback.IVoucherCallback;
import cn.velravo.webexpo.huiyike.model.Meal;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoucherController {

    private BaseActivity mActivity;
    /**
     * May be null; each callback call is guarded, so a null callback drops the result.
     */
    private IVoucherCallback mCallback;

    public VoucherController(BaseActivity activity, IVoucherCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void getMealList(long eventid) {
        RequestParams requestParams = HttpConfig.getSystemParams();
        requestParams.put("eventid", eventid);

        HttpRequest.get("/v1/voucher/listing", requestParams, new HttpRequest.HttpResponseHandler(mActivity, false) {
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                String message = "";
                boolean success = false;
                // Stays null on every failure path, so callers get null rather than an empty list
                // when the request fails.
                ArrayList<Meal> list = null;
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // The reply must contain a "list" array; without it, JSONException reports
                        // a failure with an empty message. The implied ArrayList cast relies on Gson
                        // building an ArrayList for a List type.
                        list = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Meal>>() {
                        }.getType());
                        success = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    // Also reached when a rejected reply has no message field; success stays false
                    // and onGetMealList receives (false, null, "").
                    e.printStackTrace();
                } catch (Throwable e) {
                    // report the failure before passing the error on
                    if (mCallback != null) {
                        mCallback.onGetMealList(false, null, "");
                    }
                    // Rethrowing after the callback keeps the error visible to the handler's
                    // caller once the screen has been told the load failed.
                    throw e;
                }
                if (mCallback != null) {
                    if (success)
                        mCallback.onGetMealList(true, list, message);
                    else
                        mCallback.onGetMealList(false, null, message);
                }
            }

            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    String message = HttpConfig.getMessage(response);
                    mCallback.onGetMealList(false, null, message);
                }
            }
        });
    }
}
