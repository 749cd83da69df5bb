/*
 * Shows one contact's details from a Person passed as JSON under KEY_CONTACT. initViews parses it
 * and calls updatePersonUI, which shows only the rows whose values are non-empty; initEvents then
 * attaches long-press copying to those rows. Except in ASSISTANT style, the top-right button
 * offers to delete the friend. Deletion runs through FriendController, then onDeleteFriend, then
 * removeConversation, which closes the screen.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.BottomPopupWindow;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseFriendActivity;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.FriendController;
import cn.velravo.webexpo.event.DeleteFriendEvent;
import cn.velravo.webexpo.model.UserCompany;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 联系人详情
 */
public class ContactDetailActivity extends BaseFriendActivity implements IPersonCallback, View.OnLongClickListener {

    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_name)
    public TextView ivName;


    @BindView(R.id.tv_tag)
    public TextView tvTag;
    @BindView(R.id.tv_memo)
    public TextView tvMemo;

    @BindView(R.id.tv_company)
    public TextView tvCompany;
    @BindView(R.id.tv_person_title)
    public TextView tvPersonTitle;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.tv_email)
    public TextView tvEmail;

    @BindView(R.id.tv_address)
    public TextView tvAddress;

    @BindView(R.id.ll_butler_container)
    public LinearLayout llButlerContainer;

    @BindView(R.id.ll_company_container)
    public LinearLayout llCompanyContainer;
    @BindView(R.id.ll_mobile_container)
    public LinearLayout llMobileContainer;
    @BindView(R.id.ll_email_container)
    public LinearLayout llEmailContainer;
    @BindView(R.id.ll_address_container)
    public LinearLayout llAddressContainer;
    @BindView(R.id.iv_mobile_line)
    public ImageView ivMobileLine;
    @BindView(R.id.iv_email_line)
    public ImageView ivEmailLine;
    @BindView(R.id.iv_company_line)
    public ImageView ivCompanyLine;
    @BindView(R.id.iv_address_line)
    public ImageView ivAddressLine;


    /**
     * Taken from mPerson.admission when the contact is parsed.
     */
    private Admission mAdmission;
    protected UserCompany mUserCompany;
    protected Person mPerson;
    protected boolean mIsActivated = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_contact_detail);


    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("联系人信息");
        mTopView.setRightBackground(R.drawable.open_more);

        String data = getIntent().getStringExtra(KEY_CONTACT);

        // If the extra is missing, Gson returns null and the screen stays as the layout declares.
        mPerson = new Gson().fromJson(data, Person.class);
        LogUtil.d("pperson : " + new Gson().toJson(mPerson));


        if (mPerson != null) {
            mAdmission = mPerson.admission;
            updatePersonUI();

            LogUtil.d("tester cuid:" + mPerson.cuid);
        }

    }

    protected void updatePersonUI() {
        // Returns early because the UI is filled only from a parsed Person.
        if (mPerson == null) return;

        // Tags come from Utils.getTags and are shown in blue. A null memo becomes an empty string
        // so "null" is never shown.
        tvTag.setText(Html.fromHtml("标签     <font color='#3a93f4'>" + Utils.getTags(mPerson.tags) + "</font>"));
        tvMemo.setText(Html.fromHtml("备注     <font color='#ff6e03'>" + (mPerson.memo == null ? "" : mPerson.memo) + "</font>"));

        // 头像用图片库
        NetworkUtils.displayPicture(mPerson.avatarurl, R.drawable.default_avatar, ivAvatar);
        Utils.setNameView(ivName, mPerson);

        if (!TextUtils.isEmpty(mPerson.cellphone)) {
            // Needs MainTabActivity.sInstance to be set. Super managers see the raw number, and
            // everyone else sees the value passed through Utility.getSecretPhone.
            if (MainTabActivity.sInstance.mIsSuperManager)
                tvMobile.setText(mPerson.cellphone);
            else tvMobile.setText(Utility.getSecretPhone(mPerson.cellphone));
            // The row and its divider are made visible only here, so an empty value leaves both as
            // the layout declares them.
            llMobileContainer.setVisibility(View.VISIBLE);
            ivMobileLine.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mPerson.company)) {
            tvCompany.setText(mPerson.company);
            llCompanyContainer.setVisibility(View.VISIBLE);
            ivCompanyLine.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mPerson.email)) {
            // The email uses the same super-manager test and the same masking helper as the phone.
            if (MainTabActivity.sInstance.mIsSuperManager)
                tvEmail.setText(mPerson.email);
            else tvEmail.setText(Utility.getSecretPhone(mPerson.email));
            llEmailContainer.setVisibility(View.VISIBLE);
            ivEmailLine.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mPerson.address)) {
            tvAddress.setText(mPerson.address);
            llAddressContainer.setVisibility(View.VISIBLE);
            ivAddressLine.setVisibility(View.VISIBLE);
        }


        // The title is set even when it is null or empty, with no row toggling.
        tvPersonTitle.setText(mPerson.title);
        LogUtil.d("tester mPerson.admission:" + new Gson().toJson(mPerson.admission));

    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Only these four rows get the long-press handler, matching the cases in onLongClick.
        llMobileContainer.setOnLongClickListener(this);
        llCompanyContainer.setOnLongClickListener(this);
        llEmailContainer.setOnLongClickListener(this);
        llAddressContainer.setOnLongClickListener(this);
    }

    /**
     * Long-pressing the mobile or email row copies the text shown on screen, and the other rows
     * copy the raw field from mPerson. It
     * returns true to consume the press only for the four rows registered in initEvents.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mobile_container: // 手机号复制到剪切板
                Utility.copy(tvMobile.getText().toString(), this);
                showCustomToast("手机号已复制到剪贴板");
                return true;
            case R.id.ll_company_container: // 公司复制到剪切板
                Utility.copy(mPerson.company, this);
                showCustomToast("公司已复制到剪贴板");
                return true;
            case R.id.ll_email_container: // 邮箱复制到剪切板
                Utility.copy(tvEmail.getText().toString(), this);
                showCustomToast("邮箱已复制到剪贴板");
                return true;
            case R.id.ll_address_container: // 地址复制到剪切板
                Utility.copy(mPerson.address, this);
                showCustomToast("地址已复制到剪贴板");
                return true;
        }
        return false;
    }

    @Override
    public void onRightClicked(View rightView) {
        // Assistant-style builds get no delete menu at all.
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) return;

        final BottomPopupWindow bottomPopupWindow = new BottomPopupWindow();
        bottomPopupWindow.popUpFromBottom(ContactDetailActivity.this, mRootView, "删除好友\"" + Utils.getName(mPerson) + "\"", new String[]{"删除"},
                android.R.color.holo_red_light, new BottomPopupWindow.OnBottomPopupWindowItemClickedListener() {
            @Override
            public void OnBottomPopupWindowItemClicked(int position) {
                FriendController friendController = new FriendController(ContactDetailActivity.this, ContactDetailActivity.this);
                // The friend is deleted by mPerson.id, and the result arrives in onDeleteFriend.
                friendController.deleteFriend(mPerson.id, "UID");
            }
        });

    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            // Opens the contact's website URL. super.onClick still runs afterwards for every
            // click, including this one.
            case R.id.ll_website_container:

                Utility.viewWebUrl(this, mPerson.url);

                break;
        }

        super.onClick(v);
    }

    @Override
    public void onFeedback(boolean success, String errmsg) {

    }

    @Override
    public void onGetPersonDetail(boolean success, Person person, String errmsg) {

    }




    @Override
    public void onDeleteFriend(boolean success, long cuid, String errmsg) {

        // finish() is left to the removeConversation callback, so the result is set first.
        if(success){
            // The event is posted before the conversation is removed, so other screens hear of the
            // deletion even if the removal fails. The cuid from the response is used as the
            // conversation target.
            EventBus.getDefault().post(new DeleteFriendEvent());
            showCustomToast("您已成功取消好友");
            removeConversation("" + cuid);
        }else{
            showCustomToast(errmsg);

        }

    }

    /**
     * Only a successful removal sets RESULT_OK with cancel_friend. A failure is logged and the
     * screen closes without it.
     */
    private void removeConversation(String cuid) {
        // 删除会话列表聊天记录
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, cuid, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                LogUtil.d("removeConversation success");

                Intent intent = new Intent();
                intent.putExtra("cancel_friend", true);
                setResult(RESULT_OK, intent);

                finish();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                LogUtil.d("removeConversation failed");
                finish();
            }
        });
    }


    @Override
    public void onSetPerson(boolean success, Person person, String errmsg) {

    }

    @Override
    public void onGetPersonList(boolean success, ArrayList<Profile> expoPeerItems, Pagination pagination, String errmsg) {

    }

    @Override
    public void onSearchPerson(boolean success, ArrayList<Profile> expoPeerItems, Pagination pagination, String errmsg) {

    }

    @Override
    public void onGetPersonProfile(boolean success, Profile profile, String errmsg) {

    }


    /**
     * The intent extra key under which callers pass the contact's Person JSON.
     */
    public static final String KEY_CONTACT = "key_contact";
}
