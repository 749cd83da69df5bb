/*
 * Fetches one page of business count statistics and hands the parsed entries and pagination to an
 * IBusinessCallback. The request asks for NetworkConfig.COUNT_PER_PAGE rows starting at the given
 * offset, filtered by object ids, type and start date. On success the reply handler parses both
 * the "list" array and the "pagination" object; otherwise it reads the server message. It then
 * calls the callback, if one is set.
 */
package cn.velravo.webexpo.huiyike.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.huiyike.callback.IBusinessCallback;
import cn.velravo.webexpo.huiyike.model.Business;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessController {
	
	private BaseActivity mActivity;
	private IBusinessCallback mCallback;

	public BusinessController(BaseActivity activity, IBusinessCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}
	
	/**
	 * start is the row offset of the requested page. idList is sent unchanged as the objids
	 * parameter, and date is sent as startdate.
	 */
	public void getBusinessList(int start, String idList,int type, String date){
		RequestParams params = HttpConfig.getSystemParams();
		params.put("start", start);
		params.put("num", NetworkConfig.COUNT_PER_PAGE);
		params.put("objids",idList);
		params.put("type", type);
		params.put("startdate", date);
		
		HttpRequest.get("/v1/channel/count/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean success;
				ArrayList<Business> list = null;
				Pagination pages = null;
				String message = "";
				try {
					success = HttpConfig.isHttpResultSuccess(mActivity, response);
					if (success) {
						 list = new Gson().fromJson(
								response.getJSONArray("list").toString(),
								new TypeToken<List<Business>>() {
								}.getType());
						 // Pagination is parsed after the list. If the list parses but the
						 // pagination object is missing, the JSONException path below passes that
						 // already parsed list with null pagination.
						 pages = new Gson().fromJson(
								 		response.getJSONObject("pagination").toString(),
								Pagination.class);
					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Here list may be non-null, as described above, unlike the null list passed
					// on HTTP failure.
					if (mCallback != null)
						mCallback.onGetBusinessList(false, list, null, "");
					return;
				} catch (Throwable e) {
					if (mCallback != null)
						mCallback.onGetBusinessList(false, list, null, "");
					throw e;
				}
				if (mCallback != null)
					mCallback.onGetBusinessList(success, list, pages, message);
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				// HTTP failure passes neither list nor pagination, only the message extracted from
				// the error body.
				if(mCallback != null)
					mCallback.onGetBusinessList(false, null, null, HttpConfig.getMessage(errorResponse));
			}
		});
	}

}
