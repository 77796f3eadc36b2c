/*
 * Implements ButterKnife's Unbinder for SettingsActivity. The constructor looks up thirteen ids in
 * the source view with Utils.findRequiredViewAsType and stores each view in the matching
 * package-visible field of the target. That lookup fails with an exception if a view is missing or
 * has a different class. unbind sets the same fields back to null and drops the target, so a
 * second unbind throws.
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

/**
 * 描述：设置
 */

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind uses its null value as the "already
   * cleared" signal.
   */
  protected T target;

  @UiThread
  public SettingsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes the field's description, which ButterKnife uses in its error message when
    // the id is absent or the view has the wrong class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.textSettingName = Utils.findRequiredViewAsType(source, R.id.text_setting_name, "field 'textSettingName'", TextView.class);
    target.textSettingMoble = Utils.findRequiredViewAsType(source, R.id.text_setting_moble, "field 'textSettingMoble'", TextView.class);
    target.textSettingArea = Utils.findRequiredViewAsType(source, R.id.text_setting_area, "field 'textSettingArea'", TextView.class);
    target.textSettingAddress = Utils.findRequiredViewAsType(source, R.id.text_setting_address, "field 'textSettingAddress'", TextView.class);
    target.imgSettingBusiness = Utils.findRequiredViewAsType(source, R.id.img_setting_business, "field 'imgSettingBusiness'", ImageView.class);
    target.textSettingSave = Utils.findRequiredViewAsType(source, R.id.text_setting_save, "field 'textSettingSave'", TextView.class);
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'textStatus'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.textSettingContacts = Utils.findRequiredViewAsType(source, R.id.text_setting_contacts, "field 'textSettingContacts'", TextView.class);
    // The line_sms_num view must be a LinearLayout, because the field it is stored in has that
    // type.
    target.lineSmsNum = Utils.findRequiredViewAsType(source, R.id.line_sms_num, "field 'lineSmsNum'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local variable so the check and the field clearing act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.titleText = null;
    target.textSettingName = null;
    target.textSettingMoble = null;
    target.textSettingArea = null;
    target.textSettingAddress = null;
    target.imgSettingBusiness = null;
    target.textSettingSave = null;
    target.textStatus = null;
    target.textNum = null;
    target.textSettingContacts = null;
    target.lineSmsNum = null;

    // Cleared last, after the fields, so a repeated unbind hits the IllegalStateException above.
    this.target = null;
  }
}
