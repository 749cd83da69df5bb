/*
 * Adds or removes a favourite through HttpConfig.API_FAVORITES, using POST to add and DELETE to
 * remove, and reports the outcome to IFavoriteCallback. Both requests share params(), and
 * ResultHandler turns the body into a success flag and a message that is empty on success.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IFavoriteCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * The user's favourites: objid of the given type (2 a company), within an event.
 */
public class FavoriteController {

    private BaseActivity mActivity;
    private IFavoriteCallback mCallback;

    public FavoriteController(BaseActivity activity, IFavoriteCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void addFavorite(long objid, int type, long eventid) {
        RequestParams params = params(objid, type);
        // Only adding sends the event id; removal is identified by objid and type alone.
        params.put("eventid", eventid);
        HttpRequest.post(HttpConfig.API_FAVORITES, params, new ResultHandler(mActivity, true) {
            @Override
            void done(boolean success, JSONObject response, String message) {
                mCallback.onAddFavorite(success, message);
            }
        });
    }

    public void removeFavorite(long objid, int type) {
        HttpRequest.delete(HttpConfig.API_FAVORITES, params(objid, type), new ResultHandler(mActivity, true) {
            @Override
            void done(boolean success, JSONObject response, String message) {
                mCallback.onRemoveFavorite(success, message);
            }
        });
    }

    /**
     * System parameters plus the object id and its type, the pair both requests send.
     */
    private RequestParams params(long objid, int type) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("objid", objid);
        params.put("type", type);
        return params;
    }
}
