/*
 * Links the fragment's five @BindView fields to views in its inflated layout, and clears them
 * again on unbind. The constructor looks up each id and casts it, and findRequiredViewAsType fails
 * when a view is missing or has the wrong type.
 */
package cn.velravo.webexpo.huiyike.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class AdmissionListFragment_ViewBinding implements Unbinder {
  private AdmissionListFragment target;

  @UiThread
  public AdmissionListFragment_ViewBinding(AdmissionListFragment target, View source) {
    this.target = target;

    // Each lookup writes straight into the fragment's package-private field, which is why those
    // fields cannot be private.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.ivAddReg = Utils.findRequiredViewAsType(source, R.id.iv_add_reg, "field 'ivAddReg'", ImageView.class);
    target.ivFilterReg = Utils.findRequiredViewAsType(source, R.id.iv_filter_reg, "field 'ivFilterReg'", ImageView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvExportTask = Utils.findRequiredViewAsType(source, R.id.tv_export_task, "field 'tvExportTask'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdmissionListFragment target = this.target;
    // Nulling target makes unbind usable once only; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.ivAddReg = null;
    target.ivFilterReg = null;
    target.tvTotalCount = null;
    target.tvExportTask = null;
  }
}
