/*
 * Shows one paged, searchable list for an event, such as customers, target audience, registered or
 * checked-in guests, orders, contacts or allocated seats, hotels and traffic, with the kind chosen
 * by the "type" argument. newInstance copies intent extras into arguments, initViews reads them,
 * builds the controllers and picks the adapter, and bindHeadView wires the header widgets once the
 * adapter binds its header. onRefresh and onLoadMore both go through getPersonList, which
 * dispatches on mType and mIsInSearchMode to a controller or Retrofit service. The list callbacks
 * then store the next page in mPageArray, set isHasLoadedAll when it is -1, and append rows to
 * mAdapter. An import flow confirms with a dialog, re-runs the query with the task id, and returns
 * the task as JSON to the calling activity.
 */
package cn.velravo.webexpo.butler.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.LogUtil;
import android.pattern.util.PhotoUtils;
import android.pattern.util.Utility;
import android.pattern.widget.CommonDropDownWindow;
import android.pattern.widget.CommonPopupListWindow;
import android.pattern.widget.ExtendEditText;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.AttendeeActivity;
import cn.velravo.webexpo.activity.BusinessCardActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.TaskActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.activity.PersonTagsActivity;
import cn.velravo.webexpo.butler.adapter.OrderAdapter;
import cn.velravo.webexpo.butler.callback.IPotentialPersonCallback;
import cn.velravo.webexpo.butler.controller.PotentialPersonController;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.butler.model.PotentialPerson;
import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.AdmissionController;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.controller.RoledexController;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.dialog.BusinessCardParseActivity;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.Command;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.model.Roledex;
import cn.velravo.webexpo.model.Task;
import cn.velravo.webexpo.service.AdmissionService;
import cn.velravo.webexpo.service.ScheduleService;
import cn.velravo.webexpo.service.TaskService;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

