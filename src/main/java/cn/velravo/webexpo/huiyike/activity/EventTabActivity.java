/*
 * Hosts the four fragment tabs for a single event: data, admission list, management and subject.
 * The event arrives as JSON in the "event" intent extra. It is parsed into the static mEvent,
 * copied to MainTabActivity.sEvent and read by other screens such as the hotel and partner lists.
 * Selecting a tab changes the title and right button, and the right button opens an H5 preview of
 * the event.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseApplication;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.H5Activity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.fragment.SubjectFragment;
import cn.velravo.webexpo.huiyike.activity.base.EventBaseTabActivity;
import cn.velravo.webexpo.huiyike.fragment.AdmissionListFragment;
import cn.velravo.webexpo.huiyike.fragment.EventDataFragment;
import cn.velravo.webexpo.huiyike.fragment.EventManagerFragment;
import cn.velravo.webexpo.model.EventItem;

import com.google.gson.Gson;

public class EventTabActivity extends EventBaseTabActivity {
  /**
   * Set in initViews and cleared in onDestroy, but only while it still refers to this instance.
   */
  public static EventTabActivity sInstance;
  /**
   * Begins as an empty EventItem rather than null, and initViews replaces it with the parsed
   * event.
   */
  public static EventItem mEvent = new EventItem();
  private AdmissionListFragment mAdmissionListFragment;
  private EventDataFragment mEventDataFragment;
  private EventManagerFragment mEventManagerFragment;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addContentView(R.layout.activity_event_tab);
  }
  @Override protected void initViews() {
    super.initViews();
    mTopView.setLeftText("活动");
    mTopView.setLeftEnabled(true);
    mEvent = new Gson().fromJson(getIntent().getStringExtra("event"), EventItem.class);
    MainTabActivity.sEvent = mEvent;
    BaseApplication.getInstance();
    BaseApplication.DEBUG = true;
    sInstance = this;
    mEventDataFragment = EventDataFragment.newInstance(mEvent);
    mEventManagerFragment = new EventManagerFragment();
    // This Intent is never started; it only carries the type and event id to
    // AdmissionListFragment.newInstance.
    Intent intent = new Intent();
    intent.putExtra("type", "type_person");
    intent.putExtra("event_id", mEvent.id);
    mAdmissionListFragment = AdmissionListFragment.newInstance(intent);
    // The array order gives the tab indexes used in onTabSelect: 0 data, 1 admission, 2
    // management, 3 subject.
    mFragments = new Fragment[] {
        mEventDataFragment,
        mAdmissionListFragment,
        mEventManagerFragment,
        new SubjectFragment(),
    };
  }
  @Override public void onTabSelect(View v) {
    super.onTabSelect(v);
    mTopView.mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    // Index 3 has no case, so the subject tab keeps whatever title and right button the previous
    // tab left.
    switch (mCurrentTabIndex) {
      case 0:
        setTitle("数据");
        mTopView.setRightText("预览");
        break;
      case 1:
        setTitle("报名");
        mTopView.setRightEnabled(false);
        mTopView.setRightText("");
        break;
      case 2:
        setTitle("活动管理");

        mTopView.setRightText("预览");
        break;

    }
  }

  @Override
  public void onRightClicked(View view) {
    Bundle bundle = new Bundle();
    bundle.putString("title", mEvent.fullname);
    // The preview URL is shareurl followed by the event path; for id 42 it ends in
    // "/event/item?id=42".
    bundle.putString("url", mEvent.shareurl + "/event/item?id=" + mEvent.id);
    startActivity(H5Activity.class, bundle);
  }

  @Override protected void initEvents() {
    super.initEvents();
    initFragments();
  }

  @Override protected void onDestroy() {
    // The check stops an older instance being destroyed from clearing a newer instance that has
    // already replaced sInstance.
    if (sInstance == this) {
      sInstance = null;
    }
    super.onDestroy();
  }
}
