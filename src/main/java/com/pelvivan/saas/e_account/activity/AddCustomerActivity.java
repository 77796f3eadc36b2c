/*
 * Collects a person's name and ID card number, plus address and phone when adding a customer, and
 * posts them to the server. The "id" intent extra picks the mode. With 1, address and phone are
 * hidden and a real-name authentication is sent through authname. With any other value, all four
 * fields are validated and customerAdd is sent with User.storeId. The scan icon starts
 * ScanCardActivity with request code 123, and onActivityResult fills name, card and address from
 * the returned IDCard for the user to check.
 */
package com.pelvivan.saas.e_account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.NoDataResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.card.ScanCardActivity;
import com.pelvivan.saas.e_account.utils.LoadingDialog;
import com.pelvivan.saas.e_account.utils.RightPopuWindow;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.ShenFenIDCard;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.ym.idcard.reg.bean.IDCard;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AddCustomerActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_add)
    ImageView titleAdd;
    @BindView(R.id.title_scan)
    ImageView titleScan;
    @BindView(R.id.edt_name)
    TextInputEditText edtName;
    @BindView(R.id.edt_card)
    TextInputEditText edtCard;
    @BindView(R.id.edt_address)
    TextInputEditText edtAddress;
    @BindView(R.id.edt_phone)
    TextInputEditText edtPhone;
    @BindView(R.id.btn)
    AppCompatButton btn;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_menu)
    ImageView titleMenu;
    @BindView(R.id.line_address)
    LinearLayout lineAddress;
    @BindView(R.id.line_phone)
    LinearLayout linePhone;


    private Context mContext;
    /**
     * 0 adds a customer and 1 runs real-name authentication. It is set once in initView from the
     * "id" extra and read when the button is pressed.
     */
    private int mode = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.add_customer_activity;
    }

    @Override
    protected void initView() {
        title.setText("添加客户");
        titleAdd.setVisibility(View.INVISIBLE);
       // A missing extra gives 0, the add-customer mode.
       mode = getIntent().getIntExtra("id",0);
       if(mode==1){
           title.setText("实名认证");
           // Authentication sends only the name and ID number, so the address and phone rows are
           // hidden.
           lineAddress.setVisibility(View.GONE);
           linePhone.setVisibility(View.GONE);
       }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        titleScan.setOnClickListener(this);
        btn.setOnClickListener(this);
        back.setOnClickListener(this);
        titleMenu.setOnClickListener(this);
    }



    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The dialog is shown before validation, and every failed check cancels it. Once a
                // request is enqueued, the cancel after the branches runs at once, because enqueue
                // returns without waiting for the reply.
                LoadingDialog.show(this);
                String name = edtName.getText().toString().trim();
                String card = edtCard.getText().toString().trim();
                String address = edtAddress.getText().toString().trim();
                String phone = edtPhone.getText().toString().trim();
                if (name.isEmpty() || name.equals("")) {
                    edtName.setText(null);
                    edtName.setError("请输入姓名");
                    LoadingDialog.cancel();
                } else if (card.isEmpty() || card.equals("")) {
                    edtCard.setError("请输入身份证号");
                    LoadingDialog.cancel();
                } else {
                    if(mode==1){
                        // In this mode only the ID number is checked. If IDCardValidate throws
                        // ParseException, the trace is printed and authname still runs.
                        try {
                            if (!ShenFenIDCard.IDCardValidate(card)) {
                                Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                                LoadingDialog.cancel();
                                // break leaves the switch, which skips the request and the shared
                                // cancel below; this branch has already cancelled the dialog.
                                break;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        authname(name,card);
                    }else{
                        // Checks run in the order address, phone, ID number, then phone format.
                        // The first one that fails shows its message and stops; a ParseException
                        // from the ID check falls through to the phone-format check.
                        if (address.isEmpty()) {
                            edtAddress.setError("请输入联系地址");
                            LoadingDialog.cancel();
                            break;
                        }
                        if (phone.isEmpty() || phone.equals("")) {
                            edtPhone.setError("请输入联系电话");
                            LoadingDialog.cancel();
                            break;
                        }
                        try {
                            if (!ShenFenIDCard.IDCardValidate(card)) {
                                Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                                LoadingDialog.cancel();
                                break;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (!isPhoneNumberValid(phone)) {
                            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                            LoadingDialog.cancel();
                            break;
                        }
                        customerAdd(name, card, address, phone, User.storeId);
                    }

                    // Runs right after the request is enqueued, not when its reply arrives.
                    LoadingDialog.cancel();
                }
                break;
            case R.id.title_menu:
                RightPopuWindow.initPopupWindow(view, this);
                break;
            case R.id.title_scan:
                Intent intent = new Intent(this, ScanCardActivity.class);
                startActivityForResult(intent, 123);
                break;
            case R.id.back: {
                leave();
            }
            break;
        }
    }

    //验证电话号码
    public static boolean isPhoneNumberValid(String phoneNumber) {
        boolean isValid = false;
        String expression = "^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{5})$";
        String expression2 = "^\\(?(\\d{3})\\)?[- ]?(\\d{4})[- ]?(\\d{4})$";
        CharSequence inputStr = phoneNumber;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        Pattern pattern2 = Pattern.compile(expression2);
        Matcher matcher2 = pattern2.matcher(inputStr);
        if (matcher.matches() || matcher2.matches()) {
            isValid = true;
        }
        return isValid;
    }

    // 实名认证
    private void authname(String name,String idNumber) {
        httpService service = ServiceGenerator.createService(httpService.class);
        Call<NoDataResult> call = service.authname(name,idNumber, User.storeId);
        call.enqueue(new Callback<NoDataResult>() {
            @Override
            public void onResponse(Call<NoDataResult> call, Response<NoDataResult> response) {
                if (response.isSuccessful()) {
                    NoDataResult noDataResult = response.body();
                    if (noDataResult.getResult().getCode().equals("200")) {
                        ToastUtils.showToast(AddCustomerActivity.this, noDataResult.getResult().getMessage());
                        leave();
                    }else{
                        ToastUtils.showToast(AddCustomerActivity.this, noDataResult.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<NoDataResult> call, Throwable t) {

            }
        });
    }


    //添加信息
    private void customerAdd(String name, String card, String address, String phone, String storeId) {
        httpService service = ServiceGenerator.createService(httpService.class, User.JSESSIONID);
        // Arguments follow the interface's order, card first, so the ID number is sent as the
        // ID_number field.
        Call<NoDataResult> call = service.customerAdd(card, address, name, phone, storeId);
        call.enqueue(new Callback<NoDataResult>() {
            @Override
            public void onResponse(Call<NoDataResult> call, Response<NoDataResult> response) {
                if (response.isSuccessful()) {
                    NoDataResult noDataResult = response.body();
                    if (noDataResult.getResult().getCode().equals("200")) {
                        ToastUtils.showToast(AddCustomerActivity.this, noDataResult.getResult().getMessage().toString());
                        leave();
                    }else{
                        ToastUtils.showToast(AddCustomerActivity.this, noDataResult.getResult().getMessage().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<NoDataResult> call, Throwable t) {
                ToastUtils.showToast(AddCustomerActivity.this, t.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bitmap bitmap;
        switch (requestCode) {
            // Only request code 123 from the scan icon is handled. The result code is not checked,
            // so any non-null data is read as a scan result.
            case 123:
                if (data != null) {
                    bitmap = ScanCardActivity.bitmap;
                    // The card arrives as the serializable "card" extra, while the bitmap is read
                    // from ScanCardActivity's static field.
                    IDCard idCard = (IDCard) data.getSerializableExtra("card");
                    String name = idCard.getName();
                    if (!name.isEmpty() && !name.equals("")) {
                        // Any occurrence of the literal 姓名 is removed from the recognised name
                        // before it is shown.
                        edtName.setText(name.replace("姓名", ""));
                    }
                    edtCard.setText(idCard.getCardNo());
                    edtAddress.setText(idCard.getAddress());
                    ToastUtils.showToast(AddCustomerActivity.this, "如信息显示错误,请修改!");
                }
                break;

        }
    }

    //接口
    private interface httpService {
        @FormUrlEncoded
        @POST("app/store/authname")
        Call<NoDataResult> authname(@Field("name") String name, @Field("idNumber") String idNumber, @Field("storeId") String storeId);

        @FormUrlEncoded
        @POST("app/customer/add")
        Call<NoDataResult> customerAdd(@Field("ID_number") String cardid, @Field("address") String address, @Field("name") String name, @Field("phone") String phone, @Field("storeId") String storeId);
    }
}
