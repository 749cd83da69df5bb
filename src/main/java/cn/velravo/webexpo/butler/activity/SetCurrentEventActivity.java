package cn.velravo.webexpo.butler.activity;

import cn.velravo.webexpo.activity.ScheduleActivity;

/**
 * Picks the current event of the project just chosen.
 */
public class SetCurrentEventActivity extends ScheduleActivity {
}
