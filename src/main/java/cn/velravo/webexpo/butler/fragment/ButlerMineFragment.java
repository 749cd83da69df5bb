/*
 * Builds the butler edition's "Mine" screen: inflates and binds the layout, then shows or hides
 * rows by build flavor, app style and PDA mode, and starts staff and account requests through
 * controllers that call back into this fragment. Clicks open other activities; schedule and
 * checkpoint choices read per-user Preferences in which the current schedule and sub-schedule are
 * stored as Gson JSON of EventItem. onResume refreshes the profile, the current project and the
 * offline scan count. Showing the current project also writes its key and secret into the static
 * Constants.APP_KEY and APP_SECRET. Results from binding an account, switching project and picking
 * a checkpoint update labels or restart MainTabActivity.
 */
package cn.velravo.webexpo.butler.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.OfflineCacheActivity;
import cn.velravo.webexpo.activity.ProfileActivity;
import cn.velravo.webexpo.activity.ScheduleActivity;
import cn.velravo.webexpo.butler.activity.BindExpoAccountActivity;
import cn.velravo.webexpo.butler.activity.BusinessCircleActivity;
import cn.velravo.webexpo.butler.activity.FeedbackListActivity;
import cn.velravo.webexpo.butler.activity.NoteActivity;
import cn.velravo.webexpo.butler.activity.SelectCheckPointActivity;
import cn.velravo.webexpo.butler.activity.SwitchProjectActivity;
import cn.velravo.webexpo.butler.model.ProjectLocal;
import cn.velravo.webexpo.butler.model.Staff;
import cn.velravo.webexpo.callback.IAccountCallback;
import cn.velravo.webexpo.controller.AccountController;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.fragment.BaseMineFragment;
import cn.velravo.webexpo.huiyike.activity.TeamMemberActivity;
import cn.velravo.webexpo.huiyike.activity.WebViewActivity;
import cn.velravo.webexpo.huiyike.callback.IStaffCallback;
import cn.velravo.webexpo.huiyike.controller.StaffController;
import cn.velravo.webexpo.model.Account;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.robot.RobotServiceActivity;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.mobitide.common.data.MDataAccess;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import network.user.model.Person;
import network.user.model.Profile;

/**
 * 管家版 我的 fragment 页面
 */
public class ButlerMineFragment extends BaseMineFragment implements IAccountCallback, IStaffCallback, View.OnClickListener {

    /**
     * Extra key under which the loaded person (mPerson) is passed to NoteActivity when the log row
     * is tapped.
     */
    public static final String KEY_CONTACT = "key_contact";

