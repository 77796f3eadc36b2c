/*
 * Home screen that shows the store name and routes taps on its tiles to the other feature screens.
 * It plugs into BaseActivity through overrides: getLayoutId supplies the layout, and initData
 * requests the remaining SMS count and shows the saved name. initListener registers this activity
 * as the click listener for ten views, and otherViewClick dispatches those clicks by view id.
 * Seven of the tiles are blocked with a toast while the stored status is "-1". onResume rereads
 * the name, and onKeyDown turns Back into a press-twice-to-exit gesture.
 */
package com.pelvivan.saas.e_account.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.Const;
import com.pelvivan.saas.e_account.bean.SOMNumberResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.GetSMSNmberUtils;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.SpUtils;
import com.pelvivan.saas.e_account.utils.ToastUtils;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    /**
     * 添加台账
     */
    @BindView(R.id.add_layout)
    LinearLayout mAddLayout;
    /**
     * 客户管理
     */
    @BindView(R.id.customer_layout)
    LinearLayout mCustomerLayout;
    /**
     * 商品管理
     */
    @BindView(R.id.goods_layout)
    LinearLayout mGoodsLayout;
    /**
     * 应收账款
     */
    @BindView(R.id.receivable_layout)
    LinearLayout mReceivableLayout;
    /**
     * Service tile. It is gated by store status like the other feature tiles.
     */
    @BindView(R.id.service_layout)
    LinearLayout mServiceLayout;
    /**
     * 历史记录
     */
    @BindView(R.id.history_layout)
    LinearLayout mHistoryLayout;
    /**
     * 姓名
     */
    @BindView(R.id.user_name_text_view)
    TextView userNameTextView;
    /**
     * 店铺名称
     */
    @BindView(R.id.text_shop_name)
    TextView mTextViewShopName;
    /**
     * 流水记录
     */
    @BindView(R.id.line_record)
    LinearLayout lineRecord;
    /**
     * Opens a "not yet available" dialog instead of a screen.
     */
    @BindView(R.id.tv_message)
    TextView tvMessage;
    /**
     * Like tvMessage, it only opens a "not yet available" dialog.
     */
    @BindView(R.id.tv_even_more)
    TextView tvEvenMore;
    /**
     * 设置
     */
    @BindView(R.id.main_shezhi)
    ImageView mSheZhi;

    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, MainActivity.class);
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_main;
    }

    @Override
    protected void initView(){
    }

    private long exitTime = 0;
    /**
     * Shop name read from the SpUtils key name and shown in mTextViewShopName.
     */
    private String name;

    @Override
    protected void initData() {
        getSMSNumber();
        Log.e("getLongitude----->>", Const.LATITUDE + "");
        Log.e("getLatitude----->>", Const.LONGITUDE + "");
        // An empty string is passed as the default for a missing name.
        name = (String) SpUtils.get("name", "");
        mTextViewShopName.setText(name);
    }

    /**
     * 短信条数根据登录的时候的id去保存本地获取
     */
    public void getSMSNumber() {
       // Asks the server for the store's remaining SMS count, using the store id held in
       // User.storeId. The call is asynchronous, and its result arrives in the callback.
       GetSMSNmberUtils.HttpService httpService = ServiceGenerator.createService(GetSMSNmberUtils.HttpService.class);
        Call<SOMNumberResult> lavesmsnum = httpService.lavesmsnum(User.storeId);
        lavesmsnum.enqueue(new retrofit2.Callback<SOMNumberResult>() {
            @Override
            public void onResponse(Call<SOMNumberResult> call, Response<SOMNumberResult> response) {
                if (response.isSuccessful()) {
                    SOMNumberResult body = response.body();
                    if (body.getResult().getCode().equals("200")) {
                    }
                }
            }
            @Override
            public void onFailure(Call<SOMNumberResult> call, Throwable t) {
            }
        });
    }


    @Override
    protected void initListener(){
        // Every view registered here has a case in otherViewClick. A new tile needs both a
        // registration here and a case there.
        mSheZhi.setOnClickListener(this);
        mAddLayout.setOnClickListener(this);
        mCustomerLayout.setOnClickListener(this);
        mServiceLayout.setOnClickListener(this);
        mGoodsLayout.setOnClickListener(this);
        mReceivableLayout.setOnClickListener(this);
        mHistoryLayout.setOnClickListener(this);
        lineRecord.setOnClickListener(this);
        tvMessage.setOnClickListener(this);
        tvEvenMore.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view){
        // Status is read on each tap, so a change saved elsewhere takes effect without restarting
        // this screen.
        String status = (String) SpUtils.get("status", "");
        String message = "您的门店处于关闭状态,暂时无法进行该操作! 请及时联系管理员";
        switch (view.getId()) {
            case R.id.main_shezhi:
                Intent intent0 = new Intent(this, SettingsActivity.class);
                startActivity(intent0);
                break;
            case R.id.add_layout:
                // Only "-1" blocks the tile. An empty or missing status lets it open. Settings and
                // the two dialog buttons are never gated.
                if (status.equals("-1")) {
                    ToastUtils.showToast(MainActivity.this, message);
                } else {
                    Intent intent1 = new Intent(this, AddStandingBookActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.customer_layout:
                if (status.equals("-1")) {
                    ToastUtils.showToast(MainActivity.this, message);
                } else {
                    Intent intent2 = new Intent(this, CustomerManagementActivity.class);
                    // CustomerManagementActivity receives id 1 as an int extra.
                    intent2.putExtra("id",1);
                    startActivity(intent2);
                }
                break;

            case R.id.receivable_layout:
                if (status.equals("-1")) {
                    ToastUtils.showToast(MainActivity.this, message);
                } else {
                    Intent intent3 = new Intent(this, AccountReceivableActivity.class);
                    startActivity(intent3);
                }
                break;
            case R.id.service_layout:
                if (status.equals("-1")) {
                    ToastUtils.showToast(MainActivity.this, message);
                } else {
                    Intent intent6 = new Intent(this, ServiceActicity.class);
                    startActivity(intent6);
                }
                break;
            case R.id.history_layout:
                if (status.equals("-1")) {
                    ToastUtils.showToast(MainActivity.this, message);
                } else {
                    Intent intent4 = new Intent(this, HistoryParameterActivity.class);
                    startActivity(intent4);
                }
                break;
            case R.id.line_record:
                if (status.equals("-1")) {
                    ToastUtils.showToast(MainActivity.this, message);
                } else {
                    Intent intent7 = new Intent(this, ForTheRecordActivity.class);
                    startActivity(intent7);
                }
                break;
            case R.id.tv_message:
                // Both tv_message and tv_even_more show the same informational dialog, whose OK
                // button only dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("暂未开通");
                builder.setPositiveButton("确定", null);
                builder.show();
                break;
            case R.id.tv_even_more:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("提示");
                builder1.setMessage("暂未开通");
                builder1.setPositiveButton("确定", null);
                builder1.show();

                break;
            case R.id.goods_layout:
                if (status.equals("-1")) {
                    ToastUtils.showToast(MainActivity.this, message);
                } else {
                    Intent intent5 = new Intent(this, CommodityManagementActivity.class);
                    startActivity(intent5);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so a name changed on another screen shows when the user returns
        // here.
        name = (String) SpUtils.get("name", "");
        Log.e("--11111--->>", (String) SpUtils.get("name", ""));
        mTextViewShopName.setText(name);
    }

    /**
     * Time of the last Back press that showed the hint. It starts at 0, so the first press always
     * shows the hint.
     */
    long preTime;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode ==KeyEvent.KEYCODE_BACK ){
            long nowTime = new Date().getTime();
            // For example, a press at 10000 ms stores 10000. A second press at 11500 differs by
            // 1500 and exits. One at 12500 differs by 2500, so it only shows the hint again and
            // stores 12500.
            if(nowTime - preTime >2000){
                Toast.makeText(MainActivity.this, "再按一次退出程序！", Toast.LENGTH_SHORT).show();
                preTime = nowTime;
            } else{
                application.exit();
            }
        }
        // Returns false for every key without calling super.onKeyDown.
        return false;
    }

}
