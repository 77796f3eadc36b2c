/*
 * Shows a paged, pull-to-refresh list of store orders of one type, fetched from "app/orders/list"
 * for User.storeId, ten per page. onResume and pull-down both call onRefresh, which goes back to
 * page 1. Pull-up calls onLoadMore, which asks for the next page. Both go through getOrders, whose
 * callback replaces the list for page 1, appends to it for later pages and then notifies the
 * adapter. Tapping a row opens AccountAgencyPaymentInformation with that row's id and the same
 * type.
 */
package com.pelvivan.saas.e_account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.adapter.AccountAgencyRecyclerViewAdapter;
import com.pelvivan.saas.e_account.bean.MoneyReceiptResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.RightPopuWindow;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.pelvivan.saas.e_account.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/*
* 待收款("type" 1) / 已收款("type" 0) 订单列表
* */
public class AccountAgencyFundActivity extends BaseActivity implements XRecyclerView.LoadingListener {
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
    @BindView(R.id.XR_account_agency_fund)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    RelativeLayout mEmptyLayout;

    /**
     * This same list object is handed to the adapter, so clearing it or adding to it and then
     * calling notifyDataSetChanged updates the rows; item clicks also index into it.
     */
    private List<MoneyReceiptResult.Data.Lists> lists = new ArrayList<>();
    /**
     * Page counter, starting at 1. onRefresh resets it and onLoadMore increments it before each
     * request.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Read from the "type" extra, with 0 as the default. It picks the title, is sent to the server
     * and is forwarded to the detail screen.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_agency_fund;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        // Only 1 gives "待收款"; 0 and any other value give "已收款".
        title.setText(type == 1 ? "待收款" : "已收款");
        titleAdd.setVisibility(View.INVISIBLE);
        titleScan.setVisibility(View.INVISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, 20, Color.parseColor("#eeeeee")));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // The empty layout takes the list's place while the adapter holds no items.
        recyclerView.setEmptyView(mEmptyLayout);
        AccountAgencyRecyclerViewAdapter adapter = new AccountAgencyRecyclerViewAdapter(lists);
        adapter.setItemClickListener(new AccountAgencyRecyclerViewAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(AccountAgencyFundActivity.this, AccountAgencyPaymentInformation.class);
                // The position is used directly as an index into lists, the list the adapter was
                // built on.
                intent.putExtra("id", lists.get(postion).getId());
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        titleMenu.setOnClickListener(this);
        recyclerView.setLoadingListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_menu:
                RightPopuWindow.initPopupWindow(view, this);
                break;
        }
    }

    //首次进入和从详情返回都重新加载第一页
    @Override
    protected void onResume() {
        super.onResume();
        // Because onRefresh sets pageNo to 1, any extra pages loaded before leaving are dropped
        // and only the first page is fetched again.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getOrders(pageNo);
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the request. For example, after page 1 a pull-up requests page
        // 2, and its rows are appended after the first ten.
        pageNo++;
        getOrders(pageNo);
    }

    /**
     * The parameter hides the field. The callback checks this captured value, so a page-1 response
     * clears the list even if the field has changed since.
     */
    private void getOrders(final int pageNo) {
        HttpService service = ServiceGenerator.createService(HttpService.class);
        Call<MoneyReceiptResult> call = service.orderList(User.storeId, type, pageNo, pageSize);
        call.enqueue(new Callback<MoneyReceiptResult>() {
            @Override
            public void onResponse(Call<MoneyReceiptResult> call, Response<MoneyReceiptResult> response) {
                // Both indicators are stopped whichever gesture started the request, and the
                // failure path does the same, so no spinner is left running.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                if (response.isSuccessful()) {
                    MoneyReceiptResult body = response.body();
                    // Only result code "200" changes the list; any other code shows the server
                    // message. A non-successful HTTP response changes nothing.
                    if (body.getResult().getCode().equals("200")) {
                        // Page 1 replaces the rows (refresh). Any later page keeps the current
                        // rows and adds the new ones after them.
                        if (pageNo == 1) {
                            lists.clear();
                        }
                        lists.addAll(body.getData().getLists());
                        recyclerView.getAdapter().notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(AccountAgencyFundActivity.this, body.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<MoneyReceiptResult> call, Throwable t) {
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * Form-encoded POST with storeId, type, pageNo and pageSize; ServiceGenerator builds the
     * implementation.
     */
    private interface HttpService {
        @FormUrlEncoded
        @POST("app/orders/list")
        Call<MoneyReceiptResult> orderList(@Field("storeId") String storeId, @Field("type") int type,
                                           @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);
    }
}
