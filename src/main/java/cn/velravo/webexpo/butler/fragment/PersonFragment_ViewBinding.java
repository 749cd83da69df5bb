/*
 * Binds PersonFragment's view fields to views found by id under a given root view, and clears them
 * again on unbind.
 */
package cn.velravo.webexpo.butler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

public class PersonFragment_ViewBinding implements Unbinder {
  private PersonFragment target;

  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    // Kept so unbind knows which fragment to clear.
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, naming the
    // field, instead of later as a null.
    target.fabAddPerson = Utils.findRequiredViewAsType(source, R.id.fab_add_person, "field 'fabAddPerson'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mPullToLoadView = Utils.findRequiredViewAsType(source, R.id.mPullToLoadView, "field 'mPullToLoadView'", PullToLoadViewLocal.class);
    target.ivBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    target.failNotice = Utils.findRequiredViewAsType(source, R.id.fail_notice, "field 'failNotice'", TextView.class);
    target.loadFailedContainer = Utils.findRequiredViewAsType(source, R.id.load_failed_container, "field 'loadFailedContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonFragment target = this.target;
    // A second unbind throws, since the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment lives on and keeps stale
    // views from being used.
    target.fabAddPerson = null;
    target.tabLayout = null;
    target.mPullToLoadView = null;
    target.ivBackTop = null;
    target.failNotice = null;
    target.loadFailedContainer = null;
  }
}
