/*
 * Connects twelve views of a MainActivity layout to fields of that activity. The constructor looks
 * up each view by id in the given root view, casts it to the field's type and stores it in the
 * target. unbind() then sets the same twelve fields to null and drops the target, so it can
 * succeed only once per binding.
 */
package com.pelvivan.saas.e_account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivan.saas.e_account.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); a null here marks the binding as already
   * cleared.
   */
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife throws if the id is absent or the view has another type; the quoted field name
    // is used only in that error message.
    target.mSheZhi = Utils.findRequiredViewAsType(source, R.id.main_shezhi, "field 'mSheZhi'", ImageView.class);
    target.mTextViewShopName = Utils.findRequiredViewAsType(source, R.id.text_shop_name, "field 'mTextViewShopName'", TextView.class);
    target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'mAddLayout'", LinearLayout.class);
    target.mCustomerLayout = Utils.findRequiredViewAsType(source, R.id.customer_layout, "field 'mCustomerLayout'", LinearLayout.class);
    target.mReceivableLayout = Utils.findRequiredViewAsType(source, R.id.receivable_layout, "field 'mReceivableLayout'", LinearLayout.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    target.mGoodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'mGoodsLayout'", LinearLayout.class);
    target.mServiceLayout = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'mServiceLayout'", LinearLayout.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name_text_view, "field 'userNameTextView'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvEvenMore = Utils.findRequiredViewAsType(source, R.id.tv_even_more, "field 'tvEvenMore'", TextView.class);
    target.lineRecord = Utils.findRequiredViewAsType(source, R.id.line_record, "field 'lineRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be collected while the activity object is still
    // referenced.
    target.mSheZhi = null;
    target.mTextViewShopName = null;
    target.mAddLayout = null;
    target.mCustomerLayout = null;
    target.mReceivableLayout = null;
    target.mHistoryLayout = null;
    target.mGoodsLayout = null;
    target.mServiceLayout = null;
    target.userNameTextView = null;
    target.tvMessage = null;
    target.tvEvenMore = null;
    target.lineRecord = null;

    // Nulled last, so a repeat call fails the check above.
    this.target = null;
  }
}
