/*
 * Sends a DELETE to HttpConfig.API_FRIEND to remove a contact and reports back to a
 * BaseFriendActivity, which serves as the callback instead of an interface.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.activity.base.BaseFriendActivity;
import cn.velravo.webexpo.util.HttpConfig;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Removes a contact from the user's friends.
 */
public class FriendController {

    private BaseActivity mActivity;
    private BaseFriendActivity mCallback;

    public FriendController(BaseActivity activity, BaseFriendActivity callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * type names what id is, e.g. "UID".
     */
    public void deleteFriend(final long id, String type) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("id", id);
        params.put("type", type);
        // id is final so the handlers can fall back to it when reporting which contact was meant.
        HttpRequest.delete(HttpConfig.API_FRIEND, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                // optLong gives the cuid from the body, or the requested id when that field is
                // absent or not a number.
                mCallback.onDeleteFriend(HttpConfig.isHttpResultSuccess(mActivity, response),
                        response.optLong("cuid", id), HttpConfig.getMessage(response));
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onDeleteFriend(false, id, HttpConfig.getMessage(response));
            }
        });
    }
}
