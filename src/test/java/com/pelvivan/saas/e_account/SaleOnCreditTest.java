/*
 * End-to-end tests of the credit-sale flow against the test server from AppTestBase: the customer
 * form with picking and card scanning, the goods screen and its amount rules, the receivables
 * screens with their chart, and the filtered history list. Each test registers and logs in a fresh
 * store with two goods in setUp, then drives activities built by Robolectric and passes each child
 * screen's started intent and result back to its parent by hand, the way the real task stack
 * would. Orders are often created straight through the server API by order(), so only the screen
 * being tested is driven through its views. Asynchronous loads are awaited with waitFor on list
 * sizes, shown text or toasts, never with fixed sleeps.
 */
package com.pelvivan.saas.e_account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.pelvivan.saas.e_account.activity.AccountAgencyFundActivity;
import com.pelvivan.saas.e_account.activity.AccountAgencyPaymentInformation;
import com.pelvivan.saas.e_account.activity.AccountReceivableActivity;
import com.pelvivan.saas.e_account.activity.AddStandingBookActivity;
import com.pelvivan.saas.e_account.activity.AddStandingBookGoodsActivity;
import com.pelvivan.saas.e_account.activity.CustomerManagementActivity;
import com.pelvivan.saas.e_account.activity.HistoryParameterActivity;
import com.pelvivan.saas.e_account.activity.RecordGoodsActivity;
import com.pelvivan.saas.e_account.bean.Customer;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.card.ScanCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TreeSet;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SaleOnCreditTest extends AppTestBase {
    /**
     * Shared across all tests in the run, so each setUp gets a new store phone number and name.
     */
    private static int stores;

    @Before
    public void setUp() throws Exception {
        // The first test gets 13900001001, the second 13900001002, and so on, so no test sees
        // another test's orders or customers.
        String tel = "1390000" + (1000 + ++stores);
        registerStore(tel, "农资店" + stores);
        login(tel);
        // Drops the activity that login started, so the first getNextStartedActivity in a test is
        // one the test itself caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Two goods in category 0 at 12.5 and 0.1; the amount tests rely on these prices and on
        // this order in the goods list.
        postOk("app/item/save", "categoryId", "0", "categoryName", "肥料", "name", "复合肥", "norms", "50kg", "price", "12.5", "producer", "甲厂");
        postOk("app/item/save", "categoryId", "0", "categoryName", "农药", "name", "杀虫剂", "norms", "500ml", "price", "0.1", "producer", "乙厂");
    }

    /** Customer form: a bad ID number is refused, a picked customer and a scanned card fill it (a card without a name keeps the typed one), next opens the goods screen; 134 numbers pass except 1349. */
    @Test
    public void customerFormPickAndScan() throws Exception {
        // The customer that the picker list must show as its only entry further down.
        postOk("app/customer/add", "name", "王五", "ID_number", "330102199003073316", "address", "杭州", "phone", "13812345678");
        AddStandingBookActivity form = Robolectric.buildActivity(AddStandingBookActivity.class).setup().get();
        fill(form, "张三", "110105194912310021", "北京", "13900001111");
        click(form, R.id.btn_next);
        assertEquals("请输入正确的身份证信息", ShadowToast.getTextOfLatestToast());
        // A refused ID number must leave the form without starting the goods screen.
        assertNull(shadowOf(form).getNextStartedActivity());

        click(form, R.id.add_linkman);
        Intent pick = shadowOf(form).getNextStartedActivity();
        CustomerManagementActivity customers = Robolectric.buildActivity(CustomerManagementActivity.class, pick).setup().get();
        RecyclerView list = customers.findViewById(R.id.contacts_recycler_view);
        // The customer list loads asynchronously; exactly one entry is the customer added above.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        assertTrue(customers.isFinishing());
        // Hands the picker's result back to the form, standing in for the system delivering
        // onActivityResult.
        shadowOf(form).receiveResult(pick, shadowOf(customers).getResultCode(), shadowOf(customers).getResultIntent());
        assertEquals("王五 330102199003073316 杭州 13812345678", shown(form, R.id.edt_name, R.id.edt_card, R.id.edt_address, R.id.edt_phone));

        // This card text has no name line: the name stays as it was, while the ID number and
        // address are replaced.
        scanCard(form, "\n公民身份号码 110105194912310021\n住址 北京市海淀区\n");
        assertEquals("王五 110105194912310021 北京市海淀区 13812345678", shown(form, R.id.edt_name, R.id.edt_card, R.id.edt_address, R.id.edt_phone));
        assertEquals("如信息显示错误,请修改!", ShadowToast.getTextOfLatestToast());
        // A card text with a name line replaces the name as well.
        scanCard(form, "\n姓名 李四\n公民身份号码 11010519491231002X\n住址 北京市朝阳区\n");
        assertEquals("如信息显示错误,请修改!", ShadowToast.getTextOfLatestToast());

        click(form, R.id.btn_next);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(AddStandingBookGoodsActivity.class.getName(), next.getComponent().getClassName());
        // The goods screen gets the customer as a Serializable extra holding the values from the
        // last scan plus the phone that was kept.
        Customer customer = (Customer) next.getSerializableExtra("customer");
        assertEquals("李四 11010519491231002X 北京市朝阳区 13812345678",
                customer.getName() + " " + customer.getID_number() + " " + customer.getAddress() + " " + customer.getPhone());

        EditText phone = form.findViewById(R.id.edt_phone);
        phone.setText("13412345678");
        click(form, R.id.btn_next);
        // A number starting 134 passes and reaches the goods screen unchanged.
        assertNull(phone.getError());
        assertEquals("13412345678", ((Customer) shadowOf(form).getNextStartedActivity().getSerializableExtra("customer")).getPhone());
        phone.setText("13491234567");
        click(form, R.id.btn_next);
        // 1349 numbers are refused with an error on the phone field, and nothing is started.
        assertEquals("请输入正确手机号", phone.getError().toString());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** Picks a picture holding the card's text lines in the form's scanner and hands its result back to the form. */
    private static void scanCard(AddStandingBookActivity form, String text) throws Exception {
        // The photo picker lists pictures from the public Pictures folder, so the test card is
        // written there.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "card.jpg"))) {
            // An 8×8 JPEG with the card's text lines written as UTF-8 bytes after the image data,
            // so the file still opens as a picture.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.write(text.getBytes("UTF-8"));
        }
        // Cleared so the caller's toast assertion sees only what this scan produced.
        ShadowToast.reset();
        click(form, R.id.scan_card);
        Intent scan = shadowOf(form).getNextStartedActivity();
        ScanCardActivity scanner = Robolectric.buildActivity(ScanCardActivity.class, scan).setup().get();
        Intent photo = shadowOf(scanner).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, photo).setup().get();
        // The photo list has no id to look up; it is the second child of the first view in the
        // picker's content frame.
        ListView photos = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        photos.performItemClick(null, 0, 0);
        // Results are passed back in order, picker to scanner and then scanner to form; the
        // scanner must have finished before its result is taken.
        shadowOf(scanner).receiveResult(photo, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(scanner.isFinishing());
        shadowOf(form).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** Goods screen: picked goods with a deposit and a discount are saved, and result 3 closes the customer form too. */
    @Test
    public void saleSavedClosesBoth() throws Exception {
        // Covers the whole path from form to saved order. With both goods the total is 12.5 + 0.1
        // = 12.6; after a 0.6 discount and a 5 deposit the unpaid amount is 12.6 - 0.6 - 5 = 7.0,
        // the figure the index reports below.
        AddStandingBookActivity form = Robolectric.buildActivity(AddStandingBookActivity.class).setup().get();
        fill(form, "李四", "11010519491231002X", "北京", "13812345678");
        click(form, R.id.btn_next);
        Intent next = shadowOf(form).getNextStartedActivity();
        AddStandingBookGoodsActivity goods = Robolectric.buildActivity(AddStandingBookGoodsActivity.class, next).setup().get();
        pickGoods(goods);
        // Switches to deposit mode, which enables the cash field so the deposit can be typed.
        click(goods, R.id.btn_gou2);
        set(goods, R.id.edt_discount, "0.6");
        set(goods, R.id.edt_cash, "5");
        click(goods, R.id.btn_save);
        // Saving goes to the server, so the test waits until the goods screen closes itself.
        waitFor(goods::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, shadowOf(goods).getResultCode());
        // Result code 3 from the goods screen is what makes the customer form finish as well.
        shadowOf(form).receiveResult(next, 3, shadowOf(goods).getResultIntent());
        assertTrue(form.isFinishing());
        JsonObject index = post("app/orders/index").getAsJsonObject("data");
        assertEquals("7.0 1", index.get("totalAmount").getAsDouble() + " " + index.get("totalCount").getAsInt());
    }

    /** Receivables: totals and chart, the pending order and its details, and a confirmed payment moves it to the paid list. */
    @Test
    public void receivablesPendingDetailsConfirm() throws Exception {
        // Amount 25, discount 1 and paid 4 leave 20 unpaid, the figure the receivable totals and
        // the pending row show.
        order("张三", 25, 1, 4);
        AccountReceivableActivity home = Robolectric.buildActivity(AccountReceivableActivity.class).setup().get();
        LineChart chart = home.findViewById(R.id.sales_chart);
        // The chart's marker is a private field read by reflection; it stays null until the chart
        // data has loaded.
        java.lang.reflect.Field marker = LineChart.class.getDeclaredField("marker");
        marker.setAccessible(true);
        waitFor(() -> marker.get(chart) != null);
        assertEquals("20.00 1 1", shown(home, R.id.text_amount_receivable, R.id.accounts_receivable_number, R.id.text_the_number_of_balance));
        // The chart needs a size and a draw before a touch can be mapped to a data point.
        chart.layout(0, 0, 700, 400);
        chart.draw(new Canvas(Bitmap.createBitmap(700, 400, Bitmap.Config.ARGB_8888)));
        // ACTION_UP at x 699, the right edge of the 700-wide chart, selects the rightmost point,
        // which sets the marker text.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 699, 200, 0));
        TreeSet<String> days = new TreeSet<>();
        // Collects the seven "MM-dd" labels from today back; the TreeSet sorts them as strings.
        for (Calendar day = Calendar.getInstance(); days.size() < 7; day.add(Calendar.DATE, -1)) {
            days.add(new SimpleDateFormat("MM-dd").format(day.getTime()));
        }
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        // The sorted last label is usually today, which holds the 25.00 order. Across a new year
        // it is not: labels 12-27 to 01-02 sort with "12-31" last, so 0.00 is expected.
        assertEquals(days.last() + (days.last().equals(today) ? ": 25.00" : ": 0.00"),
                ((TextView) ((View) marker.get(chart)).findViewById(R.id.tvContent)).getText().toString());

        click(home, R.id.tv_paymentOnBehalfOfOthers);
        ActivityController<AccountAgencyFundActivity> pending =
                Robolectric.buildActivity(AccountAgencyFundActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        RecyclerView list = pending.get().findViewById(R.id.XR_account_agency_fund);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View line = row(list, 0);
        assertEquals("张三 20.00 13812345678", shown(line, R.id.receivable_collection_name, R.id.receivable_collection_price, R.id.receivable_collection_collection));
        line.performClick();
        AccountAgencyPaymentInformation details = Robolectric.buildActivity(AccountAgencyPaymentInformation.class,
                shadowOf(pending.get()).getNextStartedActivity()).setup().get();
        waitFor(() -> !shown(details, R.id.information_name).isEmpty());
        // Expected text: amount 25.00, discount 1.00, a deposit of 4.00, and 20.00 still owed.
        assertEquals("待收款 张三 25.00 1.00 订金 4.00 20.00 尾款未付", shown(details, R.id.title, R.id.information_name,
                R.id.information_transactionamount, R.id.tv_discount_amount, R.id.information_meansofexchange,
                R.id.information_depositamount, R.id.information_creditamount, R.id.information_payment));
        // The order holds the first listed good, 复合肥, at quantity 2 and price 12.50, as order()
        // posted it.
        assertEquals("复合肥 50kg 2 12.50", shown(row(details.findViewById(R.id.information_XR_receivable), 0),
                R.id.information_view_name, R.id.information_view_specification, R.id.information_view_quantity, R.id.information_view_price));
        click(details, R.id.information_Acknowledgement);
        waitForToast("确认收款成功");
        assertTrue(details.isFinishing());
        // Confirming moves the order out of the pending total on the server; only then is
        // reloading the list meaningful.
        waitFor(() -> post("app/orders/index").getAsJsonObject("data").get("totalCount").getAsInt() == 0);
        // Pausing and resuming the pending screen makes it load again, after which its list is
        // empty.
        pending.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        click(home, R.id.tv_paymentHasBeenReceived);
        AccountAgencyFundActivity paid = Robolectric.buildActivity(AccountAgencyFundActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView paidList = paid.findViewById(R.id.XR_account_agency_fund);
        waitFor(() -> paidList.getAdapter().getItemCount() == 1);
        // The paid list shows the same order with 0.00 left to pay.
        assertEquals("已收款 张三 0.00", shown(paid, R.id.title) + " " + shown(row(paidList, 0), R.id.receivable_collection_name, R.id.receivable_collection_price));
    }

    /** Confirming a payment that was confirmed meanwhile elsewhere shows the server's refusal and keeps the details open. */
    @Test
    public void confirmRefusedKeepsDetails() throws Exception {
        order("张三", 25, 1, 4);
        // The id of the only pending order (list type 1), used both to open the details and to
        // confirm it behind the screen's back.
        String id = post("app/orders/list", "type", "1").getAsJsonObject("data").getAsJsonArray("lists")
                .get(0).getAsJsonObject().get("id").getAsString();
        AccountAgencyPaymentInformation details = Robolectric.buildActivity(AccountAgencyPaymentInformation.class,
                new Intent().putExtra("id", Integer.parseInt(id)).putExtra("type", 1)).setup().get();
        waitFor(() -> !shown(details, R.id.information_name).isEmpty());
        // Confirms the order on the server while the details screen still shows it as pending.
        postOk("app/orders/audit", "orderId", id);
        ShadowToast.reset();
        click(details, R.id.information_Acknowledgement);
        // Exactly one toast after the reset: the server's refusal.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("该订单无待收尾款", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());
    }

    /** History: newest first, sorted by time and by money both ways, filtered by keyword and dates in the drawer. */
    @Test
    public void historySortAndFilter() throws Exception {
        // Three orders: net amounts 50, 12.6 - 0.3 = 12.3 and 45 - 5 = 40, so the ascending money
        // order is 李四, 王五, 张三.
        order("张三", 50, 0, 50);
        order("李四", 12.6, 0.3, 10);
        order("王五", 45, 5, 40);
        HistoryParameterActivity history = Robolectric.buildActivity(HistoryParameterActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.XR_history_receivable);
        // Expected[i] is the list order after clicks[i]; a 0 in clicks means no click, the initial
        // newest-first order. Each sort header flips direction on its second tap.
        String[] expected = {"王五 李四 张三", "张三 李四 王五", "王五 李四 张三", "李四 王五 张三", "张三 王五 李四"};
        int[] clicks = {0, R.id.linear_history_Time, R.id.linear_history_Time, R.id.linear_history_money, R.id.linear_history_money};
        for (int i = 0; i < clicks.length; i++) {
            if (clicks[i] != 0) {
                click(history, clicks[i]);
            }
            // Copied into a local variable so the lambda captures an effectively final value.
            String want = expected[i];
            waitFor(() -> want.equals(names(list)));
        }
        // After descending money sort, the top row shows 50.0, the largest net amount.
        assertEquals("50.0", shown(row(list, 0), R.id.receivable_collection_price));

        click(history, R.id.linear_history_filtrate);
        set(history, R.id.text_history_queries, "李");
        click(history, R.id.text_history_confirm);
        waitFor(() -> "李四".equals(names(list)));
        // Shows 12.3, the 12.6 amount minus its 0.3 discount.
        assertEquals("12.3", shown(row(list, 0), R.id.receivable_collection_price));
        row(list, 0).performClick();
        // Rows opened from the history pass type 2 to the details screen.
        assertEquals(2, shadowOf(history).getNextStartedActivity().getIntExtra("type", 0));

        click(history, R.id.text_history_reset);
        click(history, R.id.text_history_start_time);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Setting the start date to tomorrow puts every order, all made today, outside the filter.
        dialog.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String date = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        waitFor(() -> date.equals(shown(history, R.id.text_history_start_time)));
        click(history, R.id.text_history_confirm);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // With no rows, the empty layout is made visible.
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_layout).getVisibility());
        click(history, R.id.text_history_reset);
        click(history, R.id.text_history_confirm);
        // After a reset, the unfiltered list comes back in the last money order, not newest first.
        waitFor(() -> "张三 王五 李四".equals(names(list)));
    }

    /** Amounts of a sale: total of price times number, 现付 and 订金, discount and deposit over what is left. */
    @Test
    public void saleAmountRules() throws Exception {
        // A customer with only a name is enough to open the goods screen directly.
        Customer customer = new Customer();
        customer.setName("李四");
        AddStandingBookGoodsActivity goods = Robolectric.buildActivity(AddStandingBookGoodsActivity.class,
                new Intent().putExtra("customer", customer)).setup().get();
        click(goods, R.id.btn_save);
        assertEquals("请添加商品", ShadowToast.getTextOfLatestToast());
        pickGoods(goods);
        RecyclerView lines = goods.findViewById(R.id.recycler_view);
        // In pay-now mode the whole total 12.60 goes in the disabled cash field and nothing is
        // left on credit.
        assertEquals("12.60 12.60 0.00", shown(goods, R.id.text_cash, R.id.edt_cash, R.id.edt_credit));
        assertFalse(goods.findViewById(R.id.edt_cash).isEnabled());
        ((TextView) row(lines, 1).findViewById(R.id.item_goods_num)).setText("3");
        pickGoods(goods);
        // Picking goods already listed adds no lines and keeps the edited quantity: 12.5×1 + 0.1×3
        // = 12.80.
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("12.80 12.80", shown(goods, R.id.text_cash, R.id.edt_cash));

        set(goods, R.id.edt_discount, "20");
        click(goods, R.id.btn_save);
        // A 20 discount exceeds the 12.80 total; saving is refused with an error on the discount
        // field.
        assertEquals("优惠金额不能大于总金额", ((EditText) goods.findViewById(R.id.edt_discount)).getError().toString());
        set(goods, R.id.edt_discount, "2.8");
        // 12.80 - 2.80 = 10.00 is now paid in cash.
        assertEquals("10.00 0.00", shown(goods, R.id.edt_cash, R.id.edt_credit));

        click(goods, R.id.btn_gou2);
        assertTrue(goods.findViewById(R.id.edt_cash).isEnabled());
        // Deposit mode clears the cash field and puts all 10.00 on credit.
        assertEquals(" 10.00", shown(goods, R.id.edt_cash, R.id.edt_credit));
        set(goods, R.id.edt_cash, "4.125");
        // The cash field keeps two decimals, so 4.125 becomes 4.12, and credit is 10.00 - 4.12 =
        // 5.88.
        assertEquals("4.12 5.88", shown(goods, R.id.edt_cash, R.id.edt_credit));
        set(goods, R.id.edt_cash, "10.5");
        click(goods, R.id.btn_save);
        // A 10.5 deposit exceeds the 10.00 left after discount.
        assertEquals("订金不能大于剩余金额", ((EditText) goods.findViewById(R.id.edt_cash)).getError().toString());
        click(goods, R.id.btn_gou1);
        // Going back to pay-now puts the full 10.00 back in cash; no save ever succeeded, so the
        // screen stays open.
        assertEquals("10.00 0.00", shown(goods, R.id.edt_cash, R.id.edt_credit));
        assertFalse(goods.isFinishing());
    }

    /**
     * Posts to the test server and asserts its result code is "200".
     */
    private static void postOk(String path, String... fields) throws Exception {
        assertEquals("200", post(path, fields).getAsJsonObject("result").get("code").getAsString());
    }

    /**
     * Creates a pay-type 2 order on the server for the first listed good at quantity 2, with the
     * unpaid amount derived as amount - discount - paid; the name also fills the ID number.
     */
    private void order(String name, double amount, double discount, double paid) throws Exception {
        int id = post("app/item/list", "categoryId", "0").getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("id").getAsInt();
        postOk("app/orders/save", "storeId", User.storeId, "name", name, "ID_number", name, "address", "北京", "phone", "13812345678",
                "payType", "2", "amount", "" + amount, "discountAmount", "" + discount, "paidAmount", "" + paid,
                "unpaidAmount", "" + (amount - discount - paid), "items", "[{\"id\":" + id + ",\"num\":2}]");
    }

    /**
     * Opens the goods picker, taps both goods that setUp saved, confirms, and hands the result
     * back to the goods screen.
     */
    private static void pickGoods(AddStandingBookGoodsActivity goods) throws Exception {
        click(goods, R.id.image_add_goods);
        Intent intent = shadowOf(goods).getNextStartedActivity();
        RecordGoodsActivity record = Robolectric.buildActivity(RecordGoodsActivity.class, intent).setup().get();
        RecyclerView list = record.findViewById(R.id.recycler_view);
        // The picker loads its list asynchronously; two entries means both goods have arrived.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        row(list, 1).performClick();
        click(record, R.id.btn_confirm);
        shadowOf(goods).receiveResult(intent, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
    }

    /**
     * Fills the four customer fields in the order name, ID number, address, phone.
     */
    private static void fill(Activity form, String name, String card, String address, String phone) {
        set(form, R.id.edt_name, name);
        set(form, R.id.edt_card, card);
        set(form, R.id.edt_address, address);
        set(form, R.id.edt_phone, phone);
    }

    private static void set(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Looks the ids up from the window's decor view so any view of the activity can be read.
     */
    private static String shown(Activity activity, int... ids) {
        return shown(activity.getWindow().getDecorView(), ids);
    }

    /**
     * Joins the text of each id with single spaces; one id gives its text alone.
     */
    private static String shown(View view, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            s.append(i == 0 ? "" : " ").append(((TextView) view.findViewById(ids[i])).getText());
        }
        return s.toString();
    }

    /**
     * Measures and lays out the list at 720×1280 so its rows are bound;
     * findViewHolderForAdapterPosition has no holder for a row that has not been laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Names of all rows joined by spaces, used to compare list order in one string.
     */
    private static String names(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            s.append(i == 0 ? "" : " ").append(shown(row(list, i), R.id.receivable_collection_name));
        }
        return s.toString();
    }
}
