/*
 * Checks that a hotel can be chosen for an event and given rooms through the room form. It also
 * checks that the form refuses incomplete input and that a room can be unlisted. Server state is
 * checked through direct API calls, which shows what the screens stored.
 */
package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.R;

public class EventHotelActivityTest extends HotelJobs {

    /**
     * Fills one row of the room form through its text-entry screen, then returns to the room
     * screen. The row id picks the field.
     */
    static void input(Activity room, int row, String text) throws Exception {
        tap(room, row);
        Activity in = next(room);
        type(in, R.id.et_content, text);
        save(in);
        back(room, in);
    }

    @Test
    public void hotelAddedToEventGetsRoomsThatCanBeUnlisted() throws Exception {
        Activity hotels = manage("活动酒店");
        // The hotel is stored on the server before the list opens, so the list counts exactly one
        // hotel.
        String poi = call("POST", "/v1/poi", "sn", "B0FFG0001", "summary", "近会场").get("id").getAsString();
        tap(hotels, R.id.tv_select_hotel);
        Activity list = next(hotels);
        waitText(list, "我的酒店(1)");
        list.findViewById(R.id.ll_root_container).performClick();
        Activity detail = next(list);
        save(detail);
        waitFor(detail::isFinishing);
        back(list, detail);
        waitFor(list::isFinishing);
        back(hotels, list);
        waitText(hotels, "杭州国际博览中心");

        hotels.findViewById(R.id.ll_root_container).performClick();
        Activity manage = next(hotels);
        tap(manage, R.id.tv_add_room);
        Activity room = next(manage);
        input(room, R.id.ll_room_topic, "标准间");
        save(room);
        // With only the topic filled, the save is refused with this toast.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        input(room, R.id.ll_room_bed, "大床");
        input(room, R.id.ll_room_price, "128");
        input(room, R.id.ll_room_stock, "5");
        save(room);
        waitFor(room::isFinishing);
        back(manage, room);
        waitText(manage, "预定中");
        // The entered price 128 is shown with two decimals as ¥128.00.
        assertEquals("¥128.00", text(manage, R.id.tv_price));

        manage.findViewById(R.id.tv_remove).performClick();
        waitText(manage, "已下架");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The first room of this hotel's listing reads back with status 0 after being unlisted.
        assertEquals(0, call("GET", "/v1/room/listing", "poiid", poi).getAsJsonArray("list").get(0).getAsJsonObject().get("status").getAsInt());

        tap(manage, R.id.tv_add_room);
        Activity noStock = next(manage);
        input(noStock, R.id.ll_room_topic, "大床房");
        input(noStock, R.id.ll_room_bed, "大床");
        input(noStock, R.id.ll_room_price, "98");
        save(noStock);
        waitFor(noStock::isFinishing);
        // The second room is saved with no stock entered and is stored with stock 0 at index 1 of
        // the listing.
        assertEquals(0, call("GET", "/v1/room/listing", "poiid", poi).getAsJsonArray("list").get(1).getAsJsonObject().get("stock").getAsInt());
    }
}
