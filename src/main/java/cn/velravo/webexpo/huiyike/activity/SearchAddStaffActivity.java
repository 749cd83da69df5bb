/*
 * Looks up a user by phone number so they can be added as staff. The search action stores the text
 * in mKeywords and, if it is numeric, asks StaffController whether an account exists. A successful
 * onIsAuthExist stores the returned uid and opens AddStaffActivity with that uid and the number. A
 * tv_next click opens the same screen directly with the current uid.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.os.Bundle;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.Staff;
import cn.velravo.webexpo.huiyike.callback.IStaffCallback;
import cn.velravo.webexpo.huiyike.controller.StaffController;

public class SearchAddStaffActivity extends WebExpoActivity implements IStaffCallback, View.OnClickListener {
  StaffController mStaffController = new StaffController(this, this);
  @BindView(R.id.search)
  ExtendEditText search;
  @BindView(R.id.cancel_search)
  TextView cancelSearch;

  private String mKeywords = "";
  /**
   * Stays -1 until onIsAuthExist succeeds, so a tv_next click before then passes -1.
   */
  private long uid = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addContentView(R.layout.activity_search_add_staff);
  }

  @Override
  protected void initViews() {
    super.initViews();
    mTopView.setLeftText("返回");
    mTopView.setLeftEnabled(true);
    setTitle("添加工作人员");
    cancelSearch.setOnClickListener(this);
    search.setHint("请输入手机号");
    search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          mKeywords = v.getText().toString();
          if (TextUtils.isEmpty(mKeywords)) {
            showCustomToast("请输入搜索内容");
            // Unlike the success path, empty input returns false, so the action is not marked as
            // handled.
            return false;
          } else {
            startSearch();
            Utility.hideSoftInput(SearchAddStaffActivity.this);
          }
          return true;
        }
        return false;
      }
    });
  }

  @Override
  protected void initEvents() {
    super.initEvents();
    if (!TextUtils.isEmpty(mKeywords)) {
      startSearch();
    }
  }

  private void startSearch() {
    // The cancel button appears for any non-empty text, even when no request is sent.
    if (search != null && !TextUtils.isEmpty(search.getText())) {
      cancelSearch.setVisibility(View.VISIBLE);
    }
    // Non-numeric text sends no request and shows no message.
    if (Utility.isNumeric(mKeywords)) {
      mStaffController.isAuthExist(mKeywords);
    }
  }

  private void cancelSearch() {
    // Only the field is cleared; mKeywords still holds the last searched text, which tv_next then
    // uses.
    search.setText("");
    Utility.hideSoftInput(this);
    cancelSearch.setVisibility(View.GONE);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.cancel_search:
        cancelSearch();
        break;
      case R.id.tv_next:
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("username", mKeywords);
        // The bundle is filled first, but empty or non-numeric keywords end the click before
        // anything opens.
        if (TextUtils.isEmpty(mKeywords) || !Utility.isNumeric(mKeywords)) {
          return;
        }
        startActivity(AddStaffActivity.class, bundle);
        break;
      default:
        super.onClick(v);
        break;
    }
  }

  @Override
  public void onIsAuthExist(boolean success, long data, String msg) {
    if (success) {
      this.uid = data;
      // RESULT_OK is set for whoever started this screen, while AddStaffActivity opens on top of
      // it.
      setResult(RESULT_OK);
      Bundle bundle = new Bundle();
      bundle.putLong("uid", uid);
      bundle.putString("username", mKeywords);
      startActivity(AddStaffActivity.class, bundle);
    } else {
      showCustomToast(msg);
    }
  }

  @Override
  public void onDeleteStaff(boolean success, String msg) {

  }

  @Override
  public void onSetStaffAuth(boolean success, String msg) {

  }

  @Override
  public void onAuthCreate(boolean success, Staff data, String msg) {

  }
}
