/*
 * Assigns SMSdetailsActivity's seven annotated view fields from views looked up by id in source,
 * and sets them back to null in unbind. Utils.findRequiredViewAsType fails when a required id is
 * missing or has the wrong view type. The message passed with each lookup names the field
 * involved. unbind works once per binding; it then clears target, so a second call throws.
 */
package com.pelvivan.saas.e_account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivan.saas.e_account.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SMSdetailsActivity_ViewBinding<T extends SMSdetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SMSdetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The XRecyclerView and the empty layout must both be present in the layout, or binding fails
    // here.
    target.XRreceivable_smsdetails = Utils.findRequiredViewAsType(source, R.id.XRreceivable_smsdetails, "field 'XRreceivable_smsdetails'", XRecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", ImageView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'menu'", ImageView.class);
    target.titleScan = Utils.findRequiredViewAsType(source, R.id.title_scan, "field 'titleScan'", ImageView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.XRreceivable_smsdetails = null;
    target.back = null;
    target.title = null;
    target.titleAdd = null;
    target.menu = null;
    target.titleScan = null;
    target.mEmptyLayout = null;

    // Clearing target drops the reference to the activity and arms the check above.
    this.target = null;
  }
}
