package android.pattern.util;

import android.content.Context;
import android.pattern.BaseActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * A static wrapper over loopj's AsyncHttpClient with JSON callbacks. BASE_URL is set by the app.
 */
public class HttpRequest {

    public static String BASE_URL;

    private static final AsyncHttpClient sClient = new AsyncHttpClient() {
        /**
         * Each request gets its own context over the client's shared one: with one context for all,
         * a request reads the connection that another one running beside it has already handed back
         * ("Connection has been shut down"), and fails.
         */
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    public static void get(String path, RequestParams params, HttpResponseHandler handler) {
        sClient.get(BASE_URL + path, params, handler);
    }

    public static void post(String path, RequestParams params, HttpResponseHandler handler) {
        sClient.post(BASE_URL + path, params, handler);
    }

    public static void delete(String path, RequestParams params, HttpResponseHandler handler) {
        sClient.delete(BASE_URL + path, params, handler);
    }

    /**
     * Hands a JSON answer to onSuccess(JSONObject) and any failure to onFailure(int, JSONObject).
     * With showProgress, the screen shows its progress dialog until the answer comes.
     */
    public static class HttpResponseHandler extends JsonHttpResponseHandler {

        private final Context mContext;
        private final boolean mShowProgress;

        public HttpResponseHandler(Context context, boolean showProgress) {
            mContext = context;
            mShowProgress = showProgress;
        }

        @Override
        public void onStart() {
            if (mShowProgress && mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).showAlertDialog();
            }
        }

        @Override
        public void onFinish() {
            if (mShowProgress && mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).dismissAlertDialog();
            }
        }

        public void onSuccess(JSONObject response) {
        }

        public void onFailure(int statusCode, JSONObject response) {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            onSuccess(response);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
            onFailure(statusCode, (JSONObject) null);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            onFailure(statusCode, errorResponse);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            onFailure(statusCode, (JSONObject) null);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            onFailure(statusCode, (JSONObject) null);
        }
    }
}
