/*
 * Lets the user search customers by keyword and hand the choice back to the caller as an activity
 * result. initViews reads a "type" extra and an optional "company" JSON extra; when a company is
 * given it searches by that company's abbreviation at once. Later searches start from the
 * keyboard's search action. Every search goes through PersonController, and results return via the
 * IPersonCallback method onSearchPerson, which merges them into the list. In enterprise mode, row
 * taps toggle selection and the right "确定" button returns the selected ids; in any other mode, one
 * tap returns that profile and closes.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.model.Company;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

/**
 * 搜索客户列表
 */
public class PersonSearchActivity extends WebExpoActivity implements IPersonCallback {
	/**
	 * mType is compared with this value: enterprise mode is multi-select with a confirm button,
	 * and every other value (including null) means single pick.
	 */
	public static final String TYPE_FROM_ENTERPRISE = "type_enterprise";
	public static final String TYPE_FROM_POSTER = "type_poster";

	@BindView(R.id.search_container)
	LinearLayout searchContainer;
	@BindView(R.id.search)
	ExtendEditText search;
	@BindView(R.id.cancel_search)
	TextView cancelSearch;

	@BindView(R.id.rv_search_person)
	RecyclerView rvPerson;

	/**
	 * The activity is passed both as context and as the callback, so search results arrive in
	 * onSearchPerson below.
	 */
	private PersonController mPersonController = new PersonController(this, this);

	private String mKeywords = "";
	private BaseRecyclerViewAdapter<Profile> mAdapter;
	private String mType;
	private Company mCompany;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_person_search);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// getStringExtra gives null when the extra is absent; TextUtils.equals accepts null, so
		// that case simply falls into single-pick mode.
		mType = getIntent().getStringExtra("type");
		if (TextUtils.equals(mType, TYPE_FROM_ENTERPRISE)) {
			mTopView.setRightText("确定");
		}
		mTopView.setRightTextColor(R.color.colorAccent);
		setTitle("搜索客户");
		// Gson returns null for a null JSON string, so mCompany stays null when no "company" extra
		// was passed and no initial search is made.
		mCompany = new Gson().fromJson(getIntent().getStringExtra("company"), Company.class);
		// 按公司简称搜索客户
		if(mCompany != null){
			// Same call shape as the keyword search below, with the company abbreviation placed in
			// the keyword position.
			mPersonController.searchPerson(0, "", mCompany.abbrname, -1, -1, -1, -1);
		}

		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME search action is handled. For empty input it returns false after
				// the toast, so no request is sent and the editor keeps its default handling.
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					mKeywords =  v.getText().toString();
					if(TextUtils.isEmpty(mKeywords)){
						showCustomToast("请输入搜索内容");
						return false;
					}
					// Results are merged with addAllWithoutDuplicate and the list is never cleared
					// here, so a new search adds to the rows already shown.
					mPersonController.searchPerson(0,"", mKeywords, -1, -1, -1, -1);
					Utility.hideSoftInput(PersonSearchActivity.this);
					return true;
				}
				return false;
			}
		});

		// All three callbacks are empty, so typing alone starts no search; only the editor action
		// above does.
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});

		// Starts empty and is filled only from onSearchPerson.
		mAdapter = new BaseRecyclerViewAdapter<Profile>(this,new ArrayList<Profile>()) {
			@Override
			public void bindView(RecyclerViewHolder holder, int position) {
				Profile profile = getItem(position);
				ImageView ivCheck = holder.get(R.id.iv_check);
				ImageView avatar = holder.get(R.id.avatar);
				TextView name = holder.get(R.id.name);
				TextView tvCreateTime = holder.get(R.id.tv_create_time);
				TextView tvCompanyTitle = holder.get(R.id.tv_company_title);

				ImageLoader.getInstance().displayImage(profile.avatarurl, avatar, ImageLoadOptions.getRoundedBitmapOptions(R.drawable.default_img));
				// realname is shown when it is non-null and non-empty; otherwise fullname is
				// shown.
				if (!TextUtils.isEmpty(profile.realname)) {
					name.setText(profile.realname);
				} else {
					name.setText(profile.fullname);
				}
				tvCompanyTitle.setText(profile.company + "  " + profile.title);
				// ctime is taken as seconds; the long literal 1000L makes the product a long
				// before the date is formatted. For example, ctime 90 becomes 90000 ms.
				tvCreateTime.setText("注册时间：" + Utility.getDateTimeByMillisecond(profile.ctime * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
			}

			@Override
			public View createView(ViewGroup parent, int viewType) {
				return mInflater.inflate(R.layout.adapter_item_person, parent, false);
			}
		};
		mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
			@Override
			public void onClick(View parentV, View v, Integer position, Object item) {
				Profile profile = (Profile) item;
				if (TextUtils.equals(mType, TYPE_FROM_ENTERPRISE)) {
					// Selection is kept on the Profile object itself, so it survives rebinding;
					// notifyDataSetChanged redraws every row.
					profile.selected = !profile.selected;
					mAdapter.notifyDataSetChanged();
				} else {
					Intent data = new Intent();
					data.putExtra("profile", profile);
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});
		rvPerson.setLayoutManager(new LinearLayoutManager(this));
		rvPerson.setAdapter(mAdapter);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	public void onRightClicked(View v) {
		// Collects every profile whose selected flag is set, in list order.
		super.onRightClicked(v);
		// 返回选择的客户
		List<Profile> list = new ArrayList<>();
		for (Profile profile : mAdapter.getList()) {
			if (profile.selected) {
				list.add(profile);
			}
		}

		// Only ids are returned. With nothing selected the array has length zero and the result is
		// still RESULT_OK; for example, if only the second of three rows is selected, the array
		// holds that one id.
		long[] results = new long[list.size()];
		for (int i = 0; i < list.size(); i++) {
			results[i] = list.get(i).id;
		}
		Intent intent = new Intent();
		// The cast picks the Serializable overload of putExtra, so the receiver reads "results"
		// with getSerializableExtra.
		intent.putExtra("results", (Serializable) results);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onSearchPerson(boolean result, ArrayList<Profile> users, Pagination pagination, String message) {
		if (result) {
			// Only the first page is merged; pagination is not used to ask for more.
			mAdapter.addAllWithoutDuplicate(users);
		} else {
			// On failure the server message is shown and the current list is left unchanged.
			showCustomToast(message);
		}
	}

	/**
	 * This screen's code only calls searchPerson, so the remaining interface callbacks are left
	 * empty.
	 */
	@Override
	public void onGetPersonProfile(boolean result, Profile person, String message) {

	}

	@Override
	public void onSetPerson(boolean result, Person person, String message) {

	}

	@Override
	public void onGetPersonList(boolean result, ArrayList<Profile> users, Pagination pagination, String message) {

	}

	@Override
	public void onGetPersonDetail(boolean result, Person person, String message) {

	}

	@Override
	public void onFeedback(boolean result, String message) {

	}
}
