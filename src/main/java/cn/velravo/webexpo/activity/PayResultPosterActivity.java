package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;

/**
 * Stands in for the poster screen (PosterPreviewTestActivity, brought in with the posters) until
 * its callers are pointed at it: its title bar and title.
 */
public class PayResultPosterActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_plain);
        setTitle(getIntent().getStringExtra("title"));
    }
}
