/*
 * Looks up twelve views in the source view by id and assigns them, cast, to
 * AddStandingBookActivity's fields. Among them are four TextInputEditText inputs, two image
 * controls named scanCard and addLinkman, and the next-step button. unbind() nulls every one of
 * those fields and then its own target reference. After that, a second unbind() throws
 * IllegalStateException.
 */
package com.pelvivan.saas.e_account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivan.saas.e_account.R;

/**
 * Binds AddStandingBookActivity's annotated views by id and clears them again in unbind.
 */
public class AddStandingBookActivity_ViewBinding<T extends AddStandingBookActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared only by unbind().
   */
  protected T target;

  @UiThread
  public AddStandingBookActivity_ViewBinding(T target, View source) {
    // Stored first so that unbind() later clears the same activity's fields.
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleScan = Utils.findRequiredViewAsType(source, R.id.title_scan, "field 'titleScan'", ImageView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", ImageView.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The four personal-detail inputs must be TextInputEditText in the layout, or the typed lookup
    // fails.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextInputEditText.class);
    target.edtCard = Utils.findRequiredViewAsType(source, R.id.edt_card, "field 'edtCard'", TextInputEditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", TextInputEditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", TextInputEditText.class);
    // scanCard and addLinkman are ImageViews; their click handling is not set up here.
    target.scanCard = Utils.findRequiredViewAsType(source, R.id.scan_card, "field 'scanCard'", ImageView.class);
    target.addLinkman = Utils.findRequiredViewAsType(source, R.id.add_linkman, "field 'addLinkman'", ImageView.class);
    // btnNext is typed AppCompatButton, bound to id btn_next.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast when the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.titleScan = null;
    target.titleAdd = null;
    target.titleMenu = null;
    target.title = null;
    target.edtName = null;
    target.edtCard = null;
    target.edtAddress = null;
    target.edtPhone = null;
    target.scanCard = null;
    target.addLinkman = null;
    target.btnNext = null;

    // Nulling the target makes the guard above reject further unbind() calls.
    this.target = null;
  }
}
