/*
 * Edits the invoice details of one order and posts them back to the server. initViews loads the
 * order from the "key_contact" extra and fills the type radio buttons and every text row. A tap on
 * a row opens an input screen whose text comes back through onActivityResult; the paste button
 * fills several rows from the clipboard at once, and the category row picks from a fixed list.
 * Save calls submitInfo, which reads the rows, converts the amount to hundredths and posts the
 * form; on success the screen returns RESULT_OK and closes.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.HttpRequest;
import android.pattern.util.Utility;
import android.pattern.widget.CommonPopupListWindow;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class EditInvoiceActivity extends WebExpoActivity {


    public static final int REQUEST_CODE_EDIT_INVOICE = 101;

    private String[] mOrderStatusArray = {"待处理", "预留", "确认中"};
    private int invoiceType = 1;

    /**
     * 当前订单的信息*
     */
    private Order mCurrentOrder;

    @BindView(R.id.radio0)
    RadioButton radioButton1;

    @BindView(R.id.radio1)
    RadioButton radioButton2;

    @BindView(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;

    @BindView(R.id.tv_invoice_no)
    TextView tvInvoiceNo;

    @BindView(R.id.tv_invoice_cate)
    TextView tvInvoiceCate;

    @BindView(R.id.tv_bank)
    TextView tvBank;

    @BindView(R.id.tv_bankno)
    TextView tvBankNo;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_memo)
    TextView tvMemo;

    @BindView(R.id.tv_email)
    TextView tvEmail;

    @BindView(R.id.tv_invoice_price)
    TextView tvInvoicePrice;

    @BindView(R.id.radioGroup1)
    RadioGroup radioGroup;

    /**
     * Invoice type sent on save: 0 for radio0 and 1 for radio1. It is set from the order in
     * initViews and updated by onRadioButtonClicked.
     */
    private int invoicetype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_edit_invoice);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("订单信息");
        mTopView.setLeftEnabled(true);
        mTopView.setRightText("保存");
        setTitle("发票");

        mCurrentOrder = new Gson().fromJson(getIntent().getStringExtra("key_contact"), Order.class);
        // Only an invoicetype of 1 selects the second button. Any other value falls back to the
        // first, so a save would then send 0.
        if (mCurrentOrder.invoicetype == 1) {
            radioButton2.setChecked(true);
            invoicetype = 1;
        } else {
            radioButton1.setChecked(true);
            invoicetype = 0;
        }

        tvInvoiceTitle.setText(mCurrentOrder.invoicetitle);
        tvInvoiceNo.setText(mCurrentOrder.invoiceno);
        tvInvoiceCate.setText(mCurrentOrder.invoicecate);
        tvBank.setText(mCurrentOrder.invoicebank);
        tvBankNo.setText(mCurrentOrder.invoicecard);
        tvAddress.setText(mCurrentOrder.invoiceaddr);
        tvPhone.setText(mCurrentOrder.invoicetele);
        tvMemo.setText(mCurrentOrder.invoicememo);
        // The email row is stored in the order's usermemo field, and submitInfo sends it back
        // under usermemo.
        tvEmail.setText(mCurrentOrder.usermemo);
        // Amounts are held in hundredths. An invoice amount of exactly 0 falls back to the deal
        // amount, so a dealamount of 12345 shows as "123.45". Locale.US keeps a point as the
        // decimal separator, which Float.valueOf needs when submitInfo reads the text back.
        if (mCurrentOrder.invoiceamount == 0.0) {
            tvInvoicePrice.setText(String.format(Locale.US, "%.2f", mCurrentOrder.dealamount / 100f));
        } else {
            tvInvoicePrice.setText(String.format(Locale.US, "%.2f", mCurrentOrder.invoiceamount / 100f));
        }
    }

    @Override
    public void onLeftClicked(View v) {
        super.onLeftClicked(v);
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // Save posts right away; the screen closes only after the server accepts.
        submitInfo();
    }

    /**
     * Each button sets invoicetype only when it has become checked, which keeps the field in step
     * with the radio group.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.radio0:
                if (checked)
                    invoicetype = 0;
                break;
            case R.id.radio1:
                if (checked)
                    invoicetype = 1;
                break;
        }
    }


    @Override
    public void onClick(final View v) {
        Bundle bundle = new Bundle();

        // Each row opens InvoiceInputActivity (title and email: InvoiceAutoInputActivity, which
        // suggests) with its current text and a type code, always under request code 201. The codes must match the mapping in onActivityResult: memo is 8 and
        // email is 9.
        switch (v.getId()) {
            case R.id.ll_invoice_title:

                // Every row passes its current text under "result" so that the editor opens with
                // it filled in.
                bundle.putString("result", tvInvoiceTitle.getText().toString());
                bundle.putInt("type", 1);
                startActivityForResult(InvoiceAutoInputActivity.class, bundle, 201);
                break;
            case R.id.ll_invoice_no:
                bundle.putString("result", tvInvoiceNo.getText().toString());
                bundle.putInt("type", 2);
                startActivityForResult(InvoiceInputActivity.class, bundle, 201);
                break;
            case R.id.ll_invoice_price:
                // The amount row passes its shown text, such as "123.45", and the text that comes
                // back is placed in the row unconverted. submitInfo checks it when saving.
                bundle.putString("result", tvInvoicePrice.getText().toString());
                bundle.putInt("type", 3);
                startActivityForResult(InvoiceInputActivity.class, bundle, 201);
                break;
            case R.id.ll_bank:
                bundle.putString("result", tvBank.getText().toString());
                bundle.putInt("type", 4);
                startActivityForResult(InvoiceInputActivity.class, bundle, 201);
                break;
            case R.id.ll_bankno:
                bundle.putString("result", tvBankNo.getText().toString());
                bundle.putInt("type", 5);
                startActivityForResult(InvoiceInputActivity.class, bundle, 201);
                break;
            case R.id.ll_address:
                bundle.putString("result", tvAddress.getText().toString());
                bundle.putInt("type", 6);
                startActivityForResult(InvoiceInputActivity.class, bundle, 201);
                break;
            case R.id.ll_phone:
                bundle.putString("result", tvPhone.getText().toString());
                bundle.putInt("type", 7);
                startActivityForResult(InvoiceInputActivity.class, bundle, 201);
                break;
            case R.id.ll_email:
                bundle.putString("result", tvEmail.getText().toString());
                bundle.putInt("type", 9);
                startActivityForResult(InvoiceAutoInputActivity.class, bundle, 201);
                break;
            case R.id.ll_memo:
                bundle.putString("result", tvMemo.getText().toString());
                bundle.putInt("type", 8);
                startActivityForResult(InvoiceInputActivity.class, bundle, 201);
                break;
            case R.id.tv_poste_invoice:
                // 剪贴板内容按 ";" 分隔的发票字段
                String results = Utility.paste(this);
                // Index order is title, tax number, bank, account, address, phone, then the amount
                // in hundredths at index 7. Index 6 is never read. At least eight parts are
                // needed, or the paste is ignored. split also drops trailing empty fields, which
                // shortens the array.
                String[] strs = results.split(";");
                if (strs.length < 8) {
                    break;
                }

                tvInvoiceTitle.setText(strs[0]);
                tvInvoiceNo.setText(strs[1]);
                tvBank.setText(strs[2]);
                tvBankNo.setText(strs[3]);
                tvAddress.setText(strs[4]);
                tvPhone.setText(strs[5]);

                // A paste always sets the category to 培训费, whatever the clipboard holds.
                tvInvoiceCate.setText("培训费");

                // Index 7 holds hundredths, so "12345" is shown as "123.45". Float.valueOf throws
                // NumberFormatException for text that is not a number.
                tvInvoicePrice.setText(String.format(Locale.US, "%.2f", Float.valueOf(strs[7]) / 100f));
                break;
            case R.id.ll_invoice_type:
                ArrayList<String> id_list = new ArrayList<String>();
                // The popup position indexes this list, so its order decides which label is
                // picked. It is final so that the listener can read it.
                final ArrayList<String> type_list = new ArrayList<String>();
                id_list.add("0");
                id_list.add("1");
                id_list.add("2");
                type_list.add("培训费");
                type_list.add("会务费");
                type_list.add("会议费");

                CommonPopupListWindow lw = new CommonPopupListWindow(this,
                        v,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, type_list, null,
                        R.layout.layout_action_window_popup_list_item);
                lw.setOnPopupItemClickListener(new CommonPopupListWindow.OnPopupItemClickListener() {
                    @Override
                    public void onPopupItemClick(View view, int position) {
                        // Only the label is kept; submitInfo sends the category as this text, not
                        // as an index.
                        tvInvoiceCate.setText(type_list.get(position));
                    }
                });
                /**显示popwindow到某个控件的位置*/
                lw.showAtLocation((View) findViewById(R.id.ll_root_container), Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }

        // Only request code 201 is handled, and every row uses that code.
        if (requestCode == 201) {
            // The returned type chooses the row to update. A missing type defaults to 0, which
            // matches no row and changes nothing.
            int type = data.getIntExtra("type", 0);
            if (type == 1) {
                tvInvoiceTitle.setText(data.getStringExtra("result"));
            } else if (type == 2) {
                tvInvoiceNo.setText(data.getStringExtra("result"));
            } else if (type == 3) {
                tvInvoicePrice.setText(data.getStringExtra("result"));
            } else if (type == 4) {
                tvBank.setText(data.getStringExtra("result"));
            } else if (type == 5) {
                tvBankNo.setText(data.getStringExtra("result"));
            } else if (type == 6) {
                tvAddress.setText(data.getStringExtra("result"));
            } else if (type == 7) {
                tvPhone.setText(data.getStringExtra("result"));
            } else if (type == 8) {
                tvMemo.setText(data.getStringExtra("result"));
            } else if (type == 9) {
                tvEmail.setText(data.getStringExtra("result"));
            }
        }
    }

    /**
     * 提交订单
     */
    public void submitInfo() {
        // The amount is parsed first. If the amount row is not a number, a toast is shown and
        // nothing is sent; the other rows are sent as shown, without checks.
        float invoiceAmount;
        try {
            invoiceAmount = Float.valueOf(tvInvoicePrice.getText().toString());
        } catch (NumberFormatException e) {
            showCustomToast("请输入正确的金额");
            return;
        }
        RequestParams params = HttpConfig.getSystemParams();
        params.put("invoicetype", invoicetype); // 发票类型，0：普票，1：增票
        params.put("invoicecate", tvInvoiceCate.getText().toString()); // 发票用途
        params.put("invoicetitle", tvInvoiceTitle.getText().toString()); // 发票抬头
        params.put("invoiceno", tvInvoiceNo.getText().toString()); // 纳税单号
        params.put("invoicebank", tvBank.getText().toString()); // 发票银行
        params.put("invoicecard", tvBankNo.getText().toString()); // 发票开户账号
        params.put("invoiceaddr", tvAddress.getText().toString()); // 发票地址
        params.put("invoicetele", tvPhone.getText().toString()); // 发票电话
        // Converts the displayed amount back to hundredths as a float string, e.g. "123.45" is
        // sent as "12345.0". Text that is not a number is refused with a toast above.
        params.put("invoiceamount", String.valueOf((invoiceAmount * 100))); // 发票金额
        params.put("invoicememo", tvMemo.getText().toString()); // 发票备注
        params.put("usermemo", tvEmail.getText().toString()); // 会计信息备注

        // The order's goods, as loaded, are sent again as JSON together with the invoice fields.
        params.put("goods", new Gson().toJson(mCurrentOrder.goods));

        // The path is /v1/order/ followed by the order id, so id 42 gives /v1/order/42.
        HttpRequest.post("/v1/order/" + mCurrentOrder.id,
                params, new HttpRequest.HttpResponseHandler(
                        EditInvoiceActivity.this, true) {

                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        try {
                            // 解析返回结果
                            if (!HttpConfig.isHttpResultSuccess(EditInvoiceActivity.this, response)) {
                                response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                                return;
                            }

                            showCustomToast("已提交");

                            // The RESULT_OK intent carries no extras; it only tells the caller
                            // that the save succeeded.
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int responseCode, JSONObject response) {
                        super.onFailure(responseCode, response);
                    }
                });
    }
}
