/*
 * Assigns the nine view fields of a ForgetPasswordActivity, its CountdownButton included, from a
 * root view; unbind sets each of them back to null. The binding holds target only between these
 * two calls.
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
import com.pelvivan.saas.e_account.view.CountdownButton;

/**
 * Binds ForgetPasswordActivity's annotated views by id and clears them again in unbind.
 */
public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", ImageView.class);
    target.titleScan = Utils.findRequiredViewAsType(source, R.id.title_scan, "field 'titleScan'", ImageView.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", ImageView.class);
    target.edtForgetPhone = Utils.findRequiredViewAsType(source, R.id.edt_forget_phone, "field 'edtForgetPhone'", EditText.class);
    target.edtForgetCode = Utils.findRequiredViewAsType(source, R.id.edt_forget_code, "field 'edtForgetCode'", EditText.class);
    // The class argument casts the found view. If the view at btn_forget_code is not a
    // CountdownButton, the lookup fails with a message naming field 'btnForgetCode'.
    target.btnForgetCode = Utils.findRequiredViewAsType(source, R.id.btn_forget_code, "field 'btnForgetCode'", CountdownButton.class);
    target.btnForgetNext = Utils.findRequiredViewAsType(source, R.id.btn_forget_next, "field 'btnForgetNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.titleAdd = null;
    target.titleScan = null;
    target.titleMenu = null;
    target.edtForgetPhone = null;
    target.edtForgetCode = null;
    target.btnForgetCode = null;
    target.btnForgetNext = null;

    this.target = null;
  }
}
