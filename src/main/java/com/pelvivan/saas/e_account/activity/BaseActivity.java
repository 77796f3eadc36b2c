/*
 * Shared base for the screens: onCreate sets the layout from getLayoutId, binds views with
 * ButterKnife, keeps the MyApplication instance, and then calls initView, initData and
 * initListener in that order. Clicks on views that use this activity as their listener are
 * forwarded to otherViewClick.
 */
package com.pelvivan.saas.e_account.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pelvivan.saas.e_account.MyApplication;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected MyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView so that the views exist, and it must come before
        // initView, which uses the bound fields.
        ButterKnife.bind(this);
        application = (MyApplication) getApplication();
        initView();
        initData();
        initListener();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void otherViewClick(View v);

    @Override
    public void onClick(View v) {
        otherViewClick(v);
    }

    public void leave() {
        finish();
    }
}
