/*
 * Lets the user enter a new goods item (producer, name, specification, price, category and one
 * optional photo) and posts it as a multipart form. The category list is fetched when the view is
 * created and kept in dataList. The category dialog is built from that list, and at save time the
 * chosen name is mapped back to its id. Photos picked in onActivityResult land in photos, and at
 * save time they are compressed and turned into parts in FileImgs; the delete control empties
 * both. Producer and goods name can be filled from list screens started for a result. The
 * goods-name screen needs a producer picked first, because it is given producerID.
 */
package com.pelvivan.saas.e_account.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.activity.GoodsNameListActivity;
import com.pelvivan.saas.e_account.activity.MainActivity;
import com.pelvivan.saas.e_account.activity.ProducerListActivity;
import com.pelvivan.saas.e_account.bean.CategoryListResult;
import com.pelvivan.saas.e_account.bean.NoDataResult;
import com.pelvivan.saas.e_account.bean.ProducersResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.DecimalInputTextWatcher;
import com.pelvivan.saas.e_account.utils.DensityUtil;
import com.pelvivan.saas.e_account.utils.ImgUtils;
import com.pelvivan.saas.e_account.utils.LoadingDialog;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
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

/**
 * The views below are bound from commodity_management_adds_goods by ButterKnife.bind in
 * onCreateView, so they stay null until that has run.
 */
public class CommodityManagementAddsGoodsFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.add_img)
    AutoRelativeLayout addImg;
    @BindView(R.id.img_show)
    AutoRelativeLayout imgShow;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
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
    @BindView(R.id.img_add_producer)
    ImageView imgAddProducer;
    @BindView(R.id.img_add_goods_name)
    ImageView imgAddGoodsName;
    /**
     * Categories from the last successful categorylist answer, replaced as a whole. It is empty
     * until that answer arrives, so the dialog has no rows and no category name can map to an id.
     */
    private List<CategoryListResult.DataBean> dataList = new ArrayList<>();
    private List<DialogListItem> items = new ArrayList<>();
    /**
     * Paths of the picked photo as returned by the picker; entries containing "http" are skipped
     * when the upload parts are built.
     */
    private ArrayList<String> photos = new ArrayList<>();
    /**
     * Photo parts keyed by part name. It survives between saves, and only the delete control
     * clears it, so parts built by an earlier save are sent again.
     */
    private ConcurrentHashMap<String, RequestBody> FileImgs = new ConcurrentHashMap<>();
    /**
     * Keeps its last value when the shown category name matches no entry in dataList; it is 0
     * until a first match.
     */
    private int categoryId = 0;
    /**
     * Set only from the producer list result. While it is 0, no producer has been picked and the
     * goods-name list will not open.
     */
    private int producerID = 0;//生产商ID

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commodity_management_adds_goods, container, false);
        // Binding must finish before onViewCreated runs initView, which touches every bound view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initDtat();
    }

    private void initView() {
        // Starts in the no-photo state: the add tile shows and the preview is hidden. A picker
        // result and the delete control swap the two.
        imgShow.setVisibility(View.GONE);
        addImg.setVisibility(View.VISIBLE);
        imgScan.setVisibility(View.GONE);
        btnSave.setOnClickListener(this);
        tvClassify.setOnClickListener(this);
        addImg.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        edtPrice.addTextChangedListener(new DecimalInputTextWatcher(edtPrice, 7, 2));
        imgAddProducer.setOnClickListener(this);
        imgAddGoodsName.setOnClickListener(this);
        // Only the look is dimmed; the goods-name button keeps its click listener and is still
        // checked against producerID.
        imgAddGoodsName.setAlpha(0.5f);//imageview的透明度

    }

    private void initDtat() {
        // Only categories are loaded up front; producers and goods names come from their list
        // screens on demand.
        categorylist();
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view, and the branch is picked by view id.
        switch (v.getId()) {
            case R.id.btn_save:
                // The dialog is shown before validation, so every early return below has to cancel
                // it again.
                LoadingDialog.show(getContext());
                String producer = edtProducer.getText().toString();
                String name = edtName.getText().toString();
                String norms = edtNorms.getText().toString();
                String price = edtPrice.getText().toString();
                String classify = tvClassify.getText().toString();
                edtPrice.addTextChangedListener(new DecimalInputTextWatcher(edtPrice, 7, 2));
                // Checks run in field order and stop at the first failing one, so at most one
                // error is shown per tap.
                if (producer.isEmpty()) {
                    edtProducer.setError("请输入或生产商名称");
                    LoadingDialog.cancel();
                    return;
                }
                if (name.isEmpty()) {
                    edtName.setError("请输入商品名称");
                    LoadingDialog.cancel();
                    return;
                }
                if (norms.isEmpty()) {
                    edtNorms.setError("请输入商品规格");
                    LoadingDialog.cancel();
                    return;
                }
                if (price.isEmpty()) {
                    edtPrice.setError("请输入商品价格");
                    LoadingDialog.cancel();
                    return;
                }
                // Text such as "0" or "0.00" parses to 0 and is refused here.
                if (Double.parseDouble(price) == 0) {
                    edtPrice.setError("商品价格不能为0");
                    LoadingDialog.cancel();
                    return;
                }
                // The category text is filled only by the dialog, so empty means nothing has been
                // picked yet. It gets a toast because the TextView shows no setError hint.
                if (classify.isEmpty()) {
                    ToastUtils.showToast(getContext(), "请选择商品分类");
                    LoadingDialog.cancel();
                    return;
                }

                // Maps the shown name back to an id. With duplicate names the last match wins, and
                // no match leaves categoryId as it was before.
                for (int i = 0; i < dataList.size(); i++) {
                    if (classify.equals(dataList.get(i).getName())) {
                        categoryId = dataList.get(i).getId();
                    }
                }


                if (photos.size() != 0) {
                    for (int i = 0; i < photos.size(); i++) {
                        // A path with "http" anywhere in it is treated as remote and gets no part.
                        if (photos.get(i).indexOf("http") == -1) {

                            String targetPath = Environment.getExternalStorageDirectory() + "/download/" + photos.get(i) + ".jpg";
                            // The photo is compressed with the quality argument 30 into the
                            // download folder, and the file at the returned path is what gets
                            // uploaded.
                            final String compressedPath = ImgUtils.compressImage(photos.get(i), targetPath, 30);
                            File file = new File(compressedPath);
                            RequestBody photo = RequestBody.create(MediaType.parse("image/png"), file);
                            // Retrofit's @PartMap writes each key into name="…", so for i = 0 this
                            // key yields name="atta"; filename="icon0.png", and the photo arrives
                            // as a file field named atta.
                            FileImgs.put("atta\"; filename=\"icon" + i + ".png", photo);
                        }
                    }
                }
                // The id goes as an int part and the shown category text goes as categoryName, so
                // both must agree with the server's list.
                AddItemSave(FileImgs, categoryId, classify, name, norms, price, producer, User.storeId);
                // The request is asynchronous, so the dialog closes as soon as the call is queued,
                // not when the answer arrives.
                LoadingDialog.cancel();
                break;
            case R.id.tv_classify:
                // The dialog is built from whatever dataList holds at this moment.
                showDialog();
                break;
            case R.id.add_img:
                // RxPermissions emits one combined Boolean, which is true only when both camera
                // and storage are granted; refusing either lands in the else branch.
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    // Single-photo picker without preview; its result comes back
                                    // to this fragment's onActivityResult under request code 233.
                                    PhotoPicker.builder()
                                            .setShowCamera(true)
                                            .setPhotoCount(1)
                                            .setPreviewEnabled(false)
                                            .start(getContext(), CommodityManagementAddsGoodsFragment.this, 233);
                                } else {
                                    ToastUtils.showToast(getActivity(), "请在权限设置中打开相机权限");
                                }
                            }

                        });
                break;
            case R.id.tv_delete:
                // Returns to the no-photo state that initView sets up.
                imgShow.setVisibility(View.GONE);
                addImg.setVisibility(View.VISIBLE);
                // The removed photo is not sent with the goods.
                photos.clear();
                FileImgs.clear();
                break;

            case R.id.img_add_producer://跳转到生产商列表界面
                Intent intent = new Intent(getContext(), ProducerListActivity.class);
                // Request code 12 is handled in onActivityResult only when the result code is
                // also 12.
                startActivityForResult(intent, 12);
                break;
            case R.id.img_add_goods_name://跳转到商品名称列表界面


                // producerID is set only by the producer list result, so a producer name typed by
                // hand does not unlock this list.
                if (producerID != 0) {
                    Intent intent1 = new Intent(getContext(), GoodsNameListActivity.class);
                    // The list screen gets the producer id under "id" and is expected to answer
                    // with request and result code 13.
                    intent1.putExtra("id", producerID);
                    startActivityForResult(intent1, 13);
                } else {
                    ToastUtils.showToast(getActivity(), "请先选择生产商");
                }
                break;
        }
    }

    /**
     * Sends every text field as a text/plain part alongside the photo parts. On code "200" it
     * shows the server message and opens MainActivity. On any other code it only shows the
     * message. A non-2xx HTTP response shows nothing, and so does any answer that comes after
     * the user has left the screen.
     */
    private void AddItemSave(ConcurrentHashMap<String, RequestBody> fileImgs, int categoryId, String classify, String name, String norms,
                             String price, String producer, String storeId) {
        // Each field is wrapped as a text/plain RequestBody, so Retrofit sends it as the raw
        // string part.
        RequestBody Bodyclassify = RequestBody.create(MediaType.parse("text/plain"), classify);
        RequestBody bodyName = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody bodyNorms = RequestBody.create(MediaType.parse("text/plain"), norms);
        RequestBody bodyPrice = RequestBody.create(MediaType.parse("text/plain"), price);
        RequestBody bodyProducer = RequestBody.create(MediaType.parse("text/plain"), producer);
        RequestBody bodyStoreId = RequestBody.create(MediaType.parse("text/plain"), storeId);
        httpService service = ServiceGenerator.createService(httpService.class);
        Call<NoDataResult> call = service.AddItemSave(fileImgs, categoryId, Bodyclassify, bodyName,
                bodyNorms, bodyPrice, bodyProducer, bodyStoreId);
        call.enqueue(new Callback<NoDataResult>() {
            @Override
            public void onResponse(Call<NoDataResult> call, Response<NoDataResult> response) {
                // Stops if the fragment was detached while the request was in flight, since
                // getContext and startActivity need an attached fragment.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    NoDataResult body = response.body();
                    // Success is judged by the code string inside the body; a 2xx HTTP status
                    // alone is not enough.
                    if (body.getResult().getCode().equals("200")) {
                        ToastUtils.showToast(getContext(), body.getResult().getMessage());
                        Intent intent = new Intent(getContext(), MainActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(getContext(), body.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<NoDataResult> call, Throwable t) {
                if (isAdded()) {
                    ToastUtils.showToast(getContext(), t.getMessage());
                }
            }
        });
    }

    /**
     * Three request codes are handled: 233 from the photo picker, 12 from the producer list and 13
     * from the goods-name list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The whole photo list is replaced by the picker's selection.
        if (resultCode == Activity.RESULT_OK && requestCode == 233 && data != null) {
            // Whatever the picker returns becomes the new list. Only a one-item list is drawn into
            // the preview, but the preview is shown either way.
            photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos.size() == 1) {
                Glide.with(getContext())
                        .load(photos.get(0))
                        .into(goodsImg);
            }
            imgShow.setVisibility(View.VISIBLE);
            addImg.setVisibility(View.GONE);
        }

        // The producer list must also answer with result code 12 and carry both "producerdata" and
        // "Goodsdata". These fill the producer and name fields, and the producer id is kept for
        // the goods-name list.
        if (requestCode == 12 && resultCode == 12) {
            ProducersResult.DataBean.Lists producerdata = (ProducersResult.DataBean.Lists) data.getSerializableExtra("producerdata");
            edtProducer.setText(producerdata.getName());
            ProducersResult.DataBean.Lists Goodsdata = (ProducersResult.DataBean.Lists) data.getSerializableExtra("Goodsdata");
            edtName.setText(Goodsdata.getName());
            producerID = producerdata.getId();
        }
        // The goods-name list answers 13 with the picked name under "data".
        if (requestCode == 13 && resultCode == 13) {
            ProducersResult.DataBean.Lists Goodsdata = (ProducersResult.DataBean.Lists) data.getSerializableExtra("data");
            edtName.setText(Goodsdata.getName());
        }


    }

    /**
     * Shows the categories in a bottom sheet and writes the picked text into tvClassify; the id is
     * looked up only at save time.
     */
    public void showDialog() {

        items.clear();
        for (int i = 0; i < dataList.size(); i++) {
            DialogListItem listItem = new DialogListItem(null, dataList.get(i).getName(), i + "");
            items.add(listItem);
        }


        new BottomDialog(getContext())
                .title("选择分类")
                .addItems(items)
                .setHeight(DensityUtil.dip2px(getContext(), 250))
                .itemClick(new OnItemClickListener() {
                    @Override
                    public void click(DialogListItem item) {
                        // item.value becomes the shown category text; the save path matches this
                        // text against category names to find the id.
                        tvClassify.setText(item.value);
                    }
                })
                .show();

    }

    /**
     * Loads the categories for User.storeId. Non-"200" codes are ignored and a failure shows its
     * error; both leave dataList as it was.
     */
    private void categorylist() {
        httpService service = ServiceGenerator.createService(httpService.class);
        Call<CategoryListResult> call = service.categorylist(User.storeId);
        call.enqueue(new Callback<CategoryListResult>() {
            @Override
            public void onResponse(Call<CategoryListResult> call, Response<CategoryListResult> response) {
                if (response.isSuccessful()) {
                    CategoryListResult body = response.body();
                    String code = body.getResult().getCode();
                    if (code.equals("200")) {
                        // The list reference is swapped rather than copied into, so showDialog and
                        // the save loop read the new list from now on.
                        dataList = body.getData();
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryListResult> call, Throwable t) {
                if (isAdded()) {
                    ToastUtils.showToast(getContext(), t.getMessage());
                }
            }
        });
    }


    /**
     * Retrofit interface, built by ServiceGenerator.createService each time a request is made.
     */
    private interface httpService {
        @Multipart
        @POST("app/item/save")
        Call<NoDataResult> AddItemSave(@PartMap Map<String, RequestBody> files,
                                       @Part("categoryId") int categoryId,
                                       @Part("categoryName") RequestBody categoryName,
                                       @Part("name") RequestBody name,
                                       @Part("norms") RequestBody norms,
                                       @Part("price") RequestBody price,
                                       @Part("producer") RequestBody producer,
                                       @Part("storeId") RequestBody storeId
        );

        /**
         * Form-encoded request for the category list of one store.
         */
        @FormUrlEncoded
        @POST("app/item/categorylist")
        Call<CategoryListResult> categorylist(@Field("storeId") String storeId);
    }
}
