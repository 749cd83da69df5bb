/*
 * Provides poster helpers for other tests and checks adding, editing and deleting an event's
 * poster. addPoster opens the posters from the management tab, sets a device picture and a link,
 * saves, and returns the list. grid waits until the grid holds the expected count, and open clicks
 * the first poster's image. The test deletes one poster from two open screens, so the second
 * delete fails.
 */
package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.pattern.BaseActivity;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.huiyike.activity.DashboardTest;

public class PosterListActivityTest extends DashboardTest {

    public static GridView grid(Activity list, int count) {
        GridView grid = list.findViewById(R.id.poster_list_gv);
        // count must match exactly, so a grid still loading or holding other posters keeps the
        // wait going.
        waitFor(() -> grid.getAdapter().getCount() == count);
        return grid;
    }

    /** Taps the poster in the grid and returns the screen that opens. */
    public static Activity open(Activity list, GridView grid) throws Exception {
        // The first item's view is built from the adapter and its image clicked, rather than
        // tapping a laid-out child.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.poster_img).performClick();
        return next(list);
    }

    /** Opens an event's posters from its management tab and adds one with a picture from the device. */
    public static Activity addPoster() throws Exception {
        Activity list = manage("海报");
        // The grid must start empty, so the new poster is the only one counted later.
        grid(list, 0);
        // The picture is prepared before the picker is opened.
        picture("bg.png");
        ((BaseActivity) list).mTopView.mRightView.performClick();
        Activity set = next(list);
        tap(set, R.id.iv_poster_picture);
        pickPicture(set);
        tap(set, R.id.ll_poster_url);
        Activity input = next(set);
        type(input, R.id.et_content, "http://wx.event.example/1001");
        ((BaseActivity) input).mTopView.mRightView.performClick();
        back(set, input);
        ((BaseActivity) set).mTopView.mRightView.performClick();
        waitFor(set::isFinishing);
        assertEquals("设置海报成功", ShadowToast.getTextOfLatestToast());
        back(list, set);
        return list;
    }

    @Test
    public void posterIsAddedEditedAndDeleted() throws Exception {
        Activity list = addPoster();
        Activity set = open(list, grid(list, 1));
        ImageView preview = set.findViewById(R.id.iv_background);
        waitFor(() -> preview.getDrawable() != null);
        // The type shown for the new poster is 16.
        assertEquals("16", text(set, R.id.tv_poster_type));
        ((BaseActivity) set).mTopView.mRightView.performClick();
        waitFor(set::isFinishing);
        assertEquals("编辑海报成功", ShadowToast.getTextOfLatestToast());
        back(list, set);

        set = open(list, grid(list, 1));
        // A second screen for the same poster opens before the first deletes it, so its later
        // delete targets a poster that is already gone and shows the failure toast.
        Activity again = open(list, grid(list, 1));
        tap(set, R.id.tv_del_poster);
        waitFor(set::isFinishing);
        assertEquals("本数据已移除", ShadowToast.getTextOfLatestToast());
        back(list, set);
        // After the first delete the grid must be empty.
        grid(list, 0);
        tap(again, R.id.tv_del_poster);
        waitFor(again::isFinishing);
        assertEquals("移除数据失败", ShadowToast.getTextOfLatestToast());
    }
}
