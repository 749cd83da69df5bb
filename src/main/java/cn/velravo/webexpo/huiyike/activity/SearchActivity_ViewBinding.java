/*
 * Binds the search field, cancel text, total count, export link and result list of a
 * SearchActivity, and sets them to null on unbind. Each lookup is required, so a missing or
 * wrongly typed view fails with that field's name.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.pattern.widget.ExtendEditText;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view of the whole window is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ExtendEditText.class);
    target.tvCancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'tvCancelSearch'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvExportTask = Utils.findRequiredViewAsType(source, R.id.tv_export_task, "field 'tvExportTask'", TextView.class);
    target.rvSearchAdmission = Utils.findRequiredViewAsType(source, R.id.rv_search_admission, "field 'rvSearchAdmission'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A null target marks the bindings as cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.tvCancelSearch = null;
    target.tvTotalCount = null;
    target.tvExportTask = null;
    target.rvSearchAdmission = null;
  }
}
