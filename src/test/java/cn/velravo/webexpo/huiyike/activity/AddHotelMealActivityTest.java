package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import network.user.model.Person;

public class AddHotelMealActivityTest extends HotelJobs {

    @Test
    public void bookingARoomAndAMealSubmitsAnOrderWithItsOfflineCharge() throws Exception {
        signIn();
        String poi = api("POST", "/v1/poi", "sn", "B0FFG0001").getString("id");
        String hotel = api("POST", "/v1/hotel", "eventid", "8", "poiid", poi).getString("id");
        api("POST", "/v1/room", "title", "标准间", "saleprice", "12800", "stock", "5", "status", "100", "poiid", poi, "hotelid", hotel);
        api("POST", "/v1/voucher", "eventid", "8", "name", "午餐", "price", "5000", "status", "1");
        EventTabActivity.mEvent.id = 8;
        waitFor(() -> MainTabActivity.sProfile != null);
        Person person = new Person();
        person.uid = 5;
        person.realname = "李雷";
        Activity book = Robolectric.buildActivity(AddHotelMealActivity.class,
                new Intent().putExtra("title", "报名信息").putExtra("key_contact", person)).setup().get();
        waitText(book, "午餐");

        book.findViewById(R.id.rv_hotel).findViewById(R.id.ll_root_container).performClick();
        Activity rooms = next(book);
        waitText(rooms, "标准间");
        ((ListView) rooms.findViewById(R.id.mSwipeListView)).getChildAt(0).performClick();
        back(rooms, book);

        tap(book, R.id.ll_checkin_time);
        Activity date = next(book);
        ((DatePicker) date.findViewById(R.id.datePicker)).updateDate(2025, 4, 20);
        save(date);
        back(date, book);
        tap(book, R.id.iv_day_add);
        tap(book, R.id.ll_room_no);
        Activity no = next(book);
        type(no, R.id.et_content, "808");
        save(no);
        back(no, book);
        tap(book, R.id.iv_add);
        assertEquals("2", ((TextView) book.findViewById(R.id.tv_day_count)).getText().toString());
        assertEquals("808", ((TextView) book.findViewById(R.id.tv_room_no)).getText().toString());

        tap(book, R.id.tv_submit_order);
        waitFor(book::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
    }
}
