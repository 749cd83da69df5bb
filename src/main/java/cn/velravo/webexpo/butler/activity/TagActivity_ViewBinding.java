/*
 * Binds TagActivity's tag RecyclerView, the ll_new_tags_container GridLayout and the tag text box
 * with Butter Knife, and clears the three fields on unbind.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class TagActivity_ViewBinding implements Unbinder {
  private TagActivity target;

  @UiThread
  public TagActivity_ViewBinding(TagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagActivity_ViewBinding(final TagActivity target, View source) {
    this.target = target;

    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
    // The field has an ll prefix but is bound as a GridLayout, so its declared type must accept a
    // GridLayout.
    target.llNewTagsContainer = Utils.findRequiredViewAsType(source, R.id.ll_new_tags_container, "field 'llNewTagsContainer'", GridLayout.class);
    target.etTag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'etTag'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagActivity target = this.target;
    // Unbinding again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTags = null;
    target.llNewTagsContainer = null;
    target.etTag = null;
  }
}
