/*
 * Exercises the customer screens against the local API server. It covers the add form's checks and
 * save, the list's rows with order totals and its pick result, pinyin grouping with the letter
 * side bar, and toasts when the connection drops. Each test registers and logs in as its own
 * store, so customers saved by other tests do not appear.
 */
package com.pelvivan.saas.e_account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelvivan.saas.e_account.activity.AddCustomerActivity;
import com.pelvivan.saas.e_account.activity.CustomerManagementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerTest extends AppTestBase {

    /** From the empty list, adds a customer (missing name, bad ID number, bad phone, duplicate), sees its sales add up, picks it back; signed in as an empty store, the list empties again. */
    @Test
    public void addCustomerAndPickIt() throws Exception {
        registerStore("13800000002", "客户店");
        login("13800000002");
        // The list starts with the "id" extra set to 1. With it, tapping a row below sets result
        // code 4 carrying the ID number and name, and the list stays open.
        ActivityController<CustomerManagementActivity> controller = Robolectric.buildActivity(
                CustomerManagementActivity.class, new Intent().putExtra("id", 1)).setup();
        CustomerManagementActivity list = controller.get();
        // A new store has no customers, so the empty-data view must appear before anything is
        // added.
        waitFor(() -> list.findViewById(R.id.text_data_moment).getVisibility() == View.VISIBLE);
        click(list, R.id.title_add);
        // The form is built from the intent the list actually started, so it opens exactly as the
        // list asked.
        AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The empty form is rejected locally: the name error is present immediately after the
        // click.
        click(add, R.id.btn);
        assertEquals("请输入姓名", ((TextView) add.findViewById(R.id.edt_name)).getError());
        // Only the last digit differs from the accepted ID number below, and this version is
        // refused by toast.
        fill(add, "张三", "110105199001010003", "幸福路3号", "13912345678");
        click(add, R.id.btn);
        waitForToast("请输入正确的身份证号");
        // A seven-digit phone is refused even when every other field is valid.
        fill(add, "张三", "110105199001010002", "幸福路3号", "1391234");
        click(add, R.id.btn);
        waitForToast("请输入正确的手机号");
        fill(add, "张三", "110105199001010002", "幸福路3号", "13912345678");
        click(add, R.id.btn);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        add = Robolectric.buildActivity(AddCustomerActivity.class).setup().get();
        // This differs in name, address and phone, but reuses the saved ID number, so the save is
        // refused and the form stays open.
        fill(add, "张三丰", "110105199001010002", "幸福路4号", "13912345679");
        click(add, R.id.btn);
        waitForToast("该身份证号已存在");
        assertFalse(add.isFinishing());

        // Two orders of 0.1 and 0.2 are posted straight to the server for this customer, so the
        // row should count 2 orders.
        for (String amount : new String[]{"0.1", "0.2"}) {
            post("app/orders/save", "name", "张三", "ID_number", "110105199001010002", "payType", "1", "amount", amount,
                    "discountAmount", "0", "paidAmount", amount, "unpaidAmount", "0", "items", "[]");
        }
        // Cycling the controller back to resumed makes the list load again and pick up the new
        // customer and orders.
        controller.pause().stop().restart().start().resume();
        RecyclerView rv = list.findViewById(R.id.contacts_recycler_view);
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals(View.GONE, list.findViewById(R.id.text_data_moment).getVisibility());
        View row = rv.getChildAt(0);
        // The group header shows the pinyin initial of the name.
        assertEquals("Z", text(row, R.id.group_letter_text_view));
        assertEquals("13912345678", text(row, R.id.customer_mobile_text_view));
        assertEquals("幸福路3号", text(row, R.id.tv_address));
        // Worked total: 0.1 + 0.2 is shown as ¥0.3 beside the order count of 2.
        assertEquals("2笔 / ¥0.3", text(row, R.id.tv_price));
        row.performClick();
        ShadowActivity shadow = shadowOf(list);
        assertEquals(4, shadow.getResultCode());
        assertEquals("110105199001010002", shadow.getResultIntent().getStringExtra("ID_number"));
        assertEquals("张三", shadow.getResultIntent().getStringExtra("name"));
        assertFalse(list.isFinishing());

        // The list is stopped while another store signs in. After it resumes, it reloads for that
        // store and ends up empty.
        controller.pause().stop();
        registerStore("13800000005", "空店");
        login("13800000005");
        controller.restart().start().resume();
        waitFor(() -> list.findViewById(R.id.text_data_moment).getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getChildCount());
    }

    /** Customers are grouped under pinyin initials; touching a letter of the side index shows it and scrolls there. */
    @Test
    public void letterIndexGroupsByPinyin() throws Exception {
        registerStore("13800000003", "索引店");
        login("13800000003");
        // The names mix Chinese names, lower- and upper-case Latin names, and one starting with a
        // digit, which goes under # at the end.
        String[] names = {"张三", "李四", "alice", "王五", "7喜", "刘备", "Bob", "陈一", "赵八", "周七"};
        for (int i = 0; i < names.length; i++) {
            AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class).setup().get();
            // Each customer gets its own ID number, address and phone from the index. The ID's
            // last character is picked per index so every save passes the form's ID check, and the
            // loop waits for each form to close.
            fill(add, names[i], "1101051990010100" + i + "2097531X86".charAt(i), "路" + i, "1391234567" + i);
            click(add, R.id.btn);
            waitFor(add::isFinishing);
        }
        CustomerManagementActivity activity = Robolectric.buildActivity(CustomerManagementActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.contacts_recycler_view);
        waitFor(() -> rv.getChildCount() > 0);
        StringBuilder shown = new StringBuilder();
        // One holder is bound to every adapter position in turn, because only part of the list is
        // laid out on screen. A visible header marks the first name of a group, and a comma marks
        // names that follow in the same group.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.getAdapter().bindViewHolder(holder, i);
            TextView header = holder.itemView.findViewById(R.id.group_letter_text_view);
            shown.append(header.getVisibility() == View.VISIBLE ? " " + header.getText() + ":" : ",")
                    .append(text(holder.itemView, R.id.customer_name_text_view));
        }
        // Latin names are grouped case-insensitively, so alice falls under A. Positions run from 0
        // to 9, with the first Z name at 6 and the # name last.
        assertEquals(" A:alice B:Bob C:陈一 L:李四,刘备 W:王五 Z:张三,赵八,周七 #:7喜", shown.toString());

        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        // Before any touch, position 6 is below the visible part, so the scroll that follows can
        // be seen.
        assertTrue(lm.findLastVisibleItemPosition() < 6);
        View bar = activity.findViewById(R.id.index_side_bar);
        TextView letter = activity.findViewById(R.id.select_letter_text_view);
        // Slot 25 is Z. The selected letter is shown, and the list scrolls until position 6 comes
        // into view.
        touch(bar, MotionEvent.ACTION_DOWN, 25);
        assertEquals("Z", letter.getText().toString());
        assertEquals(View.VISIBLE, letter.getVisibility());
        waitFor(() -> lm.findFirstVisibleItemPosition() <= 6 && lm.findLastVisibleItemPosition() >= 6);
        // Moving to slot 2 selects C, whose single name sits at position 2, so that row becomes
        // the first visible one.
        touch(bar, MotionEvent.ACTION_MOVE, 2);
        waitFor(() -> lm.findFirstVisibleItemPosition() == 2);
        touch(bar, MotionEvent.ACTION_UP, 2);
        assertEquals(View.GONE, letter.getVisibility());
    }

    /** With the connection dropped, the customer list and the add form each show a toast and stay open. */
    @Test
    public void droppedConnectionToasts() throws Exception {
        registerStore("13800000004", "断网店");
        login("13800000004");
        // Toasts from registering and logging in are cleared, so the counts below start at zero.
        ShadowToast.reset();
        answerWith(DROPPED);
        CustomerManagementActivity list = Robolectric.buildActivity(CustomerManagementActivity.class).setup().get();
        // Exactly one toast comes from the list's failed load, and the screen does not close.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertFalse(list.isFinishing());
        AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class).setup().get();
        fill(add, "张三", "110105199001010002", "幸福路3号", "13912345678");
        click(add, R.id.btn);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(add.isFinishing());
    }

    private static void touch(View bar, int action, int letter) {
        // Splits the bar's height into 27 equal slots, A to Z then #, and touches the middle of
        // the given slot at x 5. With a height of 540, slot 25 gives y = 540 × 25.5 / 27 = 510.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, bar.getHeight() * (letter + 0.5f) / 27, 0));
    }

    private static void fill(Activity activity, String name, String card, String address, String phone) {
        ((TextView) activity.findViewById(R.id.edt_name)).setText(name);
        ((TextView) activity.findViewById(R.id.edt_card)).setText(card);
        ((TextView) activity.findViewById(R.id.edt_address)).setText(address);
        ((TextView) activity.findViewById(R.id.edt_phone)).setText(phone);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
