/*
 * Drives the after-sales flow against the local API server: a customer is added, a push is sent
 * from the service screen, then the history row and the SMS ledger are checked. Each step clicks
 * real views, and waitFor runs the main looper until the network reply has been handled.
 */
package com.pelvivan.saas.e_account;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvivan.saas.e_account.activity.AddCustomerActivity;
import com.pelvivan.saas.e_account.activity.SMSdetailsActivity;
import com.pelvivan.saas.e_account.activity.ServiceActicity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class AfterSalesTest extends AppTestBase {

    /**
     * Pushes a message (empty, then without SMS left, then bought SMS), sees it in the history tab and the SMS details;
     * a failed or refused further page of details is toasted and asked for again next time.
     */
    @Test
    public void pushHistoryAndSmsDetails() throws Exception {
        registerStore("13800000005", "售后店");
        login("13800000005");
        AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class).setup().get();
        set(add, R.id.edt_name, "张三");
        set(add, R.id.edt_card, "110105199001010002");
        set(add, R.id.edt_address, "幸福路3号");
        set(add, R.id.edt_phone, "13912345678");
        click(add, R.id.btn);
        // The test waits for the form to close, which happens after a successful save, before it
        // opens the service screen.
        waitFor(add::isFinishing);

        ServiceActicity service = Robolectric.buildActivity(ServiceActicity.class).setup().get();
        TextView content = service.findViewById(R.id.edt_push_content);
        click(service, R.id.btn_push_send);
        // An empty message is caught locally: the error is on the field right after the click,
        // with no waiting.
        assertEquals("请输入推送内容", content.getError());
        content.setText("新品到店");
        click(service, R.id.btn_push_send);
        // With no SMS bought, the send is refused and the typed text stays in the field.
        waitForToast("短信余量不足,请充值");
        assertEquals("新品到店", content.getText().toString());
        // Five SMS are credited on the server, so the third send goes through and clears the
        // field.
        server.addSms("13800000005", 5);
        click(service, R.id.btn_push_send);
        waitForToast("推送成功");
        assertEquals("", content.getText().toString());

        click(service, R.id.tv_historyservice);
        // The list is looked up inside the condition because the tab's view may not exist yet
        // right after the click.
        waitFor(() -> service.findViewById(R.id.xrecycler_history) != null
                && ((RecyclerView) service.findViewById(R.id.xrecycler_history)).getChildCount() == 1);
        View row = ((RecyclerView) service.findViewById(R.id.xrecycler_history)).getChildAt(0);
        assertEquals("新品到店", text(row, R.id.service_historyservice_content));

        SMSdetailsActivity sms = Robolectric.buildActivity(SMSdetailsActivity.class).setup().get();
        RecyclerView lines = sms.findViewById(R.id.XRreceivable_smsdetails);
        waitFor(() -> lines.getChildCount() == 2);
        // Worked ledger: 5 bought, the push uses 1, and 4 are left. The later use row is listed
        // above the purchase row.
        assertEquals("使用 - 1 4", line(lines.getChildAt(0)));
        assertEquals("购买 + 5 5", line(lines.getChildAt(1)));

        // From here every call gets a body cut short, so loading the next page fails in the
        // transport.
        answerWith(CUT);
        sms.onLoadMore();
        waitForToast("unexpected end of stream");
        // The page number stays at 1, so the next load asks for the same page again.
        assertEquals(1, sms.pageNo);
        // A well-formed reply with code 500 is refused as well. Its message becomes the toast and
        // no rows are added.
        answerWith(json("{\"result\":{\"code\":\"500\",\"message\":\"服务繁忙\"}}"));
        sms.onLoadMore();
        waitForToast("服务繁忙");
        assertEquals(1, sms.pageNo);
        assertEquals(2, lines.getChildCount());
    }

    /**
     * Joins the row's four fields with single spaces. For the use row the parts are 使用, -, 1 and
     * 4.
     */
    private static String line(View row) {
        return text(row, R.id.text2) + " " + text(row, R.id.text_sms_type) + " " + text(row, R.id.text_sms_use) + " "
                + text(row, R.id.text_sms_surplus);
    }

    private static void set(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
