/*
 * Ties the views of AddStandingBookGoodsActivity's layout to its fields, and clears them again.
 * The constructor runs on the UI thread, looks up each view by id under source and casts it to the
 * field's type. unbind nulls the same fields and drops the target, so each binding can be unbound
 * only once.
 */
package com.pelvivan.saas.e_account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivan.saas.e_account.R;

public class AddStandingBookGoodsActivity_ViewBinding<T extends AddStandingBookGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * Utils.findRequiredViewAsType throws an exception naming the field (the quoted text) if an id
   * is missing under source or the view has another type. The layout must therefore contain all
   * fourteen ids, and the first failure stops the remaining assignments.
   */
  @UiThread
  public AddStandingBookGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.imageAddGoods = Utils.findRequiredViewAsType(source, R.id.image_add_goods, "field 'imageAddGoods'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", ImageView.class);
    target.titleScan = Utils.findRequiredViewAsType(source, R.id.title_scan, "field 'titleScan'", ImageView.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", ImageView.class);
    target.edtCash = Utils.findRequiredViewAsType(source, R.id.edt_cash, "field 'edtCash'", TextInputEditText.class);
    target.btnGou1 = Utils.findRequiredViewAsType(source, R.id.btn_gou1, "field 'btnGou1'", TextView.class);
    target.edtDiscount = Utils.findRequiredViewAsType(source, R.id.edt_discount, "field 'edtDiscount'", TextInputEditText.class);
    target.edtCredit = Utils.findRequiredViewAsType(source, R.id.edt_credit, "field 'edtCredit'", TextInputEditText.class);
    target.btnGou2 = Utils.findRequiredViewAsType(source, R.id.btn_gou2, "field 'btnGou2'", TextView.class);
    target.textCash = Utils.findRequiredViewAsType(source, R.id.text_cash, "field 'textCash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.imageAddGoods = null;
    target.recyclerView = null;
    target.btnSave = null;
    target.title = null;
    target.titleAdd = null;
    target.titleScan = null;
    target.titleMenu = null;
    target.edtCash = null;
    target.btnGou1 = null;
    target.edtDiscount = null;
    target.edtCredit = null;
    target.btnGou2 = null;
    target.textCash = null;

    this.target = null;
  }
}
