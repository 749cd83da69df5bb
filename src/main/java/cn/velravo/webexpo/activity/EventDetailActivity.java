package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.model.EventItem;

import com.google.gson.Gson;

/**
 * An event's detail (extras event, as JSON, and title); the plainest screen: its title bar with
 * the given title, else the event's name.
 */
public class EventDetailActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_plain);
        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : new Gson().fromJson(getIntent().getStringExtra("event"), EventItem.class).fullname);
    }
}
