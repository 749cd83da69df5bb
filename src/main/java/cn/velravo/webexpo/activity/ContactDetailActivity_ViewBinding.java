/*
 * Binds the views of a ContactDetailActivity layout to that activity's fields, and unbind clears
 * them. Either the window's decor view or a given root is searched, so the one-argument form needs
 * the content view already set. Each lookup demands that the id exist with the stated class. The
 * fields cover the avatar, text details, section containers and divider images, and unbind nulls
 * all of them.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class ContactDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ContactDetailActivity target;

  @UiThread
  public ContactDetailActivity_ViewBinding(ContactDetailActivity target) {
    // Searching from the decor view finds any id in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactDetailActivity_ViewBinding(final ContactDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class fails with an error naming the field, so the layout
    // must match these types.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    // Field ivName holds the TextView tv_name, despite the iv prefix.
    target.ivName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'ivName'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvPersonTitle = Utils.findRequiredViewAsType(source, R.id.tv_person_title, "field 'tvPersonTitle'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Five containers wrap the butler, company, mobile, email and address sections.
    target.llButlerContainer = Utils.findRequiredViewAsType(source, R.id.ll_butler_container, "field 'llButlerContainer'", LinearLayout.class);
    target.llCompanyContainer = Utils.findRequiredViewAsType(source, R.id.ll_company_container, "field 'llCompanyContainer'", LinearLayout.class);
    target.llMobileContainer = Utils.findRequiredViewAsType(source, R.id.ll_mobile_container, "field 'llMobileContainer'", LinearLayout.class);
    target.llEmailContainer = Utils.findRequiredViewAsType(source, R.id.ll_email_container, "field 'llEmailContainer'", LinearLayout.class);
    target.llAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_address_container, "field 'llAddressContainer'", LinearLayout.class);
    // Four ImageViews, the line images for the mobile, email, company and address rows, are bound
    // apart from their containers.
    target.ivMobileLine = Utils.findRequiredViewAsType(source, R.id.iv_mobile_line, "field 'ivMobileLine'", ImageView.class);
    target.ivEmailLine = Utils.findRequiredViewAsType(source, R.id.iv_email_line, "field 'ivEmailLine'", ImageView.class);
    target.ivCompanyLine = Utils.findRequiredViewAsType(source, R.id.iv_company_line, "field 'ivCompanyLine'", ImageView.class);
    target.ivAddressLine = Utils.findRequiredViewAsType(source, R.id.iv_address_line, "field 'ivAddressLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactDetailActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the activity drops its view references.
    target.ivAvatar = null;
    target.ivName = null;
    target.tvTag = null;
    target.tvMemo = null;
    target.tvCompany = null;
    target.tvPersonTitle = null;
    target.tvMobile = null;
    target.tvEmail = null;
    target.tvAddress = null;
    target.llButlerContainer = null;
    target.llCompanyContainer = null;
    target.llMobileContainer = null;
    target.llEmailContainer = null;
    target.llAddressContainer = null;
    target.ivMobileLine = null;
    target.ivEmailLine = null;
    target.ivCompanyLine = null;
    target.ivAddressLine = null;
  }
}
