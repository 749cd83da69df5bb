/*
 * Queries people and the signed-in user's profile and hands results to IPersonCallback. Requests
 * are built from HttpConfig.getSystemParams(). The paged ones start from pageParams(), which fixes
 * the page size, and optional ids pass through put(), which drops -1. Answers go through
 * ResultHandler, list() and pagination() parse the "list" and "pagination" fields, and both
 * searches share search(). getPersonProfile also writes the parsed profile into the static
 * MainTabActivity.sProfile.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

import org.json.JSONObject;

/**
 * People of the organisation: lists, search (by word or tag), one person and the signed-in
 * user's own profile; results go to the IPersonCallback. A value of -1 leaves its parameter out.
 */
public class PersonController {

    private BaseActivity mActivity;
    private IPersonCallback mCallback;

    public PersonController(BaseActivity activity, IPersonCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void getPersonDetail(long id) {
        // The person's id goes in the path: id 9 gives API_PERSON followed by /9.
        HttpRequest.get(HttpConfig.API_PERSON + "/" + id, HttpConfig.getSystemParams(), new ResultHandler(mActivity, true) {
            @Override
            void done(boolean success, JSONObject response, String message) {
                mCallback.onGetPersonDetail(success, success ? new Gson().fromJson(response.toString(), Person.class) : null, message);
            }
        });
    }

    /**
     * The signed-in user's own profile, kept as MainTabActivity.sProfile.
     */
    public void getPersonProfile(boolean showProgress) {
        HttpRequest.get(HttpConfig.API_PERSON + "/profile", HttpConfig.getSystemParams(), new ResultHandler(mActivity, showProgress) {
            @Override
            void done(boolean success, JSONObject response, String message) {
                Profile profile = success ? new Gson().fromJson(response.toString(), Profile.class) : null;
                // A failed call leaves the previously stored profile in place.
                if (success) {
                    MainTabActivity.sProfile = profile;
                }
                // mCallback may be null here, so this call can just refresh sProfile.
                if (mCallback != null) {
                    mCallback.onGetPersonProfile(success, profile, message);
                }
            }
        });
    }

    /** memberId: the people of one member of the team; multi: also the shared ones. */
    public void getPersonList(int start, long memberId, int multi) {
        RequestParams params = pageParams(start);
        put(params, "memberid", memberId);
        put(params, "multi", multi);
        HttpRequest.get(HttpConfig.API_PERSON_LISTING, params, new ResultHandler(mActivity, true) {
            @Override
            void done(boolean success, JSONObject response, String message) {
                // list() and pagination() parse any body that arrived, even an unsuccessful one;
                // they give null only after a transport failure.
                mCallback.onGetPersonList(success, list(response), pagination(response), message);
            }
        });
    }

    /** impto names a task the found people are imported into, impscope the scope of that import. */
    public void searchPerson(int start, String tag, String word, long memberId, int multi, long impto, int impscope) {
        RequestParams params = pageParams(start);
        // tag and word are put whatever their value, unlike the ids below, which are left out at
        // -1.
        params.put("tag", tag);
        params.put("word", word);
        put(params, "memberid", memberId);
        put(params, "multi", multi);
        put(params, "impto", impto);
        put(params, "impscope", impscope);
        search(params);
    }

    public void searchTagPerson(int start, String tag) {
        // Only the page and the tag are sent, so no word, member or import filter applies.
        RequestParams params = pageParams(start);
        params.put("tag", tag);
        search(params);
    }

    private void search(RequestParams params) {
        HttpRequest.get(HttpConfig.API_SEARCH_PERSON, params, new ResultHandler(mActivity, true) {
            @Override
            void done(boolean success, JSONObject response, String message) {
                mCallback.onSearchPerson(success, list(response), pagination(response), message);
            }
        });
    }

    private static RequestParams pageParams(int start) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        // Every paged request asks for HttpConfig.COUNT_PER_PAGE rows from start; callers choose
        // only the offset.
        params.put("num", HttpConfig.COUNT_PER_PAGE);
        return params;
    }

    /**
     * Takes long so int arguments widen into it; -1 stays -1 after widening and is still skipped,
     * e.g. multi -1 sends no multi.
     */
    private static void put(RequestParams params, String key, long value) {
        if (value != -1) {
            params.put(key, value);
        }
    }

    private static ArrayList<Profile> list(JSONObject response) {
        return response == null ? null : new Gson().<ArrayList<Profile>>fromJson(response.optString("list"), new TypeToken<ArrayList<Profile>>() {
        }.getType());
    }

    private static Pagination pagination(JSONObject response) {
        // optString gives "" when the field is absent.
        return response == null ? null : new Gson().fromJson(response.optString("pagination"), Pagination.class);
    }
}
