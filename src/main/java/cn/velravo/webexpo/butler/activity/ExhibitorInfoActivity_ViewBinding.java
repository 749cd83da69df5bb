/*
 * Fills the activity's view fields by looking each one up by layout id under a root view, then
 * clears them again when unbind is called. Construction and unbind are the two halves of one
 * lifecycle: the constructor binds every field at once, and unbind nulls the same set and drops
 * the activity reference, after which this object cannot be used again. The field lists in both
 * places must stay in step, so a field added to one needs the matching line in the other.
 */
package cn.velravo.webexpo.butler.activity;

import android.pattern.widget.ListViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class ExhibitorInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; it stays set until unbind, and null afterwards marks the
   * binding as already cleared.
   */
  private ExhibitorInfoActivity target;

  /**
   * Uses the window's decor view as the lookup root, so every id below must exist somewhere in the
   * activity's current content; call it only after the content view is set, or the required
   * lookups will not find the views.
   */
  @UiThread
  public ExhibitorInfoActivity_ViewBinding(ExhibitorInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the same fields can be bound from any view tree that holds these
   * ids.
   */
  @UiThread
  public ExhibitorInfoActivity_ViewBinding(ExhibitorInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source, or the view is not of the given
    // class, the ButterKnife helper throws, and the quoted field name appears in its error
    // message.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvExhibitorContact = Utils.findRequiredViewAsType(source, R.id.tv_exhibitor_contact, "field 'tvExhibitorContact'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.ivEditOrder = Utils.findRequiredViewAsType(source, R.id.iv_edit_order, "field 'ivEditOrder'", ImageView.class);
    // The booth order list and the contact list are typed as ListViewForScrollView, so the layout
    // must declare that class at these ids.
    target.lvBoothOrder = Utils.findRequiredViewAsType(source, R.id.lv_booth_order, "field 'lvBoothOrder'", ListViewForScrollView.class);
    target.tvDealAmount = Utils.findRequiredViewAsType(source, R.id.tv_deal_amount, "field 'tvDealAmount'", TextView.class);
    target.lvExhibitorContactList = Utils.findRequiredViewAsType(source, R.id.lv_exhibitor_contact_list, "field 'lvExhibitorContactList'", ListViewForScrollView.class);
    target.tvAddResponsor = Utils.findRequiredViewAsType(source, R.id.tv_add_responsor, "field 'tvAddResponsor'", TextView.class);
    target.tvAddExhibitionOrder = Utils.findRequiredViewAsType(source, R.id.tv_add_exhibition_order, "field 'tvAddExhibitionOrder'", TextView.class);
    target.tvAddServiceOrder = Utils.findRequiredViewAsType(source, R.id.tv_add_service_order, "field 'tvAddServiceOrder'", TextView.class);
    target.llAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_address_container, "field 'llAddressContainer'", LinearLayout.class);
    target.ivSalerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_saler_avatar, "field 'ivSalerAvatar'", ImageView.class);
    target.tvSalerName = Utils.findRequiredViewAsType(source, R.id.tv_saler_name, "field 'tvSalerName'", TextView.class);
    target.tvSalerTitle = Utils.findRequiredViewAsType(source, R.id.tv_saler_title, "field 'tvSalerTitle'", TextView.class);
    target.tvSalerCellphone = Utils.findRequiredViewAsType(source, R.id.tv_saler_cellphone, "field 'tvSalerCellphone'", TextView.class);
    target.tvSalerMail = Utils.findRequiredViewAsType(source, R.id.tv_saler_mail, "field 'tvSalerMail'", TextView.class);
    target.llSalerContainer = Utils.findRequiredViewAsType(source, R.id.ll_saler_container, "field 'llSalerContainer'", LinearLayout.class);
    target.tvAbbrname = Utils.findRequiredViewAsType(source, R.id.tv_abbrname, "field 'tvAbbrname'", TextView.class);
    target.llAbbrnameContainer = Utils.findRequiredViewAsType(source, R.id.ll_abbrname_container, "field 'llAbbrnameContainer'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.llEmailContainer = Utils.findRequiredViewAsType(source, R.id.ll_email_container, "field 'llEmailContainer'", LinearLayout.class);
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'tvWebsite'", TextView.class);
    target.llWebsiteContainer = Utils.findRequiredViewAsType(source, R.id.ll_website_container, "field 'llWebsiteContainer'", LinearLayout.class);
    target.llOrderContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_container, "field 'llOrderContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is read into a local and the field is nulled before the views are cleared, so
    // a second unbind finds null and throws instead of running twice.
    ExhibitorInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvCompany = null;
    target.tvAddress = null;
    target.tvExhibitorContact = null;
    target.tvSn = null;
    target.ivEditOrder = null;
    target.lvBoothOrder = null;
    target.tvDealAmount = null;
    target.lvExhibitorContactList = null;
    target.tvAddResponsor = null;
    target.tvAddExhibitionOrder = null;
    target.tvAddServiceOrder = null;
    target.llAddressContainer = null;
    target.ivSalerAvatar = null;
    target.tvSalerName = null;
    target.tvSalerTitle = null;
    target.tvSalerCellphone = null;
    target.tvSalerMail = null;
    target.llSalerContainer = null;
    target.tvAbbrname = null;
    target.llAbbrnameContainer = null;
    target.tvEmail = null;
    target.llEmailContainer = null;
    target.tvWebsite = null;
    target.llWebsiteContainer = null;
    target.llOrderContainer = null;
  }
}
