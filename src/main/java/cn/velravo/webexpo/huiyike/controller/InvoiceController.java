/*
 * Fetches the invoice list for one id and passes it to an IInvoiceCallback. The GET request
 * carries only the system parameters from HttpConfig, with the id appended to the path. On a
 * successful result the entries are parsed with Gson from the reply's "result" array; otherwise
 * the server message is forwarded. JSON errors report failure with an empty message, other
 * throwables report failure and propagate, and HTTP failures pass the message extracted from the
 * error body.
 */
package cn.velravo.webexpo.huiyike.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.huiyike.callback.IInvoiceCallback;
import cn.velravo.webexpo.huiyike.model.Invoice;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceController {
	
	private BaseActivity mActivity;
	private IInvoiceCallback mCallback;

	public InvoiceController(BaseActivity activity, IInvoiceCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}
	
	/**
	 * For id 7 the path is /v1/invoice/nuonuo/7. Unlike the other list calls, the entries come
	 * from "result" rather than "list", so a reply without that key takes the JSONException path.
	 */
	public void getInvoiceList(long id){
		RequestParams params = HttpConfig.getSystemParams();
		HttpRequest.get("/v1/invoice/nuonuo/" + id, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean success;
				ArrayList<Invoice> list = null;
				String message = "";
				try {
					success = HttpConfig.isHttpResultSuccess(mActivity, response);
					if (success) {
						list = new Gson().fromJson(response.getJSONArray("result")
								.toString(),
								new TypeToken<List<Invoice>>() {
								}.getType());
					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(mCallback != null)
						mCallback.getInvoiceList(false, null, "");
					return;
				} catch (Throwable e) {
					if(mCallback != null)
						mCallback.getInvoiceList(false, null, "");
					throw e;
				}
				if(mCallback != null)
					mCallback.getInvoiceList(success, list, message);
			}
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if(mCallback != null)
					mCallback.getInvoiceList(false, null, HttpConfig.getMessage(errorResponse));
			}
		});
	}

}
