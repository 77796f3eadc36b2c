/*
 * Looks up the seven annotated views of a GoodsNameListActivity in a root view and assigns them to
 * its fields, then sets them to null in unbind. A binding object serves one bind and one unbind.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GoodsNameListActivity_ViewBinding<T extends GoodsNameListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsNameListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws an IllegalStateException whose message
    // names the quoted field, so layout mismatches fail during binding.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.edtName = null;
    target.tvSearch = null;
    target.empty = null;
    target.recyclerView = null;
    target.btnConfirm = null;

    // Releases the binding's own reference to the activity, in addition to the activity's
    // references to its views.
    this.target = null;
  }
}
