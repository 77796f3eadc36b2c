/*
 * Binds RecordGoodsFragment's submit bar, list, submit button and add icon by id, and nulls the
 * same four fields in unbind.
 */
package com.pelvivan.saas.e_account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivan.saas.e_account.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds RecordGoodsFragment's annotated views by id and clears them again in unbind.
 */
public class RecordGoodsFragment_ViewBinding<T extends RecordGoodsFragment> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread. Every lookup is required, so a missing id or a wrong type throws with
   * the field's name.
   */
  @UiThread
  public RecordGoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lineSubmit = Utils.findRequiredViewAsType(source, R.id.line_submit, "field 'lineSubmit'", AutoLinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound above is cleared here, so a new bound view needs a line in both methods.
    target.lineSubmit = null;
    target.recyclerView = null;
    target.btnSubmit = null;
    target.imgAdd = null;

    // Releases the fragment so that the check above catches any later call.
    this.target = null;
  }
}
