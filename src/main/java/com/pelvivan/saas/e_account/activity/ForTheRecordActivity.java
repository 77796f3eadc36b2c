/*
 * Lists the store's yearly filing entries, each row showing a year and a filed/not-filed status.
 * getFilingIndex shows a loading dialog, posts the store id, and on a "200" result replaces the
 * contents of the shared data list that MyAdapter reads. It runs from initData and again on every
 * onResume, so the list refreshes after returning from RecordActivity. Tapping a row opens
 * RecordActivity with that entry's status and year, while the back button or back key resets
 * Commodity.classifyId to 0 and opens MainActivity.
 */
package com.pelvivan.saas.e_account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.FilingIndexResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.LoadingDialog;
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

/**
 * 经营备案
 */
public class ForTheRecordActivity extends BaseActivity {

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
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty)
    TextView empty;
    /**
     * The same list object is given to MyAdapter, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<FilingIndexResult.Data> data = new ArrayList<>();

    @Override
    protected void initData() {
        getFilingIndex();
    }

    private void getFilingIndex() {
        LoadingDialog.show(this);
        HttpService service = ServiceGenerator.createService(HttpService.class);
        Call<FilingIndexResult> filingIndex = service.getFilingIndex(User.storeId);
        filingIndex.enqueue(new Callback<FilingIndexResult>() {
            @Override
            public void onResponse(Call<FilingIndexResult> call, Response<FilingIndexResult> response) {
                // The dialog is closed on success and on failure, before the response is examined.
                LoadingDialog.cancel();
                if (response.isSuccessful()) {
                    FilingIndexResult body = response.body();
                    if (body.getResult().getCode().equals("200")) {
                        data.clear();
                        data.addAll(body.getData());
                        recyclerView.getAdapter().notifyDataSetChanged();
                    } else {
                        // A non-200 result shows the server's message and leaves the earlier rows
                        // in place.
                        ToastUtils.showToast(ForTheRecordActivity.this, body.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<FilingIndexResult> call, Throwable t) {
                // Failures only close the dialog, so the user gets no message and the list stays
                // unchanged.
                LoadingDialog.cancel();
            }
        });
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        titleMenu.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        title.setText("经营备案");
        titleAdd.setVisibility(View.INVISIBLE);
        titleScan.setVisibility(View.INVISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are off; refreshing happens only through onResume and
        // initData.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        // The empty text view is shown by the list when it has no rows.
        recyclerView.setEmptyView(empty);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, Color.parseColor("#eeeeee")));
        recyclerView.setAdapter(new MyAdapter(data));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_the_record;
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                leave();
                // classifyId is reset before returning to MainActivity, matching what the back-key
                // handler does.
                Commodity.classifyId = 0;
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.title_menu: {
                RightPopuWindow.initPopupWindow(view,this);
                break;
            }
            default:

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getFilingIndex();
    }

    /**
     * Form-encoded POST that sends the store id as the storeId field, passed as a String unlike
     * the customer list request.
     */
    public interface HttpService {
        @FormUrlEncoded
        @POST("app/filing/index")
        Call<FilingIndexResult> getFilingIndex(@Field("storeId") String storeId);
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {

        private final List<FilingIndexResult.Data> list;

        public MyAdapter(List<FilingIndexResult.Data> data) {
            this.list = data;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_the_record, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.year.setText(list.get(position).getId().getYear() + "年");
            holder.status.setText(statusText(list.get(position).getStatus()));
            // Status 1 gets one colour, and every other value, including unknown ones, gets the
            // second colour.
            if (list.get(position).getStatus() == 1)
                holder.status.setTextColor(Color.parseColor("#4686F0"));
            else
                holder.status.setTextColor(Color.parseColor("#FDA734"));
            // The click listener captures this bind's position; the extras give RecordActivity the
            // row's status and year.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ForTheRecordActivity.this, RecordActivity.class);
                    intent.putExtra("status", list.get(position).getStatus());
                    intent.putExtra("year", list.get(position).getId().getYear());
                    startActivity(intent);
                }
            });
        }

        private String statusText(final long listStatus) {
            String status = "";
            // The long status is cast to int; 0 and 1 map to labels and any other value yields an
            // empty string.
            switch ((int) listStatus) {
                case 0:
                    status = "未备案";
                    break;
                case 1:
                    status = "已备案";
                    break;
            }
            return status;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            private final TextView year;
            private final TextView status;

            public MyHolder(View itemView) {
                super(itemView);
                year = itemView.findViewById(R.id.year);
                status = itemView.findViewById(R.id.status);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Handles the back key like the back button, except that finish is used here instead of
        // leave; returning true stops the default back action.
        if (keyCode == event.KEYCODE_BACK) {
            Commodity.classifyId = 0;
            finish();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
