/*
 * Shows one event's album pictures in a grid and lets the user browse or upload them. The
 * controller's getAlbumList answer replaces the list and the grid adapter. Tapping a picture
 * passes the current list and position to the browser. Uploading picks one image and passes its
 * path with the event id. A RESULT_OK from either screen asks the controller for the list again.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.util.ImageLoadOptions;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.huiyike.callback.IAlbumCallback;
import cn.velravo.webexpo.huiyike.controller.AlbumController;
import cn.velravo.webexpo.huiyike.model.Album;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册: the album pictures of "event_id" in a grid. A picture opens AlbumBrowserActivity; "上传"
 * picks a picture for UploadAlbumActivity. Either result reloads the grid.
 */
public class EventAlbumActivity extends WebExpoActivity implements IAlbumCallback {

    /**
     * The field name is gvHotelAlbum, but it is bound to gv_event_album.
     */
    @BindView(R.id.gv_event_album)
    GridView gvHotelAlbum;

    /**
     * Created at field initialisation with this activity as both context and callback.
     */
    private AlbumController mAlbumController = new AlbumController(this, this);
    private ArrayList<Album> mAlbums = new ArrayList<>();
    /**
     * Read from "event_id" in initViews; it is 0 when the extra is absent.
     */
    private long mEventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_event_album);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("数据");
        mTopView.setLeftEnabled(true);
        mTopView.setRightText("上传");
        setTitle("相册");
        mEventId = getIntent().getLongExtra("event_id", 0);
        gvHotelAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "相册");
                // The listener reads mAlbums at click time, so it always sends the list from the
                // latest load.
                bundle.putSerializable("albums", mAlbums);
                bundle.putInt("position", position);
                // isHotelAlbum is always true from this screen, even though the pictures belong to
                // an event.
                bundle.putBoolean("isHotelAlbum", true);
                startActivityForResult(AlbumBrowserActivity.class, bundle, AlbumBrowserActivity.REQUEST_CODE_DEL_ALBUM);
            }
        });
        // Loads the "poi-album" album keyed by this event id; the answer arrives in getAlbumList.
        mAlbumController.getAlbuList("poi-album", mEventId);
    }

    @Override
    public void onRightClicked(View v) {
        AndroidImagePicker.getInstance().pickSingle(this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                Bundle bundle = new Bundle();
                // Only the first picked item is used.
                bundle.putString("file", items.get(0).path);
                // The event id is sent under the "hotelid" key.
                bundle.putLong("hotelid", mEventId);
                startActivityForResult(UploadAlbumActivity.class, bundle, UploadAlbumActivity.REQUEST_CODE_UPLOAD_ALBUM);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is ignored, so a RESULT_OK from the browser or the upload screen
        // reloads the grid.
        if (resultCode == RESULT_OK) {
            mAlbumController.getAlbuList("poi-album", mEventId);
        }
    }

    @Override
    public void getAlbumList(boolean success, ArrayList<Album> list, String message) {
        // On failure the grid keeps the last list shown.
        if (!success) {
            showCustomToast(message);
            return;
        }
        // The list is replaced, not merged, and a new adapter is set on each load.
        mAlbums = list;
        gvHotelAlbum.setAdapter(new BaseListAdapter<Album>(this, mAlbums) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // Item views are reused when offered; a new one is inflated only when convertView
                // is null.
                ImageView view = convertView != null ? (ImageView) convertView
                        : (ImageView) mInflater.inflate(R.layout.item_event_album, parent, false);
                ImageLoader.getInstance().displayImage(getItem(position).fileurl, view, ImageLoadOptions.getOptions());
                return view;
            }
        });
    }

    /**
     * Deleting and adding are handled by the screens started from here, so these answers need
     * nothing.
     */
    @Override
    public void onDeleteAlbum(boolean success, String message) {
    }

    @Override
    public void onAddAlbum(boolean success, String message) {
    }
}
