/*
 * Binds the views of one inflated layout to the fields of a ButlerMineFragment and later clears
 * them again. The constructor first lets the base binding run, then looks up each id below inside
 * the given source view and stores that view, cast to the stated class, in the fragment field of
 * the same row. The binding keeps the fragment in its own field, so unbind can null the same set
 * of fields before handing off to the base class. The constructor has to run on the UI thread
 * before the fragment reads any of these fields, and unbind succeeds only once per binding.
 */
package cn.velravo.webexpo.butler.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.BaseMineFragment_ViewBinding;

public class ButlerMineFragment_ViewBinding extends BaseMineFragment_ViewBinding {

    /**
     * Set in the constructor and reset to null by unbind; a null value here is how a repeated
     * unbind is detected.
     */
    private ButlerMineFragment target;

    /**
     * Every lookup is required, so a layout that lacks any of these ids, or holds a view of an
     * incompatible class under one, makes the constructor throw instead of leaving that field
     * null.
     */
    @UiThread
    public ButlerMineFragment_ViewBinding(ButlerMineFragment target, View source) {
        // Called first so the base class does its own binding before any of these fields are set;
        // if it throws, nothing below is bound.
        super(target, source);

        this.target = target;

        // header

        target.tvSigninNow = Utils.findRequiredViewAsType(source, R.id.tv_signin_now, "field 'tvSigninNow'", Button.class);
        target.llNotSigninContainer = Utils.findRequiredViewAsType(source, R.id.ll_not_signin_container, "field 'llNotSigninContainer'", LinearLayout.class);

        // basic

        target.myProfile = Utils.findRequiredViewAsType(source, R.id.my_profile, "field 'myProfile'", LinearLayout.class);

        // Each lookup searches the whole source tree independently of the others, so the order of
        // these lines only decides which missing id gets reported first.
        target.myBusinessCircle = Utils.findRequiredViewAsType(source, R.id.my_business_circle, "field 'myBusinessCircle'", TextView.class);
        target.tvBindViewWebexpoAccount = Utils.findRequiredViewAsType(source, R.id.tv_bind_webexpo_account, "field 'tvBindViewWebexpoAccount'", TextView.class);
        target.tvWebexpoAccount = Utils.findRequiredViewAsType(source, R.id.tv_webexpo_account, "field 'tvWebexpoAccount'", TextView.class);
        target.tvProjectSwitch = Utils.findRequiredViewAsType(source, R.id.tv_project_switch, "field 'tvProjectSwitch'", TextView.class);
        target.tvCurrentProject = Utils.findRequiredViewAsType(source, R.id.tv_current_project, "field 'tvCurrentProject'", TextView.class);
        // Typed as the general ViewGroup, so any container class under this id is accepted, while
        // the other fl_ ids below must hold a FrameLayout or binding fails.
        target.flProjectSwitchContainer = Utils.findRequiredViewAsType(source, R.id.fl_project_switch_container, "field 'fl_project_switch_container'", ViewGroup.class);

        target.tvOfflineCache = Utils.findRequiredViewAsType(source, R.id.tv_offline_cache, "field 'tvOfflineCache'", TextView.class);
        target.tvCacheCount = Utils.findRequiredViewAsType(source, R.id.tv_cache_count, "field 'tvCacheCount'", TextView.class);
        target.flScanCacheContainer = Utils.findRequiredViewAsType(source, R.id.fl_scan_cache_container, "field 'flScanCacheContainer'", FrameLayout.class);
        // A row's text views and its containers are looked up separately; removing a row from the
        // layout means removing all of its lookups here and the matching lines in unbind.
        target.llBusinessCircleContainer = Utils.findRequiredViewAsType(source, R.id.ll_business_circle_container, "field 'llBusinessCircleContainer'", LinearLayout.class);
        target.llWebexpoAccountContainer = Utils.findRequiredViewAsType(source, R.id.ll_webexpo_account_container, "field 'llWebexpoAccountContainer'", LinearLayout.class);
        target.llProjectSwitchContainer = Utils.findRequiredViewAsType(source, R.id.ll_project_switch_container, "field 'llProjectSwitchContainer'", LinearLayout.class);
        target.llScanCacheContainer = Utils.findRequiredViewAsType(source, R.id.ll_scan_cache_container, "field 'llScanCacheContainer'", LinearLayout.class);

        target.llScheduleSwitchContainer = Utils.findRequiredViewAsType(source, R.id.ll_schedule_switch_container, "field 'llScheduleSwitchContainer'", LinearLayout.class);
        target.tvScheduleSwitch = Utils.findRequiredViewAsType(source, R.id.tv_schedule_switch, "field 'tvScheduleSwitch'", TextView.class);
        target.tvCurrentSchedule = Utils.findRequiredViewAsType(source,R.id.tv_current_schedule, "field 'tvCurrentSchedule'", TextView.class);
        target.flScheduleSwitchContainer = Utils.findRequiredViewAsType(source, R.id.fl_schedule_switch_container, "field 'flScheduleSwitchContainer'", FrameLayout.class);

        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        target.llFeedbackContainer = Utils.findRequiredViewAsType(source, R.id.ll_feedback_container, "field 'llFeedbackContainer'", LinearLayout.class);

        target.tvSubscheduleSwitch = Utils.findRequiredViewAsType(source, R.id.tv_subschedule_switch, "field 'tvSubscheduleSwitch'", TextView.class);
        target.tvCurrentSubschedule = Utils.findRequiredViewAsType(source, R.id.tv_current_subschedule, "field 'tvCurrentSubschedule'", TextView.class);
        target.flSubscheduleSwitchContainer = Utils.findRequiredViewAsType(source, R.id.fl_subschedule_switch_container, "field 'flSubscheduleSwitchContainer'", FrameLayout.class);
        target.llSubscheduleSwitchContainer = Utils.findRequiredViewAsType(source, R.id.ll_subschedule_switch_container, "field 'llSubscheduleSwitchContainer'", LinearLayout.class);

        target.tvCheckpointSwitch = Utils.findRequiredViewAsType(source, R.id.tv_checkpoint_switch, "field 'tvCheckpointSwitch'", TextView.class);
        target.tvCurrentCheckpoint = Utils.findRequiredViewAsType(source, R.id.tv_current_checkpoint, "field 'tvCurrentCheckpoint'", TextView.class);
        target.flCheckpointContainer = Utils.findRequiredViewAsType(source, R.id.fl_checkpoint_container, "field 'flCheckpointContainer'", FrameLayout.class);
        target.llCheckpointContainer = Utils.findRequiredViewAsType(source, R.id.ll_checkpoint_container, "field 'llCheckpointContainer'", LinearLayout.class);

        target.tvVersionSwitch = Utils.findRequiredViewAsType(source, R.id.tv_version_switch, "field 'tvVersionSwitch'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.flVersionContainer = Utils.findRequiredViewAsType(source, R.id.fl_version_container, "field 'flVersionContainer'", FrameLayout.class);
        target.llVersionContainer = Utils.findRequiredViewAsType(source, R.id.ll_version_container, "field 'llVersionContainer'", LinearLayout.class);

        target.tvRobot = Utils.findRequiredViewAsType(source, R.id.tv_robot, "field 'tvRobot'", TextView.class);
        target.llRobotContainer = Utils.findRequiredViewAsType(source, R.id.ll_robot_container, "field 'llRobotContainer'", LinearLayout.class);

        // Looked up from the same source root as the rest; whether the other views are nested
        // inside this container makes no difference to finding them.
        target.llBasicContainer = Utils.findRequiredViewAsType(source, R.id.ll_basic_container, "field 'llBasicContainer'", LinearLayout.class);

        target.tvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'tvLog'", TextView.class);
        target.llLog = Utils.findRequiredViewAsType(source, R.id.ll_log, "field 'llLog'", LinearLayout.class);

        target.teamMember = Utils.findRequiredViewAsType(source, R.id.team_member, "field 'teamMember'", TextView.class);
        target.llTeamMember = Utils.findRequiredViewAsType(source, R.id.ll_team_member, "field 'llTeamMember'", LinearLayout.class);

        // about

        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        target.llAgreement = Utils.findRequiredViewAsType(source,R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        target.llPrivacy = Utils.findRequiredViewAsType(source,R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    }

    /**
     * Releases the fragment's view references exactly once, mirroring the constructor in reverse
     * order of responsibility.
     */
    @Override
    public void unbind() {
        ButlerMineFragment target = this.target;
        // A second call finds the field already null and throws here, before any field is touched,
        // so repeated unbinds fail loudly instead of silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so even if a later line fails the binding already
        // counts as released and cannot be reused.
        this.target = null;


        // Nulls every field the constructor set, so the fragment no longer points at views of a
        // destroyed layout; any field added to the constructor needs a matching line in this list.
        target.tvSigninNow = null;
        target.llNotSigninContainer = null;
        target.myProfile = null;
        target.myBusinessCircle = null;
        target.tvBindViewWebexpoAccount = null;
        target.tvWebexpoAccount = null;
        target.tvProjectSwitch = null;
        target.tvCurrentProject = null;
        target.flProjectSwitchContainer = null;
        target.tvOfflineCache = null;
        target.tvCacheCount = null;
        target.flScanCacheContainer = null;
        target.llBusinessCircleContainer = null;
        target.llWebexpoAccountContainer = null;
        target.llProjectSwitchContainer = null;
        target.llScanCacheContainer = null;
        target.llScheduleSwitchContainer = null;
        target.tvScheduleSwitch = null;
        target.tvCurrentSchedule = null;
        target.flScheduleSwitchContainer = null;
        target.tvFeedback = null;
        target.llFeedbackContainer = null;
        target.tvSubscheduleSwitch = null;
        target.tvCurrentSubschedule = null;
        target.flSubscheduleSwitchContainer = null;
        target.llSubscheduleSwitchContainer = null;
        target.tvCheckpointSwitch = null;
        target.tvCurrentCheckpoint = null;
        target.flCheckpointContainer = null;
        target.llCheckpointContainer = null;
        target.tvVersionSwitch = null;
        target.tvVersion = null;
        target.flVersionContainer = null;
        target.llVersionContainer = null;
        target.tvRobot = null;
        target.llRobotContainer = null;
        target.llBasicContainer = null;
        target.tvLog = null;
        target.llLog = null;
        target.teamMember = null;
        target.llTeamMember = null;
        target.tvAgreement = null;
        target.llAgreement = null;
        target.tvPrivacy = null;
        target.llPrivacy = null;

        // Called last, after this class has released its own fields, as the counterpart of the
        // super constructor call that ran first.
        super.unbind();
    }

}
