/*
 * Binds Note items into RecyclerView rows, each showing a target contact, an optional source user,
 * a summary, a time and a photo preview. The constructor registers two in-row click handlers that
 * open a person detail screen or an image browser for the clicked Note. bindView fills each row
 * and, when a Note has no person, moves its user into the person slot. That swap changes the list
 * item itself, so the avatar click handler later serializes the same contact the row shows. The
 * preview and the browser choose photos the same way: the slider list if it is non-empty, else the
 * single photo URL.
 */
package cn.velravo.webexpo.butler.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.PixelUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.ImageBrowserActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.butler.model.Note;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import network.user.util.NetworkUtils;

/**
 * 笔记列表
 */

public class NoteAdapter extends BaseRecyclerViewAdapter<Note> {

    /**
     * eventId is captured only by the avatar click handler, which forwards it to the person detail
     * screen as "event_id".
     */
    public NoteAdapter(final BaseActivity activity, ArrayList<Note> list, final long eventId) {
        super(activity, list);
        //设置联系人的点击事件
        setOnInViewClickListener(R.id.iv_target_avatar, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemView, Integer position, Object object) {
                Note data = (Note) object;
                Bundle bundle = new Bundle();
                // The target contact travels as JSON under "key_contact", so the detail screen
                // receives a copy rather than the adapter's object.
                bundle.putString("key_contact", new Gson().toJson(data.person));
                bundle.putLong("event_id", eventId);
                bundle.putInt("fromPage", 0);
                activity.startActivity(PersonDetailActivity.class, bundle);
            }

        });
        //图片浏览
        setOnInViewClickListener(R.id.iv_photo, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemView, Integer position, Object object) {
                Note data = (Note) object;
                Intent intent = new Intent(activity, ImageBrowserActivity.class);
                // Prefer the multi-photo list; otherwise wrap photourl in a one-element list, so
                // the browser always receives "photos" as a list.
                if(data.sliderurls != null && data.sliderurls.size() > 0) {//list
                    intent.putStringArrayListExtra("photos", data.sliderurls);
                } else {//single
                    ArrayList<String> photos = new ArrayList<String>();
                    photos.add(data.photourl);
                    intent.putStringArrayListExtra("photos", photos);
                }
                // The browser is opened with "editable" set to false.
                intent.putExtra("editable", false);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void bindView(RecyclerViewHolder viewHolder, int position) {
        Note data = getItem(position);
        ImageView targetAvatar = viewHolder.get(R.id.iv_target_avatar);
        ImageView sourceAvatar = viewHolder.get(R.id.iv_source_avatar);
        ImageView imageView = viewHolder.get(R.id.iv_photo);
        TextView summary = viewHolder.get(R.id.tv_summary);
        TextView targetName = viewHolder.get(R.id.tv_target_name);
        TextView sourceName = viewHolder.get(R.id.tv_source_name);
        TextView sourceTitle = viewHolder.get(R.id.tv_source_title);
        TextView sourceCompany = viewHolder.get(R.id.tv_source_company);
        TextView time = viewHolder.get(R.id.tv_time);
        TextView count = viewHolder.get(R.id.tv_count);
        TextView targetCompany = viewHolder.get(R.id.tv_target_company);
        LinearLayout source = viewHolder.get(R.id.ll_source_container);

        // A Note without a person shows its user as the target; user is cleared so the same
        // account does not also appear in the source block, and because data is the list item, the
        // swap persists across rebinds.
        if(data.person == null) {
            data.person = data.user;
            data.user = null;
        }

        // The source block is hidden for the signed-in profile's own notes (objid equals
        // sProfile.id) or when there is no user. MainTabActivity.sProfile must therefore be set
        // before any row binds.
        if(data.objid == MainTabActivity.sProfile.id || data.user == null) {
            source.setVisibility(View.GONE);
        } else {
            source.setVisibility(View.VISIBLE);
        }
        if(data.user != null) {
            // The source avatar is drawn at 50dp, while the target avatar below uses 45dp.
            NetworkUtils.displayAvatar(data.user.avatarurl, data.user.gender, sourceAvatar, PixelUtil.dp2px(50));
            Utils.setNameView(sourceName, data.user);
            // The title is wrapped in parentheses, e.g. "Manager" becomes "(Manager)"; an empty or
            // missing title clears the view.
            if(!TextUtils.isEmpty(data.user.title)) {
                sourceTitle.setText("(" + data.user.title + ")");
            } else {
                sourceTitle.setText("");
            }
            sourceCompany.setText(data.user.company);
        }
        if(data.person != null) {
            targetCompany.setText(data.person.company);
            NetworkUtils.displayAvatar(data.person.avatarurl, data.person.gender, targetAvatar, PixelUtil.dp2px(45));
        } else { //联系人信息不存在
            targetCompany.setText("");
            NetworkUtils.displayAvatar(null, 0, targetAvatar, PixelUtil.dp2px(45));
        }
        // Both views are reset first because recycled holders keep visibility from the row they
        // showed before.
        imageView.setVisibility(View.GONE);
        count.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(data.photourl)) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(data.photourl, imageView, ImageLoadOptions.getOptions());
        }
        // Slider URLs win over photourl: their first image is loaded last into the same view. The
        // count badge appears only for more than one image, e.g. three URLs show "3张".
        if (data.sliderurls != null && data.sliderurls.size() > 0) {
            imageView.setVisibility(View.VISIBLE);
            if(data.sliderurls.size() > 1) {
                count.setVisibility(View.VISIBLE);
                count.setText(data.sliderurls.size() + "张");
            }
            ImageLoader.getInstance().displayImage(data.sliderurls.get(0), imageView, ImageLoadOptions.getOptions());
        }
        summary.setText(data.summary);
        Utils.setNameView(targetName, data.person);
        time.setText(Utils.getTime(data.ctime));
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return mInflater.inflate(R.layout.adapter_item_note, parent, false);
    }
}
