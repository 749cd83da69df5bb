/*
 * Browses customer tags, filters them by typed text, and lists the customers that carry a chosen
 * tag. initEvents asks TagController for tags; onGetPersonTags drops unnamed tags and keeps the
 * full list in mAllTags for the live filter in the text watcher. Tapping a tag resets paging and
 * calls searchTagPerson; onSearchPerson fills the person list, records total and next offset, and
 * hides the tag grid when there are hits. getList continues paging from mStart while a tag result
 * is shown. In import mode, the import button opens a confirm screen with request code 400, and
 * onActivityResult either runs a task-bound search or returns a search Command to the caller.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.support.v7.widget.GridLayoutManager;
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
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.butler.callback.ITagCallback;
import cn.velravo.webexpo.butler.controller.TagController;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.model.Command;
import cn.velravo.webexpo.model.Task;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.model.Tag;
import network.user.util.NetworkUtils;

/**
 * 按标签搜索人员
 */
public class PersonTagsActivity extends WebExpoListActivity implements IPersonCallback, ITagCallback {

	@BindView(R.id.search_container)
	LinearLayout searchContainer;
	@BindView(R.id.search)
	ExtendEditText search;
	@BindView(R.id.cancel_search)
	TextView cancelSearch;
	@BindView(R.id.tv_remind)
	TextView tvRemind;
	@BindView(R.id.rv_tags)
	RecyclerView rvTags;
	@BindView(R.id.tv_no_content)
	TextView tvNoContent;
	@BindView(R.id.tv_search_result)
	TextView tvSearchResult;
	@BindView(R.id.tv_import_persons)
	TextView tvImportPersons;
	@BindView(R.id.ll_import_container)
	LinearLayout llImportContainer;
	@BindView(R.id.tv_all_tag)
	TextView tvAllTag;
	@BindView(R.id.ll_tag)
	LinearLayout llTag;

	private PersonController mPersonController = new PersonController(this, this);
	/**
	 * Both controllers report back to this activity through ITagCallback and IPersonCallback.
	 */
	private TagController mTagController = new TagController(this, this);

	private BaseRecyclerViewAdapter<Tag> mTagAdapter;
	/**
	 * Set only by a tag tap; import and getList read its name.
	 */
	private Tag mSelectedTag;
	/**
	 * 是否是从任务导入客户进来
	 */
	private boolean mIsImportingPersons;
	/**
	 * Parsed from the "task" JSON extra; Gson yields null when the extra is absent.
	 */
	public Task mTask = null;

	/**
	 * 是否导入到任务中
	 */
	private boolean import_custom = false;
	// 来源判断
	private String mType = "type_person";
	// 总数
	private int mTagCount = 0;
	// 是否显示搜索结果
	private boolean isShow = false;
	//是不是第一次搜索
	private boolean isSearch = false;

