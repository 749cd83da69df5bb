/*
 * Screen for adding a staff member and choosing their role. The uid extra picks the mode. If it is
 * 0 or -1, a new account is being created: the password row is shown and the cellphone is
 * prefilled from the username extra. Any other uid loads that person through PersonController, and
 * onGetPersonDetail then fills the form. On submit, new-account mode calls authCreate, and only if
 * that succeeds does onAuthCreate call setStaffAuth with the new staff id; otherwise setStaffAuth
 * runs at once. onSetStaffAuth closes the screen when it succeeds.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.os.Bundle;
import android.pattern.widget.CommonPopupListWindow;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.Staff;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.huiyike.callback.IStaffCallback;
import cn.velravo.webexpo.huiyike.controller.StaffController;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

public class AddStaffActivity extends WebExpoActivity implements IPersonCallback, IStaffCallback {
    @BindView(R.id.et_cellphone)
    EditText etCellphone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_title)
    EditText etTitle;

    @BindView(R.id.tv_auth)
    TextView tvAuth;

    @BindView(R.id.iv_password_line)
    ImageView ivPasswordLine;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * Both controllers take this activity as their context and as their callback receiver, so
     * their results arrive in the on... methods below.
     */
    private PersonController mPersonController = new PersonController(this, this);
    private StaffController mStaffController = new StaffController(this, this);

    /**
     * Person id read from the intent. The values 0 and -1 select new-account mode, both in
     * initViews and in the submit handler.
     */
    private long uid;
    /**
     * Role code sent by setStaffAuth. It is changed only by the popup, which keeps it paired with
     * the label shown in tvAuth.
     */
    private int authStatus = 0;// 0兼职  50员工    100 管理员
    /**
     * Account name passed to authCreate. It is read from the intent only in new-account mode, so
     * it stays "" when uid names an existing person.
     */
    private String username = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_add_staff);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("返回");
        mTopView.setLeftEnabled(true);
        setTitle("添加工作人员");

        // getLongExtra returns the default -1 when the extra is absent, which is why -1 is handled
        // the same way as 0.
        uid = getIntent().getLongExtra("uid", -1);
        if (uid == 0 || uid == -1) {
            ivPasswordLine.setVisibility(View.VISIBLE);
            llPassword.setVisibility(View.VISIBLE);
            username = getIntent().getStringExtra("username");
            etCellphone.setText(username);
        } else {
            mPersonController.getPersonDetail(uid);
        }
        // This label matches the starting authStatus of 0.
        tvAuth.setText("兼职");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_auth_container: {
                // The two lists are parallel: popup position i shows authList[i] and maps to role
                // code ids[i]. For example, picking position 1 shows the second label and sets the
                // code to 50. Any edit must keep both lists in the same order.
                final List<String> authList = new ArrayList<>();
                final List<String> ids = new ArrayList<>();
                ids.add("100");
                ids.add("50");
                ids.add("0");
                authList.add("管理员");
                authList.add("员工");
                authList.add("兼职");
                CommonPopupListWindow dialog = new CommonPopupListWindow(this, v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, authList, null, R.layout.layout_action_window_popup_list_item);
                dialog.setOnPopupItemClickListener(new CommonPopupListWindow.OnPopupItemClickListener() {
                    @Override
                    public void onPopupItemClick(View view, int position) {
                        tvAuth.setText(authList.get(position));
                        authStatus = Integer.valueOf(ids.get(position));
                    }
                });

                // The popup is shown centred on the root container rather than anchored to the
                // tapped row.
                dialog.showAtLocation((View) findViewById(R.id.ll_root_container), Gravity.CENTER, 0, 0);
                break;
            }

            case R.id.tv_submit: {
                // In new-account mode there is no real id yet, so the role is applied later in
                // onAuthCreate. Returning here stops setStaffAuth from being called with the
                // placeholder uid.
                if (uid == 0 || uid == -1) {
                    mStaffController.authCreate(username, etPassword.getText().toString(), etName.getText().toString(), etTitle.getText().toString(), etCompany.getText().toString());
                    return;
                }
                // For an existing person only the role is sent. Edits to the name, company and
                // title fields are not submitted.
                mStaffController.setStaffAuth(uid, authStatus);
                break;
            }
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * The empty callbacks are required by the two interfaces but do nothing on this screen.
     */
    @Override
    public void onSearchPerson(boolean result, ArrayList<Profile> profiles, Pagination pagination, String msg) {

    }

    @Override
    public void onGetPersonProfile(boolean result, Profile profile, String msg) {

    }

    @Override
    public void onSetPerson(boolean result, Person person, String msg) {

    }

    @Override
    public void onFeedback(boolean result, String msg) {

    }

    @Override
    public void onIsAuthExist(boolean result, long key, String msg) {

    }

    @Override
    public void onGetPersonDetail(boolean success, Person person, String msg) {
        if (success) {
            // Uses realname, and falls back to fullname when realname is null or empty.
            if (!TextUtils.isEmpty(person.realname)) {
                etName.setText(person.realname);
            } else {
                etName.setText(person.fullname);
            }
            etCellphone.setText(person.cellphone);
            etCompany.setText(person.company);
            etTitle.setText(person.title);
        }
    }

    @Override
    public void onSetStaffAuth(boolean result, String msg) {
        // On failure the screen stays open and msg is not shown.
        if (result) {
            showCustomToast("设置成功");
            finish();
        }
    }

    @Override
    public void onAuthCreate(boolean result, Staff staff, String msg) {
        if (result) {
            // Second step of creation: applies the role selected right now to the id of the new
            // staff member. Its result arrives in onSetStaffAuth.
            mStaffController.setStaffAuth(staff.id, authStatus);
        }
    }

    @Override
    public void onGetPersonList(boolean result, ArrayList<Profile> profiles, Pagination pagination, String msg) {

    }

    @Override
    public void onDeleteStaff(boolean result, String msg) {

    }


}
