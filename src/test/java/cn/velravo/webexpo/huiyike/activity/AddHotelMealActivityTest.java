/*
 * Books a hotel room and a meal voucher on one registration and checks both orders. The test data
 * is posted straight to the stub server in order: a place, a hotel at it, a room type of that
 * hotel and a lunch voucher of the event. The registration's card then opens the booking screen.
 * There the room, check-in date, nights and room number are set, and the booking is submitted.
 */
package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.R;

public class AddHotelMealActivityTest extends HotelJobs {

    @Test
    public void roomAndMealBookedOnTheRegistrationShowInItsOrdersAndTheHotelOrders() throws Exception {
        signInToEvent();
        long poi = id(call("POST", "/v1/poi", "sn", "B0FFG0001"));
        long hotel = id(call("POST", "/v1/hotel", "eventid", event, "poiid", poi));
        call("POST", "/v1/room", "title", "标准间", "saleprice", 12800, "stock", 5, "status", 100, "poiid", poi, "hotelid", hotel);
        call("POST", "/v1/voucher", "eventid", event, "name", "午餐", "price", 5000, "status", 1);
        register("李雷", "13900000031");
        EventTabActivity tab = registrations();
        waitForText(tab, "李雷");
        tapRow(tab, 0);
        Activity card = next(tab);
        tap(card, R.id.ll_add_hotel_order);
        Activity book = next(card);
        waitText(book, "午餐");

        book.findViewById(R.id.rv_hotel).findViewById(R.id.ll_root_container).performClick();
        Activity rooms = next(book);
        waitText(rooms, "标准间");
        ((ListView) rooms.findViewById(R.id.mSwipeListView)).getChildAt(0).performClick();
        back(book, rooms);

        tap(book, R.id.ll_checkin_time);
        Activity date = next(book);
        ((DatePicker) date.findViewById(R.id.datePicker)).updateDate(2025, 4, 20);
        // DatePicker months count from 0, so month 4 set above is the fifth month, which the hotel
        // order line expects as 05.
        save(date);
        back(book, date);
        tap(book, R.id.iv_day_add);
        tap(book, R.id.ll_room_no);
        Activity no = next(book);
        type(no, R.id.et_content, "808");
        save(no);
        back(book, no);
        tap(book, R.id.iv_reduce);
        assertEquals(View.VISIBLE, book.findViewById(R.id.tv_submit_order).getVisibility());
        tap(book, R.id.iv_add);
        assertEquals("2", text(book, R.id.tv_day_count));
        assertEquals("808", text(book, R.id.tv_room_no));

        tap(book, R.id.tv_submit_order);
        waitFor(book::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        back(card, book);
        // Prices are in hundredths: 2 nights at 12800 plus one lunch at 5000 makes 30600, shown as
        // 306.00.
        waitText(card, "订单金额：¥306.00");

        // The card is finished so that the dashboard tab is on top again for the hotel orders
        // entry.
        card.finish();
        tap(tab, R.id.tab_0);
        tap(tab, R.id.hotel_fee_layout);
        Activity orders = next(tab);
        waitText(orders, "标准间  2025-05-20 - 2025-05-22  2晚/1间");
        waitText(orders, "午餐 x 1");
    }
}
