package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.PersonFragmentTest;

import network.user.model.Person;

public class PersonTagsActivityTest extends AppTest {

    @Test
    public void tagSetOnACustomerFindsThem() throws Exception {
        Activity main = PersonFragmentTest.addCustomer("王芳", "远航物流");
        tap(main, R.id.root_container);
        Activity detail = next(main);
        waitFor(() -> PersonFragmentTest.hasText(detail.getWindow().getDecorView(), "远航物流"));
        tap(detail, R.id.tv_tag);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        Activity tags = Robolectric.buildActivity(TagActivity.class, intent).setup().get();
        type(tags, R.id.et_tag, "VIP");
        ((TextView) tags.findViewById(R.id.et_tag)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((TagActivity) tags).mTopView.mRightView.performClick();
        waitFor(tags::isFinishing);
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_tag)).getText().toString().contains("VIP"));

        tap(main, R.id.ll_tag_search_container);
        Activity search = next(main);
        waitFor(() -> PersonFragmentTest.hasText(search.findViewById(R.id.rv_tags), "VIP"));
        search.findViewById(R.id.tag_item).performClick();
        waitFor(() -> "VIP 共1人".equals(((TextView) search.findViewById(R.id.tv_remind)).getText().toString()));
        assertTrue(PersonFragmentTest.hasText(search.getWindow().getDecorView(), "王芳"));
    }

    @Test
    public void savingWithoutTagsIsRefused() throws Exception {
        Person person = new Person();
        person.tags = new java.util.ArrayList<>();
        Activity tags = Robolectric.buildActivity(TagActivity.class, new Intent().putExtra("key_contact", person)).setup().get();
        ((TagActivity) tags).mTopView.mRightView.performClick();
        assertEquals("请输入至少一个标签", ShadowToast.getTextOfLatestToast());
    }
}
