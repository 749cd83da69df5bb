/*
 * Sends poster settings for an event to the poster paths under HttpConfig.API_EVENT and reports
 * through IPosterCallback. setEventPoster posts the poster fields with an optional picture and
 * reports only success and message to onSetPoster. setPosterContact posts the contact choice and
 * maps a successful body to a ShareContact for onGetContact. Both build from
 * HttpConfig.getSystemParams() and read success from the body's result.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IPosterCallback;
import cn.velravo.webexpo.model.ShareContact;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONObject;

public class PosterController {

    private BaseActivity mActivity;
    private IPosterCallback mCallback;

    public PosterController(BaseActivity activity, IPosterCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * Creates a poster (posterId -1) or edits one; the picture is sent when the file exists.
     */
    public void setEventPoster(long posterId, long objid, long kind, long eventid, String wxurl, Integer type, String extdata, File file) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("objid", objid);
        params.put("kind", kind);
        params.put("eventid", eventid);
        params.put("wxurl", wxurl);
        params.put("type", type);
        params.put("extdata", extdata);
        // file must not be null. A missing file just leaves the picture out, and a put that still
        // throws is printed and skipped, so the request goes ahead without it.
        if (file.exists()) {
            try {
                params.put("file", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // posterId -1 posts to API_EVENT followed by /poster to create; any other id, e.g. 7,
        // posts to /poster/7.
        String path = HttpConfig.API_EVENT + "/poster" + (posterId == -1 ? "" : "/" + posterId);
        HttpRequest.post(path, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            public void onSuccess(JSONObject response) {
                mCallback.onSetPoster(HttpConfig.isHttpResultSuccess(mActivity, response), HttpConfig.getMessage(response));
            }

            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onSetPoster(false, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * Sets the contact (the picked person) shown on the person's posters of the event, public or not.
     */
    public void setPosterContact(long personId, long contactId, long eventId, int type, int isPublic) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("personid", personId);
        // The picked contact's id travels as aliasid.
        params.put("aliasid", contactId);
        params.put("eventid", eventId);
        params.put("type", type);
        params.put("public", isPublic);
        // The second handler argument is false here, where setEventPoster passes true.
        HttpRequest.post(HttpConfig.API_EVENT + "/poster/contact", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            public void onSuccess(JSONObject response) {
                // A successful body is parsed whole as a ShareContact with an empty message;
                // otherwise the callback gets null and the server's message.
                if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    mCallback.onGetContact(true, new Gson().fromJson(response.toString(), ShareContact.class), "");
                } else {
                    mCallback.onGetContact(false, null, HttpConfig.getMessage(response));
                }
            }

            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onGetContact(false, null, HttpConfig.getMessage(response));
            }
        });
    }
}
