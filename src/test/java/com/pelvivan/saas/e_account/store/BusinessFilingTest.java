/*
 * Robolectric tests for a store's yearly filing: the list of years, the filing form through its
 * person step and goods step, the read-only view of a filed year, and the checks made before
 * submit. YEAR, the current calendar year, goes into the intents and into the server queries, so
 * both name the same year. filed posts a complete filing straight to the server, and INFO is that
 * same data as the screen and server show it, joined with bars. form and open build RecordActivity
 * with status and year extras; fill walks the person step through the three-level region dialog,
 * and addGoods picks rows in RecordGoodsActivity and carries them back.
 */
package com.pelvivan.saas.e_account.store;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.activity.ForTheRecordActivity;
import com.pelvivan.saas.e_account.activity.RecordActivity;
import com.pelvivan.saas.e_account.activity.RecordGoodsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BusinessFilingTest extends StoreTestBase {
    /**
     * Current calendar year, read once when the class loads.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    private static final String REGION = "河北省石家庄市长安区";
    /**
     * The six person fields in the order shown and values are called with; filed posts the region
     * as a code, yet the same region reads back as the REGION names.
     */
    private static final String INFO = "绿野农资店|李四|13912345678|91130102MA0000000X|长安路8号|" + REGION;

    /**
     * Files the current year on the server without the form; Gson turns the goods ids into a JSON
     * array string.
     */
    private static void filed(String... ids) throws Exception {
        post("app/filing/addrecord", "name", "绿野农资店", "contacts", "李四", "tel", "13912345678", "creditCode",
                "91130102MA0000000X", "address", "长安路8号", "region", "130102", "ids", new Gson().toJson(ids));
    }

    /**
     * status 0 opens an editable new filing and 1 a filed year, as the tests use them.
     */
    private static ActivityController<RecordActivity> form(int status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class)
                .putExtra("status", status).putExtra("year", YEAR);
        return Robolectric.buildActivity(RecordActivity.class, intent).setup();
    }

    private static RecordActivity open(int status) {
        return form(status).get();
    }

    /**
     * Fills the person step and presses next; the phone is a parameter so submitChecks can pass a
     * short number.
     */
    private static void fill(RecordActivity record, String phone) throws Exception {
        type(record, R.id.edt_record_retailers, "绿野农资店");
        type(record, R.id.edt_record_name, "李四");
        type(record, R.id.edt_record_phone, phone);
        type(record, R.id.edt_record_code, "91130102MA0000000X");
        type(record, R.id.edt_record_address, "长安路8号");
        click(record, R.id.text_record_region);
        ListView levels = dialogList();
        // The one dialog list shows provinces, then cities, then counties; for each level the test
        // waits until the first item is of that level's type before clicking it, since the list is
        // refilled after each pick.
        for (Class<?> level : Arrays.asList(Province.class, City.class, County.class)) {
            frames(() -> levels.getAdapter() != null && level.isInstance(levels.getAdapter().getItem(0)));
            levels.performItemClick(null, 0, 0);
        }
        // After the county the dialog closes and the region text shows all three names.
        assertEquals(REGION, shown(record, R.id.text_record_region));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(record, R.id.btn_record_next);
    }

    /**
     * Clicks the given row positions in the goods list, confirms, and carries the result back to
     * the form through back.
     */
    private static void addGoods(RecordActivity record, int... rows) throws Exception {
        click(record, R.id.img_add);
        RecordGoodsActivity goods = next(record, RecordGoodsActivity.class);
        for (int n : rows) row(goods.findViewById(R.id.recycler_view), n).performClick();
        click(goods, R.id.btn_confirm);
        back(record, goods);
    }

    /** The years since registration with their status, reloaded on return; a row opens its year's filing. */
    @Test
    public void yearsList() throws Exception {
        // The controller is kept so the screen can be paused and resumed later to make it reload.
        ActivityController<ForTheRecordActivity> controller = Robolectric.buildActivity(ForTheRecordActivity.class);
        ForTheRecordActivity list = controller.setup().get();
        RecyclerView years = list.findViewById(R.id.recycler_view);
        // With nothing filed there is one row, for the current year, marked not filed.
        assertEquals(YEAR + "年|未备案", shown(row(years, 0), R.id.year, R.id.status));
        assertEquals(1, years.getAdapter().getItemCount());
        row(years, 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("status", -1));
        assertEquals(YEAR, intent.getIntExtra("year", -1));
        filed(item(category("饲料"), "尿素"));
        // After filing on the server, pause and resume make the list reload, and the status then
        // reads filed.
        controller.pause().resume();
        frames(() -> "已备案".equals(shown(years.findViewHolderForAdapterPosition(0).itemView, R.id.status)));
        row(years, 0).performClick();
        // A filed row opens RecordActivity with status 1.
        assertEquals(1, shadowOf(list).getNextStartedActivity().getIntExtra("status", -1));
    }

    /** New filing: person info with the region picker, goods from the goods list, submit once confirmed. */
    @Test
    public void newFiling() throws Exception {
        String feed = category("饲料");
        // Three goods in one category; rows 0 and 2 are picked, so the form lists the first and
        // the third.
        for (String name : new String[]{"尿素", "磷肥", "钾肥"}) item(feed, name);
        RecordActivity record = open(0);
        fill(record, "13912345678");
        addGoods(record, 0, 2);
        RecyclerView goods = record.findViewById(R.id.recycler_view);
        assertEquals("尿素|丰收农资", shown(row(goods, 0), R.id.name, R.id.producer));
        assertEquals("钾肥", shown(row(goods, 1), R.id.name));
        assertEquals(2, goods.getAdapter().getItemCount());
        // Submit only asks for confirmation; the filing is sent after confirm.
        click(record, R.id.btn_submit);
        confirm();
        waitForToast("备案成功");
        assertTrue(record.isFinishing());
        // The filing stored on the server matches the typed fields and holds the two goods.
        JsonObject filing = post("app/filing/show", "year", YEAR + "").getAsJsonObject("data");
        assertEquals(INFO, values(filing, "name", "contacts", "tel", "creditCode", "address", "region"));
        assertEquals(2, filing.getAsJsonArray("list").size());
    }

    /** A filed year opens read-only: the stored person info and goods, without next, add or submit; a failed load shows the error. */
    @Test
    public void viewFiledYear() throws Exception {
        filed(item(category("饲料"), "尿素"));
        RecordActivity record = open(1);
        // The read-only form fills in after it opens, so the test waits for the goods list before
        // reading.
        frames(() -> record.findViewById(R.id.recycler_view) != null);
        assertEquals(INFO, shown(record, R.id.edt_record_retailers, R.id.edt_record_name, R.id.edt_record_phone,
                R.id.edt_record_code, R.id.edt_record_address, R.id.text_record_region));
        assertFalse(record.findViewById(R.id.edt_record_phone).isEnabled());
        assertEquals(View.GONE, record.findViewById(R.id.btn_record_next).getVisibility());
        assertEquals("尿素", shown(row(record.findViewById(R.id.recycler_view), 0), R.id.name));
        assertEquals(View.GONE, record.findViewById(R.id.line_submit).getVisibility());
        assertEquals(View.INVISIBLE, record.findViewById(R.id.img_add).getVisibility());
        // The next answer is cut off; opening another filed screen toasts the stream error.
        answerWith(CUT);
        open(1);
        waitForToast("unexpected end of stream");
    }

    /** A second filing in the same year is refused and the form stays open. */
    @Test
    public void secondFilingRefused() throws Exception {
        filed(item(category("饲料"), "尿素"));
        RecordActivity record = open(0);
        fill(record, "13912345678");
        addGoods(record, 0);
        click(record, R.id.btn_submit);
        confirm();
        // The refusal leaves the form open.
        waitForToast("本年度已备案");
        assertFalse(record.isFinishing());
    }

    /** Submit wants an address, a mobile or landline number and goods. */
    @Test
    public void submitChecks() throws Exception {
        item(category("饲料"), "尿素");
        RecordActivity record = open(0);
        click(record, R.id.btn_record_next);
        // Submit on an empty form reports the missing address first.
        click(record, R.id.btn_submit);
        assertEquals("请输入住所", ShadowToast.getTextOfLatestToast());
        // A seven-digit number is refused; a landline with area code and dash then passes.
        fill(record, "1391234");
        click(record, R.id.btn_submit);
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        type(record, R.id.edt_record_phone, "0311-8765432");
        click(record, R.id.btn_record_next);
        click(record, R.id.btn_submit);
        assertEquals("请添加备案商品", ShadowToast.getTextOfLatestToast());
        // With goods added, submit opens the confirmation dialog.
        addGoods(record, 0);
        click(record, R.id.btn_submit);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A form left before its submit is answered takes the answer quietly; the filing is made. */
    @Test
    public void filingLeftBeforeAnswer() throws Exception {
        item(category("饲料"), "尿素");
        ActivityController<RecordActivity> controller = form(0);
        RecordActivity record = controller.get();
        fill(record, "13912345678");
        addGoods(record, 0);
        click(record, R.id.btn_submit);
        // Confirm and teardown run while the server's lock is held, so the form is gone before the
        // submit is answered.
        synchronized (server) {
            confirm();
            controller.pause().stop().destroy();
        }
        // Waits until the filing exists on the server, then runs the main looper so the destroyed
        // form handles the late answer; the test fails only if that throws.
        waitFor(() -> post("app/filing/show", "year", YEAR + "").get("data") != null);
        Thread.sleep(500); // the answer reaches the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }
}
