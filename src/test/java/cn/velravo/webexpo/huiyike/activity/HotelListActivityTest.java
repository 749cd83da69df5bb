/*
 * Adds a hotel with a picture, a place found on the map and a summary. It then edits the summary
 * and place and chooses the hotel for the event. Each field is filled through its own screen via
 * helpers that return control to the hotel form. The stored hotel is finally read from the server
 * to confirm that the edits and the picture were saved.
 */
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

    /**
     * Sets the summary through its text-entry screen and returns to the hotel form.
     */
    static void summary(Activity hotel, String text) throws Exception {
        tap(hotel, R.id.ll_summary_container);
        Activity input = next(hotel);
        type(input, R.id.et_content, text);
        save(input);
        back(hotel, input);
    }

    /** Picks the place the search finds on the map and saves it. */
    static void place(Activity hotel, String search, String name) throws Exception {
        tap(hotel, R.id.ll_location_container);
        Activity map = next(hotel);
        EditText box = map.findViewById(R.id.etLocation);
        box.setText(search);
        // Sending the search action on the box runs the search. The found row is the parent of the
        // text view showing the name, so the parent is clicked.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ((View) waitText(map, name).getParent()).performClick();
        save(map);
        back(hotel, map);
    }

    @Test
    public void hotelIsAddedWithPicturePlaceAndSummaryThenEditedAndChosenForTheEvent() throws Exception {
        // Staged first so the picker shows one picture.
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
        // Item 0 is checked, then confirmed; the banner appears only once a picture is chosen.
        withText(pick.getWindow().getDecorView(), "确定").performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.fl_banner).getVisibility());

        place(add, "博览", "杭州国际博览中心");
        summary(add, "近地铁");
        save(add);
        waitFor(add::isFinishing);
        back(list, add);
        waitText(list, "我的酒店(1)");
        waitText(list, "杭州国际博览中心");

        list.findViewById(R.id.ll_root_container).performClick();
        Activity edit = next(list);
        assertEquals("近地铁", text(edit, R.id.tv_summary));
        summary(edit, "近地铁站");
        // The place is changed as well, so the event's hotel list must show the new name.
        place(edit, "会议", "杭州国际会议中心");
        save(edit);
        waitFor(edit::isFinishing);
        back(list, edit);
        waitFor(list::isFinishing);
        back(hotels, list);
        waitText(hotels, "杭州国际会议中心");

        // The first hotel in the listing is the one edited above. Its summary, district name and
        // one slider picture are checked.
        JsonObject hotel = call("GET", "/v1/poi/listing").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("近地铁站", hotel.get("summary").getAsString());
        assertEquals("上城区", hotel.get("adname").getAsString());
        assertEquals(1, hotel.getAsJsonArray("sliderurls").size());
    }
}
