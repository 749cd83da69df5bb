/*
 * Adds or edits a meal ticket for the event held in EventTabActivity.mEvent. initViews reads an
 * optional "meal" JSON extra; when it is absent the screen adds a ticket, and when it is present
 * the form is prefilled for editing. A popup sets the status from two parallel lists. The save
 * button checks name and price, converts the price to fen, and posts to /v1/voucher or
 * /v1/voucher/{id}. A reply carrying an id sets RESULT_OK and finishes the screen.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.HttpRequest;
import android.pattern.widget.CommonPopupListWindow;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.huiyike.model.Meal;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加/编辑——餐票
 */
public class CreateMealActivity extends WebExpoActivity {
    /**
     * Public request code for starting this screen for a result.
     */
    public static final int REQUEST_CODE_ADD_MEAL = 100;

    @BindView(R.id.et_ticket_name)
    EditText tvTicketName;
    @BindView(R.id.et_ticket_price)
    EditText etTicketPrice;
    @BindView(R.id.et_ticket_summary)
    EditText etTicketSummary;
    @BindView(R.id.tv_ticket_status)
    TextView tvTicketStatus;

    /**
     * Null means add mode. Otherwise it holds the ticket being edited, and its id selects the edit
     * URL.
     */
    private Meal mMeal = null;
    /**
     * ids and ticket_status_list are parallel lists, so the same popup position indexes both: 0 is
     * "0"/失效 and 1 is "1"/生效.
     */
    private List<String> ids = new ArrayList<>();
    private ArrayList<String> ticket_status_list = new ArrayList<>();
    /**
     * Defaults to 0, so a new ticket is inactive unless the user picks otherwise, matching the
     * label set for add mode.
     */
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_create_meal);
    }

    @Override
    protected void initViews() {
        super.initViews();

        String meal = getIntent().getStringExtra("meal");
        mMeal = new Gson().fromJson(meal, Meal.class);

        mTopView.setRightText("保存");

        // The lists are filled here in matching order. Adding a status means adding to both lists
        // at the same index.
        ids.add("0");
        ids.add("1");
        ticket_status_list.add("失效");
        ticket_status_list.add("生效");

        if (mMeal == null) {
            setTitle("添加餐票");
            tvTicketStatus.setText(ticket_status_list.get(0));
        } else {
            setTitle("餐票编辑");
            status = mMeal.status;
            tvTicketName.setText(mMeal.name);
            // Price is stored in fen, so 1250 is shown as "12.50". Locale.US forces a dot as the
            // decimal separator.
            etTicketPrice.setText(String.format(Locale.US, "%.2f", mMeal.price / 100f));
            etTicketSummary.setText(mMeal.summary);
            // Any status other than 1 is labelled 失效.
            if (mMeal.status == 1) {
                tvTicketStatus.setText("生效");
            } else {
                tvTicketStatus.setText("失效");
            }
        }
    }

    @Override
    public void onRightClicked(View v) {
        String ticketName = tvTicketName.getText().toString();
        if (TextUtils.isEmpty(ticketName)) {
            showCustomToast("请输入票名");
            return;
        }
        String ticketPrice = etTicketPrice.getText().toString();
        if (TextUtils.isEmpty(ticketPrice)) {
            showCustomToast("请输入价格");
            return;
        }
        String summary = etTicketSummary.getText().toString();
        // A non-numeric entry such as "abc" makes Float.valueOf throw, and the user sees the same
        // prompt as for an empty price.
        float price;
        try {
            price = Float.valueOf(ticketPrice);
        } catch (NumberFormatException e) {
            showCustomToast("请输入价格");
            return;
        }


        // price * 100 goes to the server as a float string, so an entry of "12.5" becomes
        // "1250.0". EventTabActivity.mEvent must already be set by that screen.
        if (mMeal == null) {
            addMealTicket("/v1/voucher", EventTabActivity.mEvent.id,
                    ticketName, String.valueOf(price * 100),
                    summary, status);
        } else {
            addMealTicket("/v1/voucher/" + mMeal.id, EventTabActivity.mEvent.id,
                    ticketName, String.valueOf(price * 100),
                    summary, status);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ticket_status://选择状态
                CommonPopupListWindow window = new CommonPopupListWindow(CreateMealActivity.this, v, -1, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ticket_status_list, null, R.layout.layout_action_window_popup_list_item);
                window.setOnPopupItemClickListener(new CommonPopupListWindow.OnPopupItemClickListener() {
                    @Override
                    public void onPopupItemClick(View view, int position) {
                        tvTicketStatus.setText(ticket_status_list.get(position));
                        // The stored status is parsed from ids at the tapped position, so choosing
                        // 生效 sets status to 1.
                        status = Integer.valueOf(ids.get(position));
                    }
                });
                // The popup is shown centred over the form's root container.
                window.showAtLocation((View) findViewById(R.id.ll_createticket_root_container), Gravity.CENTER, 0, 0);
                break;

            default:
                super.onClick(v);
        }
    }

    /**
     * 从活动编辑进来——添加、编辑餐票
     *
     * @param method  请求路径
     * @param eventid 活动id
     * @param name    票名
     * @param price   价格（分）
     * @param summary 简介
     * @param status  状态
     */
    public void addMealTicket(String method, long eventid, String name, String price, String summary, Integer status) {
        // eventid is always sent. Name, price and summary are added only when non-empty.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        if (!TextUtils.isEmpty(price)) {
            params.put("price", price);
        }
        if (!TextUtils.isEmpty(summary)) {
            params.put("summary", summary);
        }
        if (!TextUtils.isEmpty("" + status)) {
            params.put("status", status);
        }

        HttpRequest.post(method, params, new HttpRequest.HttpResponseHandler(CreateMealActivity.this, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    // JSONObject.get throws JSONException when "id" is missing. In that case the
                    // catch runs and the screen stays open without a toast.
                    if (response.get("id") != null) {
                        if (mMeal == null) {
                            showCustomToast("添加餐票成功");
                        } else {
                            showCustomToast("编辑餐票成功");
                        }

                        Intent intent = new Intent();
                        // RESULT_OK with no data tells the caller that a ticket was saved.
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mMeal == null) {
                    showCustomToast("添加餐票失败");
                } else {
                    showCustomToast("编辑餐票失败");
                }
            }
        });
    }
}
