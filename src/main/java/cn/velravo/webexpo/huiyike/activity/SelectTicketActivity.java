/*
 * Shows a list of tickets passed in through the intent and lets the user mark one, then asks
 * AdmissionController to register the given contact for that ticket. initViews reads the extras
 * ("ticketList", the contact as Person JSON under "key_contact", and "mType"), builds the adapter
 * and wires row taps. initEvents then loads the tickets into that adapter, so it relies on
 * initViews having run first. Each tap stores the row position in mSelectTicketPosition and
 * redraws, which moves the check mark. The confirm button sends the request, and the answer
 * arrives in onRegisterAdmissionWithTicket, which either closes with RESULT_OK or shows the error
 * message.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.controller.AdmissionController;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;

public class SelectTicketActivity extends WebExpoActivity implements IAdmissionCallback {
    public static final int REQUEST_CODE_SET_TICKET = 0x259;
    @BindView(R.id.lv_ticket)
    ListView lvTicket;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    protected AdmissionController mAdmissionController = new AdmissionController(this, this);
    private ArrayList<Admission.Ticket> mTickets = new ArrayList<>();
    /**
     * -1 means no ticket is chosen yet, and confirm refuses to send while it stays -1.
     */
    private int mSelectTicketPosition = -1; // 选中项在数据集合中的位置
    private BaseListAdapter<Admission.Ticket> mAdapter;
    private Person mPerson;
    /**
     * initViews overwrites this with the "mType" extra, which falls back to 0. With 0, confirm
     * passes its checks but sends nothing, because only 1 and 2 are handled.
     */
    private int mType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_ticket, false);
        ButterKnife.bind(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initViews() {
        super.initViews();
        // Replaces the empty list created at construction with the extra, which is null if the
        // caller did not supply "ticketList".
        mTickets = (ArrayList<Admission.Ticket>) getIntent().getSerializableExtra("ticketList");
        String contactInfo = getIntent().getStringExtra("key_contact");
        Gson gson = new Gson();
        // Gson returns null for a null JSON string, so a missing "key_contact" leaves mPerson null
        // and confirm shows the "select a contact" toast.
        mPerson = gson.fromJson(contactInfo, Person.class);
        mType = getIntent().getIntExtra("mType",0);
        // The adapter starts empty; initEvents fills it from mTickets once the list view is
        // attached.
        mAdapter = new BaseListAdapter<Admission.Ticket>(this, new ArrayList<Admission.Ticket>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_ticket_type, parent, false);
                }
                TextView tv_ticket_name = ViewHolder.get(convertView, R.id.tv_ticket_name);
                TextView tv_ticket_price = ViewHolder.get(convertView, R.id.tv_ticket_price);
                ImageView iv_selected_status = ViewHolder.get(convertView, R.id.iv_selected_status);

                Admission.Ticket item = getItem(position);
                // Only the row whose index equals the stored selection shows the marker. Every
                // other row is explicitly hidden, because recycled views may still carry a visible
                // marker.
                if (position == mSelectTicketPosition) {
                    iv_selected_status.setVisibility(View.VISIBLE);
                } else {
                    iv_selected_status.setVisibility(View.GONE);
                }

                tv_ticket_name.setText(item.name);
                // A ticket with visible == 0 shows a staff-only label in blue instead of its
                // price.
                if (item.visible == 0){
                    tv_ticket_price.setText("仅工作人员可见");
                    tv_ticket_price.setTextColor(Color.BLUE);
                }else {
                    // The stored price is divided by 100 before formatting, so a price of 1999
                    // becomes 19.99.
                    tv_ticket_price.setText("¥ " + Utility.formatDouble2(item.price / 100f));
                    tv_ticket_price.setTextColor(Color.RED);
                }
                return convertView;
            }
        };
        mAdapter.setOnInViewClickListener(R.id.fl_root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemView, Integer position, Object itemEntity) {
                // The stored value is the adapter position, which is also the index confirm later
                // passes to mAdapter.getItem.
                mSelectTicketPosition = position;
                mAdapter.notifyDataSetChanged();
            }
        });
        lvTicket.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mAdapter.addAllWithoutDuplicate(mTickets);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm://注册
                // The checks run in order: ticket first, then contact, and each stops at the first
                // missing value with its own toast.
                if (mSelectTicketPosition == -1){
                    showCustomToast("请选择票务种类");
                    return;
                }
                if (mPerson ==null){
                    showCustomToast("请选择联系人");
                    return;
                }
                // Both types send the same person, event and ticket ids. They differ only in the
                // last two arguments (1, -1 for type 1 and -1, 0 for type 2). The event id is read
                // from the static EventTabActivity.mEvent, which must already be set.
                if (mType ==1){
                    mAdmissionController.registerAdmissionWithTicket2(mPerson.id,EventTabActivity.mEvent.id,mAdapter.getItem(mSelectTicketPosition).id,1,1,-1);
                }else if (mType == 2){
                    mAdmissionController.registerAdmissionWithTicket2(mPerson.id,EventTabActivity.mEvent.id,mAdapter.getItem(mSelectTicketPosition).id,1,-1,0);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }


    @Override
    public void onRegisterAdmissionWithTicket(boolean success, Admission admission, String msg) {
        // On success the toast text depends on mType, then RESULT_OK is returned to the caller. On
        // failure the activity stays open with the server message, so the user can retry.
        if (success) {
            if (mType == 1){
                showCustomToast("已添加，订单为线下待支付，请去订单界面确认付款");
            }else if (mType == 2){
                showCustomToast("注册成功");
            }
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            showCustomToast(msg);
        }
    }

    /**
     * The remaining IAdmissionCallback methods are empty here, because this screen only issues the
     * ticket registration request.
     */
    @Override
    public void onCreateAdmission(boolean success, Admission admission, String msg) {

    }

    @Override
    public void onGetAdmissionList(boolean success, List<Admission> admissions, Pagination pagination, String msg) {

    }

    @Override
    public void onRegisterAdmission(boolean success, Admission admission, String msg) {

    }

    @Override
    public void onUpdatePersonAdmission(boolean success, Admission admission, String msg) {

    }
}
