package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.webkit.WebView;

import cn.velravo.webexpo.R;

/**
 * A web page in the app: the extra url under the title bar with the extra title.
 */
public class H5Activity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_web_view);
        setTitle(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }
}
