/*
 * Tests the ticket order detail screen. The helper registers a person with a ticket, optionally
 * patches the order, and opens the detail through the ticket fees entry. The tests cover entering
 * invoice details by hand or by pasting one block, and title and email suggestions. They also
 * cover splitting and issuing invoices, and the payment and invoice QR screens. Refunds are
 * checked against the permission flag and the order total. Results are checked both on screen and
 * through direct server calls.
 */
package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.pattern.util.Utility;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;

public class OrderJobsTest extends OrderSteps {

    /** A person registered with a 100-yuan ticket, the order's fields then set as later jobs would (invoice details, payment). */
    private static Activity ticketOrder(Object... fields) throws Exception {
        signInToEvent();
        // A price of 10000 is shown as 100.00 on the screens.
        long ticket = call("POST", "/v1/ticket", "eventid", event, "name", "早鸟票", "price", 10000, "status", 1).get("id").getAsLong();
        long uid = call("POST", "/v1/person", "realname", "李雷", "cellphone", "13900000001").get("id").getAsLong();
        // Registering returns the order id, which the optional patch below uses.
        String order = call("POST", "/v2/admission/register", "eventid", event, "uid", uid, "ticketid", ticket).get("orderid").getAsString();
        // The patch is sent only when fields are given. The pairs post as they stand, for example
        // invoiceamount 10000 or paystatus 100.
        if (fields.length > 0) {
            call("POST", "/v1/order/" + order, fields);
        }
        return detail(R.id.event_fee_layout);
    }

    @Test
    public void invoiceDetailsAreSavedOnTheOrderAndReadBack() throws Exception {
        Activity detail = ticketOrder();
        assertEquals("华东会展周", text(detail, R.id.tv_event_name));
        tap(detail, R.id.ll_invoicetitle);
        Activity edit = next(detail);
        // The invoice amount starts at the ticket price.
        assertEquals("100.00", text(edit, R.id.tv_invoice_price));
        tap(edit, R.id.ll_invoice_title);
        Activity title = next(edit);
        type(title, R.id.et_content, "维展科技有限公司");
        save(title);
        back(edit, title);
        tap(edit, R.id.ll_invoice_no);
        Activity no = next(edit);
        type(no, R.id.et_content, "91310000MA1");
        save(no);
        back(edit, no);
        tap(edit, R.id.radio1);
        tap(edit, R.id.ll_invoice_type);
        // The second popup entry is the VAT special invoice, read back on the detail screen.
        popup(1);
        save(edit);
        waitFor(edit::isFinishing);
        back(detail, edit);
        waitFor(() -> text(detail, R.id.tv_invoicetitle).equals("维展科技有限公司"));
        assertEquals("91310000MA1", text(detail, R.id.tv_invoiceno));
        assertEquals("增值税专用发票", text(detail, R.id.tv_invoicetype));
        // The category is read back without being set in this test.
        assertEquals("会务费", text(detail, R.id.tv_invoicecate));
    }

    @Test
    public void pastingABlockFillsTheInvoiceFields() throws Exception {
        Activity detail = ticketOrder();
        tap(detail, R.id.ll_invoicetitle);
        Activity edit = next(detail);
        // A block with only two parts leaves the title empty.
        Utility.copy("星河公司;9144", edit);
        tap(edit, R.id.tv_poste_invoice);
        assertEquals("", text(edit, R.id.tv_invoice_title));
        // With the full eight-part block, the title, bank number and phone fill from their parts.
        // The last part, 8800, shows as 88.00.
        Utility.copy("星河公司;9144;招商银行;6225;深圳;0755-1;;8800", edit);
        tap(edit, R.id.tv_poste_invoice);
        assertEquals("星河公司", text(edit, R.id.tv_invoice_title));
        assertEquals("6225", text(edit, R.id.tv_bankno));
        assertEquals("0755-1", text(edit, R.id.tv_phone));
        assertEquals("88.00", text(edit, R.id.tv_invoice_price));
    }

    @Test
    public void savedTitlesAndEmailDomainsAreSuggested() throws Exception {
        Activity detail = ticketOrder();
        // The order number shown on the screen is the id used to store a title on the server, so a
        // later search can suggest it.
        call("POST", "/v1/order/" + text(detail, R.id.tv_order_no), "invoicetitle", "维展科技有限公司");
        tap(detail, R.id.ll_invoicetitle);
        Activity edit = next(detail);
        tap(edit, R.id.ll_invoice_title);
        Activity title = next(edit);
        type(title, R.id.et_content, "维展");
        ListView list = title.findViewById(R.id.lv_company);
        // Typing part of the stored title gives exactly one suggestion.
        waitFor(() -> list.getCount() == 1);
        shadowOf(list).performItemClick(0);
        back(edit, title);
        assertEquals("维展科技有限公司", text(edit, R.id.tv_invoice_title));

        tap(edit, R.id.ll_email);
        Activity email = next(edit);
        type(email, R.id.et_content, "li@16");
        // A partial email domain gives two suggestions.
        assertEquals(2, ((ListView) email.findViewById(R.id.lv_company)).getCount());
    }

