/*
 * Reads the set of person tags and replaces the tags of one person, both against the same tags
 * endpoint: GET to list, POST to set. Each call is asynchronous and reports once to ITagCallback.
 * Here the result code only decides the success flag: the parsed list and the server's message are
 * passed on either way.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.ITagCallback;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import network.user.model.Tag;

import org.json.JSONObject;

/**
 * The customers' tags: all of them, and setting one person's.
 */
public class TagController {

    private BaseActivity mActivity;
    private ITagCallback mCallback;

    public TagController(BaseActivity activity, ITagCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void getTags() {
        HttpRequest.get(HttpConfig.API_TAGS_PERSON, HttpConfig.getSystemParams(), new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                // Parsing happens before the result check, so the callback gets list and
                // pagination from any response that parses, alongside the success flag.
                ListResult<Tag> result = new Gson().fromJson(response.toString(), new TypeToken<ListResult<Tag>>() {
                }.getType());
                mCallback.onGetPersonTags(HttpConfig.isHttpResultSuccess(mActivity, response), (ArrayList<Tag>) result.list, result.pagination, HttpConfig.getMessage(response));
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onGetPersonTags(false, null, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * tags is a JSON array of the names.
     */
    public void setTags(String tags, long personId) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("tags", tags);
        // tags is sent as one string field, not split into separate parts.
        params.put("personid", personId);
        HttpRequest.post(HttpConfig.API_TAGS_PERSON, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                // Unlike PrinterController, the message is read from the response on success too.
                mCallback.onSetPersonTags(HttpConfig.isHttpResultSuccess(mActivity, response), HttpConfig.getMessage(response));
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onSetPersonTags(false, HttpConfig.getMessage(response));
            }
        });
    }
}
