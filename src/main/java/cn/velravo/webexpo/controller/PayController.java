/*
 * Posts an offline payment confirmation to HttpConfig.API_PAY_OFFLINE_HOOK with its files attached
 * and reports success and the server message through IPayCallback.onCreateOfflinePay. Files are
 * attached before the request is made, so a file that cannot be put ends the call early with the
 * exception's message.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IPayCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.json.JSONObject;

/**
 * Records payments and reports them through IPayCallback.
 */
public class PayController {

    private BaseActivity mActivity;
    private IPayCallback mCallback;

    public PayController(BaseActivity activity, IPayCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * Confirms an offline payment of the order: payer, method (paysource) and the receipt image,
     * with the other pictures picked before it.
     */
    public void confirmPayment(long orderid, String realname, String paysource, File image, List<String> files) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("orderid", orderid);
        params.put("realname", realname);
        params.put("paysource", paysource);
        try {
            params.put("image", image);
            // files must not be null. The receipt, already sent as image, is skipped by path, and
            // i keeps the list position, so keys can have gaps: for files a, image, c the keys are
            // filesliders[0] and filesliders[2].
            for (int i = 0; i < files.size(); i++) {
                if (!files.get(i).equals(image.getPath())) {
                    params.put("filesliders[" + i + "]", new File(files.get(i)));
                }
            }
        } catch (FileNotFoundException e) {
            mCallback.onCreateOfflinePay(false, e.getMessage());
            return;
        }
        HttpRequest.post(HttpConfig.API_PAY_OFFLINE_HOOK, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                // Success is read from the body's result; the server's message is passed either
                // way.
                mCallback.onCreateOfflinePay(HttpConfig.isHttpResultSuccess(mActivity, response), HttpConfig.getMessage(response));
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onCreateOfflinePay(false, HttpConfig.getMessage(response));
            }
        });
    }
}
