/*
 * Holds two add forms, goods and categories, in one container and switches between them with two
 * text tabs. initView creates both fragments once and keeps them in list, with goods at index 0
 * and categories at 1. It adds the goods form first and colours that tab as active. Each tab tap
 * replaces the container's content with the matching instance and swaps the two tab colours.
 */
package com.pelvivan.saas.e_account.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.fragment.CommodityManagementAddCategoriesFragment;
import com.pelvivan.saas.e_account.fragment.CommodityManagementAddsGoodsFragment;
import com.pelvivan.saas.e_account.utils.RightPopuWindow;

import java.util.ArrayList;
import java.util.List;

public class CommodityManagementActivityAdd extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_add)
    ImageView titleAdd;
    @BindView(R.id.title_scan)
    ImageView titleScan;
    @BindView(R.id.title_menu)
    ImageView titleMenu;
    @BindView(R.id.text_add_goods)
    TextView textAddGoods;
    @BindView(R.id.text_add_classification)
    TextView textAddClassification;
    @BindView(R.id.fragmeLayout_add)
    FrameLayout fragmeLayoutAdd;
    /**
     * Order matters: the click cases use index 0 for the goods form and index 1 for the categories
     * form.
     */
    List<Fragment> list = new ArrayList<>();
    CommodityManagementAddsGoodsFragment goodsFragment;
    CommodityManagementAddCategoriesFragment categoriesFragment;
    public FragmentManager manager;
    private int id=0;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        textAddGoods.setOnClickListener(this);
        textAddClassification.setOnClickListener(this);
        back.setOnClickListener(this);
        titleMenu.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        title.setText("添加");
        titleAdd.setVisibility(View.INVISIBLE);
        titleScan.setVisibility(View.INVISIBLE);
        categoriesFragment=new CommodityManagementAddCategoriesFragment();
        goodsFragment =new CommodityManagementAddsGoodsFragment();
        list.add(goodsFragment);
        list.add(categoriesFragment);
        manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // The first fragment is added here; later switches use replace, which first removes
        // whatever the container holds.
        ft.add(R.id.fragmeLayout_add, list.get(0)).commit();
        // The active tab gets the highlight colour and the other tab the muted colour; both tap
        // cases below keep this pairing.
        textAddGoods.setTextColor(Color.parseColor("#ffae16"));
        textAddClassification.setTextColor(Color.parseColor("#aaaaaa"));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_management_add;
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.title_menu:
                RightPopuWindow.initPopupWindow(v, CommodityManagementActivityAdd.this);
                break;
            case R.id.back:
                // Back only finishes this screen. CommodityManagementActivity reloads its
                // categories in onRestart when it comes back to the front.
                finish();
                break;
            case R.id.text_add_goods:
                // Reuses the instance from list, so switching back shows the same fragment object
                // instead of a new one. replace with no back stack removes the other fragment's
                // view.
                manager.beginTransaction().replace(R.id.fragmeLayout_add, list.get(0)).commit();
                textAddGoods.setTextColor(Color.parseColor("#ffae16"));
                textAddClassification.setTextColor(Color.parseColor("#aaaaaa"));
                break;
            case R.id.text_add_classification:
                manager.beginTransaction().replace(R.id.fragmeLayout_add, list.get(1)).commit();
                textAddGoods.setTextColor(Color.parseColor("#aaaaaa"));
                textAddClassification.setTextColor(Color.parseColor("#ffae16"));
                break;
        }
    }


}
