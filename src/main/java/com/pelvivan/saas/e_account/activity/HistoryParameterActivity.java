/*
 * Shows the store's order history as a paged list and lets the user sort it and filter it by date
 * range and keyword from a side drawer. The fields sort, startTime, endTime and keyword hold the
 * current query. Clicks change them and then call onRefresh, which reloads page 1; the list's
 * load-more calls onLoadMore for the next page. Both go through getHistory, which posts the whole
 * query with User.storeId and then replaces or appends rows in lists. Tapping a row opens
 * AccountAgencyPaymentInformation for that row's id, with type 2.
 */
package com.pelvivan.saas.e_account.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.adapter.HistoryParameterRecyclerViewAdapter;
import com.pelvivan.saas.e_account.bean.HistoryParameterResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.RightPopuWindow;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.pelvivan.saas.e_account.view.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/*
* 历史记录: 排序、按日期和关键字筛选的订单列表
* */
public class HistoryParameterActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_add)
    ImageView titleAdd;
    @BindView(R.id.title_scan)
    ImageView titleScan;
    @BindView(R.id.title_menu)
    ImageView titleMenu;
    @BindView(R.id.text_history_DefaultSort)
    TextView textDefaultSort;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.linear_history_Time)
    AutoLinearLayout linearTime;
    @BindView(R.id.text_history_Time)
    TextView textTime;
    @BindView(R.id.image_history_Time)
    ImageView imageTime;
    @BindView(R.id.linear_history_money)
    AutoLinearLayout linearMoney;
    @BindView(R.id.text_history_money)
    TextView textMoney;
    @BindView(R.id.image_history_money)
    ImageView imageMoney;
    @BindView(R.id.XR_history_receivable)
    XRecyclerView XRHistoryReceivable;
    @BindView(R.id.linear_history_filtrate)
    AutoLinearLayout linearHistoryFiltrate;
    @BindView(R.id.text_history_start_time)
    TextView textHistoryStartTime;
    @BindView(R.id.text_history_end_time)
    TextView textHistoryEndTime;
    @BindView(R.id.text_history_queries)
    EditText textHistoryQueries;
    @BindView(R.id.text_history_reset)
    TextView textHistoryReset;
    @BindView(R.id.text_history_confirm)
    TextView textHistoryConfirm;
    @BindView(R.id.linter_history)
    LinearLayout filterDrawer;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.empty_layout)
    RelativeLayout mEmptyLayout;

    /**
     * Backs the adapter built in initView; getHistory clears or appends to it and then notifies
     * the adapter.
     */
    private List<HistoryParameterResult.Data.Lists> lists = new ArrayList<>();
    private int pageNo = 1;
    private int pageSize = 10;
    //""默认(最新在前), time_asc/time_desc, money_asc/money_desc
    private String sort = "";
    /**
     * Set only by pickDate and the reset button. Empty means no bound, yet the value is still
     * posted as an empty form field because it is not null.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Changes only on confirm, so text typed into the query box has no effect until then.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_parameter;
    }

    @Override
    protected void initView() {
        title.setText("历史记录");
        titleAdd.setVisibility(View.INVISIBLE);
        // titleMenu stays visible because its click opens the popup from RightPopuWindow.
        titleScan.setVisibility(View.INVISIBLE);
        XRHistoryReceivable.setLayoutManager(new LinearLayoutManager(this));
        XRHistoryReceivable.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, 20, Color.parseColor("#eeeeee")));
        XRHistoryReceivable.setPullRefreshEnabled(true);
        XRHistoryReceivable.setLoadingMoreEnabled(true);
        XRHistoryReceivable.setEmptyView(mEmptyLayout);
        HistoryParameterRecyclerViewAdapter adapter = new HistoryParameterRecyclerViewAdapter(lists);
        // The clicked position indexes lists directly, so the id comes from the row as getHistory
        // loaded it.
        adapter.setItemClickListener(new HistoryParameterRecyclerViewAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(HistoryParameterActivity.this, AccountAgencyPaymentInformation.class);
                intent.putExtra("id", lists.get(postion).getId());
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        XRHistoryReceivable.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The first load takes the same page-1 path as pull-to-refresh.
        onRefresh();
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        titleMenu.setOnClickListener(this);
        textDefaultSort.setOnClickListener(this);
        linearTime.setOnClickListener(this);
        linearMoney.setOnClickListener(this);
        linearHistoryFiltrate.setOnClickListener(this);
        textHistoryStartTime.setOnClickListener(this);
        textHistoryEndTime.setOnClickListener(this);
        textHistoryReset.setOnClickListener(this);
        textHistoryConfirm.setOnClickListener(this);
        // The activity itself is the LoadingListener, so pull-to-refresh and load-more call its
        // own onRefresh and onLoadMore.
        XRHistoryReceivable.setLoadingListener(this);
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
            case R.id.text_history_DefaultSort:
                // Returns to the server's default order, then loads page 1 again.
                sort = "";
                onRefresh();
                break;
            case R.id.linear_history_Time:
                // Toggles only between the two time orders. From "" or a money sort, the first tap
                // gives time_asc with the arrow turned 180; the next tap gives time_desc with the
                // arrow at 0.
                sort = sort.equals("time_asc") ? "time_desc" : "time_asc";
                imageTime.setRotation(sort.equals("time_asc") ? 180 : 0);
                onRefresh();
                break;
            case R.id.linear_history_money:
                // Same toggle for money. It replaces any time sort, since sort holds one key at a
                // time.
                sort = sort.equals("money_asc") ? "money_desc" : "money_asc";
                imageMoney.setRotation(sort.equals("money_asc") ? 180 : 0);
                onRefresh();
                break;
            case R.id.linear_history_filtrate:
                drawerLayout.openDrawer(filterDrawer);
                break;
            case R.id.text_history_start_time:
            // Both date fields share pickDate, which tells them apart by the view passed in.
            case R.id.text_history_end_time:
                pickDate((TextView) view);
                break;
            case R.id.text_history_reset:
                // Reset clears the stored dates, their texts and the query box, but it does not
                // reload and leaves keyword as it was. The cleared dates apply from the next
                // reload.
                startTime = "";
                endTime = "";
                textHistoryStartTime.setText(null);
                textHistoryEndTime.setText(null);
                textHistoryQueries.setText(null);
                break;
            case R.id.text_history_confirm:
                // Confirm is the only place keyword is read; the dates were already stored by
                // pickDate.
                keyword = textHistoryQueries.getText().toString().trim();
                drawerLayout.closeDrawer(filterDrawer);
                onRefresh();
                break;
        }
    }

    //选择日期(yyyy-MM-dd)写入开始或结束时间
    private void pickDate(final TextView view) {
        // The dialog opens on today's date.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // DatePicker months start at 0, hence month + 1. For example, month 2 and day 5
                // become "-03-05", each zero-padded to two digits.
                String date = String.format("%d-%02d-%02d", year, month + 1, day);
                // Identity check: any view other than the start field is treated as the end field.
                if (view == textHistoryStartTime) {
                    startTime = date;
                } else {
                    endTime = date;
                }
                view.setText(date);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onRefresh() {
        // Every reload after a change of sort or filter restarts at page 1, so the old rows are
        // replaced.
        pageNo = 1;
        getHistory(pageNo);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; getHistory receives the new number.
        pageNo++;
        getHistory(pageNo);
    }

    private void getHistory(final int pageNo) {
        HttpService service = ServiceGenerator.createService(HttpService.class);
        // All current query fields go with every request, load-more included, so further pages
        // keep the same sort and filter.
        Call<HistoryParameterResult> call = service.history(User.storeId, sort, startTime, endTime, keyword, pageNo, pageSize);
        call.enqueue(new Callback<HistoryParameterResult>() {
            @Override
            public void onResponse(Call<HistoryParameterResult> call, Response<HistoryParameterResult> response) {
                // Both loading indicators stop on every response, whichever one was running.
                XRHistoryReceivable.refreshComplete();
                XRHistoryReceivable.loadMoreComplete();
                if (response.isSuccessful()) {
                    HistoryParameterResult body = response.body();
                    if (body.getResult().getCode().equals("200")) {
                        // pageNo here is the page that was sent. Page 1 replaces the rows and
                        // later pages append, so two loads of 10 give 20 rows.
                        if (pageNo == 1) {
                            lists.clear();
                        }
                        lists.addAll(body.getData().getLists());
                        XRHistoryReceivable.getAdapter().notifyDataSetChanged();
                    } else {
                        // A non-200 result code keeps the current rows and shows the server's
                        // message.
                        ToastUtils.showToast(HistoryParameterActivity.this, body.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<HistoryParameterResult> call, Throwable t) {
                // A failure only stops the indicators; no message is shown and the rows are
                // unchanged.
                XRHistoryReceivable.refreshComplete();
                XRHistoryReceivable.loadMoreComplete();
            }
        });
    }

    /**
     * Each parameter becomes one form field of a POST to the relative path app/orders/history.
     */
    private interface HttpService {
        @FormUrlEncoded
        @POST("app/orders/history")
        Call<HistoryParameterResult> history(@Field("storeId") String storeId, @Field("sort") String sort,
                                             @Field("startTime") String startTime, @Field("endTime") String endTime,
                                             @Field("keyword") String keyword,
                                             @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);
    }
}
