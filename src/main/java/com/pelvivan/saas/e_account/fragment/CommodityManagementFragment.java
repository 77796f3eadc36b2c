/*
 * Shows one category's goods as a paged list with pull-to-refresh and load-more, and opens a
 * detail screen when a row is tapped. The category id comes from the arguments set in newInstance.
 * pageNo holds the page the next request asks for: refresh and onResume set it to 1, and load-more
 * raises it. initData fetches one page, where page 1 replaces itemList and installs a new adapter
 * and later pages are appended to the list that adapter holds. loadFailed ends the spinners and
 * steps pageNo back after a failed load-more.
 */
package com.pelvivan.saas.e_account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.activity.Commodity;
import com.pelvivan.saas.e_account.activity.CommodityManagementDetailsActivity;
import com.pelvivan.saas.e_account.adapter.MyRecyclerViewAdapter;
import com.pelvivan.saas.e_account.bean.ItemListResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.StringUtils;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CommodityManagementFragment extends Fragment {
    private XRecyclerView goodsRecyclerView;
    private RelativeLayout mEptyLayout;
    private List<ItemListResult.DataBean.Lists> itemList = new ArrayList<>();
    /**
     * Category whose goods are listed; it is also copied into Commodity.classifyId when a row is
     * tapped.
     */
    private int id = 0;
    private int pageSize = 10;
    /**
     * Each request captures this value, so a late answer is handled by the page it asked for and
     * not by the current value.
     */
    private int pageNo = 1;

    /**
     * The id goes into the arguments so it survives re-creation of the fragment; onViewCreated
     * reads it back from there.
     */
    public static CommodityManagementFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        CommodityManagementFragment managementFragment = new CommodityManagementFragment();
        managementFragment.setArguments(bundle);
        managementFragment.id = id;
        return managementFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_aommodity_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any value set earlier through setId is replaced here by the argument.
        id = getArguments().getInt("id");
        goodsRecyclerView = view.findViewById(R.id.recyclerviewpager_commodity_view);
        mEptyLayout = view.findViewById(R.id.empty_layout);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty layout is shown while the adapter has no rows.
        goodsRecyclerView.setEmptyView(mEptyLayout);
        goodsRecyclerView.setPullRefreshEnabled(true);
        goodsRecyclerView.setLoadingMoreEnabled(true);
        goodsRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request. After pages 1 and 2 are loaded, pageNo is 2, so this
                // asks for page 3.
                pageNo++;
                initData();
            }
        });


    }

    /**
     * Resets paging without loading anything; the next initData call, such as the one in onResume,
     * asks for page 1 of this id.
     */
    public void setId(int id) {
        this.id = id;
        pageSize = 10;
        pageNo = 1;
    }


    public void initData() {
        httpService service = ServiceGenerator.createService(httpService.class);
        // Captured so that the callback and loadFailed know which page this request was for.
        final int page = pageNo;
        Call<ItemListResult> call = service.itemList(id, page, pageSize, User.storeId);
        call.enqueue(new Callback<ItemListResult>() {
            @Override
            public void onResponse(Call<ItemListResult> call, Response<ItemListResult> response) {
                if (response.isSuccessful()) {
                    ItemListResult body = response.body();
                    if (body.getResult().getCode().equals("200")) {
                        // The page this request asked for decides, even if pageNo has changed since.
                        if (page == 1) {
                            // The old list is cleared and the field then points at the server's
                            // list. The new adapter wraps that same list, so later pages appended
                            // to itemList show up in it.
                            itemList.clear();
                            itemList = body.getData().getList();
                            ManagementAdapter adapter = new ManagementAdapter(itemList);
                            goodsRecyclerView.setAdapter(adapter);
                            goodsRecyclerView.refreshComplete();
                        } else {
                            // The load-more spinner is ended before the rows are appended and the
                            // adapter is told to redraw.
                            goodsRecyclerView.loadMoreComplete();
                            itemList.addAll(body.getData().getList());
                            goodsRecyclerView.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        // A non-"200" code shows the server message and is treated like a failed
                        // load.
                        ToastUtils.showToast(goodsRecyclerView.getContext(), body.getResult().getMessage());
                        loadFailed(page);
                    }
                } else {
                    loadFailed(page);
                }
            }

            @Override
            public void onFailure(Call<ItemListResult> call, Throwable t) {
                ToastUtils.showToast(goodsRecyclerView.getContext(), t.getMessage());
                loadFailed(page);
            }
        });
    }

    /**
     * Ends both loading indicators after a request that brought no list, and steps a load-more's
     * page back so that the next load-more asks for the same page again.
     */
    private void loadFailed(int page) {
        goodsRecyclerView.refreshComplete();
        goodsRecyclerView.loadMoreComplete();
        // For example, a failed request for page 3 leaves pageNo at 2, so the next load-more asks
        // for 3 again. If a refresh has since set pageNo to 1, it is left alone.
        if (page > 1 && pageNo == page) {
            pageNo--;
        }
    }


    /**
     * Keeps the list reference it is given rather than a copy, so appends to itemList show after
     * notifyDataSetChanged.
     */
    public class ManagementAdapter extends RecyclerView.Adapter<ManagementAdapter.ManagementsHolder> {

        private final List<ItemListResult.DataBean.Lists> list;
        private MyRecyclerViewAdapter.MyItemClickListener myItemClickListener;

        public ManagementAdapter(List<ItemListResult.DataBean.Lists> list) {
            this.list = list;
        }

        @Override
        public ManagementsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_aommodity_view_item, parent, false);
            return new ManagementsHolder(view);
        }

        @Override
        public void onBindViewHolder(ManagementsHolder holder, final int position) {
            // The item's image path is appended to a fixed base URL, and a failed load shows
            // R.drawable.err.
            Glide.with(getActivity())
                    .load("https://images.example/" + list.get(position).getImg())
                    .error(R.drawable.err)
                    .into(holder.itemImage);
            holder.itemName.setText(list.get(position).getName());
            holder.itemNorms.setText(list.get(position).getNorms());
            holder.itemProducer.setText(list.get(position).getProducer());
            // The price is turned into text through StringUtils.doubleToString.
            holder.itemPrice.setText(StringUtils.doubleToString(list.get(position).getPrice()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The category id is stored in the static Commodity.classifyId before the
                    // detail screen opens, and the item's own id goes under "id".
                    Commodity.classifyId = id;
                    Intent intent = new Intent(getActivity(), CommodityManagementDetailsActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        public class ManagementsHolder extends RecyclerView.ViewHolder {
            private final ImageView itemImage;
            private final TextView itemName;
            private final TextView itemPrice;
            private final TextView itemNorms;
            private final TextView itemProducer;

            public ManagementsHolder(View itemView) {
                super(itemView);
                itemImage = itemView.findViewById(R.id.image_commodityImages);
                itemName = itemView.findViewById(R.id.text_aommodity_name);
                itemPrice = itemView.findViewById(R.id.text_aommodity_price);
                itemNorms = itemView.findViewById(R.id.text_aommodity_weight);
                itemProducer = itemView.findViewById(R.id.text_aommodity_company);
            }
        }
    }

    private interface httpService {
        @FormUrlEncoded
        @POST("app/item/list")
        Call<ItemListResult> itemList(@Field("categoryId") int id,
                                      @Field("pageNo") int pageNo,
                                      @Field("pageSize") int pageSize,
                                      @Field("storeId") String storeId);
    }

    /**
     * Reloads page 1 every time the fragment resumes. This is also the first load, since
     * onViewCreated does not fetch anything.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNo = 1;
        initData();
    }
}
