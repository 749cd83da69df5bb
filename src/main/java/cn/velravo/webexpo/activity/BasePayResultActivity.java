package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.google.gson.Gson;

import network.user.model.Admission;
import network.user.model.Profile;
import network.user.util.NetworkUtils;

/**
 * The base of the poster screens: the person the poster is for (the "person" extra, a person or an
 * attendee, else the signed-in one), their admission (the "admission" extra) and the current event.
 */
public class BasePayResultActivity extends WebExpoActivity {

    protected Profile mPerson;
    protected Admission mAdmission;
    protected long mEventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        Object person = getIntent().getSerializableExtra("person");
        mPerson = gson.fromJson(gson.toJson(person != null ? person : MainTabActivity.sProfile), Profile.class);
        mAdmission = gson.fromJson(getIntent().getStringExtra("admission"), Admission.class);
        mEventId = MainTabActivity.sEvent.id;
    }

    public void displayAvatar(String url, int defaultRes, ImageView imageView) {
        NetworkUtils.displayPicture(url, defaultRes, imageView);
    }
}
