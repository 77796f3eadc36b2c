/*
 * Shows the goods attached to a filing record, lets the user add or remove them, and submits the
 * record. The host must be RecordActivity, whose TemporaryData supplies the form fields. The goods
 * arrive in the "goodsList" argument, and the "status" argument decides whether the list can be
 * edited. Goods picked in RecordGoodsActivity come back through onActivityResult and are merged
 * into goodsList, the same list object the adapter renders, so each change needs only a notify
 * call. Submitting validates the form, asks for confirmation, then posts the fields and a JSON
 * array of goods ids through Retrofit, closing the activity when the server returns code "200".
 */
package com.pelvivan.saas.e_account.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.activity.RecordActivity;
import com.pelvivan.saas.e_account.activity.RecordGoodsActivity;
import com.pelvivan.saas.e_account.bean.FilingShowResult;
import com.pelvivan.saas.e_account.bean.ItemListResult;
import com.pelvivan.saas.e_account.bean.NoDataResult;
import com.pelvivan.saas.e_account.bean.TemporaryData;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.PhoneValidatorUtil;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.pelvivan.saas.e_account.view.RecycleViewDivider;
import com.google.gson.Gson;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class RecordGoodsFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.line_submit)
    AutoLinearLayout lineSubmit;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.img_add)
    ImageView imgAdd;

    //备案信息
    private TemporaryData temporaryData;

    //商品集合
    private List<FilingShowResult.Data.Lists> goodsList = new ArrayList<>();


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_goods, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    /**
     * Set from the arguments in initView. A value of 0 allows adding, deleting and submitting, 1
     * hides those controls, and the default of -1 leaves the layout's own visibility in place.
     */
    private int status;

    private void initView() {
        // The cast throws ClassCastException unless the host is RecordActivity.
        RecordActivity activity = (RecordActivity) getActivity();
        temporaryData = activity.getTemporaryData();

        // The adapter is built on goodsList itself, so items added below show up after the notify
        // call.
        setData(goodsList);

        // getArguments() must not be null; if the "goodsList" key is missing, the list stays
        // empty.
        List<FilingShowResult.Data.Lists> list = (List<FilingShowResult.Data.Lists>) getArguments().getSerializable("goodsList");
        if (getArguments().getSerializable("goodsList")!=null){
            goodsList.addAll(list);
        }
        recyclerView.getAdapter().notifyDataSetChanged();

        //只有status为0时才能添加或删除获点击提交按钮
        status = getArguments().getInt("status",-1);
        if (status==1) {
            lineSubmit.setVisibility(View.GONE);
            imgAdd.setVisibility(View.INVISIBLE);
        }else if (status==0){
            lineSubmit.setVisibility(View.VISIBLE);
            imgAdd.setVisibility(View.VISIBLE);
        }

        // Both listeners are always set. The add handler checks status itself, and the submit
        // button is only hidden, not disabled.
        imgAdd.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    private void setData(List<FilingShowResult.Data.Lists> goodsList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each call adds another divider, so setData must run only once per view.
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL,2, Color.parseColor("#eeeeee")));
        recyclerView.setAdapter(new MyAdapter(goodsList));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                RecordActivity recordActivity = (RecordActivity) getActivity();
                // Read again from the activity so the values current at click time are checked.
                temporaryData = recordActivity.getTemporaryData();

                // The checks run in order and stop at the first failure, each showing its own
                // toast; nothing is sent until all of them pass.
                if (TextUtils.isEmpty(temporaryData.getAddress())) {
                    ToastUtils.showToast(getContext(), "请输入住所");
                    return;
                }

                if (TextUtils.isEmpty(temporaryData.getCode())) {
                    ToastUtils.showToast(getContext(), "请输入统一的社会信用代码");
                    return;
                }

                if (TextUtils.isEmpty(temporaryData.getName())) {
                    ToastUtils.showToast(getContext(), "请输入负责人名称");
                    return;
                }

                if (TextUtils.isEmpty(temporaryData.getPhone())) {
                    ToastUtils.showToast(getContext(), "请输入电话号码");
                    return;
                }

                // The phone passes if matchPhone accepts it in either mode 0 or mode 1.
                if (!PhoneValidatorUtil.matchPhone(temporaryData.getPhone(), 0) &&
                        !PhoneValidatorUtil.matchPhone(temporaryData.getPhone(), 1)) {
                    ToastUtils.showToast(getContext(), "请输入正确的电话号码");
                    return;
                }

                if (TextUtils.isEmpty(temporaryData.getRegion())) {
                    ToastUtils.showToast(getContext(), "请选择区域");
                    return;
                }

                if (TextUtils.isEmpty(temporaryData.getRetailers())) {
                    ToastUtils.showToast(getContext(), "请输入零售商名称");
                    return;
                }

                // An empty goods list blocks submission.
                if (goodsList.size() == 0) {
                    ToastUtils.showToast(getContext(), "请添加备案商品");
                    return;
                }

                //弹窗询问是否确定提交
                showSubmitDialog();

                break;
            case R.id.img_add:
                // Adding works only while status is 0; the picked goods come back in
                // onActivityResult under request code 123.
                if (status==0) {
                    Intent intent = new Intent(getContext(), RecordGoodsActivity.class);
                    startActivityForResult(intent, 123);
                }
                break;
            default:
                break;
        }
    }

    private void showSubmitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage("备案信息提交后不可更改，且一年只能备案一次，请您务必核对好相关信息，您确定要现在提交吗？");
        dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The record is submitted only from the positive button; "否" just closes the
                // dialog.
                submit(goodsList);
            }
        });
        dialog.setNegativeButton("否", null);
        dialog.show();
    }

    private void submit(List<FilingShowResult.Data.Lists> goodsList) {
        List<String> ids = new ArrayList<>();
        // Each id is turned into a string, so ids 5 and 7 become the JSON array ["5","7"], which
        // is sent as the ids field.
        for (int i = 0; i < goodsList.size(); i++) {
            ids.add(goodsList.get(i).getId()+"");
        }
        Gson gson = new Gson();
        String jsonList = gson.toJson(ids).toString();

        httpService service = ServiceGenerator.createService(httpService.class);
        // The arguments follow the interface order: the person-in-charge name is sent as contacts,
        // the retailer name as name, and the region id, not the region text, as region.
        Call<NoDataResult> call = service.addrecord(temporaryData.getAddress(),temporaryData.getName(),
                temporaryData.getCode(),jsonList,temporaryData.getRetailers(),temporaryData.getRegionId(), User.storeId,temporaryData.getPhone());

        // Retrofit runs the request in the background and delivers these callbacks on the Android
        // main thread.
        call.enqueue(new Callback<NoDataResult>() {
            @Override
            public void onResponse(Call<NoDataResult> call, Response<NoDataResult> response) {
                // Non-2xx responses show nothing; a body code of "200" means accepted, and only
                // then is the activity closed. Nothing is shown once the user has left the screen.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()){
                    NoDataResult noDataResult = response.body();
                    if (noDataResult.getResult().getCode().equals("200")){
                        ToastUtils.showToast(getContext(),noDataResult.getResult().getMessage());
                        finishActivity();
                    }else {
                        ToastUtils.showToast(getContext(),noDataResult.getResult().getMessage());
                    }
                }
            }
            @Override
            public void onFailure(Call<NoDataResult> call, Throwable t) {
                // Failures are logged even after the fragment has detached, but the toast appears
                // only while it is still added.
                Log.e("----->>",""+t.getMessage());
                if (isAdded()) {
                    ToastUtils.showToast(getContext(),t.getMessage());
                }
            }
        });
    }

    private void finishActivity(){
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 123, result code 124 and a non-null Intent is used;
        // cancellations and other codes are ignored.
        if (requestCode == 123 && resultCode == 124 &&data != null) {
            //接收添加的商品列表
            List<ItemListResult.DataBean.Lists> addCommodity = (List<ItemListResult.DataBean.Lists>) data.getSerializableExtra("list");
            //增加到列表上
            for (ItemListResult.DataBean.Lists item : addCommodity) {
                // Lists is an inner class of Data, which is itself inner to FilingShowResult, so
                // throwaway outer instances are needed. Only name, producer and id are copied.
                FilingShowResult.Data.Lists goods = new FilingShowResult().new Data().new Lists();
                goods.setName(item.getName());
                goods.setProducer(item.getProducer());
                goods.setId(item.getId());
                goodsList.add(goods);
            }
            //按id去重
            for (int i = 0; i < goodsList.size(); i++) {
                for (int j = goodsList.size() - 1; j > i; j--) {
                    if (goodsList.get(j).getId() == goodsList.get(i).getId()) {
                        goodsList.remove(j);
                    }
                }
            }
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private interface httpService {
        @POST("app/filing/addrecord")
        @FormUrlEncoded
        Call<NoDataResult> addrecord(@Field("address") String address, @Field("contacts") String contacts,
                                @Field("creditCode") String creditCode, @Field("ids") String ids, @Field("name") String name,
                                @Field("region") String region, @Field("storeId") String storeId, @Field("tel") String tel);
    }

    /**
     * Renders each goods entry as a swipeable row whose delete button removes it from the shared
     * list.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {
        private final List<FilingShowResult.Data.Lists> list;

        public MyAdapter(List<FilingShowResult.Data.Lists> goodsList) {
            // Keeps the fragment's list by reference, not as a copy.
            list = goodsList;
        }

        @Override
        public RecordGoodsFragment.MyAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout's root must be a SwipeMenuLayout, because onBindViewHolder casts
            // itemView to it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_goods, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(RecordGoodsFragment.MyAdapter.MyHolder holder, final int position) {
            holder.name.setText(list.get(position).getName());
            holder.producer.setText(list.get(position).getProducer());

            // status is read at bind time. Only 0 enables a left swipe that reveals the delete
            // button; otherwise swiping is turned off.
            if (status == 0) {
                ((SwipeMenuLayout) holder.itemView).setIos(false).setLeftSwipe(true).setSwipeEnable(true);
            }else {
                ((SwipeMenuLayout) holder.itemView).setIos(false).setSwipeEnable(false);
            }
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing here also removes the entry from goodsList, so a later submit sends
                    // only the remaining ids.
                    list.remove(position);
                    notifyItemRemoved(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the row's views so binding doesn't look them up again.
         */
        public class MyHolder extends RecyclerView.ViewHolder {
            private final TextView name;
            private final TextView producer;
            private final Button btnDelete;

            public MyHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                producer = itemView.findViewById(R.id.producer);
                btnDelete = itemView.findViewById(R.id.btnDelete);
            }
        }
    }

}
