/*
 * Shows a client's share chain as a vertical list. It decodes a BusinessClient from the JSON in
 * the "key_contact" extra, appends a Person for the client to tracking.parent, and gives that same
 * list to a RecyclerView adapter. Tapping a row copies the person's name to the clipboard, and the
 * close button returns RESULT_OK with the launching intent. The static startActivity serializes
 * the client and opens the screen with fade animations, and finish plays the same fade on the way
 * out.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.huiyike.model.BusinessClient;

import com.google.gson.Gson;

import network.user.model.Person;
import network.user.util.NetworkUtils;

public class ShareLevelActivity extends BaseActivity {
    /**
     * The request code startActivity uses, so the caller can match the result sent on close.
     */
    public static final int ACTIVITY_REQUEST_CONFIRM = 200;

    @BindView(R.id.rv_share_level)
    RecyclerViewForScrollView rvShareLevel;

    private BaseRecyclerViewAdapter<Person> mAdapter;

    private BusinessClient mBusinessClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_level, false);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        String client = intent.getStringExtra("key_contact");
        Gson gson = new Gson();
        // The code below dereferences tracking and tracking.parent without checks, so the JSON
        // must contain both.
        mBusinessClient = gson.fromJson(client, BusinessClient.class);
        Person person = new Person();
        // A linked person is copied as is. Otherwise a Person is built from the wxuser, with the
        // nickname used for both names and no id set.
        if (mBusinessClient.person !=null){
            person.id = mBusinessClient.person.id;
            person.avatarurl = mBusinessClient.person.avatarurl;
            person.realname = mBusinessClient.person.realname;
            person.fullname = mBusinessClient.person.fullname;
        }else {
            person.avatarurl = mBusinessClient.wxuser.avatarurl;
            person.realname = mBusinessClient.wxuser.nickname;
            person.fullname = mBusinessClient.wxuser.nickname;
        }

        // The client is appended last, so it becomes the final row, which is the row bindView
        // treats as the end of the chain.
        mBusinessClient.tracking.parent.add(person);
    }

    @Override
    protected void initEvents() {
        // The adapter receives the same list that initViews appended to, so the size check in
        // bindView counts the client's own row.
        mAdapter = new BaseRecyclerViewAdapter<Person>(this, mBusinessClient.tracking.parent) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                ImageView iv_avatar = holder.get(R.id.iv_avatar);
                TextView tv_name = holder.get(R.id.tv_name);
                ImageView iv_depth = holder.get(R.id.iv_depth);
                TextView tv_copy_nick = holder.get(R.id.tv_copy_nick);
                Person item = getItem(position);
                NetworkUtils.displayAvatar(item.avatarurl, item.gender, iv_avatar, PixelUtil.dp2px(45f));
                // Only the first row adds the cellphone, giving "realname | cellphone". All other
                // rows show realname alone.
                if (position == 0) {
                    if (!TextUtils.isEmpty(item.cellphone)) {
                        tv_name.setText(item.realname + " | " + item.cellphone);
                    } else {
                        tv_name.setText(item.realname);
                    }
                } else {
                    tv_name.setText(item.realname);
                }
                // The depth image is hidden on the last row, where the chain ends.
                if (position == mBusinessClient.tracking.parent.size() - 1) {
                    iv_depth.setVisibility(View.GONE);
                }


            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_share_level, parent, false);
            }
        };
        mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemView, Integer position, Object itemEntity) {
                // Copies realname, or fullname when realname is empty. For a row built from
                // wxuser, both hold the nickname.
                Person person = (Person) itemEntity;
                if (!TextUtils.isEmpty(person.realname)) {
                    Utility.copy(person.realname, ShareLevelActivity.this);
                } else {
                    Utility.copy(person.fullname, ShareLevelActivity.this);
                }
                showCustomToast("已复制到剪贴板");
            }
        });
        rvShareLevel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvShareLevel.setAdapter(mAdapter);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the fade replaces the default close animation, matching the
        // fade used when opening.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                // Returns the launching intent unchanged as the result data.
                setResult(RESULT_OK, getIntent());
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * A null bundle is replaced with a new one. The client is stored as a JSON string, which
     * initViews reads back with getStringExtra under the same key.
     */
    public static void startActivity(BaseActivity baseActivity, BusinessClient event, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        Gson gson = new Gson();
        bundle.putSerializable("key_contact", gson.toJson(event));
        baseActivity.startActivityForResult(ShareLevelActivity.class, bundle, ACTIVITY_REQUEST_CONFIRM);
        baseActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
