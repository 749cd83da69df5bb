/*
 * Shows a contact's details and lets the user open the business-card editor for that contact. The
 * top-right button sends the contact as JSON to BusinessCardActivity under request code 113. An OK
 * result then calls getPersonDetail with the contact's id, which is a no-op here that subclasses
 * override, and clears mPerson. Once events are set up, the contact's company list is requested,
 * and the first company, if any, becomes mUserCompany. Deletion is the only contact callback with
 * a body here.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.callback.IUserCompanyCallback;
import cn.velravo.webexpo.controller.UserCompanyController;
import cn.velravo.webexpo.model.Roledex;
import cn.velravo.webexpo.model.UserCompany;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Profile;

/**
 * 联系人详细信息页面
 */
public class RoledexDetailActivity extends ContactDetailActivity implements IRoledexCallback, IUserCompanyCallback {

    /**
     * Holds the last non-empty company list received and stays null until one arrives.
     */
    protected ArrayList<UserCompany> mUserCompanyList;
    /**
     * Created along with the object, taking the activity for both arguments, so it already exists
     * when initEvents uses it.
     */
    protected UserCompanyController mUserCompanyController = new UserCompanyController(this, this);

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("联系人信息");
        mTopView.setRightBackground(R.drawable.edit_card);
    }

    @Override
    public void onRightClicked(View view) {

        /*
        跳转名片页面，用于修改联系人信息
         */
        Bundle bundle = new Bundle();

        // The butler app style sends from 2, and every other style sends 1.
        if(Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER){
            bundle.putInt("from", 2);
        }else{
           bundle.putInt("from", 1);
        }
        bundle.putBoolean("camera", false);
        // Only the PersonDetailActivity subclass sends a title; other screens send none.
        if (this instanceof PersonDetailActivity) {
            bundle.putString("title", "修改客户信息");
        }
        bundle.putString("key_contact", new Gson().toJson(mPerson));
        this.startActivityForResult(BusinessCardActivity.class, bundle, 113);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // 请求获取联系人的‘公司’信息
        if (mPerson != null) {
            mUserCompanyController.getUserCompanyList(mPerson.id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 113:
                // The id is read before mPerson is cleared, so swapping these two lines would
                // dereference null.
                getPersonDetail(mPerson.id);
                mPerson = null; // 复位
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // No ids are handled here, so every click reaches the parent.
        int id = v.getId();
        switch (id) {
            default:
                super.onClick(v);
        }
    }

    // ============以下需要子类重写================//
    protected void getPersonDetail(long personId) {
    }

    /**** 以下是 联系人相关的回调接口 ****/

    @Override
    public void onDeleteRoledex(boolean success, String message) {
        // On success, RESULT_OK tells the caller the contact was removed before this screen
        // closes; on failure, the message passed in is shown as given.
        if (success) {
            showCustomToast("您已成功删除此联系人");
            setResult(RESULT_OK);
            finish();
        } else {
            showCustomToast(message);
        }
    }

    /**
     * These contact callbacks are left empty, so their results are ignored in this class.
     */
    @Override
    public void onGetRoledexList(boolean success, ArrayList<Roledex> roledexes, String message) {

    }

    @Override
    public void onSetRoledex(boolean success, Roledex roledex, String message) {

    }

    @Override
    public void onUpdateBusinessCard(boolean success, Roledex roledex, String message) {
    }

    @Override
    public void onSearchOrganizationRoledex(boolean success, ArrayList<Profile> mPersonList, String message) {

    }

    @Override
    public void onGetUserList(boolean success, ArrayList<Profile> mPersonList, Pagination mPagination, String message) {

    }

    @Override
    public void onGetOrganizationRoledexList(boolean success, ArrayList<Profile> mPersonList, Pagination mPagination, String message) {

    }

    /**** 以下是 得到用户的公司列表 的接口回调 ****/

    @Override
    public void onGetUserCompanyList(boolean success, ArrayList<UserCompany> companies, String message) {
        // 已经有公司信息，并且从列表中选择第一个公司信息。
        if (success && companies != null && companies.size() > 0) {
            // Only a successful, non-empty list replaces these values, and the first entry is the
            // one picked; otherwise the earlier list and company stay as they were.
            mUserCompanyList = companies;
            mUserCompany = companies.get(0);
        }
    }

    @Override
    public void onSetUserCompany(boolean success, UserCompany userCompany, String message) {

    }
}
