/*
 * Each of AddCustomerActivity's twelve annotated fields gets the view with the matching id from
 * the source view, cast to the field's declared type. A required view that is missing makes the
 * lookup fail and names the field from its description string. unbind() nulls the same twelve
 * fields and then the target, after which a further call throws.
 */
package com.pelvivan.saas.e_account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivan.saas.e_account.R;

/**
 * Binds AddCustomerActivity's annotated views by id and clears them again in unbind.
 */
public class AddCustomerActivity_ViewBinding<T extends AddCustomerActivity> implements Unbinder {
  /**
   * Non-null from the constructor until unbind(); null afterwards.
   */
  protected T target;

  @UiThread
  public AddCustomerActivity_ViewBinding(T target, View source) {
    // The target is stored before the lookups so that unbind() can reach the same object later.
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", ImageView.class);
    target.titleScan = Utils.findRequiredViewAsType(source, R.id.title_scan, "field 'titleScan'", ImageView.class);
    // edtName, edtCard, edtAddress and edtPhone are all looked up as TextInputEditText, so the
    // layout must use that type, or a subclass of it, for these ids.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextInputEditText.class);
    target.edtCard = Utils.findRequiredViewAsType(source, R.id.edt_card, "field 'edtCard'", TextInputEditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", TextInputEditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", TextInputEditText.class);
    // The submit button is bound as AppCompatButton under the plain id "btn".
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", AppCompatButton.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", ImageView.class);
    // lineAddress and linePhone are LinearLayout containers, not input fields.
    target.lineAddress = Utils.findRequiredViewAsType(source, R.id.line_address, "field 'lineAddress'", LinearLayout.class);
    target.linePhone = Utils.findRequiredViewAsType(source, R.id.line_phone, "field 'linePhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind(): it throws IllegalStateException once the target has been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.titleAdd = null;
    target.titleScan = null;
    target.edtName = null;
    target.edtCard = null;
    target.edtAddress = null;
    target.edtPhone = null;
    target.btn = null;
    target.back = null;
    target.titleMenu = null;
    target.lineAddress = null;
    target.linePhone = null;

    // Dropping the reference marks the binding as finished and releases the activity.
    this.target = null;
  }
}