import com.google.gson.Gson;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.model.Schedule;
import network.user.util.NetworkConfig;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RuntimePermissions
public class PersonFragment extends BaseListFragment implements IAttendeeCallback,
        IPersonCallback, IAdmissionCallback, IPotentialPersonCallback,
        View.OnClickListener, IRoledexCallback, PersonAdapter.IBindHeadViewCallback,
        IOrderCallback, CommonPopupListWindow.OnPopupItemClickListener {

    /**
     * The TYPE_ constants are the values mType can hold. They decide the header layout, the
     * activity title and which request getPersonList sends. Callers must pass the string value,
     * which differs from the name for TYPE_ORDER ("type_ticket") and TYPE_POTENTIAL_PERSON
     * ("type_target_person").
     */
    public static final String TYPE_SEARCH = "type_search"; // 外部调用搜索指令时调用的搜索
    /**
     * Customer list. Outside search mode, a user who is not a super manager gets it filtered by
     * the current profile id, except in the EXHIBITION_BUTLER flavor.
     */
    public static final String TYPE_PERSON = "type_person";
    public static final String TYPE_PERSON_ALL = "type_person_all"; // 全部客户
    public static final String TYPE_ROLEDEX = "type_roledex"; // 人脉用户
    public static final String TYPE_TAG_PERSON = "type_tag_person"; // 人脉筛选
    public static final String TYPE_SIGN_IN = "type_sign_in"; // 来宾签到
    public static final String TYPE_COUNTRY_PROVINCE_SIGN_IN = "type_country_province_sign_in"; // 国家地区签到
    public static final String TYPE_POINT_SIGN_IN = "type_point_sign_in"; // 签到地点
    public static final String TYPE_HOTEL = "type_hotel"; // 订酒店
    public static final String TYPE_SEAT = "type_seat"; // 订座位
    public static final String TYPE_TRAFFIC = "type_traffic"; // 订交通
    public static final String TYPE_SEAT_ALLOCATED = "type_seat_allocated"; // 已分配座位
    public static final String TYPE_TRAFFIC_ALLOCATED = "type_traffic_allocated"; // 已分配交通
    public static final String TYPE_HOTEL_ALLOCATED = "type_hotel_allocated"; // 已分配酒店
    public static final String TYPE_ORDER = "type_ticket"; // 订单
    public static final String TYPE_IMPORT_PERSONS = "type_import_persons"; // 导入的人员
    public static final String TYPE_POTENTIAL_PERSON = "type_target_person"; // 目标观众
    public static final String TYPE_SIGN_UP = "type_sign_up"; // 注册来宾
    public static final String TYPE_BADGE = "type_badge";//制证人员

    TextView cancelSearch;
    ExtendEditText search;
    LinearLayout llConnectionContainer;
    LinearLayout llTagSearchContainer;
    LinearLayout llImportantAttendeeContainer;
    LinearLayout order_task_layout;
    @BindView(R.id.fab_add_person)
    ImageView fabAddPerson;

    private PersonController mPersonController;
    private AttendeeController mAttendeeController;
    private PotentialPersonController mTargetPersonController;
    private RoledexController mRoledexController;
    private OrderController mOrderController;
    private AdmissionController mAdmissionController;
    /**
     * Used directly, without a controller, to fetch the check-in log of one check-in point for
     * TYPE_POINT_SIGN_IN.
     */
    private AdmissionService mAdmissionService = WebExpoApplication.retrofit.create(AdmissionService.class);
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.mPullToLoadView)
    PullToLoadViewLocal mPullToLoadView;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.fail_notice)
    TextView failNotice;
    @BindView(R.id.load_failed_container)
    LinearLayout loadFailedContainer;
    LinearLayout llPersonContainer;
    LinearLayout llTagGuestContainer;
    private LinearLayout llImportContainer;
    TextView tvPersonTitle;
    TextView tvTotalCount;
    private TextView tvImportPersons;
    LinearLayout filter_layout;
    LinearLayout header_view_container;
    private TextView tvTicketType;
    private TextView tvSearchResult;
    private TextView tvImportTask;

    LinearLayout searchContainer;

    /**
     * Current search text. It is seeded from the "word" argument, and a non-empty value triggers a
     * search in initEvents. The IME search action in the header overwrites it.
     */
    private String mKeywords = "";

    /**
     * Default used only when the fragment has no arguments. With arguments, a missing or null
     * "type" becomes TYPE_PERSON_ALL in initViews.
     */
    private String mType = TYPE_PERSON;
    /**
     * Scope filter from the "scope" argument. It is passed to the sign-in attendee list and the
     * badge admission list.
     */
    private int mScope = 0;
  /**
   * Set by startSearch and cleared by cancelSearch. For several types getPersonList switches to a
   * search endpoint while it is true.
   */
  public boolean mIsInSearchMode;


    /**
     * Event whose data is listed. It stays -1 only when no arguments were given, because
     * newInstance always stores an event_id.
     */
    private long mEventId = -1L;

    /**
     * From the "importing" argument. It makes the import row visible in the header for
     * TYPE_POTENTIAL_PERSON and TYPE_SIGN_UP.
     */
    private boolean mImporting;

    /**
     * Pay-status filter passed to getOrderList, both in the order listing and in getOrderTask.
     */
    public int mPayStatus = 0;

    /**
     * Task parsed from the "task" JSON argument; Gson yields null when that extra is absent. Its
     * id goes into the import queries, and after an import it is serialized back into the result
     * intent.
     */
    public Task mTask = null;

    private TaskService mTaskService = WebExpoApplication.retrofit.create(TaskService.class);
    private TextView tvOrderNum;

    /**
     * Page cursor used only by the TYPE_POINT_SIGN_IN request. It is reset in onRefresh and
     * advanced from pagination.next; the other types page through mPageArray instead.
     */
    protected int mStart = PersonFragment.INIT_PAGE_NUMBER;

    /**
     * The event_id default reads MainTabActivity.sEvent.id before the lookup, so sEvent must be
     * set even when the intent carries event_id. Absent string extras are stored as null, and
     * initViews then applies its defaults.
     */
    public static PersonFragment newInstance(Intent intent) {
        PersonFragment fragment = new PersonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", intent.getStringExtra("type"));
        bundle.putLong("event_id", intent.getLongExtra("event_id", MainTabActivity.sEvent.id));
        bundle.putInt("scope", intent.getIntExtra("scope", 0));
        bundle.putString("word", intent.getStringExtra("word"));
        bundle.putBoolean("importing", intent.getBooleanExtra("importing", false));
        bundle.putString("task", intent.getStringExtra("task"));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mView and unbinder are set before delegating to the superclass, whose returned view is
        // the one the fragment shows.
        mView = inflater.inflate(R.layout.fragment_person, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Set by getOrderTask so that the next successful onGetOrderList shows a one-time "import
     * finished" toast and then clears it.
     */
    private boolean importTask = false;

    /**
     * Order matters here. The controllers are created first because the fetches use them, and the
     * arguments are read before the adapter is built, because PersonAdapter receives mEventId and
     * mType at construction.
     */
    @Override
    protected void initViews() {
        super.initViews();
        mPersonController = new PersonController(mActivity, this);
        mAttendeeController = new AttendeeController(mActivity, this);
        mTargetPersonController = new PotentialPersonController(mActivity, this);
        mRoledexController = new RoledexController(mActivity, this);
        mOrderController = new OrderController(mActivity, this);
        mAdmissionController = new AdmissionController(mActivity, this);
        // Without arguments, mType stays TYPE_PERSON, mEventId stays -1 and mTask stays null.
        if (getArguments() != null) {
            mType = getArguments().getString("type", TYPE_PERSON_ALL);
            mEventId = getArguments().getLong("event_id", -1L);
            mScope = getArguments().getInt("scope", 0);
            mKeywords = getArguments().getString("word");
            mImporting = getArguments().getBoolean("importing");
            mTask = new Gson().fromJson(getArguments().getString("task"), Task.class);
        }
        // Read from the hosting activity's intent, not the fragment arguments. It adds
        // "unreviewed" and "reviewed" tabs whose position later selects the stats and follow_tab
        // filters for sign-up lists.
        boolean showTab = mActivity.getIntent().getBooleanExtra("show_tab", false);
        if (showTab) {
            tabLayout.setVisibility(View.VISIBLE);

            String[] titles = {"未审核", "已审核"};
            for (int i = 0; i < titles.length; i++) {
                tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
            }

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    tab.getPosition();
                    // Any tab change reloads from the first page. The selected position is read
                    // afterwards through getSelectedTabPosition in getPersonList and
                    // onActivityResult.
                    onRefresh();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        // PersonAdapter is the default adapter. It receives this fragment as
        // IBindHeadViewCallback, so it is the adapter that calls bindHeadView.
        mAdapter = new PersonAdapter(mActivity, new ArrayList<Profile>(), mEventId, mType, this);
        switch (mType) {
            case TYPE_HOTEL:
            case TYPE_TRAFFIC:
            case TYPE_SEAT:
                // Hotel, traffic and seat lists show an add icon on the right of the top bar.
                mActivity.mTopView.setRightBackground(R.drawable.friend_add);
                break;
            case TYPE_ORDER:
                mActivity.setTitle("票务订单");
                // Orders use OrderAdapter instead, and the title becomes "Ticket orders".
                mAdapter = new OrderAdapter(mActivity, new ArrayList<>(), mEventId, this);
                // Without "event_stats" the order list shows one user's recommended orders (see
                // getPersonList), and the top bar gets a "Forward" action.
                String event_stats = mActivity.getIntent().getStringExtra("event_stats");
                if (TextUtils.isEmpty(event_stats)) {
                    mActivity.mTopView.setRightText("转发");
                }
                break;
            case TYPE_SIGN_UP:
                break;
            case TYPE_PERSON_ALL:

                break;
            case TYPE_SEARCH:
            case TYPE_IMPORT_PERSONS:
                // Both the external-search and import types are titled "Search customers".
                mActivity.setTitle("搜索客户");
                break;
            case TYPE_BADGE:
                mActivity.setTitle("制证人员");
                break;

        }
    }

    /**
     * Ticket types of the current event. It stays null until the first tap on the ticket filter
     * fetches it, and the cached list is reused on later taps.
     */
    private List<Admission.Ticket> mTicketList;

    /**
     * Dropdown labels. Index 0 is always "All ticket types", so dropdown index i above 0 maps to
     * mTicketList.get(i - 1).
     */
    private List<String> tickets = new ArrayList<>();
    /**
     * Ticket filter passed to getOrderList; -1 means no filter.
     */
    private long mTicketId = -1L;

    /**
     * Rebuilds the labels from mTicketList and shows them as a dropdown under the given view. A
     * pick updates the label and mTicketId, then reloads.
     */
    private void showTicketType(View view) {
        // The list is cleared first so repeated openings do not pile up duplicate labels.
        tickets.clear();

        // Nothing is shown until the ticket list has loaded.
        if (mTicketList == null) {
            return;
        }

        tickets.add("全部票种");
        for (Admission.Ticket ticket : mTicketList) {
            tickets.add(ticket.name);
        }

        CommonDropDownWindow window = new CommonDropDownWindow(mActivity, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, tickets, null);
        window.setOnDropDownItemClickListener(new CommonDropDownWindow.OnDropDownItemClickListener() {
            @Override
            public void onDropDownItemClick(int position, String menuName) {
                tvTicketType.setText(tickets.get(position));

                // Example: with tickets A and B, position 0 clears the filter, and position 2
                // takes mTicketList.get(1).id, which is ticket B.
                if (position == 0) {
                    mTicketId = -1L;
                } else {
                    mTicketId = mTicketList.get(position - 1).id;
                }

                // Reloads from the first page so the new ticket filter applies from the start.
                onRefresh();
            }
        });
        window.showAsDropDown(view);
    }

    /**
     * Called by the adapter with the header holder. It collects the header views, some of which a
     * given header layout may lack (hence the null checks), then sets visibility per mType and
     * attaches the listeners.
     */
    @Override
    public void bindHeadView(RecyclerViewHolder holder) {
        header_view_container = holder.get(R.id.header_view_container);
        tvTotalCount = holder.get(R.id.tv_total_count);
        search = holder.get(R.id.search);
        cancelSearch = holder.get(R.id.cancel_search);
        filter_layout = holder.get(R.id.filter_layout);
        order_task_layout = holder.get(R.id.order_task_layout);

        searchContainer = holder.get(R.id.search_container);
        llConnectionContainer = holder.get(R.id.ll_connection_container);
        llTagSearchContainer = holder.get(R.id.ll_tag_search_container);
        llImportantAttendeeContainer = holder.get(R.id.ll_important_attendee_container);
        tvPersonTitle = holder.get(R.id.tv_person_title);
        llPersonContainer = holder.get(R.id.ll_person_container);
        llTagGuestContainer = holder.get(R.id.ll_tag_guest_container);
        llImportContainer = holder.get(R.id.ll_import_container);
        tvImportPersons = holder.get(R.id.tv_import_persons);
        tvSearchResult = holder.get(R.id.tv_search_result);
        tvTicketType = holder.get(R.id.tv_ticket_type);
        tvOrderNum = holder.get(R.id.tv_order_num);
        tvImportTask = holder.get(R.id.tv_import_task);

        // When the review tabs are shown they take the place of the search box.
        if (tabLayout.getVisibility() == View.VISIBLE) {
            searchContainer.setVisibility(View.GONE);
        }
        // The first tap fetches the event's tickets and opens the dropdown only on success. After
        // a failure mTicketList stays null, so the next tap fetches again.
        if (tvTicketType != null)
            tvTicketType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (mTicketList == null) {
                        new TicketController(mActivity, new ITicketCallback() {
                            @Override
                            public void onGetTicketListing(boolean result, ArrayList<Admission.Ticket> tickets, String msg) {
                                if (result) {
                                    mTicketList = tickets;
                                    showTicketType(v);
                                }
                            }

                            @Override
                            public void onGetTicketDetail(boolean result, Admission.Ticket ticket, String msg) {

                            }

                            @Override
                            public void onGetPromosList(boolean result, ArrayList<Promos> promosList, String msg) {

                            }

                            @Override
                            public void onGetModifyPromos(boolean result, Promos promos, String msg) {

                            }

                            @Override
                            public void onGetPromosDetail(boolean result, Promos promos, String msg, String event_id) {

                            }
                        }).getTicketList(MainTabActivity.sEvent.id, -1L);
                    } else {
                        showTicketType(v);
                    }
                }
            });
        // Opens TaskActivity in selecting mode with request code 607. onActivityResult matches 607
        // itself, so that result never reaches the superclass.
        if (tvImportTask != null)
            tvImportTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_selecting", true);
                    mActivity.startActivityForResult(TaskActivity.class, bundle, 607);
                }
            });

        // The per-user recommended-order list, which has no "event_stats", hides the search box.
        if (TextUtils.equals(mType, TYPE_ORDER) && TextUtils.isEmpty(mActivity.getIntent().getStringExtra("event_stats"))) {
            searchContainer.setVisibility(View.GONE);
        }

        // A tap on cancel goes through onClick to cancelSearch.
        cancelSearch.setOnClickListener(this);
        search.setHint("搜索客户／手机号／姓名／公司");
        // On the keyboard search action the text becomes mKeywords. Empty text shows a toast and
        // returns false, leaving the action unconsumed. Otherwise it searches, hides the keyboard
        // and returns true.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeywords = v.getText().toString();

                    if (TextUtils.isEmpty(mKeywords)) {
                        showCustomToast("请输入搜索内容");
                        return false;
                    }

                    startSearch();
                    Utility.hideSoftInput(mActivity);
                    return true;
                }
                return false;
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Per-type header layout. The TYPE_ORDER branch returns early, so for orders the title
        // restore and the listener registrations at the end of this method are skipped.
        switch (mType) {
            case TYPE_POINT_SIGN_IN:
                search.setVisibility(View.GONE);
                break;
            case TYPE_PERSON_ALL:
                mActivity.setTitle("全部客户");
                break;
            case TYPE_PERSON:
                // The basic flavor hides the search box and the shortcut rows, while the butler
                // flavor hides the total count.
                if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_BASIC) {
                    searchContainer.setVisibility(View.GONE);
                    llConnectionContainer.setVisibility(View.GONE);
                    llTagSearchContainer.setVisibility(View.GONE);
                    llImportantAttendeeContainer.setVisibility(View.GONE);
                } else if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER) {
                    tvTotalCount.setVisibility(View.GONE);
                }
                llPersonContainer.setVisibility(View.VISIBLE);
                // This runs after the flavor check, so for a super manager the search box is shown
                // even in the basic flavor; for everyone else it is hidden.
                if (MainTabActivity.sInstance.mIsSuperManager) {
                    llTagGuestContainer.setVisibility(View.VISIBLE);
                    searchContainer.setVisibility(View.VISIBLE);
                } else {
                    llTagGuestContainer.setVisibility(View.GONE);
                    searchContainer.setVisibility(View.GONE);
                }
                fabAddPerson.setVisibility(View.VISIBLE);
                break;
            case TYPE_IMPORT_PERSONS:
            case TYPE_BADGE:
                llImportContainer.setVisibility(View.GONE);
                break;
            case TYPE_ORDER:
                // The hint lists phone, name and Email, which are the three fields getPersonList
                // sorts order-search keywords into.
                search.setHint("手机号/姓名/Email");
                if (llImportContainer != null) {
                    llImportContainer.setVisibility(View.VISIBLE);
                }

                if (tvImportPersons != null) {
                    tvImportPersons.setVisibility(View.GONE);
                }

                if (tvSearchResult != null) {
                    // Shows "0 orders" until onGetOrderList replaces it with the real total.
                    tvSearchResult.setText("0" + "个订单");
                }
                return;
            case TYPE_POTENTIAL_PERSON:
                searchContainer.setVisibility(View.GONE);
                llConnectionContainer.setVisibility(View.GONE);
                llTagSearchContainer.setVisibility(View.GONE);
                llImportantAttendeeContainer.setVisibility(View.GONE);
                // The add button appears on the target-audience list only in the basic flavor.
                if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_BASIC) {
                    fabAddPerson.setVisibility(View.VISIBLE);
                } else {
                    fabAddPerson.setVisibility(View.GONE);
                }

                if (mImporting) {
                    llImportContainer.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_SIGN_UP:
                if (mImporting) {
                    tvTotalCount.setVisibility(View.GONE);
                    llImportContainer.setVisibility(View.VISIBLE);
                } else {
                    tvTotalCount.setVisibility(View.GONE);
                    llImportContainer.setVisibility(View.GONE);
                }
                break;
            case TYPE_SIGN_IN:
                tvTotalCount.setVisibility(View.GONE);
                llImportContainer.setVisibility(View.GONE);
                break;
        }

        // mPersonCount is -1 until a person list has loaded. If the header is bound after data
        // arrived, this restores the "All customers (N)" or "My customers (N)" title from the
        // cached count.
        if (mPersonCount != -1) {
            if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER) {
                tvPersonTitle.setText("全部客户(" + mPersonCount + "人)");
            } else {
                tvPersonTitle.setText("我的客户(" + mPersonCount + "人)");
            }
        }
        // These lookups assume the header layout contains all five views. TYPE_ORDER never reaches
        // these lines.
        llConnectionContainer.setOnClickListener(this);
        llTagSearchContainer.setOnClickListener(this);
        llImportantAttendeeContainer.setOnClickListener(this);
        fabAddPerson.setOnClickListener(this);
        tvImportPersons.setOnClickListener(this);
    }

    /**
     * The cancel button is shown only when the search box exists and holds text. onRefresh then
     * restarts paging, so search results replace the list from page one.
     */
    private void startSearch() {
        mIsInSearchMode = true;
        if (search != null && !TextUtils.isEmpty(search.getText())) {
            cancelSearch.setVisibility(View.VISIBLE);
        }
        onRefresh();
    }

    /**
     * A keyword passed in through the "word" argument starts a search as soon as events are set
     * up. startSearch tolerates the search box not being bound yet.
     */
    @Override
    protected void initEvents() {
        super.initEvents();
        if (!TextUtils.isEmpty(mKeywords)) {
            startSearch();
        }
    }

    /**
     * One shared bundle serves whichever branch runs. Each branch fills it only with the extras
     * its target activity reads.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.cancel_search:
                cancelSearch();
                break;
            case R.id.ll_connection_container:
                // The connections shortcut opens PersonActivity with type TYPE_ROLEDEX.
                bundle.putString("type", PersonFragment.TYPE_ROLEDEX);
                startActivity(PersonActivity.class, bundle);
                break;
            case R.id.ll_tag_search_container:
                startActivity(PersonTagsActivity.class);
                break;
            case R.id.ll_important_attendee_container:
                // Important guests open in AttendeeActivity with the title "Important guests" and
                // an alphabet index.
                bundle.putString("title", "重要嘉宾");
                bundle.putBoolean("show_alphabet", true);
                startActivity(AttendeeActivity.class, bundle);
                break;
            case R.id.tv_import_persons:

                // For target-audience and sign-up lists, import needs the adapter to report more
                // than one item. Other types also need a keyword. The confirm dialog shows
                // mPotentialCount and answers with request code 400.
                if (mType.equals(TYPE_POTENTIAL_PERSON) || mType.equals(TYPE_SIGN_UP)) {
                    if (mAdapter.getItemCount() <= 1) {
                        return;
                    } else {
                        ConfirmActivity.startActivity(this, "", "确定导入" + mPotentialCount + "个客户？", "确定", "取消", 400);

                    }
                } else if (mAdapter.getItemCount() <= 1 || TextUtils.isEmpty(mKeywords)) {
                    return;
                } else {
                    ConfirmActivity.startActivity(this, "", "确定导入" + mPotentialCount + "个客户？", "确定", "取消", 400);
                }
                break;
            case R.id.fab_add_person:
                // The three entries, camera, album and manual, correspond to positions 0, 1 and 2
                // in onPopupItemClick.
                ArrayList<String> list = new ArrayList<>();
                list.add("相机");
                list.add("相册");
                list.add("手动添加");
                CommonPopupListWindow window = new CommonPopupListWindow(mActivity, view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, list, null, R.layout.layout_action_window_popup_list_item);
                window.setOnPopupItemClickListener(this);
                window.showAtLocation(findViewById(R.id.ll_person_root_container), Gravity.CENTER, 0, 0);
                // Only when Build.MANUFACTURER equals the string checked here does the main tab
                // activity also request its permissions as the menu opens.
                if (TextUtils.equals(Build.MANUFACTURER, "Xiaomi")) {
                    MainTabActivity.sInstance.requestPermissions();
                }
                break;
        }
    }

    // isManual: manual entry opens the card editor directly, otherwise the picture is parsed first
    private void addNewPerson(boolean isManual) {
        // Both targets get the title "Add customer" and the current filePath. Request codes 126
        // and 127 come back in onActivityResult, where RESULT_OK for either reloads the list.
        Bundle bundle = new Bundle();
        bundle.putString("title", "添加客户");
        bundle.putString("filePath", filePath);
        if (isManual) {
            bundle.putBoolean("camera", false);
            bundle.putInt("from", 2);
            startActivityForResult(BusinessCardActivity.class, bundle, 127);
        } else {
            startActivityForResult(BusinessCardParseActivity.class, bundle, 126);
        }
    }

    /**
     * Menu position 0 takes a photo, 1 picks one from the album after a permission check, and 2
     * adds a customer by hand.
     */
    @Override
    public void onPopupItemClick(View view, int position) {
        switch (position) {
            // filePath keeps the path from PhotoUtils.takePicture so that a later
            // addNewPerson(false) can pass it to the card parser.
            case 0:
                // 相机
                filePath = PhotoUtils.takePicture(this);
                break;
            case 1:
                // Goes through the generated dispatcher, which calls selectPicture once storage
                // and camera permissions are granted.
                PersonFragmentPermissionsDispatcher.selectPictureWithPermissionCheck(this);
                break;
            case 2:
                // The path is cleared so that a photo from an earlier attempt is not sent with a
                // manual entry.
                filePath = null;
                addNewPerson(true);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a single-image picker. The first picked item's path becomes filePath, and the card
     * parser is then started with it.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void selectPicture() {
        AndroidImagePicker.getInstance().pickSingle(mActivity, true, new AndroidImagePicker.OnImagePickCompleteListener() {

            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                filePath = items.get(0).path;
                addNewPerson(false);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the generated dispatcher so that a grant resumes selectPicture.
        PersonFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Leaves search mode on both the fragment and the adapter, empties the box, reloads the normal
     * list, hides the keyboard and hides the cancel button.
     */
    private void cancelSearch() {
        mIsInSearchMode = false;
        ((PersonAdapter) mAdapter).setSearchMode(false);
        search.setText("");
        onRefresh();
        Utility.hideSoftInput(mActivity);
        findViewById(R.id.cancel_search).setVisibility(View.GONE);
    }

    /**
     * On RESULT_OK, 400 runs the confirmed import, 126 and 127 reload after a card was saved, and
     * 1 sends the photo to the parser. Unknown codes go to the superclass. A non-OK result of the
     * parser (126) falls back to the manual editor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Import: import_custom is set first so that the matching list callback returns
                // mTask and finishes the activity instead of listing rows. Each query carries
                // mTask.id and 0 as its last two arguments.
                case 400:
                    if (mType.equals(TYPE_IMPORT_PERSONS)) {
                        import_custom = true;
                        mPersonController.searchPerson(mPageArray[mCurrentTabPosition], "", mKeywords, -1L, getMulti(), mTask.id, 0);
                    } else if (mType.equals(TYPE_POTENTIAL_PERSON)) {
                        import_custom = true;
                        mTargetPersonController.getPotentialPersonList(mPageArray[mCurrentTabPosition], -1, mEventId, mTask.id, 0);
                    } else if (mType.equals(TYPE_SIGN_UP)) {
                        import_custom = true;

                        // These filters repeat the TYPE_SIGN_UP branch of getPersonList and must
                        // stay in step with it, so the import covers the same rows the user sees.
                        String province = mActivity.getIntent().getStringExtra("province");
                        String country = mActivity.getIntent().getStringExtra("country");
                        int stats = mActivity.getIntent().getIntExtra("status", -1);
                        int distinct = mActivity.getIntent().getIntExtra("distinct", -1);
                        int scope = mActivity.getIntent().getIntExtra("scope", -1);
                        int chkin = mActivity.getIntent().getIntExtra("chkin", -1);
                        int follow_tab = -1;

                        // Tab 0 (unreviewed) sends stats -2 and follow_tab 1; tab 1 (reviewed)
                        // sends stats 0 and follow_tab -1.
                        if (tabLayout.getVisibility() == View.VISIBLE) {
                            int position = tabLayout.getSelectedTabPosition();
                            if (position == 0) {
                                // 未审核
                                stats = -2;
                                follow_tab = 1;
                            } else {
                                // 已审核
                                stats = 0;
                                follow_tab = -1;
                            }
                        }

                        mAdmissionController.getAdmissionList(mPageArray[mCurrentTabPosition], mEventId, -1L, -1, distinct, -1, scope, chkin, province, country, mActivity.getIntent().getLongExtra("ticketid", -1L), stats, follow_tab, mTask.id, 0);
                    } else {
                        // Any other type sends the search back to the caller as a Command with uri
                        // "/v1/search/person" and the keyword under "word", then closes.
                        Intent ret = new Intent();
                        Command command = new Command();
                        command.uri = "/v1/search/person";
                        command.param.put("word", mKeywords);
                        ret.putExtra("method", command);
                        mActivity.setResult(Activity.RESULT_OK, ret);
                        mActivity.finish();
                    }
                    break;
                case 126:
                case 127:
                    onRefresh();
                    break;
                // Request code 1 sends the stored filePath to the card parser.
                case 1:
                    addNewPerson(false);
                    break;
                case 607:
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            // When the parser returns without RESULT_OK, the manual card editor opens with request
            // code 127. Unlike addNewPerson, this bundle carries no title or filePath.
            if (requestCode == 126) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 2);
                startActivityForResult(BusinessCardActivity.class, bundle, 127);
            }
        }
    }

    /**
     * Last person total from updatePersonList, with -1 meaning none loaded yet. bindHeadView uses
     * it to restore the title.
     */
    private int mPersonCount = -1;

    /**
     * Imports a task's orders into the list. It fetches from the current page with task_id, and
     * importTask makes onGetOrderList toast "import finished" once.
     */
    public void getOrderTask(long task_id) {
        importTask = true;
        mOrderController.getOrderList(mPageArray[mCurrentTabPosition], NetworkConfig.COUNT_PER_PAGE, mEventId, -1, -1L, mPayStatus, mTicketId, task_id, 0);
    }

    /**
     * Clears the base class load state and rewinds mStart to the first page, then refetches, so
     * the next results start a fresh list.
     */
    @Override
    public void onRefresh() {
        resetLoadState();
        mStart = PersonFragment.INIT_PAGE_NUMBER;
        getPersonList();
    }

    /**
     * Fetches the schedules of one type id for the current event and converts each Schedule to a
     * Profile. It then feeds them to updatePersonList as a successful page. A null body or a
     * network failure only ends the loading state.
     */
    private void handleGuestManage(final int typeId) {
        ScheduleService service = WebExpoApplication.retrofit.create(ScheduleService.class);

        service.getPersonScheduleList(NetworkConfig.getQueryMap(), mPageArray[mCurrentTabPosition], NetworkConfig.COUNT_PER_PAGE, null, typeId, MainTabActivity.sEvent.id).enqueue(new Callback<ListResult<Schedule>>() {
            @Override
            public void onResponse(Call<ListResult<Schedule>> call, Response<ListResult<Schedule>> response) {
                ListResult<Schedule> listResult = response.body();

                if (listResult != null) {
                    ArrayList<Profile> profiles = new ArrayList<>();

                    for (Schedule schedule : listResult.list) {
                        profiles.add(schedule.toPerson());
                    }

                    // These types count as possibly duplicated in maybeDuplicated, so the rows are
                    // appended without removing duplicates.
                    updatePersonList(true, profiles, listResult.pagination);
                } else {
                    onLoadfinished();
                }
            }

            @Override
            public void onFailure(Call<ListResult<Schedule>> call, Throwable t) {
                onLoadfinished();

            }
        });
    }

    /**
     * Continues from the page stored by the last callback, without resetting it.
     */
    @Override
    public void onLoadMore() {
        getPersonList();
    }

    /**
     * Issues one fetch for the current mType. Most branches page through
     * mPageArray[mCurrentTabPosition]; TYPE_POINT_SIGN_IN uses mStart, and the allocated lists
     * load in one shot.
     */
    private void getPersonList() {
        switch (mType) {
            case TYPE_PERSON_ALL:
            case TYPE_PERSON:
                // Example: TYPE_PERSON with a loaded profile outside the EXHIBITION_BUTLER flavor
                // sends that profile's id, while TYPE_PERSON_ALL always sends -1.
                long member_id = -1L;
                if (TextUtils.equals(TYPE_PERSON, mType) && MainTabActivity.sProfile != null && Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER) {
                    member_id = MainTabActivity.sProfile.id;
                }
                if (mIsInSearchMode) {
                    mPersonController.searchPerson(mPageArray[mCurrentTabPosition], "", mKeywords, member_id, getMulti(), -1L, -1);
                } else {
                    // A super manager's list has no member filter (-1L, -1); everyone else gets
                    // member_id and the getMulti flag.
                    if (MainTabActivity.sInstance.mIsSuperManager) {
                        mPersonController.getPersonList(mPageArray[mCurrentTabPosition], -1L, -1);
                    } else {
                        mPersonController.getPersonList(mPageArray[mCurrentTabPosition], member_id, getMulti());
                    }
                }
                break;
            case TYPE_SEARCH:
            case TYPE_IMPORT_PERSONS:
                // External search and import lists always use the keyword search, whatever the
                // search mode.
                mPersonController.searchPerson(mPageArray[mCurrentTabPosition], "", mKeywords, -1L, getMulti(), -1L, -1);
                break;
            case TYPE_POTENTIAL_PERSON:
                if (mIsInSearchMode) {
                    mPersonController.searchPerson(mPageArray[mCurrentTabPosition], "", mKeywords, -1L, getMulti(), -1L, -1);
                } else {
                    mTargetPersonController.getPotentialPersonList(mPageArray[mCurrentTabPosition], NetworkConfig.COUNT_PER_PAGE, mEventId, -1L, -1);
                }
                break;
            case TYPE_SIGN_IN:
                if (mIsInSearchMode) {
                    mAdmissionController.searchAdmission(mPageArray[mCurrentTabPosition], 0, mEventId, mKeywords, -1L, -1);

                } else {
                    // Outside search mode, the sign-in list uses the attendee endpoint with mScope
                    // and the fixed numeric arguments as given.
                    mAttendeeController.getAttendeeList(mPageArray[mCurrentTabPosition], NetworkConfig.COUNT_PER_PAGE, mScope, 1000, mEventId, 100, -1);
                }
                break;
            case TYPE_SIGN_UP:
                if (mIsInSearchMode) {
                    mAdmissionController.searchAdmission(mPageArray[mCurrentTabPosition], 0, mEventId, mKeywords, -1L, -1);

                } else {
                    // Filters come from the hosting activity's intent, with -1 or null when
                    // absent. The tabs override stats and follow_tab exactly as in
                    // onActivityResult's import branch.
                    String province = mActivity.getIntent().getStringExtra("province");
                    String country = mActivity.getIntent().getStringExtra("country");
                    int stats = mActivity.getIntent().getIntExtra("status", -1);
                    int distinct = mActivity.getIntent().getIntExtra("distinct", -1);
                    int scope = mActivity.getIntent().getIntExtra("scope", -1);
                    int chkin = mActivity.getIntent().getIntExtra("chkin", -1);
                    int follow_tab = -1;

                    if (tabLayout.getVisibility() == View.VISIBLE) {
                        int position = tabLayout.getSelectedTabPosition();
                        if (position == 0) {
                            // 未审核
                            stats = -2;
                            follow_tab = 1;
                        } else {
                            // 已审核
                            stats = 0;
                            follow_tab = -1;
                        }
                    }

                    mAdmissionController.getAdmissionList(mPageArray[mCurrentTabPosition], mEventId, -1L, -1, distinct, -1, scope, chkin, province, country, mActivity.getIntent().getLongExtra("ticketid", -1L), stats, follow_tab, -1L, -1);
                }
                break;
            case TYPE_COUNTRY_PROVINCE_SIGN_IN:
                if (mIsInSearchMode) {
                    mAdmissionController.searchAdmission(mPageArray[mCurrentTabPosition], 0, mEventId, mKeywords, -1L, -1);

                } else {
                    // Same as the sign-up branch, except that the check-in filter is fixed at 1
                    // instead of read from the intent.
                    String province = mActivity.getIntent().getStringExtra("province");
                    String country = mActivity.getIntent().getStringExtra("country");
                    int stats = mActivity.getIntent().getIntExtra("status", -1);
                    int distinct = mActivity.getIntent().getIntExtra("distinct", -1);
                    int scope = mActivity.getIntent().getIntExtra("scope", -1);
                    int follow_tab = -1;

                    if (tabLayout.getVisibility() == View.VISIBLE) {
                        int position = tabLayout.getSelectedTabPosition();
                        if (position == 0) {
                            // 未审核
                            stats = -2;
                            follow_tab = 1;
                        } else {
                            // 已审核
                            stats = 0;
                            follow_tab = -1;
                        }
                    }

                    mAdmissionController.getAdmissionList(mPageArray[mCurrentTabPosition], mEventId, -1L, -1, distinct, -1, scope, 1, province, country, mActivity.getIntent().getLongExtra("ticketid", -1L), stats, follow_tab, -1L, -1);
                }
                break;
            case TYPE_POINT_SIGN_IN:
                // The check-in point id comes from the intent's "chkpid". Paging uses mStart, and
                // a next value of -1 marks the end.
                mAdmissionService.getChkinlogs(NetworkConfig.getQueryMap(), mEventId, mActivity.getIntent().getLongExtra("chkpid", -1L), mStart, HttpConfig.COUNT_PER_PAGE).enqueue(new Callback<ListResult<Person>>() {
                    @Override
                    public void onResponse(Call<ListResult<Person>> call, Response<ListResult<Person>> response) {
                        if (response.body() != null) {
                            List<Person> persons = response.body().list;
                            mStart = response.body().pagination.next;
                            if (mStart == -1) {
                                isHasLoadedAll = true;
                            }
                            mAdapter.addAll(persons);
                            onLoadfinished();
                        }
                    }

                    @Override
                    public void onFailure(Call<ListResult<Person>> call, Throwable t) {
                        onLoadfinished();
                    }
                });
                break;
            case TYPE_ORDER:
                if (mIsInSearchMode) {
                    String mobile = "", email = "", name = "";
                    if (Utility.isNumeric(mKeywords.trim())) {
                        mobile = mKeywords;
                    } else if (Utility.isEmail(mKeywords.trim())) {
                        email = mKeywords;
                    } else {
                        name = mKeywords;
                    }
                    mOrderController.searchOrder(mEventId, mPageArray[mCurrentTabPosition], NetworkConfig.COUNT_PER_PAGE, 0, name, email, mobile);
                } else {
                    // Without "event_stats", the recommended orders of the user in the intent's
                    // "uid" are listed. With it, the event's orders are listed, filtered by
                    // mPayStatus and mTicketId.
                    String event_stats = mActivity.getIntent().getStringExtra("event_stats");
                    if (TextUtils.isEmpty(event_stats)) {
                        long uid = mActivity.getIntent().getLongExtra("uid", -1L);
                        mOrderController.getUserOrderRcmdsList(mPageArray[mCurrentTabPosition], NetworkConfig.COUNT_PER_PAGE, mEventId, -1, uid);
                    } else {
                        mOrderController.getOrderList(mPageArray[mCurrentTabPosition], NetworkConfig.COUNT_PER_PAGE, mEventId, -1, -1L, mPayStatus, mTicketId, -1L, -1);
                    }

                }
                break;
            case TYPE_HOTEL_ALLOCATED:
                // Each allocated list arrives in one response, and its callback replaces the
                // adapter contents.
                mAttendeeController.getHotelList(mEventId, mKeywords);
                break;
            case TYPE_SEAT_ALLOCATED:
                mAttendeeController.getSeatList(mEventId, mKeywords);
                break;
            case TYPE_TRAFFIC_ALLOCATED:
                mAttendeeController.getTrafficList(mEventId, mKeywords);
                break;
            case TYPE_ROLEDEX:
                // In the BUTLER app style, contact search uses the person search. Otherwise it
                // searches the organization's contacts without paging.
                if (mIsInSearchMode) {
                    if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
                        mPersonController.searchPerson(mPageArray[mCurrentTabPosition], "", mKeywords, -1L, getMulti(), -1L, -1);
                    } else {
                        mRoledexController.searchOrganizationRoledex(HttpConfig.COUNT_PER_PAGE, mKeywords);
                    }
                } else {
                    mRoledexController.getOrganizationRoledexList(mPageArray[mCurrentTabPosition], HttpConfig.COUNT_PER_PAGE);
                }
                break;
            case TYPE_HOTEL:
                // handleGuestManage receives the schedule type id that belongs to each list.
                // Traffic sends two requests, and both append to the same adapter.
                handleGuestManage(5);
                break;
            case TYPE_TRAFFIC:
                handleGuestManage(2);
                handleGuestManage(1);
                break;
            case TYPE_SEAT:
                handleGuestManage(7);
                break;
            case TYPE_BADGE:
                // The badge list passes mScope and the intent's "ticketid" to the admission list
                // endpoint. onGetAdmissionList then shows a "badges made" total in the header.
                mAdmissionController.getAdmissionList(mPageArray[mCurrentTabPosition], mEventId, -1L, -1, 1, 1, mScope, -1, null, null, mActivity.getIntent().getLongExtra("ticketid", -1L), -1, -1, -1L, -1);
                break;
        }
    }

    /**
     * Returns 1 only while the activity title equals "All customers", which bindHeadView sets for
     * TYPE_PERSON_ALL, and -1 otherwise. It therefore depends on that title being set before the
     * fetch.
     */
    private int getMulti() {
        return mActivity != null && TextUtils.equals(mActivity.getTitle(), "全部客户") ? 1 : -1;
    }

    /**
     * True for the seat, hotel and traffic lists, whose rows come from handleGuestManage.
     * updatePersonList uses plain addAll for these and addAllWithoutDuplicate for the others.
     */
    private boolean maybeDuplicated() {
        switch (mType) {
            case TYPE_SEAT:
            case TYPE_HOTEL:
            case TYPE_TRAFFIC:
                return true;
        }
        return false;
    }

    @Override
    public void onGetPersonList(boolean result, ArrayList<Profile> persons, Pagination pagination, String msg) {
        LogUtil.d("kestrel onGetPersonList result:" + result);
        updatePersonList(result, persons, pagination);
    }

    /**
     * Set only by the confirmed import in onActivityResult. It makes the next search,
     * target-audience or admission callback finish the activity with the task instead of showing
     * rows.
     */
    private boolean import_custom = false;

    /**
     * During an import, the task goes back to the caller and the activity closes, whatever rows
     * came back. Otherwise the rows are listed, and a successful search updates the result label.
     */
    @Override
    public void onSearchPerson(boolean result, ArrayList<Profile> persons, Pagination pagination, String msg) {
        if (import_custom) {
            Intent ret = new Intent();
            ret.putExtra("task", new Gson().toJson(mTask));
            mActivity.setResult(Activity.RESULT_OK, ret);
            mActivity.finish();
            showCustomToast("导入完成");
        } else {
            // In the all-customers list the adapter switches to its search display. cancelSearch
            // switches it back.
            if (TextUtils.equals(mType, TYPE_PERSON_ALL)) {
                ((PersonAdapter) mAdapter).setSearchMode(true);
            }
            updatePersonList(result, persons, pagination);
            if (result && tvSearchResult != null) {
                // mPotentialCount is updated only when the search succeeded and the search-result view exists.
                mPotentialCount = pagination.total;
                tvSearchResult.setText("搜索到" + pagination.total + "个客户");
            }
        }
    }

    /**
     * Needs both the header view and a pagination. The count stays hidden when the fragment is
     * hosted by the main tab activity itself.
     */
    private void updateTotalCount(Pagination pagination) {
        if (tvTotalCount != null && pagination != null) {
            if (mActivity != MainTabActivity.sInstance) {
                tvTotalCount.setVisibility(View.VISIBLE);
                tvTotalCount.setText("客户(" + pagination.total + "人)");
            }
        }
    }

    /**
     * Ends the loading state first, even on failure, so the pull-to-load view never stays busy.
     * Paging, the count, the title and the rows change only on success.
     */
    private void updatePersonList(boolean result, ArrayList<Profile> persons, Pagination pagination) {
        onLoadfinished();
        if (result) {
            LogUtil.d("kestrelqq totalcount:" + pagination.total);

            updateTotalCount(pagination);

            // Example: next 3 makes the following load ask for page 3, while next -1 sets
            // isHasLoadedAll and further loading stops.
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (pagination.next == -1) {
                isHasLoadedAll = true;
            }
            // Cached so that bindHeadView can restore the title if the header is bound later.
            mPersonCount = pagination.total;
            if (tvPersonTitle != null) {
                if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER) {
                    tvPersonTitle.setText("全部客户(" + mPersonCount + "人)");
                } else {
                    tvPersonTitle.setText("我的客户(" + mPersonCount + "人)");
                }
            }
            if (mAdapter != null) {
                if (maybeDuplicated()) {
                    mAdapter.addAll(persons);
                } else {
                    mAdapter.addAllWithoutDuplicate(persons);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Total shown in the import confirmation. The search, target-audience and admission callbacks
     * update it.
     */
    private int mPotentialCount = 0;

    /**
     * The total count is updated even for a failed result when a pagination is present. Paging,
     * the title and the rows change only on success.
     */
    @Override
    public void onGetAttendeeList(boolean result, ArrayList<Attendee> attendees, Pagination pagination, int all, long attendee_num, int black, String msg) {
        updateTotalCount(pagination);
        if (pagination == null)
            LogUtil.d("robinqq pagination is null");
        else
            LogUtil.d("robinqq pagination total:" + pagination.total);

        onLoadfinished();
        if (result) {
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (pagination.next == -1) {
                isHasLoadedAll = true;
            }

            // Hotel, seat, traffic and sign-up lists are titled "Registered guests". Sign-in gets
            // "Guest check-in" and a "Check-in points" action, and badges get "Badge staff".
            switch (mType) {
                case TYPE_HOTEL:
                    mActivity.setTitle("注册来宾");
                    break;
                case TYPE_SEAT:
                    mActivity.setTitle("注册来宾");
                    break;
                case TYPE_TRAFFIC:
                    mActivity.setTitle("注册来宾");
                    break;
                case TYPE_SIGN_UP:
                    mActivity.setTitle("注册来宾");
                    break;
                case TYPE_SIGN_IN:
                    mActivity.setTitle("来宾签到");
                    mActivity.mTopView.setRightText("签到地点");
                    break;
                case TYPE_BADGE:
                    mActivity.setTitle("制证人员");
                    break;
            }
            mAdapter.addAllWithoutDuplicate(attendees);
        }
    }

    /**
     * During an import, the task goes back to the caller and the activity closes. Otherwise it
     * pages, records the total for the import prompt and puts the total in the title and the
     * result label.
     */
    @Override
    public void onGetPotentialPersonList(boolean result, ArrayList<PotentialPerson> potentialPeople, Pagination pagination, String msg) {
        onLoadfinished();
        if (result) {
            if (import_custom) {
                Intent ret = new Intent();
                ret.putExtra("task", new Gson().toJson(mTask));
                mActivity.setResult(Activity.RESULT_OK, ret);
                mActivity.finish();
                showCustomToast("导入完成");
            } else {
                mPageArray[mCurrentTabPosition] = pagination.next;
                if (pagination.next == -1) {
                    isHasLoadedAll = true;
                }
                mPotentialCount = pagination.total;


                // Example: a total of 25 gives the title "目标观众(25人)" and the label "共有25个目标观众".
                mActivity.setTitle("目标观众(" + pagination.total + "人)");
                tvSearchResult.setText("共有" + pagination.total + "个目标观众");
                mAdapter.addAllWithoutDuplicate(potentialPeople);
            }
        }
    }

    @Override
    public void onAddPotentialPerson(boolean result, Profile person, String msg) {
    }

    @Override
    public void onDeletePotentialPerson(boolean result, String msg) {
    }

    @Override
    public void onJudgePotentialPerson(boolean result, int judge, String msg) {
    }


    @Override
    public void onGetPersonProfile(boolean result, Profile person, String msg) {
    }

    @Override
    public void onGetAttendeeDetail(boolean result, Attendee attendee, String msg) {

    }

    @Override
    public void onGetPersonDetail(boolean result, Person person, String msg) {

    }

    @Override
    public void onSetPerson(boolean result, Person person, String msg) {

    }

    @Override
    public void onApplyAttendee(boolean result, Attendee self, String msg) {
    }

    @Override
    public void onFeedback(boolean result, String msg) {
    }

    @Override
    public void onCheckInAttendee(boolean result, Person person, String msg, String unique) {
    }

    @Override
    public void onUpdatePersonAdmission(boolean result, Admission attendee, String msg) {
    }

    /**
     * Seat allocations come in one response, so loading is marked complete before the result is
     * checked. A success replaces the rows and puts the count in the title; a failure shows the
     * server message.
     */
    @Override
    public void onGetAttendeeSeatList(boolean result, ArrayList<Attendee> attendees, String msg) {
        onLoadfinished();
        isHasLoadedAll = true;
        if (result) {
            mActivity.setTitle("已分座位(" + attendees.size() + "人)");
            mAdapter.clear();
            mAdapter.addAllWithoutDuplicate(attendees);
        } else {
            showCustomToast(msg);
        }
    }

    /**
     * Same handling as the seat list, titled with the number of guests who have a hotel.
     */
    @Override
    public void onGetAttendeeHotelList(boolean result, ArrayList<Attendee> attendees, String msg) {
        onLoadfinished();
        isHasLoadedAll = true;
        if (result) {
            mActivity.setTitle("已分酒店(" + attendees.size() + "人)");
            mAdapter.clear();
            mAdapter.addAllWithoutDuplicate(attendees);
        } else {
            showCustomToast(msg);
        }
    }

    /**
     * Same handling as the seat list, titled with the number of guests who have traffic.
     */
    @Override
    public void onGetAttendeeTrafficList(boolean result, ArrayList<Attendee> attendees, String msg) {
        onLoadfinished();
        isHasLoadedAll = true;
        if (result) {
            mActivity.setTitle("已分交通(" + attendees.size() + "人)");
            mAdapter.clear();
            mAdapter.addAllWithoutDuplicate(attendees);
        } else {
            showCustomToast(msg);
        }
    }

    /**
     * A missing pagination counts as the last page, so loading stops instead of asking again with
     * an unchanged cursor.
     */
    @Override
    public void onGetOrganizationRoledexList(boolean result, ArrayList<Profile> roleDexes, Pagination pagination, String msg) {
        onLoadfinished();
        if (result) {
            if (pagination != null) {
                mPageArray[mCurrentTabPosition] = pagination.next;
                mActivity.setTitle("人脉用户(" + pagination.total + "人)");
            }
            if (mPageArray[mCurrentTabPosition] == -1 || pagination == null) {
                isHasLoadedAll = true;
            }
            mAdapter.addAllWithoutDuplicate(roleDexes);
        } else {
            showCustomToast(msg);
        }
    }

    /**
     * Contact search is not paged, so it marks loading complete, clears old rows and titles the
     * list with the number of matches.
     */
    @Override
    public void onSearchOrganizationRoledex(boolean result, ArrayList<Profile> roleDexes, String msg) {
        onLoadfinished();
        isHasLoadedAll = true;
        if (result) {
            mAdapter.clear();
            mActivity.setTitle("人脉用户(" + roleDexes.size() + "人)");
            mAdapter.addAllWithoutDuplicate(roleDexes);
        } else {
            showCustomToast(msg);
        }
    }

    /**
     * Pages like the person list and appends the attendees without duplicates.
     */
    @Override
    public void onSearchAttendee(boolean result, ArrayList<Attendee> attendees, Pagination pagination, String msg) {
        onLoadfinished();
        if (result) {
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (pagination.next == -1) {
                isHasLoadedAll = true;
            }
            mAdapter.addAllWithoutDuplicate(attendees);
        }
    }
    @Override
    public void onAddAttendee(boolean result, Attendee attendee, String msg) {

    }

    @Override
    public void onDeleteUserAttendee(boolean result, String msg) {

    }

    @Override
    public void onGetUserAttendeeList(boolean result, ArrayList<EventItem> events, String msg) {
    }

    @Override
    public void onSetRoledex(boolean result, Roledex roledex, String msg) {
    }

    @Override
    public void onDeleteRoledex(boolean result, String msg) {
    }

    @Override
    public void onGetRoledexList(boolean result, ArrayList<Roledex> roledexes, String msg) {
    }

    @Override
    public void onGetUserList(boolean result, ArrayList<Profile> persons, Pagination pagination, String msg) {
    }

    @Override
    public void onUpdateBusinessCard(boolean result, Roledex roledex, String msg) {
    }

    /**
     * Shared by the order list and order search. An empty page hides the filter and task rows, an
     * active import shows its toast once, and the "No data" label follows the adapter's item count
     * after the append.
     */
    @Override
    public void onGetOrderList(boolean result, ArrayList<OrderDetail> orderDetails, Pagination pagination, String msg) {
        onLoadfinished();
        LogUtil.e(msg);
        if (result) {
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (pagination.next == -1) {
                isHasLoadedAll = true;
            }

            LogUtil.d("onGetOrderList");
            // The check uses only this page's size, so an empty page hides the filter and task
            // rows even when earlier pages had orders.
            if (orderDetails.size() == 0) {
                filter_layout.setVisibility(View.GONE);
                order_task_layout.setVisibility(View.GONE);
            }
            mAdapter.addAllWithoutDuplicate(orderDetails);

            if (importTask) {
                showCustomToast("导入完成");
                importTask = false;
            }

            if (tvSearchResult != null) {
                tvSearchResult.setText(pagination.total + "个订单");
            }

            // Uses the adapter's count after the append, so earlier pages keep the "No data" label
            // hidden.
            if (mAdapter.getItemCount() == 0) {
                if (tvNoContent != null) {
                    tvNoContent.setText("没有数据");
                    tvNoContent.setVisibility(View.VISIBLE);
                }
            } else {
                if (tvNoContent != null)
                    tvNoContent.setVisibility(View.GONE);
            }

        } else {
            showCustomToast(msg);
        }
    }

    @Override
    public void onGetUserOrderList(boolean result, ArrayList<OrderDetail> orderDetails, Pagination pagination, String msg) {
    }

    @Override
    public void onCreateOrder(boolean result, OrderDetail orderDetail, String msg) {
    }

    /**
     * Search results use exactly the same paging and display as the normal order list.
     */
    @Override
    public void onSearchOrder(boolean result, ArrayList<OrderDetail> orderDetails, Pagination pagination, String msg) {
        onGetOrderList(result, orderDetails, pagination, msg);
    }

    @Override
    public void onGetOrderDetail(boolean result, OrderDetail orderDetail, String msg) {

    }

    @Override
    public void onGetOrderCatalogList(boolean result, ArrayList<Catalog> catalogs, String msg) {

    }

    @Override
    public void onAddOrderCatalog(boolean result, Catalog catalog, String msg) {

    }

    @Override
    public void onDelOrderCatalog(boolean result, String msg) {

    }

    /**
     * During an import, the task goes back to the caller and the activity closes. Otherwise it
     * pages, records the total and fills the header. Guest-style lists convert each Admission to a
     * Profile before adding it, and the default case adds the raw admissions.
     */
    @Override
    public void onGetAdmissionList(boolean result, List<Admission> attendees, Pagination pagination, String msg) {
        onLoadfinished();
        if (result) {
            if (import_custom) {
                Intent ret = new Intent();
                ret.putExtra("task", new Gson().toJson(mTask));
                mActivity.setResult(Activity.RESULT_OK, ret);
                mActivity.finish();
                showCustomToast("导入完成");
            } else {
                mPageArray[mCurrentTabPosition] = pagination.next;
                if (pagination.next == -1) {
                    isHasLoadedAll = true;
                }
                mPotentialCount = pagination.total;
                updateTotalCount(pagination);
                tvSearchResult.setText("搜索到" + pagination.total + "个客户");

                switch (mType) {
                    case TYPE_COUNTRY_PROVINCE_SIGN_IN:
                        if (attendees != null && attendees.size() > 0) {
                            ArrayList<Profile> guest = new ArrayList<>();

                            for (Admission attendee : attendees) {
                                guest.add(attendee.toPerson());
                            }

                            mAdapter.addAllWithoutDuplicate(guest);
                        }

                        break;

                    // The sign-in header shows the checked-in total, for example "已签到12个", before
                    // the converted guests are added.
                    case TYPE_SIGN_IN:
                        tvTotalCount.setVisibility(View.VISIBLE);
                        tvTotalCount.setText("已签到" + pagination.total + "个");

                        if (attendees != null && attendees.size() > 0) {
                            ArrayList<Profile> guest = new ArrayList<>();

                            for (Admission attendee : attendees) {
                                guest.add(attendee.toPerson());
                            }

                            mAdapter.addAllWithoutDuplicate(guest);
                        }
                        break;
                    case TYPE_SIGN_UP:
                    case TYPE_TRAFFIC:
                    case TYPE_HOTEL:
                    case TYPE_SEAT:
                        if (attendees != null && attendees.size() > 0) {
                            ArrayList<Profile> guest = new ArrayList<>();

                            for (Admission attendee : attendees) {
                                guest.add(attendee.toPerson());
                            }

                            mAdapter.addAllWithoutDuplicate(guest);
                        }

                        break;
                    // The badge header shows the total of badges made, for example "已制证8个".
                    case TYPE_BADGE:
                        tvTotalCount.setVisibility(View.VISIBLE);
                        tvTotalCount.setText("已制证" + pagination.total + "个");
                        if (attendees != null && attendees.size() > 0) {
                            ArrayList<Profile> guest = new ArrayList<>();

                            for (Admission attendee : attendees) {
                                guest.add(attendee.toPerson());
                            }

                            mAdapter.addAllWithoutDuplicate(guest);
                        }
                        break;
                    // Types not listed above, such as TYPE_POINT_SIGN_IN, add the admissions as
                    // they come, without converting them.
                    default:
                        mAdapter.addAllWithoutDuplicate(attendees);
                        break;
                }
            }
        }
    }

    @Override
    public void onRegisterAdmission(boolean result, Admission admission, String msg) {

    }

    @Override
    public void onRegisterAdmissionWithTicket(boolean result, Admission admission, String msg) {

    }

    @Override
    public void onCreateAdmission(boolean result, Admission admission, String msg) {

    }
}
