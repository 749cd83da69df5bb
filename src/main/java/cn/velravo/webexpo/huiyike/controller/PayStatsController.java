/*
 * Requests payment statistics for one event with a GET that carries the shared system parameters
 * plus eventid, and hands the result to the callback given at construction. The handler makes at
 * most one callback call per reply. An accepted reply is parsed whole into PayStats. A rejected
 * reply yields its message. A transport failure yields the message the config helper extracts.
 */
package cn.velravo.webexpo.huiyike.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.huiyike.callback.IPayStatsCallback;
import cn.velravo.webexpo.huiyike.model.PayStats;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PayStatsController {

    private BaseActivity mActivity;
    /**
     * May be null; each callback call below is guarded, so a null callback simply drops the
     * result.
     */
    private IPayStatsCallback mCallback;

    public PayStatsController(BaseActivity activity, IPayStatsCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void getPayStats(long eventid) {
        RequestParams requestParams = HttpConfig.getSystemParams();
        requestParams.put("eventid", eventid);

        HttpRequest.get("/v1/event/paystats", requestParams, new HttpRequest.HttpResponseHandler(mActivity, false) {
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                String message = "";
                boolean success = false;
                // Stays null unless the server accepts the reply, so callers get null on every
                // failure path.
                PayStats payStats = null;
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        payStats = new Gson().fromJson(response.toString(), PayStats.class);
                        success = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    // Swallowing the exception lets control reach the callback below with success
                    // false. Since success is set only after parsing, a missing message field is
                    // the case that lands here, and the callback then receives (false, null, "").
                    e.printStackTrace();
                } catch (Throwable e) {
                    // report the failure before passing the error on
                    if (mCallback != null) {
                        mCallback.onGetPayStats(false, null, "");
                    }
                    throw e;
                }
                if (mCallback != null) {
                    if (success)
                        mCallback.onGetPayStats(true, payStats, message);
                    else
                        mCallback.onGetPayStats(false, null, message);
                }
            }

            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    String message = HttpConfig.getMessage(response);
                    mCallback.onGetPayStats(false, null, message);
                }
            }
        });
    }
}
