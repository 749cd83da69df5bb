/*
 * Binds AddAdmissionActivity's six view fields to layout views by id when constructed, and sets
 * them back to null in unbind. Each lookup requires the view to exist with the stated type, so a
 * layout missing one of these ids fails at bind time rather than later.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.pattern.widget.ExtendEditText;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class AddAdmissionActivity_ViewBinding implements Unbinder {
  private AddAdmissionActivity target;

  @UiThread
  public AddAdmissionActivity_ViewBinding(AddAdmissionActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAdmissionActivity_ViewBinding(AddAdmissionActivity target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ExtendEditText.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    target.rvPerson = Utils.findRequiredViewAsType(source, R.id.rv_search_person, "field 'rvPerson'", RecyclerView.class);
    target.tvFeeJoin = Utils.findRequiredViewAsType(source, R.id.tv_fee_join, "field 'tvFeeJoin'", TextView.class);
    target.tvUnfeeJoin = Utils.findRequiredViewAsType(source, R.id.tv_unfee_join, "field 'tvUnfeeJoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAdmissionActivity target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.cancelSearch = null;
    target.searchContainer = null;
    target.rvPerson = null;
    target.tvFeeJoin = null;
    target.tvUnfeeJoin = null;
  }
}
