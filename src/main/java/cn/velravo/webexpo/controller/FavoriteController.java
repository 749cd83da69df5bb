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
        RequestParams params = HttpConfig.getSystemParams();
        params.put("objid", objid);
        params.put("type", type);
        params.put("eventid", eventid);
        HttpRequest.post(HttpConfig.API_FAVORITES, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                mCallback.onAddFavorite(HttpConfig.isHttpResultSuccess(mActivity, response), HttpConfig.getMessage(response));
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onAddFavorite(false, HttpConfig.getMessage(response));
            }
        });
    }

    public void removeFavorite(long objid, int type) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("objid", objid);
        params.put("type", type);
        HttpRequest.delete(HttpConfig.API_FAVORITES, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                mCallback.onRemoveFavorite(HttpConfig.isHttpResultSuccess(mActivity, response), HttpConfig.getMessage(response));
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onRemoveFavorite(false, HttpConfig.getMessage(response));
            }
        });
    }
}
