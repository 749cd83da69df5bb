/*
 * Covers tags on a customer. The tag screen is reached from a new customer's card, and a typed and
 * confirmed tag is saved and shown on the card. The main page's tag search then finds exactly that
 * one customer. main and detail are static so the test can return to the main page and feed the
 * tag result to the card after tags returns, and saving with no tag is refused.
 */
package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.PersonFragmentTest;

public class PersonTagsActivityTest extends AppTest {

    private static Activity main;
    private static Activity detail;

    /** Adds a customer, opens the customer's card and its tags. */
    private static Activity tags(String name) throws Exception {
        main = PersonFragmentTest.addCustomer(name, "远航物流");
        tap(main, R.id.root_container);
        detail = next(main);
        // Waits for the company name so the card has loaded the customer before its tag field is
        // tapped.
        waitFor(() -> PersonFragmentTest.hasText(detail.getWindow().getDecorView(), "远航物流"));
        tap(detail, R.id.tv_tag);
        return next(detail);
    }

    @Test
    public void tagSetOnACustomerFindsThem() throws Exception {
        Activity tags = tags("王芳");
        type(tags, R.id.et_tag, "VIP");
        ((TextView) tags.findViewById(R.id.et_tag)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((TagActivity) tags).mTopView.mRightView.performClick();
        waitFor(tags::isFinishing);
        // The tag screen's own intent is passed as the request, with no result data.
        shadowOf(detail).receiveResult(tags.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_tag)).getText().toString().contains("VIP"));

        tap(main, R.id.ll_tag_search_container);
        Activity search = next(main);
        waitFor(() -> PersonFragmentTest.hasText(search.findViewById(R.id.rv_tags), "VIP"));
        search.findViewById(R.id.tag_item).performClick();
        // Tapping the tag shows its name and the number of customers that carry it.
        waitFor(() -> "VIP 共1人".equals(((TextView) search.findViewById(R.id.tv_remind)).getText().toString()));
        assertTrue(PersonFragmentTest.hasText(search.getWindow().getDecorView(), "王芳"));
        long settled = System.currentTimeMillis() + 1000;
        // Waits a second so that any further page load would have added rows before the count is
        // read.
        waitFor(() -> System.currentTimeMillis() > settled);
        // The customer list is the RecyclerView other than rv_tags.
        RecyclerView people = (RecyclerView) find(search.getWindow().getDecorView(), v -> v instanceof RecyclerView && v.getId() != R.id.rv_tags);
        assertEquals("the last page is not asked for again", 1, people.getAdapter().getItemCount());
    }

    @Test
    public void savingWithoutTagsIsRefused() throws Exception {
        Activity tags = tags("陈静");
        ((TagActivity) tags).mTopView.mRightView.performClick();
        // Saving is refused with a toast before the screen finishes.
        assertEquals("请输入至少一个标签", ShadowToast.getTextOfLatestToast());
    }
}
