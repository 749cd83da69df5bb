/*
 * Lists and searches admissions a page of HttpConfig.COUNT_PER_PAGE at a time, and registers a
 * person for an event with a ticket, each as an asynchronous HTTP call. Both list calls share
 * ListHandler and so report through onGetAdmissionList. Both register calls build their own
 * parameters and then share register, which adds the common fields and reports through
 * onRegisterAdmissionWithTicket. An unsuccessful result code becomes the same failure report as a
 * failed request.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;

import org.json.JSONObject;

/**
 * Registration (admission) lists, search and registering with a ticket; results go to the
 * IAdmissionCallback. A value of -1 (or null) leaves its parameter out.
 */
public class AdmissionController {

    private BaseActivity mActivity;
    private IAdmissionCallback mCallback;

    public AdmissionController(BaseActivity activity, IAdmissionCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /** The admissions of one person at one event. */
    public void getAdmissionList(int start, long eventId, long uid) {
        // Passes -1 for every numeric filter and null for province and country; e.g. (0, 5, 7)
        // sends start 0, the page size, eventid 5 and uid 7, and no other numeric filter.
        getAdmissionList(start, eventId, uid, -1, -1, -1, -1, -1, null, null, -1, -1, -1, -1, -1);
    }

    /**
     * impto names a task the listed admissions are imported into, impscope the scope of that
     * import.
     */
    public void getAdmissionList(int start, long eventId, long uid, int type, int distinct, int badge, int scope, int chkin,
                                 String province, String country, long ticketId, int status, int follow, long impto, int impscope) {
        RequestParams params = HttpConfig.getSystemParams();
        // Page size is fixed; the caller controls only the offset.
        params.put("start", start);
        params.put("num", HttpConfig.COUNT_PER_PAGE);
        put(params, "eventid", eventId);
        put(params, "uid", uid);
        put(params, "type", type);
        put(params, "distinct", distinct);
        put(params, "badge", badge);
        put(params, "scope", scope);
        put(params, "chkin", chkin);
        // province and country bypass put, so they are handed to RequestParams even when null.
        params.put("province", province);
        params.put("country", country);
        put(params, "ticketid", ticketId);
        put(params, "status", status);
        put(params, "follow", follow);
        put(params, "impto", impto);
        put(params, "impscope", impscope);
        HttpRequest.get(HttpConfig.API_ADMISSION_LISTING, params, new ListHandler());
    }

    public void searchAdmission(int start, int type, long eventId, String word, long ticketId, int status) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        params.put("num", HttpConfig.COUNT_PER_PAGE);
        params.put("type", type);
        // type and eventid are sent as given here, even at -1; only ticketid and status are
        // optional.
        params.put("eventid", eventId);
        params.put("word", word);
        put(params, "ticketid", ticketId);
        put(params, "status", status);
        HttpRequest.get(HttpConfig.API_SEARCH_ADMISSION, params, new ListHandler());
    }

    public void registerAdmissionWithTicket(long uid, long eventId, long ticketId, int type, String promocode, String extdata, int num) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("type", type);
        params.put("promocode", promocode);
        params.put("extdata", extdata);
        // Type, promo code and extra data are set first, then register adds uid, eventid, ticketid
        // and num and sends the post.
        register(params, uid, eventId, ticketId, num);
    }

    /**
     * offline 1 leaves the order waiting for an offline payment; amount, in cents, replaces the
     * ticket's price (0 registers for free).
     */
    public void registerAdmissionWithTicket2(long uid, long eventId, long ticketId, int num, int offline, int amount) {
        RequestParams params = HttpConfig.getSystemParams();
        put(params, "offline", offline);
        // Through put, -1 leaves offline or amount out while 0 is still sent: amount 0 is posted,
        // amount -1 is not.
        put(params, "amount", amount);
        register(params, uid, eventId, ticketId, num);
    }

    private void register(RequestParams params, long uid, long eventId, long ticketId, int num) {
        params.put("uid", uid);
        params.put("eventid", eventId);
        params.put("ticketid", ticketId);
        // num carries the caller's value here, unlike the listings where it is the fixed page
        // size.
        params.put("num", num);
        HttpRequest.post(HttpConfig.API_ADMISSION_REGISTER_WITH_TICKET, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    // The admission is parsed from the whole response body.
                    mCallback.onRegisterAdmissionWithTicket(true, new Gson().fromJson(response.toString(), Admission.class), "");
                } else {
                    onFailure(0, response);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onRegisterAdmissionWithTicket(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    private static void put(RequestParams params, String key, long value) {
        // -1 is the only value treated as unset; ints widen to long here, so an int -1 is dropped
        // too.
        if (value != -1) {
            params.put(key, value);
        }
    }

    /**
     * Inner, not static, so each handler reads the enclosing controller's activity and callback;
     * listing and search results are therefore indistinguishable to the callback.
     */
    private class ListHandler extends HttpRequest.HttpResponseHandler {

        ListHandler() {
            super(mActivity, true);
        }

        @Override
        public void onSuccess(JSONObject response) {
            if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                List<Admission> list = new Gson().fromJson(response.optString("list"), new TypeToken<ArrayList<Admission>>() {
                }.getType());
                mCallback.onGetAdmissionList(true, list, new Gson().fromJson(response.optString("pagination"), Pagination.class), "");
            } else {
                // Status 0 marks a failure that came from the result code rather than from the
                // request itself.
                onFailure(0, response);
            }
        }

        @Override
        public void onFailure(int statusCode, JSONObject response) {
            mCallback.onGetAdmissionList(false, null, null, HttpConfig.getMessage(response));
        }
    }
}
