/*
 * Searches one event's admissions by keyword and lists the hits with avatar, name, gender,
 * company, creation time and check-in state. The keyboard's search action sends the query through
 * AdmissionController. Its answer reaches onGetAdmissionList, which replaces the rows and shows
 * the total. Tapping a row opens RegisterInfoActivity with that admission as JSON. The export link
 * opens TaskActivity in selection mode. The other admission callbacks have empty bodies.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.TaskActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.controller.AdmissionController;
import cn.velravo.webexpo.model.Task;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.util.NetworkUtils;

public class SearchActivity extends WebExpoActivity implements IAdmissionCallback {

  /**
   * The activity is both context and callback, so search results come back to onGetAdmissionList.
   */
  AdmissionController mAdmissionController = new AdmissionController(this, this);

  @BindView(R.id.search)
  ExtendEditText search;
  @BindView(R.id.cancel_search)
  TextView tvCancelSearch;
  @BindView(R.id.tv_total_count)
  TextView tvTotalCount;
  @BindView(R.id.tv_export_task)
  TextView tvExportTask;
  @BindView(R.id.rv_search_admission)
  RecyclerView rvSearchAdmission;
  private ArrayList<Admission> mAdmissionList = new ArrayList<>();
  /**
   * Event whose admissions are searched, set once in initViews and used for every query.
   */
  private long eventid;
  private BaseRecyclerViewAdapter<Admission> mAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addContentView(R.layout.activity_search);
  }

  @Override
  protected void initViews() {
    super.initViews();
    mTopView.hideActionBar();
    // The default argument is evaluated before the call, so EventTabActivity.mEvent must be
    // non-null even when the "eventId" extra is present.
    eventid = getIntent().getLongExtra("eventId", EventTabActivity.mEvent.id);
    search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed. Returning false for any other action leaves it to
        // the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          String keywords = v.getEditableText().toString();
          // Empty input shows a toast and sends no request, but still returns true so the action
          // counts as handled.
          if (TextUtils.isEmpty(keywords)) {
            showCustomToast("请输入搜索内容");
            return true;
          } else {
            mAdmissionController.searchAdmission(0, 0, eventid, keywords, -1L, -1);
          }
          return true;
        }
        return false;
      }
    });
    mAdapter = new BaseRecyclerViewAdapter<Admission>(this, new ArrayList<Admission>()) {
      @Override
      public View createView(ViewGroup viewGroup, int viewType) {
        return mInflater.inflate(R.layout.adapter_item_person, viewGroup, false);
      }

      @Override
      public void bindView(RecyclerViewHolder holder, int position) {
        Admission admission = getItem(position);
        ImageView avatar = holder.get(R.id.avatar);
        TextView name = holder.get(R.id.name);
        ImageView iv_gender = holder.get(R.id.iv_gender);
        TextView tv_create_time = holder.get(R.id.tv_create_time);
        TextView tv_company_title = holder.get(R.id.tv_company_title);
        TextView tv_source = holder.get(R.id.tv_source);
        TextView tv_status = holder.get(R.id.tv_status);
        ImageView iv_selected = holder.get(R.id.iv_selected);
        // Rows are reused, so visibility is set explicitly each time: source and status shown,
        // selection mark hidden.
        tv_source.setVisibility(View.VISIBLE);
        tv_status.setVisibility(View.VISIBLE);
        iv_selected.setVisibility(View.GONE);
        // The avatar is requested at 60 dp converted to pixels, and gender is passed along with
        // the URL.
        NetworkUtils.displayAvatar(admission.avatarurl, admission.gender, avatar, PixelUtil.dp2px(60f));
        name.setText(admission.realname);
        // Only 1 and 2 set an icon. Any other gender clears the background of the reused view.
        if (admission.gender == 1) {
          iv_gender.setBackgroundResource(R.drawable.icon_male);
        } else if (admission.gender == 2) {
          iv_gender.setBackgroundResource(R.drawable.icon_female);
        } else {
          iv_gender.setBackgroundResource(0);
        }
        tv_company_title.setText(admission.company + "  " + admission.title);
        // ctime is in seconds, so 1700000000 becomes 1700000000000 ms before formatting.
        tv_create_time.setText(Utility.getDateTimeByMillisecond(admission.ctime * 1000l, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        tv_create_time.setTextColor(Color.rgb(255, 136, 0));
        tv_create_time.setTypeface(null, Typeface.ITALIC);
        tv_source.setTextColor(Color.rgb(83, 183, 123));
        // Text is set only for checked-in rows with non-negative status. Other rows show no text.
        if (admission.status >= 0 && admission.chkin == 1) {
          tv_status.setText("已签到");
        } else {
          tv_status.setText("");
        }
      }
    };

    // The whole Admission goes to RegisterInfoActivity as JSON under request code 125. No case
    // here handles 125, so its result reaches the base class.
    mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
      @Override
      public void onClick(View v, View itemView, Integer position, Object model) {
        Bundle bundle = new Bundle();
        bundle.putString("key_contact", new Gson().toJson(model));
        startActivityForResult(RegisterInfoActivity.class, bundle, 125);
      }
    });

    rvSearchAdmission.setLayoutManager(new LinearLayoutManager(this));
    rvSearchAdmission.setAdapter(mAdapter);
  }

  @Override
  public void onGetAdmissionList(boolean success, List<Admission> admissions, Pagination pagination, String msg) {
    if (success) {
      // The export link appears once any search returns rows. No branch here hides it again after
      // an empty search.
      if (admissions.size() > 0) {
        tvExportTask.setVisibility(View.VISIBLE);
      }
      // Each search replaces the hits of the one before.
      mAdapter.clear();
      mAdapter.addAllWithoutDuplicate(admissions);
      tvTotalCount.setText("共搜索到 ");
      // The count comes from pagination.total, not from the number of rows, and is appended in red
      // after the label.
      Spanned html = Html.fromHtml("<font color='#f82c22'>" + pagination.total + "</font>");
      tvTotalCount.append(html);
    } else {
      // On failure the count reads 0, but the rows of the previous search stay in the list.
      tvTotalCount.setText("共搜索到 ");
      Spanned html = Html.fromHtml("<font color='#f82c22'>" + 0 + "</font>");
      tvTotalCount.append(html);
    }
  }

  @Override
  public void onClick(View v) {
    // A new bundle is made on every click, though only the export branch fills it.
    Bundle bundle = new Bundle();
    switch (v.getId()) {
      case R.id.cancel_search:
        finish();
        break;
      case R.id.tv_export_task:
        bundle.putBoolean("is_selecting", true);
        startActivityForResult(TaskActivity.class, bundle, 607);
        break;
      default:
        super.onClick(v);
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any result other than RESULT_OK returns here, including results for request codes the base
    // class would handle.
    if (resultCode != RESULT_OK) return;
    switch (requestCode) {
      case 607:
        // TaskActivity returns the chosen task as JSON under "result".
        String jsonSelectedTask = data.getStringExtra("result");
        Task selectedTask = new Gson().fromJson(jsonSelectedTask, Task.class);
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  @Override
  public void onCreateAdmission(boolean success, Admission admission, String msg) {

  }

  @Override
  public void onRegisterAdmission(boolean success, Admission admission, String msg) {

  }

  @Override
  public void onRegisterAdmissionWithTicket(boolean success, Admission admission, String msg) {

  }

  @Override
  public void onUpdatePersonAdmission(boolean success, Admission admission, String msg) {

  }
}
