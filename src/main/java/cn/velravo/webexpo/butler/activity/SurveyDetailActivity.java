/*
 * Survey detail screen with three top tabs over a tab base activity, parsing a Survey from the
 * "advertise" JSON extra. When a tab is selected, it hides the fragment held in the base class's
 * mFragments slot for that position. It then sets mCurrentTabIndex to -1 and writes this class's
 * fragment for the same position into that slot.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseTabActivity;
import cn.velravo.webexpo.butler.model.Survey;
import cn.velravo.webexpo.fragment.EventFragment;
import cn.velravo.webexpo.huiyike.fragment.GeneralFragment;

import com.google.gson.Gson;

public class SurveyDetailActivity extends BaseTabActivity {

    private GeneralFragment mGeneralFragment = new GeneralFragment();
    private EventFragment mAllEventFragment = new EventFragment();

    private Survey mSurvey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_survey_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        Gson gson = new Gson();
        String advertise = getIntent().getStringExtra("advertise");
        mSurvey = gson.fromJson(advertise, Survey.class);
        setTitle("2019软博会调问");

        // A tab's position indexes both this names array and the fragments array, so the two must
        // keep the same order.
        String[] names = new String[]{"概述", "数据", "报表"};
        TabLayout topTab = findViewById(R.id.tl_top_bar_center);
        for (int i = 0; i < names.length; i++) {
            topTab.addTab(topTab.newTab().setText(names[i]));
        }

        topTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();

                FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
                tx.hide(mFragments[index]);
                tx.commitAllowingStateLoss();
                mCurrentTabIndex = -1;

                // The slot is overwritten only after the hide has been queued, so the hide acts on
                // the fragment that was there before.
                mFragments[index] = fragments[tab.getPosition()];
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Instance fields initialise in textual order, so this array is built after mGeneralFragment
     * and mAllEventFragment already exist. Declaring it above them would fill it with nulls.
     * Positions 0 and 1 both hold the same GeneralFragment instance.
     */
    private Fragment[] fragments = new Fragment[]{mGeneralFragment, mGeneralFragment, mAllEventFragment};
}
