/*
 * Sets up a fresh store for each store test and gives the tests short helpers for server data and
 * Robolectric UI work. Before each test it registers and logs in a store whose phone number and
 * name come from a static counter, so each test works on its own server-side data. The helpers
 * create categories and goods through the server and return their ids. They also step the main
 * looper until a UI condition holds and find views, dialog lists and recycler rows. Texts are read
 * back as "|"-joined strings, and activities started for a result are built and their results
 * handed back to the caller.
 */
package com.pelvivan.saas.e_account.store;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivan.saas.e_account.AppTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each test gets a store of its own; test goods and filings go through the server. */
abstract class StoreTestBase extends AppTestBase {
    /**
     * Numbers stores within one JVM run: the first test gets phone 13900000001 and name 门店1; past
     * 9999 the "%04d" field widens and the phone grows beyond 11 digits.
     */
    private static int tels;

    @Before
    public void newStore() throws Exception {
        String tel = String.format("1390000%04d", ++tels);
        registerStore(tel, "门店" + tels);
        login(tel);
    }

    /**
     * Joins the named fields in key order with "|", so {"a":"x","b":2} with keys a, b gives "x|2";
     * a missing key makes get return null and throws NullPointerException.
     */
    static String values(JsonObject o, String... keys) {
        List<String> l = new ArrayList<>();
        for (String k : keys) l.add(o.get(k).getAsString());
        return String.join("|", l);
    }

    /**
     * Returns the id of the last entry of the category list, which assumes the server lists the
     * category just saved last.
     */
    static String category(String name) throws Exception {
        post("app/item/savecategory", "name", name);
        JsonArray all = post("app/item/categorylist").getAsJsonArray("data");
        return all.get(all.size() - 1).getAsJsonObject().get("id").getAsString();
    }

    static String item(String categoryId, String name) throws Exception {
        post("app/item/save", "categoryId", categoryId, "categoryName", "饲料", "name", name, "norms", "5kg",
                "price", "12.5", "producer", "丰收农资");
        // Reads one page of up to 100 goods with categoryId "0" and takes the last row's id,
        // assuming the good just saved is last on that page.
        JsonArray all = post("app/item/list", "categoryId", "0", "pageSize", "100")
                .getAsJsonObject("data").getAsJsonArray("list");
        return all.get(all.size() - 1).getAsJsonObject().get("id").getAsString();
    }

    static void frames(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            // Each poll first advances the main looper by 20 ms of simulated time, so posted and
            // delayed work runs between checks; how long polling lasts is up to waitFor.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    /**
     * Depth-first, pre-order search that returns the view itself when it matches, else the first
     * match among descendants, or null when none; non-ViewGroups skip the loop by its condition.
     */
    static <T> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static ListView dialogList() {
        // Throws NullPointerException when no dialog has been shown yet; the dialog's window must
        // hold a ListView.
        return first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
    }

    /**
     * Row n is 0-based, and the opener is clicked again on every poll, so the check and the final
     * click both use the newest dialog, opened after its rows may have arrived.
     */
    static void pick(Activity activity, int opener, int n) throws Exception {
        frames(() -> {
            click(activity, opener);
            return dialogList().getCount() > n;
        });
        dialogList().performItemClick(null, n, 0);
    }

    /**
     * The latest dialog must be a support AlertDialog, or the cast fails.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the button click queued on the main looper, so their effects are visible
        // when confirm returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int n) throws Exception {
        // A holder exists only once the row at adapter position n has been laid out, so rows off
        // screen may never satisfy the wait.
        frames(() -> list.findViewHolderForAdapterPosition(n) != null);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    static String shown(View view, int... ids) {
        List<String> l = new ArrayList<>();
        // Each id must name a TextView inside view, else findViewById gives null or the cast
        // fails.
        for (int id : ids) l.add(((TextView) view.findViewById(id)).getText().toString());
        return String.join("|", l);
    }

    static String shown(Activity activity, int... ids) {
        return shown(activity.getWindow().getDecorView(), ids);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String started(Activity activity) {
        // Pops Robolectric's queue of started activities, so each call consumes one start; with
        // none queued this throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next startActivityForResult intent, checks its target class, then creates,
        // starts and resumes that activity with the same intent.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void back(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        // Robolectric finds the matching request code from the callee's starting intent and
        // delivers the result code and data to the caller's onActivityResult.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
    }
}
