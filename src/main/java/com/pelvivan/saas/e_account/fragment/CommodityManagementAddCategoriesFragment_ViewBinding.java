/*
 * Fills the fragment's two bound fields from the inflated view in the constructor, and clears them
 * in unbind.
 */
package com.pelvivan.saas.e_account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivan.saas.e_account.R;

/**
 * Binds CommodityManagementAddCategoriesFragment's annotated views by id and clears them again in unbind.
 */
public class CommodityManagementAddCategoriesFragment_ViewBinding<T extends CommodityManagementAddCategoriesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommodityManagementAddCategoriesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.edtCategoryName = Utils.findRequiredViewAsType(source, R.id.edt_category_name, "field 'edtCategoryName'", EditText.class);
    target.btnCategorySave = Utils.findRequiredViewAsType(source, R.id.btn_category_save, "field 'btnCategorySave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtCategoryName = null;
    target.btnCategorySave = null;

    // Dropping the target lets the fragment be collected and marks this binder as used.
    this.target = null;
  }
}
