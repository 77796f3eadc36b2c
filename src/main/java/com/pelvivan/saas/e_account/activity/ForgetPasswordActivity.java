/*
 * Collects a phone number, requests a verification code for it, and passes the phone and the typed
 * code on to ResetPasswordActivity. Clicks on back, the code button and the next button all arrive
 * in otherViewClick. It validates input before calling getCode or starting the next screen.
 * getCode shows a loading dialog and enqueues the request through UserLoginActivity's httpService.
 * On a "200" result it keeps the returned JSESSIONID in User's static field. Any other result
 * code, or a network failure, clears the button's timer and re-enables it.
 */
package com.pelvivan.saas.e_account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.GetCodeResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.LoadingDialog;
import com.pelvivan.saas.e_account.utils.MobileUtils;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.pelvivan.saas.e_account.view.CountdownButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 忘记密码: the texted code for the phone, then ResetPasswordActivity with both.
 */
public class ForgetPasswordActivity extends BaseActivity {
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
    @BindView(R.id.edt_forget_phone)
    EditText edtForgetPhone;
    @BindView(R.id.edt_forget_code)
    EditText edtForgetCode;
    @BindView(R.id.btn_forget_code)
    CountdownButton btnForgetCode;
    @BindView(R.id.btn_forget_next)
    Button btnForgetNext;

    /**
     * Builds an Intent with no extras; the caller still has to start it.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, ForgetPasswordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {
        title.setText("忘记密码");
        // INVISIBLE rather than GONE keeps the icons' space in the layout, so the title does not
        // shift.
        titleAdd.setVisibility(View.INVISIBLE);
        titleScan.setVisibility(View.INVISIBLE);
        titleMenu.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The activity itself is registered as the listener; these three ids are the ones
        // otherViewClick handles.
        back.setOnClickListener(this);
        btnForgetCode.setOnClickListener(this);
        btnForgetNext.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        // Read and trimmed on every click, back included, so surrounding spaces never fail the
        // empty check or MobileUtils.isMobile.
        String phone = edtForgetPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_forget_code:
                // Re-enabling the button here keeps its countdown from starting.
                if (phone.isEmpty()) {
                    edtForgetPhone.setError("请输入手机号");
                    btnForgetCode.setEnabled(true);
                } else if (!MobileUtils.isMobile(phone)) {
                    edtForgetPhone.setError("请输入正确的手机号");
                    btnForgetCode.setEnabled(true);
                } else {
                    getCode(phone);
                }
                break;
            case R.id.btn_forget_next:
                // Next checks only that both fields are non-empty. The phone format and the code
                // are not checked on this screen; both are passed on trimmed, as typed.
                String code = edtForgetCode.getText().toString().trim();
                if (phone.isEmpty()) {
                    edtForgetPhone.setError("请输入手机号");
                } else if (code.isEmpty()) {
                    edtForgetCode.setError("请输入验证码");
                } else {
                    startActivity(ResetPasswordActivity.newInstance(this, phone, code));
                }
                break;
        }
    }

    private void getCode(String phone) {
        // The dialog is cancelled in both callbacks: after a response with any HTTP status, and
        // after a failure.
        LoadingDialog.show(this);
        UserLoginActivity.httpService service = ServiceGenerator.createService(UserLoginActivity.httpService.class);
        Call<GetCodeResult> call = service.getCode(phone);
        call.enqueue(new Callback<GetCodeResult>() {
            @Override
            public void onResponse(Call<GetCodeResult> call, Response<GetCodeResult> response) {
                if (response.isSuccessful()) {
                    GetCodeResult body = response.body();
                    // The server reports success in its own result code, separate from the HTTP
                    // status checked above.
                    if (body.getResult().getCode().equals("200")) {
                        // Stored in the static User.JSESSIONID rather than on this activity, so
                        // the value outlives this screen.
                        User.JSESSIONID = body.getData().getJSESSIONID();
                    } else {
                        btnForgetCode.clearTimer();
                        btnForgetCode.setEnabled(true);
                    }
                    // The server's message is shown for success and error codes alike.
                    ToastUtils.showToast(ForgetPasswordActivity.this, body.getResult().getMessage());
                }
                LoadingDialog.cancel();
            }

            @Override
            public void onFailure(Call<GetCodeResult> call, Throwable t) {
                // Same reset as a non-200 result, so the user can ask for a code again at once.
                btnForgetCode.clearTimer();
                btnForgetCode.setEnabled(true);
                LoadingDialog.cancel();
                ToastUtils.showToast(ForgetPasswordActivity.this, t.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The button gets its own onDestroy before super.onDestroy runs.
        btnForgetCode.onDestroy();
        super.onDestroy();
    }
}
