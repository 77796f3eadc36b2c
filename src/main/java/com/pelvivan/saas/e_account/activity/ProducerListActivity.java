/*
 * Shows a searchable, paged list of producers fetched from a form POST and lets the user tick one
 * row. It then opens GoodsNameListActivity with that producer's id. When that screen answers, it
 * returns both the producer and the goods item to its own caller. The XRecyclerView's pull-refresh
 * and load-more listeners, and the search button, set name and pageNo and then call
 * getProducers(). The response either replaces beanList (page 1) or appends to it, and beanList is
 * the same list the adapter draws. Selection lives both in selectedProducer and in each row's
 * select flag.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.ProducersResult;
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

public class ProducerListActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.search_layout)
    AutoRelativeLayout searchLayout;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Shared by reference with MyAdapter and changed in place; assigning a new list here would
     * leave the adapter showing the old one.
     */
    private List<ProducersResult.DataBean.Lists> beanList = new ArrayList<>();
    /**
     * One-based page; 1 means the next response replaces the list rather than extending it.
     */
    private int pageNo = 1;

    private int pageSize = 10;
    /**
     * Filter sent as the "name" field; null until the first search.
     */
    private String name;
    /**
     * Set by a row click and required by the confirm button.
     */
    private ProducersResult.DataBean.Lists selectedProducer;


    @Override
    protected void initData() {
        // First load: page 1 with no name filter.
        getProducers();
    }

    /**
     * Reads name, pageNo and pageSize when called, so callers must update them first; the list
     * changes only later, in the callback.
     */
    private void getProducers() {
        HttpService httpService = ServiceGenerator.createService(HttpService.class);
        Call<ProducersResult> call = httpService.getProducers(name, pageNo, pageSize);
        call.enqueue(new Callback<ProducersResult>() {
            @Override
            public void onResponse(Call<ProducersResult> call, Response<ProducersResult> response) {
                // A non-2xx HTTP response skips every branch below and leaves the list untouched.
                if (response.isSuccessful()) {
                    ProducersResult producersResult = response.body();
                    // The body carries its own status code, separate from the HTTP status; only
                    // the string "200" counts as success.
                    if (producersResult.getResult().getCode().equals("200")) {

                        // After a search or pull-refresh pageNo is 1, so old rows are dropped;
                        // after one load-more it is 2, and up to 10 more rows are appended.
                        if (pageNo == 1) {
                            beanList.clear();
                            // The producer picked from the old rows is no longer shown.
                            selectedProducer = null;
                            beanList.addAll(producersResult.getData().getList());
                            recyclerView.refreshComplete();
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                            beanList.addAll(producersResult.getData().getList());
                            recyclerView.loadMoreComplete();
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        // Both spinners are stopped because this branch cannot tell a refresh from
                        // a load-more.
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProducersResult> call, Throwable t) {
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                // A failed load-more leaves its page to be asked for again.
                if (pageNo > 1) {
                    // For example, a failed request for page 3 sets pageNo back to 2, so the next
                    // onLoadMore asks for 3 again.
                    pageNo--;
                }
                ToastUtils.showToast(ProducerListActivity.this, t.getMessage());
            }
        });
    }


    @Override
    protected void initListener() {
        tvSearch.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择生产商");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // The adapter receives beanList itself, so later changes to beanList show up after
        // notifyDataSetChanged.
        recyclerView.setAdapter(new MyAdapter(beanList));
        // The empty view is shown by XRecyclerView while the adapter has no rows.
        recyclerView.setEmptyView(empty);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 20, Color.parseColor("#eeeeee")));

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current name filter and restarts from the first page.
                pageNo = 1;
                getProducers();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; onFailure undoes this step.
                pageNo++;
                getProducers();
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_producer_list;
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            // Request code 13 must match the check in onActivityResult, or the goods answer is
            // ignored.
            case R.id.btn_confirm:
                if (selectedProducer != null) {
                    Intent intent = new Intent(this, GoodsNameListActivity.class);
                    intent.putExtra("id", selectedProducer.getId());
                    startActivityForResult(intent, 13);

                } else {
                    ToastUtils.showToast(this, "请选择一个生产厂商");
                }
                break;
            case R.id.img_back:
                leave();
                break;
            case R.id.tv_search:
                // Stored, so later load-more pages keep the same filter until the next search.
                name = edtName.getText().toString();
                pageNo = 1;
                getProducers();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 13; anything else is ignored. selectedProducer is the producer chosen
        // here, while data is the returned Intent. The two go back under "producerdata"
        // and "Goodsdata".
        if (requestCode == 13 && resultCode == 13) {
            if (data != null) {
                // The goods item comes back under "data" and is cast to the same row type used for
                // producers.
                ProducersResult.DataBean.Lists goodsdata = (ProducersResult.DataBean.Lists) data.getSerializableExtra("data");
                Intent intent = new Intent();
                intent.putExtra("producerdata", selectedProducer);
                intent.putExtra("Goodsdata", goodsdata);
                // The caller receives result code 12 with both selections.
                setResult(12, intent);
                leave();

            }

        }
    }

    /**
     * Posts name, pageNo and pageSize as form fields; a null name is passed to Retrofit as given.
     */
    public interface HttpService {
        @FormUrlEncoded
        @POST("app/item/producers")
        Call<ProducersResult> getProducers(@Field("name") String name,
                                           @Field("pageNo") int PageNo,
                                           @Field("pageSize") int Pagesize);
    }

    /**
     * Draws beanList rows with a name and a checkbox; a click makes that row the only selected
     * one.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {
        private final List<ProducersResult.DataBean.Lists> list;

        public MyAdapter(List<ProducersResult.DataBean.Lists> beanList) {
            this.list = beanList;
        }

        @Override
        public MyAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_producer_list, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.name.setText(list.get(position).getName());
            // The checkbox mirrors the bean's select flag, so a recycled row shows the right state
            // when it is bound again.
            holder.select.setChecked(list.get(position).isSelect());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time; after the loop only that index has select
                    // true, and every row is redrawn.
                    selectedProducer = list.get(position);
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setSelect(true);
                        } else {
                            list.get(i).setSelect(false);
                        }
                        MyAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the checkbox and name views found in item_producer_list.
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
