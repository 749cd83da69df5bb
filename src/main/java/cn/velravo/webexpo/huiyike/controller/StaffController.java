/*
 * Wraps five staff and account requests: deleting a staff member, posting a staff role, checking
 * whether a phone number already has an account, creating an account with profile fields, and
 * fetching staff data. Each call builds request parameters and sends them. Its handler then
 * reduces the reply to a success flag, an optional payload and a message before calling the
 * callback passed to the constructor. Some calls build and check requests with HttpConfig and
 * others with NetworkConfig, so a change to one helper affects only the methods that use it. The
 * activity and callback are the only shared state, and the calls do not depend on each other's
 * order.
 */
package cn.velravo.webexpo.huiyike.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.model.Staff;
import cn.velravo.webexpo.huiyike.callback.IStaffCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffController {

    private BaseActivity mActivity;
    /**
     * May be null; every call into it is guarded, so without a callback the results are dropped.
     */
    private IStaffCallback mCallback;

    public StaffController(BaseActivity activity, IStaffCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void deleteStaff(long uid) {
        RequestParams requestParams = HttpConfig.getSystemParams();
        requestParams.put("uid", uid);

        HttpRequest.delete("/v1/organization/staff", requestParams, new HttpRequest.HttpResponseHandler(mActivity, true) {
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                String message = "";
                boolean success = false;
                try {
                    // success is assigned before the message is read, so if reading the message
                    // throws, the flag is already false and onDeleteStaff gets (false, "").
                    success = HttpConfig.isHttpResultSuccess(mActivity, response);
                    if (!success) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    // report the failure before passing the error on
                    if (mCallback != null) {
                        mCallback.onDeleteStaff(false, "");
                    }
                    // Any unchecked error, such as one raised inside the config helper, first
                    // reports failure with an empty message and is then rethrown to the handler's
                    // caller.
                    throw e;
                }
                if (mCallback != null) {
                    // One call serves both outcomes because there is no payload; message stays
                    // empty when success is true.
                    mCallback.onDeleteStaff(success, message);
                }
            }

            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    String message = HttpConfig.getMessage(response);
                    mCallback.onDeleteStaff(false, message);
                }
            }
        });
    }

    public void setStaffAuth(final long uid, final int role) {
        RequestParams requestParams = NetworkConfig.getSystemParams();
        requestParams.put("uid", uid);
        requestParams.put("role", role);
        // visible is fixed at 1; callers have no way to send any other value through this method.
        requestParams.put("visible", 1);

        HttpRequest.post("/v1/organization/staff", requestParams, new HttpRequest.HttpResponseHandler(mActivity, true) {
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                String message = "";
                boolean success = false;
                try {
                    // Both the parameters and the result check here come from NetworkConfig rather
                    // than HttpConfig, matching the account calls below.
                    success = NetworkConfig.isHttpResultSuccess(mActivity, response);
                    if (!success) {
                        message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    // report the failure before passing the error on
                    if (mCallback != null) {
                        mCallback.onSetStaffAuth(false, "");
                    }
                    throw e;
                }
                if (mCallback != null) {
                    mCallback.onSetStaffAuth(success, message);
                }
            }

            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    String message = NetworkConfig.getMessage(response);
                    mCallback.onSetStaffAuth(false, message);
                }
            }
        });
    }

    public void isAuthExist(String phoneNumber) {
        RequestParams requestParams = NetworkConfig.getSystemParams();
        requestParams.put("username", phoneNumber);
        // The country code is fixed, so every phoneNumber is sent paired with CN regardless of
        // where the number is from.
        requestParams.put("countrycode", "CN");

        HttpRequest.get("/v1/auth/exist", requestParams, new HttpRequest.HttpResponseHandler(mActivity, true) {
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                String message = "";
                boolean success = false;
                // 0 is the uid reported for a rejected reply or a missing field, while onFailure
                // reports -1, so a caller can tell a transport failure from a server refusal by
                // the uid alone.
                long uid = 0;
                try {
                    if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
                        // getLong throws JSONException when "uid" is absent or not numeric;
                        // success then stays false and the callback gets (false, 0, "").
                        uid = response.getLong("uid");
                        success = true;
                    } else {
                        message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    // report the failure before passing the error on
                    if (mCallback != null) {
                        mCallback.onIsAuthExist(false, 0, "");
                    }
                    throw e;
                }
                if (mCallback != null) {
                    if (success)
                        mCallback.onIsAuthExist(true, uid, message);
                    else
                        mCallback.onIsAuthExist(false, 0, message);
                }
            }

            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    String message = NetworkConfig.getMessage(response);
                    mCallback.onIsAuthExist(false, -1, message);
                }
            }
        });
    }

    /**
     * All six values go out unconditionally, and the username is paired with the fixed CN country
     * code as in isAuthExist.
     */
    public void authCreate(String phoneNumber, String password, String realName, String title, String company) {
        RequestParams requestParams = NetworkConfig.getSystemParams();
        requestParams.put("username", phoneNumber);
        requestParams.put("countrycode", "CN");
        requestParams.put("password", password);
        requestParams.put("realname", realName);
        requestParams.put("title", title);
        requestParams.put("company", company);

        HttpRequest.post("/v1/auth/create", requestParams, new HttpRequest.HttpResponseHandler(mActivity, true) {
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                String message = "";
                boolean success = false;
                Staff staff = null;
                try {
                    if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
                        // The new account is read from the top level of the whole reply into
                        // Staff, so its fields must not be nested under another key.
                        staff = new Gson().fromJson(response.toString(), Staff.class);
                        success = true;
                    } else {
                        message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    // Reached when the message field of a rejected reply is missing; the callback
                    // then gets (false, null, "").
                    e.printStackTrace();
                } catch (Throwable e) {
                    // report the failure before passing the error on
                    if (mCallback != null) {
                        mCallback.onAuthCreate(false, null, "");
                    }
                    throw e;
                }
                if (mCallback != null) {
                    if (success)
                        mCallback.onAuthCreate(true, staff, message);
                    else
                        mCallback.onAuthCreate(false, null, message);
                }
            }

            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    String message = NetworkConfig.getMessage(response);
                    mCallback.onAuthCreate(false, null, message);
                }
            }
        });
    }

    /**
     * Sends no uid or other field beyond the system parameters.
     */
    public void getStaff() {
        RequestParams requestParams = HttpConfig.getSystemParams();

        // Uses the same path, "/v1/organization/staff", as deleteStaff and setStaffAuth; the HTTP
        // method alone (GET, DELETE or POST) selects the action.
        HttpRequest.get("/v1/organization/staff", requestParams, new HttpRequest.HttpResponseHandler(mActivity, true) {
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                String message = "";
                boolean success = false;
                Staff staff = null;
                try {
                    if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
                        staff = new Gson().fromJson(response.toString(), Staff.class);
                        success = true;
                    } else {
                        message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    // report the failure before passing the error on
                    if (mCallback != null) {
                        mCallback.onAuthCreate(false, null, "");
                    }
                    throw e;
                }
                if (mCallback != null) {
                    if (success)
                        mCallback.onAuthCreate(true, staff, message);
                    else
                        mCallback.onAuthCreate(false, null, message);
                }
            }

            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    String message = HttpConfig.getMessage(response);
                    mCallback.onAuthCreate(false, null, message);
                }
            }
        });
    }
}
