/*
 * Fills AccountAgencyFundActivity's seven bound view fields by looking each id up in the source
 * view and casting the view to the field's type. unbind() sets the same fields back to null. The
 * string passed with each lookup names the field in the error raised when a required view is
 * missing.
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

public class AccountAgencyFundActivity_ViewBinding<T extends AccountAgencyFundActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind(), which sets it to null to mark the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public AccountAgencyFundActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", ImageView.class);
    target.titleScan = Utils.findRequiredViewAsType(source, R.id.title_scan, "field 'titleScan'", ImageView.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", ImageView.class);
    // The field name differs from its id: recyclerView is bound to XR_account_agency_fund.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.XR_account_agency_fund, "field 'recyclerView'", XRecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.titleAdd = null;
    target.titleScan = null;
    target.titleMenu = null;
    target.recyclerView = null;
    target.mEmptyLayout = null;

    // Clearing the reference lets the check above detect a repeated unbind().
    this.target = null;
  }
}
