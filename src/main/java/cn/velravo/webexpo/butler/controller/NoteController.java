/*
 * Fetches pages of follow-up notes about a person and posts new notes with attached pictures, each
 * as an HTTP request built on the shared system parameters. Both calls are asynchronous: the
 * result arrives later through the INoteCallback given to the constructor, once per request, with
 * a success flag and the server's message on failure. A response whose result code is not a
 * success takes the same path as a failed request, so the callback sees a single kind of failure.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.INoteCallback;
import cn.velravo.webexpo.butler.model.Note;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;

import org.json.JSONObject;

/**
 * Follow-up notes about a person: the list and posting one, with pictures.
 */
public class NoteController {

    private BaseActivity mActivity;
    private INoteCallback mCallback;

    public NoteController(BaseActivity activity, INoteCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * start and num page the list; type and uid are sent unchanged as query parameters.
     */
    public void getNoteList(int start, int num, int type, long uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        params.put("num", num);
        params.put("type", type);
        params.put("uid", uid);
        HttpRequest.get(HttpConfig.API_NOTES_LISTING, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    ArrayList<Note> list = new Gson().fromJson(response.optString("list"), new TypeToken<ArrayList<Note>>() {
                    }.getType());
                    // A list or pagination missing from the response reaches the callback as null,
                    // because optString yields an empty string and Gson turns that into null.
                    mCallback.onGetNoteList(true, list, new Gson().fromJson(response.optString("pagination"), Pagination.class), "");
                } else {
                    // Reuses onFailure with status 0 so an unsuccessful result reports like a
                    // failed request.
                    onFailure(0, response);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onGetNoteList(false, null, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * The note is about the person uid; photos are paths of pictures on the device.
     */
    public void postNote(String summary, int type, long uid, List<String> photos) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("summary", summary);
        params.put("type", type);
        params.put("uid", uid);
        try {
            // Each picture becomes a multipart part named photo0, photo1 and so on; a null list
            // sends none.
            for (int i = 0; photos != null && i < photos.size(); i++) {
                params.put("photo" + i, new File(photos.get(i)));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing file stops the post before any request is made.
            mCallback.onPostNote(false, "图片读取失败");
            return;
        }
        HttpRequest.post(HttpConfig.API_NOTES, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                boolean success = HttpConfig.isHttpResultSuccess(mActivity, response);
                mCallback.onPostNote(success, success ? "" : HttpConfig.getMessage(response));
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mCallback.onPostNote(false, HttpConfig.getMessage(response));
            }
        });
    }
}
