package cn.velravo.webexpo.controller;

import android.content.Context;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.util.HttpConfig;

import org.json.JSONObject;

/**
 * Hands an answer to done(): whether it succeeded, the answer (null when the request failed) and
 * the message ("" on success).
 */
abstract class ResultHandler extends HttpRequest.HttpResponseHandler {

    private Context mContext;

    ResultHandler(Context context, boolean showProgress) {
        super(context, showProgress);
        mContext = context;
    }

    abstract void done(boolean success, JSONObject response, String message);

    @Override
    public void onSuccess(JSONObject response) {
        boolean success = HttpConfig.isHttpResultSuccess(mContext, response);
        done(success, response, success ? "" : HttpConfig.getMessage(response));
    }

    @Override
    public void onFailure(int statusCode, JSONObject response) {
        done(false, null, HttpConfig.getMessage(response));
    }
}
