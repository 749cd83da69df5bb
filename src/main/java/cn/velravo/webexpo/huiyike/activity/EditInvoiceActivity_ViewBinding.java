/*
 * Binds EditInvoiceActivity's invoice form: two radio buttons and their group, plus the TextViews
 * for title, number, category, bank, account, address, phone, memo, email and price. The same
 * fields are nulled in unbind. Every id must be in the layout, and unbind may run only once.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class EditInvoiceActivity_ViewBinding implements Unbinder {
  private EditInvoiceActivity target;

  @UiThread
  public EditInvoiceActivity_ViewBinding(EditInvoiceActivity target) {
    // Without a source view, the bindings are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInvoiceActivity_ViewBinding(final EditInvoiceActivity target, View source) {
    this.target = target;

    // The ids and field names are offset by one: radio0 binds radioButton1 and radio1 binds
    // radioButton2.
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio0, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radioButton2'", RadioButton.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
    target.tvInvoiceNo = Utils.findRequiredViewAsType(source, R.id.tv_invoice_no, "field 'tvInvoiceNo'", TextView.class);
    target.tvInvoiceCate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_cate, "field 'tvInvoiceCate'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bankno, "field 'tvBankNo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvInvoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_invoice_price, "field 'tvInvoicePrice'", TextView.class);
    // The group is bound after its buttons and is looked up on its own. radioGroup1 must exist
    // even though the buttons are already found.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInvoiceActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound above is cleared in the same order, so the views are not held after
    // unbinding.
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.tvInvoiceTitle = null;
    target.tvInvoiceNo = null;
    target.tvInvoiceCate = null;
    target.tvBank = null;
    target.tvBankNo = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvMemo = null;
    target.tvEmail = null;
    target.tvInvoicePrice = null;
    target.radioGroup = null;
  }
}
