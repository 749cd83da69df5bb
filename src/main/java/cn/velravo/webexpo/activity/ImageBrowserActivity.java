/*
 * Shows each URL from the "photos" extra in its own ImageView, stacked in a vertical LinearLayout
 * under the title bar. Universal Image Loader fetches each picture asynchronously into its view.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.velravo.webexpo.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The pictures of a note ("photos", URLs), one under the other.
 */
public class ImageBrowserActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_plain);
        setTitle("图片");
        // Built in code and afterwards attached to the second child of mRootView.
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ArrayList<String> photos = getIntent().getStringArrayListExtra("photos");
        for (String url : photos) {
            ImageView image = new ImageView(this);
            list.addView(image);
            // Loading runs asynchronously, so the view is already in the list when its picture
            // arrives.
            ImageLoader.getInstance().displayImage(url, image);
        }
        ((ViewGroup) ((ViewGroup) mRootView).getChildAt(1)).addView(list);
    }
}
