/*
 * Checks the questionnaire screen's blank-form submit. Each tap on submit shows a toast for the
 * first missing field: the name, then the header picture, then the description. Filling one field
 * moves the prompt on to the next.
 */
package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.huiyike.activity.DashboardTest;

public class QuestionnaireActivityTest extends DashboardTest {

    @Test
    public void blankFormAsksForEachFieldInTurn() throws Exception {
        Activity list = manage("问卷");
        waitFor(() -> "暂无数据".equals(text(list, R.id.tv_no_content)));
        tap(list, R.id.tv_create_question);
        Activity form = next(list);
        assertEquals("创建空白表单", form.getTitle());
        tap(form, R.id.sumit_form);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_question_name, "参会满意度");
        tap(form, R.id.sumit_form);
        assertEquals("请上传头图", ShadowToast.getTextOfLatestToast());

        // A picture file is prepared before the image container is tapped and a popup entry
        // picked, so the picker has something to return.
        picture("bg.png");
        tap(form, R.id.ll_img_container);
        popup(1);
        pickPicture(form);
        tap(form, R.id.sumit_form);
        assertEquals("请输入描述", ShadowToast.getTextOfLatestToast());
    }
}