	/**
	 * Unfiltered tag list that the text watcher filters from; it stays null until the tags arrive.
	 */
	private ArrayList<Tag> mAllTags;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.fragment_base_list);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("客户标签");
		search.setHint("搜索标签");
		mType = getIntent().getStringExtra("type");
		mIsImportingPersons = getIntent().getBooleanExtra("importing", false);
		mTask = new Gson().fromJson(getIntent().getStringExtra("task"), Task.class);
		if (mIsImportingPersons) {
			llImportContainer.setVisibility(View.VISIBLE);
			tvRemind.setVisibility(View.GONE);
		}

		llTag.setVisibility(View.VISIBLE);

		// Cancel hides the keyboard and empties the text; the empty text runs the watcher, which
		// restores the full grid. It also stops paging and clears the person list.
		findViewById(R.id.cancel_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utility.hideSoftInput(PersonTagsActivity.this);
				findViewById(R.id.cancel_search).setVisibility(View.GONE);
				search.setText("");
				isShow = false;
				mAdapter.clear();
			}
		});

		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The search key only reveals the cancel button; filtering already happens on each
				// edit in the watcher.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					findViewById(R.id.cancel_search).setVisibility(View.VISIBLE);
					return true;
				}
				return false;
			}
		});

		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Any edit brings the tag grid back and hides the result count line.
				findViewById(R.id.tv_all_tag).setVisibility(View.VISIBLE);
				rvTags.setVisibility(View.VISIBLE);
				tvRemind.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(editable.toString())) {
					tvAllTag.setText("包含\"" + editable.toString() + "\"的标签");
					mTagAdapter.clear();
					if (mAllTags != null && mAllTags.size() > 0) {
						// Matching is a case-sensitive substring test: typing "VIP" matches a tag
						// "VIP客户" but not "vip".
						ArrayList<Tag> tags = new ArrayList<Tag>(mAllTags);
						for (Tag tag : tags) {
							if (!TextUtils.isEmpty(tag.name) && tag.name.contains(editable.toString())) {
								mTagAdapter.addWithoutDuplicate(tag);
							}
						}
					}
				} else {
					// Empty text shows every loaded tag again.
					tvAllTag.setText("所有标签");
					mTagAdapter.clear();
					mTagAdapter.addAllWithoutDuplicate(mAllTags);
				}
			}
		});

		mTagAdapter = new BaseRecyclerViewAdapter<Tag>(this, new ArrayList<Tag>()) {
			@Override
			public void bindView(RecyclerViewHolder holder, int position) {
				Tag tag = getItem(position);
				TextView tvTag = holder.get(R.id.tag_item);
				tvTag.setText(tag.name);
			}

			@Override
			public View createView(ViewGroup parent, int viewType) {
				return mInflater.inflate(R.layout.grid_item_tag, parent, false);
			}
		};
		mTagAdapter.setOnInViewClickListener(R.id.tag_item, new BaseRecyclerViewAdapter.OnInternalClickListener() {
			@Override
			public void onClick(View parentV, View v, Integer position, Object item) {
				mSelectedTag = (Tag) item;
				// Paging restarts at offset 0 for the new tag.
				mStart = 0;
				mPersonController.searchTagPerson(mStart, mSelectedTag.name);
				// setText runs the watcher, which shows the grid filtered to this tag's name;
				// onSearchPerson hides the grid again once it gets hits.
				search.setText(mSelectedTag.name);
				// Puts the cursor after the inserted text.
				search.setSelection(mSelectedTag.name.length());
				isShow = true;
				isSearch = true;
			}
		});
		// Tags are laid out three per row.
		rvTags.setLayoutManager(new GridLayoutManager(this,3));
		rvTags.setAdapter(mTagAdapter);
		mAdapter = new BaseRecyclerViewAdapter<Profile>(this, new ArrayList<Profile>()) {
			@Override
			public void bindView(RecyclerViewHolder holder, int position) {
				Profile profile = getItem(position);
				ImageView avatar = holder.get(R.id.avatar);
				TextView name = holder.get(R.id.name);
				ImageView ivGender = holder.get(R.id.iv_gender);
				TextView tvCreateTime = holder.get(R.id.tv_create_time);
				TextView tvCompanyTitle = holder.get(R.id.tv_company_title);
				TextView tvSource = holder.get(R.id.tv_source);
				TextView tvStatus = holder.get(R.id.tv_status);

				tvSource.setVisibility(View.VISIBLE);
				NetworkUtils.displayAvatar(profile.avatarurl, profile.gender, avatar, PixelUtil.dp2px(60));
				name.setText(profile.realname);
				tvCompanyTitle.setText(profile.company + "  " + profile.title);
				// ctime is treated as seconds and converted to milliseconds before formatting to
				// the minute.
				tvCreateTime.setText(Utility.getDateTimeByMillisecond(profile.ctime * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
				tvCreateTime.setTextColor(Color.rgb(255, 136, 0));
				tvCreateTime.setTypeface(null, Typeface.ITALIC);
				// Shows the name from the profile's app object in the source label.
				tvSource.setText(profile.app.name);
			}

			@Override
			public View createView(ViewGroup parent, int viewType) {
				return mInflater.inflate(R.layout.adapter_item_person, parent, false);
			}
		};
		//设置mAdapter的监听器 - 跳转到PersonDetailActivity
		mAdapter.setOnInViewClickListener(R.id.root_container,new BaseRecyclerViewAdapter.OnInternalClickListener(){

			@Override public void onClick(View parentV, View v, Integer position,
                                                  Object item) {
				Profile profile = (Profile) item;
				Bundle bundle =new Bundle();
				// The detail screen receives the profile as JSON under "key_contact".
				bundle.putString("key_contact", new Gson().toJson(profile));
				startActivity(PersonDetailActivity.class, bundle);
			}
		});

	}


	@Override
	protected void initEvents() {
		super.initEvents();
		// Tag loading starts here; the filter has nothing to match until onGetPersonTags stores
		// mAllTags.
		mTagController.getTags();
	}

	@Override
	public void onGetPersonTags(boolean result, ArrayList<Tag> tags, Pagination pagination, String message) {
		onLoadfinished();
		if (result) {
			mTagAdapter.clear();
			// 过滤掉标签为空的字符
			for (Iterator<Tag> it = tags.iterator(); it.hasNext(); ){
				Tag tag = it.next();
				if(TextUtils.isEmpty(tag.name)){
					it.remove();
				}
			}
			mTagAdapter.addAllWithoutDuplicate(tags);
			// Keeps a reference to the same filtered list that was just added to the grid.
			mAllTags = tags;
		} else {
			showCustomToast(message);
		}
	}

	@Override
	public void onFeedback(boolean result, String message) {

	}

	@Override
	public void onSetPersonTags(boolean result, String message) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_import_persons:// 导入客户
				// 未选择标签或没有标签时不处理
				if (mSelectedTag == null || mTagAdapter.getItemCount() == 0) {
					return;
				}
				ConfirmActivity.startActivity(this, "", "确定导入" + mTagCount + "个客户？", "确定", "取消", 400);
				break;
			default:
				super.onClick(v);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled confirmation does nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case 400:// 确认导入
				// For "type_tag_person", the import runs here as a search tied to mTask.id, and
				// import_custom routes its reply in onSearchPerson to finish the screen. Any other
				// type returns a Command describing the tag search, with importType 2, for the
				// caller to run.
				if (mType.equals("type_tag_person")) {
					import_custom = true;
					mPersonController.searchPerson(0, mSelectedTag.name, null, -1, -1, mTask.id, 0);
				} else {
					Intent intent = new Intent();

					Command command = new Command();
					command.uri = "/v1/search/person";
					command.param.put("tag", mSelectedTag.name);
					intent.putExtra("method", command);
					intent.putExtra("importType", 2);

					setResult(RESULT_OK, intent);
					finish();
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@Override
	public void onSearchPerson(boolean result, ArrayList<Profile> persons, Pagination pagination, String message) {
		onLoadfinished();
		if (result) {
			// During an import, the reply closes the screen and returns the task as JSON instead
			// of listing persons.
			if (import_custom) {
				Intent intent = new Intent();
				intent.putExtra("task", new Gson().toJson(mTask));
				setResult(RESULT_OK, intent);
				finish();
				showCustomToast("导入完成");
			} else {
				if (isSearch) {
					isSearch = false;
					mAdapter.clear();
				}
				mAdapter.addAllWithoutDuplicate(persons);
				// Total and next offset drive the confirm count and the next getList page.
				mTagCount = pagination.total;
				mStart = pagination.next;
				if (mSelectedTag != null) {
					tvRemind.setText(mSelectedTag.name + " 共" + pagination.total + "人");
					if (tvSearchResult != null) {
						tvSearchResult.setText(tvRemind.getText().toString());
					}
				}

				// With zero hits the tag grid stays visible so another tag can be picked.
				if (pagination.total > 0) {
					findViewById(R.id.tv_all_tag).setVisibility(View.GONE);
					rvTags.setVisibility(View.GONE);
					tvRemind.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// A failed reply clears the import flag, so later replies are shown as plain search
			// results.
			import_custom = false;
			showCustomToast(message);
		}

		// The empty-state text is updated after both success and failure.
		if (mAdapter.getItemCount() == 0) {
			tvNoContent.setVisibility(View.VISIBLE);
		} else {
			tvNoContent.setVisibility(View.GONE);
		}
	}

	@Override
	public void onGetPersonProfile(boolean result, Profile profile, String message) {

	}

	@Override
	public void onSetPerson(boolean result, Person person, String message) {

	}

	@Override
	public void onGetPersonList(boolean result, ArrayList<Profile> persons, Pagination pagination, String message) {

	}

	@Override
	public void onGetPersonDetail(boolean result, Person person, String message) {

	}

	@Override
	protected void getList() {
		if(isShow)
			mPersonController.searchTagPerson(mStart, mSelectedTag.name);
	}
}
