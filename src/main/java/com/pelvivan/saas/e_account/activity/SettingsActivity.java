/*
 * Shows the store's settings and lets the user recharge SMS, open the certification form, or log
 * out. initData sets the title and calls getSetting. getSetting posts User.storeId to
 * app/store/setting and, on a "200" result, keeps the data in mData, saves its status under the
 * SpUtils key "status" and fills the views. onRestart repeats that request, so coming back to the
 * screen reloads the values. otherViewClick reads the saved "status" and blocks recharge and
 * certification while it is "-1". Logout posts to app/logout and, on "200", clears the static User
 * session fields and the saved login keys, then opens the login screen.
 */
package com.pelvivan.saas.e_account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.NoDataResult;
import com.pelvivan.saas.e_account.bean.SettingResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.SpUtils;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述：设置
 */

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text_setting_name)
    TextView textSettingName;// 商户名称
    @BindView(R.id.text_setting_moble)
    TextView textSettingMoble;// 联系电话
    @BindView(R.id.text_setting_area)
    TextView textSettingArea;// 地区
    @BindView(R.id.text_setting_address)
    TextView textSettingAddress;// 详细地址
    @BindView(R.id.img_setting_business)
    ImageView imgSettingBusiness;// 营业执照
    @BindView(R.id.text_setting_save)
    TextView textSettingSave;// 退出登录
    @BindView(R.id.title_text)
    TextView titleText;// 状态|已认证
    @BindView(R.id.text_status)
    TextView textStatus;// 认证拒绝|未认证
    @BindView(R.id.back)
    ImageView back;//返回上一级页面
    @BindView(R.id.text_setting_contacts)
    TextView textSettingContacts;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.line_sms_num)
    LinearLayout lineSmsNum;
    /**
     * Null until the first "200" setting response and replaced on each refresh after that;
     * otherViewClick reads its auth status to decide what the certification tap does.
     */
    private SettingResult.DataBean mData;

    @Override
    protected void initData() {
        title.setText("设置");
        getSetting();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the screen when the activity comes back from another screen, so a status or
        // SMS count changed elsewhere is shown again.
        getSetting();
    }

    /**
     * 请求回显
     */
    private void getSetting() {
        // A new service proxy is built from the private httpService interface on each call; the
        // store is identified only by User.storeId, which Logout later empties.
        httpService setting = ServiceGenerator.createService(httpService.class);
        Call<SettingResult> settingResultCall = setting.setting(User.storeId);
        settingResultCall.enqueue(new Callback<SettingResult>() {
            @Override
            public void onResponse(Call<SettingResult> call, Response<SettingResult> response) {
                if (response.isSuccessful()) {
                    SettingResult body = response.body();
                    // Only result code "200" updates the screen; any other code leaves the
                    // previous values in place and shows no message.
                    if (body.getResult().getCode().equals("200")) {
                        mData = body.getData();
                        // The status is turned into text by appending "" because otherViewClick
                        // compares it with the string "-1"; for example a status of -1 is saved as
                        // "-1".
                        SpUtils.put("status", mData.getStatus() + "");
                        textSettingName.setText(mData.getName());
                        // getStatus returns the label and also recolours textStatus, so the colour
                        // always follows the latest auth status.
                        textStatus.setText(getStatus(mData.getAuthStatus()));
                        textSettingMoble.setText(mData.getTel());
                        textSettingArea.setText(mData.getRegion());
                        textSettingAddress.setText(mData.getAddress());
                        textSettingContacts.setText(mData.getContacts());
                        // The image address is the url field appended to a fixed prefix, and Glide
                        // loads it into the business-licence view.
                        Glide.with(SettingsActivity.this).load("https://img.example/" + mData.getUrl()).into(imgSettingBusiness);
                        // The SMS count is joined with "" so that setText receives text.
                        textNum.setText(mData.getSmsNum() + "");

                    }
                }
            }

            @Override
            public void onFailure(Call<SettingResult> call, Throwable t) {
                // On a network failure only the throwable's message is shown, and the views keep
                // whatever they showed before.
                ToastUtils.showToast(SettingsActivity.this, t.getMessage());
            }
        });
    }

    /**
     * 根据状态更改认证状态
     */
    private String getStatus(int authStatus) {
        String message = "";
        // Only -1 shows red. Other codes get the layout's colour back, and codes outside -1..2
        // give an empty string.
        textStatus.setTextColor(Color.parseColor("#333333"));
        switch (authStatus) {
            case -1: // 拒绝
                textStatus.setTextColor(Color.parseColor("#ffff0000"));
                message = "认证拒绝";
                break;
            case 0: // 未认证
                message = "未认证";
                break;
            case 1: // 认证中
                message = "认证中";
                break;
            case 2: // 已认证
                message = "已认证";
                break;
        }
        return message;
    }

    @Override
    protected void initListener() {
        // All four views share this activity as their click listener, and otherViewClick switches
        // on their ids.
        back.setOnClickListener(this);
        textSettingSave.setOnClickListener(this);
        titleText.setOnClickListener(this);
        lineSmsNum.setOnClickListener(this);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void otherViewClick(View v) {
        // Read once per click, so it reflects the last successful setting request or login; with
        // the default "" neither "-1" check fires.
        String status = (String) SpUtils.get("status", "");
        switch (v.getId()) {
            case R.id.back:
                leave();
                break;
            case R.id.text_setting_save:
                Logout();
                break;
            case R.id.line_sms_num:
                // 充值
                if (status.equals("-1")) {
                    String message = "您的门店处于关闭状态,暂时无法进行该操作! 请及时联系管理员";
                    ToastUtils.showToast(this, message);
                } else {
                    // Opens the recharge screen with no extras; when the user returns, onRestart
                    // reloads the SMS count.
                    Intent charge = new Intent(this, WeChatPayActivity.class);
                    startActivity(charge);
                }
                break;
            case R.id.title_text:
                if (status.equals("-1")) {
                    String message = "您的门店处于关闭状态,暂时无法进行该操作! 请及时联系管理员";
                    ToastUtils.showToast(this, message);
                } else if (mData != null) {
                    // Stores that are uncertified (0) or refused (-1) can open the certification
                    // form, which is passed extra "id" = 1. mData is assigned only by a "200"
                    // setting response; until then the tap does nothing.
                    if (mData.getAuthStatus() == 0 || mData.getAuthStatus() == -1) {
                        Intent intent = new Intent(this, AddCustomerActivity.class);
                        intent.putExtra("id", 1);
                        startActivity(intent);
                    } else if (mData.getAuthStatus() == 1) {
                        ToastUtils.showToast(this, "认证中,无需在认证");
                    } else if (mData.getAuthStatus() == 2) {
                        ToastUtils.showToast(SettingsActivity.this, "已认证,无需在认证");
                    }
                }
                break;
        }
    }

    /**
     * 退出登录
     */
    private void Logout() {
        httpService logout = ServiceGenerator.createService(httpService.class);
        Call<NoDataResult> call = logout.logout(User.storeId);
        call.enqueue(new Callback<NoDataResult>() {
            @Override
            public void onResponse(Call<NoDataResult> call, Response<NoDataResult> response) {
                if (response.isSuccessful()) {
                    NoDataResult result = response.body();
                    // Only a "200" reply ends the session; with any other code the server's
                    // message is shown and the user stays logged in.
                    if (result.getResult().getCode().equals("200")) {
                        ToastUtils.showToast(SettingsActivity.this, result.getResult().getMessage());
                        // The in-memory User fields and the saved SpUtils keys are both emptied,
                        // the same keys that UserLoginActivity.keepLogin writes, so neither the
                        // current process nor a later start sees the old session.
                        User.JSESSIONID = "";
                        User.ACCESS_TOKEN = "";
                        User.status = "";
                        User.storeId = "";
                        // "isLogin" is set to false rather than removed.
                        SpUtils.put("isLogin", false);
                        SpUtils.put("status", "");
                        SpUtils.put("storeId", "");
                        SpUtils.put("ACCESS_TOKEN", "");
                        SpUtils.put("JSESSIONID", "");
                        SpUtils.put("name", "");
                        leave();
                        Intent intent = new Intent(SettingsActivity.this, UserLoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(SettingsActivity.this, result.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<NoDataResult> call, Throwable t) {
                ToastUtils.showToast(SettingsActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Two form-encoded POST endpoints, each sending the store id as the field "storeId".
     */
    private interface httpService {
        @FormUrlEncoded
        @POST("app/store/setting")
        Call<SettingResult> setting(@Field("storeId") String storeId);

        @FormUrlEncoded
        @POST("app/logout")
        Call<NoDataResult> logout(@Field("storeId") String storeId);
    }
}
