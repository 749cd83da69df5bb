package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Activity;
import android.pattern.BaseListActivity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.ButlerMineFragmentTest;

import static org.robolectric.Shadows.shadowOf;

public class QuestionnaireActivityTest extends AppTest {

    @Test
    public void blankFormAsksForEachFieldInTurn() throws Exception {
        signIn();
        Activity list = Robolectric.buildActivity(QuestionnaireActivity.class).setup().get();
        waitFor(() -> "暂无数据".equals(ButlerMineFragmentTest.text(list, R.id.tv_no_content)));
        tap(list, R.id.tv_create_question);
        Activity form = next(list);
        assertEquals("创建空白表单", form.getTitle());
        tap(form, R.id.sumit_form);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_question_name, "参会满意度");
        tap(form, R.id.sumit_form);
        assertEquals("请上传头图", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PosterListActivityTest.picture();
        tap(form, R.id.ll_img_container);
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ArrayList<View> found = new ArrayList<>();
        windows.get(windows.size() - 1).findViewsWithText(found, "相册", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ((ListView) BaseListActivity.find(next(form).getWindow().getDecorView(), ListView.class)).performItemClick(null, 0, 0);
        tap(form, R.id.sumit_form);
        assertEquals("请输入描述", ShadowToast.getTextOfLatestToast());
    }
}
