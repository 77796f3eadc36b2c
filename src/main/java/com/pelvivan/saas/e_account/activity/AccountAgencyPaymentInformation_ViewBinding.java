/*
 * Connects AccountAgencyPaymentInformation's view fields to the views under a given root view. The
 * constructor looks up each id in source and assigns the view, cast to the declared class, to the
 * matching field of the target. unbind later sets those same fields to null and releases the
 * target. Every lookup is required, so a missing id or a view of the wrong class fails during
 * construction, with the quoted field name in the error. unbind may run only once; a second call
 * throws.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The type parameter lets the same binding serve subclasses of the activity.
 */
public class AccountAgencyPaymentInformation_ViewBinding<T extends AccountAgencyPaymentInformation> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public AccountAgencyPaymentInformation_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field, so an error for a missing or mistyped view points at the
    // right member.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", ImageView.class);
    target.titleScan = Utils.findRequiredViewAsType(source, R.id.title_scan, "field 'titleScan'", ImageView.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.informationName = Utils.findRequiredViewAsType(source, R.id.information_name, "field 'informationName'", TextView.class);
    target.informationZhengming = Utils.findRequiredViewAsType(source, R.id.information_zhengming, "field 'informationZhengming'", TextView.class);
    target.informationDizhi = Utils.findRequiredViewAsType(source, R.id.information_dizhi, "field 'informationDizhi'", TextView.class);
    target.informationLianxidianhua = Utils.findRequiredViewAsType(source, R.id.information_lianxidianhua, "field 'informationLianxidianhua'", TextView.class);
    target.informationTransactionamount = Utils.findRequiredViewAsType(source, R.id.information_transactionamount, "field 'informationTransactionamount'", TextView.class);
    target.informationTrading = Utils.findRequiredViewAsType(source, R.id.information_trading, "field 'informationTrading'", TextView.class);
    target.informationMeansofexchange = Utils.findRequiredViewAsType(source, R.id.information_meansofexchange, "field 'informationMeansofexchange'", TextView.class);
    target.informationCreditamount = Utils.findRequiredViewAsType(source, R.id.information_creditamount, "field 'informationCreditamount'", TextView.class);
    target.informationPayment = Utils.findRequiredViewAsType(source, R.id.information_payment, "field 'informationPayment'", TextView.class);
    target.informationOrderID = Utils.findRequiredViewAsType(source, R.id.information_OrderID, "field 'informationOrderID'", TextView.class);
    // Bound as XRecyclerView so that the activity can use its loading-more and pull-refresh
    // switches.
    target.informationXRreceivable = Utils.findRequiredViewAsType(source, R.id.information_XR_receivable, "field 'informationXRreceivable'", XRecyclerView.class);
    target.informationDepositamount = Utils.findRequiredViewAsType(source, R.id.information_depositamount, "field 'informationDepositamount'", TextView.class);
    target.informationAcknowledgement = Utils.findRequiredViewAsType(source, R.id.information_Acknowledgement, "field 'informationAcknowledgement'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each reference means the activity no longer holds its views once unbinding is done.
    target.title = null;
    target.titleAdd = null;
    target.titleScan = null;
    target.titleMenu = null;
    target.back = null;
    target.informationName = null;
    target.informationZhengming = null;
    target.informationDizhi = null;
    target.informationLianxidianhua = null;
    target.informationTransactionamount = null;
    target.informationTrading = null;
    target.informationMeansofexchange = null;
    target.informationCreditamount = null;
    target.informationPayment = null;
    target.informationOrderID = null;
    target.informationXRreceivable = null;
    target.informationDepositamount = null;
    target.informationAcknowledgement = null;
    target.tvDiscountAmount = null;

    // Clearing the target is what makes a repeated unbind reach the guard above.
    this.target = null;
  }
}
