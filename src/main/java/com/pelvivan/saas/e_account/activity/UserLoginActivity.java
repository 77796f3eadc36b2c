/*
 * Logs a store user in with a mobile number and an SMS code. otherViewClick checks the number with
 * MobileUtils.isMobile, then starts the DownButton countdown and calls getCode. getCode posts the
 * number to app/getcode and keeps the returned JSESSIONID; on a failure or a non-"200" reply it
 * stops the countdown. Login checks the number and code, then posts them with Const.LONGITUDE and
 * Const.LATITUDE to app/login. A "200" reply goes through keepLogin, which writes the session to
 * User and SpUtils, before the activity leaves and opens MainActivity.
 */
package com.pelvivan.saas.e_account.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.Const;
import com.pelvivan.saas.e_account.bean.GetCodeResult;
import com.pelvivan.saas.e_account.bean.LoginResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.LoadingDialog;
import com.pelvivan.saas.e_account.utils.MobileUtils;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.SpUtils;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.pelvivan.saas.e_account.view.DownButton;
import com.baidu.location.LocationClient;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class UserLoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    TextInputEditText etPhone;
    @BindView(R.id.et_code)
    TextInputEditText etCode;
    @BindView(R.id.btn_get_code)
    DownButton btnGetCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_register)
    Button btnRegister;
    private String city;
    private LocationClient mLocationClient;



    @Override
    protected int getLayoutId() {
        return R.layout.user_login_activity;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {
        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    /**
     * Builds an Intent for this activity with no extras, for callers that need to send the user to
     * the login screen.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, UserLoginActivity.class);
    }

    @Override
    protected void otherViewClick(View v) {
        // Read before the switch, so it is taken on every click, including register, where it is
        // not used.
        String phone = etPhone.getText().toString();
        switch (v.getId()) {
            case R.id.btn_get_code:
                if (phone.isEmpty()) {
                    etPhone.setError("请输入手机号");
                } else if (!MobileUtils.isMobile(phone)) {
                    etPhone.setError("请输入正确的手机号");
                } else {
                    // A tap during a running countdown sends nothing; getCode only queues the
                    // request, so the countdown starts right away, before any reply arrives.
                    if (btnGetCode.isFinish()) {
                        getCode(phone);
                        btnGetCode.start();
                    }
                }
                break;
            case R.id.btn_login:
                // The dialog is shown before validation, so each failing branch has to cancel it
                // itself.
                LoadingDialog.show(UserLoginActivity.this);
                String code = etCode.getText().toString();
                if (phone.isEmpty()) {
                    etPhone.setError("请输入手机号");
                    LoadingDialog.cancel();
                } else if (!MobileUtils.isMobile(phone)) {
                    etPhone.setError("请输入正确的手机号");
                    LoadingDialog.cancel();
                } else if (code.isEmpty()) {
                    etCode.setError("请输入验证码");
                    LoadingDialog.cancel();
                } else {
                    UserLogin(phone, code);
                    // UserLogin only queues the request, so the dialog is cancelled as soon as the
                    // call is queued rather than when the reply arrives.
                    LoadingDialog.cancel();
                }
                break;
            case R.id.btn_register:
                Intent intent = new Intent(this, RegisterFormActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void getCode(String phone) {
        // getCode shows its own dialog, and both callbacks below cancel it.
        LoadingDialog.show(this);
        httpService service = ServiceGenerator.createService(httpService.class);
        Call<GetCodeResult> codeResult = service.getCode(phone);
        codeResult.enqueue(new Callback<GetCodeResult>() {
            @Override
            public void onResponse(Call<GetCodeResult> call, Response<GetCodeResult> response) {
                if (response.isSuccessful()) {
                    GetCodeResult getCodeResult = response.body();
                    if (getCodeResult.getResult().getCode().equals("200")) {
                        // The session id from the code request is kept in memory only; keepLogin
                        // later saves the login reply's JSESSIONID to SpUtils.
                        User.JSESSIONID = getCodeResult.getData().getJSESSIONID();
                        ToastUtils.showToast(UserLoginActivity.this, getCodeResult.getResult().getMessage());
                    } else {
                        // Stops the countdown started at the click and restores the button's
                        // normal background, so the rejected request does not leave the button
                        // counting down.
                        btnGetCode.cancel();
                        btnGetCode.normalBackground();
                        ToastUtils.showToast(UserLoginActivity.this, getCodeResult.getResult().getMessage());
                    }
                }

                // Runs after every response, successful or not, so the dialog never stays open on
                // an error reply.
                LoadingDialog.cancel();
            }

            @Override
            public void onFailure(Call<GetCodeResult> call, Throwable t) {
                btnGetCode.cancel();
                btnGetCode.normalBackground();
                LoadingDialog.cancel();
                ToastUtils.showToast(UserLoginActivity.this, t.getMessage());
            }
        });
    }

    /**
     * 用户登录
     */
    private void UserLogin(String phone, String code) {
        httpService service = ServiceGenerator.createService(httpService.class);
        // The argument order follows the interface: code, then mob, then longitude as positionX
        // and latitude as positionY.
        Call<LoginResult> loginResultCall = service.login(code, phone, Const.LONGITUDE, Const.LATITUDE);
        loginResultCall.enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                if (response.isSuccessful()) {
                    LoginResult loginResult = response.body();
                    if (loginResult.getResult().getCode().equals("200")) {
                        keepLogin(loginResult);
                        Log.e("---0000-->>", (String) SpUtils.get("name", ""));
                        ToastUtils.showToast(UserLoginActivity.this, loginResult.getResult().getMessage());
                        // Leaves this screen before MainActivity is started, and only on a "200"
                        // reply; other codes just show the server's message.
                        leave();
                        upMainActivity();
                    } else {
                        ToastUtils.showToast(UserLoginActivity.this, loginResult.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                ToastUtils.showToast(UserLoginActivity.this, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Keeps a login's result (code or password login) in the static User fields and in SpUtils.
     */
    static void keepLogin(LoginResult loginResult) {
        // Each value is read from the reply's data and written both to the static User fields and
        // to SpUtils. User.JSESSIONID is not set here, but the "JSESSIONID" key is saved. These
        // are the same keys that SettingsActivity's Logout clears.
        User.ACCESS_TOKEN = loginResult.getData().getAccess_token();
        User.status = loginResult.getData().getStatus();
        User.storeId = loginResult.getData().getStoreId();
        SpUtils.put("isLogin", true);
        SpUtils.put("status", loginResult.getData().getStatus());
        SpUtils.put("storeId", loginResult.getData().getStoreId());
        SpUtils.put("ACCESS_TOKEN", loginResult.getData().getAccess_token());
        SpUtils.put("JSESSIONID", loginResult.getData().getJSESSIONID());
        SpUtils.put("name", loginResult.getData().getName());
    }

    /**
     * 跳转主页
     */
    private void upMainActivity() {
        Intent i = MainActivity.newIntent(this);
        startActivity(i);
    }

    /**
     * Time of the last back press that showed the toast, in milliseconds. It starts at 0, so the
     * first press always shows the toast.
     */
    long preTime;

    /**
     * 返回键：两秒内再按一次退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = new Date().getTime();
            // Example: presses at t and t+1500 ms exit on the second one. Presses at t and t+2500
            // ms show the toast again and move preTime to t+2500.
            if (currentTime - preTime > 2000) {
                Toast.makeText(this, "再按一次退出程序！", Toast.LENGTH_SHORT).show();
                preTime = currentTime;
            } else {
                application.exit();
            }
        }
        // Returns false for every key, the back key included.
        return false;
    }

    /**
     * Public interface with two form-encoded POST endpoints: login sends the code, the number as
     * "mob" and the position as Doubles, and getcode sends only "mob".
     */
    public interface httpService {
        @FormUrlEncoded
        @POST("app/login")
        Call<LoginResult> login(@Field("code") String code, @Field("mob") String mob, @Field("positionX") Double positionX, @Field("positionY") Double positionY);

        @FormUrlEncoded
        @POST("app/getcode")
        Call<GetCodeResult> getCode(@Field("mob") String mob);
    }
}
