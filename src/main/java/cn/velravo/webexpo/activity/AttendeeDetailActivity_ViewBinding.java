/*
 * Connects each view field of AttendeeDetailActivity to the view with the matching id, and clears
 * those fields again on unbind. The one-argument constructor searches the window's decor view, so
 * it only works once the content view is in place. findRequiredViewAsType throws if a view is
 * missing or has the wrong type, and the quoted field name appears in that error.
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

public class AttendeeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    private AttendeeDetailActivity target;

    @UiThread
    public AttendeeDetailActivity_ViewBinding(AttendeeDetailActivity target) {
        // The decor view is the root of the whole window, so any view in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttendeeDetailActivity_ViewBinding(AttendeeDetailActivity target, View source) {
        this.target = target;

        // Each field is assigned directly, which is why the annotated fields in the activity
        // cannot be private.
        target.ivAttendeeAvatar = Utils.findRequiredViewAsType(source, R.id.iv_attendee_avatar, "field 'ivAttendeeAvatar'", ImageView.class);
        target.tvAttendeeName = Utils.findRequiredViewAsType(source, R.id.tv_attendee_name, "field 'tvAttendeeName'", TextView.class);
        target.tvAttendeeCompany = Utils.findRequiredViewAsType(source, R.id.tv_attendee_company, "field 'tvAttendeeCompany'", TextView.class);
        target.tvAboutAttendee = Utils.findRequiredViewAsType(source, R.id.tv_about_attendee, "field 'tvAboutAttendee'", TextView.class);
        target.tvEventSubject = Utils.findRequiredViewAsType(source, R.id.tv_event_subject, "field 'tvEventSubject'", TextView.class);
        target.tvEventDate = Utils.findRequiredViewAsType(source, R.id.tv_event_date, "field 'tvEventDate'", TextView.class);
        target.tvEventAddress = Utils.findRequiredViewAsType(source, R.id.tv_event_address, "field 'tvEventAddress'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
        target.llMobileContainer = Utils.findRequiredViewAsType(source, R.id.ll_mobile_container, "field 'llMobileContainer'", LinearLayout.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.ivEmail = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'ivEmail'", ImageView.class);
        target.llEventContainer = Utils.findRequiredViewAsType(source, R.id.ll_event_container, "field 'llEventContainer'", LinearLayout.class);
        target.tvAttendeeCount = Utils.findRequiredViewAsType(source, R.id.tv_attendee_count, "field 'tvAttendeeCount'", TextView.class);
        target.rvAttendee = Utils.findRequiredViewAsType(source, R.id.rv_attendee, "field 'rvAttendee'", RecyclerViewForScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendeeDetailActivity target = this.target;
        // A second call to unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding no longer holds the activity even while its fields are
        // being reset.
        this.target = null;

        // Nulling every view field stops the activity's fields from keeping the views after
        // unbind.
        target.ivAttendeeAvatar = null;
        target.tvAttendeeName = null;
        target.tvAttendeeCompany = null;
        target.tvAboutAttendee = null;
        target.tvEventSubject = null;
        target.tvEventDate = null;
        target.tvEventAddress = null;
        target.tvMobile = null;
        target.ivMessage = null;
        target.ivCall = null;
        target.llMobileContainer = null;
        target.tvEmail = null;
        target.ivEmail = null;
        target.llEventContainer = null;
        target.tvAttendeeCount = null;
        target.rvAttendee = null;
    }
}
