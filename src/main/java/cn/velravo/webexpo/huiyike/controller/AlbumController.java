/*
 * Sends album storage requests for an activity and turns each JSON reply into one call on the
 * IAlbumCallback given at construction. The requests list, delete and upload albums. Each method
 * builds request parameters and fires an asynchronous HttpRequest. Its handler checks the server
 * result flag, then either parses the payload with Gson or reads the error message, and reports to
 * the callback if one is set. Parse errors report failure with an empty message, and other
 * throwables report failure and are then rethrown. Listing and deletion use the HttpConfig
 * helpers, while the upload uses NetworkConfig.
 */
package cn.velravo.webexpo.huiyike.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.huiyike.callback.IAlbumCallback;
import cn.velravo.webexpo.huiyike.model.Album;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumController {
	
	private BaseActivity mActivity;
	/**
	 * May be null. Every reply path checks it before calling, so replies are simply dropped when
	 * no callback is set.
	 */
	private IAlbumCallback mCallback;
	
	public AlbumController(BaseActivity activity, IAlbumCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}

	/**
	 * Lists stored albums for one topic and topic id. On success the callback gets the list parsed
	 * from the reply's "list" array; otherwise it gets null plus the server message.
	 */
	public void getAlbuList(String topic, long topicId) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("topic", topic);
		params.put("topicid", topicId);
		HttpRequest.get("/v1/storage/listing", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean success;
				ArrayList<Album> list = null;
				String message = "";
				try {
					success = HttpConfig.isHttpResultSuccess(mActivity, response);
					if (success) {
						// The anonymous TypeToken keeps the generic element type, so Gson builds
						// Album objects rather than maps.
						list = new Gson().fromJson(response.getJSONArray("list")
								.toString(),
								new TypeToken<List<Album>>() {
								}.getType());
					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(mCallback != null)
						mCallback.getAlbumList(false, null, "");
					return;
				} catch (Throwable e) {
					if(mCallback != null)
						mCallback.getAlbumList(false, null, "");
					throw e;
				}
				if(mCallback != null)
					mCallback.getAlbumList(success, list, message);
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				// On an HTTP-level failure the message is taken from the error body by
				// HttpConfig.getMessage, and the list is null.
				super.onFailure(statusCode, errorResponse);
				if(mCallback != null)
					mCallback.getAlbumList(false, null, HttpConfig.getMessage(errorResponse));
			}
		});
	}
	
	/**
	 * Deletes the album with the given id via DELETE on /v1/storage/{id}; for example, id 42
	 * targets /v1/storage/42. Only the success flag and any server message are reported.
	 */
	public void deleteAlbum(long id) {
		RequestParams params = HttpConfig.getSystemParams();
		HttpRequest.delete("/v1/storage/"+id, params, new HttpRequest.HttpResponseHandler(mActivity, true){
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
						mCallback.onDeleteAlbum(false, "");
					return;
				} catch (Throwable e) {
					if(mCallback != null)
						mCallback.onDeleteAlbum(false, "");
					throw e;
				}
				if(mCallback != null)
					mCallback.onDeleteAlbum(success, message);
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if(mCallback != null)
					mCallback.onDeleteAlbum(false, HttpConfig.getMessage(errorResponse));
			}
		});
	}
	
	/**
	 * Uploads a file as a new album entry with its topic, topic id and summary. The file in
	 * RequestParams makes the POST to /v1/storage a multipart request.
	 */
	public void addAlbum(String topic, long topicId, String summary, File file) {
		RequestParams params = NetworkConfig.getSystemParams();
		params.put("topic", topic);
		params.put("topicid", topicId);
		params.put("summary", summary);
		try {
			params.put("file", file);
		} catch (Exception e) {}
		HttpRequest.post("/v1/storage", params, new HttpRequest.HttpResponseHandler(mActivity, true){
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean success;
				String message = "";
				try {
					// The result check and message key come from NetworkConfig here, not from
					// HttpConfig as in the listing and delete requests.
					success = NetworkConfig.isHttpResultSuccess(mActivity, response);
					if (!success) {
						message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (mCallback != null)
						mCallback.onAddAlbum(false, "");
					return;
				} catch (Throwable e) {
					if (mCallback != null)
						mCallback.onAddAlbum(false, "");
					throw e;
				}
				if (mCallback != null)
					mCallback.onAddAlbum(success, message);
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if(mCallback != null)
					mCallback.onAddAlbum(false, NetworkConfig.getMessage(errorResponse));
			}
		});
	}
}
