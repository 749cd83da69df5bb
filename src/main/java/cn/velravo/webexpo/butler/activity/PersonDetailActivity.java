package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

import com.google.gson.Gson;

import network.user.model.Person;

/**
 * A person's detail, for now its title bar, title and the person it is handed ("key_contact").
 */
public class PersonDetailActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_profile);
        setTitle("详细资料");
        Person person = new Gson().fromJson(getIntent().getStringExtra("key_contact"), Person.class);
        ((TextView) findViewById(R.id.tv_profile)).setText(person.realname + "\n" + person.company + " " + person.title);
    }
}
