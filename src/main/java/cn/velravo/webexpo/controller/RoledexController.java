/*
 * Reads the organisation's address book, paged or by search word, and reports Profile lists to
 * IRoledexCallback. Both requests start from HttpConfig.getSystemParams(). Their bodies are parsed
 * whole by parse() into ListResult<Profile>, whose list is cast to ArrayList for the callback. The
 * listing also passes the pagination, while the search passes only the list.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import network.user.model.Profile;

import org.json.JSONObject;

/**
 * The people of the organisation's address book.
 */
public class RoledexController {

    private BaseActivity mActivity;
    private IRoledexCallback mCallback;

    public RoledexController(BaseActivity activity, IRoledexCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void getOrganizationRoledexList(int start, int num) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        params.put("num", num);
        HttpRequest.get(HttpConfig.API_ORGANIZATION_ROLEDEX_LISTING, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                ListResult<Profile> result = parse(response);
                // Success comes from the body's result, but the list and pagination are passed
                // from the parsed body either way.
                mCallback.onGetOrganizationRoledexList(HttpConfig.isHttpResultSuccess(mActivity, response), (ArrayList<Profile>) result.list, result.pagination, HttpConfig.getMessage(response));
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                // A transport failure gives no list or pagination, only the message.
                mCallback.onGetOrganizationRoledexList(false, null, null, HttpConfig.getMessage(response));
            }
        });
    }

    public void searchOrganizationRoledex(int num, String word) {
        RequestParams params = HttpConfig.getSystemParams();
        // The search sends a count and a word but no start offset.
        params.put("num", num);
        params.put("word", word);
        HttpRequest.get(HttpConfig.API_SEARCH_ORGANIZATION_ROLEDEX, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                mCallback.onSearchOrganizationRoledex(HttpConfig.isHttpResultSuccess(mActivity, response), (ArrayList<Profile>) parse(response).list, HttpConfig.getMessage(response));
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onSearchOrganizationRoledex(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * Parses the full body, not a nested field, so ListResult's fields must sit at the top level
     * of the answer.
     */
    private ListResult<Profile> parse(JSONObject response) {
        return new Gson().fromJson(response.toString(), new TypeToken<ListResult<Profile>>() {
        }.getType());
    }
}
