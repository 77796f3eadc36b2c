/*
 * Collects a new password twice, checks it, and posts it encrypted with the account, the
 * verification code and a signature to reset the password. newInstance puts the account and code
 * into the Intent, and onCreate reads them into mAccount and mVcode before initView wires the
 * listeners. A tap on confirm runs the checks, shows LoadingDialog and calls resetPassword. Both
 * Retrofit callbacks cancel that dialog. Only a body code of "200" returns to LoginActivity and
 * closes this screen.
 */
package com.pelvivan.saas.e_account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.GetCodeResult;
import com.pelvivan.saas.e_account.utils.AES;
import com.pelvivan.saas.e_account.utils.LoadingDialog;
import com.pelvivan.saas.e_account.utils.MD5Util;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 重置密码界面
 */
public class ResetPasswordActivity extends AppCompatActivity {
    /**
     * Intent extra keys shared by newInstance and onCreate; a caller that builds its own Intent
     * must use these same keys.
     */
    public static final String ACCOUNT = "ResetPasswordActivity.account";
    public static final String VCODE = "ResetPasswordActivity.vcode";

    private String mAccount;
    private String mVcode;

    private EditText mPasswordEditText;
    private EditText mConfirmPasswordEditText;

    private ImageView mDeletePasswordImageView;
    private ImageView mDeleteConfirmPasswordImageView;

    private TextView mConfirmTextView;
    /**
     * Holds the last computed sign; it is written only in resetPassword and sent as the "sign"
     * form field.
     */
    private String signature;

    /**
     * Builds the launch Intent so that onCreate finds both the account and the verification code
     * under ACCOUNT and VCODE.
     */
    public static Intent newInstance(Context context, String account, String vcode) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra(ACCOUNT, account);
        intent.putExtra(VCODE, vcode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        Intent intent = getIntent();
        mAccount = intent.getStringExtra(ACCOUNT);
        mVcode = intent.getStringExtra(VCODE);
        initView();
    }

    private void initView() {
        findViewById(R.id.go_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDeletePasswordImageView = findViewById(R.id.delete_password_image_view);
        mDeletePasswordImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also triggers afterTextChanged below, which then hides this
                // delete icon.
                mPasswordEditText.setText("");
            }
        });
        mPasswordEditText = findViewById(R.id.password_edit_text);
        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Because of the trim, text made only of spaces counts as empty and keeps the
                // delete icon hidden.
                String password = editable.toString().trim();
                if (password == null || password.length() == 0){
                    mDeletePasswordImageView.setVisibility(View.GONE);
                }else {
                    mDeletePasswordImageView.setVisibility(View.VISIBLE);
                }
            }
        });
        mDeleteConfirmPasswordImageView = findViewById(R.id.delete_confirm_password_image_view);
        mDeleteConfirmPasswordImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfirmPasswordEditText.setText("");
            }
        });
        mConfirmPasswordEditText = findViewById(R.id.confirm_password_edit_text);
        mConfirmPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String confirmPassword = editable.toString().trim();
                if (confirmPassword == null || confirmPassword.length() == 0){
                    mDeleteConfirmPasswordImageView.setVisibility(View.GONE);
                }else {
                    mDeleteConfirmPasswordImageView.setVisibility(View.VISIBLE);
                }
            }
        });
        mConfirmTextView = findViewById(R.id.confirm_text_view);
        mConfirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The checks run in a fixed order: empty field, then mismatch, then length. For
               // example, "abc12" typed in both fields passes the first two checks and stops at
               // the length check, since 5 < 6. The empty check looks at the untrimmed text, so
               // spaces count as characters.
               if(TextUtils.isEmpty(mPasswordEditText.getText()) ||
                        TextUtils.isEmpty(mConfirmPasswordEditText.getText())){
                    ToastUtils.showToast(ResetPasswordActivity.this, "密码不能为空");
               }else if (!mPasswordEditText.getText().toString().equals(mConfirmPasswordEditText.getText().toString())){
                   ToastUtils.showToast(ResetPasswordActivity.this,"两次密码输入不一致");
               }else if (mPasswordEditText.getText().toString().length()< 6){
                   ToastUtils.showToast(ResetPasswordActivity.this,"密码长度不能小于6位");
               }else {
                   // The dialog shown here is closed by both onResponse and onFailure in
                   // resetPassword.
                   LoadingDialog.show(ResetPasswordActivity.this);
                   resetPassword(mPasswordEditText.getText().toString());
               }
            }
        });


    }

    private void resetPassword(String password) {
        String pwd = null;
        try {
            // If either encryption throws, the stack trace is printed and the request is still
            // sent. pwd stays null if the first step failed, and signature keeps whatever value it
            // last held.
            pwd = AES.getInstance().encrypt(password);
            // The signed text joins account, the encrypted pwd and vcode in that order, the same
            // values sent as form fields. It is hashed with MD5 and the hash is then
            // AES-encrypted.
            String signSource = "account=" + mAccount + "&pwd=" + pwd + "&vcode=" + mVcode;
            signature = AES.getInstance().encrypt(MD5Util.MD5(signSource));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ResetPasswordService service = ServiceGenerator.createService(ResetPasswordService.class);
        Call<GetCodeResult> call = service.resetPassword(mAccount, pwd, mVcode, signature);
        call.enqueue(new Callback<GetCodeResult>() {
            @Override
            public void onResponse(Call<GetCodeResult> call, Response<GetCodeResult> response) {
                LoadingDialog.cancel();
                // A non-2xx HTTP response only closes the dialog, with no toast.
                if (response.isSuccessful()) {
                    ToastUtils.showToast(ResetPasswordActivity.this, response.body().getResult().getMessage());
                    // Any other code shows the server message and leaves the user on this screen
                    // to retry.
                    if ("200".equals(response.body().getResult().getCode())) {
                        // onNewIntent of the LoginActivity below resets its form.
                        Intent intent = LoginActivity.newInstance(ResetPasswordActivity.this);
                        // With CLEAR_TOP and SINGLE_TOP, an existing LoginActivity in the task has
                        // the activities above it removed and receives this Intent instead of a
                        // new copy being created.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCodeResult> call, Throwable t) {
                LoadingDialog.cancel();
                ToastUtils.showToast(ResetPasswordActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Retrofit interface for a form-encoded POST to company/restpwd. Unlike the SMS request,
     * ServiceGenerator is called here without a session id.
     */
    public interface ResetPasswordService{
        @FormUrlEncoded
        @POST("company/restpwd")
        Call<GetCodeResult> resetPassword(@Field("account")String account,@Field("pwd")String pwd,@Field("vcode")String vcode,@Field("sign")String sign);
    }
}
