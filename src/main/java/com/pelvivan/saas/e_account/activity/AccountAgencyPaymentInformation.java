/*
 * Shows one order's details and lets the user confirm payment for it. initData reads an order id
 * and a type from the launching intent, sets the title from the type and posts the id to
 * app/orders/show. On a "200" reply, the callback fills the customer, amount and payment fields,
 * keeps the server's order id in the id field and hands the line items to an adapter for the list.
 * The confirm button is visible and enabled only when type is 1, and it posts the stored id to
 * app/orders/audit. The title menu and the confirm button are handled in otherViewClick; the back
 * arrow closes the screen directly.
 */
package com.pelvivan.saas.e_account.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.InformationDetailsResult;
import com.pelvivan.saas.e_account.bean.NoDataResult;
import com.pelvivan.saas.e_account.utils.RightPopuWindow;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.StringUtils;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AccountAgencyPaymentInformation extends BaseActivity {

    @BindView(R.id.title_menu)
    ImageView titleMenu;
    @BindView(R.id.title_add)
    ImageView titleAdd;
    @BindView(R.id.title_scan)
    ImageView titleScan;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.information_name)
    TextView informationName;
    @BindView(R.id.information_zhengming)
    TextView informationZhengming;
    @BindView(R.id.information_dizhi)
    TextView informationDizhi;
    @BindView(R.id.information_lianxidianhua)
    TextView informationLianxidianhua;
    @BindView(R.id.information_transactionamount)
    TextView informationTransactionamount;
    @BindView(R.id.information_trading)
    TextView informationTrading;
    @BindView(R.id.information_meansofexchange)
    TextView informationMeansofexchange;
    @BindView(R.id.information_creditamount)
    TextView informationCreditamount;
    @BindView(R.id.information_payment)
    TextView informationPayment;
    @BindView(R.id.information_OrderID)
    TextView informationOrderID;
    @BindView(R.id.information_XR_receivable)
    XRecyclerView informationXRreceivable;
    @BindView(R.id.information_depositamount)
    TextView informationDepositamount;
    @BindView(R.id.information_Acknowledgement)
    TextView informationAcknowledgement;
    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountAmount;
    /**
     * Line items of the latest successful details reply. Each reply replaces the whole list rather
     * than appending to it, and the list starts empty.
     */
    List<InformationDetailsResult.Data.Items> list = new ArrayList<InformationDetailsResult.Data.Items>();

    /**
     * Order id taken from the details reply and sent by the confirm request. It stays 0 until a
     * "200" reply has been handled, so a confirm before then sends orderId 0.
     */
    int id;
    /**
     * Order id from the intent extra "id"; it is 0 when the extra is absent.
     */
    int intentOrderId;
    /**
     * Screen mode from the intent extra "type", default 0. Values 0, 1 and 2 each pick a title,
     * and only 1 reveals the confirm button; any other value leaves the layout's title text.
     */
    int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_agency_payment_information;
    }

    @Override
    protected void initData() {
        intentOrderId = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        // The request is only enqueued here and its reply arrives later, so setting the title
        // after this call does not race with the field updates.
        getInformationDetails(intentOrderId, type);
        if (type == 0) {
            title.setText("已收款");
        } else if (type == 1) {
            title.setText("待收款");
        } else if (type == 2) {
            title.setText("历史台账");
        }
    }

    /**
     * Fills the screen from the server's order details. Views change only for a successful HTTP
     * response whose result code is "200"; other codes change nothing and show nothing, while
     * transport failures show the error message.
     */
    private void getInformationDetails(final int orderId, final int type) {
        HttpInformationDetails httpService = ServiceGenerator.createService(HttpInformationDetails.class);
        Call<InformationDetailsResult> call = httpService.InformationDetails(orderId);
        call.enqueue(new Callback<InformationDetailsResult>() {
            @Override
            public void onResponse(Call<InformationDetailsResult> call, Response<InformationDetailsResult> response) {
                if (response.isSuccessful()) {
                    InformationDetailsResult informationDetailsResult = response.body();
                    if (informationDetailsResult.getResult().getCode().equals("200")) {
                        // The server's message is shown even when the request succeeded.
                        ToastUtils.showToast(AccountAgencyPaymentInformation.this, informationDetailsResult.getResult().getMessage());
                        // The button is hidden and disabled first and then revealed only for type
                        // 1. INVISIBLE keeps its layout space, so the rows around it do not move.
                        informationAcknowledgement.setVisibility(View.INVISIBLE);
                        informationAcknowledgement.setEnabled(false);
                        if (type == 1) {
                            informationAcknowledgement.setVisibility(View.VISIBLE);
                            informationAcknowledgement.setEnabled(true);
                        }
                        informationName.setText(informationDetailsResult.getData().getCustomer().getName());
                        informationZhengming.setText(informationDetailsResult.getData().getCustomer().getID_number());
                        informationDizhi.setText(informationDetailsResult.getData().getCustomer().getAddress());
                        informationLianxidianhua.setText(informationDetailsResult.getData().getCustomer().getPhone());
                        informationOrderID.setText(informationDetailsResult.getData().getCode());
                        // Monetary values go through StringUtils.doubleToString; the same helper
                        // formats the total, discount, unpaid amount and item prices.
                        informationDepositamount.setText(StringUtils.doubleToString(informationDetailsResult.getData().getPaidAmount()));
                        informationTransactionamount.setText(StringUtils.doubleToString(informationDetailsResult.getData().getAmount()));
                        informationTrading.setText(informationDetailsResult.getData().getAddTime());
                        // Only payType 1 or 2 sets a label; any other value leaves whatever text
                        // the view already has.
                        if (informationDetailsResult.getData().getPayType() == 1) {
                            informationMeansofexchange.setText("现付");
                        } else if (informationDetailsResult.getData().getPayType() == 2) {
                            informationMeansofexchange.setText("订金");
                        }
                        tvDiscountAmount.setText(StringUtils.doubleToString(informationDetailsResult.getData().getDiscountAmount()));
                        informationCreditamount.setText(StringUtils.doubleToString(informationDetailsResult.getData().getUnpaidAmount()));
                        // payStaus is compared against 0.0, 1.0 and 2.0; any other value leaves
                        // the text unchanged.
                        if (informationDetailsResult.getData().getPayStaus() == 0.0) {
                            informationPayment.setText("现付");
                        } else if (informationDetailsResult.getData().getPayStaus() == 1.0) {
                            informationPayment.setText("尾款未付");
                        } else if (informationDetailsResult.getData().getPayStaus() == 2.0) {
                            informationPayment.setText("尾款已付");
                        }
                        // Kept so that the confirm click sends the order id the server reported.
                        id = informationDetailsResult.getData().getId();
                        list = informationDetailsResult.getData().getItems();
                        // A new adapter wraps the reply's list directly on every successful load;
                        // it relies on the layout manager set in initListener.
                        MyRecyclerViewAdapter myAdapter = new MyRecyclerViewAdapter(list);
                        informationXRreceivable.setAdapter(myAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<InformationDetailsResult> call, Throwable t) {
                ToastUtils.showToast(AccountAgencyPaymentInformation.this, t.getMessage());
            }
        });
    }

    /**
     * Sends the confirm-payment request for the given order. Only a "200" answer reports success
     * and closes the screen; otherwise the server's message or the error is shown.
     */
    private void getAcknowledgement(final int orderId) {
        // A new service proxy is built for each request, as in getInformationDetails.
        HttpInformationDetails httpService = ServiceGenerator.createService(HttpInformationDetails.class);
        Call<NoDataResult> call = httpService.Acknowledgement(orderId);
        call.enqueue(new Callback<NoDataResult>() {
            @Override
            public void onResponse(Call<NoDataResult> call, Response<NoDataResult> response) {
                if (response.isSuccessful()) {
                    NoDataResult noDataResult = response.body();
                    if (noDataResult.getResult().getCode().equals("200")) {
                        ToastUtils.showToast(AccountAgencyPaymentInformation.this, "确认收款成功");
                        finish();
                    } else {
                        ToastUtils.showToast(AccountAgencyPaymentInformation.this, noDataResult.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<NoDataResult> call, Throwable t) {
                ToastUtils.showToast(AccountAgencyPaymentInformation.this, t.getMessage());
            }
        });
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener for these two views; their ids are dispatched in
        // otherViewClick.
        informationAcknowledgement.setOnClickListener(this);
        titleMenu.setOnClickListener(this);
        // The list needs a layout manager before it can lay out rows. It is set here, before the
        // adapter arrives in the details callback.
        informationXRreceivable.setLayoutManager(new LinearLayoutManager(this));
        // Loading more and pull-to-refresh are both turned off because the list is filled once
        // from a single details reply.
        informationXRreceivable.setLoadingMoreEnabled(false);
        informationXRreceivable.setPullRefreshEnabled(false);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // These two title-bar icons are not used on this screen. INVISIBLE hides them but keeps
        // the title bar's spacing.
        titleAdd.setVisibility(View.INVISIBLE);
        titleScan.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            // Uses the id taken from the details response, not the intent's id. The toast and
            // finish() wait for the server's answer.
            case R.id.information_Acknowledgement:
                getAcknowledgement(id);
                break;
            case R.id.title_menu:
                // Opens the shared popup menu anchored to the tapped menu icon.
                RightPopuWindow.initPopupWindow(view, this);
                break;
        }
    }

    /**
     * Retrofit description of the two endpoints used here. Each is a form-encoded POST carrying a
     * single orderId field, and instances come from ServiceGenerator.createService.
     */
    private interface HttpInformationDetails {
        @POST("app/orders/show")
        @FormUrlEncoded
        Call<InformationDetailsResult> InformationDetails(@Field("orderId") Integer orderId);

        @POST("app/orders/audit")
        @FormUrlEncoded
        Call<NoDataResult> Acknowledgement(@Field("orderId") Integer orderId);
    }

    /**
     * Renders one row per order line item from the list it is given. As an inner class, it holds a
     * reference to the activity.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.MyRecyclerViewHoulder> {

        private List<InformationDetailsResult.Data.Items> lists;

        public MyRecyclerViewAdapter(List<InformationDetailsResult.Data.Items> lists) {
            this.lists = lists;
        }

        @Override
        public MyRecyclerViewHoulder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_account_agency_payment_information_view, parent, false);
            return new MyRecyclerViewHoulder(view);
        }

        @Override
        public void onBindViewHolder(MyRecyclerViewHoulder holder, final int position) {
            // The quantity is concatenated with "" so that setText receives a String. Passing the
            // bare int would make TextView treat it as a resource id.
            holder.name.setText(lists.get(position).getName());
            holder.price.setText(StringUtils.doubleToString(lists.get(position).getPrice()));
            holder.num.setText(lists.get(position).getNum() + "");
            holder.norms.setText(lists.get(position).getNorms());
        }

        @Override
        public int getItemCount() {
            // An empty item list yields zero rows.
            return lists.size();
        }

        /**
         * Caches the four row TextViews, which are found once when the row is inflated and reused
         * on each bind.
         */
        public class MyRecyclerViewHoulder extends RecyclerView.ViewHolder {
            public TextView name;
            public TextView norms;
            public TextView num;
            public TextView price;

            public MyRecyclerViewHoulder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.information_view_name);
                norms = itemView.findViewById(R.id.information_view_specification);
                num = itemView.findViewById(R.id.information_view_quantity);
                price = itemView.findViewById(R.id.information_view_price);
            }
        }

    }
}
