/*
 * Assigns the ten annotated view fields of ServiceActicity from views looked up by id in source,
 * and nulls them in unbind. Each lookup goes through Utils.findRequiredViewAsType, so a missing id
 * or a wrong view type stops the binding. The string passed with each lookup names the field for
 * that error. Because unbind clears target, it can run only once per binding object.
 */
package com.pelvivan.saas.e_account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivan.saas.e_account.R;

/**
 * T is bounded to ServiceActicity so the constructor and unbind can write its package-visible
 * fields directly.
 */
public class ServiceActicity_ViewBinding<T extends ServiceActicity> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceActicity_ViewBinding(T target, View source) {
    this.target = target;

    // The two tab labels and the fragment container must exist with these types, because
    // ServiceActicity uses them in initView and its click handling.
    target.tvPushservice = Utils.findRequiredViewAsType(source, R.id.tv_pushservice, "field 'tvPushservice'", TextView.class);
    target.tvHistoryservice = Utils.findRequiredViewAsType(source, R.id.tv_historyservice, "field 'tvHistoryservice'", TextView.class);
    target.flSever = Utils.findRequiredViewAsType(source, R.id.fragmeLayout_sever, "field 'flSever'", FrameLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", ImageView.class);
    target.titleScan = Utils.findRequiredViewAsType(source, R.id.title_scan, "field 'titleScan'", ImageView.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", ImageView.class);
    // linearS and linSertice are bound here like the other fields, even though ServiceActicity's
    // own methods do not read them.
    target.linearS = Utils.findRequiredViewAsType(source, R.id.linear_s, "field 'linearS'", LinearLayout.class);
    target.linSertice = Utils.findRequiredViewAsType(source, R.id.lin_sertice, "field 'linSertice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPushservice = null;
    target.tvHistoryservice = null;
    target.flSever = null;
    target.back = null;
    target.title = null;
    target.titleAdd = null;
    target.titleScan = null;
    target.titleMenu = null;
    target.linearS = null;
    target.linSertice = null;

    // Setting target to null releases the activity and makes a later unbind fail the check above.
    this.target = null;
  }
}
