/*
 * After-sales screen whose two tabs switch a push fragment and a history fragment in one
 * container. initView creates both fragments, stores them in list and adds the first one. Tab
 * clicks replace the container content and swap the two highlight colours. The title back button
 * and the hardware back key both end up starting MainActivity, and the title menu opens
 * RightPopuWindow.
 */
package com.pelvivan.saas.e_account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.fragment.HistoryserviceFragment;
import com.pelvivan.saas.e_account.fragment.PushserviceFragment;
import com.pelvivan.saas.e_account.utils.RightPopuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后服务界面
 */
public class ServiceActicity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_menu)
    ImageView titleMenu;
    @BindView(R.id.tv_pushservice)
    TextView tvPushservice;
    @BindView(R.id.tv_historyservice)
    TextView tvHistoryservice;
    @BindView(R.id.fragmeLayout_sever)
    FrameLayout flSever;
    /**
     * The index order is set in initView: 0 is the push fragment and 1 is the history fragment.
     * otherViewClick relies on these indexes.
     */
    public List<Fragment> list = new ArrayList<>();
    public PushserviceFragment pusFragment;
    public HistoryserviceFragment hisFragment;
    public FragmentManager fragManager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_add)
    ImageView titleAdd;
    @BindView(R.id.title_scan)
    ImageView titleScan;
    @BindView(R.id.linear_s)
    LinearLayout linearS;
    @BindView(R.id.lin_sertice)
    LinearLayout linSertice;

    @Override
    protected int getLayoutId() {
        return R.layout.serve_push_deal;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvPushservice.setOnClickListener(this);
        tvHistoryservice.setOnClickListener(this);
        back.setOnClickListener(this);
        titleMenu.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        title.setText("售后服务");
        titleAdd.setVisibility(View.INVISIBLE);
        titleScan.setVisibility(View.INVISIBLE);
        hisFragment=new HistoryserviceFragment();
        pusFragment=new PushserviceFragment();
        list.add(pusFragment);
        list.add(hisFragment);
        fragManager=getSupportFragmentManager();
        FragmentTransaction fr=fragManager.beginTransaction();
        // Only the first display uses add; the tab clicks use replace, so the container holds one
        // fragment at a time.
        fr.add(R.id.fragmeLayout_sever,list.get(0)) .commit();
        // The selected tab is drawn in #ffae16 and the other in #333333; each tab click swaps
        // them.
        tvPushservice.setTextColor(Color.parseColor("#ffae16"));
        tvHistoryservice.setTextColor(Color.parseColor("#333333"));
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()){
            case R.id.back:
                // After leave(), a new MainActivity is started rather than returning through the
                // back stack.
                leave();
                Intent i=new Intent(this, MainActivity.class);
                startActivity(i);
                break;

            case R.id.tv_pushservice:
                // Replacing with the fragment objects kept in list means each tab reuses the
                // instance created in initView rather than building a new one.
                fragManager.beginTransaction().replace(R.id.fragmeLayout_sever,list.get(0)).commit();
                tvPushservice.setTextColor(Color.parseColor("#ffae16"));
                tvHistoryservice.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.tv_historyservice:
                fragManager.beginTransaction().replace(R.id.fragmeLayout_sever,list.get(1)).commit();
                tvPushservice.setTextColor(Color.parseColor("#333333"));
                tvHistoryservice.setTextColor(Color.parseColor("#ffae16"));
                break;
            case R.id.title_menu:
                // The popup is anchored to the clicked menu view.
                RightPopuWindow.initPopupWindow(view, this);
                break;
        }
    }

    //返回键退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the default back handling does not also
        // run. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
