package cn.velravo.webexpo.fragment;

import android.pattern.BaseActivity;
import android.support.v4.app.Fragment;

import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.model.EventItem;

/**
 * An event's detail; the present code uses only its share helper.
 */
public class EventDetailFragment extends Fragment {

    /**
     * Shares the event's page, as its share link with its name, summary and the app's logo.
     */
    public static void shareToFriends(BaseActivity activity, EventItem event) {
        ShareUtils.showShare(activity, event.shareurl + "/event/item?id=" + event.id, event.fullname, event.summary,
                ShareUtils.getShareLogo(activity), true);
    }
}
