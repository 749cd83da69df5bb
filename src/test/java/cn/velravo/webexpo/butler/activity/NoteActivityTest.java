/*
 * Tests the note screen opened from a customer's memo field and from the mine page. A note with
 * one picked picture finishes the screen with its text as result. Feeding that result back to the
 * customer card makes the memo show the text. An empty note is refused with a toast.
 */
package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.fragment.ButlerMineFragmentTest;
import cn.velravo.webexpo.butler.fragment.PersonFragmentTest;

public class NoteActivityTest extends AppTest {

    @Test
    public void noteWithPictureIsTheCustomersMemo() throws Exception {
        Activity main = PersonFragmentTest.addCustomer("赵强", "东方电气");
        tap(main, R.id.root_container);
        Activity detail = next(main);
        tap(detail, R.id.tv_memo);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        Activity note = Robolectric.buildActivity(NoteActivity.class, intent).setup().get();
        type(note, R.id.et_content, "已电话沟通");
        // picture runs before the camera tap and pickPicture after it; the photo list must then
        // hold exactly one item.
        picture("visit.png");
        tap(note, R.id.iv_camera);
        pickPicture(note);
        assertEquals(1, ((RecyclerView) note.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
        ((NoteActivity) note).mTopView.mRightView.performClick();
        waitFor(note::isFinishing);
        assertEquals("记录已保存！", ShadowToast.getTextOfLatestToast());
        assertEquals("已电话沟通", shadowOf(note).getResultIntent().getStringExtra("result"));
        // Unlike the tag and business-card tests, the note's own result intent is passed back, and
        // the memo then shows its text.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, shadowOf(note).getResultIntent());
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_memo)).getText().toString().contains("已电话沟通"));
    }

    @Test
    public void emptyNoteIsNotSent() throws Exception {
        Activity main = ButlerMineFragmentTest.openMine();
        // The profile must be loaded before the log entry is tapped.
        waitFor(() -> WebExpoApplication.getInstance().mPersonProfile != null);
        tap(main, R.id.tv_log);
        Activity note = next(main);
        ((NoteActivity) note).mTopView.mRightView.performClick();
        // The refusal toast is checked right after the click, with no wait.
        assertEquals("您还没有输入内容", ShadowToast.getTextOfLatestToast());
    }
}
