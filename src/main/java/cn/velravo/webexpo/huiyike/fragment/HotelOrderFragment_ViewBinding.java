/*
 * Connects a HotelOrderFragment to its layout. The constructor finds five required views by id and
 * stores them in the fragment's fields, and unbind sets those fields back to null. A missing id or
 * a wrong view class fails during binding. unbind works only once: it clears the saved fragment
 * reference first, so a second call throws.
 */
package cn.velravo.webexpo.huiyike.fragment;

import android.pattern.widget.ExtendEditText;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class HotelOrderFragment_ViewBinding implements Unbinder {
  private HotelOrderFragment target;

  @UiThread
  public HotelOrderFragment_ViewBinding(HotelOrderFragment target, View source) {
    this.target = target;

    // Must resolve to an ExtendEditText, since initViews sets its hint and editor action listener.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ExtendEditText.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    target.llHotelOrderNum = Utils.findRequiredViewAsType(source, R.id.ll_hotel_order_num, "field 'llHotelOrderNum'", LinearLayout.class);
    target.tvHotelOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_num, "field 'tvHotelOrderNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.cancelSearch = null;
    target.searchContainer = null;
    target.llHotelOrderNum = null;
    target.tvHotelOrderNum = null;
  }
}
