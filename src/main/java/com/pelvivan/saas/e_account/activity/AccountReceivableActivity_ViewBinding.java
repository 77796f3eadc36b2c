/*
 * Binds the views of AccountReceivableActivity. The constructor looks up each id in the source
 * view and assigns the view, cast to the field's type, to the target's package-visible field, and
 * unbind sets each of those fields back to null. findRequiredViewAsType fails when an id is
 * missing or has another type, and its message names the field. Binding must happen before the
 * activity touches any view field, and unbind may run only once.
 */
package com.pelvivan.saas.e_account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivan.saas.e_account.R;
import com.github.mikephil.charting.charts.LineChart;

public class AccountReceivableActivity_ViewBinding<T extends AccountReceivableActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AccountReceivableActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", ImageView.class);
    target.titleScan = Utils.findRequiredViewAsType(source, R.id.title_scan, "field 'titleScan'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", ImageView.class);
    target.salesChart = Utils.findRequiredViewAsType(source, R.id.sales_chart, "field 'salesChart'", LineChart.class);
    target.tvPaymentOnBehalfOfOthers = Utils.findRequiredViewAsType(source, R.id.tv_paymentOnBehalfOfOthers, "field 'tvPaymentOnBehalfOfOthers'", TextView.class);
    target.tvPaymentHasBeenReceived = Utils.findRequiredViewAsType(source, R.id.tv_paymentHasBeenReceived, "field 'tvPaymentHasBeenReceived'", TextView.class);
    target.textAmountReceivable = Utils.findRequiredViewAsType(source, R.id.text_amount_receivable, "field 'textAmountReceivable'", TextView.class);
    target.accountsReceivableNumber = Utils.findRequiredViewAsType(source, R.id.accounts_receivable_number, "field 'accountsReceivableNumber'", TextView.class);
    target.textTheNumberOfBalance = Utils.findRequiredViewAsType(source, R.id.text_the_number_of_balance, "field 'textTheNumberOfBalance'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, which stops the bindings being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.titleAdd = null;
    target.titleScan = null;
    target.back = null;
    target.titleMenu = null;
    target.salesChart = null;
    target.tvPaymentOnBehalfOfOthers = null;
    target.tvPaymentHasBeenReceived = null;
    target.textAmountReceivable = null;
    target.accountsReceivableNumber = null;
    target.textTheNumberOfBalance = null;

    // Dropping target releases the activity and marks the bindings as cleared.
    this.target = null;
  }
}
