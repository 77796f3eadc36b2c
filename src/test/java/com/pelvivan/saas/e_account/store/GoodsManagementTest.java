/*
 * Robolectric tests for goods management: the category tabs and their paged goods lists, the add
 * form with its producer, goods-name and photo pickers, the details screen with edit, picture
 * delete and goods delete, the category form, and the producer list. Data is seeded on the server
 * with category and item, and results are checked by reading it back through post. Helpers open
 * each screen from the intent the previous one started and return picks with back, inner screen
 * first. scrollToEndAfterFailedPage makes one page load fail before the next scroll loads it, and
 * two tests run a save while the server's lock is held to leave the screen before its answer.
 */
package com.pelvivan.saas.e_account.store;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.activity.CommodityManagementActivity;
import com.pelvivan.saas.e_account.activity.CommodityManagementActivityAdd;
import com.pelvivan.saas.e_account.activity.CommodityManagementDetailsActivity;
import com.pelvivan.saas.e_account.activity.GoodsNameListActivity;
import com.pelvivan.saas.e_account.activity.MainActivity;
import com.pelvivan.saas.e_account.activity.ProducerListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsManagementTest extends StoreTestBase {

    /**
     * Reads the goods list inside the fragment the pager's adapter returns for tab n; that
     * fragment's view must already exist.
     */
    private static RecyclerView page(ViewPager pager, int n) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(n).getView()
                .findViewById(R.id.recyclerviewpager_commodity_view);
    }

    /**
     * Expects an error to be set on the field; with none, toString is called on null.
     */
    private static String error(CommodityManagementActivityAdd add, int id) {
        return ((TextView) add.findViewById(id)).getError().toString();
    }

    /**
     * The add button on the list starts the add form, which is built from that intent.
     */
    private static CommodityManagementActivityAdd openAdd(CommodityManagementActivity list) {
        click(list, R.id.title_add);
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(CommodityManagementActivityAdd.class, intent).setup().get();
    }

    /**
     * Opens the first goods of the first tab and waits until the details show 尿素, so each caller
     * must seed an item of that name first.
     */
    private static CommodityManagementDetailsActivity openDetails() throws Exception {
        CommodityManagementActivity list = Robolectric.buildActivity(CommodityManagementActivity.class).setup().get();
        ViewPager pager = list.findViewById(R.id.viewpager_commodity);
        frames(() -> pager.getAdapter() != null);
        row(page(pager, 0), 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        CommodityManagementDetailsActivity details =
                Robolectric.buildActivity(CommodityManagementDetailsActivity.class, intent).setup().get();
        frames(() -> shown(details, R.id.edt_name).equals("尿素"));
        return details;
    }

    /** Picks the second producer and its third goods name through the producer list; returns "goods|producer". */
    private static String pickProducer(Activity form) throws Exception {
        // Rows are clicked before confirm; the producer's confirm goes on to its goods-name list,
        // and the pick returns through names, then producers.
        click(form, R.id.img_add_producer);
        ProducerListActivity producers = next(form, ProducerListActivity.class);
        View producer = row(producers.findViewById(R.id.recycler_view), 1);
        producer.performClick();
        click(producers, R.id.btn_confirm);
        GoodsNameListActivity names = next(producers, GoodsNameListActivity.class);
        View goods = row(names.findViewById(R.id.recycler_view), 2);
        goods.performClick();
        click(names, R.id.btn_confirm);
        back(producers, names);
        back(form, producers);
        // Names are read from the clicked rows, so the test needn't know the server's data; a pick
        // of goods G from producer P returns "G|P".
        return shown(goods, R.id.name) + "|" + shown(producer, R.id.name);
    }

    /** Picks goods name n of the chosen producer through the form's goods-name button; returns it. */
    private static String pickName(Activity form, int n) throws Exception {
        // Needs a producer already on the form; without one addGoodsChecks shows a refusal toast.
        click(form, R.id.img_add_goods_name);
        GoodsNameListActivity names = next(form, GoodsNameListActivity.class);
        View goods = row(names.findViewById(R.id.recycler_view), n);
        goods.performClick();
        click(names, R.id.btn_confirm);
        back(form, names);
        return shown(goods, R.id.name);
    }

    /** Picks a picture through the photo picker. */
    private static void pickPhoto(Activity form) throws Exception {
        // Grants camera and storage permission and writes an 8x8 JPEG into the pictures folder so
        // the picker has an image; its first list item is then clicked.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "goods.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(form, R.id.add_img);
        PhotoPickerActivity picker = next(form, PhotoPickerActivity.class);
        first(picker.getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        back(form, picker);
        // A picked photo makes the image view visible.
        assertEquals(View.VISIBLE, form.findViewById(R.id.img_show).getVisibility());
    }

    /**
     * Scrolls to the end of the first page while the next page's answer is cut short (its error is toasted), then
     * scrolls up and to the end again with the stand-in server answering.
     */
    private void scrollToEndAfterFailedPage(RecyclerView list) throws Exception {
        // The cut answer hits the next page request; after backToStandInServer the list goes to
        // the top and the test waits until position 9 is out of view, so the second scroll reaches
        // the end afresh and asks for the page again.
        answerWith(CUT);
        list.smoothScrollToPosition(9);
        waitForToast("unexpected end of stream");
        backToStandInServer();
        list.scrollToPosition(0);
        frames(() -> ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() < 9);
        list.smoothScrollToPosition(9);
    }

    /** Fills the add form with goods of the first category. */
    private static void fill(CommodityManagementActivityAdd add) throws Exception {
        // Category index 0 is the first one seeded; a price of 5 passes the non-zero check.
        type(add, R.id.edt_producer, "丰收农资");
        type(add, R.id.edt_name, "尿素");
        type(add, R.id.edt_norms, "5kg");
        type(add, R.id.edt_price, "5");
        pick(add, R.id.tv_classify, 0);
    }

    /** Tabs come from the categories; each tab lists its own goods, ten a page, the next page on scrolling to the end; a page that fails shows the error and comes on the next scroll. */
    @Test
    public void tabsAndPaging() throws Exception {
        // Twelve goods in one category make a page of ten and a second page of two; the other
        // category has one.
        String feed = category("饲料");
        item(category("种子"), "玉米种");
        for (int i = 1; i <= 12; i++) item(feed, "饲料" + i);
        CommodityManagementActivity activity;
        ViewPager pager;
        // The screen is built and laid out while the server's lock is held, so the pager has a
        // width before the first answers are handled.
        synchronized (server) {
            activity = Robolectric.buildActivity(CommodityManagementActivity.class).setup().get();
            pager = activity.findViewById(R.id.viewpager_commodity);
            frames(() -> pager.getWidth() > 0);
        }
        TabLayout tabs = activity.findViewById(R.id.layout_commodity);
        frames(() -> tabs.getTabCount() == 2);
        assertEquals("饲料", tabs.getTabAt(0).getText().toString());
        assertEquals("种子", tabs.getTabAt(1).getText().toString());
        RecyclerView list = page(pager, 0);
        // Each row shows name, norms, producer and price; the price is shown with two decimals.
        assertEquals("饲料1|5kg|丰收农资|12.50", shown(row(list, 0), R.id.text_aommodity_name,
                R.id.text_aommodity_weight, R.id.text_aommodity_company, R.id.text_aommodity_price));
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToEndAfterFailedPage(list);
        // The second page adds the last two goods, twelve in all.
        frames(() -> list.getAdapter().getItemCount() > 10);
        list.scrollBy(0, 100000);
        assertEquals("饲料12", shown(row(list, list.getAdapter().getItemCount() - 1), R.id.text_aommodity_name));
        assertEquals(12, list.getAdapter().getItemCount());
        // Selecting the second tab loads its own list with its single goods.
        tabs.getTabAt(1).select();
        RecyclerView second = page(pager, 1);
        frames(() -> second.getAdapter() != null && second.getAdapter().getItemCount() == 1);
        assertEquals("玉米种", shown(row(second, 0), R.id.text_aommodity_name));
    }

    /** Add goods: producer and goods name through their lists, another name of that producer, a picture, a category; saved, then the main screen. */
    @Test
    public void addGoods() throws Exception {
        // The first category is seeded so the second one, picked as index 1, is 种子.
        category("饲料");
        String seed = category("种子");
        CommodityManagementActivityAdd add =
                openAdd(Robolectric.buildActivity(CommodityManagementActivity.class).setup().get());
        String picked = pickProducer(add);
        assertEquals(picked, shown(add, R.id.edt_name, R.id.edt_producer));
        String name = pickName(add, 0);
        assertEquals(name, shown(add, R.id.edt_name));
        // Keeps the producer part of picked and swaps in the new name: "G|P" becomes name + "|P".
        picked = name + picked.substring(picked.indexOf('|'));
        pickPhoto(add);
        type(add, R.id.edt_norms, "10kg");
        type(add, R.id.edt_price, "9.9");
        pick(add, R.id.tv_classify, 1);
        assertEquals("种子", shown(add, R.id.tv_classify));
        click(add, R.id.btn_save);
        waitForToast("保存成功");
        // A successful save starts MainActivity.
        assertEquals(MainActivity.class.getName(), started(add));
        // Read back from the chosen category; a non-empty img shows the picture was uploaded.
        JsonObject saved = post("app/item/list", "categoryId", seed).getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject();
        assertEquals(picked + "|10kg|9.9", values(saved, "name", "producer", "norms", "price"));
        assertFalse(saved.get("img").getAsString().isEmpty());
    }

    /** The add form wants producer, norms, a non-zero price and a category, and a producer before a goods name; the producer list wants a pick. */
    @Test
    public void addGoodsChecks() throws Exception {
        CommodityManagementActivityAdd add =
                openAdd(Robolectric.buildActivity(CommodityManagementActivity.class).setup().get());
        // A goods name before a producer is refused by toast.
        click(add, R.id.img_add_goods_name);
        assertEquals("请先选择生产商", ShadowToast.getTextOfLatestToast());
        click(add, R.id.btn_save);
        // Errors come one at a time: producer first, then norms, price and finally category by
        // toast.
        assertEquals("请输入或生产商名称", error(add, R.id.edt_producer));
        type(add, R.id.edt_producer, "丰收农资");
        type(add, R.id.edt_name, "尿素");
        click(add, R.id.btn_save);
        assertEquals("请输入商品规格", error(add, R.id.edt_norms));
        type(add, R.id.edt_norms, "5kg");
        // A price of 0 is refused.
        type(add, R.id.edt_price, "0");
        click(add, R.id.btn_save);
        assertEquals("商品价格不能为0", error(add, R.id.edt_price));
        type(add, R.id.edt_price, "5");
        click(add, R.id.btn_save);
        assertEquals("请选择商品分类", ShadowToast.getTextOfLatestToast());
        click(add, R.id.img_add_producer);
        ProducerListActivity producers = next(add, ProducerListActivity.class);
        // Confirm with no producer picked is refused and the list stays open.
        click(producers, R.id.btn_confirm);
        assertEquals("请选择一个生产厂商", ShadowToast.getTextOfLatestToast());
        assertFalse(producers.isFinishing());
    }

    /** Add category: an empty or repeated name is refused; a new one closes the form and is a tab of its own goods on return. */
    @Test
    public void addCategory() throws Exception {
        // One category with one goods gives one tab at first.
        item(category("饲料"), "尿素");
        ActivityController<CommodityManagementActivity> list =
                Robolectric.buildActivity(CommodityManagementActivity.class).setup();
        TabLayout tabs = list.get().findViewById(R.id.layout_commodity);
        frames(() -> tabs.getTabCount() == 1);
        CommodityManagementActivityAdd add = openAdd(list.get());
        click(add, R.id.text_add_classification);
        // Runs queued main-thread work so the category form is ready before its save is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(add, R.id.btn_category_save);
        assertEquals("请输入分类名称", error(add, R.id.edt_category_name));
        type(add, R.id.edt_category_name, "饲料");
        click(add, R.id.btn_category_save);
        waitForToast("该分类已存在");
        assertFalse(add.isFinishing());
        type(add, R.id.edt_category_name, "化肥");
        click(add, R.id.btn_category_save);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        // The new category is second in the server's list; a goods is added to it so its tab has a
        // row to check.
        item(post("app/item/categorylist").getAsJsonArray("data").get(1).getAsJsonObject().get("id").getAsString(), "钾肥");
        // Stopping and restarting the list screen makes it reload the categories.
        list.pause().stop().restart().start().resume();
        frames(() -> tabs.getTabCount() == 2);
        assertEquals("化肥", tabs.getTabAt(1).getText().toString());
        ViewPager pager = list.get().findViewById(R.id.viewpager_commodity);
        // Waits for the second tab's fragment view, its adapter and its one row before reading.
        frames(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView() != null
                && page(pager, 1).getAdapter() != null && page(pager, 1).getAdapter().getItemCount() == 1);
        assertEquals("钾肥", shown(row(page(pager, 1), 0), R.id.text_aommodity_name));
    }

    /** Producers: the second page is reached by scrolling to the end, again after a failed try that shows the error; 暂无数据 shows only while the list is empty. */
    @Test
    public void producerPagesAndEmptyView() throws Exception {
        // The first page holds ten producers, and the empty view is hidden.
        ProducerListActivity producers = Robolectric.buildActivity(ProducerListActivity.class).setup().get();
        RecyclerView list = producers.findViewById(R.id.recycler_view);
        frames(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, producers.findViewById(R.id.empty).getVisibility());
        scrollToEndAfterFailedPage(list);
        // Thirteen producers in all, so the second page adds three and row 12 is the last.
        frames(() -> list.getAdapter().getItemCount() == 13);
        list.scrollBy(0, 100000);
        assertEquals("长丰种业有限公司", shown(row(list, 12), R.id.name));
        // A search with no match empties the list and shows the empty view.
        type(producers, R.id.edt_name, "无此厂家");
        click(producers, R.id.tv_search);
        frames(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, producers.findViewById(R.id.empty).getVisibility());
    }

    /** Edit: the details open read-only, 修改 unlocks them, a confirmed save updates the goods and returns to the list. */
    @Test
    public void editGoods() throws Exception {
        // Id of the seeded goods, used to read it back from the server.
        String id = item(category("饲料"), "尿素");
        String seed = category("种子");
        CommodityManagementDetailsActivity details = openDetails();
        // The details show the seeded values with fields locked until 修改 is clicked.
        assertEquals("丰收农资|5kg|12.50|饲料", shown(details, R.id.edt_producer, R.id.edt_norms, R.id.edt_price,
                R.id.tv_classify));
        assertFalse(details.findViewById(R.id.edt_price).isEnabled());
        click(details, R.id.btn_save);
        assertTrue(details.findViewById(R.id.edt_price).isEnabled());
        type(details, R.id.edt_norms, "40kg");
        type(details, R.id.edt_price, "88.5");
        pick(details, R.id.tv_classify, 1);
        click(details, R.id.btn_save);
        // After the second click the button reads 修改 again while the confirm dialog is up.
        assertEquals("修改", shown(details, R.id.btn_save));
        confirm();
        waitForToast("保存成功");
        assertTrue(details.isFinishing());
        assertEquals(CommodityManagementActivity.class.getName(), started(details));
        // The server now holds the new norms, price, category name and category id.
        assertEquals("40kg|88.5|种子|" + seed, values(post("app/item/info", "id", id).getAsJsonObject("data"),
                "norms", "price", "categoryName", "categoryId"));
    }

    /** Delete the picture (after 修改 and a confirmation; 否 keeps it), then the goods. */
    @Test
    public void deletePictureAndGoods() throws Exception {
        String id = item(category("饲料"), "尿素");
        CommodityManagementDetailsActivity details = openDetails();
        // With a picture present, the add-picture view is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.add_img).getVisibility());
        click(details, R.id.btn_save);
        click(details, R.id.tv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.img_show).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.add_img).getVisibility());
        click(details, R.id.tv_delete);
        confirm();
        waitForToast("删除成功");
        // A confirmed delete clears img on the server at once, before any save.
        assertEquals(View.VISIBLE, details.findViewById(R.id.add_img).getVisibility());
        assertEquals("", post("app/item/info", "id", id).getAsJsonObject("data").get("img").getAsString());
        // Deleting the goods finishes the screen; the item is gone from the server only later, so
        // the test waits.
        click(details, R.id.btn_delete);
        confirm();
        assertTrue(details.isFinishing());
        waitFor(() -> post("app/item/info", "id", id).get("data") == null);
    }

    /** A picture picked on the details screen and deleted again is not uploaded on save. */
    @Test
    public void deletedNewPictureNotSaved() throws Exception {
        String id = item(category("饲料"), "尿素");
        CommodityManagementDetailsActivity details = openDetails();
        click(details, R.id.btn_save);
        // Unlocks the fields, then deletes the existing picture.
        click(details, R.id.tv_delete);
        confirm();
        waitForToast("删除成功");
        // A new picture is picked and deleted again before any save.
        pickPhoto(details);
        click(details, R.id.tv_delete);
        confirm();
        assertEquals(View.VISIBLE, details.findViewById(R.id.add_img).getVisibility());
        // Saving now must leave img empty on the server.
        click(details, R.id.btn_save);
        confirm();
        waitForToast("保存成功");
        assertEquals("", post("app/item/info", "id", id).getAsJsonObject("data").get("img").getAsString());
    }

    /** On the add form a picture deleted before saving is not uploaded. */
    @Test
    public void addGoodsDeletedPictureNotSaved() throws Exception {
        String feed = category("饲料");
        // Built directly rather than from the list screen.
        CommodityManagementActivityAdd add =
                Robolectric.buildActivity(CommodityManagementActivityAdd.class).setup().get();
        pickPhoto(add);
        // Here the delete needs no confirm.
        click(add, R.id.tv_delete);
        fill(add);
        click(add, R.id.btn_save);
        waitForToast("保存成功");
        // The goods land in the first category, since fill picks index 0.
        JsonObject saved = post("app/item/list", "categoryId", feed).getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject();
        assertEquals("", saved.get("img").getAsString());
    }

    /** The details screen takes a goods name from the list of the producer picked there. */
    @Test
    public void editGoodsName() throws Exception {
        item(category("饲料"), "尿素");
        CommodityManagementDetailsActivity details = openDetails();
        click(details, R.id.btn_save);
        // In edit mode the details screen uses the same producer and name pickers as the add form.
        String picked = pickProducer(details);
        assertEquals(picked, shown(details, R.id.edt_name, R.id.edt_producer));
        String name = pickName(details, 0);
        assertEquals(name, shown(details, R.id.edt_name));
    }

    /** An add form left before its save is answered takes the answer quietly; the goods are saved. */
    @Test
    public void addGoodsLeftBeforeAnswer() throws Exception {
        category("饲料");
        ActivityController<CommodityManagementActivityAdd> controller =
                Robolectric.buildActivity(CommodityManagementActivityAdd.class).setup();
        CommodityManagementActivityAdd add = controller.get();
        fill(add);
        // The save and the teardown run while the server's lock is held, so the form is gone
        // before the save is answered.
        synchronized (server) {
            click(add, R.id.btn_save);
            controller.pause().stop().destroy();
        }
        // Waits until the list query shows one goods, then runs the main looper so the destroyed
        // form handles the late answer.
        waitFor(() -> post("app/item/list", "categoryId", "0").getAsJsonObject("data").getAsJsonArray("list")
                .size() == 1);
        Thread.sleep(500); // the answer reaches the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }
}
