/*
 * Binds the six views that SpecialEventActivity marks with @BindView, following ButterKnife's
 * Unbinder contract. The one-argument constructor searches the activity window's decor view, and
 * each lookup throws if its id is missing or the view is of another type. unbind clears every
 * bound field and may be called only once.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SpecialEventActivity_ViewBinding implements Unbinder {
    private SpecialEventActivity target;

    @UiThread
    public SpecialEventActivity_ViewBinding(SpecialEventActivity target) {
        // Uses the whole window content as the search root, so the layout must already be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialEventActivity_ViewBinding(SpecialEventActivity target, View source) {
        this.target = target;

        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.abbrname = Utils.findRequiredViewAsType(source, R.id.abbrname, "field 'abbrname'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.rvTicketData = Utils.findRequiredViewAsType(source, R.id.rv_ticket_data, "field 'rvTicketData'", RecyclerView.class);
        target.rvEventManager = Utils.findRequiredViewAsType(source, R.id.rv_event_manager, "field 'rvEventManager'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialEventActivity target = this.target;
        // A second call throws, because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.abbrname = null;
        target.address = null;
        target.date = null;
        target.rvTicketData = null;
        target.rvEventManager = null;
    }
}
