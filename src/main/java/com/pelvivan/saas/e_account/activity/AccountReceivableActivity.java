/*
 * Shows the store's accounts-receivable summary and a line chart of amounts, and links to the
 * agency-fund list. Each onStart reads User.storeId and calls getCustomerList. A "200" reply from
 * that request fills the total amount, count and borrower views, then starts getCartogram with the
 * same store id, whose "200" reply goes to setcart to build the chart. The chart is therefore
 * requested only after a successful summary. The two payment text views open
 * AccountAgencyFundActivity with a type extra, and both back paths go through backToMain.
 */
package com.pelvivan.saas.e_account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.AccountsReceivableHomePageResult;
import com.pelvivan.saas.e_account.bean.CartogramResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.RightPopuWindow;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.StringUtils;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.pelvivan.saas.e_account.view.XYMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AccountReceivableActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_add)
    ImageView titleAdd;
    @BindView(R.id.title_scan)
    ImageView titleScan;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_menu)
    ImageView titleMenu;
    @BindView(R.id.sales_chart)
    LineChart salesChart;
    @BindView(R.id.tv_paymentOnBehalfOfOthers)
    TextView tvPaymentOnBehalfOfOthers;
    @BindView(R.id.tv_paymentHasBeenReceived)
    TextView tvPaymentHasBeenReceived;
    @BindView(R.id.text_amount_receivable)
    TextView textAmountReceivable;
    @BindView(R.id.accounts_receivable_number)
    TextView accountsReceivableNumber;
    @BindView(R.id.text_the_number_of_balance)
    TextView textTheNumberOfBalance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_receivable;
    }

    @Override
    protected void initView() {
        title.setText("应收账款");
        titleAdd.setVisibility(View.GONE);
        titleScan.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The three views take the activity itself as listener, and otherViewClick has a case for
        // each of their ids.
        titleMenu.setOnClickListener(this);
        tvPaymentOnBehalfOfOthers.setOnClickListener(this);
        tvPaymentHasBeenReceived.setOnClickListener(this);
        // The title back button goes through backToMain(), the same path as the hardware back key, so
        // both always land on MainActivity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToMain();
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_menu:
                RightPopuWindow.initPopupWindow(view, this);
                break;
            case R.id.tv_paymentOnBehalfOfOthers:
                // Both payment entries open the same screen and differ only in the "type" extra: 1
                // from tvPaymentOnBehalfOfOthers, 0 from tvPaymentHasBeenReceived.
                Intent intentfOfOthers = new Intent(this, AccountAgencyFundActivity.class);
                intentfOfOthers.putExtra("type", 1);
                startActivity(intentfOfOthers);
                break;
            case R.id.tv_paymentHasBeenReceived:
                Intent intentBeenReceived = new Intent(this, AccountAgencyFundActivity.class);
                intentBeenReceived.putExtra("type", 0);
                startActivity(intentBeenReceived);
                break;
        }
    }

    // 获取所有客户应收账款
    private void getCustomerList(final Integer storeId) {
        // A new service is created on every call and posts storeId as a form field. Only a
        // successful HTTP response whose result code is the string "200" updates the views. Any
        // other code or HTTP status leaves them unchanged and shows no message.
        httpService service = ServiceGenerator.createService(httpService.class);
        Call<AccountsReceivableHomePageResult> homePageCall = service.GetCustomerList(storeId);
        homePageCall.enqueue(new Callback<AccountsReceivableHomePageResult>() {
            @Override
            public void onResponse(Call<AccountsReceivableHomePageResult> call, Response<AccountsReceivableHomePageResult> response) {
                if (response.isSuccessful()) {
                    AccountsReceivableHomePageResult homePage = response.body();
                    if (homePage.getResult().getCode().equals("200")) {
                        // The total amount goes through formatFloatNumber, is parsed back with
                        // Double.valueOf and is then turned into text by doubleToString.
                        // Double.valueOf throws NumberFormatException if the formatted string is
                        // not numeric.
                        Double total_amount = Double.valueOf(StringUtils.formatFloatNumber(homePage.getData().getTotalAmount()));
                        textAmountReceivable.setText(StringUtils.doubleToString(total_amount));
                        // Prefixing "" turns the value into a String, so the CharSequence overload
                        // of setText is used rather than the one that reads an int as a resource
                        // id.
                        accountsReceivableNumber.setText("" + homePage.getData().getTotalCount());
                        textTheNumberOfBalance.setText("" + homePage.getData().getTotalBorrower());
                        // Chaining the chart request here makes it wait for a successful summary
                        // and reuse the same storeId.
                        getCartogram(storeId);
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountsReceivableHomePageResult> call, Throwable t) {
                ToastUtils.showToast(AccountReceivableActivity.this, t.getMessage());
            }
        });
    }

    // 折线图
    private void getCartogram(Integer storeId) {
        httpService service = ServiceGenerator.createService(httpService.class);
        Call<CartogramResult> cartogramCall = service.CartogramCall(storeId);
        cartogramCall.enqueue(new Callback<CartogramResult>() {
            @Override
            public void onResponse(Call<CartogramResult> call, Response<CartogramResult> response) {
                if (response.isSuccessful()) {
                    CartogramResult cartogramResult = response.body();
                    if (cartogramResult.getResult().getCode().equals("200")) {
                        // A non-"200" result leaves the chart as it was, so a failed chart request
                        // does not clear an earlier one.
                        setcart(cartogramResult.data);
                    }
                }
            }

            @Override
            public void onFailure(Call<CartogramResult> call, Throwable t) {
                // The chart failure is logged. A failed summary request shows its error instead.
                Log.e("111111111--->", "" + t.getMessage());
            }
        });

    }


    //折线图
    private void setcart(CartogramResult.Data data) {
        // TreeMap keeps its keys in ascending String order, and keySet and values iterate in that
        // same order, so xLabels.get(i) names yValues.get(i). For keys "9" and "10", string order
        // puts "10" first. The entries become (0, value of "10") and (1, value of "9").
        TreeMap<String, Float> treeMap = data.getMap();
        List<String> xLabels = new ArrayList<>();
        List<Float> yValues = new ArrayList<>();
        Set<String> set = treeMap.keySet();
        for (String key : set) {
            xLabels.add(key);
        }
        Collection<Float> valueses = treeMap.values();
        for (Float val : valueses) {
            yValues.add(val);
        }
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < yValues.size(); i++) {
            //y轴
            float value = yValues.get(i);
            entries.add(new Entry(i, value));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "Label");
        LineData mLineData = new LineData(lineDataSet);
        // The data is set and drawn before the styling below. setData and invalidate are called
        // again at the end so that the styled chart is redrawn.
        salesChart.setData(mLineData);
        salesChart.invalidate();

        lineDataSet.setColor(Color.parseColor("#7d7d7d"));//折线的颜色
        lineDataSet.setCircleColor(Color.parseColor("#7d7d7d"));//折线上每个圆的颜色
        lineDataSet.setLineWidth(1f);//折线的粗细
        lineDataSet.setHighlightEnabled(true);//是否可以点击高亮

        //右侧y轴设置
        YAxis rightAxis = salesChart.getAxisRight();
        rightAxis.setEnabled(false);//右侧y隐藏，右边无坐标无

        //左侧y轴设置
        YAxis leftAxis = salesChart.getAxisLeft();
        leftAxis.setEnabled(true);//   开启左侧y轴
        //x轴设置
        XAxis xAxis = salesChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));//字体颜色
        xAxis.setTextSize(11f); //设置标签的字体大小
        // A minimum of 0 lines up with the first entry, whose x is index 0.
        xAxis.setAxisMinimum(0);// 设置轴线的最小值
        xAxis.setDrawAxisLine(true); //是否绘制坐标线颜色
        xAxis.setDrawGridLines(false);//是否绘制坐标分割颜色
        xAxis.setDrawLabels(true);//是否画坐标轴上的标签
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//标签位置
        // A granularity of 1 keeps labels on whole indices, each of which has an xLabels label.
        xAxis.setGranularity(1f);// 设置x轴坐标之间的最小间隔
        // The formatter maps index i to xLabels.get(i). The same instance is also handed to
        // XYMarkerView below.
        IndexAxisValueFormatter valueFormatter = new IndexAxisValueFormatter(xLabels);
        xAxis.setValueFormatter(valueFormatter);//坐标显示
        //折线图例 标签 设置
        Legend legend = salesChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);//设置mQuarterLabels的样式,不显示任何东西
        legend.setTextColor(Color.WHITE);//显示颜色

        Description description = new Description();
        description.setEnabled(false);
        salesChart.setDescription(description);

        salesChart.setNoDataTextColor(Color.BLACK);//没有数据时显示颜色
        salesChart.setNoDataText("暂无数据");
        //设置显示值
        mLineData.setDrawValues(false);


        salesChart.setData(mLineData);

        XYMarkerView mv = new XYMarkerView(this, valueFormatter);
        mv.setChartView(salesChart); //设置mv与图表的关联
        salesChart.setMarker(mv);
        salesChart.invalidate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // User.storeId is a shared static String. A null or empty value sends store id 0, and any
        // other value must parse as an integer or Integer.valueOf throws NumberFormatException.
        // Because this runs in onStart, coming back from AccountAgencyFundActivity reloads both
        // the summary and the chart.
        String storeId = User.storeId;
        if (storeId == null || storeId.equals("")) {
            getCustomerList(0);
        } else {
            getCustomerList(Integer.valueOf(storeId));
        }
        Log.e("date", storeId + "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish is skipped and backToMain()
        // alone decides where the user goes.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            backToMain();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * This screen is closed and a MainActivity is started with a plain Intent, so no intent flags
     * decide whether an existing instance is reused.
     */
    private void backToMain() {
        this.finish();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    //接口
    private interface httpService {
        @FormUrlEncoded
        @POST("app/orders/index")
        Call<AccountsReceivableHomePageResult> GetCustomerList(@Field("storeId") Integer storeId);

        @FormUrlEncoded
        @POST("app/orders/chart")
        Call<CartogramResult> CartogramCall(@Field("storeId") Integer storeId);
    }

}
