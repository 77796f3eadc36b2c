/*
 * Shows commodity categories as tabs, one CommodityManagementFragment per category. categorylist
 * posts the store id. On a "200" reply it replaces the category list, grows the fragment list to
 * match, sets a new adapter and moves to the tab whose id equals Commodity.classifyId. Selecting a
 * page gives that page's fragment the current category id and tells it to load. The request runs
 * in initData and again in onRestart, so coming back from the add screen rebuilds the tabs.
 * Leaving resets classifyId to 0 and opens MainActivity.
 */
package com.pelvivan.saas.e_account.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.CategoryListResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.fragment.CommodityManagementFragment;
import com.pelvivan.saas.e_account.utils.RightPopuWindow;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.view.NoSrcollViewPage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CommodityManagementActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_add)
    ImageView titleadd;
    @BindView(R.id.title_scan)
    ImageView titleScan;
    @BindView(R.id.title_menu)
    ImageView titleMenu;
    @BindView(R.id.layout_commodity)
    TabLayout layoutTab;
    @BindView(R.id.viewpager_commodity)
    NoSrcollViewPage viewpager;
    /**
     * Each successful response clears the old list, including the copy an earlier adapter still
     * holds, and swaps in the new one.
     */
    private List<CategoryListResult.DataBean> dataBeanList = new ArrayList<>();
    /**
     * This list only grows. Positions line up with dataBeanList, and the same fragment instances
     * are reused across responses.
     */
    private List<CommodityManagementFragment> fragmentList = new ArrayList<>();

    @Override
    protected void initData() {
        categorylist();
    }

    private void categorylist() {
        httpService service = ServiceGenerator.createService(httpService.class);
        Call<CategoryListResult> categorylist = service.categorylist(User.storeId);
        // The call is asynchronous. Retrofit on Android delivers the callbacks on the main thread,
        // so they can touch views.
        categorylist.enqueue(new Callback<CategoryListResult>() {
            @Override
            public void onResponse(Call<CategoryListResult> call, Response<CategoryListResult> response) {
                // A non-2xx response, or a result code other than "200", leaves the pager as it
                // was; onFailure also does nothing.
                if (response.isSuccessful()) {
                    CategoryListResult body = response.body();
                    if (body.getResult().getCode().equals("200")) {
                        dataBeanList.clear();
                        dataBeanList = body.getData();
                        // Pages already built stay; only categories without one get a fragment.
                        for (int i = fragmentList.size(); i < dataBeanList.size(); i++) {
                            fragmentList.add(CommodityManagementFragment.newInstance(dataBeanList.get(i).getId()));
                        }
                        // The first fragment is asked to load here directly; nothing else in this
                        // method calls initData on it.
                        if (fragmentList.size() > 0) {
                            fragmentList.get(0).initData();
                        }
                        viewpager.setAdapter(new MyAdapter(getSupportFragmentManager(), dataBeanList, fragmentList));
                        boolean found = false;
                        int index = 0;
                        // Finds the index of Commodity.classifyId. For example, ids [5, 9, 12]
                        // with classifyId 9 give index 1, and an id not in the list falls back to
                        // the first tab.
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            if (dataBeanList.get(i).getId() == Commodity.classifyId) {
                                found = true;
                                index = i;
                                break;
                            }
                            found = false;
                            index = 0;
                        }
                        if (found) {
                            viewpager.setCurrentItem(index);
                        } else {
                            viewpager.setCurrentItem(0);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryListResult> call, Throwable t) {

            }
        });
    }

    @Override
    protected void initListener() {
        titleadd.setOnClickListener(this);
        titleMenu.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    protected void initView() {

        title.setText("商品管理");
        titleadd.setVisibility(View.VISIBLE);
        titleScan.setVisibility(View.GONE);
        // Tabs and pager are linked both ways: page changes move the tab indicator, and tab taps
        // move the pager without a smooth scroll.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layoutTab));
        // Uses the category count at the moment initView runs. ViewPager treats values below 1 as
        // 1.
        viewpager.setOffscreenPageLimit(dataBeanList.size());
        layoutTab.setupWithViewPager(viewpager);
        layoutTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // 切换页面时加载对应分类的数据
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The fragment at a position may have been created for another category in an
                // earlier response, so its id is set from the current list before initData loads
                // it.
                fragmentList.get(position).setId(dataBeanList.get(position).getId());
                fragmentList.get(position).initData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_management;
    }

    @Override
    protected void otherViewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.title_menu:
                RightPopuWindow.initPopupWindow(v, CommodityManagementActivity.this);
                break;
            case R.id.back:
                leave();
                // classifyId is cleared so the next visit starts on the first tab.
                Commodity.classifyId = 0;
                intent = new Intent(CommodityManagementActivity.this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.title_add:
                // Started without expecting a result; the categories are reloaded in onRestart
                // when this screen comes back to the front.
                intent = new Intent(CommodityManagementActivity.this, CommodityManagementActivityAdd.class);
                startActivity(intent);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same exit path as the back button, except that it calls finish() instead of leave().
            Commodity.classifyId = 0;
            finish();
            Intent intent = new Intent(CommodityManagementActivity.this, MainActivity.class);
            startActivity(intent);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the categories again each time the activity restarts, for example after the add
        // screen, so new categories get pages.
        categorylist();

    }

    /**
     * Pages come from the shared fragment list, while the count and titles come from the category
     * list, so fragmentList must be at least as long as list. FragmentPagerAdapter calls getItem
     * only for positions whose fragment is not already attached in the FragmentManager.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        private final List<CommodityManagementFragment> fragmentList;
        private List<CategoryListResult.DataBean> list;

        public MyAdapter(FragmentManager fm, List<CategoryListResult.DataBean> list, List<CommodityManagementFragment> fragmentList) {
            super(fm);
            this.list = list;
            this.fragmentList = fragmentList;

        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getName();
        }
    }

    /**
     * Retrofit interface: a form-encoded POST to app/orders/categorylist with storeId as its one
     * field.
     */
    private interface httpService {
        @FormUrlEncoded
        @POST("app/orders/categorylist")
        Call<CategoryListResult> categorylist(@Field("storeId") String storeId);
    }
}
