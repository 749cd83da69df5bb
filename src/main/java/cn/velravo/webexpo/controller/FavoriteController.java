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
        params.put("eventid", eventid);
        HttpRequest.post(HttpConfig.API_FAVORITES, params, new Handler(true));
    }

    public void removeFavorite(long objid, int type) {
        HttpRequest.delete(HttpConfig.API_FAVORITES, params(objid, type), new Handler(false));
    }

    private RequestParams params(long objid, int type) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("objid", objid);
        params.put("type", type);
        return params;
    }

    private class Handler extends HttpRequest.HttpResponseHandler {

        private final boolean mAdd;

        Handler(boolean add) {
            super(mActivity, true);
            mAdd = add;
        }

        @Override
        public void onSuccess(JSONObject response) {
            done(HttpConfig.isHttpResultSuccess(mActivity, response), HttpConfig.getMessage(response));
        }

        @Override
        public void onFailure(int statusCode, JSONObject response) {
            done(false, HttpConfig.getMessage(response));
        }

        private void done(boolean success, String message) {
            if (mAdd) {
                mCallback.onAddFavorite(success, message);
            } else {
                mCallback.onRemoveFavorite(success, message);
            }
        }
    }
}
