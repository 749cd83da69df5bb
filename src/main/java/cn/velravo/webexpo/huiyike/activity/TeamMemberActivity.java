/*
 * Lists a team's staff in a swipeable list, where swiping a row reveals a remove button. initViews
 * requests the staff list through WorkerController, and onGetStaffList stores the result and calls
 * setData, which builds a new adapter with row, item-click and menu-click handlers. The add button
 * in the top bar opens SearchAddStaffActivity and reloads the list when that screen returns
 * RESULT_OK. Tapping remove records the row position and asks StaffController to delete that staff
 * member, and onDeleteStaff drops that position from the adapter only if the delete succeeded.
 * When started with isSelect true, tapping a row returns that staff member to the caller instead
 * of opening details.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.butler.callback.IWorkerCallback;
import cn.velravo.webexpo.butler.controller.WorkerController;
import cn.velravo.webexpo.butler.model.Staff;
import cn.velravo.webexpo.butler.model.Worker;
import cn.velravo.webexpo.huiyike.callback.IStaffCallback;
import cn.velravo.webexpo.huiyike.controller.StaffController;

import com.google.gson.Gson;
import com.hwy.swipelistviewlibrary.adapter.SwipeAdapter;
import com.hwy.swipelistviewlibrary.widget.SwipeListView;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.util.NetworkUtils;

/**
 * 团队成员列表
 */
public class TeamMemberActivity extends WebExpoActivity implements IWorkerCallback, IStaffCallback {

    private WorkerController mWorkerController = new WorkerController(this, this);
    private ArrayList<Staff> mDatas;
    @BindView(R.id.mSwipeListView)
    SwipeListView mListView;
    private SwipeAdapter<Staff> mAdapter;
    /**
     * Position of the row whose remove button was last tapped. onDeleteStaff removes this
     * position, so it is set before deleteStaff is called.
     */
    private int mCurrentPosition;
    private StaffController mStaffController = new StaffController(this, this);

