/*
 * Shows one event registration, passed in as JSON, and lets staff act on it. initViews parses the
 * registration into mAdmission, queues three controller requests (order detail, order list, note
 * list), then calls setData to fill the contact rows, QR code and status buttons and to build both
 * list adapters. The controller replies come back to the on… callbacks below, which fill the
 * ticket-order card, the hotel order list and the contact record list. Click handlers delete,
 * print or check in the registration or open other screens. onActivityResult re-renders or reloads
 * after those screens return.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.util.Utility;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.camerascan.qrcode.utils.QRCodeUtil;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.base.BaseFriendActivity;
import cn.velravo.webexpo.butler.activity.NoteActivity;
import cn.velravo.webexpo.butler.adapter.NoteAdapter;
import cn.velravo.webexpo.butler.callback.INoteCallback;
import cn.velravo.webexpo.butler.callback.IPrinterCallback;
import cn.velravo.webexpo.butler.controller.NoteController;
import cn.velravo.webexpo.butler.controller.PrinterController;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.butler.model.Note;
import cn.velravo.webexpo.butler.model.Printer;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.huiyike.adapter.registerinfo.RegisterTicketOrderAdapter;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.BaseResponse;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.service.AdmissionService;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterInfoActivity extends BaseFriendActivity implements IPersonCallback, IAttendeeCallback, IOrderCallback, INoteCallback, IPrinterCallback, View.OnLongClickListener {
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_person_title)
    public TextView tvTitle;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.tv_certno)
    TextView tvCertno;
    @BindView(R.id.ll_certno)
    LinearLayout llCertno;

    @BindView(R.id.tv_ticket_name)
    TextView tvTicketName;
    @BindView(R.id.ll_ticket_name)
    LinearLayout llTicketName;

    @BindView(R.id.ll_ticket_order)
    LinearLayout llTicketOrder;
    @BindView(R.id.tv_ticket_order_no)
    TextView tvTicketOrderNo;
    @BindView(R.id.tv_ticket_order_time)
    TextView tvTicketOrderTime;
    @BindView(R.id.tv_order_ticket_name)
    TextView tvOrderTicketName;
    @BindView(R.id.tv_ticket_order_price)
    TextView tvTicketOrderPrice;
    @BindView(R.id.tv_order_pay_status)
    TextView tvOrderPayStatus;

    @BindView(R.id.ll_add_hotel_order)
    LinearLayout llAddHotelOrder;
    @BindView(R.id.rv_hotel_order)
    RecyclerView rvHotelOrder;
    /**
     * Order list adapter, built once in setData and refilled by onGetOrderList only when the first
     * returned order has type 10.
     */
    private RegisterTicketOrderAdapter mRegisterHotelOrderAdapter;

    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;

    @BindView(R.id.iv_qrcode)
    ImageView ivQRCode;

    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;

    @BindView(R.id.iv_phone)
    public ImageView ivPhone;
    @BindView(R.id.iv_company)
    public ImageView ivCompany;
    @BindView(R.id.iv_email)
    ImageView ivEmail;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_certno)
    ImageView ivCertno;

    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    @BindView(R.id.tv_chkin)
    TextView tvChkin;

    @BindView(R.id.tv_exam_passed)
    TextView tvExamPassed;
    @BindView(R.id.tv_invalid_ticket)
    TextView tvInvalidTicket;

    @BindView(R.id.ll_contact_record)
    LinearLayout llContactRecord;
    @BindView(R.id.rv_contact_record)
    RecyclerView rvContactRecord;

    /**
     * Contact record (note) adapter, built once in setData as a NoteAdapter and fed by
     * onGetNoteList.
     */
    protected BaseRecyclerViewAdapter mAdapter;

    /**
     * Each controller gets this activity as both context and callback, so its replies arrive in
     * the matching on… methods of this class.
     */
    AttendeeController mAttendeeController = new AttendeeController(this, this);
    private OrderController mOrderController = new OrderController(this, this);

    /**
     * Retrofit service used by the delete action.
     */
    private AdmissionService mAdmissionService = WebExpoApplication.retrofit.create(AdmissionService.class);

    protected NoteController mNoteController = new NoteController(this, this);
    private PrinterController mPrinterController = new PrinterController(this, this);
    /**
     * Read once when the activity object is created; a printer chosen later is not seen until the
     * screen is opened again, and null makes the print button only show a toast.
     */
    private Printer mPrinter = Utils.getPrinter();


    /**
     * The registration on screen. It is replaced by the edit result (request 108), and its chkin
     * is changed by onCheckInAttendee.
     */
    protected Admission mAdmission;
    /**
     * Last order detail from onGetOrderDetail, with its personList replaced; null until a
     * successful, non-null detail arrives.
     */
    private OrderDetail orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_person_info);
    }

    protected void initViews() {
        super.initViews();

        mTopView.setLeftText("报名列表");
        mTopView.setLeftEnabled(true);
        mTopView.setRightBackground(R.drawable.person_bianji);

        setTitle("报名信息");
        // The "key_contact" extra must hold an Admission as JSON; every later step reads
        // mAdmission.
        mAdmission = new Gson().fromJson(getIntent().getStringExtra("key_contact"), Admission.class);
        mOrderController.getOrderDetail(mAdmission.orderid);
        // The fourth argument 10 matches the type that onGetOrderList checks on the first returned
        // order. The same argument list is repeated in onActivityResult, so keep the calls in
        // step.
        mOrderController.getOrderList(0, NetworkConfig.COUNT_PER_PAGE, EventTabActivity.mEvent.id, 10, mAdmission.uid, 0, -1, -1, -1);
        mNoteController.getNoteList(0, HttpConfig.COUNT_PER_PAGE, 0, mAdmission.uid);
        // setData runs after the requests are queued and builds the adapters that the list
        // callbacks write into.
        setData();
    }

    protected void initEvents() {
        super.initEvents();
        // Long presses on these rows copy their values; see onLongClick.
        llPhone.setOnLongClickListener(this);
        llCompany.setOnLongClickListener(this);
        llEmail.setOnLongClickListener(this);
        llWechat.setOnLongClickListener(this);
        llCertno.setOnLongClickListener(this);
        llTicketName.setOnLongClickListener(this);
    }


    /**
     * Renders mAdmission into the views and can run more than once: from initViews and again after
     * an edit result. Rows with an empty value are hidden together with their icon.
     */
    public void setData() {
        NetworkUtils.displayPicture(mAdmission.avatarurl, R.drawable.default_avatar, ivAvatar);

        tvName.setText(mAdmission.realname);
        tvTitle.setText(mAdmission.title);

        // The phone is shown in full for a super manager or when sRole is 200; otherwise
        // Utility.getSecretPhone masks it.
        if (MainTabActivity.sInstance.mIsSuperManager) {
            tvPhone.setText(mAdmission.cellphone);
        } else {
            if (MainTabActivity.sRole == 200) {
                tvPhone.setText(mAdmission.cellphone);
            } else {
                tvPhone.setText(Utility.getSecretPhone(mAdmission.cellphone));
            }
        }

        // Row visibility follows the raw cellphone, not the possibly masked text shown.
        if (!TextUtils.isEmpty(mAdmission.cellphone)) {
            llPhone.setVisibility(View.VISIBLE);
            ivPhone.setVisibility(View.VISIBLE);
        } else {
            llPhone.setVisibility(View.GONE);
            ivPhone.setVisibility(View.GONE);
        }

        tvCompany.setText(mAdmission.company);
        if (!TextUtils.isEmpty(mAdmission.company)) {
            llCompany.setVisibility(View.VISIBLE);
            ivCompany.setVisibility(View.VISIBLE);

        } else {
            llCompany.setVisibility(View.GONE);
            ivCompany.setVisibility(View.GONE);

        }

        tvEmail.setText(mAdmission.email);
        if (!TextUtils.isEmpty(mAdmission.email)) {
            llEmail.setVisibility(View.VISIBLE);
            ivEmail.setVisibility(View.VISIBLE);

        } else {
            llEmail.setVisibility(View.GONE);
            ivEmail.setVisibility(View.GONE);

        }

        tvWechat.setText(mAdmission.wechat);
        if (!TextUtils.isEmpty(mAdmission.wechat)) {
            llWechat.setVisibility(View.VISIBLE);
            ivWechat.setVisibility(View.VISIBLE);

        } else {
            llWechat.setVisibility(View.GONE);
            ivWechat.setVisibility(View.GONE);

        }

        tvCertno.setText(mAdmission.certno);
        if (!TextUtils.isEmpty(mAdmission.certno)) {
            llCertno.setVisibility(View.VISIBLE);
            ivCertno.setVisibility(View.VISIBLE);

        } else {
            llCertno.setVisibility(View.GONE);
            ivCertno.setVisibility(View.GONE);

        }

        // ctime is in seconds. Multiplying by 1000L turns it into milliseconds and does the
        // multiply in long, so for example 1,700,000,000 s becomes 1,700,000,000,000 ms without
        // overflow.
        tvRegisterTime.setText(Utility.getDateTimeByMillisecond(mAdmission.ctime * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

        QRCodeUtil.displayQRCode(this, mAdmission.qr, ivQRCode);

        // status 0 or above shows print and check-in, and chkin > 0 marks check-in as done. status
        // -2 shows the exam-passed label. Any other value, such as -1, shows the invalid-ticket
        // label, plus delete for a super manager. These buttons are only made visible here and
        // never hidden, so on a later call a button shown for an earlier status stays shown.
        if (mAdmission.status >= 0) {
            tvPrint.setVisibility(View.VISIBLE);
            tvChkin.setVisibility(View.VISIBLE);
            if (mAdmission.chkin > 0) {
                tvChkin.setBackgroundResource(R.drawable.light_green_rectangle);
                tvChkin.setText("已签到");
            } else {
                tvChkin.setBackgroundResource(R.drawable.green_rectangle);
                tvChkin.setText("签到");
            }
        } else if (mAdmission.status == -2) {
            tvExamPassed.setVisibility(View.VISIBLE);
        } else {
            if (MainTabActivity.sInstance.mIsSuperManager) {
                tvInvalidTicket.setVisibility(View.VISIBLE);
                tvDel.setVisibility(View.VISIBLE);
            } else {
                tvInvalidTicket.setVisibility(View.VISIBLE);
            }
        }

        // The adapters for both lists are built on the first call only. Orders or notes loaded
        // earlier are kept when setData runs again, as it does after an edit result.
        if (mRegisterHotelOrderAdapter == null) {
            mRegisterHotelOrderAdapter = new RegisterTicketOrderAdapter(this, new ArrayList<>());
            rvHotelOrder.setLayoutManager(new LinearLayoutManager(mApplication, LinearLayoutManager.VERTICAL, false));
            rvHotelOrder.setAdapter(mRegisterHotelOrderAdapter);
        }

        if (mAdapter == null) {
            mAdapter = new NoteAdapter(this, new ArrayList<>(), EventTabActivity.mEvent.id);
            rvContactRecord.setLayoutManager(new LinearLayoutManager(mApplication, LinearLayoutManager.VERTICAL, false));
            rvContactRecord.setAdapter(mAdapter);
        }

    }

    @Override
    public void onLeftClicked(View v) {
        super.onLeftClicked(v);
        // RESULT_OK tells the list screen this one closed by its own back control.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        Bundle bundle = new Bundle();
        // The edit screen gets the registration as JSON under "admission". Its result comes back
        // as request 108 in onActivityResult.
        bundle.putString("admission", new Gson().toJson(mAdmission));
        startActivityForResult(EditRegisterInfoActivity.class, bundle, 108);
    }

    @Override
    public void onClick(View v) {
        // Builds a Person from the registration for the note and hotel screens; id and uid both
        // take the registration's uid, and ticketname takes its title.
        Person person = new Person();
        person.id = mAdmission.uid;
        person.uid = mAdmission.uid;
        person.realname = mAdmission.realname;
        person.cellphone = mAdmission.cellphone;
        person.email = mAdmission.email;
        person.company = mAdmission.company;
        person.ticketname = mAdmission.title;
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_memo:
                bundle.putString("title", "报名信息");
                bundle.putSerializable("key_contact", person);
                startActivity(NoteActivity.class, bundle);
                break;
            case R.id.ll_ticket_order:
                // Sends the detail stored by onGetOrderDetail, with the one-person list built
                // there. RESULT_OK from that screen comes back as request 100.
                bundle.putString("key_contact", new Gson().toJson(orderDetail));
                startActivityForResult(TicketOrderDetailActivity.class, bundle, 100);
                break;
            case R.id.ll_add_hotel_order://添加住房
                bundle.putString("title", "报名信息");
                bundle.putSerializable("key_contact", person);
                // RESULT_OK from this screen reloads only the order list; see onActivityResult.
                startActivityForResult(AddHotelMealActivity.class, bundle, AddHotelMealActivity.REQUEST_CODE_ADD_HOTEL_ORDER);
                break;
            case R.id.tv_del://删除
                // Deletes by the registration's own id, not the user uid.
                mAdmissionService.deleteAdmission(mAdmission.id, NetworkConfig.getQueryMap()).enqueue(new retrofit2.Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // The screen closes with RESULT_OK only when the delete response has a
                        // body. A null body or a network failure leaves it open with a failure message.
                        if (response.body() != null) {
                            showCustomToast("删除成功");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            showCustomToast("删除失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showCustomToast("删除失败");
                    }
                });
                break;
            case R.id.tv_print://打印
                // Without a printer set up the click ends with a hint and no request.
                if (mPrinter == null) {
                    showCustomToast("请先在\"管理\"中设置远程连接的打印机!");
                    return;
                }
                // Queues a print job for this registration on the chosen printer; the outcome
                // arrives in onAddToPrinterPool.
                mPrinterController.addToPrinterPool(mPrinter.id, mAdmission.id);
                break;
            // Handled with no action, so this click never reaches super.onClick.
            case R.id.tv_exam_passed://考试通过
                break;
            case R.id.tv_chkin://签到
                // A registration already checked in (chkin set to 1, as onCheckInAttendee does)
                // ends the click without a request.
                if (mAdmission.chkin == 1) return;
                // Identifies the registration by its QR value for the current event; the reply
                // arrives in onCheckInAttendee.
                mAttendeeController.checkinAttendee(EventTabActivity.mEvent.id, null,
                        mAdmission.qr, -1, false);
                break;

            default:
                // Any other id is passed to the base activity's click handling.
                super.onClick(v);
                break;
        }
    }

    /**
     * Returns true when a known row handled the press and false otherwise, so other views keep
     * their default long-press handling.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone:
                // Copies the text as shown, so a masked phone number is copied masked.
                Utility.copy(tvPhone.getText().toString(), this);
                showCustomToast("手机号已复制到剪贴板");
                return true;
            case R.id.ll_company:
                Utility.copy(mAdmission.company, this);
                showCustomToast("公司已复制到剪贴板");
                return true;
            case R.id.ll_email:
                Utility.copy(mAdmission.email, this);
                showCustomToast("邮箱已复制到剪贴板");
                return true;
            case R.id.ll_wechat:
                Utility.copy(mAdmission.wechat, this);
                showCustomToast("微信已复制到剪贴板");
                return true;
            case R.id.ll_certno:
                Utility.copy(mAdmission.certno, this);
                showCustomToast("身份证已复制到剪贴板");
                return true;
            case R.id.ll_ticket_name:
                // Copies the shown ticket name, which onGetOrderDetail sets only when the order
                // has a subject; until then it is whatever the layout holds.
                Utility.copy(tvTicketName.getText().toString(), this);
                showCustomToast("票种已复制到剪贴板");
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 108:

                // The edit screen must return the updated Admission as a Serializable extra
                // "result". setData then re-renders it and keeps the existing adapters and their
                // rows.
                mAdmission = (Admission) data.getSerializableExtra("result");
                setData();

                break;
            // A ticket order change may alter both the order detail and the list. After adding a
            // hotel or meal (REQUEST_CODE_ADD_HOTEL_ORDER), only the list is reloaded.
            case 100:
                mOrderController.getOrderDetail(mAdmission.orderid);
                mOrderController.getOrderList(0, NetworkConfig.COUNT_PER_PAGE, EventTabActivity.mEvent.id, 10, mAdmission.uid, 0, -1, -1, -1);
                break;
            case AddHotelMealActivity.REQUEST_CODE_ADD_HOTEL_ORDER:
                mOrderController.getOrderList(0, NetworkConfig.COUNT_PER_PAGE, EventTabActivity.mEvent.id, 10, mAdmission.uid, 0, -1, -1, -1);
                break;
        }
    }

    @Override
    public void onCheckInAttendee(boolean success, Person person, String message, String txIdOrCode) {
        if (success) {
            mAdmission.chkin = 1;
            tvChkin.setBackgroundResource(R.drawable.light_green_rectangle);
            tvChkin.setText("已签到");
        }
    }

    @Override
    public void onGetOrderDetail(boolean success, OrderDetail orderDetail, String message) {
        if (success) {
            if (orderDetail != null) {
                this.orderDetail = orderDetail;
                // Replaces the order's person list with a single person built from this
                // registration, so the order detail screen shows this attendee.
                ArrayList<Person> personArrayList = new ArrayList<>();
                Person person = new Person();
                person.id = mAdmission.uid;
                person.fullname = mAdmission.realname;
                person.realname = mAdmission.realname;
                person.title = mAdmission.title;
                person.company = mAdmission.company;
                person.cellphone = mAdmission.cellphone;
                person.email = mAdmission.email;
                personArrayList.add(person);
                this.orderDetail.personList = personArrayList;
                // With no subject the card shows the summary and tvTicketName is left unchanged;
                // with a subject, both views show it.
                if (TextUtils.isEmpty(orderDetail.subject)) {
                    tvOrderTicketName.setText(orderDetail.summary);
                } else {
                    tvTicketName.setText(orderDetail.subject);
                    tvOrderTicketName.setText("票名：" + orderDetail.subject);
                }
                tvTicketOrderNo.setText("订单号：" + orderDetail.id);
                tvTicketOrderTime.setText("创建时间：" + Utility.getDateTimeByMillisecond(orderDetail.ctime * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                // dealamount is in cents and is divided by 100, so 12345 shows as ¥123.45.
                tvTicketOrderPrice.setText("订单金额：¥" + Utility.formatDouble(orderDetail.dealamount / 100f, 2));
                // paystatus 100 means paid (green), but an amount of 0 overrides it to free (red).
                // Unpaid orders with status 0 or 50 show "swipe card" (blue) when paysource is 4,
                // and "unpaid" (red) otherwise. Any other status leaves the label's earlier text
                // and colour.
                if (orderDetail.paystatus == 100) {
                    tvOrderPayStatus.setText("已付款");
                    tvOrderPayStatus.setTextColor(Color.rgb(83, 183, 123));
                    if (orderDetail.dealamount == 0) {
                        tvOrderPayStatus.setText("免费");
                        tvOrderPayStatus.setTextColor(Color.RED);
                    }
                } else {
                    if (orderDetail.status == 0 || orderDetail.status == 50) {
                        if (orderDetail.paysource == 4) {
                            tvOrderPayStatus.setText("需刷卡");
                            tvOrderPayStatus.setTextColor(Color.rgb(0, 0, 238));
                        } else {
                            tvOrderPayStatus.setText("未付款");
                            tvOrderPayStatus.setTextColor(Color.rgb(246, 88, 104));
                        }
                    }
                }
                llTicketOrder.setVisibility(View.VISIBLE);
            } else {
                llTicketOrder.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetOrderList(boolean success, ArrayList<OrderDetail> orderList, Pagination pagination, String message) {
        if (success && orderList.size() > 0) {
            ArrayList<OrderDetail> ticketOrderList = new ArrayList<>();
            if (orderList.get(0).type == 10) {
                if (mRegisterHotelOrderAdapter != null && mRegisterHotelOrderAdapter.getList().size() > 0) {
                    mRegisterHotelOrderAdapter.clear();
                }
                mRegisterHotelOrderAdapter.addAllWithoutDuplicate(orderList);
                mRegisterHotelOrderAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetNoteList(boolean success, ArrayList<Note> noteList, Pagination pagination, String message) {
        if (success) {
            if (noteList.size() > 0) {
                llContactRecord.setVisibility(View.VISIBLE);
            }
            mAdapter.addAllWithoutDuplicate(noteList);
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetPersonList(boolean success, ArrayList<Profile> userList, Pagination pagination, String message) {

    }

    @Override
    public void onGetPersonProfile(boolean success, Profile profile, String message) {

    }

    @Override
    public void onSetPerson(boolean success, Person person, String message) {

    }

    @Override
    public void onGetUserOrderList(boolean success, ArrayList<OrderDetail> orderList, Pagination pagination, String message) {

    }

    @Override
    public void onDeleteUserAttendee(boolean success, String message) {
    }

    @Override
    public void onGetUserAttendeeList(boolean success, ArrayList<EventItem> eventList, String message) {

    }

    @Override
    public void onApplyAttendee(boolean success, Attendee attendee, String message) {

    }

    @Override
    public void onGetAttendeeList(boolean success, ArrayList<Attendee> attendeeList, Pagination pagination, int eventType, long eventId, int status, String message) {
    }

    @Override
    public void onAddAttendee(boolean success, Attendee attendee, String message) {

    }

    @Override
    public void onSearchAttendee(boolean success, ArrayList<Attendee> attendeeList, Pagination pagination, String message) {

    }

    @Override
    public void onSearchPerson(boolean success, ArrayList<Profile> user_list, Pagination pagination, String message) {

    }

    @Override
    public void onGetAttendeeDetail(boolean success, Attendee attendee, String message) {

    }

    @Override
    public void onGetAttendeeSeatList(boolean success, ArrayList<Attendee> seatList, String message) {

    }

    @Override
    public void onGetAttendeeHotelList(boolean success, ArrayList<Attendee> hotelList, String message) {

    }

    @Override
    public void onGetAttendeeTrafficList(boolean success, ArrayList<Attendee> trafficList, String message) {

    }

    @Override
    public void onSearchOrder(boolean success, ArrayList<OrderDetail> orderList, Pagination pagination, String message) {

    }

    @Override
    public void onCreateOrder(boolean success, OrderDetail order, String message) {
    }

    @Override
    public void onGetPersonDetail(boolean success, Person person, String message) {

    }

    @Override
    public void onPostNote(boolean success, String message) {

    }

    @Override
    public void onGetPrinterList(boolean success, ArrayList<Printer> printerList, String message) {

    }

    @Override
    public void onAddToPrinterPool(boolean success, String message) {
        if (success) {
            showCustomToast("打印机正在打印中, 请稍候...");
            WebExpoApplication.retrofit.create(AdmissionService.class).updateBadge(mAdmission.id, NetworkConfig.getQueryMap(), EventTabActivity.mEvent.id, mAdmission.uid).enqueue(new retrofit2.Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {

                }
            });
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onFeedback(boolean success, String message) {

    }

    @Override
    public void onAddOrderCatalog(boolean success, Catalog catalog, String message) {

    }

    @Override
    public void onDelOrderCatalog(boolean success, String message) {
    }

    @Override
    public void onGetOrderCatalogList(boolean success, ArrayList<Catalog> catalogList, String message) {
    }
}
