/*
 * Shows one store item, loaded by the id in the launching intent, lets the user switch it into
 * edit mode, and sends changes, a new picture and deletions to the server through the private
 * Retrofit interface. initView requests the item. The response fills the fields in setData, which
 * then fetches the store's categories into dataList, later used to turn the chosen category name
 * into an id. The save button's label is the mode flag: "修改" is read-only and "保存" is editable,
 * and most click handlers act only under "保存". Picked pictures wait in photos until itemUpdate
 * turns them into multipart parts.
 */
package com.pelvivan.saas.e_account.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.CategoryListResult;
import com.pelvivan.saas.e_account.bean.ItemInfoResult;
import com.pelvivan.saas.e_account.bean.NoDataResult;
import com.pelvivan.saas.e_account.bean.ProducersResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.DecimalInputTextWatcher;
import com.pelvivan.saas.e_account.utils.DensityUtil;
import com.pelvivan.saas.e_account.utils.ImgUtils;
import com.pelvivan.saas.e_account.utils.LoadingDialog;
import com.pelvivan.saas.e_account.utils.RightPopuWindow;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.StringUtils;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yy.bottomdialog.BottomDialog;
import com.yy.bottomdialog.DialogListItem;
import com.yy.bottomdialog.OnItemClickListener;
import com.zhy.autolayout.AutoRelativeLayout;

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

