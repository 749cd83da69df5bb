package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import network.user.model.Admission;

import org.json.JSONObject;

public class TicketController {

    private BaseActivity mActivity;
    private ITicketCallback mCallback;

    public TicketController(BaseActivity activity, ITicketCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 获取活动门票列表
     *
     * @param uid -1：不提交
     */
    public void getTicketList(long eventid, long uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        if (uid != -1)
            params.put("uid", uid);
        HttpRequest.get(HttpConfig.API_TICKET_LISTING, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    ArrayList<Admission.Ticket> list = new Gson().fromJson(response.optJSONArray("list").toString(), new TypeToken<ArrayList<Admission.Ticket>>() {
                    }.getType());
                    mCallback.onGetTicketListing(true, list, "");
                } else {
                    mCallback.onGetTicketListing(false, null, HttpConfig.getMessage(response));
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                mCallback.onGetTicketListing(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    public void getPromosDetail(final String id, String tag) {
        HttpRequest.get(HttpConfig.API_PROMOS + "/" + id, HttpConfig.getSystemParams(), new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    mCallback.onGetPromosDetail(true, new Gson().fromJson(response.toString(), Promos.class), id, "");
                } else {
                    mCallback.onGetPromosDetail(false, null, id, HttpConfig.getMessage(response));
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                mCallback.onGetPromosDetail(false, null, id, HttpConfig.getMessage(response));
            }
        });
    }
}