    /**
     * Per-user preference keys for the selected schedule and sub-schedule; each value is an
     * EventItem as JSON, read back by getCurrentSchedule.
     */
    public static final String SCHEDULE = "schedule";
    public static final String SUB_SCHEDULE = "sub_schedule";
    @BindView(R.id.tv_webexpo_account)
    TextView tvWebexpoAccount;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.ll_webexpo_account_container)
    LinearLayout llWebexpoAccountContainer;
    @BindView(R.id.tv_feedback)
    android.widget.TextView tvFeedback;
    @BindView(R.id.ll_feedback_container)
    android.widget.LinearLayout llFeedbackContainer;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ll_not_signin_container)
    LinearLayout llNotSigninContainer;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.tv_version)
    android.widget.TextView tvVersion;
    @BindView(R.id.ll_version_container)
    android.widget.LinearLayout llVersionContainer;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_robot)
    android.widget.TextView tvRobot;
    @BindView(R.id.ll_robot_container)
    android.widget.LinearLayout llRobotContainer;
    @BindView(R.id.tv_version_switch)
    android.widget.TextView tvVersionSwitch;
    @BindView(R.id.tv_current_schedule)
    android.widget.TextView tvCurrentSchedule;
    @BindView(R.id.ll_schedule_switch_container)
    android.widget.LinearLayout llScheduleSwitchContainer;
    @BindView(R.id.tv_current_subschedule)
    android.widget.TextView tvCurrentSubschedule;
    @BindView(R.id.ll_subschedule_switch_container)
    android.widget.LinearLayout llSubscheduleSwitchContainer;
    @BindView(R.id.tv_current_checkpoint)
    android.widget.TextView tvCurrentCheckpoint;
    @BindView(R.id.tv_checkpoint_switch)
    android.widget.TextView tvCheckpointSwitch;
    @BindView(R.id.fl_checkpoint_container)
    android.widget.FrameLayout flCheckpointContainer;
    @BindView(R.id.ll_checkpoint_container)
    android.widget.LinearLayout llCheckpointContainer;
    @BindView(R.id.tv_current_project)
    android.widget.TextView tvCurrentProject;
    @BindView(R.id.tv_project_switch)
    android.widget.TextView tvProjectSwitch;
    @BindView(R.id.fl_project_switch_container)
    ViewGroup flProjectSwitchContainer;
    @BindView(R.id.ll_project_switch_container)
    android.widget.LinearLayout llProjectSwitchContainer;
    @BindView(R.id.tv_bind_webexpo_account)
    android.widget.TextView tvBindViewWebexpoAccount;
    @BindView(R.id.fl_scan_cache_container)
    android.widget.FrameLayout flScanCacheContainer;
    @BindView(R.id.ll_scan_cache_container)
    android.widget.LinearLayout llScanCacheContainer;
    @BindView(R.id.fl_version_container)
    android.widget.FrameLayout flVersionContainer;
    @BindView(R.id.ll_basic_container)
    LinearLayout llBasicContainer;
    @BindView(R.id.my_profile)
    android.widget.LinearLayout myProfile;
    @BindView(R.id.fl_subschedule_switch_container)
    android.widget.FrameLayout flSubscheduleSwitchContainer;
    @BindView(R.id.tv_subschedule_switch)
    android.widget.TextView tvSubscheduleSwitch;
    @BindView(R.id.fl_schedule_switch_container)
    android.widget.FrameLayout flScheduleSwitchContainer;
    @BindView(R.id.tv_schedule_switch)
    android.widget.TextView tvScheduleSwitch;
    @BindView(R.id.tv_log)
    android.widget.TextView tvLog;
    @BindView(R.id.ll_log)
    android.widget.LinearLayout llLog;
    @BindView(R.id.tv_cache_count)
    android.widget.TextView tvCacheCount;
    @BindView(R.id.ll_business_circle_container)
    LinearLayout llBusinessCircleContainer;
    @BindView(R.id.my_business_circle)
    android.widget.TextView myBusinessCircle;
    @BindView(R.id.tv_offline_cache)
    android.widget.TextView tvOfflineCache;
    @BindView(R.id.team_member)
    android.widget.TextView teamMember;
    @BindView(R.id.ll_team_member)
    android.widget.LinearLayout llTeamMember;
    @BindView(R.id.tv_signin_now)
    Button tvSigninNow;


    /**
     * 布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds before handing over to the base class, so the base class and the
        // later initViews and initEvents find mView and the bound fields ready.
        mView = inflater.inflate(R.layout.fragment_butler_mine, container, false);
        unbinder = ButterKnife.bind(this, mView);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * controller
     */
    private PersonController mPersonController;
    /**
     * Both controllers are created in initViews and report back to this fragment through
     * IAccountCallback and IStaffCallback.
     */
    private AccountController mAccountController;
    /**
     * Set only by a successful onGetPersonProfile; a failed call keeps the previous value, which
     * may still be null when the log row sends it on.
     */
    private Person mPerson;

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        super.initViews();
        // initEvents calls mAccountController, so initViews must run first or that call meets a
        // null field.
        mPersonController = new PersonController(mActivity, this);
        mAccountController = new AccountController(mActivity, this);

        // 初级版
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_BASIC) {
            // Basic flavor hides the whole ll_basic_container group, whatever the app style branch
            // below does with its children.
            findViewById(R.id.ll_basic_container).setVisibility(View.GONE);
        }

        tvVersion.setText(Utility.getAppVersionName());

        // With no signed-in user, the logout button and name label show the login text and no
        // project is loaded; otherwise the current project label and credentials are set.
        if (WebExpoApplication.getInstance().getUser_2() == null) {
            mineLogout.setText(R.string.login);
            name.setText(R.string.login);
        } else {
            updateCurrentProject();
        }

        // The staff request reports through the IStaffCallback methods this fragment implements;
        // onAuthCreate then shows or hides the team member row by role.
        new StaffController(mActivity, this).getStaff();
        tvWebexpoAccount.setText(MDataAccess.getStringValueByKey("UserName"));


        // Only BUTLER and ASSISTANT change visibility here; any other style keeps the layout's
        // defaults.
        switch (Constants.APP_STYLE_2) {
            case BUTLER:

                // On a PDA device the project, schedule, sub-schedule and checkpoint switchers are
                // shown and the account-related rows are hidden; on other devices only the scan
                // cache row is hidden.
                if (Utils.isPdaMode()) {
                    // 设备模式可见的view
                    llProjectSwitchContainer.setVisibility(View.VISIBLE);
                    llScheduleSwitchContainer.setVisibility(View.VISIBLE);
                    llSubscheduleSwitchContainer.setVisibility(View.VISIBLE);
                    llCheckpointContainer.setVisibility(View.VISIBLE);
                    // Runs after updateCurrentProject, so the fixed default name replaces only the
                    // placeholder text left when no current project was found.
                    if (TextUtils.equals("暂无项目", tvCurrentProject.getText().toString())) {
                        tvCurrentProject.setText("CHIC FUTURE 服博会");
                    }
                    // 设备模式不可见的view
                    llWebexpoAccountContainer.setVisibility(View.GONE);
                    llBusinessCircleContainer.setVisibility(View.GONE);
                    llFeedbackContainer.setVisibility(View.GONE);
                    llLog.setVisibility(View.GONE);
                } else {
                    llScanCacheContainer.setVisibility(View.GONE);
                }
                break;
            case ASSISTANT:
                // 隐藏view
                llBusinessCircleContainer.setVisibility(View.GONE);
                llWebexpoAccountContainer.setVisibility(View.GONE);
                llProjectSwitchContainer.setVisibility(View.GONE);
                break;
        }

        updateInfo();
    }

    /**
     * Reads the string stored under key in the Preferences file named after the current user.
     * Missing or empty gives null; otherwise Gson turns the JSON into an EventItem, and malformed
     * JSON makes Gson throw instead of returning null.
     */
    public static EventItem getCurrentSchedule(String key) {
        String s = Preferences.getInstance(Utils.getUserName()).getString(key);
        if (!TextUtils.isEmpty(s)) {
            Gson gson = new Gson();
            return gson.fromJson(s, EventItem.class);
        }
        return null;
    }

    /**
     * 设置监听
     */
    @Override
    protected void initEvents() {
        super.initEvents();

        // Uses the controller made in initViews. The account label is still filled from
        // MDataAccess, because onGetUserAccount ignores the result.
        mAccountController.getUserAccount();

        myBusinessCircle.setOnClickListener(this);
        findViewById(R.id.tv_offline_cache).setOnClickListener(this);
        tvProjectSwitch.setOnClickListener(this);
        tvBindViewWebexpoAccount.setOnClickListener(this);
        findViewById(R.id.mine_logout).setOnClickListener(this);
        findViewById(R.id.my_profile).setOnClickListener(this);

        findViewById(R.id.tv_schedule_switch).setOnClickListener(this);
        findViewById(R.id.tv_subschedule_switch).setOnClickListener(this);
        tvCheckpointSwitch.setOnClickListener(this);
        // my_profile gets the same listener twice; the second call only replaces the first with
        // the same object.
        findViewById(R.id.my_profile).setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
        llFeedbackContainer.setOnClickListener(this);

        llRobotContainer.setOnClickListener(this);
        tvRobot.setOnClickListener(this);
        tvLog.setOnClickListener(this);
        llLog.setOnClickListener(this);


        llTeamMember.setOnClickListener(this);
        teamMember.setOnClickListener(this);

        tvAgreement.setOnClickListener(this);
        llAgreement.setOnClickListener(this);

        tvPrivacy.setOnClickListener(this);
        llPrivacy.setOnClickListener(this);

    }

    /**
     * 更新数据
     */
    @Override
    public void updateInfo() {
        // Skipped when not attached, because getString below needs a host context and throws on a
        // detached fragment.
        if (isDetached() || !isAdded()) {
            return;
        }
        //更新缓存数量
        int offlineScanCount = Utils.getOfflineScanCount();
        // Label is the pending count followed by the waiting_upload_qr text; for example, a count
        // of 3 shows "3" and then that text.
        tvCacheCount.setText(offlineScanCount + getString(R.string.waiting_upload_qr));

        tvWebexpoAccount.setText(MDataAccess.getStringValueByKey("UserName"));
    }

    @Override
    public void onClick(View view) {
        // One fresh Bundle per click; each case fills only the extras its target activity reads.
        Bundle extras = new Bundle();
        switch (view.getId()) {
            case R.id.my_business_circle:
                startActivity(BusinessCircleActivity.class);
                break;
            case R.id.tv_offline_cache://离线数据缓存
                startActivity(OfflineCacheActivity.class);
                break;
            case R.id.tv_project_switch:
                extras.putBoolean("is_selecting", true);
                startActivity(SwitchProjectActivity.class, extras);
                break;
            case R.id.tv_bind_webexpo_account://绑定账户
                // Request code 300: onActivityResult copies the returned "result" string into the
                // account label.
                startActivityForResult(BindExpoAccountActivity.class, 300);
                break;
            case R.id.tv_schedule_switch:
                // Uses the stored butler_current_event id if present, else the id of
                // MainTabActivity.sEvent, which must be non-null here.
                long currentEventId = Preferences.getInstance(Utils.getUserName()).getLong("butler_current_event", MainTabActivity.sEvent.id);
                LogUtil.d("peterp eventId:" + currentEventId);
                extras.putLong("event_id", currentEventId);
                extras.putBoolean("is_selecting", true);
                startActivity(ScheduleActivity.class, extras);
                break;
            case R.id.tv_subschedule_switch:
                EventItem eventItem = getCurrentSchedule(SCHEDULE);
                // -1 marks "no schedule chosen". For example, with nothing saved under SCHEDULE,
                // eventItem is null, eventId stays -1, and the user sees a toast and nothing is
                // started.
                long eventId = -1;
                if (eventItem != null) {
                    eventId = eventItem.id;
                }
                if (eventId == -1) {
                    showCustomToast("请先选择日程");
                    return;
                }
                LogUtil.d("peterp eventId:" + eventId);
                extras.putLong("event_id", eventId);
                extras.putBoolean("is_selecting", true);
                extras.putBoolean("is_selecting_subschedule", true);
                startActivity(ScheduleActivity.class, extras);
                break;


            case R.id.tv_checkpoint_switch:
                // Checkpoints are listed for the most specific event chosen (see
                // getCurrentEventId); request code 909 returns the checkpoint title for the
                // checkpoint label.
                extras.putLong("eventid", getCurrentEventId());
                startActivityForResult(SelectCheckPointActivity.class, extras, 909);
                break;


            case R.id.tv_feedback:
            case R.id.ll_feedback_container:
                startActivity(FeedbackListActivity.class);
                break;
            case R.id.team_member:
            case R.id.ll_team_member:
                extras.putString("title", "我的");
                startActivity(TeamMemberActivity.class, extras);
                break;
            case R.id.tv_robot:
            case R.id.ll_robot_container:
                startActivity(RobotServiceActivity.class);
                break;

            case R.id.tv_agreement:
            case R.id.ll_agreement:
                // Agreement and privacy open the same WebViewActivity; only extra_type differs, 0
                // for agreement and 1 for privacy.
                extras.putInt("extra_type", 0);
                startActivity(WebViewActivity.class, extras);
                break;
            case R.id.tv_privacy:
            case R.id.ll_privacy:
                extras.putInt("extra_type", 1);
                startActivity(WebViewActivity.class, extras);
                break;
            case R.id.ll_log:
            case R.id.tv_log:
                extras.putString("title", "我的");
                extras.putSerializable(KEY_CONTACT, mPerson);
                startActivity(NoteActivity.class, extras);
                break;
            case R.id.my_profile:
                // A missing user or an id of -1 counts as signed out and starts sign-in instead of
                // the profile.
                if (WebExpoApplication.getInstance().getUser_2() == null || WebExpoApplication.getInstance().getUser_2().id == -1) {
                    Utils.signIn(mActivity, true);
                    return;
                }
                // mProfile comes from the base class; until it is loaded the tap does nothing.
                if (mProfile == null) {
                    return;
                }
                extras.putString("profile", new Gson().toJson(mProfile));
                startActivity(ProfileActivity.class, extras);
                break;
            default:
                // Any other id, including mine_logout, is handled by BaseMineFragment.
                super.onClick(view);
                break;
        }
    }


    /**
     * Picks the event id by priority: stored sub-schedule, then stored schedule, then the saved
     * butler_current_event, then MainTabActivity.sEvent.id. For example, sub-schedule id 42 and
     * schedule id 7 give 42; with neither stored, the preference or sEvent id is used.
     */
    private long getCurrentEventId() {
        long currentEventId = Preferences.getInstance(Utils.getUserName()).getLong("butler_current_event", MainTabActivity.sEvent.id);
        LogUtil.d("zheng seventid " + MainTabActivity.sEvent.id);
        EventItem scheduleItem = null;
        EventItem subscheduleItem = null;
        // 子日程优先于日程
        subscheduleItem = getCurrentSchedule(SUB_SCHEDULE);
        scheduleItem = getCurrentSchedule(SCHEDULE);
        if (subscheduleItem != null) {
            currentEventId = subscheduleItem.id;
            LogUtil.d("zheng subschedule eventid " + currentEventId);
        } else if (scheduleItem != null) {
            currentEventId = scheduleItem.id;
            LogUtil.d("zheng schedule eventid " + currentEventId);
        }
        return currentEventId;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every OK case assumes data is non-null and reads its extras directly.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 300:
                    String result = data.getStringExtra("result");
                    tvWebexpoAccount.setText(result);
                    break;
                case 301:
                    // Request 301 confirmed: the newly selected project id held in MainTabActivity
                    // is saved under butler_current_project for this user, then MainTabActivity is
                    // restarted with the restart flag so the app reloads for that project.
                    Preferences.getInstance("" + WebExpoApplication.getInstance().getUser_2().userName).putString("butler_current_project", MainTabActivity.sSelectedProjectSocialId);
                    // 重启进入主界面
                    Bundle extras = new Bundle();
                    extras.putBoolean("restart", true);
                    startActivity(MainTabActivity.class, extras);
                    break;
                case 909:
                    String checkpointTitle = data.getStringExtra("result");
                    tvCurrentCheckpoint.setText(checkpointTitle);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            // Request 301 cancelled: the last saved project id is put back into the static
            // selection and switchProject applies its credentials again, undoing any change made
            // while picking.
            if (requestCode == 301) {
                String currentProject = Preferences.getInstance("" + WebExpoApplication.getInstance().getUser_2().userName).getString("butler_current_project");
                MainTabActivity.sSelectedProjectSocialId = currentProject;
                switchProject();
            }
        }
    }

    /**
     * 与 updateCurrentProject 方法重复
     */
    private void switchProject() {
        // Same credential update as updateCurrentProject but without touching the label; with no
        // current project, the credentials keep their old values.
        ProjectLocal currentProject = MainTabActivity.getCurrentProject();
        if (currentProject != null) {
            Constants.APP_KEY = currentProject.key;
            Constants.APP_SECRET = currentProject.secret;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.d("peter MainTabActivity.sProfile is null:" + (MainTabActivity.sProfile == null));
        // 网络请求
        if (!mIsOffline) {
            // 个人信息
            mPersonController.getPersonProfile(false);
            // A profile cached in MainTabActivity is shown at once, independent of the request
            // just started.
            if (MainTabActivity.sProfile != null) {
                updateProfile(MainTabActivity.sProfile);
            }
        }
        // 获取当前项目
        updateCurrentProject();
        //更新数据
        updateInfo();
    }

    @Override
    public void onGetPersonProfile(boolean success, Profile data, String message) {
        if (success) {
            // A successful profile is stored both app-wide and in mPerson; assigning a Profile to
            // the Person field means Profile is a Person type.
            WebExpoApplication.getInstance().mPersonProfile = data;
            mPerson = data;
        } else {
            showCustomToast(message);
        }

        if (success) {
            // 认证状态图标
            if (name != null) {
                // Status 100 shows the ic_renzheng drawable to the right of the name; any other
                // status clears the compound drawables.
                if (data.status == 100) {
                    name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_renzheng, 0);
                } else {
                    name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * 与 switchProject 方法重复
     */
    @Override
    public void updateCurrentProject() {
        // Called from initViews and onResume; tvCurrentProject is checked for null because the
        // method may run before binding, and the static credentials are updated either way.
        ProjectLocal currentProject = MainTabActivity.getCurrentProject();
        if (currentProject != null) {
            if (tvCurrentProject != null) {
                tvCurrentProject.setText(currentProject.social);
            }
            Constants.APP_KEY = currentProject.key;
            Constants.APP_SECRET = currentProject.secret;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAuthCreate(boolean success, Staff data, String message) {
        // On success the role is also kept in the static MainTabActivity.sRole; role 200 hides the
        // team member row and every other role shows it. Failure leaves both unchanged.
        if (success) {
            //成功之后更新用户权限
            MainTabActivity.sRole = data.role;
            if (data.role == 200) {
                llTeamMember.setVisibility(View.GONE);
            } else {
                llTeamMember.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDeleteStaff(boolean success, String message) {
    }

    @Override
    public void onIsAuthExist(boolean success, long userid, String msg) {
    }

    /**
     * Account results arriving here are ignored; the account label comes from MDataAccess in
     * updateInfo and from the bind-account result.
     */
    @Override
    public void onGetUserAccount(boolean success, Account data, String message) {
    }

    @Override
    public void onSetStaffAuth(boolean success, String msg) {
    }

}
