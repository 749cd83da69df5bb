/*
 * Builds request parameters for an event's attendees, sends them through HttpRequest and turns
 * each JSON answer into model objects for the IAttendeeCallback. Every request starts from
 * HttpConfig.getSystemParams() and adds its own fields. Each answer passes through a
 * ResultHandler, whose done() gets the success flag, the body (null after a transport failure) and
 * a message that is empty on success. Lists are read from the body's "list" field by list(), and
 * the hotel, seat and traffic lookups share both list() and wordParams().
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

import org.json.JSONObject;

/**
 * Attendees of an event: lists, one attendee, and check-in; results go to the IAttendeeCallback.
 */
public class AttendeeController {

    /**
     * Context for every response handler; mCallback receives every result, on success and on
     * failure alike.
     */
    private BaseActivity mActivity;
    private IAttendeeCallback mCallback;

    public AttendeeController(BaseActivity activity, IAttendeeCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * Checks in the admission whose QR code is given (or, without one, the given ticket number).
     * A checkpoint of -1 is the event's entrance.
     */
    public void checkinAttendee(long eventId, String ticketNo, String qr, int checkpointId, boolean offline) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventId);
        params.put("ticketno", ticketNo);
        params.put("qr", qr);
        // The entrance (-1) is sent as no chkpid at all, not as a value.
        if (checkpointId != -1) {
            params.put("chkpid", checkpointId);
        }
        HttpRequest.post(HttpConfig.API_ATTENDEE_CHECKIN, params, new ResultHandler(mActivity, true) {
            @Override
            void done(boolean success, JSONObject response, String message) {
                // The Person is parsed only on success; on failure the callback gets null and an
                // empty ticket name instead of person.ticketname.
                Person person = success ? new Gson().fromJson(response.toString(), Person.class) : null;
                mCallback.onCheckInAttendee(success, person, success ? person.ticketname : "", message);
            }
        });
    }

    public void getAttendeeDetail(long eventId, long uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventId);
        params.put("uid", uid);
        HttpRequest.get(HttpConfig.API_ATTENDEE, params, new ResultHandler(mActivity, true) {
            @Override
            void done(boolean success, JSONObject response, String message) {
                mCallback.onGetAttendeeDetail(success, success ? new Gson().fromJson(response.toString(), Attendee.class) : null, message);
            }
        });
    }

    /**
     * scope, eventId and chkin are final because done() hands them back with the result, so the
     * receiver can tell which listing an answer belongs to.
     */
    public void getAttendeeList(int start, int num, final int scope, int type, final long eventId, int status, final int chkin) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        params.put("num", num);
        params.put("scope", scope);
        params.put("type", type);
        params.put("eventid", eventId);
        params.put("status", status);
        // A chkin of -1 sends no check-in filter.
        if (chkin != -1) {
            params.put("chkin", chkin);
        }
        HttpRequest.get(HttpConfig.API_ATTENDEE_LISTING, params, new ResultHandler(mActivity, true) {
            @Override
            void done(boolean success, JSONObject response, String message) {
                // list() parses any body that arrived, even one whose result is not a success,
                // while the pagination is parsed only on success and is null otherwise.
                mCallback.onGetAttendeeList(success, list(response), success ? new Gson().fromJson(response.optString("pagination"), Pagination.class) : null,
                        scope, eventId, chkin, message);
            }
        });
    }

    public void getHotelList(long eventId, String word) {
        HttpRequest.get(HttpConfig.API_ATTENDEE_HOTELS, wordParams(eventId, word), new ResultHandler(mActivity, true) {
            @Override
            void done(boolean success, JSONObject response, String message) {
                mCallback.onGetAttendeeHotelList(success, list(response), message);
            }
        });
    }

    public void getSeatList(long eventId, String word) {
        HttpRequest.get(HttpConfig.API_ATTENDEE_SEATS, wordParams(eventId, word), new ResultHandler(mActivity, true) {
            @Override
            void done(boolean success, JSONObject response, String message) {
                mCallback.onGetAttendeeSeatList(success, list(response), message);
            }
        });
    }

    public void getTrafficList(long eventId, String word) {
        HttpRequest.get(HttpConfig.API_ATTENDEE_TRAFFICS, wordParams(eventId, word), new ResultHandler(mActivity, true) {
            @Override
            void done(boolean success, JSONObject response, String message) {
                mCallback.onGetAttendeeTrafficList(success, list(response), message);
            }
        });
    }

    /**
     * Shared by the hotel, seat and traffic lookups: the event id and the search word on top of
     * the system parameters.
     */
    private static RequestParams wordParams(long eventId, String word) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventId);
        params.put("word", word);
        return params;
    }

    /**
     * Null only when ResultHandler passes no body, after a transport failure; a missing "list"
     * field reaches Gson as the empty string that optString returns.
     */
    private static ArrayList<Attendee> list(JSONObject response) {
        return response == null ? null : new Gson().<ArrayList<Attendee>>fromJson(response.optString("list"), new TypeToken<ArrayList<Attendee>>() {
        }.getType());
    }
}
