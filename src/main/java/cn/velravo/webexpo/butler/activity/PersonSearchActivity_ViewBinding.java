/*
 * Binds PersonSearchActivity's search bar container, its ExtendEditText input, the cancel text and
 * the results RecyclerView with Butter Knife, then sets all four back to null on unbind. The
 * one-argument constructor looks the views up under the activity's decor view; each lookup throws
 * if an id is missing or the view has another type.
 */
package cn.velravo.webexpo.butler.activity;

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

public class PersonSearchActivity_ViewBinding implements Unbinder {
  private PersonSearchActivity target;

  @UiThread
  public PersonSearchActivity_ViewBinding(PersonSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonSearchActivity_ViewBinding(final PersonSearchActivity target, View source) {
    this.target = target;

    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    // The field must be declared as ExtendEditText or a supertype, since the found view is cast to
    // that class.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ExtendEditText.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
    target.rvPerson = Utils.findRequiredViewAsType(source, R.id.rv_search_person, "field 'rvPerson'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonSearchActivity target = this.target;
    // Calling unbind a second time throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContainer = null;
    target.search = null;
    target.cancelSearch = null;
    target.rvPerson = null;
  }
}
