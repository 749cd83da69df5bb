package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.velravo.webexpo.R;

import com.google.gson.Gson;

import network.user.model.Profile;

/**
 * A screen that the present code only opens: its title bar, title and the profile it is handed.
 */
public class ProfileActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_profile);
        setTitle("个人资料");
        Profile profile = new Gson().fromJson(getIntent().getStringExtra("profile"), Profile.class);
        ((TextView) findViewById(R.id.tv_profile)).setText(profile.realname + "\n" + profile.cellphone);
    }
}
