/*
 * Hosts an AdmissionListFragment and sets the header text from the type extra. The title depends
 * on the type string; type_sign_up also changes the left text, and any other type keeps the
 * default title. The fragment is built from the launching intent and added only when the container
 * holds none, so a recreated activity reuses the restored fragment instead of adding a second one.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.huiyike.fragment.AdmissionListFragment;
import cn.velravo.webexpo.model.EventItem;

public class AdmissionListActivity extends WebExpoActivity {

    public static EventItem mEvent = new EventItem();
    public long eventId;
    public String mType = "type_person";
    public AdmissionListFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_admission_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Replaces the type_person default. The equals calls below need the type extra to be
        // non-null.
        mType = getIntent().getStringExtra("type");
        mTopView.setLeftText("数据");
        mTopView.setLeftEnabled(true);
        setTitle("注册列表");

        if (mType.equals("type_badge")) {
            setTitle("已制证");
        } else if (mType.equals("type_sign_in")) {
            setTitle("来宾签到");
        } else if (mType.equals("type_sign_up")) {
            mTopView.setLeftText("来宾签到");
            setTitle("来宾签到");
        }

        mFragment = (AdmissionListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (mFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mFragment = AdmissionListFragment.newInstance(getIntent());
            transaction.add(R.id.fragment_container, mFragment);
            // Allows the commit even after state has been saved, at the cost that this add can be
            // lost if that saved state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);

    }
}