    /**
     * Request code for SearchAddStaffActivity; onActivityResult reloads the list only for this
     * code.
     */
    public static final int REQUEST_CODE_ADD_MEMBER = 100;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_team_member);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The left text comes from the caller's "title" extra, while the title comes from the
        // current project's social field.
        mTopView.setLeftText(getIntent().getStringExtra("title"));
        mTopView.setLeftEnabled(true);
        setTitle(MainTabActivity.getCurrentProject().social);
        mTopView.setRightBackground(R.drawable.friend_add_icon);

        // All numeric filters are -1 and the keyword is empty; the result comes back through
        // onGetStaffList.
        mWorkerController.getStaffList(-1, -1, -1, -1, -1, "");

    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);

        startActivityForResult(SearchAddStaffActivity.class, REQUEST_CODE_ADD_MEMBER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_CODE_ADD_MEMBER:

                mWorkerController.getStaffList(-1, -1, -1, -1, -1, "");
                break;
        }
    }

    @Override
    public void onGetStaffList(boolean success, ArrayList<Staff> list, Pagination pagination, String msg) {
        if (success) {
            mDatas = list;

            setData();
        }
    }

    @Override
    public void onDeleteStaff(boolean success, String msg) {
        if (success) {
            showCustomToast("删除成功");
            mAdapter.remove(mCurrentPosition);
        } else {
            showCustomToast(msg);
        }
    }

    @Override
    public void onGetWorkerList(boolean success, ArrayList<Worker> list, Pagination pagination, String msg) {
    }

    @Override
    public void onAuthCreate(boolean success, Staff staff, String msg) {
    }

    @Override
    public void onSetStaffAuth(boolean success, String msg) {
    }

    @Override
    public void onAddWorker(boolean success, String msg) {
    }

    @Override
    public void onIsAuthExist(boolean success, long userId, String msg) {
    }


    /**
     * Runs after mDatas is set. It wraps that list in a new SwipeAdapter, attaches it to
     * mListView, and installs both click listeners on it.
     */
    private void setData() {
        mAdapter = new SwipeAdapter<Staff>(this, mDatas) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                ViewHolder holder = null;
                Staff item = (Staff) getItem(position);

                // Only when no recycled view is offered is a row inflated and its child views
                // cached in a ViewHolder tag; otherwise the cached holder is reused.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = View.inflate(mContext, R.layout.adapter_item_team_member, null);

                    holder.avatarView = convertView.findViewById(R.id.avatar);
                    holder.nameView = convertView.findViewById(R.id.name);
                    holder.tvCompanyAndTitle = convertView.findViewById(R.id.tv_company_title);
                    holder.tvSource = convertView.findViewById(R.id.tv_source);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // 初始化
                init(convertView, position);
                //清除菜单
                removeAllMenu(convertView);
                //动态往后添加菜单View
                addMenuView(convertView, TeamMemberActivity.this.createView("移除", Color.rgb(255, 66, 0), R.id.tv_remove));
                // 给布局的View和子View赋值
                holder.tvSource.setVisibility(View.VISIBLE);
                holder.tvSource.setTextColor(Color.rgb(255, 185, 92));

                NetworkUtils.displayPicture(item.avatarurl, R.drawable.default_img, holder.avatarView);
                // realname is preferred and fullname is the fallback. If both are empty, the view
                // is cleared.
                if (!TextUtils.isEmpty(item.realname)) {
                    holder.nameView.setText(item.realname);
                } else {
                    if (!TextUtils.isEmpty(item.fullname)) {
                        holder.nameView.setText(item.fullname);
                    } else {
                        holder.nameView.setText("");
                    }
                }
                // Company and title are joined by two spaces; for example, company A and title B
                // show as "A  B".
                holder.tvCompanyAndTitle.setText(item.company + "  " + item.title);
                // Only roles 200, 100, 50 and 0 get a label. Any other role clears the
                // text.
                if (item.role == 200) {
                    holder.tvSource.setText("合作伙伴");
                } else if (item.role == 100) {
                    holder.tvSource.setText("管理员");
                } else if (item.role == 50) {
                    holder.tvSource.setText("员工");
                } else if (item.role == 0) {
                    holder.tvSource.setText("兼职");
                } else {
                    holder.tvSource.setText("");
                }
                return convertView;

            }
        };
        // 设置适配器
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SwipeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The position indexes mDatas, the list the adapter was built from.
                Staff staff = mDatas.get(position);
                Bundle bundle = new Bundle();
                // In select mode the chosen staff member goes back as JSON under "staff" with
                // RESULT_OK and the screen closes. Otherwise PersonDetailActivity opens with the
                // JSON under key_contact and fromPage 1.
                if (getIntent().getBooleanExtra("isSelect", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("staff", new Gson().toJson(staff));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    bundle.putString("key_contact", new Gson().toJson(staff));
                    bundle.putInt("fromPage", 1);
                    startActivity(PersonDetailActivity.class, bundle);
                }
            }
        });

        mAdapter.setOnItemMenuClickListener(new SwipeAdapter.OnItemMenuClickListener() {
            @Override
            public void onItemMenuClick(int position, View view) {
                Staff staff = mDatas.get(position);
                mCurrentPosition = position;
                // Only the view carrying tv_remove, the id given to the menu button in getView,
                // starts a delete.
                if (view.getId() == R.id.tv_remove) {

                    mStaffController.deleteStaff(staff.id);

                }
            }
        });


    }

    /**
     * Builds one swipe-menu button: white centered 16sp text on the given color, full row height
     * and 50 px horizontal padding. It carries the id that the menu click handler checks.
     */
    private View createView(String title, int color, int id) {
        TextView tv = new TextView(this);
        tv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setPadding(50, 0, 50, 0);
        tv.setText(title);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        tv.setBackgroundColor(color);
        tv.setId(id);
        return tv;
    }


    /**
     * Caches a row's child views, so getView can skip findViewById for recycled rows.
     */
    static class ViewHolder {
        ImageView avatarView;
        TextView nameView,
                tvCompanyAndTitle, tvSource;
    }
}
