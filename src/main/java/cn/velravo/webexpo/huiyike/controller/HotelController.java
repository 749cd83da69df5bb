/*
 * Manages hotel rooms over HTTP: listing the rooms of a hotel, changing a room's status, and
 * creating or editing a room with optional images. Each result is delivered to an IHotelCallback.
 * All three requests share the same reply handling: check the server result flag, parse the
 * payload or read the message, and report once to the callback if one is set. Listing and status
 * changes use the HttpConfig helpers, while creating or editing uses NetworkConfig. A JSON parse
 * error reports failure with an empty message, and other throwables report failure and are
 * rethrown.
 */
package cn.velravo.webexpo.huiyike.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.model.Hotel;
import cn.velravo.webexpo.huiyike.callback.IHotelCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelController {
	
	private BaseActivity mActivity;
	private IHotelCallback mCallback;

	public HotelController(BaseActivity activity, IHotelCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}
	/**
	 * Lists rooms for a poiId and hotelId. The callback receives Hotel entries parsed from the
	 * "list" array, or the server message on failure.
	 */
	public void getRoomList(long poiId, long hotelId) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("poiid", poiId);
		params.put("hotelid", hotelId);
		HttpRequest.get("/v1/room/listing", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean success;
				ArrayList<Hotel> list = null;
				String message = "";
				try {
					success = HttpConfig.isHttpResultSuccess(mActivity, response);
					if (success) {
						list = new Gson().fromJson(response.getJSONArray("list")
								.toString(),
								new TypeToken<List<Hotel>>() {
								}.getType());
					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(mCallback != null)
						mCallback.getRoomList(false, null, "");
					return;
				} catch (Throwable e) {
					if(mCallback != null)
						mCallback.getRoomList(false, null, "");
					throw e;
				}
				if(mCallback != null)
					mCallback.getRoomList(success, list, message);
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if(mCallback != null)
					mCallback.getRoomList(false, null, HttpConfig.getMessage(errorResponse));
			}
		});
	}
	
	/**
	 * Sends the new status for room roomId as a POST to /v1/room/{roomId}, together with its poiId
	 * and hotelId. Only success and the message are reported back.
	 */
	public void onLineRoom(long roomId, long poiId, long hotelId, int status){
		RequestParams params = HttpConfig.getSystemParams();
		params.put("poiid", poiId);
		params.put("hotelid", hotelId);
		params.put("status", status);
		HttpRequest.post("/v1/room/"+roomId, params, new HttpRequest.HttpResponseHandler(mActivity, true){
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean success;
				String message = "";
				try {
					success = HttpConfig.isHttpResultSuccess(mActivity, response);
					if (!success) {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(mCallback != null)
						mCallback.onLineRoom(false, "");
					return;
				} catch (Throwable e) {
					if(mCallback != null)
						mCallback.onLineRoom(false, "");
					throw e;
				}
				if(mCallback != null)
					mCallback.onLineRoom(success, message);
			}
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if(mCallback != null)
					mCallback.onLineRoom(false, HttpConfig.getMessage(errorResponse));
			}
		});
	}
	
	/**
	 * Creates a room when roomId is -1 and otherwise edits room roomId. All fields travel as form
	 * parameters and any images as the filesliders[] array. The parameter bad is sent under the
	 * key bed.
	 */
	public void addRoom(String title, String breakfast, String area, String bad,
						String adsl, String floor, float salePrice, int stock,
						long roomId, long poiId, long hotelId, int newStatus, List<String> filePaths) {
		RequestParams params = NetworkConfig.getSystemParams();
		params.put("title", title);
		params.put("breakfast", breakfast);
		params.put("area", area);
		params.put("bed", bad);
		params.put("adsl", adsl);
		params.put("floor", floor);
		params.put("saleprice", salePrice);
		params.put("poiid", poiId);
		params.put("hotelid", hotelId);
		params.put("status", newStatus);
		params.put("stock", stock);
		
		// Null or empty filePaths send no filesliders[] parameter at all.
		if (filePaths != null && filePaths.size() > 0) {
			File[] files;
			try {
				files = new File[filePaths.size()];
				for (int i = 0; i < filePaths.size(); i++) {
					files[i] = new File(filePaths.get(i));
				}
				params.put("filesliders[]", files);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				if(mCallback != null)
					mCallback.onAddRoom(false, "图片读取失败");
				return;
			}	
		}
		
		String URL = "/v1/room";
		// The value -1 marks a new room. For example, roomId -1 posts to /v1/room, while roomId 42
		// posts to /v1/room/42.
		boolean isEdit = roomId != -1;
		if(isEdit) {
			URL += "/" + roomId;
		}
		HttpRequest.post(URL, params, new HttpRequest.HttpResponseHandler(mActivity, true){
			
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean success;
				String message = "";
				try {
					// Uses NetworkConfig for the result check and the message key, matching the
					// parameters built above.
					success = NetworkConfig.isHttpResultSuccess(mActivity, response);
					if (!success) {
						message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(mCallback != null)
						mCallback.onAddRoom(false, "");
					return;
				} catch (Throwable e) {
					if(mCallback != null)
						mCallback.onAddRoom(false, "");
					throw e;
				}
				if(mCallback != null)
					mCallback.onAddRoom(success, message);
			}
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				// HTTP failure reports the message extracted from the error body by
				// NetworkConfig.getMessage.
				if(mCallback != null)
					mCallback.onAddRoom(false, NetworkConfig.getMessage(errorResponse));
			}
		});
	}
}