    @Test
    public void invoiceAmountIsSplitByHandIssuedAndListed() throws Exception {
        // invoiceamount 10000 gives the ¥100.00 total the split screen shows.
        Activity detail = ticketOrder("invoiceamount", 10000);
        tap(detail, R.id.iv_confirm_invoice);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_multiple_invoice).performClick();
        Activity split = next(detail);
        assertEquals("总额：¥100.00", text(split, R.id.tv_total_price));
        TextView first = row(split, R.id.rv_split_invoice, 0).findViewById(R.id.et_price);
        TextView second = row(split, R.id.rv_split_invoice, 1).findViewById(R.id.et_price);
        // A lone dot is refused and the screen stays open.
        first.setText(".");
        tap(split, R.id.tv_submit);
        assertEquals("请输入正确的金额", toast());
        assertFalse(split.isFinishing());
        // 60 + 40 equals the 100 total, so the split is accepted.
        first.setText("60");
        second.setText("40");
        tap(split, R.id.tv_submit);
        waitFor(split::isFinishing);
        back(detail, split);
        waitFor(() -> text(detail, R.id.tv_order_status).contains("已开票"));

        tap(detail, R.id.tv_scan_invoice);
        Activity invoices = next(detail);
        // One invoice is listed for each split part.
        waitFor(() -> ((RecyclerView) invoices.findViewById(R.id.rv_invoice)).getChildCount() == 2);
        assertEquals("开票完成", ((TextView) row(invoices, R.id.rv_invoice, 1).findViewById(R.id.tv_invoice_status)).getText());
        row(invoices, R.id.rv_invoice, 0).findViewById(R.id.ll_qrcode).performClick();
        popup(1);
        // The second entry of the QR popup opens a screen whose extra_type is 20.
        assertEquals(20, next(invoices).getIntent().getIntExtra("extra_type", 0));
    }

    @Test
    public void evenSplitAndSingleInvoiceIssueTheWholeAmount() throws Exception {
        Activity detail = ticketOrder("invoiceamount", 10000);
        String id = text(detail, R.id.tv_order_no);
        tap(detail, R.id.iv_confirm_invoice);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_multiple_invoice).performClick();
        Activity split = next(detail);
        // Adds a third row, then splits evenly: 100 / 3 shows as 33.33.
        tap(split, R.id.ll_add_split_price);
        tap(split, R.id.tv_split_price);
        assertEquals("33.33", ((TextView) row(split, R.id.rv_split_invoice, 2).findViewById(R.id.et_price)).getText().toString());
        tap(split, R.id.tv_submit);
        waitFor(split::isFinishing);
        // Toasts are cleared so the wait below matches only the toast from the single invoice.
        ShadowToast.reset();

        tap(detail, R.id.iv_confirm_invoice);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_single_invoice).performClick();
        waitFor(() -> "提交成功".equals(toast()));
        JsonArray issued = call("GET", "/v1/invoice/nuonuo/" + id).getAsJsonArray("result");
        // The three split invoices plus the single one make four records; the last covers the full
        // 10000.
        assertEquals(4, issued.size());
        assertEquals(10000, issued.get(3).getAsJsonObject().get("exTaxAmount").getAsInt());
    }

    @Test
    public void paymentAndInvoiceQrCodesAreShownAndSaved() throws Exception {
        Activity detail = ticketOrder();
        tap(detail, R.id.ll_receive_payment_qr);
        assertEquals("¥100.00", text(next(detail), R.id.tv_price));
        tap(detail, R.id.ll_invoice_qr);
        Activity qr = next(detail);
        assertTrue(qr.findViewById(R.id.iv_qr_code) != null);
        tap(qr, R.id.ll_share_download);
        // Saving the QR picture is confirmed by this toast.
        assertEquals("图片下载成功", toast());
    }

    @Test
    public void refundUpToTheTotalIsStoredOnTheOrder() throws Exception {
        Activity detail = ticketOrder("paystatus", 100);
        // Without the super-manager flag, the refund is refused before its amount is checked.
        MainTabActivity.sInstance.mIsSuperManager = false;
        tap(detail, R.id.tv_refund);
        Activity refund = next(detail);
        type(refund, R.id.et_refund_price, "30");
        tap(refund, R.id.tv_submit);
        assertEquals("无权限", toast());
        MainTabActivity.sInstance.mIsSuperManager = true;
        // 100.01 is above the 100.00 total.
        type(refund, R.id.et_refund_price, "100.01");
        tap(refund, R.id.tv_submit);
        assertEquals("退款金额不能超过订单金额！", toast());
        type(refund, R.id.et_refund_price, ".");
        tap(refund, R.id.tv_submit);
        assertEquals("请输入退款金额", toast());
        type(refund, R.id.et_refund_price, "30");
        tap(refund, R.id.tv_submit);
        waitFor(refund::isFinishing);
        back(detail, refund);
        waitFor(() -> text(detail, R.id.tv_order_status).contains("部分退款"));
        // A 30 refund on 100 is partial and shown as a negative amount.
        assertEquals("退款：-¥30.00", text(detail, R.id.tv_refundamount));
    }

    @Test
    public void aDecimalTotalIsRefundedInFull() throws Exception {
        // dealamount 12801 makes the total 128.01, so refunding 128.01 refunds it in full.
        Activity detail = ticketOrder("paystatus", 100, "dealamount", 12801);
        tap(detail, R.id.tv_refund);
        Activity refund = next(detail);
        type(refund, R.id.et_refund_price, "128.01");
        tap(refund, R.id.tv_submit);
        waitFor(refund::isFinishing);
        back(detail, refund);
        waitFor(() -> text(detail, R.id.tv_order_status).contains("退款"));
        assertEquals("已付款 · 全部退款", text(detail, R.id.tv_order_status));
    }
}
