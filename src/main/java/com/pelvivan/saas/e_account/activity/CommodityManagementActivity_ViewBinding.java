/*
 * Gives CommodityManagementActivity its seven view fields by finding each id in the source view
 * and casting it to the field's type: title-bar controls, a TabLayout and a NoSrcollViewPage.
 * unbind() resets all seven to null and drops the target, so a second call throws.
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
 * Binds CommodityManagementActivity's annotated views by id and clears them again in unbind.
 */
public class CommodityManagementActivity_ViewBinding<T extends CommodityManagementActivity> implements Unbinder {
  /**
   * Holds the activity between construction and unbind().
   */
  protected T target;

  @UiThread
  public CommodityManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field is named titleadd, in lower case, but bound to id title_add.
    target.titleadd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleadd'", ImageView.class);
    target.titleScan = Utils.findRequiredViewAsType(source, R.id.title_scan, "field 'titleScan'", ImageView.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", ImageView.class);
    // layoutTab is bound to id layout_commodity and viewpager to viewpager_commodity; the field
    // names do not follow the ids.
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_commodity, "field 'layoutTab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_commodity, "field 'viewpager'", NoSrcollViewPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind() with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.titleadd = null;
    target.titleScan = null;
    target.titleMenu = null;
    target.layoutTab = null;
    target.viewpager = null;

    // Clearing the target is what the guard above checks on later calls.
    this.target = null;
  }
}
