/*
 * Binds the views of a CompanyActivity layout to the activity's fields, and unbind clears them
 * again. The one-argument constructor searches the whole window through its decor view, so it must
 * run after the content view is set; the two-argument form searches any root it is given. Each
 * lookup requires the view to exist with the stated type. unbind nulls every field so the activity
 * no longer holds its views.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class CompanyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as used up.
   */
  private CompanyActivity target;

  @UiThread
  public CompanyActivity_ViewBinding(CompanyActivity target) {
    // The decor view is the root of the window, so any id in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another class, so the layout and these types must agree.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvCompanyEn = Utils.findRequiredViewAsType(source, R.id.tv_company_en, "field 'tvCompanyEn'", TextView.class);
    target.tvCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'tvCompanyPhone'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvBoothNo = Utils.findRequiredViewAsType(source, R.id.tv_booth_no, "field 'tvBoothNo'", TextView.class);
    // Two separate TextViews, tv_booth_no and tv_booth_no_1, go to tvBoothNo and tvBoothNo1.
    target.tvBoothNo1 = Utils.findRequiredViewAsType(source, R.id.tv_booth_no_1, "field 'tvBoothNo1'", TextView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.tvWorker = Utils.findRequiredViewAsType(source, R.id.tv_worker, "field 'tvWorker'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvCompanyProduct = Utils.findRequiredViewAsType(source, R.id.tv_company_product, "field 'tvCompanyProduct'", TextView.class);
    target.tvAddToPotentialExhibitor = Utils.findRequiredViewAsType(source, R.id.tv_add_to_potential_exhibitor, "field 'tvAddToPotentialExhibitor'", TextView.class);
    // The layout must declare this view as RecyclerViewForScrollView, not as a plain RecyclerView.
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerViewForScrollView.class);
    // These four LinearLayouts group the position, butler, favorite and product sections.
    target.llExhibitPositionContainer = Utils.findRequiredViewAsType(source, R.id.ll_exhibit_position_container, "field 'llExhibitPositionContainer'", LinearLayout.class);
    target.llButlerContainer = Utils.findRequiredViewAsType(source, R.id.ll_butler_container, "field 'llButlerContainer'", LinearLayout.class);
    target.llFavoriteContainer = Utils.findRequiredViewAsType(source, R.id.ll_favorite_container, "field 'llFavoriteContainer'", LinearLayout.class);
    target.llProductContainer = Utils.findRequiredViewAsType(source, R.id.ll_product_container, "field 'llProductContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyActivity target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, and the local copy is used to null the views.
    this.target = null;

    // Nulling each bound field releases the activity's references to its views; the views must not
    // be used after this.
    target.ivLogo = null;
    target.tvCompany = null;
    target.tvCompanyEn = null;
    target.tvCompanyPhone = null;
    target.tvCompanyAddress = null;
    target.tvBoothNo = null;
    target.tvBoothNo1 = null;
    target.ivFavorite = null;
    target.tvSummary = null;
    target.tvWorker = null;
    target.tvProduct = null;
    target.tvCompanyProduct = null;
    target.tvAddToPotentialExhibitor = null;
    target.rvProduct = null;
    target.llExhibitPositionContainer = null;
    target.llButlerContainer = null;
    target.llFavoriteContainer = null;
    target.llProductContainer = null;
  }
}
