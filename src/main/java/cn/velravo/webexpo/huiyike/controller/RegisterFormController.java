/*
 * Makes two server calls for an event's form settings. A GET reads the reply's "list" array into
 * RegisterForm items, and a POST creates or updates one setting and parses the whole reply into a
 * RegisterForm. Both start from the system parameters with eventid added and report through the
 * callback given at construction. Both map outcomes the same way: an accepted reply gives data, a
 * rejected reply gives the server message, and a transport failure gives the config helper's
 * message. The two requests share only the activity and callback, so neither depends on the other
 * having run first.
 */
package cn.velravo.webexpo.huiyike.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.huiyike.callback.IRegisterFormCallback;
import cn.velravo.webexpo.huiyike.model.RegisterForm;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFormController {

    private BaseActivity mActivity;
    /**
     * May be null; every callback call is guarded, so a null callback silently drops results.
     */
    private IRegisterFormCallback mCallback;

    public RegisterFormController(BaseActivity activity, IRegisterFormCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void getSettingList(long eventid) {
        RequestParams requestParams = HttpConfig.getSystemParams();
        requestParams.put("eventid", eventid);

        HttpRequest.get("/v1/event/setting/listing", requestParams, new HttpRequest.HttpResponseHandler(mActivity, false) {
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                String message = "";
                boolean success = false;
                // Left null on any failure, so the callback then receives null rather than an
                // empty list.
                ArrayList<RegisterForm> list = null;
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // A reply without a "list" array throws JSONException and is reported as a
                        // failure with an empty message. The implied ArrayList cast relies on Gson
                        // building an ArrayList for a List type.
                        list = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<RegisterForm>>() {
                        }.getType());
                        success = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    // Reached when the "list" array or the message field is missing; success stays
                    // false and the callback gets (false, null, "").
                    e.printStackTrace();
                } catch (Throwable e) {
                    // report the failure before passing the error on
                    if (mCallback != null) {
                        mCallback.onGetSettingList(false, null, "");
                    }
                    throw e;
                }
                if (mCallback != null) {
                    if (success)
                        mCallback.onGetSettingList(true, list, message);
                    else
                        mCallback.onGetSettingList(false, null, message);
                }
            }

            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    String message = HttpConfig.getMessage(response);
                    mCallback.onGetSettingList(false, null, message);
                }
            }
        });
    }

    /**
     * 编辑表单
     *
     * @param eventid
     * @param key
     * @param id       为 -1 时不带 id 提交
     * @param status   表单状态，-1：不提交
     * @param isverify -1：不提交
     * @param settings 功能设置，-1：不提交
     * @param conf
     */
    public void eventSetting(long eventid, String key, long id, /* optional */ int status, /* optional */ int isverify, /* optional */ int settings, String conf) {
        // key and conf are always sent; only the three int fields use -1 as the skip value, so 0
        // is still sent. For example, status=1, isverify=-1, settings=0 posts status=1 and
        // settings=0 and omits isverify.
        RequestParams rp = HttpConfig.getSystemParams();
        rp.put("eventid", eventid);
        rp.put("key", key);
        if (status != -1)
            rp.put("status", status);
        if (isverify != -1)
            rp.put("isverify", isverify);
        if (settings != -1)
            rp.put("settings", settings);
        rp.put("conf", conf);

        String url = "/v1/event/setting";
        // With id=12 the request goes to "/v1/event/setting/12"; with id=-1 it goes to
        // "/v1/event/setting" and carries no id anywhere.
        if (id != -1)
            url += "/" + id;

        HttpRequest.post(url, rp, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                String message = "";
                boolean success = false;
                RegisterForm item = null;
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // The whole reply, not a nested field, is mapped onto RegisterForm, so the
                        // item's fields must sit at the top level of the response.
                        item = new Gson().fromJson(response.toString(), RegisterForm.class);
                        success = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    // A missing message field on a rejected reply lands here; success stays false,
                    // so onSaveEventSetting receives (false, null, "").
                    e.printStackTrace();
                } catch (Throwable e) {
                    // report the failure before passing the error on
                    if (mCallback != null) {
                        mCallback.onSaveEventSetting(false, null, "");
                    }
                    throw e;
                }
                if (mCallback != null) {
                    if (success)
                        mCallback.onSaveEventSetting(true, item, message);
                    else
                        mCallback.onSaveEventSetting(false, null, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    String message = HttpConfig.getMessage(response);
                    mCallback.onSaveEventSetting(false, null, message);
                }
            }
        });
    }
}
