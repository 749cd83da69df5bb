/*
 * Hosts a WebView whose content is chosen by the integer "extra_type" intent extra. It shows
 * either a bundled asset page for the user agreement or privacy policy, or an invoice loaded from
 * a URL carried in the intent. A static helper reads a whole asset file into a UTF-8 string.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

import java.io.InputStream;

/**
 * 通用webview容器
 */
public class WebViewActivity extends WebExpoActivity {

    @BindView(R.id.web_view)
    WebView mWebview;

    /**
     * Returns an empty string when the asset cannot be opened or read, after printing the stack
     * trace, so callers cannot tell a failure from an empty file.
     */
    public static String getAssertStr(Context context, String fileName) {
        InputStream inputStream = null;
        String text = "";
        try {
            inputStream = context.getAssets().open(fileName);

            // Read the entire asset into a local byte buffer.
            int length = 0;

            // The buffer is sized by available(), the count the stream reports it can read without
            // blocking, and a single read() call fills it.
            length = inputStream.available();


            byte[] buffer = new byte[length];
            inputStream.read(buffer);

            // Convert the buffer into a string.
            text = new String(buffer, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_web_view);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A missing extra counts as 0, the user agreement; values other than 0, 1, 10 and 20 leave
        // the WebView empty and the title unchanged.
        int type = getIntent().getIntExtra("extra_type", 0);
        if (type == 0) {
            setTitle("用户协议");
            mWebview.loadUrl("file:///android_asset/web/protocol.html");
        } else if (type == 1) {
            setTitle("隐私政策");
            mWebview.loadUrl("file:///android_asset/web/privatecy.html");
        } else if (type == 10) {
            mTopView.setLeftText("查看发票");
            mTopView.setLeftEnabled(true);

            setTitle("发票");
            String url = getIntent().getStringExtra("fileurl");
            mWebview.getSettings().setSupportZoom(true);
            mWebview.getSettings().setJavaScriptEnabled(true);
            mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebview.getSettings().setBuiltInZoomControls(true);
            mWebview.getSettings().setDomStorageEnabled(true);
            mWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWebview.getSettings().setAllowFileAccessFromFileURLs(false);
            // Setting a WebViewClient keeps link navigation inside this WebView rather than
            // handing it to another app.
            mWebview.setWebViewClient(new WebViewClient());
            mWebview.loadUrl(url);
        } else if (type == 20) {
            mTopView.setLeftText("查看发票");
            mTopView.setLeftEnabled(true);

            setTitle("发票");
            // Same setup as type 10; only the extra key holding the URL differs.
            String url = getIntent().getStringExtra("pictureUrl");
            mWebview.getSettings().setSupportZoom(true);
            mWebview.getSettings().setJavaScriptEnabled(true);
            mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebview.getSettings().setBuiltInZoomControls(true);
            mWebview.getSettings().setDomStorageEnabled(true);
            mWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWebview.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebview.setWebViewClient(new WebViewClient());
            mWebview.loadUrl(url);
        }
    }
}
