/*
 * Binds the history fragment's one XRecyclerView by id in the constructor, and clears it in
 * unbind.
 */
package com.pelvivan.saas.e_account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivan.saas.e_account.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds HistoryserviceFragment's annotated views by id and clears them again in unbind.
 */
public class HistoryserviceFragment_ViewBinding<T extends HistoryserviceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryserviceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if xrecycler_history is absent or is not an XRecyclerView.
    target.xrecyclerHistory = Utils.findRequiredViewAsType(source, R.id.xrecycler_history, "field 'xrecyclerHistory'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xrecyclerHistory = null;

    // Releases the fragment, which also makes any later unbind fail at the check above.
    this.target = null;
  }
}
