package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.pattern.BaseActivity;
import android.pattern.BaseListActivity;
import android.pattern.util.HttpRequest;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.fragment.ButlerMineFragmentTest;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.HttpConfig;

public class PosterListActivityTest extends AppTest {

    @After
    public void leaveEvent() {
        MainTabActivity.sEvent = new EventItem();
    }

    /** Signs in, creates an event, makes it the current one and opens its posters. */
    public static Activity openPosters() throws Exception {
        signIn();
        waitFor(() -> MainTabActivity.sProfile != null);
        MainTabActivity.sEvent = new EventItem();
        RequestParams params = HttpConfig.getSystemParams();
        params.put("fullname", "智能制造展");
        HttpRequest.post(HttpConfig.API_EVENT, params, new HttpRequest.HttpResponseHandler(null, false) {
            public void onSuccess(JSONObject response) {
                MainTabActivity.sEvent = new Gson().fromJson(response.toString(), EventItem.class);
            }
        });
        waitFor(() -> MainTabActivity.sEvent.id != -1);
        return Robolectric.buildActivity(PosterListActivity.class).setup().get();
    }

    public static GridView grid(Activity list, int count) {
        GridView grid = list.findViewById(R.id.poster_list_gv);
        waitFor(() -> grid.getAdapter().getCount() == count);
        return grid;
    }

    /** Taps the poster in the grid and returns the screen that opens. */
    public static Activity open(Activity list, GridView grid) throws Exception {
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.poster_img).performClick();
        return next(list);
    }

    /** A picture on the device for the image picker to offer. */
    public static void picture() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "bg.png"))) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Adds a poster whose background is a picture picked from the device. */
    public static Activity addPoster() throws Exception {
        Activity list = openPosters();
        grid(list, 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        picture();
        ((BaseActivity) list).mTopView.mRightView.performClick();
        Activity set = next(list);
        tap(set, R.id.iv_poster_picture);
        ((ListView) BaseListActivity.find(next(set).getWindow().getDecorView(), ListView.class)).performItemClick(null, 0, 0);
        tap(set, R.id.ll_poster_url);
        Activity input = next(set);
        type(input, R.id.et_content, "http://wx.event.example/1001");
        ((BaseActivity) input).mTopView.mRightView.performClick();
        ButlerMineFragmentTest.returnResult(set, input);
        ((BaseActivity) set).mTopView.mRightView.performClick();
        waitFor(set::isFinishing);
        assertEquals("设置海报成功", ShadowToast.getTextOfLatestToast());
        ButlerMineFragmentTest.returnResult(list, set);
        return list;
    }

    @Test
    public void posterIsAddedEditedAndDeleted() throws Exception {
        Activity list = addPoster();
        Activity set = open(list, grid(list, 1));
        ImageView preview = set.findViewById(R.id.iv_background);
        waitFor(() -> preview.getDrawable() != null);
        assertEquals("16", ButlerMineFragmentTest.text(set, R.id.tv_poster_type));
        ((BaseActivity) set).mTopView.mRightView.performClick();
        waitFor(set::isFinishing);
        assertEquals("编辑海报成功", ShadowToast.getTextOfLatestToast());
        ButlerMineFragmentTest.returnResult(list, set);

        set = open(list, grid(list, 1));
        Activity again = open(list, grid(list, 1));
        tap(set, R.id.tv_del_poster);
        waitFor(set::isFinishing);
        assertEquals("本数据已移除", ShadowToast.getTextOfLatestToast());
        ButlerMineFragmentTest.returnResult(list, set);
        grid(list, 0);
        tap(again, R.id.tv_del_poster);
        waitFor(again::isFinishing);
        assertEquals("移除数据失败", ShadowToast.getTextOfLatestToast());
    }
}
