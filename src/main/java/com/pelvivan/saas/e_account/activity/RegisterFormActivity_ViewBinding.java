/*
 * Fills the thirteen @BindView fields of RegisterFormActivity from a root view and clears them
 * again. The constructor looks up each id with Utils.findRequiredViewAsType, which throws an
 * exception naming the field if the view is missing or of the wrong type, so the layout must
 * contain all thirteen ids. unbind nulls every field and then the stored target, and a second call
 * throws IllegalStateException because target is already null.
 */
package com.pelvivan.saas.e_account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivan.saas.e_account.R;

public class RegisterFormActivity_ViewBinding<T extends RegisterFormActivity> implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public RegisterFormActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The class argument must match each field's type; for example, if the title view in the
    // layout were not a TextView, binding would fail here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", ImageView.class);
    target.titleScan = Utils.findRequiredViewAsType(source, R.id.title_scan, "field 'titleScan'", ImageView.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.deitStoreName = Utils.findRequiredViewAsType(source, R.id.deit_store_name, "field 'deitStoreName'", EditText.class);
    target.deitRegisterName = Utils.findRequiredViewAsType(source, R.id.deit_register_name, "field 'deitRegisterName'", EditText.class);
    target.deitRegisterMoble = Utils.findRequiredViewAsType(source, R.id.deit_register_moble, "field 'deitRegisterMoble'", EditText.class);
    target.textRegisterArea = Utils.findRequiredViewAsType(source, R.id.text_register_area, "field 'textRegisterArea'", TextView.class);
    target.deitRegisterAddress = Utils.findRequiredViewAsType(source, R.id.deit_register_address, "field 'deitRegisterAddress'", EditText.class);
    target.imgRegisterBusiness = Utils.findRequiredViewAsType(source, R.id.img_register_business, "field 'imgRegisterBusiness'", ImageView.class);
    target.imgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'imgShow'", ImageView.class);
    target.btnRegisterSave = Utils.findRequiredViewAsType(source, R.id.btn_register_save, "field 'btnRegisterSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the views drops the activity's references to the layout once the bindings are
    // cleared.
    target.title = null;
    target.titleAdd = null;
    target.titleScan = null;
    target.titleMenu = null;
    target.back = null;
    target.deitStoreName = null;
    target.deitRegisterName = null;
    target.deitRegisterMoble = null;
    target.textRegisterArea = null;
    target.deitRegisterAddress = null;
    target.imgRegisterBusiness = null;
    target.imgShow = null;
    target.btnRegisterSave = null;

    this.target = null;
  }
}
