/*
 * Loads a contact's detail from the server when the screen starts and redraws the card with the
 * base class's updatePersonUI. Its rows open the tag editor and the notes screen for a result, and
 * the company list directly, each with the contact in the bundle. When either result screen
 * returns RESULT_OK the detail is fetched again so the card shows the change. Other clicks and
 * results go to the base class.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.RoledexDetailActivity;
import cn.velravo.webexpo.controller.PersonController;

import network.user.model.Person;

/**
 * A customer: the contact's card read from the server, with the rows that open its tags, its
 * notes and its companies.
 */
public class PersonDetailActivity extends RoledexDetailActivity {

    private PersonController mPersonController = new PersonController(this, this);

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("客户信息");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // mPerson comes from the base class; when it is null no request is made.
        if (mPerson != null) {
            getPersonDetail(mPerson.id);
        }
    }

    @Override
    protected void getPersonDetail(long personId) {
        mPersonController.getPersonDetail(personId);
    }

    @Override
    public void onGetPersonDetail(boolean success, Person person, String errmsg) {
        // On failure the current mPerson and card stay as they were, and errmsg is not shown.
        if (success) {
            mPerson = person;
            updatePersonUI();
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CONTACT, mPerson);
        switch (v.getId()) {
            case R.id.tv_tag:
                startActivityForResult(TagActivity.class, bundle, TagActivity.REQUEST_CODE_SET_TAG);
                break;
            case R.id.tv_memo:
                bundle.putString("title", "客户信息");
                startActivityForResult(NoteActivity.class, bundle, NoteActivity.REQUEST_CODE_NOTE);
                break;
            case R.id.ll_company_container:
                startActivity(MyCompanyActivity.class, bundle);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && (requestCode == TagActivity.REQUEST_CODE_SET_TAG || requestCode == NoteActivity.REQUEST_CODE_NOTE)) {
            getPersonDetail(mPerson.id);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
