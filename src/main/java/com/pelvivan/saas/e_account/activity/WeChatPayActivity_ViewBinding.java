/*
 * Connects a WeChatPayActivity to its layout. The constructor copies eight views by id into the
 * activity's fields, and unbind nulls each of them and then the stored target. Binding must come
 * first, and unbind may run only once.
 */
package com.pelvivan.saas.e_account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivan.saas.e_account.R;

/**
 * Binds WeChatPayActivity's annotated views by id and clears them again in unbind.
 */
public class WeChatPayActivity_ViewBinding<T extends WeChatPayActivity> implements Unbinder {
  /**
   * Held only while bound; unbind uses its null state to detect a second call.
   */
  protected T target;

  @UiThread
  public WeChatPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Utils throws IllegalStateException naming the quoted field if an id is missing or its view
    // has a different type, so the layout must carry all eight ids.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", ImageView.class);
    target.titleScan = Utils.findRequiredViewAsType(source, R.id.title_scan, "field 'titleScan'", ImageView.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", ImageView.class);
    // The remaining SMS count is written into this view's text by the activity.
    target.textPaySmsNum = Utils.findRequiredViewAsType(source, R.id.text_pay_sms_num, "field 'textPaySmsNum'", TextView.class);
    // Bound as a LinearLayout because the whole row is the click target for the SMS details
    // screen.
    target.linePaySmsDetails = Utils.findRequiredViewAsType(source, R.id.line_pay_sms_details, "field 'linePaySmsDetails'", LinearLayout.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.titleAdd = null;
    target.titleScan = null;
    target.titleMenu = null;
    target.textPaySmsNum = null;
    target.linePaySmsDetails = null;
    target.btnPay = null;

    // Cleared after the fields so the activity no longer has a reference from here.
    this.target = null;
  }
}
