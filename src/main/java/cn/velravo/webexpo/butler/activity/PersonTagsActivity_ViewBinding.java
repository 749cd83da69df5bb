/*
 * Connects PersonTagsActivity's @BindView fields to views in a root view and releases them again.
 * The one-argument constructor uses the window's decor view as the root. Each field is found by id
 * with Butter Knife's findRequiredViewAsType, which fails with the quoted field name when the view
 * is missing or of another type. unbind nulls the same fields and works once only.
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

public class PersonTagsActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; a null value marks the binding as already released.
	 */
	private PersonTagsActivity target;

	@UiThread
	public PersonTagsActivity_ViewBinding(PersonTagsActivity target) {
		// Using the decor view lets every id in the activity's window be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PersonTagsActivity_ViewBinding(PersonTagsActivity target, View source) {
		this.target = target;

		// All eleven ids must be present in the layout with matching view classes, or construction
		// fails.
		target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ExtendEditText.class);
		target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
		target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
		target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
		target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
		target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
		target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'tvSearchResult'", TextView.class);
		target.tvImportPersons = Utils.findRequiredViewAsType(source, R.id.tv_import_persons, "field 'tvImportPersons'", TextView.class);
		target.llImportContainer = Utils.findRequiredViewAsType(source, R.id.ll_import_container, "field 'llImportContainer'", LinearLayout.class);
		target.tvAllTag = Utils.findRequiredViewAsType(source, R.id.tv_all_tag, "field 'tvAllTag'", TextView.class);
		target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The local copy lets the fields be cleared after this.target is nulled, so a second
		// unbind throws IllegalStateException.
		PersonTagsActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to these views.
		target.search = null;
		target.cancelSearch = null;
		target.searchContainer = null;
		target.tvRemind = null;
		target.rvTags = null;
		target.tvNoContent = null;
		target.tvSearchResult = null;
		target.tvImportPersons = null;
		target.llImportContainer = null;
		target.tvAllTag = null;
		target.llTag = null;
	}
}
