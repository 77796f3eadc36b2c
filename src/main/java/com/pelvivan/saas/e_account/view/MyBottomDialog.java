/*
 * Shows an AddressSelector's view in a title-less dialog pinned to the bottom edge, full width and
 * as tall as its content. The selector is built once in the constructor, and the two setters pass
 * a listener or data provider straight to it.
 */
package com.pelvivan.saas.e_account.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.OnAddressSelectedListener;

/**
 * 底部弹出的区域选择框
 */
public class MyBottomDialog extends Dialog {
    private AddressSelector selector;

    public MyBottomDialog(Context context) {
        super(context);
        selector = new AddressSelector(context);
        // The no-title feature must be requested before setContentView, because the platform
        // throws if a window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(selector.getView());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public void setSelectorDAta(AddressProvider provider) {
        selector.setAddressProvider(provider);
    }
}
