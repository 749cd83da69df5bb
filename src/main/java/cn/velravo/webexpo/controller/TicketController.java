/*
 * Fetches an event's ticket list and one promotion's detail with HTTP GET requests and reports
 * each outcome to the callback given at construction. Each request starts from HttpConfig's shared
 * system parameters. The activity goes to every response handler and is used to judge the server's
 * result. A passing result gives parsed data and an empty message. A failed result, or a failed
 * request, gives false, null and the server's message.
 */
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

/**
 * An event's tickets and promotion codes; the answers go to ITicketCallback.
 */
public class TicketController {

    private BaseActivity mActivity;
    private ITicketCallback mCallback;

    public TicketController(BaseActivity activity, ITicketCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * A uid other than -1 asks for the tickets that person may take.
     */
    public void getTicketList(long eventId, long uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventId);
        // Only a uid of exactly -1 leaves out the "uid" parameter; 0 or any other value is still
        // sent.
        if (uid != -1)
            params.put("uid", uid);
        HttpRequest.get(HttpConfig.API_TICKET_LISTING, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    // The tickets are parsed from the JSON text in the response's "list" field.
                    // The anonymous TypeToken subclass keeps the generic
                    // ArrayList<Admission.Ticket> type for Gson.
                    mCallback.onGetTicketListing(true, new Gson().fromJson(response.optString("list"), new TypeToken<ArrayList<Admission.Ticket>>() {
                    }.getType()), "");
                } else {
                    mCallback.onGetTicketListing(false, null, HttpConfig.getMessage(response));
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onGetTicketListing(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * promosId is both the path segment after API_PROMOS and the id passed back in every outcome,
     * so the caller can tell which request answered.
     */
    public void getPromosDetail(final String promosId, String tag) {
        HttpRequest.get(HttpConfig.API_PROMOS + "/" + promosId, HttpConfig.getSystemParams(), new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    // Unlike the ticket list, the whole response body is parsed as the Promos
                    // object.
                    mCallback.onGetPromosDetail(true, new Gson().fromJson(response.toString(), Promos.class), promosId, "");
                } else {
                    mCallback.onGetPromosDetail(false, null, promosId, HttpConfig.getMessage(response));
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onGetPromosDetail(false, null, promosId, HttpConfig.getMessage(response));
            }
        });
    }
}