public class CommodityManagementDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.title_scan)
    ImageView titleScan;
    @BindView(R.id.add_img)
    AutoRelativeLayout addImg;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.title_menu)
    ImageView titleMenu;
    @BindView(R.id.title_add)
    ImageView titleAdd;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_add_goods_name)
    ImageView imgAddGoodsName;
    @BindView(R.id.img_add_producer)
    ImageView imgAddProducer;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    /**
     * Category list from the categorylist response. It stays empty until that response arrives, so
     * showDialog offers no entries and name lookups leave classifyId at 0 before then.
     */
    private List<CategoryListResult.DataBean> dataList = new ArrayList<>();
    private List<DialogListItem> items = new ArrayList<>();
    /**
     * Paths returned by the photo picker. Entries containing "http" are skipped on upload, so only
     * local files are sent.
     */
    private ArrayList<String> photos = new ArrayList<>();
    /**
     * Recomputed from the category name on every save. It stays 0 when no entry in dataList has
     * that name.
     */
    private int classifyId = 0;
    /**
     * Set only by the producer list result (request 12), never from the loaded item. It therefore
     * starts at 0, which blocks the goods-name picker until a producer is chosen there.
     */
    private int producerID = 0;
    /**
     * Item id from the intent extra "id", 0 when the extra is absent. deleteItem uses it, while
     * delImg and itemUpdate use mData's id instead.
     */
    private int id = 0;
    @BindView(R.id.img_scan)
    ImageView imgScan;
    @BindView(R.id.edt_producer)
    TextInputEditText edtProducer;
    @BindView(R.id.edt_name)
    TextInputEditText edtName;
    @BindView(R.id.edt_norms)
    TextInputEditText edtNorms;
    @BindView(R.id.edt_price)
    TextInputEditText edtPrice;
    @BindView(R.id.img_show)
    AutoRelativeLayout imgShow;
    /**
     * Keys are multipart header names, built in itemUpdate. The map is a field, so entries put by
     * an earlier itemUpdate call are still present on the next call, until the picture is deleted.
     * A new entry with the same index replaces the old one.
     */
    private ConcurrentHashMap<String, RequestBody> FileImgs = new ConcurrentHashMap<>();

    /**
     * Null until getItemInfo's response reaches setData. tv_delete checks it before calling
     * delImg, since delImg reads its id.
     */
    private ItemInfoResult.Data mData;

    @Override
    protected void initData() {
        // The scan icon in the form is hidden, and initView hides the title-bar scan icon as well,
        // so this screen offers no scanning.
        imgScan.setVisibility(View.GONE);
    }

    /**
     * Sends the delete for the given item id. A toast appears only when the server code is "200".
     * Other codes and network failures pass silently.
     */
    private void deleteItem(int id) {
        httpService service = ServiceGenerator.createService(httpService.class);
        Call<NoDataResult> del = service.del(id);
        del.enqueue(new Callback<NoDataResult>() {
            @Override
            public void onResponse(Call<NoDataResult> call, Response<NoDataResult> response) {
                if (response.isSuccessful()) {
                    NoDataResult result = response.body();
                    if (result.getResult().getCode().equals("200")) {
                        ToastUtils.showToast(CommodityManagementDetailsActivity.this, result.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<NoDataResult> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the item's details. Only a successful HTTP response whose result code is "200" reaches
     * setData, so on any other outcome the fields stay empty and mData stays null.
     */
    private void getItemInfo(int id) {
        httpService service = ServiceGenerator.createService(httpService.class);
        Call<ItemInfoResult> itemInfo = service.itemInfo(id);
        itemInfo.enqueue(new Callback<ItemInfoResult>() {
            @Override
            public void onResponse(Call<ItemInfoResult> call, Response<ItemInfoResult> response) {
                if (response.isSuccessful()) {
                    ItemInfoResult body = response.body();
                    if (body.getResult().getCode().equals("200")) {
                        setData(body.getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemInfoResult> call, Throwable t) {

            }
        });
    }

    /**
     * Stores the item for later saves and copies its fields into the inputs. Each setText here
     * also fires the producer and name watchers set up in initView.
     */
    private void setData(ItemInfoResult.Data data) {
        mData = data;
        edtProducer.setText(data.getProducer());
        edtName.setText(data.getName());
        edtNorms.setText(data.getNorms());
        edtPrice.setText(StringUtils.doubleToString(data.getPrice()));
        tvClassify.setText(data.getCategoryName());
        String img = data.getImg();
        // With no stored picture the preview is hidden and the add placeholder shown. With a
        // picture, the visibilities keep their layout defaults.
        if (img == null || img.equals("")) {
            imgShow.setVisibility(View.GONE);
            addImg.setVisibility(View.VISIBLE);
        }
        // Prefixes the image host to the stored image name. This runs whether or not the item has
        // a picture.
        Glide.with(this).load("https://img.app-host.example/" + data.getImg()).into(goodsImg);
        // Categories are fetched only after the item arrives, so dataList fills later than the
        // fields.
        categorylist();
    }

    @Override
    protected void initListener() {
        // Each of these views routes its click to otherViewClick through the base class's
        // listener.
        tvClassify.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        addImg.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        titleMenu.setOnClickListener(this);
        back.setOnClickListener(this);
        imgAddGoodsName.setOnClickListener(this);
        imgAddProducer.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        title.setText("修改");
        // The item id comes from the "id" extra and defaults to 0. The details request is sent
        // right away, and its result arrives asynchronously.
        id = getIntent().getIntExtra("id", 0);
        getItemInfo(id);
        titleAdd.setVisibility(View.INVISIBLE);
        titleScan.setVisibility(View.INVISIBLE);
        edtPrice.addTextChangedListener(new DecimalInputTextWatcher(edtPrice, 7, 2));
        // An emptied producer field shows a prompt and dims the goods-name button. Setting it to
        // "" at the goods-name click therefore adds this prompt to that branch's own toast.
        edtProducer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    ToastUtils.showToast(CommodityManagementDetailsActivity.this, "请先选择或输入生产商");
                    imgAddGoodsName.setAlpha(0.5f);
                } else {
                    imgAddGoodsName.setAlpha(1.0f);
                }
            }
        });
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This check runs before every change to the name field, including the setText
                // calls from setData and from the picker results. When the producer is blank, each
                // such change shows the prompt.
                String edtProducerText = edtProducer.getText().toString().trim();
                if (edtProducerText.isEmpty()) {
                    ToastUtils.showToast(CommodityManagementDetailsActivity.this, "请先选择或输入生产商");
                    imgAddGoodsName.setAlpha(0.5f);
                } else {
                    imgAddGoodsName.setAlpha(1.0f);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commdity_managent_details;
    }

    @Override
    protected void otherViewClick(View view) {
        // Edit-only actions check that the save button reads "保存". In read mode, taps on them do
        // nothing, so the label and the mode cannot drift apart.
        switch (view.getId()){
            case R.id.tv_delete:
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                builder.setMessage("是否确认删除图片？");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only a confirmed delete forgets the picture: the stored one and a newly
                        // picked one alike.
                        photos.clear();
                        FileImgs.clear();
                        if (mData != null) {
                            // The server-side image delete is sent immediately, before any save,
                            // so cancelling the later edit does not bring the picture back.
                            delImg();
                            // Clearing the cached name keeps later code reading mData's image from
                            // seeing the deleted picture.
                            mData.setImg(null);
                        }
                        imgShow.setVisibility(View.GONE);
                        addImg.setVisibility(View.VISIBLE);
                    }
                });
                builder.setNegativeButton("否", null);
                builder.show();
                break;
            case R.id.title_menu:
                RightPopuWindow.initPopupWindow(view, this);
                break;
            case R.id.btn_delete:
                AlertDialog.Builder mDeleteDialog=new AlertDialog.Builder(this);
                mDeleteDialog.setMessage("是否确认删除？");
                mDeleteDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // leave() runs right after the delete request is enqueued, not after its
                        // response. The activity is already finishing when the toast is shown.
                        deleteItem(id);
                        leave();
                    }
                });
                mDeleteDialog.setNegativeButton("否", null);
                mDeleteDialog.show();
                break;
            case R.id.btn_save://修改按钮，是否更改图片
                // The first tap enables the inputs and the picker buttons and shows the picture
                // delete link. The next tap validates and, if that passes, asks for confirmation.
                if (btnSave.getText().toString().equals("修改")) {
                    btnSave.setText("保存");
                    edtProducer.setEnabled(true);
                    edtName.setEnabled(true);
                    edtNorms.setEnabled(true);
                    edtPrice.setEnabled(true);
                    tvClassify.setClickable(true);
                    imgAddProducer.setClickable(true);
                    imgAddGoodsName.setClickable(true);
                    tvDelete.setVisibility(View.VISIBLE);
                } else if (btnSave.getText().toString().equals("保存")) {

                    String producerText = edtProducer.getText().toString();
                    String nameText = edtName.getText().toString();
                    String norms = edtNorms.getText().toString();
                    String price = edtPrice.getText().toString();
                    // The first empty field among producer, name, norms and price stops the save
                    // with its own prompt, in that order. Example: an empty name with a filled
                    // producer shows only the name prompt.
                    if (producerText.isEmpty()) {
                        ToastUtils.showToast(this, "请输入生产厂家");
                        return;
                    }
                    if (nameText.isEmpty()) {
                        ToastUtils.showToast(this, "请输入产品名字");
                        return;
                    }
                    if (norms.isEmpty()) {
                        ToastUtils.showToast(this, "请输入产品规格");
                        return;
                    }
                    if (price.isEmpty()) {
                        ToastUtils.showToast(this, "请输入产品价格");
                        return;
                    }
                    // A price that parses to zero, such as "0.00", is refused with an error on the
                    // price field.
                    if(Double.parseDouble(price)==0){
                        edtPrice.setError("商品价格不能为0");
                        LoadingDialog.cancel();
                        return;
                    }
                    String classify = tvClassify.getText().toString();
                    // Reset before the lookup so an id from an earlier save cannot carry over. An
                    // empty category only shows a prompt and keeps the form in edit mode.
                    classifyId=0;
                    if (classify.isEmpty()) {
                        ToastUtils.showToast(this, "请输入分类");
                    }else {
                        //遍历获取对应的分類Id
                        for(int i=0;i<dataList.size();i++){
                            // When several categories share the name, the last match wins.
                            if(dataList.get(i).getName().equals(classify)){
                                classifyId=dataList.get(i).getId();
                            }
                        }
                        String img = mData.getImg();

                            // The form goes back to read-only before the confirmation. Choosing
                            // "否" leaves it read-only with the edited values still in the fields.
                            btnSave.setText("修改");
                            //設置其他的不可编辑
                            edtProducer.setEnabled(false);
                            edtName.setEnabled(false);
                            edtNorms.setEnabled(false);
                            edtPrice.setEnabled(false);
                            tvClassify.setClickable(false);
                            imgAddGoodsName.setClickable(false);
                            imgAddProducer.setClickable(false);
                            tvDelete.setVisibility(View.INVISIBLE);

                            // itemUpdate runs only after the user confirms, and it repeats the
                            // validation on the same field values.
                            confirmDaiog();

                    }
                }
                break;
            case R.id.img_add_goods_name:
                if (btnSave.getText().toString().equals("保存")) {
                    // Opens the goods-name list for the chosen producer (request 13). Without one,
                    // the producer field is cleared and the user is asked to pick a producer.
                    if (producerID != 0) {
                        Intent GoodsIntent = new Intent(this, GoodsNameListActivity.class);
                        GoodsIntent.putExtra("id", producerID);
                        startActivityForResult(GoodsIntent, 13);
                    } else {
                        edtProducer.setText("");
                        ToastUtils.showToast(this, "请先选择生产商");
                    }

                }
                break;
            case R.id.img_add_producer:
                if (btnSave.getText().toString().equals("保存")) {
                    // Opens the producer list (request 12), which answers with both a producer and
                    // a goods name.
                    Intent intent = new Intent(this, ProducerListActivity.class);
                    startActivityForResult(intent, 12);
                }
                break;
            case R.id.back:
                leave();
                break;
            case R.id.add_img:
                if(btnSave.getText().toString().equals("保存")) {
                    //动态文件权限检查
                    RxPermissions rxPermissions = new RxPermissions(CommodityManagementDetailsActivity.this);
                    // Both camera and storage must be granted. Otherwise no picker opens and the
                    // user is told to enable the permission.
                    rxPermissions.request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        // Limited to one photo with the camera shown. The result
                                        // arrives in onActivityResult under request 233.
                                        PhotoPicker.builder()
                                                .setShowCamera(true)
                                                .setPhotoCount(1)
                                                .setPreviewEnabled(false)
                                                .start(CommodityManagementDetailsActivity.this, 233);
                                    } else {
                                        ToastUtils.showToast(CommodityManagementDetailsActivity.this, "请在权限设置中打开相机权限");
                                    }
                                }
                            });
                }
                break;
            case R.id.tv_classify:
                // The category sheet opens only in edit mode. Its items come from dataList as it
                // is at that moment.
                if (btnSave.getText().toString().equals("保存")) {
                    showDialog();
                }
                break;
        }

    }

    /**
     * Deletes the stored picture of the loaded item on the server and shows the server message
     * whether or not the code is "200". Callers must ensure mData is set.
     */
    private void delImg() {
        httpService service = ServiceGenerator.createService(httpService.class);
        Call<NoDataResult> delimg = service.delimg(mData.getId());
        delimg.enqueue(new Callback<NoDataResult>() {
            @Override
            public void onResponse(Call<NoDataResult> call, Response<NoDataResult> response) {
                if (response.isSuccessful()) {
                    NoDataResult result = response.body();
                    if (result.getResult().getCode().equals("200")) {
                        ToastUtils.showToast(CommodityManagementDetailsActivity.this, result.getResult().getMessage());
                    } else {
                        ToastUtils.showToast(CommodityManagementDetailsActivity.this, result.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<NoDataResult> call, Throwable t) {

            }
        });
    }

    /**
     * Asks once more before sending. Only "是" calls itemUpdate, and "否" just closes the dialog.
     */
    private void confirmDaiog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("是否确认修改？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                itemUpdate();
            }
        });
        builder.setNegativeButton("否", null);
        builder.show();
    }

    /**
     * Validates the fields again, resolves the category id by name and builds a multipart update
     * from text parts and any new local picture. A "200" reply shows the message and leaves the
     * screen. Other codes and failures show a toast and stay.
     */
    private void itemUpdate() {
        String producerText = edtProducer.getText().toString();
        String nameText = edtName.getText().toString();
        String norms = edtNorms.getText().toString();
        String price = edtPrice.getText().toString();
        if (producerText.isEmpty()) {
            ToastUtils.showToast(this, "请输入生产厂家");
        } else if (nameText.isEmpty()) {
            ToastUtils.showToast(this, "请输入产品名字");
        } else if (norms.isEmpty()) {
            ToastUtils.showToast(this, "请输入产品规格");
        } else if (price.isEmpty()) {
            ToastUtils.showToast(this, "请输入产品价格");
        }else if(Double.parseDouble(price)==0){
            edtPrice.setError("商品价格不能为0");
            LoadingDialog.cancel();
        } else {
            String classify = tvClassify.getText().toString();
            // Same lookup as in the save branch. A name matching no category sends categoryId 0
            // along with that name.
            classifyId=0;
            if (classify.isEmpty()) {
                ToastUtils.showToast(this, "请选择分类");
            } else {
                //遍历获取对应的分類Id
                for(int i=0;i<dataList.size();i++){
                    if(dataList.get(i).getName().equals(classify)){
                        classifyId=dataList.get(i).getId();
                    }
                }
                String img = mData.getImg();
                //如果修改了图片
                if (photos.size() != 0) {
                    for (int i = 0; i < photos.size(); i++) {
                        // Paths containing "http" are not uploaded. A local one is compressed to a
                        // file under the external storage "download" folder, named after the whole
                        // source path with ".jpg" appended.
                        if (photos.get(i).indexOf("http") == -1) {
                            String imgName = Environment.getExternalStorageDirectory() + "/download/" + photos.get(i) + ".jpg";
                            String newPath = ImgUtils.compressImage(photos.get(i), imgName, 30);
                            File file = new File(newPath);
                            RequestBody imagFile = RequestBody.create(MediaType.parse("image/png"), file);
                            // Retrofit puts a PartMap key into the part's Content-Disposition
                            // name, so the embedded quote yields name "atta" with a file name.
                            // Example: index 0 gives filename "icon0.png". Entries stay in the
                            // field map across calls.
                            FileImgs.put("atta\"; filename=\"icon" + i + ".png", imagFile);
                        }
                    }
                }
                RequestBody Bodyclassify = RequestBody.create(MediaType.parse("text/plain"), classify);
                RequestBody bodyName = RequestBody.create(MediaType.parse("text/plain"), nameText);
                RequestBody bodyNorms = RequestBody.create(MediaType.parse("text/plain"), norms);
                RequestBody bodyPrice = RequestBody.create(MediaType.parse("text/plain"), price);
                RequestBody bodyProducer = RequestBody.create(MediaType.parse("text/plain"), producerText);
                // The store id comes from the static User.storeId, so it must be set before this
                // screen saves.
                RequestBody bodyStoreId = RequestBody.create(MediaType.parse("text/plain"), User.storeId);
                httpService service = ServiceGenerator.createService(httpService.class);
                // The item id sent is the loaded item's, not the intent extra, so both must agree.
                Call<NoDataResult> call = service.itemUpdate(FileImgs, classifyId, Bodyclassify,mData.getId(), bodyName, bodyNorms, bodyPrice,bodyProducer,bodyStoreId);
                call.enqueue(new Callback<NoDataResult>() {
                    @Override
                    public void onResponse(Call<NoDataResult> call, Response<NoDataResult> response) {
                        if (response.isSuccessful()) {
                            NoDataResult result = response.body();
                            if (result.getResult().getCode().equals("200")) {
                                ToastUtils.showToast(CommodityManagementDetailsActivity.this, result.getResult().getMessage());
                                // The list screen is shown only after a confirmed "200". Failures
                                // keep the user here with the values entered.
                                leave();
                            } else {
                                ToastUtils.showToast(CommodityManagementDetailsActivity.this, result.getResult().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NoDataResult> call, Throwable t) {
                        ToastUtils.showToast(CommodityManagementDetailsActivity.this, t.getMessage());
                    }
                });
            }

        }
    }

    /**
     * Rebuilds the sheet items from dataList each time it opens, so repeated opens do not pile up
     * entries. Each item's third argument is its index as text.
     */
    public void showDialog() {
        items.clear();
        for (int i = 0; i < dataList.size(); i++) {
            DialogListItem listItem = new DialogListItem(null, dataList.get(i).getName(), i + "");
            items.add(listItem);
        }
        new BottomDialog(this)
                .title("选择分类")
                .addItems(items)
                .setHeight(DensityUtil.dip2px(this, 250))
                .itemClick(new OnItemClickListener() {
                    @Override
                    public void click(DialogListItem item) {
                        // The field gets the tapped item's value, and the save paths later map
                        // that text back to an id by name.
                        tvClassify.setText(item.value);
                        for(int i=0;i<dataList.size();i++){
                            if(dataList.get(i).getName().equals(item.value)){
                                // This writes Commodity.classifyId, not this activity's classifyId
                                // field. The save paths recompute their own id from the category
                                // text either way.
                                Commodity.classifyId=dataList.get(i).getId();
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Loads the categories for User.storeId. Only a "200" reply replaces dataList. Failures leave
     * the previous list, which starts empty.
     */
    private void categorylist() {
        httpService service = ServiceGenerator.createService(httpService.class);
        Call<CategoryListResult> categorylist = service.categorylist(User.storeId);
        categorylist.enqueue(new Callback<CategoryListResult>() {
            @Override
            public void onResponse(Call<CategoryListResult> call, Response<CategoryListResult> response) {
                if (response.isSuccessful()) {
                    CategoryListResult body = response.body();
                    if (body.getResult().getCode().equals("200")) {
                        // The list object is replaced, not filled, so code that already copied the
                        // old reference keeps the old list.
                        dataList = body.getData();
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryListResult> call, Throwable t) {

            }
        });
    }

    /**
     * Four results are handled here. 233 is the photo picker started in the add_img case. 12 is
     * the producer list, which is matched on both request and result code being 12 rather than on
     * RESULT_OK, and 13 likewise the goods-name list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == Activity.RESULT_OK && requestCode == 233 && data != null) {
            // The picker's list replaces photos outright. With the one-photo limit it holds at
            // most one path, which is then previewed.
            photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos.size() == 1) {
                Glide.with(this).load(photos.get(0)).into(goodsImg);
            }
            imgShow.setVisibility(View.VISIBLE);
            addImg.setVisibility(View.GONE);
        }
        // Matched on the result code being 12 too, so a plain back press from the list, which
        // usually returns RESULT_CANCELED, is ignored. The producer's id is kept so the goods-name
        // list can be opened later.
        if (requestCode == 12 && resultCode == 12) {
            ProducersResult.DataBean.Lists producerdata = (ProducersResult.DataBean.Lists) data.getSerializableExtra("producerdata");
            edtProducer.setText(producerdata.getName());
            producerID = producerdata.getId();
            // The producer list also returns a goods entry under "Goodsdata", which fills the name
            // field at once.
            ProducersResult.DataBean.Lists Goodsdata = (ProducersResult.DataBean.Lists) data.getSerializableExtra("Goodsdata");
            edtName.setText(Goodsdata.getName());

        }
        // The goods-name list answers 13 with the picked name under "data".
        if (requestCode == 13 && resultCode == 13) {
            ProducersResult.DataBean.Lists Goodsdata = (ProducersResult.DataBean.Lists) data.getSerializableExtra("data");
            edtName.setText(Goodsdata.getName());
        }


    }

    @Override
    public void leave() {
        finish();
        Intent intent = new Intent(CommodityManagementDetailsActivity.this, CommodityManagementActivity.class);
        startActivity(intent);
    }

    /**
     * Retrofit endpoint definitions. ServiceGenerator builds a fresh implementation for each
     * request in this class.
     */
    private interface httpService {
        //产品信息
        @FormUrlEncoded
        @POST("app/item/info")
        Call<ItemInfoResult> itemInfo(@Field("id") int id);
        //删除商品图片
        @FormUrlEncoded
        @POST("app/item/delimg")
        Call<NoDataResult> delimg(@Field("id") int id);

        //修改商品详情
        @Multipart
        @POST("app/item/update")
        Call<NoDataResult> itemUpdate(@PartMap Map<String, RequestBody> partFileMap,
                                      @Part("categoryId") int categoryId,
                                      @Part("categoryName") RequestBody categoryName,
                                      @Part("id") int id,
                                      @Part("name") RequestBody name,
                                      @Part("norms") RequestBody norms,
                                      @Part("price") RequestBody price,
                                      @Part("producer") RequestBody producer,
                                      @Part("storeId") RequestBody storeId);

        /**
         * This posts to app/item/del and deletes the item with the given id.
         */
        @FormUrlEncoded
        @POST("app/item/del")
        Call<NoDataResult> del(@Field("id") int id);

        /**
         * Lists a store's categories. The store id is sent as a string form field.
         */
        @FormUrlEncoded
        @POST("app/item/categorylist")
        Call<CategoryListResult> categorylist(@Field("storeId") String storeId);
    }
}
