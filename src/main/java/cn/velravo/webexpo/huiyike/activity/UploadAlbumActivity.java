/*
 * Shows a preview of an image file whose path arrives in the launching intent, lets the user type
 * a description, and uploads both to a hotel album through AlbumController. The activity is its
 * own IAlbumCallback, so the upload result comes back through onAddAlbum. On success, onAddAlbum
 * hands RESULT_OK to the caller and closes the screen. A static helper maps a file path to a
 * MediaStore image URI.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.camerascan.qrcode.utils.BitmapUtil;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.huiyike.callback.IAlbumCallback;
import cn.velravo.webexpo.huiyike.controller.AlbumController;
import cn.velravo.webexpo.huiyike.model.Album;

import java.io.File;
import java.util.ArrayList;

/**
 * 创建相册
 */

public class UploadAlbumActivity extends WebExpoActivity implements IAlbumCallback {
    public static final int REQUEST_CODE_UPLOAD_ALBUM = 200;
    @BindView(R.id.et_hotel_desc)
    EditText etHotelDesc;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    /**
     * Built at field initialization with this activity as both context and callback, so replies to
     * addAlbum arrive in onAddAlbum below.
     */
    private AlbumController mAlbumController = new AlbumController(this, this);
    private String filePath = "";
    private long hotelid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_upload_album);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("上传酒店相册");
        mTopView.setLeftNullBgText("关闭");
        mTopView.setRightText("上传");
        mTopView.setRightEnabled(true);

        filePath = getIntent().getStringExtra("file");
        // Without a "hotelid" extra the id is -1, and that value is sent unchanged with the
        // upload.
        hotelid = getIntent().getLongExtra("hotelid", -1);
        Bitmap bitmap = BitmapUtil.getBitmapFromSDcard(filePath);
        ivPicture.setImageBitmap(bitmap);
    }

    public static Uri getMediaUriFromPath(Context context, String path) {
        Uri mediaUri = null;
        Uri mediaUriPrepare = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Matches only on display name, the text after the last '/': "/sdcard/DCIM/a.jpg" searches
        // for "a.jpg", and a path with no '/' searches for the whole string.
        Cursor cursor = context.getContentResolver().query(mediaUriPrepare, null, MediaStore.Images.Media.DISPLAY_NAME + "= ?", new String[]{path.substring(path.lastIndexOf("/") + 1)}, null);
        // When several images share that name, the first row returned gives the id; with no match
        // the method returns null.
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            mediaUri = ContentUris.withAppendedId(mediaUriPrepare, id);
        }
        cursor.close();
        return mediaUri;
    }


    @Override
    public void onLeftClicked(View v) {
        super.onLeftClicked(v);
        this.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        File file = new File(filePath);
        mAlbumController.addAlbum("poi-album", hotelid, etHotelDesc.getText().toString(), file);
    }

    @Override
    public void finish() {
        // The close button and a successful upload both end here, so each of them gets the
        // slide-down animation.
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    @Override
    public void onAddAlbum(boolean success, String msg) {
        // On failure the screen stays open and msg is not shown, so the user can press the upload
        // button again.
        if (success) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void getAlbumList(boolean result, ArrayList<Album> list, String msg) {

    }

    @Override
    public void onDeleteAlbum(boolean result, String msg) {

    }
}
