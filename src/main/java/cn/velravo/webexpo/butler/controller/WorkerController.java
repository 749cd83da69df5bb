/*
 * Lists the organisation's staff a page at a time, filtered by role, event, company and search
 * word, and reports the page to IWorkerCallback. A failed result code and a failed request both
 * report a null list and pagination with the server's message.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.IWorkerCallback;
import cn.velravo.webexpo.butler.model.Staff;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import network.user.model.Pagination;

import org.json.JSONObject;

public class WorkerController {

    private BaseActivity mActivity;
    private IWorkerCallback mCallback;

    public WorkerController(BaseActivity activity, IWorkerCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * The organisation's staff; -1 and "" leave a filter unset.
     */
    public void getStaffList(int start, int num, int role, long eventid, long companyid, String word) {
        // Every filter is sent as given, including -1 and empty values; nothing is dropped on the
        // client, unlike AdmissionController's put helper.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        params.put("num", num);
        params.put("role", role);
        params.put("eventid", eventid);
        params.put("companyid", companyid);
        params.put("word", word);
        HttpRequest.get(HttpConfig.API_STAFF_LISTING, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            public void onSuccess(JSONObject response) {
                if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    // One Gson instance parses both the list and the pagination from their own
                    // fields of the response.
                    Gson gson = new Gson();
                    ArrayList<Staff> list = gson.fromJson(response.optString("list"), new TypeToken<ArrayList<Staff>>() {
                    }.getType());
                    mCallback.onGetStaffList(true, list, gson.fromJson(response.optString("pagination"), Pagination.class), "");
                } else {
                    // Reports directly here rather than via onFailure; the outcome for the
                    // callback is the same.
                    mCallback.onGetStaffList(false, null, null, HttpConfig.getMessage(response));
                }
            }

            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onGetStaffList(false, null, null, HttpConfig.getMessage(response));
            }
        });
    }
}
