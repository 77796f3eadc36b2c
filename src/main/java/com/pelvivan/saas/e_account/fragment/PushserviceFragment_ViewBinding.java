/*
 * Binds the push fragment's content field and send button by id, and clears both in unbind.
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
 * Binds PushserviceFragment's annotated views by id and clears them again in unbind.
 */
public class PushserviceFragment_ViewBinding<T extends PushserviceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PushserviceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type throws an error that names the
    // field.
    target.edtPushContent = Utils.findRequiredViewAsType(source, R.id.edt_push_content, "field 'edtPushContent'", EditText.class);
    target.btnPushSend = Utils.findRequiredViewAsType(source, R.id.btn_push_send, "field 'btnPushSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtPushContent = null;
    target.btnPushSend = null;

    // Releases the fragment and marks this binder as spent.
    this.target = null;
  }
}
