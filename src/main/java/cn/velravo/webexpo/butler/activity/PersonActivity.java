package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

/**
 * The people lists of an event (extras type, event_id, scope, event_stats); here the plainest screen: its title bar and the list type.
 */
public class PersonActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_plain);
        setTitle(getIntent().getStringExtra("type"));
    }
}
