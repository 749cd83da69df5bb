/*
 * Dialog-style screen that splits an order's invoice amount into several invoice amounts and
 * submits them. The order arrives as JSON in the "key_contact" extra; amounts are kept in
 * splitPrices in cents (yuan times 100) as floats, starting with two empty rows. Each row's
 * EditText writes its parsed value back into splitPrices by position, through a tag set in
 * bindView. setInvoice re-reads the visible rows and sends the whole list as JSON to the invoice
 * endpoint, finishing with RESULT_OK on success.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.HttpRequest;
import android.pattern.util.Preferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.huiyike.model.InvoicingUnit;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceDialogActivity extends BaseActivity {

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rv_split_invoice)
    RecyclerView rvSplitInvoice;

    @BindView(R.id.tv_cancel)
    TextView tvCanael;
    @BindView(R.id.tv_split_price)
    TextView tvSplitPrice;


    /**
     * Parsed from the intent in initViews; its invoiceamount is in cents, as the division by 100
     * for display shows.
     */
    private Order mCurrentOrder;

    private BaseRecyclerViewAdapter<Float> mAdapter;

    /**
     * Given to the adapter as its data; index i holds the amount of row i in cents, and 0 is shown
     * as an empty field.
     */
    private ArrayList<Float> splitPrices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invoice_dialog, false);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        mCurrentOrder = new Gson().fromJson(getIntent().getStringExtra("key_contact"), Order.class);
        // Shows the total in yuan: an invoiceamount of 12345 displays "总额：¥123.45".
        tvTotalPrice.setText("总额：¥" + String.format("%.2f", (float) mCurrentOrder.invoiceamount / 100f));
        splitPrices.add(0f);
        splitPrices.add(0f);
        mAdapter = new BaseRecyclerViewAdapter<Float>(this, splitPrices) {

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                float content = getItem(position);
                LinearLayout rootView = holder.get(R.id.ll_root);

                TextView tvTitle = holder.get(R.id.tv_title);
                EditText etPrice = holder.get(R.id.et_price);
                tvTitle.setText("开票金额：");
                // The tag is cleared before setText so the watcher from createView ignores this
                // programmatic change (its instanceof check fails on null) and does not overwrite
                // splitPrices while a recycled row is rebound; the new position is set only
                // afterwards.
                etPrice.setTag(R.id.et_price, null);
                if (content == 0) {
                    etPrice.setText("");
                } else {
                    // Converts cents to a two-decimal yuan string with Locale.US so the decimal
                    // point is always "." and parsePrice can read it back: 5000 shows "50.00".
                    etPrice.setText(String.format(Locale.US, "%.2f", (float) content / 100f));
                }
                etPrice.setTag(R.id.et_price, position);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.adapter_splite_invoice_item, parent, false);
                final EditText field = view.findViewById(R.id.et_price);
                field.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only edits made after bindView set the tag reach splitPrices; text that
                        // cannot be parsed is stored as 0.
                        Object tag = field.getTag(R.id.et_price);
                        if (tag instanceof Integer) {
                            Float value = parsePrice(s.toString());
                            splitPrices.set((Integer) tag, value == null ? 0f : value);
                        }
                    }
                });
                return view;
            }
        };
        rvSplitInvoice.setLayoutManager(new LinearLayoutManager(this));
        rvSplitInvoice.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                setInvoice();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_split_price:
                // Divides the total by the current row count, in cents: a total of 10000 over two
                // rows gives 5000 per row.
                float avgPrice = mCurrentOrder.invoiceamount / splitPrices.size();
                for (int i = 0; i < splitPrices.size(); i++) {
                    splitPrices.remove(i);
                    splitPrices.add(i, avgPrice);
                    mAdapter.remove(i);
                    mAdapter.add(i, avgPrice);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_add_split_price:
                // Adds one row whose field starts blank, because its value is 0.
                splitPrices.add(0f);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    public void setInvoice() {
        // Only rows currently laid out as children are re-read; rows scrolled off screen keep
        // whatever their watcher last stored. Invalid text in any visible row stops the submit
        // with a toast before any request is sent.
        for (int i = 0; i < rvSplitInvoice.getChildCount(); i++) {
            View child = rvSplitInvoice.getChildAt(i);
            int position = rvSplitInvoice.getChildAdapterPosition(child);
            // Rows with no adapter position, such as those being removed, are skipped.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String price = ((EditText) child.findViewById(R.id.et_price)).getText().toString();
            Float value = parsePrice(price);
            if (value == null) {
                showCustomToast("请输入正确的金额");
                return;
            }
            splitPrices.set(position, value);
        }
        RequestParams params = HttpConfig.getSystemParams();
        // The event id comes from static state on EventTabActivity, which must be set before this
        // screen opens.
        params.put("eventid", EventTabActivity.mEvent.id);
        // Sends every row as a JSON array of cent values: two rows of 5000 become [5000.0,5000.0].
        params.put("spitamount", new Gson().toJson(splitPrices));
        // The seller id is added only when an invoicing unit has been saved to preferences as
        // JSON.
        if (!TextUtils.isEmpty(Preferences.getInstance().getString("invoicingunit", ""))) {
            String invoicingUnit = Preferences.getInstance().getString("invoicingunit");
            InvoicingUnit unit = new Gson().fromJson(invoicingUnit, InvoicingUnit.class);
            params.put("salerid", unit.id);
        }
        // The order id goes in the request path; the amounts and optional seller go in the query
        // parameters.
        HttpRequest.get("/v1/invoice/nuonuo/" + mCurrentOrder.id, params, new HttpRequest.HttpResponseHandler(this, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    if (HttpConfig.isHttpResultSuccess(InvoiceDialogActivity.this, response)) {
                        InvoiceDialogActivity.this.showCustomToast("提交成功");
                        Intent intent = new Intent();
                        InvoiceDialogActivity.this.setResult(RESULT_OK, intent);
                        InvoiceDialogActivity.this.finish();
                    } else {
                        response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

            }
        });
    }

    /**
     * Converts a yuan string to cents: empty text gives 0, text that Float.valueOf cannot parse
     * gives null, and anything else gives the value times 100, so "12.5" gives 1250.
     */
    private static Float parsePrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return 0f;
        }
        try {
            return Float.valueOf(price) * 100;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
