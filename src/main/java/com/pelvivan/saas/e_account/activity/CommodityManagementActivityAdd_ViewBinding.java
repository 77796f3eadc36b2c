/*
 * Ties the eight views of CommodityManagementActivityAdd's layout to its fields by id and type,
 * and clears them in unbind.
 */
package com.pelvivan.saas.e_account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivan.saas.e_account.R;

public class CommodityManagementActivityAdd_ViewBinding<T extends CommodityManagementActivityAdd> implements Unbinder {
  protected T target;

  @UiThread
  public CommodityManagementActivityAdd_ViewBinding(T target, View source) {
    this.target = target;

    target.textAddClassification = Utils.findRequiredViewAsType(source, R.id.text_add_classification, "field 'textAddClassification'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", ImageView.class);
    target.titleScan = Utils.findRequiredViewAsType(source, R.id.title_scan, "field 'titleScan'", ImageView.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", ImageView.class);
    target.textAddGoods = Utils.findRequiredViewAsType(source, R.id.text_add_goods, "field 'textAddGoods'", TextView.class);
    target.fragmeLayoutAdd = Utils.findRequiredViewAsType(source, R.id.fragmeLayout_add, "field 'fragmeLayoutAdd'", FrameLayout.class);
  }

  /**
   * Overriding subclasses must call this. A second call throws IllegalStateException because
   * target has been set to null. Afterwards the activity's bound fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textAddClassification = null;
    target.back = null;
    target.title = null;
    target.titleAdd = null;
    target.titleScan = null;
    target.titleMenu = null;
    target.textAddGoods = null;
    target.fragmeLayoutAdd = null;

    this.target = null;
  }
}
