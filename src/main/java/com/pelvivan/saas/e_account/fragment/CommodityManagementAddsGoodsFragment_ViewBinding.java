/*
 * Connects thirteen views of the add-goods form to the fragment's fields by id, and clears the
 * same fields in unbind. They are the image area, the producer, name, norms and price inputs, the
 * scan and add icons, the classify text and the save button.
 */
package com.pelvivan.saas.e_account.fragment;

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
 * Binds CommodityManagementAddsGoodsFragment's annotated views by id and clears them again in unbind.
 */
public class CommodityManagementAddsGoodsFragment_ViewBinding<T extends CommodityManagementAddsGoodsFragment> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread. Every lookup is required, so one missing id or wrong type stops binding
   * with an exception that names the field.
   */
  @UiThread
  public CommodityManagementAddsGoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // addImg and imgShow are both AutoRelativeLayout containers, told apart only by their ids.
    target.addImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", AutoRelativeLayout.class);
    target.imgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'imgShow'", AutoRelativeLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.imgScan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'imgScan'", ImageView.class);
    // The four text inputs are TextInputEditText, so each is looked up with that class.
    target.edtProducer = Utils.findRequiredViewAsType(source, R.id.edt_producer, "field 'edtProducer'", TextInputEditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextInputEditText.class);
    target.edtNorms = Utils.findRequiredViewAsType(source, R.id.edt_norms, "field 'edtNorms'", TextInputEditText.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", TextInputEditText.class);
    target.imgAddProducer = Utils.findRequiredViewAsType(source, R.id.img_add_producer, "field 'imgAddProducer'", ImageView.class);
    target.imgAddGoodsName = Utils.findRequiredViewAsType(source, R.id.img_add_goods_name, "field 'imgAddGoodsName'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared binder cannot be unbound twice; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled here, so the fragment holds no views after
    // unbind. Adding a bound view needs a line in both places.
    target.addImg = null;
    target.imgShow = null;
    target.btnSave = null;
    target.tvClassify = null;
    target.goodsImg = null;
    target.tvDelete = null;
    target.imgScan = null;
    target.edtProducer = null;
    target.edtName = null;
    target.edtNorms = null;
    target.edtPrice = null;
    target.imgAddProducer = null;
    target.imgAddGoodsName = null;

    // Releases the fragment and arms the check above for any later call.
    this.target = null;
  }
}
