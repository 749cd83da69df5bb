/*
 * Binds the search input and the cancel-search text view of a SearchAddStaffActivity by resource
 * id, and clears both fields again on unbind so the activity no longer holds those views.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.pattern.widget.ExtendEditText;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SearchAddStaffActivity_ViewBinding implements Unbinder {
  private SearchAddStaffActivity target;

  @UiThread
  public SearchAddStaffActivity_ViewBinding(SearchAddStaffActivity target) {
    // Uses the window's decor view as the lookup root, so both ids only need to exist somewhere in
    // the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAddStaffActivity_ViewBinding(SearchAddStaffActivity target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ExtendEditText.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddStaffActivity target = this.target;
    // The target is nulled on the first unbind, so a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.cancelSearch = null;
  }
}
