/*
 * Binds nineteen fields of CommodityManagementDetailsActivity to views found by id in the source
 * view, each cast to the field's declared type. They cover the title bar, the goods text inputs,
 * image and scan controls, the classify and delete labels, and the save and delete buttons. A
 * required view that is missing makes construction fail with the field named in its description
 * string. unbind() nulls all nineteen fields and then the target, after which a further unbind()
 * throws IllegalStateException.
 */
package com.pelvivan.saas.e_account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivan.saas.e_account.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds CommodityManagementDetailsActivity's annotated views by id and clears them again in unbind.
 */
public class CommodityManagementDetailsActivity_ViewBinding<T extends CommodityManagementDetailsActivity> implements Unbinder {
  /**
   * Non-null from the constructor until unbind(); a null value means the bindings are gone.
   */
  protected T target;

  @UiThread
  public CommodityManagementDetailsActivity_ViewBinding(T target, View source) {
    // Stored before the lookups so that unbind() can clear the same instance.
    this.target = target;

    // tvClassify and tvDelete are plain TextViews, separate from the btnDelete button bound below.
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.titleScan = Utils.findRequiredViewAsType(source, R.id.title_scan, "field 'titleScan'", ImageView.class);
    // addImg is an AutoRelativeLayout container, not an ImageView, despite its name; imgShow below
    // is the same.
    target.addImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", AutoRelativeLayout.class);
    // btnSave and btnDelete are plain Button types, so the layout views must be Button or a
    // subclass of it.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", ImageView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // imgAddGoodsName, imgAddProducer, goodsImg and imgScan are all bound as ImageView.
    target.imgAddGoodsName = Utils.findRequiredViewAsType(source, R.id.img_add_goods_name, "field 'imgAddGoodsName'", ImageView.class);
    target.imgAddProducer = Utils.findRequiredViewAsType(source, R.id.img_add_producer, "field 'imgAddProducer'", ImageView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.imgScan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'imgScan'", ImageView.class);
    // The four goods inputs (producer, name, norms, price) must be TextInputEditText in the
    // layout.
    target.edtProducer = Utils.findRequiredViewAsType(source, R.id.edt_producer, "field 'edtProducer'", TextInputEditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextInputEditText.class);
    target.edtNorms = Utils.findRequiredViewAsType(source, R.id.edt_norms, "field 'edtNorms'", TextInputEditText.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", TextInputEditText.class);
    target.imgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'imgShow'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() arrives here with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClassify = null;
    target.tvDelete = null;
    target.titleScan = null;
    target.addImg = null;
    target.btnSave = null;
    target.btnDelete = null;
    target.titleMenu = null;
    target.titleAdd = null;
    target.back = null;
    target.title = null;
    target.imgAddGoodsName = null;
    target.imgAddProducer = null;
    target.goodsImg = null;
    target.imgScan = null;
    target.edtProducer = null;
    target.edtName = null;
    target.edtNorms = null;
    target.edtPrice = null;
    target.imgShow = null;

    // Releasing the activity reference marks the binding as cleared.
    this.target = null;
  }
}
