/*
 * Tests a hotel booking order. The order is stored on the server as the booking job would store
 * it, then opened from the hotel fees entry of the event dashboard. One test changes nights,
 * rooms, meals, check-in date and room number and checks the totals read back. The others record
 * an offline payment with a receipt picture and check the receipt form's validation. The shared
 * steps come from OrderSteps, which keeps the event id between calls.
 */
package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;

public class HotelOrderJobsTest extends OrderSteps {

    /** A room (¥500 a night) and a meal (¥50) booked for a registrant, as the booking job stores them. */
    private static Activity hotelOrder() throws Exception {
        signInToEvent();
        // The saleprice of 50000 is ¥500 a night.
        String room = call("POST", "/v1/room", "title", "大床房", "saleprice", 50000).get("id").getAsString();
        String meal = call("POST", "/v1/voucher", "eventid", event, "name", "午餐", "price", 5000).get("id").getAsString();
        // The goods hold one room for one night from 2025-05-01 and one meal, each with quantity
        // 1.
        call("POST", "/v1/order", "eventid", event, "type", 10, "realname", "韩梅梅", "cellphone", "13900000002", "goods",
                "[{\"id\":" + room + ",\"type\":\"hotel\",\"room\":\"大床房\",\"fromdate\":\"2025-05-01\",\"days\":1,\"num\":1},"
                        + "{\"id\":" + meal + ",\"type\":\"voucher\",\"voucher\":\"午餐\",\"num\":1}]");
        return detail(R.id.hotel_fee_layout);
    }

    @Test
    public void hotelBookingChangesAreSavedAndReadBack() throws Exception {
        Activity detail = hotelOrder();
        row(detail, R.id.rv_goods, 0).performClick();
        Activity modify = next(detail);
        // Each add raises its count by one: nights and rooms go from 1 to 2, and below the meal
        // goes from 1 to 2.
        row(modify, R.id.rv_hotel_room, 0).findViewById(R.id.iv_day_add).performClick();
        row(modify, R.id.rv_hotel_room, 0).findViewById(R.id.iv_room_add).performClick();
        row(modify, R.id.rv_hotel_meal, 0).findViewById(R.id.iv_add).performClick();
        row(modify, R.id.rv_hotel_room, 0).findViewById(R.id.tv_checkin_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 5 is June and the row shows 2025-06-03.
        date.updateDate(2025, 5, 3);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        row(modify, R.id.rv_hotel_room, 0).findViewById(R.id.ll_room_no).performClick();
        // Lets the main looper settle after the dialog closes, so the room-number screen has been
        // started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Activity roomNo = next(modify);
        type(roomNo, R.id.et_content, "808");
        save(roomNo);
        back(modify, roomNo);
        tap(modify, R.id.tv_submit_order);
        waitFor(modify::isFinishing);
        back(detail, modify);
        // The room row reads as 2 nights, 2 rooms and room number 808.
        waitFor(() -> ((TextView) row(detail, R.id.rv_goods, 0).findViewById(android.R.id.text2)).getText().toString()
                .equals("2025-06-03 入住 2晚 2间 房号：808"));
        assertEquals("2份", ((TextView) row(detail, R.id.rv_goods, 1).findViewById(android.R.id.text2)).getText().toString());
        // The total is 500 × 2 nights × 2 rooms = 2000, plus 50 × 2 meals = 100, which gives
        // ¥2100.00.
        assertEquals("¥2100.00", text(detail, R.id.tv_total_price));
        assertEquals("¥2100.00", text(detail, R.id.tv_pay_amount));
    }

    @Test
    public void offlinePaymentWithReceiptMarksTheOrderPaid() throws Exception {
        Activity detail = hotelOrder();
        tap(detail, R.id.tv_confirm_pay);
        Activity receipt = next(detail);
        // The receipt form is prefilled with the order's name.
        assertEquals("韩梅梅", text(receipt, R.id.et_realname));
        tap(receipt, R.id.ll_pay_method);
        // The third popup entry is cash payment.
        popup(2);
        assertEquals("现金支付", text(receipt, R.id.tv_pay_method));
        picture("receipt.png");
        tap(receipt, R.id.iv_picture);
        pickPicture(receipt);
        tap(receipt, R.id.tv_submit);
        Activity confirm = next(receipt);
        press(confirm, "确定");
        back(receipt, confirm);
        waitFor(receipt::isFinishing);
        assertEquals("已经成功提交线下支付凭据", toast());
        back(detail, receipt);
        waitFor(() -> text(detail, R.id.tv_order_status).startsWith("已付款"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_hotel_receipt).getVisibility());
        // The payment is also logged in the signed-in user's notes.
        assertTrue(call("GET", "/v1/notes/listing", "uid", MainTabActivity.sProfile.id).toString().contains("收款记录"));
    }

    @Test
    public void receiptNeedsNameAndPicture() throws Exception {
        Activity detail = hotelOrder();
        tap(detail, R.id.tv_confirm_pay);
        Activity receipt = next(detail);
        // The name is prefilled, so the missing picture is reported first.
        tap(receipt, R.id.tv_submit);
        assertEquals("请选择凭证图片", toast());
        // With the name cleared, the name message comes even though the picture is still missing,
        // so the name is checked before the picture.
        type(receipt, R.id.et_realname, "");
        tap(receipt, R.id.tv_submit);
        assertEquals("请输入真实姓名", toast());
    }
}
