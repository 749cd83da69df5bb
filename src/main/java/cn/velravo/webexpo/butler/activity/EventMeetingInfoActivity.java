package cn.velravo.webexpo.butler.activity;

import cn.velravo.webexpo.activity.WebExpoActivity;

/**
 * The code only tests whether a screen is one of these; nothing opens it.
 */
public class EventMeetingInfoActivity extends WebExpoActivity {
}
