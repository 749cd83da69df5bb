/*
 * Shows one ticket order held in mOrder: setData maps its status codes, amounts, times, people and
 * invoice fields onto the views and decides which action rows appear, and onClick hands the whole
 * order as JSON to the screen a row opens. Issuing an e-invoice starts here: a dialog offers
 * either one invoice, sent by setInvoice to the server, or a split over several in
 * InvoiceDialogActivity. A successful single issue calls getOrderDetail.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.HttpRequest;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.huiyike.model.InvoicingUnit;
import cn.velravo.webexpo.huiyike.widget.CustomDialog;
import cn.velravo.webexpo.util.HttpConfig;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import network.user.model.Person;

import org.json.JSONObject;

/**
 * One ticket order (the "key_contact" Order JSON), as /v1/order/{id} gives it: state, amounts,
 * contact, people, invoice details and the offline receipt. Its rows and buttons open the payment
 * QR, the offline payment, the invoice screens and the refund; it reloads when one of them changes
 * the order.
 */
public class TicketOrderDetailActivity extends BaseOrderDetailActivity {

    ImageView ivOrderStatus, ivPayTime, ivAddAdmission, ivConfirmInvoice, ivReceipt;
    TextView tvOrderStatus, tvOrderNo, tvEventName, tvTotalprice, tvPayAmount, tvRefundAmount, tvPayAmountModify,
            tvOrderTime, tvPayTime, tvContact, tvPhone, tvEmail, tvRecmd, tvAdmissionNum, tvScanInvoice, tvInvoicetype,
            tvInvoicetitle, tvInvoiceno, tvInvoiceBank, tvInvoiceCard, tvInvoiceAddr, tvInvoiceTele, tvInvoicecate,
            tvDealamount, tvInvoicememo, tvUsermemo, tvConfirmPay, tvPrintReceipt, tvRefund;
    LinearLayout llpayamount, llpayamountModify, llPayTime, llContact, llReceivePaymentQr, llInvoiceQr, llTicketReceipt,
            llContactRecord, llConfirmPay, llOrderNo, llEventName, llTotalPrice, llPhone, llEmail, llRecmd, llInvoicetype,
            llInvoicetitle, llInvoiceno, llInvoicebank, llInvoicecard, llInvoiceaddr, llInvoicetele, llInvoicecate,
            llDealamount, llInvoicememo, llUsermemo;
    RecyclerViewForScrollView rvTicket;
    RecyclerView rvContactRecord;

    /**
     * Request code for InvoiceDialogActivity, opened from the split button of the invoice dialog;
     * its result comes back with this value.
     */
    public static final int REQUEST_CODE_SPLIT_INVOICE = 103;

