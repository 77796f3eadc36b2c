package com.pelvivan.saas.e_account;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.pelvivan.saas.e_account.activity.RegisterFormActivity;
import com.pelvivan.saas.e_account.activity.UserLoginActivity;
import com.pelvivan.saas.e_account.bean.NoDataResult;
import com.pelvivan.saas.e_account.bean.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvivan.saas.e_account.utils.LoadingDialog;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.SpUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.Callable;

import apistub.ApiServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in API server for each test class, points the app at it, and runs the main looper while the
 * app's calls are answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;
    /** A response whose connection closes before its body: the call fails with an exception that has no message. */
    protected static final String DROPPED = "HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n";
    /** A response cut short within its body: the call fails with "unexpected end of stream". */
    protected static final String CUT = "HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{";
    private static ServerSocket rawServer;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
        System.setProperty("api.base.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    /** Keeps Glide off the network: the app's picture hosts are not on this machine. */
    @Before
    public void keepGlideOffline() {
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                        return (model, width, height) -> null;
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    @After
    public void closeLoadingDialog() {
        LoadingDialog.cancel();
    }

    /** Points the app back at the stand-in server after a test that answered with {@link #answerWith}. */
    @After
    public void backToStandInServer() throws IOException {
        if (rawServer != null) {
            rawServer.close();
            rawServer = null;
            System.setProperty("api.base.url", server.url());
        }
    }

    /** Until the test ends, the app's calls go to a server on this machine that reads each request and sends these bytes back. */
    protected static void answerWith(String raw) throws IOException {
        if (rawServer != null) {
            rawServer.close();
        }
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket s = socket.accept()) {
                    InputStream in = s.getInputStream();
                    StringBuilder head = new StringBuilder();
                    for (int c; !head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1; ) head.append((char) c);
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)content-length: *(\\d+)").matcher(head);
                    for (long left = m.find() ? Long.parseLong(m.group(1)) : 0; left > 0; left--) in.read();
                    s.getOutputStream().write(raw.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // closed at the end of the test
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        rawServer = socket;
        System.setProperty("api.base.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
    }

    /** A whole JSON response with these extra header lines. */
    protected static String json(String body, String... headers) {
        StringBuilder r = new StringBuilder("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=UTF-8\r\n");
        for (String h : headers) r.append(h).append("\r\n");
        return r.append("Content-Length: ").append(body.getBytes(StandardCharsets.UTF_8).length).append("\r\n\r\n")
                .append(body).toString();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits until the app shows this toast. */
    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Posts to the stand-in server in this session (multipart, with a picture part), for a test's setup and checks. */
    protected static JsonObject post(String path, String... kv) throws Exception {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("atta", "a.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1}));
        for (int i = 0; i < kv.length; i += 2) b.addFormDataPart(kv[i], kv[i + 1]);
        Request r = new Request.Builder().url(server.url() + path)
                .header("Cookie", "JSESSIONID=" + SpUtils.get("JSESSIONID", "")).post(b.build()).build();
        return new Gson().fromJson(new OkHttpClient().newCall(r).execute().body().string(), JsonObject.class);
    }

    protected static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** Registers a store through the app's own register service (the register screen has its own test). */
    protected static void registerStore(String tel, String name) throws Exception {
        NoDataResult result = ServiceGenerator.createService(RegisterFormActivity.httpService.class)
                .storeSave(text("幸福路1号"), Collections.singletonMap("atta\"; filename=\"icon0.png",
                        RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})),
                        text("张三"), text(name), text("0.0"), text("0.0"), text(firstCountyId()), text(tel))
                .execute().body();
        assertEquals(result.getResult().getMessage(), "200", result.getResult().getCode());
    }

    private static String firstCountyId() throws Exception {
        String id = "0";
        for (int level = 0; level < 3; level++) {
            id = ServiceGenerator.createService(RegisterFormActivity.httpService.class).getRegion(id)
                    .execute().body().getData().get(0).getId();
        }
        return id;
    }

    /** Logs in on the login screen with the code the server texted. */
    protected static void login(String tel) throws Exception {
        User.storeId = "";
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_phone)).setText(tel);
        String old = server.lastCode(tel);
        activity.findViewById(R.id.btn_get_code).performClick();
        waitFor(() -> server.lastCode(tel) != null && !server.lastCode(tel).equals(old));
        ((TextView) activity.findViewById(R.id.et_code)).setText(server.lastCode(tel));
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> !User.storeId.isEmpty());
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }
}
