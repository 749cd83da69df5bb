package cn.velravo.webexpo.huiyike.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import cn.velravo.webexpo.R;

/** The organisation's hotels past the first page (a class of its own: its server holds no other test's hotels). */
public class HotelListPagingTest extends HotelJobs {

    @Test
    public void laterPagesOfHotelsLoad() throws Exception {
        Activity hotels = manage("活动酒店");
        for (int i = 0; i < 21; i++) call("POST", "/v1/poi", "sn", "B0FFG0001");
        tap(hotels, R.id.tv_select_hotel);
        Activity list = next(hotels);
        // A page holds 20; the list asks for the next page once its end shows.
        waitText(list, "我的酒店(20)");
        ((RecyclerView) find(list.getWindow().getDecorView(), v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null)).scrollToPosition(19);
        waitText(list, "我的酒店(21)");
    }
}
