package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.fragment.PersonFragment;

/**
 * Hosts the people list of PersonFragment; the list's kind and filters come in the extras.
 */
public class PersonActivity extends WebExpoActivity {

    public PersonFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_person);
        mFragment = PersonFragment.newInstance(getIntent());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mFragment).commit();
    }
}
