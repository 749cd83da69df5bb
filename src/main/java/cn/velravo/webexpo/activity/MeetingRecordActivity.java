package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;

/**
 * A screen that the present code only names: its title bar and title.
 */
public class MeetingRecordActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_plain);
        setTitle("会议记录");
    }
}
