/*
 * Lets the user search for people and register the chosen one for the current event
 * (EventTabActivity.mEvent), either paid or free. A search typed in the search box goes to
 * PersonController, and onSearchPerson fills the list. Tapping a row moves mSelectPosition. A join
 * button stores the mode in mType and asks TicketController for the event's tickets.
 * onGetTicketListing keeps the active tickets and either opens SelectTicketActivity (several
 * tickets) or registers directly (one ticket). The screen then finishes with RESULT_OK, either
 * from onActivityResult or from onRegisterAdmissionWithTicket. mType and mSelectPosition are set
 * by the UI and read later in those asynchronous callbacks.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.AdmissionController;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.model.Promos;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.util.NetworkUtils;

/**
 * Receives the three controllers' results through the callback interfaces it implements; only the
 * search, ticket-listing and ticket-registration results change anything on this screen.
 */
public class AddAdmissionActivity extends WebExpoActivity implements IPersonCallback, ITicketCallback, IAdmissionCallback {

    @BindView(R.id.search)
    ExtendEditText search;
    @BindView(R.id.cancel_search)
    TextView cancelSearch;
    @BindView(R.id.search_container)
    LinearLayout searchContainer;
    @BindView(R.id.rv_search_person)
    RecyclerView rvPerson;
    @BindView(R.id.tv_fee_join)
    TextView tvFeeJoin;
    @BindView(R.id.tv_unfee_join)
    TextView tvUnfeeJoin;

    /**
     * Starts empty; each successful search appends its results to it.
     */
    private BaseRecyclerViewAdapter<Profile> mAdapter;

    /**
     * Each controller gets this activity twice; because the activity implements the matching
     * callback interface, results arrive in the on... methods below.
     */
    private PersonController mPersonController = new PersonController(this, this);
    private TicketController mTicketController = new TicketController(this, this);
    protected AdmissionController mAdmissionController = new AdmissionController(this, this);

    /**
     * Rebuilt on every ticket listing and holds only tickets whose status is 1.
     */
    private ArrayList<Admission.Ticket> mTickets = new ArrayList<>();

    /**
     * Indexes the adapter's rows, not mPersons. It starts at 0, so the first row counts as
     * selected before any tap.
     */
    private int mSelectPosition = 0;//选择框的位置

    /**
     * Replaced by each successful search; the join buttons only check whether it is non-empty.
     */
    private ArrayList<Profile> mPersons = new ArrayList<>();

