/*
 * Binds the root container and invoice list of a ScanInvoiceActivity and clears them on unbind.
 * The activity's row popups are built with the root container bound here.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class ScanInvoiceActivity_ViewBinding implements Unbinder {
  private ScanInvoiceActivity target;

  @UiThread
  public ScanInvoiceActivity_ViewBinding(ScanInvoiceActivity target) {
    // The decor view is searched, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanInvoiceActivity_ViewBinding(ScanInvoiceActivity target, View source) {
    this.target = target;

    target.llRootContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'llRootContainer'", LinearLayout.class);
    target.rvInvoice = Utils.findRequiredViewAsType(source, R.id.rv_invoice, "field 'rvInvoice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanInvoiceActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRootContainer = null;
    target.rvInvoice = null;
  }
}
