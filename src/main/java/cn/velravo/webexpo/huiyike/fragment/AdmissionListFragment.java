/*
 * Shows a paged list of an event's admissions (people) in a RecyclerView. A type string from the
 * fragment arguments decides which header controls show, which request is sent and how the total
 * is labelled. newInstance copies Intent extras into arguments, and initViews reads them and
 * builds the row adapter. getPersonList sends the request for the current type, and the controller
 * answers through onGetAdmissionList, which stores the next page cursor in mPageArray, appends
 * rows and writes the count label. The ticket filter, the task picker and the screens opened from
 * rows all end in onRefresh or in a direct list request.
 */
package cn.velravo.webexpo.huiyike.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.pattern.widget.CommonDropDownWindow;
import android.pattern.widget.ExtendEditText;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.TaskActivity;
import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.AdmissionController;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.huiyike.activity.AddAdmissionActivity;
import cn.velravo.webexpo.huiyike.activity.AdmissionListActivity;
import cn.velravo.webexpo.huiyike.activity.EventTabActivity;
import cn.velravo.webexpo.huiyike.activity.RegisterInfoActivity;
import cn.velravo.webexpo.huiyike.activity.SearchActivity;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.model.Task;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.util.NetworkUtils;

/**
 * 人员列表的Fragment
 */
public class AdmissionListFragment extends BaseListFragment implements IAdmissionCallback, View.OnClickListener {

    /**
     * Values of the "type" argument. getPersonList switches on TYPE_PERSON and on the literal
     * strings "type_badge", "type_sign_in" and "type_sign_up"; TYPE_SIGN_UP holds the same text as
     * the last of these.
     */
    public static final String TYPE_PERSON = "type_person";
    public static final String TYPE_TICKET_ORDER = "type_ticket";
    public static final String TYPE_IMPORT_PERSONS = "type_import_persons";
    public static final String TYPE_SEARCH = "type_search";
    public static final String TYPE_SIGN_UP = "type_sign_up";

