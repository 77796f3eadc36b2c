/*
 * Collects a customer's name, ID-card number, address and phone, and passes them on to
 * AddStandingBookGoodsActivity. The form can be typed in, filled from a customer chosen in
 * CustomerManagementActivity, or filled from an ID-card scan. Clicks land in otherViewClick, which
 * checks the fields in a fixed order before starting the goods step with a Customer as an extra.
 * onActivityResult tells the returning screens apart by request code: 1 is the customer list, 2 is
 * the goods step and 123 is the card scan. Leaving by the back button or the back key finishes
 * this screen and opens MainActivity.
 */
package com.pelvivan.saas.e_account.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.Customer;
import com.pelvivan.saas.e_account.card.ScanCardActivity;
import com.pelvivan.saas.e_account.utils.RightPopuWindow;
import com.pelvivan.saas.e_account.utils.ShenFenIDCard;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.ym.idcard.reg.bean.IDCard;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddStandingBookActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_scan)
    ImageView titleScan;
    @BindView(R.id.title_add)
    ImageView titleAdd;
    @BindView(R.id.title_menu)
    ImageView titleMenu;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edt_name)
    TextInputEditText edtName;
    @BindView(R.id.edt_card)
    TextInputEditText edtCard;
    @BindView(R.id.edt_address)
    TextInputEditText edtAddress;
    @BindView(R.id.edt_phone)
    TextInputEditText edtPhone;
    @BindView(R.id.scan_card)
    ImageView scanCard;
    @BindView(R.id.add_linkman)
    ImageView addLinkman;
    @BindView(R.id.btn_next)
    AppCompatButton btnNext;
    /**
     * Rebuilt on every Next press that gets past the empty-field checks and the ID-card check, so
     * it holds the last customer built here.
     */
    Customer customer;
    boolean aBoolean = true;


    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // The title add and scan icons get no listener here; initView hides both.
        btnNext.setOnClickListener(this);
        scanCard.setOnClickListener(this);
        back.setOnClickListener(this);
        addLinkman.setOnClickListener(this);
        titleMenu.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        title.setText("添加台账");
        titleAdd.setVisibility(View.INVISIBLE);
        titleScan.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_standing_book_activity;
    }

    @Override
    protected void otherViewClick(View v) {
        Intent intent;
        String name, card, address, phone;
        // Request codes started here must match the cases in onActivityResult: 1 for the customer
        // list, 2 for the goods step and 123 for the scan.
        switch (v.getId()) {
            case R.id.btn_next:
                name = edtName.getText().toString();
                card = edtCard.getText().toString();
                address = edtAddress.getText().toString();
                phone = edtPhone.getText().toString();
                try {
                    // Only the first empty field gets an error, in the order name, card, address,
                    // phone. A value made only of spaces is not empty and passes.
                    if (name.isEmpty()) {
                        edtName.setError("请输入姓名");
                    } else if (card.isEmpty()) {
                        edtCard.setError("请输入身份证号");
                    } else if (address.isEmpty()) {
                        edtAddress.setError("请输入联系地址");
                    } else if (phone.isEmpty()) {
                        edtPhone.setError("请输入客户电话");
                    } else {
                        // IDCardValidate may throw ParseException, which is only printed in the
                        // catch below, so the user sees no message in that case.
                        if (ShenFenIDCard.IDCardValidate(card)) {
                            // The Customer is built before the phone check, so a rejected phone
                            // number still leaves this field replaced.
                            customer = new Customer();
                            customer.setName(name);
                            customer.setID_number(card);
                            customer.setAddress(address);
                            customer.setPhone(phone);
                            if (isPhoneNumber(phone)) {
                                intent = new Intent(AddStandingBookActivity.this, AddStandingBookGoodsActivity.class);
                                intent.putExtra("customer", customer);
                                // The goods step can close this screen as well: see case 2 in
                                // onActivityResult.
                                startActivityForResult(intent, 2);
                            } else {
                                edtPhone.setError("请输入正确手机号");

                            }

                        } else {
                            Toast.makeText(this, "请输入正确的身份证信息", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.scan_card:
                intent = new Intent(AddStandingBookActivity.this, ScanCardActivity.class);
                startActivityForResult(intent, 123);
                break;
            case R.id.back:
                // Back does not simply return to the previous screen: this one finishes and a new
                // MainActivity is started.
                finish();
                intent = new Intent(AddStandingBookActivity.this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.add_linkman:
                intent = new Intent(AddStandingBookActivity.this, CustomerManagementActivity.class);
                // Passes value 1 to CustomerManagementActivity. Request code 1 expects resultCode
                // 4 carrying the name, ID_number, address and phone extras.
                intent.putExtra("value", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.title_menu:
                RightPopuWindow.initPopupWindow(v, AddStandingBookActivity.this);
                break;
        }

    }

    /**
     * Returns true only for an 11-character, all-digit string that matches the prefix pattern;
     * null or empty input gives false. For example, "13812345678" passes: it has 11 digits, "138"
     * fits 13 followed by a digit other than 4, and eight digits follow. "13491234567" fails
     * because 134 is followed by 9, and 13[^4] rejects the 4.
     */
    public static boolean isPhoneNumber(String phoneNo) {
        boolean flag = false;
        if (!TextUtils.isEmpty(phoneNo)) {
            if (phoneNo.length() != 11) {
                return false;
            } else {
                // 11位数字
                for (int i = 0; i < 11; i++) {
                    // The digit check runs first, so the regex below only ever sees digits.
                    boolean isNumber = PhoneNumberUtils.isISODigit(phoneNo.charAt(i));
                    if (isNumber == false) {
                        return false;
                    }
                }

                // 最后，判断是否是手机号
                // 输入为11位纯数字
                // After 134 comes 0-8, the first of the eight digits that end every number.
                Pattern p = Pattern
                        .compile("^((13[^4,\\D])|(134(?=[^9,\\D]))|(14[5,7])|(15[^4,\\D])|(17[3,6-8])|(18[0-9]))\\d{8}$");
                Matcher m = p.matcher(phoneNo);
                flag = m.matches();
            }
        }

        return flag;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only resultCode 4 fills the form, and the four extras overwrite all four fields,
                // including text typed by hand.
                if (resultCode == 4) {
                    String sname = data.getStringExtra("name");
                    String sID_number = data.getStringExtra("ID_number");
                    String saddress = data.getStringExtra("address");
                    String sphone = data.getStringExtra("phone");
                    edtName.setText(sname);
                    edtCard.setText(sID_number);
                    edtAddress.setText(saddress);
                    edtPhone.setText(sphone);
                }
                break;
            case 2:
                if (resultCode == 3) {
                    if (data != null) {
                      // value defaults to 0 when the extra is absent, so only an explicit 3 closes
                      // this screen through leave().
                      int value=data.getIntExtra("value",0);
                      if (value==3){
                          leave();
                      }
                    }
                }
                break;
            case 123:
                if (data != null) {
                    Bitmap bitmap = ScanCardActivity.bitmap;
                    // The scan result arrives as a serialized IDCard under the key "card". It
                    // carries no phone number, so the phone field keeps its value.
                    IDCard card = (IDCard) data.getSerializableExtra("card");
                    String name = card.getName();
                    if (!name.isEmpty() && !name.equals("")) {
                        // The label text is removed from the recognised name before it is shown.
                        edtName.setText(name.replace("姓名", ""));
                    }
                    edtCard.setText(card.getCardNo());
                    edtAddress.setText(card.getAddress());
                    // Recognition can be wrong, so the user is asked to check and edit the filled
                    // fields.
                    ToastUtils.showToast(this,"如信息显示错误,请修改!");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed by returning true and acts like the back button: finish, then
        // start MainActivity. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            Intent intent = new Intent(AddStandingBookActivity.this, MainActivity.class);
            startActivity(intent);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
