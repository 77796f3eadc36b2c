/*
 * Shows a business filing in two tabs, filer information and filed goods, inside a
 * NoSrcollViewPage kept in step with a TabLayout. initData reads "status" from the intent. If it
 * is 1, it fetches the filing for the given year and User.storeId from app/filing/show and builds
 * the pager adapter from the result. If it is 0, it builds the adapter with no data. The adapter
 * passes status and the filing data to each fragment through its arguments. Fragments can move the
 * pager to the goods tab and keep a TemporaryData object in this activity between pages.
 */
package com.pelvivan.saas.e_account.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.FilingShowResult;
import com.pelvivan.saas.e_account.bean.TemporaryData;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.fragment.RecordGoodsFragment;
import com.pelvivan.saas.e_account.fragment.RecordPeopleInfoFragment;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.pelvivan.saas.e_account.view.NoSrcollViewPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class RecordActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.layout_tab)
    TabLayout layoutTab;
    @BindView(R.id.viewpager)
    NoSrcollViewPage viewpager;
    @BindView(R.id.title_add)
    ImageView titleAdd;
    @BindView(R.id.title_scan)
    ImageView titleScan;
    @BindView(R.id.title_menu)
    ImageView titleMenu;
    /**
     * Tab titles; their count also sets the page count and the offscreen limit.
     */
    private List<String> tabList = new ArrayList<>();
    /**
     * -1 when the intent has no "status", and then no adapter is set at all.
     */
    private int status;
    /**
     * Only stored and handed back through the getter and setter below.
     */
    private TemporaryData fragmentData;

    @Override
    protected void initData() {
        status = getIntent().getIntExtra("status", -1);
        int year = getIntent().getIntExtra("year", -1);
        if (status == 1) {
            // load the stored filing for the given year
            getRecordInfo(year);
        } else if (status == 0) {
            // Status 0 starts with no filing data, so both fragments get empty arguments.
            viewpager.setAdapter(new MyAdapter(getSupportFragmentManager(), null));
            viewpager.setCurrentItem(0);
        }
    }

    private void getRecordInfo(int year) {
        httpService httpService = ServiceGenerator.createService(RecordActivity.httpService.class);
        // The store id comes from the static User.storeId.
        Call<FilingShowResult> call = httpService.getFilingShow(User.storeId, year);
        call.enqueue(new Callback<FilingShowResult>() {
            @Override
            public void onResponse(Call<FilingShowResult> call, Response<FilingShowResult> response) {
                if (response.isSuccessful()) {
                    FilingShowResult body = response.body();
                    if (body.getResult().getCode().equals("200")) {
                        FilingShowResult.Data data = body.getData();
                        // A new adapter is built only once the data has arrived, so the fragments
                        // are created with the fetched filing.
                        viewpager.setAdapter(new MyAdapter(getSupportFragmentManager(), data));
                        viewpager.setCurrentItem(0);
                    } else {
                        // A non-"200" code leaves the pager without an adapter and only shows the
                        // server's message.
                        ToastUtils.showToast(RecordActivity.this, body.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<FilingShowResult> call, Throwable t) {
                ToastUtils.showToast(RecordActivity.this, t.getMessage());
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_info;
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                leave();
                break;
        }
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        title.setText("经营备案");

        titleAdd.setVisibility(View.INVISIBLE);
        titleMenu.setVisibility(View.INVISIBLE);
        titleScan.setVisibility(View.INVISIBLE);

        tabList.add("备案人信息");
        tabList.add("备案商品");

        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layoutTab));
        // With two tabs the limit is 2, so both fragments stay alive and keep their state when the
        // user switches tabs.
        viewpager.setOffscreenPageLimit(tabList.size());
        layoutTab.setupWithViewPager(viewpager);

        layoutTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // false switches pages without a scroll animation.
                viewpager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }



    public class MyAdapter extends FragmentPagerAdapter {
        private final FilingShowResult.Data data;

        public MyAdapter(FragmentManager fm, FilingShowResult.Data data) {
            super(fm);
            this.data = data;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            // Both fragments receive status so they can tell an existing filing (1) from a new one
            // (0).
            bundle.putInt("status", status);
            if (position == 0) {
                fragment = new RecordPeopleInfoFragment();
                // The whole filing goes to the first tab; it is null when status is 0.
                bundle.putSerializable("data", data);
            } else if (position == 1) {
                fragment = new RecordGoodsFragment();
                if (status == 1) {
                    // Only the goods list of the filing goes to the second tab; status 1 is the
                    // only path that builds the adapter with fetched data.
                    bundle.putSerializable("goodsList", (Serializable) data.getList());
                } else {
                    bundle.putSerializable("goodsList", null);
                }
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Two pages, matching the titles added in initView.
            return tabList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position);
        }
    }

    /**
     * Posts storeId and year as form fields.
     */
    private interface httpService {
        @FormUrlEncoded
        @POST("app/filing/show")
        Call<FilingShowResult> getFilingShow(@Field("storeId") String storeId,
                                             @Field("year") int year);
    }

    /**
     * Switches to the goods tab (index 1) and asks the adapter to refresh its pages.
     */
    public void showGoodsPage() {
        viewpager.setCurrentItem(1);
        viewpager.getAdapter().notifyDataSetChanged();
    }
    /**
     * Lets a fragment store data in the activity so another fragment can read it back with
     * getTemporaryData().
     */
    public void setTemporaryData(TemporaryData temporaryData) {
        fragmentData = temporaryData;
    }

    public TemporaryData getTemporaryData(){
        return fragmentData;
    }
}
