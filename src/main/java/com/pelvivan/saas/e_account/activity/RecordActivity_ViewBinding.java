/*
 * Connects a RecordActivity to its inflated layout. The constructor copies seven views from the
 * source tree into the activity's fields. unbind later sets those same fields, and the stored
 * target, back to null. The constructor must therefore run first, and unbind may run only once.
 */
package com.pelvivan.saas.e_account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.view.NoSrcollViewPage;

/**
 * Binds RecordActivity's annotated views by id and clears them again in unbind.
 */
public class RecordActivity_ViewBinding<T extends RecordActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null only between construction and the first
   * unbind, which the check in unbind relies on.
   */
  protected T target;

  @UiThread
  public RecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's Utils looks up each id under source and casts the view to the given class. If
    // the id is missing or has the wrong type, it throws IllegalStateException naming the quoted
    // field, so a layout without any of these ids fails here at bind time.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", TabLayout.class);
    // The cast needs the layout's viewpager to be a NoSrcollViewPage or a subclass of it.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoSrcollViewPage.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", ImageView.class);
    target.titleScan = Utils.findRequiredViewAsType(source, R.id.title_scan, "field 'titleScan'", ImageView.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.layoutTab = null;
    target.viewpager = null;
    target.titleAdd = null;
    target.titleScan = null;
    target.titleMenu = null;

    // Cleared last: this releases the activity and marks this binder as spent for the check above.
    this.target = null;
  }
}
