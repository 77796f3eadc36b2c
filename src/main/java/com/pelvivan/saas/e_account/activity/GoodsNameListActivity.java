/*
 * Shows a paged, pull-to-refresh list of goods names for the producer id passed in the Intent,
 * lets the user tick one row, and returns it to the caller. getGoodsNames is the single loader.
 * initData, pull-to-refresh and search all ask for page 1, which replaces the list and drops the
 * selection; load-more asks for the next page and appends. The adapter reads beanList and
 * selectedGoods straight from the activity, so a tap only changes selectedGoods and redraws.
 * Confirm sends that same object back.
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Lists the goods names of the producer given as "id", searchable by name; the ticked one goes
 * back with result code 13 under "data".
 */
public class GoodsNameListActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * The same list object is handed to MyAdapter, so filling it and notifying the adapter is how
     * new rows appear.
     */
    private List<ProducersResult.DataBean.Lists> beanList = new ArrayList<>();
    /**
     * Current page; refresh and search reset it to 1, and load-more advances it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int producerId;
    private String name;
    /**
     * Compared by identity in the adapter, so it marks a row only while that exact object is still
     * in beanList.
     */
    private ProducersResult.DataBean.Lists selectedGoods;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_producer_list;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择商品名称");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setEmptyView(empty);
        recyclerView.setAdapter(new MyAdapter(beanList));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 20, Color.parseColor("#eeeeee")));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getGoodsNames(pageNo);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. The callback tells page 1 from later
                // pages by the number the request was sent with.
                pageNo++;
                getGoodsNames(pageNo);
            }
        });
    }

    @Override
    protected void initData() {
        // A missing extra gives producer id 0.
        producerId = getIntent().getIntExtra("id", 0);
        getGoodsNames(pageNo);
    }

    @Override
    protected void initListener() {
        tvSearch.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (selectedGoods != null) {
                    Intent intent = new Intent();
                    intent.putExtra("data", selectedGoods);
                    // Result code 13 and the selected row object under the "data" extra go back to
                    // the caller before leave().
                    setResult(13, intent);
                    leave();
                } else {
                    ToastUtils.showToast(this, "请选择一个商品名称");
                }
                break;
            case R.id.img_back:
                leave();
                break;
            case R.id.tv_search:
                // Not trimmed, so leading or trailing spaces reach the server as typed.
                name = edtName.getText().toString();
                pageNo = 1;
                getGoodsNames(pageNo);
                break;
        }
    }

    /**
     * The pageNo parameter shadows the field and is final, so the callback sees the page this
     * particular request was for.
     */
    private void getGoodsNames(final int pageNo) {
        HttpService service = ServiceGenerator.createService(HttpService.class);
        Call<ProducersResult> call = service.getProducerGoods(producerId, name, pageNo, pageSize);
        call.enqueue(new Callback<ProducersResult>() {
            @Override
            public void onResponse(Call<ProducersResult> call, Response<ProducersResult> response) {
                // Both indicators are stopped, whichever of refresh or load-more started the call.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                if (response.isSuccessful()) {
                    ProducersResult body = response.body();
                    if (body.getResult().getCode().equals("200")) {
                        // Page 1 replaces the rows. For example, with 10 rows shown, a refresh
                        // that returns 10 leaves 10 rows, not 20, and the old selection is cleared
                        // because its object is gone.
                        if (pageNo == 1) {
                            beanList.clear();
                            selectedGoods = null;
                        }
                        beanList.addAll(body.getData().getList());
                        recyclerView.getAdapter().notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(GoodsNameListActivity.this, body.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ProducersResult> call, Throwable t) {
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
    }

    private interface HttpService {
        @FormUrlEncoded
        @POST("app/item/producergoods")
        Call<ProducersResult> getProducerGoods(@Field("producerId") int producerId,
                                               @Field("name") String name,
                                               @Field("pageNo") int pageNo,
                                               @Field("pageSize") int pageSize);
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {
        private final List<ProducersResult.DataBean.Lists> list;

        public MyAdapter(List<ProducersResult.DataBean.Lists> beanList) {
            this.list = beanList;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_producer_list, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.name.setText(list.get(position).getName());
            // Only the row holding the selected object is ticked, so every rebind redraws the
            // single choice.
            holder.select.setChecked(list.get(position) == selectedGoods);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the selection and redrawing all rows unticks the previously chosen
                    // row. The position captured at bind time picks the item.
                    selectedGoods = list.get(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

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
