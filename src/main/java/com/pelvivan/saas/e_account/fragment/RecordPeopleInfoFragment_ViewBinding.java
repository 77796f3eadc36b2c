/*
 * Wires a fragment's seven form views to its layout. The constructor looks up each id in source
 * and stores the view in the matching field of target. unbind sets those fields and the stored
 * target back to null. The constructor needs the inflated layout as source. unbind may run only
 * once per binding object, because the second call finds target already null.
 */
package com.pelvivan.saas.e_account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivan.saas.e_account.R;

/**
 * Binds RecordPeopleInfoFragment's annotated views by id and clears them again in unbind.
 */
public class RecordPeopleInfoFragment_ViewBinding<T extends RecordPeopleInfoFragment> implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks this binding as cleared.
   */
  protected T target;

  @UiThread
  public RecordPeopleInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not of the given class; the quoted
    // field name goes into that error text.
    target.edtRecordRetailers = Utils.findRequiredViewAsType(source, R.id.edt_record_retailers, "field 'edtRecordRetailers'", EditText.class);
    target.edtRecordName = Utils.findRequiredViewAsType(source, R.id.edt_record_name, "field 'edtRecordName'", EditText.class);
    target.edtRecordPhone = Utils.findRequiredViewAsType(source, R.id.edt_record_phone, "field 'edtRecordPhone'", EditText.class);
    target.edtRecordCode = Utils.findRequiredViewAsType(source, R.id.edt_record_code, "field 'edtRecordCode'", EditText.class);
    target.edtRecordAddress = Utils.findRequiredViewAsType(source, R.id.edt_record_address, "field 'edtRecordAddress'", EditText.class);
    target.textRecordRegion = Utils.findRequiredViewAsType(source, R.id.text_record_region, "field 'textRecordRegion'", TextView.class);
    target.btnRecordNext = Utils.findRequiredViewAsType(source, R.id.btn_record_next, "field 'btnRecordNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtRecordRetailers = null;
    target.edtRecordName = null;
    target.edtRecordPhone = null;
    target.edtRecordCode = null;
    target.edtRecordAddress = null;
    target.textRecordRegion = null;
    target.btnRecordNext = null;

    this.target = null;
  }
}
