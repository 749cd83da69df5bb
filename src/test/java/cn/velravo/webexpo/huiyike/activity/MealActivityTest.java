/*
 * Creates a meal ticket with a name, price and active status, then edits its price and checks that
 * the status survives the edit. A second test checks that the create form refuses a missing name
 * or an unparsable price and stays open. Each save is confirmed by its toast and by the meal list
 * shown after returning.
 */
package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.R;

public class MealActivityTest extends HotelJobs {

    @Test
    public void mealTicketIsCreatedThenEditedKeepingItsStatus() throws Exception {
        Activity meals = manage("餐的管理");
        tap(meals, R.id.tv_create_meal);
        Activity create = next(meals);
        type(create, R.id.et_ticket_name, "午餐");
        type(create, R.id.et_ticket_price, "50");
        tap(create, R.id.ll_ticket_status);
        // The status is chosen from the latest popup window by its text.
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "生效").performClick();
        save(create);
        waitFor(create::isFinishing);
        assertEquals("添加餐票成功", ShadowToast.getTextOfLatestToast());
        back(meals, create);
        // A price of 50 is shown as ¥ 50.00.
        waitText(meals, "¥ 50.00");
        waitText(meals, "已生效");

        tap(meals, R.id.ll_ticket_detail_container);
        Activity edit = next(meals);
        // The edit screen reads the stored status back before anything changes.
        assertEquals("生效", text(edit, R.id.tv_ticket_status));
        type(edit, R.id.et_ticket_price, "60");
        save(edit);
        waitFor(edit::isFinishing);
        assertEquals("编辑餐票成功", ShadowToast.getTextOfLatestToast());
        back(meals, edit);
        waitText(meals, "¥ 60.00");
        waitText(meals, "已生效");
    }

    @Test
    public void mealTicketNeedsAName() throws Exception {
        Activity meals = manage("餐的管理");
        tap(meals, R.id.tv_create_meal);
        Activity create = next(meals);
        type(create, R.id.et_ticket_price, "50");
        save(create);
        // Only the price is set here, so the save stops at the name.
        assertEquals("请输入票名", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        type(create, R.id.et_ticket_name, "午餐");
        // A lone dot is not a number, so the price is refused even though a name is set.
        type(create, R.id.et_ticket_price, ".");
        save(create);
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }
}
