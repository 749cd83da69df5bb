package cn.velravo.webexpo.activity.base;

import cn.velravo.webexpo.activity.WebExpoActivity;

/**
 * The base of the screens that the chat (RongIM) reaches; the chat itself is a stand-in here.
 */
public class BaseRongIMActivity extends WebExpoActivity {
}
