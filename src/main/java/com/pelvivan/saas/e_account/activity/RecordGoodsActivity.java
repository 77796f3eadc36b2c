/*
 * Shows a paged, pull-to-refresh list of the store's goods and lets the user tick any number of
 * them before confirming. getGoods posts to app/item/list and merges each page into beanList.
 * MyAdapter reads that same list object, so changing it in place and notifying is all the screen
 * needs to grow or reset. A good's ticked state lives on the bean itself, and the confirm handler
 * walks beanList to gather the ticked ones.
 */
package com.pelvivan.saas.e_account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.ItemListResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.pelvivan.saas.e_account.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Lists the store's goods (every category) page by page; the ticked ones go back with result code
 * 124 as an ArrayList under "list".
 */
public class RecordGoodsActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.search_layout)
    AutoRelativeLayout searchLayout;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Shared by reference with MyAdapter, so it must be changed in place with clear and addAll,
     * never replaced, or the adapter would keep showing the old list.
     */
    private List<ItemListResult.DataBean.Lists> beanList = new ArrayList<>();
    /**
     * Last page requested, starting at 1. Refresh resets it to 1 and load-more advances it before
     * the call, so the first scroll to the bottom sends pageNo 2.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_producer_list;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择商品");
        // Hidden because getGoods sends no search text.
        searchLayout.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setEmptyView(empty);
        // The adapter wraps beanList itself rather than a copy, so later changes show up after
        // notifyDataSetChanged.
        recyclerView.setAdapter(new MyAdapter(beanList));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 20, Color.parseColor("#eeeeee")));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // When page 1 arrives, getGoods clears beanList and fills it with new beans, so
                // any ticks made so far are lost on refresh.
                pageNo = 1;
                getGoods(pageNo);
            }

            @Override
            public void onLoadMore() {
                // Stored before the call, so the callback's page check sees 2 or more and appends.
                pageNo++;
                getGoods(pageNo);
            }
        });
    }

    @Override
    protected void initData() {
        getGoods(pageNo);
    }

    @Override
    protected void initListener() {
        // The activity itself listens to both views; otherViewClick below switches on their ids.
        imgBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Collects the ticked goods in list order. Declaring it an ArrayList lets putExtra
                // take the Serializable overload.
                ArrayList<ItemListResult.DataBean.Lists> checked = new ArrayList<>();
                for (ItemListResult.DataBean.Lists goods : beanList) {
                    if (goods.isSelect()) {
                        checked.add(goods);
                    }
                }
                // Confirming with nothing ticked only shows a toast and stays on the screen.
                if (checked.isEmpty()) {
                    ToastUtils.showToast(this, "请选择商品");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("list", checked);
                    setResult(124, intent);
                    leave();
                }
                break;
            case R.id.img_back:
                // No result is set on this path.
                leave();
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name, so the callback tests the page this call
     * asked for, not the field's value when the answer arrives. For example, after load-more to
     * page 2 and then a quick refresh, the page-2 answer still appends and the page-1 answer still
     * clears.
     */
    private void getGoods(final int pageNo) {
        HttpService service = ServiceGenerator.createService(HttpService.class);
        // categoryId goes out as 0, and User.storeId is read at call time.
        Call<ItemListResult> call = service.itemList(0, pageNo, pageSize, User.storeId);
        call.enqueue(new Callback<ItemListResult>() {
            @Override
            public void onResponse(Call<ItemListResult> call, Response<ItemListResult> response) {
                // One callback serves both refresh and load-more, so both spinners are stopped on
                // every answer.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                // A non-2xx HTTP answer falls through with no message and leaves the list as it
                // was.
                if (response.isSuccessful()) {
                    ItemListResult body = response.body();
                    // Success is the body's result code string "200", separate from the HTTP
                    // status; any other code shows the server's message.
                    if (body.getResult().getCode().equals("200")) {
                        if (pageNo == 1) {
                            beanList.clear();
                        }
                        // For example, if page 1 returns 10 goods and page 2 returns 4, beanList
                        // holds 14 and getItemCount follows.
                        beanList.addAll(body.getData().getList());
                        recyclerView.getAdapter().notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(RecordGoodsActivity.this, body.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemListResult> call, Throwable t) {
                // On network failure only the spinners stop; the list and pageNo are left as they
                // are.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
    }

    private interface HttpService {
        @FormUrlEncoded
        @POST("app/item/list")
        Call<ItemListResult> itemList(@Field("categoryId") int id,
                                      @Field("pageNo") int pageNo,
                                      @Field("pageSize") int pageSize,
                                      @Field("storeId") String storeId);
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {
        private final List<ItemListResult.DataBean.Lists> list;

        public MyAdapter(List<ItemListResult.DataBean.Lists> beanList) {
            this.list = beanList;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_producer_list, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Captured as final so the click handler toggles this exact bean; the listener is
            // replaced whenever the holder is rebound to another row.
            final ItemListResult.DataBean.Lists goods = list.get(position);
            holder.name.setText(goods.getName());
            // The checkbox is redrawn from the bean on every bind, so a recycled holder does not
            // keep the tick of the row it showed before.
            holder.select.setChecked(goods.isSelect());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the bean, which is what the confirm handler reads, and then redraws
                    // every row so the checkbox matches.
                    goods.setSelect(!goods.isSelect());
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the two child views once per holder; item_producer_list must contain the ids
         * select and name.
         */
        public class MyHolder extends RecyclerView.ViewHolder {
            private final CheckBox select;
            private final TextView name;

            public MyHolder(View itemView) {
                super(itemView);
                select = itemView.findViewById(R.id.select);
                name = itemView.findViewById(R.id.name);
            }
        }
    }
}
