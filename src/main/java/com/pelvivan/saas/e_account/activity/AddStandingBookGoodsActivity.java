/*
 * Builds one order for the customer passed in. Goods come back from RecordGoodsActivity and each
 * new goods id becomes a Line with quantity 1. Edits to a row's quantity, to the discount or to
 * the deposit field all call showAmounts, which recalculates total, paid and unpaid from the lines
 * and the input fields. Save checks that goods exist, that the discount is within the total and
 * that a deposit is within the remaining amount. It then posts the customer fields, the amounts
 * and the lines as a JSON items string to "app/orders/save".
 */
package com.pelvivan.saas.e_account.activity;

import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.Customer;
import com.pelvivan.saas.e_account.bean.ItemListResult;
import com.pelvivan.saas.e_account.bean.NoDataResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.DecimalInputTextWatcher;
import com.pelvivan.saas.e_account.utils.LoadingDialog;
import com.pelvivan.saas.e_account.utils.RightPopuWindow;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.StringUtils;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Goods and payment of a new ledger entry for the "customer" extra. A saved order returns result 3
 * with "value" 3 so that AddStandingBookActivity closes too.
 */
public class AddStandingBookGoodsActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.image_add_goods)
    ImageView imageAddGoods;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_save)
    AppCompatButton btnSave;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_add)
    ImageView titleAdd;
    @BindView(R.id.title_scan)
    ImageView titleScan;
    @BindView(R.id.title_menu)
    ImageView titleMenu;
    @BindView(R.id.edt_cash)
    TextInputEditText edtCash;
    @BindView(R.id.btn_gou1)
    TextView btnGou1;
    @BindView(R.id.edt_discount)
    TextInputEditText edtDiscount;
    @BindView(R.id.edt_credit)
    TextInputEditText edtCredit;
    @BindView(R.id.btn_gou2)
    TextView btnGou2;
    @BindView(R.id.text_cash)
    TextView textCash;

    /**
     * Read from the "customer" extra in initData. save() sends its name, ID number, address and
     * phone.
     */
    private Customer customer;
    //1 现付, 2 订金
    private int payType = 1;
    /**
     * One Line per distinct goods id, in the order picked; the adapter renders this list and
     * total() sums it.
     */
    private List<Line> lines = new ArrayList<>();

    //一行商品及其数量
    private static class Line {
        ItemListResult.DataBean.Lists goods;
        /**
         * Starts at 1. GoodsHolder overwrites it as the quantity text changes, with 0 for empty or
         * non-numeric text.
         */
        int num = 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_standing_book_goods;
    }

    @Override
    protected void initView() {
        title.setText("添加商品");
        titleAdd.setVisibility(View.INVISIBLE);
        titleScan.setVisibility(View.INVISIBLE);
        // Display only; showAmounts fills it with unpaid().
        edtCredit.setEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new GoodsAdapter());
        // initView runs before initListener, so the text that showAmounts sets here fires no
        // AmountWatcher. It also runs before initData, but this path does not read customer.
        setPayType(1);
    }

    @Override
    protected void initData() {
        customer = (Customer) getIntent().getSerializableExtra("customer");
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        titleMenu.setOnClickListener(this);
        imageAddGoods.setOnClickListener(this);
        btnGou1.setOnClickListener(this);
        btnGou2.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        // Two watchers are added to each field. The DecimalInputTextWatcher is added first and the
        // AmountWatcher second, so the recalculation is added after the input-format watcher.
        edtDiscount.addTextChangedListener(new DecimalInputTextWatcher(edtDiscount, 7, 2));
        edtDiscount.addTextChangedListener(new AmountWatcher(edtDiscount));
        edtCash.addTextChangedListener(new DecimalInputTextWatcher(edtCash, 7, 2));
        edtCash.addTextChangedListener(new AmountWatcher(edtCash));
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_menu:
                RightPopuWindow.initPopupWindow(v, this);
                break;
            case R.id.image_add_goods:
                // Request code 123 is matched in onActivityResult together with result code 124.
                startActivityForResult(new Intent(this, RecordGoodsActivity.class), 123);
                break;
            case R.id.btn_gou1:
                setPayType(1);
                break;
            case R.id.btn_gou2:
                setPayType(2);
                break;
            case R.id.btn_save:
                // Checks run in a fixed order. Example: with a total of 100 and a discount of 20,
                // left() is 80, so a deposit of 90 sets the error on edtCash, while a discount of
                // 120 would have stopped at the check before.
                if (lines.isEmpty()) {
                    ToastUtils.showToast(this, "请添加商品");
                } else if (discount() > total()) {
                    edtDiscount.setError("优惠金额不能大于总金额");
                } else if (payType == 2 && number(edtCash) > left()) {
                    edtCash.setError("订金不能大于剩余金额");
                } else {
                    save();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a result other than 124 or a missing intent is ignored.
        if (requestCode == 123 && resultCode == 124 && data != null) {
            List<ItemListResult.DataBean.Lists> picked = (List<ItemListResult.DataBean.Lists>) data.getSerializableExtra("list");
            for (ItemListResult.DataBean.Lists goods : picked) {
                // Goods already listed are skipped and keep their edited quantity. Example: the
                // lines hold A and B, and picking A and C adds only C.
                if (indexOf(goods.getId()) < 0) {
                    Line line = new Line();
                    line.goods = goods;
                    lines.add(line);
                }
            }
            recyclerView.getAdapter().notifyDataSetChanged();
            showAmounts();
        }
    }

    /**
     * Linear search by goods id; returns -1 when the id is not listed.
     */
    private int indexOf(int goodsId) {
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).goods.getId() == goodsId) {
                return i;
            }
        }
        return -1;
    }

    private void setPayType(int type) {
        payType = type;
        btnGou1.setSelected(type == 1);
        btnGou2.setSelected(type == 2);
        // The deposit field is editable only in mode 2, and switching to it clears the field.
        // Because payType is already 2, that setText triggers AmountWatcher, and showAmounts runs
        // again after it. In mode 1, showAmounts writes left() into the field.
        edtCash.setEnabled(type == 2);
        if (type == 2) {
            edtCash.setText("");
        }
        showAmounts();
    }

    //单价×数量之和
    double total() {
        double total = 0;
        for (Line line : lines) {
            total += line.goods.getPrice() * line.num;
        }
        return round(total);
    }

    /**
     * An empty or unparseable discount counts as 0.
     */
    double discount() {
        return number(edtDiscount);
    }

    //总额减优惠
    double left() {
        // Example: a total of 47.48 with a discount of 5 gives 42.48.
        return round(total() - discount());
    }

    //现付: 全部剩余; 订金: 输入的订金
    double paid() {
        return payType == 1 ? left() : number(edtCash);
    }

    /**
     * Example: with 42.48 left and a deposit of 20, the result is 22.48. Mode 1 always gives 0.
     */
    double unpaid() {
        return payType == 1 ? 0 : round(left() - number(edtCash));
    }

    /**
     * In mode 1 this writes into edtCash, but AmountWatcher ignores edtCash in that mode, so the
     * write does not start another recalculation.
     */
    private void showAmounts() {
        textCash.setText(StringUtils.doubleToString(total()));
        if (payType == 1) {
            edtCash.setText(StringUtils.doubleToString(paid()));
        }
        edtCredit.setText(StringUtils.doubleToString(unpaid()));
    }

    /**
     * Empty text or text Double.parseDouble rejects yields 0 instead of an exception.
     */
    private static double number(EditText editText) {
        try {
            return Double.parseDouble(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Rounds to two decimals by scaling by 100: 3.14159 becomes 314.159, which Math.round makes
     * 314, and then 3.14.
     */
    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /**
     * Items are sent as a JSON array of {"id", "num"} objects. The loading dialog is cancelled on
     * both response and failure.
     */
    private void save() {
        JsonArray items = new JsonArray();
        for (Line line : lines) {
            JsonObject item = new JsonObject();
            item.addProperty("id", line.goods.getId());
            item.addProperty("num", line.num);
            items.add(item);
        }
        LoadingDialog.show(this);
        HttpService service = ServiceGenerator.createService(HttpService.class);
        // The amounts are recomputed from the current fields at send time, not taken from the
        // displayed text.
        Call<NoDataResult> call = service.save(User.storeId, customer.getName(), customer.getID_number(),
                customer.getAddress(), customer.getPhone(), payType, total(), discount(), paid(), unpaid(), items.toString());
        call.enqueue(new Callback<NoDataResult>() {
            @Override
            public void onResponse(Call<NoDataResult> call, Response<NoDataResult> response) {
                LoadingDialog.cancel();
                if (response.isSuccessful()) {
                    NoDataResult body = response.body();
                    // The server message is shown for any successful HTTP response; only code
                    // "200" sets result 3 and closes the screen.
                    ToastUtils.showToast(AddStandingBookGoodsActivity.this, body.getResult().getMessage());
                    if (body.getResult().getCode().equals("200")) {
                        Intent intent = new Intent();
                        intent.putExtra("value", 3);
                        setResult(3, intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<NoDataResult> call, Throwable t) {
                LoadingDialog.cancel();
            }
        });
    }

    /**
     * Form-encoded POST; the items field carries the JSON array as a single string.
     */
    private interface HttpService {
        @FormUrlEncoded
        @POST("app/orders/save")
        Call<NoDataResult> save(@Field("storeId") String storeId, @Field("name") String name,
                                @Field("ID_number") String ID_number, @Field("address") String address,
                                @Field("phone") String phone, @Field("payType") int payType,
                                @Field("amount") double amount, @Field("discountAmount") double discountAmount,
                                @Field("paidAmount") double paidAmount, @Field("unpaidAmount") double unpaidAmount,
                                @Field("items") String items);
    }

    //优惠或订金改动后重算; 现付时订金栏由程序填写, 不再触发
    private class AmountWatcher implements TextWatcher {
        private final EditText field;

        AmountWatcher(EditText field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A discount change always recalculates. A deposit change recalculates only in mode 2,
            // because in mode 1 showAmounts itself writes that field.
            if (field != edtCash || payType == 2) {
                showAmounts();
            }
        }
    }

    private class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsHolder> {

        @Override
        public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_standing_book_goods, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(GoodsHolder holder, int position) {
            Line line = lines.get(position);
            // A recycled holder's quantity watcher fires on the setText below. Clearing line first
            // makes that watcher skip, so the new row's text is not written into the previous
            // row's Line.
            holder.line = null;
            holder.name.setText(line.goods.getName());
            holder.norms.setText(line.goods.getNorms());
            holder.price.setText(StringUtils.doubleToString(line.goods.getPrice()));
            // The quantity is shown as plain integer text; editing it feeds back through the
            // holder's watcher.
            holder.num.setText(line.num + "");
            holder.line = line;
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }

        class GoodsHolder extends RecyclerView.ViewHolder implements TextWatcher {
            private final TextView name;
            private final TextView norms;
            private final TextView price;
            private final EditText num;
            private Line line;

            GoodsHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.item_goods_name);
                norms = itemView.findViewById(R.id.item_goods_norms);
                price = itemView.findViewById(R.id.item_goods_price);
                num = itemView.findViewById(R.id.item_goods_num);
                // One watcher per holder for its whole life; it always acts on whichever Line is
                // currently assigned.
                num.addTextChangedListener(this);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            //数量改动后重算
            @Override
            public void afterTextChanged(Editable s) {
                if (line != null) {
                    // The int cast truncates, so "2.7" becomes 2, and empty text becomes 0.
                    line.num = (int) number(num);
                    showAmounts();
                }
            }
        }
    }
}
