/*
 * Shows a paged list of SMS purchase and usage records for the store, fetched by a form POST that
 * carries the session id. Pull-to-refresh resets pageNo to 1 and load-more increments it, and both
 * go through getSmsDetails. For page 1 its callback replaces the shared lists and sets a new
 * MyAdapter. For later pages it appends to that same list and notifies the adapter. Every failed
 * or rejected request goes through loadFailed, which stops the indicators and rolls back a
 * load-more's page.
 */
package com.pelvivan.saas.e_account.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.SMSdetailsResult;
import com.pelvivan.saas.e_account.bean.User;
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
* 短信明细界面
* */
public class SMSdetailsActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_add)
    ImageView titleAdd;
    @BindView(R.id.title_scan)
    ImageView titleScan;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_menu)
    ImageView menu;
    @BindView(R.id.XRreceivable_smsdetails)
    public XRecyclerView XRreceivable_smsdetails;
    @BindView(R.id.empty_layout)
    RelativeLayout mEmptyLayout;
    /**
     * pageNo is the 1-based page most recently requested. onLoadMore raises it before sending, and
     * loadFailed lowers it again.
     */
    public int pageNo=1;
    public int pageSize = 10;
    /**
     * Copied from User.storeId when the activity object is created; a later change to User.storeId
     * does not reach this screen.
     */
    public String storeId= User.storeId;
    /**
     * The adapter holds this same list object, so appending to it in getSmsDetails is what makes
     * new rows appear after notifyDataSetChanged.
     */
    List<SMSdetailsResult.Data.Lists> lists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smsdetails;
    }

    @Override
    protected void initData() {
        getSmsDetails(pageNo, pageSize, storeId);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        XRreceivable_smsdetails.setLoadingListener(this);
    }

    @Override
    protected void initView() {
        title.setText("短信明细");
        titleAdd.setVisibility(View.INVISIBLE);
        menu.setVisibility(View.INVISIBLE);
        titleScan.setVisibility(View.INVISIBLE);
        XRreceivable_smsdetails.setLayoutManager(new LinearLayoutManager(this));
        XRreceivable_smsdetails.addItemDecoration(new RecycleViewDivider(SMSdetailsActivity.this,
                LinearLayoutManager.HORIZONTAL, 20, Color.parseColor("#eeeeee")));
        XRreceivable_smsdetails.setPullRefreshEnabled(true);
        XRreceivable_smsdetails.setLoadingMoreEnabled(true);
        // XRecyclerView shows mEmptyLayout in place of the list when the adapter has no rows.
        XRreceivable_smsdetails.setEmptyView(mEmptyLayout);

    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Starting again from page 1 makes the callback discard the old rows and install a fresh
        // adapter.
        pageNo = 1;
        getSmsDetails(pageNo, pageSize, storeId);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so after pages 1 and 2 have loaded, this asks for page
        // 3.
        pageNo++;
        getSmsDetails(pageNo, pageSize, storeId);
    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHoulder> {
        private List<SMSdetailsResult.Data.Lists> list;

        public MyAdapter(List<SMSdetailsResult.Data.Lists> list) {
            this.list = list;
        }

        @Override
        public MyHoulder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sms_details_iten, parent, false);
            return new MyHoulder(view);
        }

        @Override
        public void onBindViewHolder(MyHoulder holder, int position) {

            holder.handleTime.setText(list.get(position).getHandleTime());
            // The + "" turns each number into a String, so the String overload of setText is used.
            holder.num.setText(list.get(position).getNum()+"");
            holder.residueNum.setText(list.get(position).getResidueNum()+"");
            // Type 1 shows a green "+" and 2 shows a grey "-". A row with any other type keeps the
            // label and colours left from the row this recycled holder showed before.
            if (list.get(position).getType() == 1){
                holder.typeName.setText("购买");
                holder.type.setText("+");
                holder.type.setTextColor(Color.parseColor("#33CC00"));
                holder.num.setTextColor(Color.parseColor("#33CC00"));
            }else if (list.get(position).getType() == 2){
                holder.typeName.setText("使用");
                holder.type.setText("-");
                holder.type.setTextColor(Color.parseColor("#333333"));
                holder.num.setTextColor(Color.parseColor("#333333"));
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the five row views once per holder, so onBindViewHolder only sets text and
         * colours.
         */
        public class MyHoulder extends RecyclerView.ViewHolder {
            public TextView handleTime;
            public TextView num;
            public TextView residueNum;
            public TextView type;
            private final TextView typeName;

            public MyHoulder(View itemView) {
                super(itemView);
                handleTime = itemView.findViewById(R.id.text_sms_time);
                num = itemView.findViewById(R.id.text_sms_use);
                residueNum = itemView.findViewById(R.id.text_sms_surplus);
                type = itemView.findViewById(R.id.text_sms_type);
                typeName = itemView.findViewById(R.id.text2);
            }
        }
    }

    private void getSmsDetails(int pageNo, int pageSize, String storeId) {
        //实例化短信明细接口
        httpService httpService = ServiceGenerator.createService(httpService.class, User.JSESSIONID);
        Call<SMSdetailsResult> details = httpService.SMSdetails(pageNo, pageSize, storeId);
        details.enqueue(new Callback<SMSdetailsResult>() {
            @Override
            public void onResponse(Call<SMSdetailsResult> call, Response<SMSdetailsResult> response) {
                if (response.isSuccessful()) {
                    SMSdetailsResult smSdetailsResult = response.body();
                    // Only a body code of "200" counts as data; any other code shows the server
                    // message and goes through loadFailed.
                    if (smSdetailsResult.getResult().getCode().equals("200")) {
                        ToastUtils.showToast(SMSdetailsActivity.this, smSdetailsResult.getResult().getMessage());
                        // This pageNo is the method parameter captured by the callback, not the
                        // field. The branch therefore follows the page that was requested, even if
                        // the field changed while the call was in flight.
                        if (pageNo == 1) {
                            XRreceivable_smsdetails.refreshComplete();
                            lists.clear();
                            // After the clear, lists points at the list from the response. The new
                            // adapter and later appends all share that object.
                            lists = smSdetailsResult.getData().getLists();
                            MyAdapter myAdapter = new MyAdapter(lists);
                            XRreceivable_smsdetails.setAdapter(myAdapter);
                            XRreceivable_smsdetails.refreshComplete();
                        } else {
                            XRreceivable_smsdetails.loadMoreComplete();
                            // Appending to the list the adapter already holds is enough; no new
                            // adapter is needed for later pages.
                            lists.addAll(smSdetailsResult.getData().getLists());
                            XRreceivable_smsdetails.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showToast(SMSdetailsActivity.this, smSdetailsResult.getResult().getMessage());
                        loadFailed(pageNo);
                    }

                } else {
                    loadFailed(pageNo);
                }
            }
            //请求失败

            @Override
            public void onFailure(Call<SMSdetailsResult> call, Throwable t) {
                ToastUtils.showToast(SMSdetailsActivity.this, t.getMessage());
                loadFailed(pageNo);
            }
        });

    }

    /**
     * Ends both loading indicators after a request that brought no list, and steps a load-more's
     * page back so that the next load-more asks for the same page again.
     */
    private void loadFailed(int pageNo) {
        XRreceivable_smsdetails.refreshComplete();
        XRreceivable_smsdetails.loadMoreComplete();
        // The equality check skips the rollback when the field has moved since the request. For
        // example, if a refresh reset it to 1 while page 3 was loading, loadFailed(3) leaves it at
        // 1. If page 3 failed with the field still at 3, it goes back to 2, and the next load-more
        // asks for 3 again.
        if (pageNo > 1 && this.pageNo == pageNo) {
            this.pageNo--;
        }
    }

    /**
     * Form-encoded POST to app/service/smsdetail; pageNo, pageSize and storeId go as form fields.
     */
    private interface httpService {
        //短信明细请求方式
        @FormUrlEncoded
        @POST("app/service/smsdetail")
        Call<SMSdetailsResult> SMSdetails(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("storeId") String storeId);
    }

}
