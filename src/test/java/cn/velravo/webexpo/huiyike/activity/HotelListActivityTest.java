package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;

import cn.velravo.webexpo.R;

public class HotelListActivityTest extends HotelJobs {

    static void summary(Activity hotel, String text) throws Exception {
        tap(hotel, R.id.ll_summary_container);
        Activity input = next(hotel);
        type(input, R.id.et_content, text);
        save(input);
        back(hotel, input);
    }

    @Test
    public void hotelIsAddedWithPicturePlaceAndSummaryThenEditedAndChosenForTheEvent() throws Exception {
        picture("front.png");
        Activity hotels = manage("活动酒店");
        tap(hotels, R.id.tv_select_hotel);
        Activity list = next(hotels);
        waitText(list, "我的酒店(0)");
        tap(list, R.id.tv_add_hotel);
        Activity add = next(list);

        tap(add, R.id.ll_camera);
        Activity pick = next(add);
        ((ListView) find(pick.getWindow().getDecorView(), v -> v instanceof ListView)).setItemChecked(0, true);
        withText(pick.getWindow().getDecorView(), "确定").performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.fl_banner).getVisibility());

        tap(add, R.id.ll_location_container);
        Activity map = next(add);
        EditText search = map.findViewById(R.id.etLocation);
        search.setText("博览");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ((View) waitText(map, "杭州国际博览中心").getParent()).performClick();
        save(map);
        back(add, map);
        summary(add, "近地铁");
        save(add);
        waitFor(add::isFinishing);
        back(list, add);
        waitText(list, "我的酒店(1)");

        list.findViewById(R.id.ll_root_container).performClick();
        Activity edit = next(list);
        assertEquals("近地铁", text(edit, R.id.tv_summary));
        summary(edit, "近地铁站");
        save(edit);
        waitFor(edit::isFinishing);
        back(list, edit);
        waitFor(list::isFinishing);
        back(hotels, list);
        waitText(hotels, "杭州国际博览中心");

        JsonObject hotel = call("GET", "/v1/poi/listing").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("近地铁站", hotel.get("summary").getAsString());
        assertEquals("萧山区", hotel.get("adname").getAsString());
        assertEquals(1, hotel.getAsJsonArray("sliderurls").size());
    }
}
