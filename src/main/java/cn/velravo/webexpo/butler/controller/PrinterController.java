/*
 * Loads the organisation's printers and queues an admission for printing on one of them, each
 * through an asynchronous HTTP call whose outcome goes to IPrinterCallback. The list request
 * carries only the shared system parameters; adding to the pool posts printerid and admissionid.
 * An unsuccessful result code is reported as a failure with the server's message and no data.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.IPrinterCallback;
import cn.velravo.webexpo.butler.model.Printer;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * The organisation's badge printers, and adding an admission to a printer's queue (pool).
 */
public class PrinterController {

    private BaseActivity mActivity;
    private IPrinterCallback mCallback;

    public PrinterController(BaseActivity activity, IPrinterCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void getPrinterList() {
        HttpRequest.get(HttpConfig.API_PRINTER_LISTING, HttpConfig.getSystemParams(), new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    // The list is deserialised from the response's list field into Printer
                    // objects; a missing field gives null rather than an empty list.
                    mCallback.onGetPrinterList(true, new Gson().fromJson(response.optString("list"), new TypeToken<java.util.ArrayList<Printer>>() {
                    }.getType()), "");
                } else {
                    // Routing through onFailure with status 0 keeps a single failure report for
                    // both cases.
                    onFailure(0, response);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onGetPrinterList(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    public void addToPrinterPool(long printerId, long admissionId) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("printerid", printerId);
        params.put("admissionid", admissionId);
        HttpRequest.post(HttpConfig.API_PRINTER_POOL, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                boolean success = HttpConfig.isHttpResultSuccess(mActivity, response);
                // The message is empty on success and the server's text only when the result
                // fails.
                mCallback.onAddToPrinterPool(success, success ? "" : HttpConfig.getMessage(response));
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onAddToPrinterPool(false, HttpConfig.getMessage(response));
            }
        });
    }
}
