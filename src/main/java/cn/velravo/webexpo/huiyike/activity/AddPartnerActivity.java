/*
 * Shows a list of staff to pick from and hands the chosen one back to the caller. initViews builds
 * the list adapter and its click handling. initEvents then asks WorkerController for staff, and
 * the controller replies through onGetStaffList, which fills the adapter. Tapping a row ends the
 * screen with that Staff as JSON under the "staff" extra. The right-hand button instead opens
 * TeamMemberActivity for a result.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.PixelUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.callback.IWorkerCallback;
import cn.velravo.webexpo.butler.controller.WorkerController;
import cn.velravo.webexpo.butler.model.Staff;
import cn.velravo.webexpo.butler.model.Worker;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.util.NetworkUtils;

public class AddPartnerActivity extends WebExpoActivity implements IWorkerCallback {
    /**
     * Request code passed to startActivityForResult when TeamMemberActivity is opened from the
     * right-hand button.
     */
    public static final int REQUEST_CODE_SET_PARTNER = 200;

    @BindView(R.id.rv_add_partner)
    RecyclerView rvAddPartner;

    /**
     * Takes this activity twice: as its first argument and as the IWorkerCallback whose methods
     * below receive its replies.
     */
    private WorkerController mWorkerController = new WorkerController(this, this);
    private BaseRecyclerViewAdapter<Staff> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_add_partner);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("可见人员列表");
        mTopView.setLeftEnabled(true);
        // The title is the social field of MainTabActivity's current project, so a null current
        // project would throw here.
        setTitle(MainTabActivity.getCurrentProject().social);
        mTopView.setRightText("管理");
        // Rows start empty and are filled only by onGetStaffList.
        mAdapter = new BaseRecyclerViewAdapter<Staff>(this, new ArrayList<Staff>()) {

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Staff staff = getItem(position);
                ImageView avatarIm = holder.get(R.id.avatar);
                TextView nameTv = holder.get(R.id.name);
                ImageView ivGender = holder.get(R.id.iv_gender);
                TextView tvCreateTime = holder.get(R.id.tv_create_time);
                TextView tvCompanyTitle = holder.get(R.id.tv_company_title);
                TextView tvFrom = holder.get(R.id.tv_source);
                TextView tvStatus = holder.get(R.id.tv_status);
                ImageView ivSelected = holder.get(R.id.iv_selected);

                // Source, status, selection mark, gender and creation time are hidden, so a row
                // shows only the avatar, the name and company/title.
                tvFrom.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                ivSelected.setVisibility(View.GONE);

                ivGender.setVisibility(View.GONE);
                tvCreateTime.setVisibility(View.GONE);
                NetworkUtils.displayAvatar(staff.avatarurl, staff.gender, avatarIm, PixelUtil.dp2px(60));
                // The name falls back from realname to fullname, and otherwise to an empty string,
                // so a recycled row never keeps the previous staff member's name.
                if (!TextUtils.isEmpty(staff.realname)) {
                    nameTv.setText(staff.realname);
                } else if (!TextUtils.isEmpty(staff.fullname)) {
                    nameTv.setText(staff.fullname);
                } else {
                    nameTv.setText("");
                }

                // Company and title are joined with two spaces; for example, company "A" and title
                // "B" give "A  B".
                tvCompanyTitle.setText(staff.company + "  " + staff.title);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_person, parent, false);
            }
        };
        // Clicks on the row's root_container receive the bound Staff as the last argument. It is
        // serialized with Gson so the caller can rebuild it from the "staff" string extra.
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View inView, Integer position, Object o) {
                Staff staff = (Staff) o;
                Intent intent = new Intent();
                intent.putExtra("staff", new Gson().toJson(staff));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rvAddPartner.setLayoutManager(new LinearLayoutManager(this));
        rvAddPartner.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Requests the staff list with -1 for each numeric argument and an empty string; the reply
        // arrives through onGetStaffList.
        mWorkerController.getStaffList(-1, -1, -1, -1L, -1L, "");
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        Bundle bundle = new Bundle();
        bundle.putString("title", MainTabActivity.getCurrentProject().social);
        // Opens TeamMemberActivity with the project's social field as its "title"; its result
        // comes back under REQUEST_CODE_SET_PARTNER.
        startActivityForResult(TeamMemberActivity.class, bundle, REQUEST_CODE_SET_PARTNER);
    }

    @Override
    public void onAddWorker(boolean success, String result) {

    }

    @Override
    public void onGetWorkerList(boolean success, ArrayList<Worker> workers, Pagination pagination, String result) {

    }

    @Override
    public void onGetStaffList(boolean success, ArrayList<Staff> staffArrayList, Pagination pagination, String result) {
        if (success) {
            // A failed request leaves the list unchanged. On success, addAllWithoutDuplicate skips
            // entries the adapter already holds, so a repeated reply does not double the rows.
            mAdapter.addAllWithoutDuplicate(staffArrayList);
        }
    }
}