    /**
     * These fields are filled by ButterKnife in onCreateView and cleared again by the binding's
     * unbind.
     */
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_add_reg)
    ImageView ivAddReg;
    @BindView(R.id.iv_filter_reg)
    ImageView ivFilterReg;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_export_task)
    TextView tvExportTask;


    /**
     * Created in initViews with this fragment as its callback, so every list and search result
     * comes back through onGetAdmissionList.
     */
    private AdmissionController mAdmissionController;

    /* search view */
    public boolean mIsInSearchMode = false;
    /**
     * Keywords passed to searchAdmission while mIsInSearchMode is set, which happens only in the
     * sign-in and sign-up types; this is null when the "word" argument is absent.
     */
    private String mKeywords = "";
    private String mType = TYPE_PERSON;
    /**
     * Sent as a request parameter only by the badge and non-search sign-in requests.
     */
    private int mScope = 0;
    private long mEventId = -1L;

    public int mPayStatus = 0;
    public Task mTask = null;

    protected int mStart = INIT_PAGE_NUMBER;

    // 包含的门票列表
    private List<String> tickets = new ArrayList<>();
    /**
     * Null until the first successful ticket fetch and then kept for later use. Entry i here
     * matches entry i + 1 in tickets, because "全部" takes index 0.
     */
    private List<Admission.Ticket> mTicketList;
    // 当前选中票
    private long mTicketId = -1L;
    /**
     * An empty name or "全部" means no ticket filter, and onGetAdmissionList then shows the type
     * label instead of the ticket name; mTicketId is -1 in that case.
     */
    private String mTicketName = "";

    LinearLayout header_view_container;
    LinearLayout order_task_layout;
    LinearLayout searchContainer;
    TextView cancelSearch;
    ExtendEditText search;
    LinearLayout filter_layout;

    /**
     * Copies five extras into arguments; "task" is not among them. EventTabActivity.mEvent must
     * already be set, because its id is evaluated as the default for "event_id" even when that
     * extra is present.
     */
    public static AdmissionListFragment newInstance(Intent intent) {
        AdmissionListFragment instance = new AdmissionListFragment();
        Bundle args = new Bundle();
        args.putString("type", intent.getStringExtra("type"));
        args.putLong("event_id", intent.getLongExtra("event_id", EventTabActivity.mEvent.id));
        args.putInt("scope", intent.getIntExtra("scope", 0));
        args.putString("word", intent.getStringExtra("word"));
        args.putBoolean("importing", intent.getBooleanExtra("importing", false));
        instance.setArguments(args);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_admission_list, container, false);
        // Binding fills the @BindView fields from this layout before the base class continues, and
        // unbinder keeps the binding so it can be cleared later.
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mAdmissionController = new AdmissionController(mActivity, this);
        if (getArguments() != null) {
            // Bundle.getString with a default also returns TYPE_PERSON when "type" was stored as
            // null, which happens if the launching Intent had no "type" extra, so mType is never
            // null here.
            mType = getArguments().getString("type", TYPE_PERSON);
            mEventId = getArguments().getLong("event_id", EventTabActivity.mEvent.id);
            mScope = getArguments().getInt("scope", 0);
            mKeywords = getArguments().getString("word");
            // newInstance does not write "task", so in that path Gson receives null and mTask
            // stays null.
            mTask = new Gson().fromJson(getArguments().getString("task"), Task.class);

        }
        // The badge, sign-in and sign-up types hide the add and filter icons. In the sign-in type
        // tvExportTask becomes an underlined link, and onClick opens the unsigned list from it.
        if (mType.equals("type_badge")) {
            ivAddReg.setVisibility(View.GONE);
            ivFilterReg.setVisibility(View.GONE);
        } else if (mType.equals("type_sign_in")) {
            ivAddReg.setVisibility(View.GONE);
            ivFilterReg.setVisibility(View.GONE);
            tvExportTask.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvExportTask.setText("未签到人员");
        } else if (mType.equals("type_sign_up")) {
            ivAddReg.setVisibility(View.GONE);
            ivFilterReg.setVisibility(View.GONE);
            tvExportTask.setVisibility(View.GONE);
        }
        // 初始化adapter
        mAdapter = new BaseRecyclerViewAdapter<Admission>(mActivity, new ArrayList<>()) {
            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_person, parent, false);
            }

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Admission data = getItem(position);
                ImageView iv_avatar = holder.get(R.id.avatar);
                TextView tv_name = holder.get(R.id.name);
                ImageView iv_gender = holder.get(R.id.iv_gender);
                TextView tv_createtime = holder.get(R.id.tv_create_time);
                TextView tv_company = holder.get(R.id.tv_company_title);
                TextView tv_ticket = holder.get(R.id.tv_source);
                TextView tv_status = holder.get(R.id.tv_status);
                ImageView iv_select = holder.get(R.id.iv_selected);
                tv_ticket.setVisibility(View.VISIBLE);
                iv_select.setVisibility(View.GONE);

                // 加载图片并设置显示
                NetworkUtils.displayAvatar(data.avatarurl, data.gender, iv_avatar, PixelUtil.dp2px(60));
                tv_name.setText(data.realname);
                // Only gender 1 and 2 set an icon. Other values clear the background.
                if (data.gender == 1) {
                    iv_gender.setBackgroundResource(R.drawable.icon_male);
                } else if (data.gender == 2) {
                    iv_gender.setBackgroundResource(R.drawable.icon_female);
                } else {
                    iv_gender.setBackgroundResource(0);
                }
                tv_company.setText(data.company + "  " + data.title);
                // ctime is in seconds. The 1000L keeps the multiplication in long, so for example
                // 1,700,000,000 s becomes 1,700,000,000,000 ms without int overflow.
                String createTime = Utility.getDateTimeByMillisecond(data.ctime * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                tv_createtime.setText(createTime);
                tv_createtime.setTextColor(Color.rgb(0xff, 0x88, 0x00));
                tv_createtime.setTypeface(null, Typeface.ITALIC);
                // This requires every Admission to carry a non-null ticket.
                tv_ticket.setText(data.ticket.name);
                tv_ticket.setTextColor(Color.rgb(0x53, 0xB7, 0x7B));
                // The "已签到" tag appears only when status is not negative and chkin is positive. A
                // row with status -1 and chkin 3 shows no tag.
                if (data.status >= 0 && data.chkin > 0) {
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText("已签到");
                } else {
                    tv_status.setVisibility(View.GONE);
                }
            }
        };
        // A tap sends the whole row as JSON under "key_contact". Request code 125 makes
        // onActivityResult refresh the list when that screen returns RESULT_OK.
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener<Admission>() {
            @Override
            public void onClick(View v, View inView, Integer position, Admission itemEntity) {
                Bundle bundle = new Bundle();
                bundle.putString("key_contact", new Gson().toJson(itemEntity));
                startActivityForResult(RegisterInfoActivity.class, bundle, 125);
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        llSearch.setOnClickListener(this);
        ivAddReg.setOnClickListener(this);
        ivFilterReg.setOnClickListener(this);
        tvExportTask.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Bundle is shared by every branch, and only the branches that start an activity fill
        // it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // 打开搜索界面
            case R.id.ll_search:
                // The search screen uses the static event id, not mEventId.
                bundle.putLong("eventId", EventTabActivity.mEvent.id);
                startActivity(SearchActivity.class, bundle);
                break;
            // 筛选门票类型
            case R.id.iv_filter_reg:
                // 先检查是否已经获取门票列表
                if (mTicketList == null) {
                    // Tickets are fetched only on the first filter tap. Only the listing callback
                    // is handled, so a failed fetch leaves mTicketList null and the next tap tries
                    // again.
                    new TicketController(mActivity, new ITicketCallback() {
                        @Override
                        public void onGetTicketListing(boolean success, ArrayList<Admission.Ticket> tickets, String desc) {
                            if (success) {
                                mTicketList = tickets;
                                showTicketType(ivFilterReg);
                            }
                        }

                        @Override
                        public void onGetTicketDetail(boolean success, Admission.Ticket ticket, String desc) {

                        }

                        @Override
                        public void onGetModifyPromos(boolean success, Promos promos, String desc) {

                        }

                        @Override
                        public void onGetPromosList(boolean success, ArrayList<Promos> promosList, String desc) {

                        }

                        @Override
                        public void onGetPromosDetail(boolean success, Promos promos, String desc, String desc1) {

                        }
                    }).getTicketList(EventTabActivity.mEvent.id, -1);
                } else {
                    showTicketType(ivFilterReg);
                }
                break;
            // 添加人员
            case R.id.iv_add_reg:
                // Request code 601 makes onActivityResult refresh when the add screen returns
                // RESULT_OK.
                startActivityForResult(AddAdmissionActivity.class, 601);
                break;
            // 签到模式下打开未签到人员列表，否则按任务筛选
            case R.id.tv_export_task:
                // In the sign-in type this opens a second list in the "type_sign_up" type for the
                // same event. In every other type it opens the task picker with code 607.
                if (mType.equals("type_sign_in")) {
                    bundle.putString("type", "type_sign_up");
                    bundle.putLong("event_id", mEventId);
                    bundle.putInt("scope", 0);
                    startActivity(AdmissionListActivity.class, bundle);
                } else {
                    // 进入选择任务界面
                    bundle.putBoolean("is_selecting", true);
                    startActivityForResult(TaskActivity.class, bundle, 607);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are dropped before the switch, so super never sees them either.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 125:
            case 601:
                onRefresh();
                break;
            case 607:
                // With RESULT_OK for 607, data must carry a "result" extra holding Task JSON.
                Task task = new Gson().fromJson(data.getStringExtra("result"), Task.class);
                // Loads the list filtered by the chosen task id. The load state is reset first, so
                // the results replace the existing items.
                resetLoadState();
                // The chosen task id is passed in the fourteenth argument. The current mTicketId
                // filter is kept, and the static event id is used instead of mEventId.
                mAdmissionController.getAdmissionList(mPageArray[mCurrentTabPosition], EventTabActivity.mEvent.id,
                        -1, -1, -1, -1, -1, -1, null, null, mTicketId, -1, 1, task.id, 0);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds the dropdown labels from mTicketList and, on a pick, sets the filter and reloads. For
     * example, tickets A (id 7) and B (id 9) give ["全部", "A", "B"], and picking position 2 sets
     * mTicketId to 9 and mTicketName to "B".
     */
    private void showTicketType(View parent) {
        // Clearing comes before the null check so that labels from an earlier call never stay
        // behind.
        tickets.clear();
        if (mTicketList == null)
            return;
        tickets.add("全部");
        for (Admission.Ticket ticket : mTicketList) {
            tickets.add(ticket.name);
        }

        CommonDropDownWindow dropDownWindow = new CommonDropDownWindow(mActivity, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, tickets, null);
        dropDownWindow.setOnDropDownItemClickListener(new CommonDropDownWindow.OnDropDownItemClickListener() {
            @Override
            public void onDropDownItemClick(int position, String value) {
                mTicketName = tickets.get(position);
                if (position == 0) {
                    mTicketId = -1;
                } else {
                    // position - 1 skips the "全部" entry at index 0.
                    mTicketId = mTicketList.get(position - 1).id;
                }
                onRefresh();
            }
        });
        dropDownWindow.showAsDropDown(parent);
    }

    @Override
    public void onRefresh() {
        // The reset comes first so the reload starts over instead of continuing from the stored
        // cursor.
        resetLoadState();
        getPersonList();
    }

    @Override
    public void onLoadMore() {
        // There is no reset here, so the request uses the cursor that the last response stored in
        // mPageArray.
        getPersonList();
    }

    /* 获取联系人列表 */
    public void getPersonList() {
        // 根据类型请求不同的数据
        String type = mType;
        // Each type sends a different request shape. Badge, sign-in and sign-up read "ticketid"
        // from the host activity's Intent instead of mTicketId. Sign-in passes 1 in the eighth
        // argument and sign-up passes 0, and both switch to searchAdmission with mKeywords in
        // search mode. Any other type sends no request.
        switch (type) {
            case TYPE_PERSON:
                mAdmissionController.getAdmissionList(mPageArray[mCurrentTabPosition], mEventId, -1, -1,
                        -1, -1, -1, -1, null, null, mTicketId, -1, 1, -1, -1);
                break;
            case "type_badge":
                mAdmissionController.getAdmissionList(mPageArray[mCurrentTabPosition], mEventId,
                        -1, -1, -1, 1, mScope, -1, null, null, mActivity.getIntent().getLongExtra("ticketid", -1), -1, -1, -1, -1);
                break;
            case "type_sign_in":
                if (mIsInSearchMode)
                    mAdmissionController.searchAdmission(mPageArray[mCurrentTabPosition], 0, mEventId, mKeywords, -1, -1);
                else
                    mAdmissionController.getAdmissionList(mPageArray[mCurrentTabPosition], mEventId, -1, -1,
                            -1, -1, mScope, 1, null, null, mActivity.getIntent().getLongExtra("ticketid", -1), -1, 1, -1, -1);
                break;
            case "type_sign_up":
                if (mIsInSearchMode)
                    mAdmissionController.searchAdmission(mPageArray[mCurrentTabPosition], 0, mEventId, mKeywords, -1, -1);
                else
                    mAdmissionController.getAdmissionList(mPageArray[mCurrentTabPosition], mEventId, -1, -1,
                            -1, -1, -1, 0, null, null, mActivity.getIntent().getLongExtra("ticketid", -1), -1, 1, -1, -1);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Not used by this list; these empty bodies exist because IAdmissionCallback declares the
     * methods.
     */
    @Override
    public void onCreateAdmission(boolean success, Admission admission, String desc) {

    }

    @Override
    public void onGetAdmissionList(boolean success, List<Admission> admissionList, Pagination pagination, String desc) {
        // This is called before the success check so that a failed request also ends the loading
        // state.
        onLoadfinished();

        if (success) {
            // pagination.next becomes the cursor for the next onLoadMore, and -1 marks the last
            // page.
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (mPageArray[mCurrentTabPosition] == -1)
                isHasLoadedAll = true;
            // Rows are appended, not replaced, so the reset before a reload is what clears older
            // rows.
            mAdapter.addAllWithoutDuplicate(admissionList);

            // With a ticket selected, the label reads, for example, "[VIP]共计12个", with the name in
            // green and the count in orange. Otherwise a type-specific prefix comes before the
            // orange count.
            if (!"".equals(mTicketName) && !"全部".equals(mTicketName)) {
                tvTotalCount.setText("[");
                Spanned html1 = Html.fromHtml("<font color='#53B77B'>" + mTicketName + "</font>");
                tvTotalCount.append(html1);
                tvTotalCount.append("]共计");
                Spanned html2 = Html.fromHtml("<font color='#F15320'>" + pagination.total + "</font>");
                tvTotalCount.append(html2);
                tvTotalCount.append("个");
            } else {
                if (mType.equals("type_person")) {
                    tvTotalCount.setText("已注册");
                } else if (mType.equals("type_badge")) {
                    tvTotalCount.setText("已制证");
                } else if (mType.equals("type_sign_in")) {
                    tvTotalCount.setText("已签到");
                } else if (mType.equals("type_sign_up")) {
                    tvTotalCount.setText("未签到列表");
                }

                Spanned html = Html.fromHtml("<font color='#F15320'>" + pagination.total + "</font>");
                tvTotalCount.append(html);
                tvTotalCount.append("个");
            }
        }
    }

    @Override
    public void onRegisterAdmission(boolean success, Admission admission, String desc) {

    }

    @Override
    public void onRegisterAdmissionWithTicket(boolean success, Admission admission, String desc) {

    }

    @Override
    public void onUpdatePersonAdmission(boolean success, Admission admission, String desc) {

    }
}
