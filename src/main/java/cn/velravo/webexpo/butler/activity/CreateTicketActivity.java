/*
 * Adds or edits one ticket item of the current event. initViews decodes an optional "ticket" JSON
 * extra: when it is absent the form gets defaults; otherwise the form is filled from it and its
 * numeric codes are copied into the int fields. The popup lists and the chained date and time
 * pickers update both a label and the matching code. The "保存" button in the top bar triggers
 * onRightClicked, which validates the form and calls addTicket. addTicket posts to /v1/ticket or
 * /v1/ticket/{id}, and on a response carrying an id it returns RESULT_OK and closes the screen.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.CommonPopupListWindow;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.huiyike.activity.EventTabActivity;
import cn.velravo.webexpo.service.TicketService;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import network.user.model.Admission;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【添加/编辑】票项 Activity
 */

public class CreateTicketActivity extends WebExpoActivity implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener
{
    @BindView(R.id.tv_currency)
    TextView tvCurrency; //币种
    @BindView(R.id.tv_type)
    TextView tvTicketType; //票据类型
    @BindView(R.id.tv_effective_date)
    TextView tvEffectiveDate; //票项生效时间
    @BindView(R.id.tv_expire_date)
    TextView tvExpireDate; //票项失效时间
    @BindView(R.id.tv_ticket_status)
    TextView tvTicketStatus; //票据状态
    @BindView(R.id.tv_ticket_visible)
    TextView tvTicketVisible; //票项可见性
    @BindView(R.id.tv_ticket_forceunact)
    TextView tvTicketForceunact; //票项审核要求
    @BindView(R.id.et_ticket_name)
    EditText tvTicketName; //票项名称
    @BindView(R.id.et_ticket_summary)
    EditText etTicketSummary; //票项备注
    @BindView(R.id.tv_ticket_kind)
    TextView tvTicketKind; //票项类型
    @BindView(R.id.et_ticket_price)
    EditText etTicketPrice; //票项价格
    @BindView(R.id.et_ticket_coupon)
    EditText etTicketCoupon; //票项折扣
    @BindView(R.id.et_ticket_reward)
    EditText etTicketReward; //推广人报酬
    /**
     * A null value means add mode. It is decided once in initViews and read again on save and in
     * the response callbacks to choose the request path and the toast text.
     */
    private Admission.Ticket mTicket = null;

    public static final int REQUEST_CODE_ADD_TICKET = 100;
    private TicketService mTicketService = WebExpoApplication.retrofit.create(TicketService.class);
    /**
     * One Calendar is shared by both date rows and the time picker. It keeps the last picked date
     * and time, so a picker opens at the previous choice. Seconds and milliseconds keep the values
     * from when the Calendar was created, because only date, hour and minute are ever set.
     */
    private Calendar calendar = Calendar.getInstance();
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //格式化时间精度
    private TimePickerDialog mTimePickerDialog;
    /**
     * Maps a popup position to the numeric code sent to the server: positions 0 to 3 map to 0 to
     * 3, and positions 4 to 7 map to 10, 20, 50 and 100. All four popups share it, so two-item
     * lists get the codes 0 and 1.
     */
    private List<String> ids = new ArrayList<>();
    private ArrayList<String> ticket_type_list = new ArrayList<>();
    private ArrayList<String> ticket_status_list = new ArrayList<>();
    private ArrayList<String> ticket_visible_list = new ArrayList<>();
    private ArrayList<String> ticket_forceunact_list = new ArrayList<>();

