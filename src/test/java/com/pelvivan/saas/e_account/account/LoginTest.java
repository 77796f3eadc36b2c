/*
 * Robolectric tests drive the sign-in screens the way a user would: they type into fields, click
 * buttons, then check field errors, toasts, started intents and the values kept in SpUtils and
 * shared preferences. Each test that needs an account registers a phone with a store name through
 * AppTestBase and reads the texted code back with server.lastCode. It moves from screen to screen
 * by building the next activity from the intent the previous one started. Answers arrive later
 * than the clicks, so each step waits on a toast or a condition before it asserts. answerWith
 * swaps in the server answers the odd-answer test needs.
 */
package com.pelvivan.saas.e_account.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivan.saas.e_account.AppTestBase;
import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.activity.ForgetPasswordActivity;
import com.pelvivan.saas.e_account.activity.LoginActivity;
import com.pelvivan.saas.e_account.activity.MainActivity;
import com.pelvivan.saas.e_account.activity.ResetPasswordActivity;
import com.pelvivan.saas.e_account.activity.UserLoginActivity;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.SpUtils;
import com.pelvivan.saas.e_account.utils.TokenInterceptor;
import com.pelvivan.saas.e_account.view.CountdownButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /**
     * Turns a view's CharSequence text into a String so assertEquals compares values, not objects.
     */
    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Returns null when no error is set, so a test can assert that a field has no error as well as
     * which error it has.
     */
    private static String error(TextView view) {
        return view.getError() == null ? null : view.getError().toString();
    }

    /** Login with the texted code (an empty or bad phone, an empty or wrong code are refused); then a new session id. */
    @Test
    public void loginWithTextedCode() throws Exception {
        // The store name given here must later show on the main screen, which proves the login
        // reached this account.
        String tel = "13800000001";
        registerStore(tel, "幸福小店");
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone), code = login.findViewById(R.id.et_code);
        // A login with an empty phone stops at the phone check before the code field is looked at.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", error(phone));
        // A number that fails the format check; after the refusal the get-code button must still
        // be enabled, so no countdown started.
        phone.setText("12800000001");
        click(login, R.id.btn_get_code);
        assertEquals("请输入正确的手机号", error(phone));
        assertTrue(login.findViewById(R.id.btn_get_code).isEnabled());
        phone.setText(tel);
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", error(code));
        // Only a valid phone gets a code sent, and from then on the button is disabled while it
        // counts down.
        click(login, R.id.btn_get_code);
        waitForToast("验证码已发送");
        assertFalse(login.findViewById(R.id.btn_get_code).isEnabled());
        // Types a code that surely differs from the one sent: if the sent code is 000000 it types
        // 111111, otherwise 000000.
        code.setText(server.lastCode(tel).equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        waitForToast("验证码错误");
        // A wrong code must not open any screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        code.setText(server.lastCode(tel));
        click(login, R.id.btn_login);
        waitForToast("登录成功");
        // A right code finishes the login screen and stores the logged-in state in SpUtils.
        assertTrue(login.isFinishing());
        assertEquals("1", SpUtils.get("status", ""));
        assertEquals(true, SpUtils.get("isLogin", false));
        Intent next = shadowOf(login).getNextStartedActivity();
        // The started intent is replayed into MainActivity so the shop name of the registered
        // store can be read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("幸福小店", text(main.findViewById(R.id.text_shop_name)));
        // The interceptor's session id must be non-empty, differ from User.JSESSIONID, and equal
        // the value saved under JSESSIONID.
        String session = new TokenInterceptor("").getNewJsession();
        assertFalse(session.isEmpty() || session.equals(User.JSESSIONID));
        assertEquals(session, SpUtils.get("JSESSIONID", ""));
    }

    /**
     * Forgotten password: texted code, new password, back to the password login, which then succeeds; the password
     * it remembers is stored encrypted and filled in on the next login screen.
     */
    @Test
    public void passwordResetThenPasswordLogin() throws Exception {
        final String tel = "13800000002";
        registerStore(tel, "重置小店");
        ActivityController<LoginActivity> lc = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity login = lc.get();
        EditText account = login.findViewById(R.id.user_name_edit_text);
        EditText password = login.findViewById(R.id.password_edit_text);
        account.setText(tel);
        password.setText("secret1");
        // The password is refused before the reset below sets it.
        click(login, R.id.login_text_view);
        waitForToast("账号或密码错误");
        click(login, R.id.forget_password_text_view);
        // The forget screen is built from the intent the login screen started, so it gets whatever
        // extras that intent carries.
        ActivityController<ForgetPasswordActivity> fc = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        ForgetPasswordActivity forget = fc.get();
        ((EditText) forget.findViewById(R.id.edt_forget_phone)).setText(tel);
        click(forget, R.id.btn_forget_code);
        waitForToast("验证码已发送");
        ((EditText) forget.findViewById(R.id.edt_forget_code)).setText(server.lastCode(tel));
        click(forget, R.id.btn_forget_next);
        Intent resetIntent = shadowOf(forget).getNextStartedActivity();
        // The forget screen is destroyed once its next intent has been read.
        fc.destroy();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, resetIntent).setup().get();
        ((EditText) reset.findViewById(R.id.password_edit_text)).setText("secret1");
        ((EditText) reset.findViewById(R.id.confirm_password_edit_text)).setText("secret1");
        // Both fields hold the same seven-character password, long enough for the rule checked in
        // resetFormRules.
        click(reset, R.id.confirm_text_view);
        waitForToast("密码重置成功");
        assertTrue(reset.isFinishing());
        Intent back = shadowOf(reset).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The intent back to LoginActivity is delivered to the existing login screen through
        // newIntent rather than building a new one, so the same field views are checked.
        lc.newIntent(back);
        // After the new intent the account field holds the phone and the password field is empty.
        assertEquals(tel, text(account));
        assertEquals("", text(password));
        password.setText("secret1");
        // Ticks remember-password before logging in, so the password is kept for the next login
        // screen.
        click(login, R.id.remember_password_layout);
        click(login, R.id.login_text_view);
        // One-element array so the lambda can keep the intent it found; getNextStartedActivity
        // removes the intent it returns, so a second call would give null.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertTrue(login.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        assertEquals("重置小店", text(main.findViewById(R.id.text_shop_name)));
        // The remembered password is in the LoginActivity.PREFS_NAME preferences: present, but not
        // the plain text.
        String stored = login.getSharedPreferences(LoginActivity.PREFS_NAME, Context.MODE_PRIVATE)
                .getString("password", null);
        assertNotNull(stored);
        assertNotEquals("secret1", stored);
        // A fresh login screen fills in the account and the plain password again, so it reads back
        // and decodes what it stored.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(tel, text(again.findViewById(R.id.user_name_edit_text)));
        assertEquals("secret1", text(again.findViewById(R.id.password_edit_text)));
    }

    /**
     * Get code: an HTML page instead of JSON, or a connection dropped without a message, is toasted and frees the
     * button; a session cookie sent along with other cookies is the one kept.
     */
    @Test
    public void getCodeOddAnswers() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000004");
        final View getCode = login.findViewById(R.id.btn_get_code);
        // HTML where JSON is expected: the toasted parser message contains malformed JSON, and the
        // button is enabled again.
        answerWith(json("<html>busy</html>"));
        getCode.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("malformed JSON"));
        assertTrue(getCode.isEnabled());
        // A dropped connection gives no message to match, so earlier toasts are cleared and the
        // test waits for exactly one new toast.
        answerWith(DROPPED);
        ShadowToast.reset();
        getCode.performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertTrue(getCode.isEnabled());
        // A success answer with two Set-Cookie headers, the session cookie and an empty lang
        // cookie; the stored JSESSIONID must still be abc.
        answerWith(json("{\"result\":{\"code\":\"200\",\"message\":\"验证码已发送\"},\"data\":{\"JSESSIONID\":\"abc\"}}",
                "Set-Cookie: JSESSIONID=abc; Path=/", "Set-Cookie: lang=; Path=/"));
        getCode.performClick();
        waitForToast("验证码已发送");
        assertFalse(getCode.isEnabled());
        assertEquals("abc", SpUtils.get("JSESSIONID", ""));
    }

    /** The reset screens refuse an empty or bad phone, an empty code, and empty, unequal or short passwords. */
    @Test
    public void resetFormRules() {
        ActivityController<ForgetPasswordActivity> fc = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        ForgetPasswordActivity forget = fc.get();
        EditText phone = forget.findViewById(R.id.edt_forget_phone);
        click(forget, R.id.btn_forget_code);
        assertEquals("请输入手机号", error(phone));
        // Each refusal leaves the get-code button enabled, so no countdown started.
        assertTrue(forget.findViewById(R.id.btn_forget_code).isEnabled());
        // Ten digits, one short of the valid phones used here, must fail the format check.
        phone.setText("1380000000");
        click(forget, R.id.btn_forget_code);
        assertEquals("请输入正确的手机号", error(phone));
        assertTrue(forget.findViewById(R.id.btn_forget_code).isEnabled());
        phone.setText("13800000003");
        // Next with a valid phone but no code stops at the code field and starts no screen.
        click(forget, R.id.btn_forget_next);
        assertEquals("请输入验证码", error(forget.findViewById(R.id.edt_forget_code)));
        assertNull(shadowOf(forget).getNextStartedActivity());
        fc.destroy();
        // The reset screen is built straight from ResetPasswordActivity.newInstance with a phone
        // and a code, skipping the code step.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                ResetPasswordActivity.newInstance(RuntimeEnvironment.getApplication(), "13800000003", "123456"))
                .setup().get();
        EditText p1 = reset.findViewById(R.id.password_edit_text), p2 = reset.findViewById(R.id.confirm_password_edit_text);
        // Each row is password, confirmation and expected toast: empty, unequal, then equal but
        // only five characters long.
        String[][] cases = {{"", "secret1", "密码不能为空"}, {"secret1", "secret2", "两次密码输入不一致"},
                {"abc12", "abc12", "密码长度不能小于6位"}};
        for (String[] c : cases) {
            p1.setText(c[0]);
            p2.setText(c[1]);
            click(reset, R.id.confirm_text_view);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused cases may finish the screen.
        assertFalse(reset.isFinishing());
    }

    /** A code countdown stopped early frees the button, and the next code request counts down again. */
    @Test
    public void forgetCodeCountsDownAgainAfterEarlyStop() throws Exception {
        ActivityController<ForgetPasswordActivity> fc = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        ForgetPasswordActivity forget = fc.get();
        ((EditText) forget.findViewById(R.id.edt_forget_phone)).setText("13800000006");
        final CountdownButton button = forget.findViewById(R.id.btn_forget_code);
        try {
            button.performClick();
            waitForToast("验证码已发送");
            // setStopFlag(1) ends the running countdown early; the button must come back enabled
            // with its start label.
            button.setStopFlag(1);
            waitFor(button::isEnabled);
            assertEquals("获取验证码", text(button));
            ShadowToast.reset();
            // A second request must start the countdown again from the top, shown as 59 seconds
            // left, with the button disabled.
            button.performClick();
            waitForToast("验证码已发送");
            waitFor(() -> "59秒后重新获取".equals(text(button)));
            assertFalse(button.isEnabled());
        } finally {
            // The screen is destroyed in finally, so a failing assertion does not leave it
            // running.
            fc.destroy();
        }
    }
}
