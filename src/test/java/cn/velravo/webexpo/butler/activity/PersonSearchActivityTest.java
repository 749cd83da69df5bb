package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.PersonFragmentTest;

import network.user.model.Profile;

public class PersonSearchActivityTest extends AppTest {

    private static Activity picker() {
        Intent intent = new Intent().putExtra("title", "搜索用户").putExtra("type", PersonSearchActivity.TYPE_FROM_POSTER);
        return Robolectric.buildActivity(PersonSearchActivity.class, intent).setup().get();
    }

    @Test
    public void foundCustomerGoesBackToTheCaller() throws Exception {
        PersonFragmentTest.addCustomer("钱进", "红星电器");
        Activity search = picker();
        type(search, R.id.search, "红星");
        ((TextView) search.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.findViewById(R.id.root_container) != null);
        tap(search, R.id.root_container);
        assertTrue(search.isFinishing());
        assertEquals("钱进", ((Profile) shadowOf(search).getResultIntent().getSerializableExtra("profile")).realname);
    }

    @Test
    public void emptySearchAsksForWords() throws Exception {
        Activity search = picker();
        ((TextView) search.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