    /**
     * These are the codes sent on save. Add-mode defaults match the labels set in initViews: type
     * 0 is the first type, status 0 is 失效, visible 1 is 公开可报名 and forceunact 0 is 不需要审核. kind is
     * sent as it stands, since no popup here changes it.
     */
    private int type = 0, kind = 0, status = 0, visible = 1, forceunact = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_create_ticket);
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        // With no extra the string is null, and Gson returns null for null input, which selects
        // add mode below.
        String ticket= getIntent().getStringExtra("ticket");
        mTicket=new Gson().fromJson(ticket,Admission.Ticket.class);
        mTopView.setRightText("保存");
        // The order must stay in step with ticket_type_list, because a type popup position is
        // looked up here to get the code.
        ids.add("0");
        ids.add("1");
        ids.add("2");
        ids.add("3");
        ids.add("10");
        ids.add("20");
        ids.add("50");
        ids.add("100");

        ticket_type_list.add("观众");
        ticket_type_list.add("临时证件");
        ticket_type_list.add("展商及展商工作人员");
        ticket_type_list.add("媒体");
        ticket_type_list.add("嘉宾");
        ticket_type_list.add("VIP");
        ticket_type_list.add("工作人员");
        ticket_type_list.add("主办");
        ticket_status_list.add("失效");
        ticket_status_list.add("生效");

        ticket_visible_list.add("内部票");
        ticket_visible_list.add("公开可报名");

        ticket_forceunact_list.add("不需要审核");
        ticket_forceunact_list.add("需要审核");

        // In add mode both validity dates start at the current moment, and the labels show the
        // defaults held in the int fields.
        if (mTicket == null)
        {
            setTitle("添加票务");
            Date date = new Date();//初始为当前时间
            SimpleDateFormat sd=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tvTicketType.setText(ticket_type_list.get(0));
            tvEffectiveDate.setText(sd.format(date));
            tvExpireDate.setText(sd.format(date));
            tvTicketStatus.setText(ticket_status_list.get(0));
            tvTicketVisible.setText(ticket_visible_list.get(1));
            tvTicketForceunact.setText(ticket_forceunact_list.get(0));
        } else
        {
            setTitle("票务编辑");
            // 保存时沿用票项原有的取值
            type = mTicket.type;
            status = mTicket.status;
            visible = mTicket.visible;
            forceunact = mTicket.forceunact;
            tvTicketName.setText(mTicket.name);
            tvCurrency.setText(mTicket.currency);
            // This reverses the ids mapping. Codes below 5 are used directly as the list index,
            // and 10, 20, 50 and 100 go to indices 4 to 7, so code 50 shows index 6, 工作人员. Any
            // other code leaves the type label unchanged.
            if (mTicket.type <5 )
            {
                tvTicketType.setText(ticket_type_list.get(mTicket.type));
            }else if (mTicket.type ==10)
            {
                tvTicketType.setText(ticket_type_list.get(4));
            }else if (mTicket.type ==20)
            {
                tvTicketType.setText(ticket_type_list.get(5));
            }else if (mTicket.type ==50)
            {
                tvTicketType.setText(ticket_type_list.get(6));
            }else if (mTicket.type ==100)
            {
                tvTicketType.setText(ticket_type_list.get(7));
            }
            // The stored price is in hundredths. For example, 1250 becomes 12.50. Locale.US forces
            // a '.' decimal separator, which Float.valueOf accepts when saving.
            etTicketPrice.setText(String.format(Locale.US, "%.2f", (float)mTicket.price / 100));
            etTicketCoupon.setText(mTicket.coupon);
            etTicketReward.setText(mTicket.reward+"");
            tvEffectiveDate.setText(Utils.getDateString(mTicket.effectdate));
            tvExpireDate.setText(Utils.getDateString(mTicket.expiredate));
            etTicketSummary.setText(mTicket.summary);
            // Each label is chosen by comparing the value with 1, so any other value shows the 0
            // label. The int field still keeps the original value, and that value is what gets
            // sent.
            if(mTicket.status==1){
                tvTicketStatus.setText("生效");
            }else{
                tvTicketStatus.setText("失效");
            }
            if(mTicket.visible==1){
                tvTicketVisible.setText("公开可报名");
            }else{
                tvTicketVisible.setText("内部票");
            }
            if(mTicket.forceunact==1){
                tvTicketForceunact.setText("需要审核");
            }else{
                tvTicketForceunact.setText("不需要审核");
            }
        }
    }

    @Override
    protected void initEvents()
    {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View v)
    {
        // Checks run in order (name, currency, price). The first failure shows a toast and returns
        // before any request is made.
        String ticketName = tvTicketName.getText().toString();
        if (TextUtils.isEmpty(ticketName))
        {
            showCustomToast("请输入票名");
            return;
        }
        String ticketCurrency = tvCurrency.getText().toString();
        if (TextUtils.isEmpty(ticketCurrency))
        {
            showCustomToast("请选择币种");
            return;
        }
        String ticketPrice = etTicketPrice.getText().toString();
        if (TextUtils.isEmpty(ticketPrice))
        {
            showCustomToast("请输入价格");
            return;
        }
        float price;
        try {
            // Text that is not a number, such as "abc", is rejected with the same toast as an
            // empty price.
            price = Float.valueOf(ticketPrice);
        } catch (NumberFormatException e) {
            showCustomToast("请输入价格");
            return;
        }

        // Coupon, reward, dates and summary are not validated. Empty values are left out of the
        // request by addTicket.
        String ticketCoupon = etTicketCoupon.getText().toString();
        String ticketReward = etTicketReward.getText().toString();

        String effectDate = tvEffectiveDate.getText().toString();
        String expireDate = tvExpireDate.getText().toString();
        String summary = etTicketSummary.getText().toString();

        LogUtil.e("参数===="+MainTabActivity.sEvent.id+";   "+ticketName+";   "+ticketCurrency+";   "+type+";   "+kind+"；  "+ticketPrice+";   "
                +ticketCoupon+";   "+ticketReward+";   "+effectDate+";   "+expireDate+";   "+summary+";   "+status+";   "+visible+";   "+forceunact);
        // Add and edit send the same parameters, and only the path differs. maxnum is fixed at
        // 1000. The price is multiplied by 100 as a float and sent as text with a decimal part, so
        // 12.5 becomes "1250.0".
        if (mTicket == null)
        {
            addTicket("/v1/ticket", EventTabActivity.mEvent.id, 1000,
                    ticketName, ticketCurrency, type, kind,
                    String.valueOf(price * 100),
                    ticketCoupon, ticketReward,
                    effectDate, expireDate,
                    summary,
                    status,
                    visible,
                    forceunact);
        } else {
            addTicket("/v1/ticket/" + mTicket.id, EventTabActivity.mEvent.id, 1000,
                    ticketName, ticketCurrency, type, kind,
                    String.valueOf(price * 100),
                    ticketCoupon, ticketReward,
                    effectDate, expireDate,
                    summary,
                    status,
                    visible,
                    forceunact);
        }
    }

    @Override
    public void onClick(final View v)
    {
        // Each popup row builds a fresh list window centred in the root container. The chosen
        // position updates the label and, through ids, the matching code.
        switch (v.getId())
        {
            case R.id.ll_ticket_status:
                CommonPopupListWindow max = new CommonPopupListWindow(this, v, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, ticket_status_list, null, R.layout.layout_action_window_popup_list_item);
                max.setOnPopupItemClickListener(new CommonPopupListWindow.OnPopupItemClickListener()
                {
                    @Override
                    public void onPopupItemClick(View itemView, int position)
                    {
                        tvTicketStatus.setText(ticket_status_list.get(position));
                        // The status list has two items, so positions 0 and 1 give codes 0 and 1.
                        status = Integer.valueOf(ids.get(position));
                    }
                });
                max.showAtLocation((View) findViewById(R.id.ll_createticket_root_container), Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_ticket_forceunact:
                CommonPopupListWindow maxforce = new CommonPopupListWindow(this, v, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, ticket_forceunact_list, null, R.layout.layout_action_window_popup_list_item);
                maxforce.setOnPopupItemClickListener(new CommonPopupListWindow.OnPopupItemClickListener()
                {
                    @Override
                    public void onPopupItemClick(View itemView, int position)
                    {
                        tvTicketForceunact.setText(ticket_forceunact_list.get(position));
                        forceunact = Integer.valueOf(ids.get(position));
                    }
                });
                maxforce.showAtLocation((View) findViewById(R.id.ll_createticket_root_container), Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_ticket_visible:
                CommonPopupListWindow max1 = new CommonPopupListWindow(this, v, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, ticket_visible_list, null, R.layout.layout_action_window_popup_list_item);
                max1.setOnPopupItemClickListener(new CommonPopupListWindow.OnPopupItemClickListener()
                {
                    @Override
                    public void onPopupItemClick(View itemView, int position)
                    {
                        tvTicketVisible.setText(ticket_visible_list.get(position));
                        visible = Integer.valueOf(ids.get(position));
                    }
                });
                max1.showAtLocation((View) findViewById(R.id.ll_createticket_root_container), Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_ticket_type:
                CommonPopupListWindow max2 = new CommonPopupListWindow(this, v, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, ticket_type_list, null, R.layout.layout_action_window_popup_list_item);
                max2.setOnPopupItemClickListener(new CommonPopupListWindow.OnPopupItemClickListener()
                {
                    @Override
                    public void onPopupItemClick(View itemView, int position)
                    {
                        tvTicketType.setText(ticket_type_list.get(position));
                        // The type position is mapped through ids. For example, position 5 (VIP)
                        // stores code 20.
                        type = Integer.valueOf(ids.get(position));
                    }
                });
                max2.showAtLocation((View) findViewById(R.id.ll_createticket_root_container), Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_effective_date:
                // Both date rows open the same date picker. Only the tag differs, and it marks
                // which label the final time will fill.
                DatePickerDialog.newInstance(this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE))
                        .show(getFragmentManager(), "effective_date");
                break;
            case R.id.ll_expire_date:
                DatePickerDialog.newInstance(this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE))
                        .show(getFragmentManager(), "expire_date");
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day)
    {
        // Setting the date keeps the hour and minute already in the Calendar, so the time picker
        // below opens at them.
        calendar.set(year, month, day);
        mTimePickerDialog = TimePickerDialog.newInstance(CreateTicketActivity.this,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true);
        // The time picker reuses the date dialog's tag so that onTimeSet knows which label to
        // write.
        mTimePickerDialog.show(getFragmentManager(), dialog.getTag());
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hour, int minute)
    {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        // The tag is read from the field set in onDateSet, so a time can only arrive after a date
        // has been picked. Any other tag updates nothing.
        switch (mTimePickerDialog.getTag())
        {
            case "effective_date":
                tvEffectiveDate.setText(Utility.getDateTimeByMillisecond(calendar.getTimeInMillis()));
                break;
            case "expire_date":
                tvExpireDate.setText(Utility.getDateTimeByMillisecond(calendar.getTimeInMillis()));
                break;
        }
    }

    /**
     * 添加/编辑票项
     *
     * @param tod         请求路径
     * @param eventid     event.id
     * @param max         最大数量
     * @param name        票项名称
     * @param currency    币种
     * @param type        票项类型
     * @param kind        票项种类
     * @param price       价格
     * @param coupon      折扣
     * @param reward      推广人报酬
     * @param effectdate  开始时间
     * @param expiredate  到期时间
     * @param summary     票务说明
     * @param status      票项状态
     * @param visible     票项可见性
     * @param forceunact  票项审核要求
     */
    public void addTicket(String tod, final long eventid, final long max, String name, String currency, Integer type,
                          Integer kind, String price, String coupon, String reward, String effectdate, String expiredate,
                          String summary, Integer status, Integer visible, Integer forceunact)
    {
        // The request starts from the shared system parameters from HttpConfig, and the ticket
        // fields are added on top.
        RequestParams params = HttpConfig.getSystemParams();

        params.put("eventid", eventid);
        params.put("maxnum", max);
        // Text fields are added only when they are non-empty, so blank inputs are left out of the
        // request rather than sent as empty strings.
        if (!TextUtils.isEmpty(name))
            params.put("name", name);
        if (!TextUtils.isEmpty(currency))
            params.put("currency", currency);
        params.put("type", type);
        params.put("kind", kind);
        if (!TextUtils.isEmpty(price))
            params.put("price", price);
        if (!TextUtils.isEmpty(coupon))
            params.put("coupon", coupon);
        if (!TextUtils.isEmpty(reward))
            params.put("reward", reward);
        if (!TextUtils.isEmpty(effectdate))
            params.put("effectdate", effectdate);
        if (!TextUtils.isEmpty(expiredate))
            params.put("expiredate", expiredate);
        if (!TextUtils.isEmpty(summary))
            params.put("summary", summary);
        // Concatenation turns the Integer into text that is never empty, because a null becomes
        // "null". So status, visible and forceunact are put on every request.
        if (!TextUtils.isEmpty(status+""))
            params.put("status", status);
        if (!TextUtils.isEmpty(visible+""))
            params.put("visible", visible);
        if (!TextUtils.isEmpty(forceunact+""))
            params.put("forceunact", forceunact);

        HttpRequest.post(tod, params, new HttpRequest.HttpResponseHandler(this, true) {
            @Override
            public void onSuccess(JSONObject response)
            {
                super.onSuccess(response);
                try {
                    // JSONObject.get throws when "id" is absent. That case goes to the catch
                    // below, which only prints the trace, so no toast appears and the screen stays
                    // open.
                    if (response.get("id") != null) {
                        if (mTicket == null){
                            showCustomToast("添加票据成功");
                        }else {
                            showCustomToast("编辑票据成功");
                        }
                        new Intent();
                        // RESULT_OK is returned without any data, then the screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject resultObj)
            {
                super.onFailure(statusCode, resultObj);
                // On failure only a toast is shown. The screen stays open with its inputs, so the
                // user can press save again.
                if (mTicket == null){
                    showCustomToast("添加票据失败");
                }else {
                    showCustomToast("编辑票据失败");
                }
            }
        });
    }
}