    private int mType = 1;//1:支付,2:免费

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_add_admission);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("报名列表");
        mTopView.setLeftEnabled(true);
        setTitle("添加到报名列表");

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; returning true consumes it, even
                // when the box is empty and just a toast is shown.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(textView.getEditableText().toString())) {
                        showCustomToast("请输入搜索内容");
                        return true;
                    }
                    // Only the typed text changes between searches; every other argument is fixed.
                    mPersonController.searchPerson(0, "", search.getText().toString(), -1L, -1, -1L, -1);
                    return true;
                }
                return false;
            }
        });
        mAdapter = new BaseRecyclerViewAdapter<Profile>(this, new ArrayList<Profile>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                final Profile contact = getItem(position);
                ImageView ivAvatar = holder.get(R.id.avatar);
                TextView tvName = holder.get(R.id.name);
                TextView tvTime = holder.get(R.id.tv_create_time);
                TextView tvNameTitle = holder.get(R.id.tv_company_title);
                ImageView ivSelect = holder.get(R.id.iv_selected);

                // Holders are recycled, so the tick is set explicitly for every row: visible at
                // the selected index, gone elsewhere.
                if (position == mSelectPosition) {
                    ivSelect.setVisibility(View.VISIBLE);
                } else {
                    ivSelect.setVisibility(View.GONE);
                }

                NetworkUtils.displayAvatar(contact.avatarurl, contact.gender, ivAvatar, PixelUtil.dp2px(60.0F));
                // Shows realname when it is non-empty and falls back to fullname otherwise.
                if (!TextUtils.isEmpty(contact.realname)) {
                    tvName.setText(contact.realname);
                } else {
                    tvName.setText(contact.fullname);
                }

                String nameTitle = contact.company + "  " + contact.title;
                tvNameTitle.setText(nameTitle);
                // ctime is multiplied by 1000L, so it is treated as seconds and computed in long
                // arithmetic; 1500000000 becomes 1500000000000 ms before formatting.
                tvTime.setText("注册时间：" + Utility.getDateTimeByMillisecond(contact.ctime * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_person, parent, false);
            }
        };
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener<Profile>() {
            @Override
            public void onClick(View v, View InternalView, final Integer position, final Profile values) {
                // notifyDataSetChanged rebinds every row, which hides the tick on the previously
                // selected row.
                mSelectPosition = position;
                mAdapter.notifyDataSetChanged();
            }
        });
        rvPerson.setLayoutManager(new LinearLayoutManager(this));
        rvPerson.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // mType must be set before the ticket request, because onGetTicketListing and
            // onRegisterAdmissionWithTicket read it when the result arrives.
            case R.id.tv_fee_join:
                mType = 1;
                // Needs an earlier search that returned at least one person; otherwise no request
                // is made.
                if (mPersons.size() > 0) {
                    mTicketController.getTicketList(EventTabActivity.mEvent.id, -1L);
                } else {
                    showCustomToast("未选择客户");
                }
                break;
            case R.id.tv_unfee_join:
                mType = 2;
                if (mPersons.size() > 0) {
                    mTicketController.getTicketList(EventTabActivity.mEvent.id, -1L);
                } else {
                    showCustomToast("未选择客户");
                }
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // REQUEST_CODE_SET_TICKET is SelectTicketActivity returning. Its success is passed up and this screen
            // closes without registering again.
            case SelectTicketActivity.REQUEST_CODE_SET_TICKET:
                String message = data.getStringExtra("result");
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onSearchPerson(boolean success, ArrayList<Profile> mPersons, Pagination pagination, String message) {
        if (success) {
            // The field takes only the latest result, while the adapter keeps earlier rows and
            // adds only entries it doesn't already hold, so the list can grow across searches.
            this.mPersons = mPersons;
            mAdapter.addAllWithoutDuplicate(mPersons);
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetPersonList(boolean success, ArrayList<Profile> mPersons, Pagination pagination, String message) {

    }

    @Override
    public void onGetTicketListing(boolean success, ArrayList<Admission.Ticket> mTicketList, String message) {
        if (success) {
            // Cleared first so that repeated button taps don't pile up tickets from earlier
            // listings.
            mTickets.clear();
            for (Admission.Ticket ticket : mTicketList) {
                if (ticket.status == 1) {
                    mTickets.add(ticket);
                }
            }

            // With three active tickets the user picks one in SelectTicketActivity; with exactly
            // one the registration is sent at once; with none nothing further happens.
            if (mTickets.size() > 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ticketList", mTickets);
                // The selected profile goes to the chooser as JSON under key_contact, together
                // with mType, so the chooser can register in the same mode.
                bundle.putString("key_contact", new Gson().toJson(mAdapter.getItem(mSelectPosition)));
                bundle.putInt("mType", mType);
                startActivityForResult(SelectTicketActivity.class, bundle, SelectTicketActivity.REQUEST_CODE_SET_TICKET);
            } else if (mTickets.size() == 1) {
                // The paid and free registrations differ only in the last two arguments: (1, -1)
                // versus (-1, 0).
                if (mType == 1) {
                    mAdmissionController.registerAdmissionWithTicket2(mAdapter.getItem(mSelectPosition).id, EventTabActivity.mEvent.id, mTickets.get(0).id, 1, 1, -1);
                } else if (mType == 2) {
                    mAdmissionController.registerAdmissionWithTicket2(mAdapter.getItem(mSelectPosition).id, EventTabActivity.mEvent.id, mTickets.get(0).id, 1, -1, 0);
                }

            }
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onCreateAdmission(boolean success, Admission mAdmission, String message) {

    }

    @Override
    public void onUpdatePersonAdmission(boolean success, Admission mAdmission, String message) {

    }

    @Override
    public void onGetAdmissionList(boolean success, List<Admission> mAdmissions, Pagination pagination, String message) {

    }

    @Override
    public void onRegisterAdmission(boolean success, Admission mAdmission, String message) {
    }

    @Override
    public void onRegisterAdmissionWithTicket(boolean success, Admission mAdmission, String message) {
        // On success the toast depends on mType, then RESULT_OK is returned and the screen closes.
        // On failure it stays open and shows the server message.
        if (success) {
            if (mType == 1) {
                showCustomToast("已添加，订单为线下待支付，请去订单界面确认付款");
            } else if (mType == 2) {
                showCustomToast("注册成功");
            }

            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onSetPerson(boolean success, Person mPerson, String message) {

    }

    @Override
    public void onGetPersonProfile(boolean success, Profile mProfile, String message) {

    }

    @Override
    public void onGetPersonDetail(boolean success, Person mPerson, String message) {

    }

    @Override
    public void onFeedback(boolean success, String message) {

    }

    @Override
    public void onGetTicketDetail(boolean success, Admission.Ticket mTicket, String message) {

    }

    @Override
    public void onGetModifyPromos(boolean success, Promos mPromos, String message) {

    }

    @Override
    public void onGetPromosList(boolean success, ArrayList<Promos> mPromos, String message) {

    }

    @Override
    public void onGetPromosDetail(boolean success, Promos mPromo, String promocode, String message) {

    }
}
