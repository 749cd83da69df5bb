/*
 * Sends event listing, detail, user listing and publish requests and reports each outcome to
 * IEventCallback. Every method starts from HttpConfig.getSystemParams(), adds its fields, and
 * passes an anonymous HttpRequest.HttpResponseHandler. Its onSuccess asks
 * HttpConfig.isHttpResultSuccess whether the body is a success, and its onFailure reports false
 * with the server message. The three reading calls parse the body with Gson only on success and
 * pass an empty message then, while publishEvent passes the server's message either way.
 * publishEvent parses its times before any request, so a bad time or an unusable logo file ends
 * the call without a request.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Event lists, one event, and publishing; the answers go to IEventCallback.
 */
public class EventController {

    private BaseActivity mActivity;
    private IEventCallback mCallback;

    public EventController(BaseActivity activity, IEventCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * A pid other than -1 lists the sessions of that multi-session event.
     */
    public void getEventList(int start, int num, int scope, long pid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        params.put("num", num);
        // scope -1 and pid -1 are left out of the query rather than sent.
        if (scope != -1)
            params.put("scope", scope);
        if (pid != -1)
            params.put("pid", pid);
        HttpRequest.get(HttpConfig.API_EVENT_LISTING, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    // The whole body, not a nested field, is mapped onto EventBean.
                    mCallback.onGetEventList(true, new Gson().fromJson(response.toString(), EventBean.class), "");
                } else {
                    mCallback.onGetEventList(false, null, HttpConfig.getMessage(response));
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onGetEventList(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    public void getEventDetail(long id) {
        // Delegates with type -1, which the overload below leaves out of the query.
        getEventDetail(id, -1);
    }

    public void getEventDetail(long id, int type) {
        RequestParams params = HttpConfig.getSystemParams();
        if (type != -1)
            params.put("type", type);
        // The event id goes in the path, e.g. id 42 gives API_EVENT followed by /42.
        HttpRequest.get(HttpConfig.API_EVENT + "/" + id, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    mCallback.onGetEventDetail(true, new Gson().fromJson(response.toString(), EventItem.class), "");
                } else {
                    mCallback.onGetEventDetail(false, null, HttpConfig.getMessage(response));
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onGetEventDetail(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    public void getUserEventList(int start) {
        RequestParams params = HttpConfig.getSystemParams();
        // Only start is sent, with no num.
        params.put("start", start);
        HttpRequest.get(HttpConfig.API_USER_EVENT_LISTING, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    // Unlike the other reads, the events come from the body's "list" field, parsed
                    // as ArrayList<EventItem> through a TypeToken so Gson keeps the element type.
                    mCallback.onGetUserEventList(true, new Gson().fromJson(response.optString("list"), new TypeToken<ArrayList<EventItem>>() {
                    }.getType()), "");
                } else {
                    mCallback.onGetUserEventList(false, null, HttpConfig.getMessage(response));
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onGetUserEventList(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * Creates the event when id is 0, else changes it. The times are "yyyy-MM-dd HH:mm" and go to
     * the server in seconds.
     */
    public void publishEvent(long id, String fullname, String startTime, String endTime, String address, String summary,
                             String memo, String content, double lat, double lng, String abbrname, String title, File logo) {
        RequestParams params = HttpConfig.getSystemParams();
        // Parsed in the device's default time zone; getTime() is in milliseconds, so dividing by
        // 1000 gives seconds, e.g. 1,700,000 ms becomes 1700.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            params.put("opentime", format.parse(startTime).getTime() / 1000);
            params.put("closetime", format.parse(endTime).getTime() / 1000);
            params.put("file", logo);
        } catch (ParseException | FileNotFoundException e) {
            mCallback.onPublishEvent(false, e.getMessage());
            return;
        }
        params.put("fullname", fullname);
        params.put("abbrname", abbrname);
        params.put("title", title);
        params.put("address", address);
        params.put("summary", summary);
        params.put("memo", memo);
        params.put("content", content);
        params.put("lat", lat);
        params.put("lng", lng);
        // id 0 posts to API_EVENT to create; any other id posts to API_EVENT followed by /id, e.g.
        // /42, to change that event.
        String path = id == 0 ? HttpConfig.API_EVENT : HttpConfig.API_EVENT + "/" + id;
        HttpRequest.post(path, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                // Success comes from the body's result, and the server's message is passed on both
                // outcomes.
                mCallback.onPublishEvent(HttpConfig.isHttpResultSuccess(mActivity, response), HttpConfig.getMessage(response));
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onPublishEvent(false, HttpConfig.getMessage(response));
            }
        });
    }
}