    /**
     * Rows for mOrder.personList, each showing a person's realname above the cellphone; setData
     * refills it on every call.
     */
    private BaseRecyclerViewAdapter<Person> mPersonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_ticket_order_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Uses the platform two-line list item, so the texts go into android.R.id.text1 and text2.
        mPersonAdapter = new BaseRecyclerViewAdapter<Person>(this, new ArrayList<Person>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Person person = getItem(position);
                ((TextView) holder.get(android.R.id.text1)).setText(person.realname);
                ((TextView) holder.get(android.R.id.text2)).setText(person.cellphone);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
            }
        };
        // A vertical linear layout, one person per row.
        rvTicket.setLayoutManager(new LinearLayoutManager(this));
        rvTicket.setAdapter(mPersonAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Every listed view goes to onClick; the invoice field rows have no case there and fall to
        // its default branch, which opens EditInvoiceActivity.
        for (View v : new View[]{llReceivePaymentQr, ivConfirmInvoice, tvScanInvoice, llInvoiceQr, tvConfirmPay, tvRefund,
                llInvoicetype, llInvoicetitle, llInvoiceno, llInvoicebank, llInvoicecard, llInvoiceaddr, llInvoicetele,
                llInvoicecate, llDealamount, llInvoicememo, llUsermemo}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    protected void setData() {
        // Only paystatus 100 counts as paid; any other value shows "待付款". Example: paystatus 100,
        // refundstatus 50 and invoicestat 100 give "已付款 · 部分退款 · 已开票".
        boolean paid = mOrder.paystatus == 100;
        String status = paid ? "已付款" : "待付款";
        if (mOrder.refundstatus == 50) {
            status += " · 部分退款";
        } else if (mOrder.refundstatus == 100) {
            status += " · 全部退款";
        }
        tvOrderStatus.setText(status + (mOrder.invoicestat == 100 ? " · 已开票" : ""));
        ivOrderStatus.setImageResource(paid ? R.drawable.ic_order_paid : R.drawable.ic_order_unpaid);
        // Prefixing "" turns the numeric id into the text.
        tvOrderNo.setText("" + mOrder.id);
        // Falls back to the order's subject when events is null or empty; otherwise the first
        // event's fullname is shown.
        tvEventName.setText(mOrder.events == null || mOrder.events.isEmpty() ? mOrder.subject : mOrder.events.get(0).fullname);
        tvTotalprice.setText(price(mOrder.amount));
        tvPayAmount.setText(price(mOrder.dealamount));
        // Empty when refundstatus is 0; any other value, partial or full, shows the refunded
        // amount with a minus sign.
        tvRefundAmount.setText(mOrder.refundstatus == 0 ? "" : "退款：-" + price(mOrder.refundamount));
        // The discount row is hidden when offamount is 0, though its text is still filled.
        llpayamountModify.setVisibility(mOrder.offamount == 0 ? View.GONE : View.VISIBLE);
        tvPayAmountModify.setText("-" + price(mOrder.offamount));
        // The times are in seconds; multiplying by 1000L gives milliseconds in long arithmetic, so
        // a value near 1.7e9 seconds does not overflow as int math would.
        tvOrderTime.setText(Utility.getDateTimeByMillisecond(mOrder.ctime * 1000L));
        llPayTime.setVisibility(paid ? View.VISIBLE : View.GONE);
        // Filled even for unpaid orders, where the row above has hidden it.
        tvPayTime.setText(Utility.getDateTimeByMillisecond(mOrder.paytime * 1000L));
        Person person = mOrder.getPerson();
        tvContact.setText(person.realname);
        tvPhone.setText(person.cellphone);
        tvEmail.setText(mOrder.email);
        // Clearing first makes a reload replace the people rather than append to them; the count
        // below is the list size, e.g. 3 people give "3人".
        mPersonAdapter.clear();
        mPersonAdapter.addAll(mOrder.personList);
        tvAdmissionNum.setText(mOrder.personList.size() + "人");

        // invoicetype 1 is the special VAT invoice; any other value shows the plain invoice.
        tvInvoicetype.setText(mOrder.invoicetype == 1 ? "增值税专用发票" : "普通发票");
        tvInvoicetitle.setText(mOrder.invoicetitle);
        tvInvoiceno.setText(mOrder.invoiceno);
        tvInvoiceBank.setText(mOrder.invoicebank);
        tvInvoiceCard.setText(mOrder.invoicecard);
        tvInvoiceAddr.setText(mOrder.invoiceaddr);
        tvInvoiceTele.setText(mOrder.invoicetele);
        tvInvoicecate.setText(mOrder.invoicecate);
        // An invoiceamount of 0 means the deal amount is shown, e.g. dealamount 500 with
        // invoiceamount 0 shows 500; setInvoice sends the amount by the same rule.
        tvDealamount.setText(price(mOrder.invoiceamount == 0 ? mOrder.dealamount : mOrder.invoiceamount));
        tvInvoicememo.setText(mOrder.invoicememo);
        tvUsermemo.setText(mOrder.usermemo);
        // The scan-invoice link appears only once the invoice is issued (invoicestat 100).
        tvScanInvoice.setVisibility(mOrder.invoicestat == 100 ? View.VISIBLE : View.GONE);

        // receiptUrl returning null hides the receipt row and skips loading the image.
        String receipt = receiptUrl(mOrder);
        llTicketReceipt.setVisibility(receipt == null ? View.GONE : View.VISIBLE);
        if (receipt != null) {
            Glide.with(this).load(receipt).into(ivReceipt);
        }
        // Unpaid orders offer the payment QR and the confirm-pay button; the refund button needs a
        // paid order not fully refunded, so a partial refund (50) still shows it.
        llReceivePaymentQr.setVisibility(paid ? View.GONE : View.VISIBLE);
        tvConfirmPay.setVisibility(paid ? View.GONE : View.VISIBLE);
        tvRefund.setVisibility(paid && mOrder.refundstatus != 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The whole order is sent as JSON under "key_contact" for every click, including the
        // invoice dialog, which passes it on to the split screen.
        Bundle bundle = new Bundle();
        bundle.putString("key_contact", new Gson().toJson(mOrder));
        switch (v.getId()) {
            case R.id.ll_receive_payment_qr:
                startActivity(QrPaymentActivity.class, bundle);
                break;
            case R.id.ll_invoice_qr:
                startActivity(QrInvoiceActivity.class, bundle);
                break;
            case R.id.tv_scan_invoice:
                startActivity(ScanInvoiceActivity.class, bundle);
                break;
            case R.id.iv_confirm_invoice:
                showInvoiceDialog(bundle);
                break;
            case R.id.tv_confirm_pay:
                // Started for a result so the returned request code tells which screen changed the
                // order.
                startActivityForResult(UpOrderReceiptActivity.class, bundle, UpOrderReceiptActivity.REQUEST_CODE_CONFIRM_PAY);
                break;
            case R.id.tv_refund:
                startActivityForResult(RefundActivity.class, bundle, RefundActivity.REQUEST_CODE_REFUND);
                break;
            default:
                // Reached by the invoice field rows registered in initEvents and by any other view
                // this listener serves.
                startActivityForResult(EditInvoiceActivity.class, bundle, EditInvoiceActivity.REQUEST_CODE_EDIT_INVOICE);
                break;
        }
    }

    /**
     * Issue the invoice amount as one e-invoice, or split it over several in InvoiceDialogActivity.
     */
    private void showInvoiceDialog(final Bundle bundle) {
        // Offers three choices: one invoice, a split, or cancel; each button dismisses the dialog
        // itself.
        final CustomDialog dialog = new CustomDialog(this);
        // The invoicing unit is stored as InvoicingUnit JSON under "invoicingunit", the same key
        // EventManagerFragment reads; empty means none is set.
        String unit = Preferences.getInstance().getString("invoicingunit", "");
        dialog.setTitleVisible(true);
        dialog.setTitleText("开具电子发票");
        dialog.setUnitVisible(true);
        dialog.setInvoiceUnitText(TextUtils.isEmpty(unit) ? "未设置开票单位" : "开票单位：" + new Gson().fromJson(unit, InvoicingUnit.class).corpname);
        dialog.setContentVisible(true);
        dialog.setContentButton("开一张发票", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog.dismiss();
                // Passes the same unit string read above, so a unit changed while the dialog is
                // open is not picked up.
                setInvoice(unit);
            }
        });
        dialog.setConfirmVisible(true);
        dialog.setPositiveButton("拆分开多张发票", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog.dismiss();
                // The split screen gets the order bundle and returns with
                // REQUEST_CODE_SPLIT_INVOICE.
                startActivityForResult(InvoiceDialogActivity.class, bundle, REQUEST_CODE_SPLIT_INVOICE);
            }
        });
        dialog.setCancelVisible(true);
        dialog.setCancelButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.initDate();
    }

    /**
     * Asks the server to issue one e-invoice for the whole invoice amount of this order.
     */
    private void setInvoice(String unit) {
        RequestParams params = HttpConfig.getSystemParams();
        // Reads the event from EventTabActivity's static mEvent, which must be set before this
        // runs.
        params.put("eventid", EventTabActivity.mEvent.id);
        // A one-element list, e.g. dealamount 500 with invoiceamount 0 sends "[500]".
        params.put("spitamount", "[" + (mOrder.invoiceamount == 0 ? mOrder.dealamount : mOrder.invoiceamount) + "]");
        // With no unit set, salerid is left out of the request.
        if (!TextUtils.isEmpty(unit)) {
            params.put("salerid", new Gson().fromJson(unit, InvoicingUnit.class).id);
        }
        HttpRequest.get("/v1/invoice/nuonuo/" + mOrder.id, params, new HttpRequest.HttpResponseHandler(this, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // On success the order is fetched again so the invoice status shown updates;
                // otherwise the server's message is shown.
                if (HttpConfig.isHttpResultSuccess(TicketOrderDetailActivity.this, response)) {
                    showCustomToast("提交成功");
                    getOrderDetail();
                } else {
                    showCustomToast(HttpConfig.getMessage(response));
                }
            }
        });
    }
}
