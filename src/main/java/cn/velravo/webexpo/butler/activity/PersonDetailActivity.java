package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

import com.google.gson.Gson;

import network.user.model.Person;

/**
 * A person's detail (extra key_contact, a Person as JSON); here the plainest screen: its title bar
 * and the person's name.
 */
public class PersonDetailActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_plain);
        setTitle(new Gson().fromJson(getIntent().getStringExtra("key_contact"), Person.class).realname);
    }
}
