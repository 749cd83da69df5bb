/*
 * Fetches one company by appending its id to HttpConfig.API_COMPANY and reports it through
 * ICompanyCallback.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.ICompanyCallback;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * One company's details.
 */
public class CompanyController {

    private BaseActivity mActivity;
    private ICompanyCallback mCallback;

    public CompanyController(BaseActivity activity, ICompanyCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void getCompanyDetail(long id) {
        // The id is part of the path, e.g. id 12 gives API_COMPANY followed by /12; only the
        // system parameters go as query.
        HttpRequest.get(HttpConfig.API_COMPANY + "/" + id, HttpConfig.getSystemParams(), new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                // The Company is parsed from the body whatever the result, so an unsuccessful
                // answer still brings an object, alongside the server's message; only onFailure
                // passes null.
                mCallback.onGetCompanyDetail(HttpConfig.isHttpResultSuccess(mActivity, response),
                        new Gson().fromJson(response.toString(), Company.class), HttpConfig.getMessage(response));
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onGetCompanyDetail(false, null, HttpConfig.getMessage(response));
            }
        });
    }
}
