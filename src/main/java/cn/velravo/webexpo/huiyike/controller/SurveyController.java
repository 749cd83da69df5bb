/*
 * Sends GET requests for a survey's answers and for its questions, each with the system parameters
 * plus surveyid, on endpoints that differ only in path. In both handlers the success check runs on
 * every successful reply. A JSONException from the message lookup is caught and printed, so a
 * missing message field does not propagate out of the handler.
 */
package cn.velravo.webexpo.huiyike.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.huiyike.callback.ISurveyCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyController {

    private BaseActivity mActivity;
    private ISurveyCallback mCallback;

    public SurveyController(BaseActivity activity, ISurveyCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * surveyid is the only field added to the shared system parameters, the same shape
     * getQuestionList sends.
     */
    public void getAnswerList(long surveyid) {
        RequestParams requestParams = HttpConfig.getSystemParams();
        requestParams.put("surveyid", surveyid);

        HttpRequest.get("/v1/answer/listing", requestParams, new HttpRequest.HttpResponseHandler(mActivity, true) {
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    // A rejected reply without a message field ends here; the exception is printed
                    // and the handler returns normally.
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, JSONObject response) {
                // On a transport failure only the base handler's behavior runs.
                super.onFailure(statusCode, response);
            }
        });
    }

    /**
     * Mirrors getAnswerList exactly except for the request path, so a change to one usually
     * belongs in both.
     */
    public void getQuestionList(long surveyid) {
        RequestParams requestParams = HttpConfig.getSystemParams();
        requestParams.put("surveyid", surveyid);

        HttpRequest.get("/v1/question/listing", requestParams, new HttpRequest.HttpResponseHandler(mActivity, true) {
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
            }
        });
    }
}
