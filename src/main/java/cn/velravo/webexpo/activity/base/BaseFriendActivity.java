package cn.velravo.webexpo.activity.base;

import cn.velravo.webexpo.activity.WebExpoActivity;

/**
 * The base of the screens of one contact; they hear here whether removing the contact worked.
 */
public class BaseFriendActivity extends WebExpoActivity {

    public void onDeleteFriend(boolean success, long cuid, String message) {
    }
}
