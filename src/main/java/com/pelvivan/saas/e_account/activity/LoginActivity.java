/*
 * Shows the phone-and-password login screen and pre-fills it from the LoginInfo preferences. On
 * submit it validates the input, saves the account (and an AES-encrypted password when remembering
 * is chosen), then posts the credentials with a signature to the loginnew endpoint. onCreate and
 * onNewIntent both read username, password and ifcheck from preferences before calling initView,
 * which looks up the views and attaches the listeners, so what initView shows depends on that read
 * coming first. The login click builds the encrypted password and the signature, sends them
 * through the nested LoginService via ServiceGenerator, and on a "200" result stores the session
 * with UserLoginActivity.keepLogin, opens MainActivity and finishes.
 */
package com.pelvivan.saas.e_account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.Const;
import com.pelvivan.saas.e_account.bean.LoginResult;
import com.pelvivan.saas.e_account.utils.AES;
import com.pelvivan.saas.e_account.utils.MD5Util;
import com.pelvivan.saas.e_account.utils.MobileUtils;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class LoginActivity extends Activity {

    /**
     * Boolean extra. An intent that arrives with it set to true makes onNewIntent finish this
     * screen instead of resetting it.
     */
    public static final String TAG_EXIT = "exit";
    private EditText mUserNameEditText;
    private EditText mPasswordEditText;
    private ImageView mDeleteTextImageView;
    private ImageView mDeletePasswordImageView;
    private ImageView mRememberPasswordImageView;
    private TextView mLoginTextView;
    private TextView mForgetPasswordTextView;
    private RelativeLayout mRememberPasswordLayout;

    private String mUserName;
    private String mPassword;
    /**
     * Preference file shared by onCreate, onNewIntent and the login click. Its keys are username,
     * password and ifcheck.
     */
    public static final String PREFS_NAME = "LoginInfo";
    /**
     * Whether the password is saved on login. It is loaded from ifcheck and flipped by each tap on
     * the remember layout.
     */
    private boolean rememberPassword;
    /**
     * AES form of the password that is sent in the request. It is also the value placed inside the
     * signed string.
     */
    private String passwordEncryption;
    /**
     * AES-encrypted MD5 of the account plus the encrypted password, sent as the sign field.
     */
    private String signature;

    public static Intent newInstance(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    //使用SharedPreferences保存的账号密码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        SharedPreferences sp = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        mUserName = sp.getString("username", null);
        // The stored password is decrypted here, but initView shows it in the field only if the
        // remember flag is also true.
        mPassword = AES.getInstance().decrypt(sp.getString("password", null));
        rememberPassword = sp.getBoolean("ifcheck", false);
        initView();
    }

    //当使用Intent启动 且堆栈在，会调用该方法
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //重新获取数据初始化控件
        SharedPreferences sp = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        mUserName = sp.getString("username", null);
        mPassword = AES.getInstance().decrypt(sp.getString("password", null));
        rememberPassword = sp.getBoolean("ifcheck", false);
        // With TAG_EXIT true the activity finishes. Otherwise the fields are emptied, and initView
        // fills them again from the values just reread.
        if (intent != null) {
            boolean isExit = intent.getBooleanExtra(TAG_EXIT, false);
            if (isExit) {
                this.finish();
            } else {
                // Clearing first means a password typed earlier does not survive when the reread
                // remember flag is false, because initView sets the password text only when that
                // flag is true.
                mUserNameEditText.setText("");
                mPasswordEditText.setText("");
                initView();
            }
        }
    }

    private void initView() {
        mRememberPasswordImageView = findViewById(R.id.remember_password_image_view);
        if (rememberPassword) {
        }
        mRememberPasswordLayout = findViewById(R.id.remember_password_layout);
        mRememberPasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag changes here. It takes effect when the next login is submitted.
                rememberPassword = !rememberPassword;
            }
        });
        mDeletePasswordImageView = findViewById(R.id.delete_password_image_view);
        mDeletePasswordImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPasswordEditText.setText("");
            }
        });
        mDeleteTextImageView = findViewById(R.id.delete_text_image_view);
        mDeleteTextImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserNameEditText.setText("");
            }
        });
        mUserNameEditText = findViewById(R.id.user_name_edit_text);
        if (mUserName != null) {
            mUserNameEditText.setText(mUserName);
        }
        // The watcher is added after the saved name is set, so that initial fill does not pass
        // through it. The clear button's visibility changes only on later edits.
        mUserNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a field holding only spaces counts as empty and hides the clear
                // button.
                String msg = s.toString().trim();
                if (msg != null && msg.length() != 0) {
                    mDeleteTextImageView.setVisibility(View.VISIBLE);
                } else {
                    mDeleteTextImageView.setVisibility(View.GONE);
                }
            }
        });

        mPasswordEditText = findViewById(R.id.password_edit_text);
        if (rememberPassword && mPassword != null) {
            mPasswordEditText.setText(mPassword);
        }
        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String msg = s.toString().trim();
                if (msg != null && msg.length() != 0) {
                    mDeletePasswordImageView.setVisibility(View.VISIBLE);
                } else {
                    mDeletePasswordImageView.setVisibility(View.GONE);
                }
            }
        });
        mLoginTextView = findViewById(R.id.login_text_view);
        mLoginTextView.setOnClickListener(new View.OnClickListener() {//点击登录
            @Override
            public void onClick(View v) {
                mUserName = mUserNameEditText.getText().toString();
                mPassword = mPasswordEditText.getText().toString();
                // An empty name, or one that MobileUtils.isMobile rejects, is caught before the
                // password is checked. Only one toast is shown per tap.
                if (TextUtils.isEmpty(mUserName) || !MobileUtils.isMobile(mUserName)) {
                    ToastUtils.showToast(LoginActivity.this, "请输入正确的手机号码");
                } else if (TextUtils.isEmpty(mPassword)) {
                    ToastUtils.showToast(LoginActivity.this, "请输入密码");
                } else {
                    //保存账号密码
                    SharedPreferences settings =
                            getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // The account is saved on every valid submit, before the network reply
                    // arrives, whether or not the login later succeeds.
                    editor.putString("username", mUserName);
                    // If encryption throws, the previously saved password is removed rather than
                    // kept.
                    if (rememberPassword) {
                        // The remembered password is kept encrypted, never as typed.
                        try {
                            editor.putString("password", AES.getInstance().encrypt(mPassword));
                        } catch (Exception e) {
                            editor.remove("password");
                        }
                    } else {
                        editor.remove("password");
                    }
                    // The flag is saved as well, so the next onCreate knows whether to fill the
                    // password field.
                    editor.putBoolean("ifcheck", rememberPassword);
                    // commit writes synchronously, so the values are stored before the request is
                    // queued.
                    editor.commit();
                    try {
                        passwordEncryption = AES.getInstance().encrypt(mPassword);
                        // The signed string uses the encrypted password, not the typed one, for
                        // example account=<phone>&password=<cipher>. Its MD5 digest is then
                        // encrypted again to give the signature.
                        String s = "account=" + mUserName + "&password=" + passwordEncryption;
                        String MD5Sign = MD5Util.MD5(s);
                        signature = AES.getInstance().encrypt(MD5Sign);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //用户名，密码，签名
                    LoginService loginService = ServiceGenerator.createService(LoginService.class);
                    // Const.LATITUDE is sent as positionX and Const.LONGITUDE as positionY.
                    Call<LoginResult> call = loginService.login(mUserName, passwordEncryption, signature, Const.LATITUDE, Const.LONGITUDE);
                    // enqueue runs the request off the UI thread. The callbacks below decide
                    // whether the screen changes.
                    call.enqueue(new Callback<LoginResult>() {
                        @Override
                        public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                            if (response.isSuccessful()) {
                                // Only code "200" logs in. A result of "-1", or any other code,
                                // just shows the server's message.
                                if ("200".equals(response.body().getResult().getCode())) {
                                    UserLoginActivity.keepLogin(response.body());
                                    Intent i = MainActivity.newIntent(LoginActivity.this);
                                    LoginActivity.this.startActivity(i);
                                    // Finishing removes this screen from the back stack, so Back
                                    // from MainActivity does not return here.
                                    finish();
                                } else if ("-1".equals(response.body().getResult().getCode())) {
                                    ToastUtils.showToast(LoginActivity.this, response.body().getResult().getMessage());
                                } else {
                                    ToastUtils.showToast(LoginActivity.this, response.body().getResult().getMessage());
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<LoginResult> call, Throwable t) {
                            // Network or conversion failures show the throwable's message as a
                            // toast.
                            ToastUtils.showToast(LoginActivity.this, t.getMessage());
                        }
                    });
                }
            }
        });
        mForgetPasswordTextView = findViewById(R.id.forget_password_text_view);
        mForgetPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = ForgetPasswordActivity.newInstance(LoginActivity.this);
                startActivity(intent);
            }
        });
    }

    /**
     * Retrofit interface for a form-encoded POST to loginnew with the fields account, password,
     * sign, positionX and positionY. The base URL comes from ServiceGenerator.
     */
    public interface LoginService {
        @FormUrlEncoded
        @POST("loginnew")
        public Call<LoginResult> login(
                @Field("account") String account,
                @Field("password") String password,
                @Field("sign") String sign,
                @Field("positionX") Double positionX,
                @Field("positionY") Double positionY);
    }
}
