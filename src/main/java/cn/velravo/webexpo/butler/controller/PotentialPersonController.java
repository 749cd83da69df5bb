/*
 * Lists, page by page, the people an event targets, optionally tied to an import task, and hands
 * each parsed page to the IPotentialPersonCallback given to the constructor. One asynchronous
 * request gives one callback.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.IPotentialPersonCallback;
import cn.velravo.webexpo.butler.model.PotentialPerson;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The people an event targets; impto names a task to import them into (-1 none).
 */
public class PotentialPersonController {

    private BaseActivity mActivity;
    private IPotentialPersonCallback mCallback;

    public PotentialPersonController(BaseActivity activity, IPotentialPersonCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void getPotentialPersonList(int start, int num, long eventId, long impto, int impscope) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        params.put("num", num);
        params.put("eventid", eventId);
        // impscope goes out only together with impto; with impto -1 neither is sent, so impscope
        // is then ignored.
        if (impto != -1) {
            params.put("impto", impto);
            params.put("impscope", impscope);
        }
        HttpRequest.get(HttpConfig.API_POTENTIAL_PERSON_LISTING, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                // The whole response is parsed as a ListResult before the result code is checked,
                // so the list, pagination and message are passed on even when the server reports
                // no success.
                ListResult<PotentialPerson> result = new Gson().fromJson(response.toString(), new TypeToken<ListResult<PotentialPerson>>() {
                }.getType());
                mCallback.onGetPotentialPersonList(HttpConfig.isHttpResultSuccess(mActivity, response), (ArrayList<PotentialPerson>) result.list, result.pagination, HttpConfig.getMessage(response));
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                // A failed request reports a null list and pagination with the message read from
                // the response.
                mCallback.onGetPotentialPersonList(false, null, null, HttpConfig.getMessage(response));
            }
        });
    }
}
