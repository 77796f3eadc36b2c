/*
 * Login-state and settings tests against the AppTestBase server: a closed store, real-name
 * authentication states, SMS recharge, logout, and the server answers -98 and -95 that send the
 * app to the login or main screen. Each test registers its own store under a fixed phone number,
 * changes its state on the server through the server helpers, and watches the app through the next
 * started intent, SharedPreferences values in SpUtils and toasts. Settings data is reloaded by
 * taking the settings activity through pause, stop, restart and resume, so server-side changes
 * show up only after such a cycle. Started intents are read from the application's shadow, so a
 * start from any context is seen.
 */
package com.pelvivan.saas.e_account.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivan.saas.e_account.AppTestBase;
import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.activity.AddCustomerActivity;
import com.pelvivan.saas.e_account.activity.AddStandingBookActivity;
import com.pelvivan.saas.e_account.activity.MainActivity;
import com.pelvivan.saas.e_account.activity.SettingsActivity;
import com.pelvivan.saas.e_account.activity.UserLoginActivity;
import com.pelvivan.saas.e_account.activity.WeChatPayActivity;
import com.pelvivan.saas.e_account.bean.SOMNumberResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.GetSMSNmberUtils;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {
    /**
     * The toast text every blocked action in a closed store is expected to show.
     */
    private static final String CLOSED = "您的门店处于关闭状态,暂时无法进行该操作! 请及时联系管理员";

    /**
     * Takes the next intent started anywhere in the application; null when nothing was started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Polls until some intent is started, for starts that follow an asynchronous server answer;
     * the one-element array lets the lambda store what it found.
     */
    private static Intent awaitNext() throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = next()) != null);
        return next[0];
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Registers and logs in, and checks that login went on to the main screen; it also consumes
     * that start so later next() calls see only new ones.
     */
    private static void loginStore(String tel, String name) throws Exception {
        registerStore(tel, name);
        login(tel);
        assertEquals(MainActivity.class.getName(), name(next()));
    }

    /**
     * Builds the settings screen and waits until the store name has arrived from the server.
     */
    private static ActivityController<SettingsActivity> settings() throws Exception {
        final ActivityController<SettingsActivity> sc = Robolectric.buildActivity(SettingsActivity.class).setup();
        waitFor(() -> text(sc.get(), R.id.text_setting_name).length() > 0);
        return sc;
    }

    /**
     * Starts the main screen as its manifest launch mode has it (Robolectric keeps no tasks): a singleTask activity
     * already open gets the intent (onNewIntent, then onResume); otherwise a new one is built.
     */
    private static ActivityController<MainActivity> start(ActivityController<MainActivity> open, Intent intent)
            throws Exception {
        // Reads the launch mode from the manifest entry of the intent's component.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            // Delivers the intent to the activity already open instead of creating another.
            return open.newIntent(intent);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** A closed store (status -1 from login) blocks each section of the one main screen; reopened, they start. */
    @Test
    public void closedStoreBlocksMainSections() throws Exception {
        String tel = "13900000001";
        registerStore(tel, "关门小店");
        // Status -1 marks the store closed before login, so login stores that status.
        server.setStoreStatus(tel, -1);
        login(tel);
        assertEquals("-1", SpUtils.get("status", ""));
        ActivityController<MainActivity> open = Robolectric.buildActivity(MainActivity.class, next()).setup();
        MainActivity main = open.get();
        // With status -1, opening the main screen starts the main screen again and shows the
        // closed toast.
        Intent restart = awaitNext();
        assertEquals(MainActivity.class.getName(), name(restart));
        waitFor(() -> ShadowToast.showedToast(CLOSED));
        // Returning the same instance shows the main screen is singleTask and reuses the open one.
        assertEquals(main, start(open, restart).get());
        // All seven sections of the main screen must be blocked, each with the closed toast and no
        // started activity.
        int[] sections = {R.id.add_layout, R.id.customer_layout, R.id.goods_layout, R.id.receivable_layout,
                R.id.service_layout, R.id.history_layout, R.id.line_record};
        for (int id : sections) {
            ShadowToast.reset();
            click(main, id);
            assertEquals(CLOSED, ShadowToast.getTextOfLatestToast());
            assertNull(next());
        }
        server.setStoreStatus(tel, 1);
        // Loading settings fetches the store again and stores the new status "1", which unblocks
        // the sections.
        settings();
        assertEquals("1", SpUtils.get("status", ""));
        click(main, R.id.add_layout);
        assertEquals(AddStandingBookActivity.class.getName(), name(next()));
    }

    /** Settings shows the store; real-name authentication is sent from it, after which it shows as pending. */
    @Test
    public void settingsShowsStoreAndAuthenticates() throws Exception {
        String tel = "13900000002";
        loginStore(tel, "设置小店");
        ActivityController<SettingsActivity> sc = settings();
        SettingsActivity s = sc.get();
        assertEquals("设置小店", text(s, R.id.text_setting_name));
        assertEquals(tel, text(s, R.id.text_setting_moble));
        assertEquals("张三", text(s, R.id.text_setting_contacts));
        assertEquals("幸福路1号", text(s, R.id.text_setting_address));
        assertFalse(text(s, R.id.text_setting_area).isEmpty());
        assertEquals("0", text(s, R.id.text_num));
        assertEquals("未认证", text(s, R.id.text_status));
        click(s, R.id.title_text);
        Intent authIntent = next();
        // The authentication screen is opened with id 1, and its title then reads 实名认证.
        assertEquals(1, authIntent.getIntExtra("id", 0));
        AddCustomerActivity auth = Robolectric.buildActivity(AddCustomerActivity.class, authIntent).setup().get();
        assertEquals("实名认证", text(auth, R.id.title));
        ((EditText) auth.findViewById(R.id.edt_name)).setText("李四");
        EditText card = auth.findViewById(R.id.edt_card);
        // This number differs from the accepted one below only in its check character, and is
        // refused locally.
        card.setText("110101199003071234");
        click(auth, R.id.btn);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        card.setText("110101199003071233");
        click(auth, R.id.btn);
        waitForToast("认证已提交");
        assertTrue(auth.isFinishing());
        // Cycling the settings screen reloads the store, which now reports authentication as
        // pending.
        sc.pause().stop().restart().resume();
        waitFor(() -> "认证中".equals(text(s, R.id.text_status)));
        click(s, R.id.title_text);
        assertEquals("认证中,无需在认证", ShadowToast.getTextOfLatestToast());
        // While pending, the tap only toasts; nothing is started.
        assertNull(next());
    }

    /** Settings per state: refused and certified authentication, and a closed store refusing recharge and authentication. */
    @Test
    public void settingsStates() throws Exception {
        String tel = "13900000003";
        loginStore(tel, "状态小店");
        // Authentication status 2 shows as 已认证, and -1 further down as 认证拒绝 in red.
        server.setAuthStatus(tel, 2);
        ActivityController<SettingsActivity> sc = settings();
        SettingsActivity s = sc.get();
        assertEquals("已认证", text(s, R.id.text_status));
        click(s, R.id.title_text);
        assertEquals("已认证,无需在认证", ShadowToast.getTextOfLatestToast());
        server.setAuthStatus(tel, -1);
        sc.pause().stop().restart().resume();
        waitFor(() -> "认证拒绝".equals(text(s, R.id.text_status)));
        assertEquals(Color.RED, ((TextView) s.findViewById(R.id.text_status)).getCurrentTextColor());
        click(s, R.id.title_text);
        // A refused authentication may be sent again, so the tap opens the form.
        assertEquals(AddCustomerActivity.class.getName(), name(next()));
        server.setStoreStatus(tel, -1);
        sc.pause().stop().restart().resume();
        // The reload after closing the store is asynchronous; the stored status turning "-1" shows
        // it arrived.
        waitFor(() -> "-1".equals(SpUtils.get("status", "")));
        ShadowToast.reset();
        click(s, R.id.line_sms_num);
        // In a closed store, recharge is blocked as well as authentication.
        assertEquals(CLOSED, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(s, R.id.title_text);
        assertEquals(CLOSED, ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    /** Tapping 实名认证 while the store's settings are missing (their request failed) does nothing. */
    @Test
    public void authenticationTapBeforeSettingsArrive() throws Exception {
        // Makes the server's answers fail; the settings request then ends with the "unexpected end
        // of stream" toast, so no store data is ever set.
        answerWith(CUT);
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        waitForToast("unexpected end of stream");
        click(s, R.id.title_text);
        assertNull(next());
        assertFalse(s.isFinishing());
    }

    /** Recharge shows the SMS left; paying without WeChat installed toasts and changes nothing. */
    @Test
    public void rechargeUnpaidWithoutWeChat() throws Exception {
        String tel = "13900000004";
        registerStore(tel, "充值小店");
        server.addSms(tel, 30);
        login(tel);
        // Discards the main screen started by login.
        next();
        SettingsActivity s = settings().get();
        assertEquals("30", text(s, R.id.text_num));
        click(s, R.id.line_sms_num);
        final WeChatPayActivity pay = Robolectric.buildActivity(WeChatPayActivity.class, next()).setup().get();
        waitFor(() -> "30".equals(text(pay, R.id.text_pay_sms_num)));
        click(pay, R.id.btn_pay);
        // Without WeChat installed, paying shows only a toast: no screen opens and the SMS count
        // stays at 30.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        assertFalse(pay.isFinishing());
        assertEquals("30", text(pay, R.id.text_pay_sms_num));
    }

    /** Logout returns to the login screen, clears the stored login and ends the session on the server. */
    @Test
    public void logoutEndsSession() throws Exception {
        String tel = "13900000005";
        loginStore(tel, "退出小店");
        // Kept so it can be put back after logout to test whether the server still accepts it.
        String sid = (String) SpUtils.get("JSESSIONID", "");
        SettingsActivity s = settings().get();
        click(s, R.id.text_setting_save);
        waitForToast("退出成功");
        assertTrue(s.isFinishing());
        assertEquals(UserLoginActivity.class.getName(), name(next()));
        // Logout clears the store id in User and sets isLogin false and JSESSIONID to "" in
        // SpUtils.
        assertEquals("", User.storeId);
        assertEquals(false, SpUtils.get("isLogin", true));
        assertEquals("", SpUtils.get("JSESSIONID", sid));
        // Calling the SMS-count service with the old session id is answered -98, showing the
        // server ended that session and not only the app.
        SpUtils.put("JSESSIONID", sid);
        SOMNumberResult left = ServiceGenerator.createService(GetSMSNmberUtils.HttpService.class)
                .lavesmsnum(User.storeId).execute().body();
        assertEquals("-98", left.getResult().getCode());
    }

    /** A call the server answers -98 (no session) sends the app back to the login screen. */
    @Test
    public void expiredSessionReturnsToLogin() throws Exception {
        // No login happens in this test, so the screen's first call gets -98.
        Robolectric.buildActivity(WeChatPayActivity.class).setup();
        Intent next = awaitNext();
        assertEquals(UserLoginActivity.class.getName(), name(next));
        // The login screen is started with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        waitForToast("登录已失效,请重新登录");
    }

    /** A store closed while logged in: the next call answers -95, which marks it closed and opens the main screen. */
    @Test
    public void closedStoreSendsToMain() throws Exception {
        String tel = "13900000006";
        loginStore(tel, "关闭小店");
        assertEquals("1", SpUtils.get("status", ""));
        // The store is closed after login, so the app still holds status "1" until the next call.
        server.setStoreStatus(tel, -1);
        Robolectric.buildActivity(WeChatPayActivity.class).setup();
        Intent next = awaitNext();
        assertEquals(MainActivity.class.getName(), name(next));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The -95 answer is what stores status "-1" and starts the main screen.
        assertEquals("-1", SpUtils.get("status", ""));
        waitFor(() -> ShadowToast.showedToast(CLOSED));
    }
}
