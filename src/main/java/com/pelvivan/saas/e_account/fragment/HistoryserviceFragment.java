/*
 * Pages through the store's service history into an XRecyclerView. onRefresh restarts at page 1
 * and onLoadMore asks for the next page. getHistory posts the storeId, the page and a page size of
 * 10, then clears or extends the shared lists that the adapter shows. onResume calls onRefresh, so
 * each return to the tab reloads from the first page.
 */
package com.pelvivan.saas.e_account.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.adapter.HistoryserviceAdapter;
import com.pelvivan.saas.e_account.bean.HistoryserviceResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.ToastUtils;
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
 * 历史服务: the pushed messages, reloaded from page 1 each time the tab shows.
 */
public class HistoryserviceFragment extends Fragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.xrecycler_history)
    XRecyclerView xrecyclerHistory;
    /**
     * Next page to ask for; refresh resets it to 1 and load more advances it.
     */
    private int pageNo = 1;
    /**
     * The adapter holds this same list object, so the list must be changed in place, never
     * reassigned.
     */
    private List<HistoryserviceResult.Data.Lists> lists = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_service, container, false);
        ButterKnife.bind(this, view);
        xrecyclerHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        xrecyclerHistory.setPullRefreshEnabled(true);
        xrecyclerHistory.setLoadingMoreEnabled(true);
        xrecyclerHistory.setLoadingListener(this);
        xrecyclerHistory.setAdapter(new HistoryserviceAdapter(lists));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getHistory(pageNo);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; for example, after a refresh at page 1, this asks for
        // page 2.
        pageNo++;
        getHistory(pageNo);
    }

    /**
     * The parameter shadows the field, so the callback tests the page this call asked for.
     */
    private void getHistory(final int pageNo) {
        httpService service = ServiceGenerator.createService(httpService.class);
        Call<HistoryserviceResult> call = service.history(User.storeId, pageNo, 10);
        call.enqueue(new Callback<HistoryserviceResult>() {
            @Override
            public void onResponse(Call<HistoryserviceResult> call, Response<HistoryserviceResult> response) {
                // Both spinners are stopped on any answer, because the same method serves refresh
                // and load more.
                xrecyclerHistory.refreshComplete();
                xrecyclerHistory.loadMoreComplete();
                if (response.isSuccessful()) {
                    HistoryserviceResult body = response.body();
                    if (body.getResult().getCode().equals("200")) {
                        // Page 1 replaces the list. For example, pages 1 then 2 with 10 entries
                        // each leave 20 rows.
                        if (pageNo == 1) {
                            lists.clear();
                        }
                        lists.addAll(body.getData().getLists());
                        xrecyclerHistory.getAdapter().notifyDataSetChanged();
                    } else {
                        // A code other than "200" leaves the list unchanged and only shows the
                        // message.
                        ToastUtils.showToast(getContext(), body.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<HistoryserviceResult> call, Throwable t) {
                // The spinners are stopped here too, so a failed call does not leave them running.
                xrecyclerHistory.refreshComplete();
                xrecyclerHistory.loadMoreComplete();
                ToastUtils.showToast(getContext(), t.getMessage());
            }
        });
    }

    private interface httpService {
        @FormUrlEncoded
        @POST("app/service/history")
        Call<HistoryserviceResult> history(@Field("storeId") String storeId, @Field("pageNo") int pageNo,
                                           @Field("pageSize") int pageSize);
    }
}
