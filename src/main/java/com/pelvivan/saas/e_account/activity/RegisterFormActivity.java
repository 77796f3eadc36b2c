/*
 * Collects store registration details (store name, contact name, phone, detail address, a region
 * picked from a bottom dialog and one licence photo) and posts them as one multipart request.
 * initData fetches the top-level region list asynchronously and hands it to the dialog. The
 * dialog's callback records the chosen county id in addressid and shows the joined names. Photo
 * taps request camera and storage permissions, then open a single-photo picker whose result
 * returns through onActivityResult with request code 233 and fills photos. The save button
 * compresses photos into the FileImgs part map, validates the fields in order and calls storeSave,
 * which finishes the activity on a "200" result code.
 */
package com.pelvivan.saas.e_account.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.Const;
import com.pelvivan.saas.e_account.bean.NoDataResult;
import com.pelvivan.saas.e_account.bean.RegionResult;
import com.pelvivan.saas.e_account.utils.ImgUtils;
import com.pelvivan.saas.e_account.utils.MobileUtils;
import com.pelvivan.saas.e_account.utils.RegionProvider;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.pelvivan.saas.e_account.view.MyBottomDialog;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.functions.Action1;

/**
 * 注册页面
 */

public class RegisterFormActivity extends BaseActivity implements OnAddressSelectedListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_add)
    ImageView titleAdd;
    @BindView(R.id.title_scan)
    ImageView titleScan;
    @BindView(R.id.title_menu)
    ImageView titleMenu;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.deit_store_name)
    EditText deitStoreName;
    @BindView(R.id.deit_register_name)
    EditText deitRegisterName;
    @BindView(R.id.deit_register_moble)
    EditText deitRegisterMoble;
    @BindView(R.id.text_register_area)
    TextView textRegisterArea;
    @BindView(R.id.deit_register_address)
    EditText deitRegisterAddress;
    @BindView(R.id.img_register_business)
    ImageView imgRegisterBusiness;
    @BindView(R.id.img_show)
    ImageView imgShow;
    @BindView(R.id.btn_register_save)
    Button btnRegisterSave;
    /**
     * Paths returned by the photo picker; replaced wholesale in onActivityResult and empty until a
     * photo is chosen.
     */
    private ArrayList<String> photos = new ArrayList<String>();

    private ConcurrentHashMap<String, RequestBody> FileImgs=new ConcurrentHashMap<>();
    /**
     * County id of the selected region as a string; stays null until onAddressSelected sees a
     * non-null county, and is sent as the region part.
     */
    private String addressid;
    private MyBottomDialog dialog;

    @Override
    protected void initData() {
        title.setText("注册");
        // The shared title bar's add, scan and menu icons are unused on this page; INVISIBLE hides
        // them but keeps their space in the layout.
        titleAdd.setVisibility(View.INVISIBLE);
        titleScan.setVisibility(View.INVISIBLE);
        titleMenu.setVisibility(View.INVISIBLE);
        // Parent id "0" requests the top level, which becomes the dialog's province list. The call
        // is asynchronous and its callback runs on the main thread after initData returns, so the
        // dialog created below already exists when setAreaData uses it.
        getRegion("0");
        //区域选择弹窗
        dialog = new MyBottomDialog(this);
        dialog.setOnAddressSelectedListener(this);
    }

    //获取区域数据
    private void getRegion(String parentId) {
        // A new service is built for each call; enqueue runs the request off the main thread and
        // Retrofit on Android delivers the callbacks on the main thread.
        httpService service = ServiceGenerator.createService(httpService.class);
        Call<RegionResult> region = service.getRegion(parentId);
        region.enqueue(new Callback<RegionResult>() {
            @Override
            public void onResponse(Call<RegionResult> call, Response<RegionResult> response) {
                if (response.isSuccessful()) {
                    RegionResult body = response.body();
                    // Only a result code of "200" feeds the dialog; other codes and non-successful
                    // HTTP responses leave the dialog without region data and show no message.
                    if (body.getResult().getCode().equals("200")) {
                        setAreaData(body.getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionResult> call, Throwable t) {
                ToastUtils.showToast(RegisterFormActivity.this, t.getMessage());
            }
        });
    }

    private void showAreaDialog() {
        // dialog is assigned in initData, so the null check only matters if a click arrives before
        // that runs.
        if (dialog != null) {
            dialog.show();
        }


    }

    //弹窗里面的区域数据
    private void setAreaData(List<RegionResult.DataBean> data) {
        // Wraps the fetched list with RegionProvider.create and hands it to the dialog as its
        // selector data.
        dialog.setSelectorDAta(RegionProvider.create(data));

    }

    //选择区域后回调
    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Acts only once the county level is reached; a callback with a null county leaves the
        // dialog open and addressid unchanged. The label joins the three names with no separator,
        // and the street is ignored.
        if (county != null) {
            addressid = county.id + "";
            textRegisterArea.setText(province.name + city.name + county.name);
            dialog.dismiss();
        }
    }

    @Override
    protected void initListener() {

        // Sets the activity as click listener for the five views whose ids otherViewClick handles.
        textRegisterArea.setOnClickListener(this);
        imgRegisterBusiness.setOnClickListener(this);
        imgShow.setOnClickListener(this);
        btnRegisterSave.setOnClickListener(this);
        back.setOnClickListener(this);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_form;
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            //执照
            case R.id.img_register_business:
                //同时申请多个权限
            case R.id.img_show:
                // img_register_business has no break, so it falls through to img_show and both
                // views open the same flow. RxPermissions emits true only when both CAMERA and
                // WRITE_EXTERNAL_STORAGE are granted. The picker is started with request code 233,
                // which onActivityResult matches.
                com.tbruyelle.rxpermissions.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(this);
                rxPermissions
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            //权限申请结果
                            @Override
                            public void call(Boolean granted) {
                                //如果全部获取
                                if (granted) {
                                    //开启PhotoPicker
                                    PhotoPicker.builder()
                                            .setShowCamera(true)//是否显示拍照按钮
                                            .setPhotoCount(1)//整体可选的图片数量
                                            .setPreviewEnabled(true)//是否可以预览图片
                                            .start(RegisterFormActivity.this, 233);
                                } else {
                                    // Reached when at least one of the two permissions is refused.
                                    ToastUtils.showToast(RegisterFormActivity.this, "请在权限设置中打开相机权限");
                                }
                            }
                        });
                break;
            //区域
            case R.id.text_register_area:
                showAreaDialog();
                break;
            case R.id.btn_register_save:
                //营业执照
                if (photos.size() == 0) {
                    ToastUtils.showToast(this, "请添加营业执照图片");
                    return;
                }
                // Images are compressed and stored in FileImgs before any text field is checked,
                // so a later validation failure still leaves them in the map for the next tap.
                // Paths that contain "http" anywhere are skipped and not uploaded.
                for (int i = 0; i < photos.size(); i++) {
                    if (photos.get(i).indexOf("http")==-1) {
                        // The compressed copy goes under the external storage download folder,
                        // named after the source path plus .jpg. The path that ImgUtils returns is
                        // the one uploaded.
                        String outFile = Environment.getExternalStorageDirectory() + "/download/" + photos.get(i) + ".jpg";//压缩后的文件
                        String photo = ImgUtils.compressImage(photos.get(i), outFile, 30);
                        File file = new File(photo);
                        RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
                        // Retrofit writes each @PartMap key into Content-Disposition as
                        // name="key", so the embedded quotes make index 0 produce name="atta";
                        // filename="icon0.png", and the server sees a file part named atta.
                        FileImgs.put("atta\"; filename=\"icon" + i + ".png", imageBody);
                    }
                }
                //门店名称
                String storeName = deitStoreName.getText().toString().trim();
                // Validation follows screen order and stops at the first failure: store name,
                // contact name, phone, phone format, detail address, then region. Edit fields get
                // an inline error, while the region, a TextView, gets a toast.
                if (storeName.isEmpty() || storeName.equals("")) {
                    deitStoreName.setError("请输入门店名称");
                    return;
                }
                //姓名
                String contactName = deitRegisterName.getText().toString().trim();
                if (contactName.isEmpty() || contactName.equals("") || contactName.equals(null)) {
                    deitRegisterName.setError("请输入姓名");
                    return;
                }
                //手机号
                String mobile = deitRegisterMoble.getText().toString().trim();
                if (mobile.isEmpty() || mobile.equals("") || mobile.equals(null)) {
                    deitRegisterMoble.setError("请输入手机号");
                    return;
                }
                // MobileUtils.isMobile decides the accepted phone format; an empty value never
                // reaches it because of the check above.
                if (!MobileUtils.isMobile(mobile)) {
                    deitRegisterMoble.setError("请输入正确的手机号");
                    return;
                }
                //地址详情
                String address = deitRegisterAddress.getText().toString().trim();
                if (address.isEmpty() || address.equals("") || address.equals(null)) {
                    deitRegisterAddress.setError("请输入详细地址");
                    return;
                }
                //获取区域
                String area = textRegisterArea.getText().toString().trim();
                // The region is checked by its displayed label text rather than by addressid.
                if (area.isEmpty() || area==null||area.equals("")) {
                    ToastUtils.showToast(this, "请选择区域");
                    return;
                }
                // Argument order follows storeSave(address, images, contacts, name, region, tel):
                // address is the address, contactName the contact name, storeName the store name
                // and mobile the phone.
                storeSave(address,FileImgs,contactName,storeName,addressid,mobile);
                break;
        }

    }

    /**
     * 禁止键盘输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // Drops input only when the inserted text is exactly one space; returning null keeps the
        // input as typed, so pasted text such as "a b" still passes.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the whole filter array, so any filters already on the field, such as
        // a length limit set in XML, are removed.
        editText.setFilters(new InputFilter[]{filter});
    }
    //保存入住
    private void storeSave(String address,
                           ConcurrentHashMap<String, RequestBody> images,
                           String contacts,
                           String name,
                           String region,
                           String tel) {
        // Each text value becomes a text/plain multipart part. positionX carries Const.LONGITUDE
        // and positionY carries Const.LATITUDE, both read at the time of the call.
        RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"),name);
        RequestBody contactsBody = RequestBody.create(MediaType.parse("text/plain"),contacts);
        RequestBody telBody = RequestBody.create(MediaType.parse("text/plain"),tel);
        RequestBody addressBody = RequestBody.create(MediaType.parse("text/plain"),address);
        RequestBody positionXBody = RequestBody.create(MediaType.parse("text/plain"),String.valueOf(Const.LONGITUDE));
        RequestBody positionYBody = RequestBody.create(MediaType.parse("text/plain"),String.valueOf(Const.LATITUDE));
        RequestBody regionBody = RequestBody.create(MediaType.parse("text/plain"),region);
        httpService service = ServiceGenerator.createService(httpService.class);
        // The image map's entries are sent as extra parts of the same multipart body, next to the
        // named parts.
        Call<NoDataResult> call = service.storeSave(addressBody,images,contactsBody,nameBody,positionXBody,positionYBody,regionBody,telBody);
        call.enqueue(new Callback<NoDataResult>() {
            @Override
            public void onResponse(Call<NoDataResult> call, Response<NoDataResult> response) {
                if (response.isSuccessful()){
                    NoDataResult body = response.body();
                    // Success is judged by the result code in the body, not by the HTTP status; a
                    // non-2xx response falls through with no message.
                    if (body.getResult().getCode().equals("200")){
                        ToastUtils.showToast(RegisterFormActivity.this,"注册成功");
                        // The form closes only after the server accepts it; on any other code the
                        // entered data stays and the server's message is shown.
                        RegisterFormActivity.this.finish();
                    }else {
                        ToastUtils.showToast(RegisterFormActivity.this,body.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<NoDataResult> call, Throwable t) {
                ToastUtils.showToast(RegisterFormActivity.this, t.getMessage());
            }
        });
    }


    //返回值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 233) {
                if (data != null) {
                    // The picker returns its selection under SELECTED_PHOTOS, and this replaces
                    // the previous list, so picking again swaps the licence photo. Only a one-item
                    // list hides the placeholder and shows the preview; Glide shows the xiangji
                    // drawable if loading fails.
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (photos.size() == 1) {
                        imgRegisterBusiness.setVisibility(View.GONE);
                        imgShow.setVisibility(View.VISIBLE);
                        Glide.with(this).load(photos.get(0)).error(R.drawable.xiangji).into(imgShow);
                    }
                }
            }
        }
    }

    /**
     * Retrofit interface for the two endpoints used here; paths are relative to the base URL of
     * the service that ServiceGenerator builds.
     */
    public interface httpService{
        /**
         * Form-encoded POST that sends the parent region id as the field parentId.
         */
        @FormUrlEncoded
        @POST("app/store/region")
        Call<RegionResult> getRegion(@Field("parentId") String parentId);

        @Multipart
        @POST("app/store/save")
        Call<NoDataResult> storeSave(@Part("address") RequestBody address,
                                     @PartMap Map<String, RequestBody> images,
                                     @Part("contacts") RequestBody contacts,
                                     @Part("name") RequestBody name,
                                     @Part("positionX") RequestBody positionX,
                                     @Part("positionY") RequestBody positionY,
                                     @Part("region") RequestBody region,
                                     @Part("tel") RequestBody tel);

    }
}
