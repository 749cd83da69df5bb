/*
 * Finds the four views of the invoice split dialog by resource ID, assigns them to the activity's
 * fields, and nulls them on unbind. It binds fields only; the clicks the activity handles in
 * onClick are not wired here. Each lookup throws if its view is missing or of another class, and a
 * second unbind throws.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class InvoiceDialogActivity_ViewBinding implements Unbinder {
    private InvoiceDialogActivity target;

    @UiThread
    public InvoiceDialogActivity_ViewBinding(InvoiceDialogActivity target) {
        // Uses the decor view as the search root, so the dialog layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceDialogActivity_ViewBinding(InvoiceDialogActivity target, View source) {
        this.target = target;

        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.rvSplitInvoice = Utils.findRequiredViewAsType(source, R.id.rv_split_invoice, "field 'rvSplitInvoice'", RecyclerView.class);
        target.tvCanael = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCanael'", TextView.class);
        target.tvSplitPrice = Utils.findRequiredViewAsType(source, R.id.tv_split_price, "field 'tvSplitPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTotalPrice = null;
        target.rvSplitInvoice = null;
        target.tvCanael = null;
        target.tvSplitPrice = null;
    }
}
