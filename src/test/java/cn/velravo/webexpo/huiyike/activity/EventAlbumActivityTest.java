/*
 * Drives the event album end to end in Robolectric. A stub picture is staged, and the camera entry
 * on the event tab opens the album. The picture is picked and uploaded with a caption, then opened
 * in the browser and deleted. The grid's item count is awaited after each server round trip, first
 * reaching 1 and then 0.
 */
package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;

import cn.velravo.webexpo.R;

public class EventAlbumActivityTest extends HotelJobs {

    @Test
    public void pictureIsUploadedBrowsedAndDeleted() throws Exception {
        picture("hall.png");
        EventTabActivity tab = openEvent();
        tap(tab, R.id.ll_camera);
        Activity album = next(tab);
        save(album);
        Activity pick = next(album);
        ((ListView) find(pick.getWindow().getDecorView(), v -> v instanceof ListView)).performItemClick(null, 0, 0);
        // The upload screen is started by the album, not by the picker, so it is read as the
        // album's next activity.
        Activity upload = next(album);
        type(upload, R.id.et_hotel_desc, "主会场");
        save(upload);
        waitFor(upload::isFinishing);
        back(album, upload);
        GridView grid = album.findViewById(R.id.gv_event_album);
        waitFor(() -> grid.getCount() == 1);

        grid.performItemClick(null, 0, 0);
        Activity browser = next(album);
        assertEquals("1/1", browser.getTitle().toString());
        waitText(browser, "主会场");
        // Saving in the browser removes the shown picture; once the album is back in front, its
        // grid falls to zero items.
        save(browser);
        waitFor(browser::isFinishing);
        back(album, browser);
        waitFor(() -> grid.getCount() == 0);
    }
}
