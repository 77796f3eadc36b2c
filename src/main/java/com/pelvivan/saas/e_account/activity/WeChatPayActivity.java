/*
 * Top-up screen. On open it asks the server for the store's remaining SMS count and shows it. Its
 * three listened views leave, open SMSdetailsActivity, or hand a pay request to the WeChat SDK.
 * The count request and the pay request are independent: nothing from the count is used when
 * paying.
 */
package com.pelvivan.saas.e_account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.SOMNumberResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.Constant;
import com.pelvivan.saas.e_account.utils.GetSMSNmberUtils;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 短信充值: the store's remaining SMS, the SMS details and a WeChat pay request.
 */
public class WeChatPayActivity extends BaseActivity {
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
    @BindView(R.id.text_pay_sms_num)
    TextView textPaySmsNum;
    @BindView(R.id.line_pay_sms_details)
    LinearLayout linePaySmsDetails;
    @BindView(R.id.btn_pay)
    Button btnPay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechat_pay;
    }

    @Override
    protected void initView() {
        title.setText("充值");
        // INVISIBLE rather than GONE, so the icons keep their space in the shared header.
        titleAdd.setVisibility(View.INVISIBLE);
        titleScan.setVisibility(View.INVISIBLE);
        titleMenu.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        GetSMSNmberUtils.HttpService service = ServiceGenerator.createService(GetSMSNmberUtils.HttpService.class);
        // Reuses the SMS-count service declared in GetSMSNmberUtils and sends the static
        // User.storeId.
        Call<SOMNumberResult> call = service.lavesmsnum(User.storeId);
        call.enqueue(new Callback<SOMNumberResult>() {
            @Override
            public void onResponse(Call<SOMNumberResult> call, Response<SOMNumberResult> response) {
                // A non-2xx HTTP answer leaves the count text as the layout set it.
                if (response.isSuccessful()) {
                    SOMNumberResult body = response.body();
                    // The body's own code "200" marks success; anything else shows the server's
                    // message as a toast.
                    if (body.getResult().getCode().equals("200")) {
                        // Appending an empty string turns the number into text, so setText takes
                        // the CharSequence overload. A bare int would instead be read as a string
                        // resource id.
                        textPaySmsNum.setText(body.getData().getNum() + "");
                    } else {
                        ToastUtils.showToast(WeChatPayActivity.this, body.getResult().getMessage());
                    }
                }
            }

            // Network failures are ignored, with no toast and no retry.
            @Override
            public void onFailure(Call<SOMNumberResult> call, Throwable t) {

            }
        });
    }

    @Override
    protected void initListener() {
        // The activity listens to these three views; otherViewClick switches on their ids.
        back.setOnClickListener(this);
        linePaySmsDetails.setOnClickListener(this);
        btnPay.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                leave();
                break;
            case R.id.line_pay_sms_details:
                startActivity(new Intent(this, SMSdetailsActivity.class));
                break;
            case R.id.btn_pay:
                // A new IWXAPI is created from Constant.APP_ID on each pay click.
                IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.APP_ID);
                // Without the WeChat app, only a toast is shown and no request is built.
                if (!api.isWXAppInstalled()) {
                    ToastUtils.showToast(this, "您还未安装微信客户端");
                } else {
                    // The request carries the app id and partner id from Constant, and sendReq
                    // passes it to the WeChat app.
                    PayReq req = new PayReq();
                    req.appId = Constant.APP_ID;
                    req.partnerId = Constant.MCH_ID;
                    api.sendReq(req);
                }
                break;
        }
    }
}
