/*
 * Full-screen pager for browsing a list of album images passed in the intent, with deletion of the
 * image in view. initViews reads the albums and the start position, and the inner adapter builds
 * one page per album. URLs starting with http load through ImageLoader with a progress spinner;
 * other non-null values are read as local file paths. Page callbacks keep the title counter and
 * mAlbum in step with the pager, and the right header button deletes mAlbum through
 * AlbumController. A successful delete returns RESULT_OK and closes the screen; a photo tap, back
 * or the left button also closes it.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.pattern.util.ImageLoadOptions;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.huiyike.callback.IAlbumCallback;
import cn.velravo.webexpo.huiyike.controller.AlbumController;
import cn.velravo.webexpo.huiyike.model.Album;
import cn.velravo.webexpo.widget.CustomViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class AlbumBrowserActivity extends WebExpoActivity implements IAlbumCallback, ViewPager.OnPageChangeListener {

    public static final int REQUEST_CODE_DEL_ALBUM = 400;
    @BindView(R.id.pagerview)
    CustomViewPager mSvpPager;

    private ImageBrowserAdapter mAdapter;

    private AlbumController mAlbumController = new AlbumController(this, this);
    /**
     * Shared by the activity and the adapter. initViews replaces it with the list from the intent,
     * so getCount reports that list's size.
     */
    private ArrayList<Album> mList = new ArrayList<>();
    private int mPosition;
    /**
     * The album the delete button acts on. The page callbacks update it to follow the pager.
     */
    private Album mAlbum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_album_browser);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText(getIntent().getStringExtra("title"));
        mTopView.setLeftEnabled(true);

        mTopView.setRightBackground(R.drawable.delete_ic);
        // The albums extra must be a serialized ArrayList of Album. position defaults to 0, and
        // mList.get throws if the position is outside the list.
        mList = (ArrayList<Album>) getIntent().getSerializableExtra("albums");
        mPosition = getIntent().getIntExtra("position", 0);
        mAlbum = mList.get(mPosition);
        // The counter is one-based: position 2 in a list of 5 shows 3/5.
        setTitle((mPosition + 1) + "/" + mList.size());

        mAdapter = new ImageBrowserAdapter(this);
        mSvpPager.setAdapter(mAdapter);
        // Passing false jumps straight to the start page without a scroll animation.
        mSvpPager.setCurrentItem(mPosition, false);
        mSvpPager.setOnPageChangeListener(this);
        mSvpPager.setTouchEnabled(true);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // Deletes whichever album the page callbacks last stored, which is not necessarily the one
        // the screen opened on.
        mAlbumController.deleteAlbum(mAlbum.id);
    }

    @Override
    public void getAlbumList(boolean result, ArrayList<Album> albums, String msg) {

    }

    @Override
    public void onAddAlbum(boolean result, String msg) {

    }

    @Override
    public void onDeleteAlbum(boolean result, String msg) {
        if (result) {
            // RESULT_OK tells the caller that a delete happened. A failed delete leaves the screen
            // open.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called repeatedly while the pager scrolls, with the page index the pager reports. The
        // title and mAlbum follow that index during a drag.
        setTitle((position + 1) + "/" + mList.size());
        mAlbum = mList.get(position);
    }

    @Override
    public void onPageSelected(int position) {
        this.mPosition = position;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        onQuit();
        // Turning off both transition animations makes the close instant, matching the exit on a
        // photo tap.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onLeftClicked(View v) {
        onQuit();
    }

    private void onQuit() {
        finish();
    }

    private class ImageBrowserAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public ImageBrowserAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public View instantiateItem(ViewGroup view, final int position) {
            View imageLayout = inflater.inflate(R.layout.item_show_picture, view, false);
            final PhotoView photoView = imageLayout.findViewById(R.id.photoview);
            final ProgressBar progress = imageLayout.findViewById(R.id.progress);
            final TextView descView = imageLayout.findViewById(R.id.tv_img_desc);
            // The caption is made visible only for hotel albums, but its text is set either way.
            if (getIntent().getBooleanExtra("isHotelAlbum", false)) {
                descView.setVisibility(View.VISIBLE);
            }
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                    overridePendingTransition(0, 0);
                }

                @Override
                public void onOutsidePhotoTap() {

                }
            });
            String url = mList.get(position).fileurl;
            // http and https URLs go through ImageLoader. A null URL leaves the page image empty
            // but still shows the summary.
            if (url != null && url.startsWith("http")) {
                // Each of the started callback's three ending counterparts (failed, complete,
                // cancelled) hides the spinner, so it does not stay on screen after a load ends.
                ImageLoader.getInstance().displayImage(url, photoView, ImageLoadOptions.getOptions(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progress.setVisibility(View.GONE);
                    }
                });
            } else if (url != null) {
                // Any other non-null value is treated as a path on the device.
                photoView.setImageURI(Uri.fromFile(new File(url)));
            }
            descView.setText(mList.get(position).summary);
            // The returned page view is the key that isViewFromObject compares and destroyItem
            // removes.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key returned by instantiateItem is the page view itself, so it can be removed
            // from the container directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
