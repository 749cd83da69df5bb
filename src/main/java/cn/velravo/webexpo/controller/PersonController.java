package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;

import network.user.model.Person;
import network.user.model.Profile;

import org.json.JSONObject;

public class PersonController {

    private BaseActivity mActivity;
    private IPersonCallback mCallback;

    public PersonController(BaseActivity activity, IPersonCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void getPersonDetail(long id) {
        HttpRequest.get(HttpConfig.API_PERSON + "/" + id, HttpConfig.getSystemParams(), new HttpRequest.HttpResponseHandler(mActivity, true) {
            public void onSuccess(JSONObject response) {
                if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    mCallback.onGetPersonDetail(true, new Gson().fromJson(response.toString(), Person.class), "");
                } else {
                    mCallback.onGetPersonDetail(false, null, HttpConfig.getMessage(response));
                }
            }

            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onGetPersonDetail(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * The signed-in user's own profile, kept as MainTabActivity.sProfile.
     */
    public void getPersonProfile(boolean showProgress) {
        HttpRequest.get(HttpConfig.API_PERSON + "/profile", HttpConfig.getSystemParams(), new HttpRequest.HttpResponseHandler(mActivity, showProgress) {
            public void onSuccess(JSONObject response) {
                if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    Profile profile = new Gson().fromJson(response.toString(), Profile.class);
                    MainTabActivity.sProfile = profile;
                    if (mCallback != null) {
                        mCallback.onGetPersonProfile(true, profile, "");
                    }
                } else if (mCallback != null) {
                    mCallback.onGetPersonProfile(false, null, HttpConfig.getMessage(response));
                }
            }

            public void onFailure(int statusCode, JSONObject response) {
                if (mCallback != null) {
                    mCallback.onGetPersonProfile(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }
}
