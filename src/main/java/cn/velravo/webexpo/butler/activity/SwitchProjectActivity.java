/*
 * Lists the organizations cached in MainTabActivity and switches the app to the one tapped. The
 * chosen id goes into the static MainTabActivity.sSelectedProjectSocialId, and the matching
 * project's key and secret go into Constants. The id is then saved per user under
 * "butler_current_project", and MainTabActivity is restarted with a "restart" flag. With the
 * "is_selecting" extra the switch happens at once; otherwise SetCurrentEventActivity runs first.
 * If that activity returns anything but RESULT_OK, the saved id is read back and the switch goes
 * ahead with it.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.Preferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.Organization;
import cn.velravo.webexpo.butler.model.ProjectLocal;

import flavor.constants.Constants;

import java.util.ArrayList;

import network.user.util.NetworkUtils;

public class SwitchProjectActivity extends WebExpoActivity {

    /**
     * Request code for the SetCurrentEventActivity round trip, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_SWITCH_PROJECT = 301;

    @BindView(R.id.lv_project)
    ListView lvProject;

    private BaseListAdapter<Organization> mAdapter;

    /**
     * Set from the "is_selecting" extra; when true, no row shows the check mark and a tap switches
     * at once.
     */
    private boolean mIsSelecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_switch_project);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("切换项目");
        // The default title stays unless the caller passes a non-empty "title" extra.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        mIsSelecting = getIntent().getBooleanExtra("is_selecting", false);
        // The adapter gets a new list built from the map's values at this moment, so later changes
        // to the map don't appear until the screen is rebuilt.
        mAdapter = new BaseListAdapter<Organization>(this, new ArrayList<>(MainTabActivity.sOrganizationHashMap.values())) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_project, parent, false);
                }
                Organization item = getItem(position);
                ImageView ivLogo = ViewHolder.get(convertView, R.id.iv_logo);
                TextView tvProject = ViewHolder.get(convertView, R.id.tv_project);
                ImageView ivSelectedItem = ViewHolder.get(convertView, R.id.iv_selected_item);
                // The numeric id becomes a string through "" + so it can be compared with the
                // stored id. For example, id 42 gives "42", and only that row shows the check
                // mark, except in selecting mode.
                if (TextUtils.equals("" + item.id, MainTabActivity.sSelectedProjectSocialId) && !mIsSelecting) {
                    ivSelectedItem.setVisibility(View.VISIBLE);
                } else {
                    ivSelectedItem.setVisibility(View.INVISIBLE);
                }

                NetworkUtils.displayPicture(item.logourl, ivLogo);
                tvProject.setText(item.fullname);
                return convertView;
            }
        };
        mAdapter.setOnInViewClickListener(R.id.fl_root, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                Organization organization = (Organization)values;

                //切换项目时 把开票信息置空
                Preferences.getInstance().putString("invoicingunit", "");
                Preferences.getInstance().putInt("open_invoice", 0);

                // Both modes set the id. The selecting mode switches at once; the non-selecting
                // mode opens SetCurrentEventActivity first.
                if (mIsSelecting) {
                    MainTabActivity.sSelectedProjectSocialId = ""+organization.id;
                    switchProject();
                } else {
                    MainTabActivity.sSelectedProjectSocialId = ""+organization.id;
                    // The project for the new id is looked up at once, so the credentials in
                    // Constants already follow the new id while SetCurrentEventActivity is open.
                    ProjectLocal project = MainTabActivity.getCurrentProject();
                    if (project != null) {
                        Constants.APP_KEY = project.key;
                        Constants.APP_SECRET = project.secret;
                    }
                    startActivityForResult(SetCurrentEventActivity.class, REQUEST_CODE_SWITCH_PROJECT);
                }
            }
        });
        lvProject.setAdapter(mAdapter);
    }

    /**
     * 切换项目
     */
    private void switchProject() {

        // 切换key和secret
        ProjectLocal project = MainTabActivity.getCurrentProject();
        if (project != null) {
            Constants.APP_KEY = project.key;
            Constants.APP_SECRET = project.secret;
        }

        // The preference file is named after the current user's name, so each user keeps their own
        // last project; a null name becomes the file "null" through the string concatenation.
        Preferences.getInstance(WebExpoApplication.getInstance().getUser_2().userName + "").putString("butler_current_project", MainTabActivity.sSelectedProjectSocialId);

        // RESULT_OK tells a caller that started this screen for a result that the project changed.
        setResult(RESULT_OK);
        // MainTabActivity is started 200 ms later through the handler, while finish() is called
        // right away without waiting for it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("restart", true);
                startActivity(MainTabActivity.class, bundle);
            }
        }, 200);
        finish();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {

            // When SetCurrentEventActivity comes back without RESULT_OK, the id set on the tap is
            // dropped. The last saved id is read back, and switchProject runs with it, saving it
            // again and restarting MainTabActivity.
            switch (requestCode) {
                case REQUEST_CODE_SWITCH_PROJECT:
                    MainTabActivity.sSelectedProjectSocialId = Preferences.getInstance(WebExpoApplication.getInstance().getUser_2().userName+"").getString("butler_current_project");
                    switchProject();
                    break;

            }
            // Because of this early return, the base onActivityResult only sees results that came
            // back with RESULT_OK.
            return;
        }// 此处的 RESULT_OK 是系统自有的一个常量，Activity.RESULT_OK = -1

        switch (requestCode) {
            case REQUEST_CODE_SWITCH_PROJECT:
                // On success the id is saved and MainTabActivity restarts.
                Preferences.getInstance(WebExpoApplication.getInstance().getUser_2().userName + "").putString("butler_current_project", MainTabActivity.sSelectedProjectSocialId);
                // Unlike switchProject, this path restarts MainTabActivity immediately, with no
                // delay and no setResult.
                Bundle bundle = new Bundle();
                bundle.putBoolean("restart", true);
                startActivity(MainTabActivity.class, bundle);
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
