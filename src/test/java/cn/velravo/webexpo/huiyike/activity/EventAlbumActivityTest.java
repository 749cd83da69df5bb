package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.velravo.webexpo.R;

public class EventAlbumActivityTest extends HotelJobs {

    @Test
    public void pictureIsUploadedBrowsedAndDeleted() throws Exception {
        signIn();
        picture("hall.png");
        Activity album = Robolectric.buildActivity(EventAlbumActivity.class, new Intent().putExtra("event_id", 11L)).setup().get();
        save(album);
        Activity pick = next(album);
        ListView files = (ListView) find(pick.getWindow().getDecorView(), v -> v instanceof ListView);
        files.performItemClick(null, 0, 0);
        Activity upload = next(album);
        type(upload, R.id.et_hotel_desc, "主会场");
        save(upload);
        waitFor(upload::isFinishing);
        back(upload, album);
        GridView grid = album.findViewById(R.id.gv_event_album);
        waitFor(() -> grid.getCount() == 1);

        grid.performItemClick(null, 0, 0);
        Activity browser = next(album);
        assertEquals("1/1", browser.getTitle().toString());
        waitText(browser, "主会场");
        save(browser);
        waitFor(browser::isFinishing);
        back(browser, album);
        waitFor(() -> grid.getCount() == 0);
    }
}
