/*
 * Binds CustomerManagementActivity's annotated view fields to the views with matching ids in a
 * source view, and clears them again on unbind. The constructor looks up each required view,
 * checks its type and writes it into the target's package-private field. unbind nulls the same
 * fields and drops the target, so a second unbind fails.
 */
package com.pelvivan.saas.e_account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.view.IndexSideBar;

public class CustomerManagementActivity_ViewBinding<T extends CustomerManagementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is of
    // another type, so the layout must contain all nine ids.
    target.titleScan = Utils.findRequiredViewAsType(source, R.id.title_scan, "field 'titleScan'", ImageView.class);
    target.contactsRecyclerView = Utils.findRequiredViewAsType(source, R.id.contacts_recycler_view, "field 'contactsRecyclerView'", RecyclerView.class);
    target.selectLetterTextView = Utils.findRequiredViewAsType(source, R.id.select_letter_text_view, "field 'selectLetterTextView'", TextView.class);
    target.indexSideBar = Utils.findRequiredViewAsType(source, R.id.index_side_bar, "field 'indexSideBar'", IndexSideBar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", ImageView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'menu'", ImageView.class);
    target.textDataMoment = Utils.findRequiredViewAsType(source, R.id.text_data_moment, "field 'textDataMoment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a repeat call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleScan = null;
    target.contactsRecyclerView = null;
    target.selectLetterTextView = null;
    target.indexSideBar = null;
    target.back = null;
    target.title = null;
    target.titleAdd = null;
    target.menu = null;
    target.textDataMoment = null;

    this.target = null;
  }
}
