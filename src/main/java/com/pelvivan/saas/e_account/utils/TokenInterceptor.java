/*
 * OkHttp interceptor that adds the stored authorization value and session cookie to every outgoing
 * request, then inspects each response. It buffers a body that is not content-encoded, parses it
 * as a ResponseResult and acts on the result code: -98 or -97 opens the login screen, -95 sets
 * status to "-1", shows a notice and opens MainActivity, and any other code sets status to "1".
 * Session ids are shared through SpUtils under "JSESSIONID": Set-Cookie headers overwrite the
 * value and each request reads it back. getNewJsession fetches a fresh id from the server
 * synchronously and stores it the same way.
 */
package com.pelvivan.saas.e_account.utils;

import android.content.Intent;
import android.util.Log;

import com.pelvivan.saas.e_account.MyApplication;
import com.pelvivan.saas.e_account.activity.MainActivity;
import com.pelvivan.saas.e_account.activity.UserLoginActivity;
import com.pelvivan.saas.e_account.bean.GetsessionIdResult;
import com.pelvivan.saas.e_account.bean.ResponseResult;
import com.pelvivan.saas.e_account.bean.User;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpEngine;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TokenInterceptor implements Interceptor {
    private String newSession = "";
    private String cookie = "";
    private Charset UTF8 = Charset.forName("UTF-8");
    //在构造器里拿到cookie
    public TokenInterceptor(String cookie) {
        // Sent as the Authorization header; the cookie + "" there turns a null into the text
        // "null" rather than failing.
        this.cookie = cookie;
    }

    @Override public Response intercept(Chain chain) throws IOException {

        ((Boolean) SpUtils.get("isLogin",false)).booleanValue();
        //获取request
        Request request = chain.request()
                .newBuilder().
                        header("Authorization", cookie + "")
                .header("cookie","JSESSIONID=" + (String) SpUtils.get("JSESSIONID",""))
                .build();
        // chain.proceed performs the call; the body is read below before the caller sees it, so
        // that reading must leave the body intact.
        Response response = chain.proceed(request);
        Log.e("返回--->>",response.headers().toString());
        // Opening the login screen does not stop the chain; the response is still returned to the
        // caller.
        if (isTokenExpired(response,request)) {
            gotoLogin();
        }
        // Each Set-Cookie header is read; the one that sets JSESSIONID gives the stored value from
        // its first "name=value" segment, e.g. "JSESSIONID=abc; Path=/" gives "abc".
        for (String responseHeader : response.headers("Set-Cookie")) {
            String[] cookieHeaders = responseHeader.split(";");
            if (cookieHeaders[0].startsWith("JSESSIONID=")) {
                SpUtils.put("JSESSIONID",cookieHeaders[0].substring("JSESSIONID=".length()));
            }
        }
        return response;
    }

    /**
     * Reads without consuming: the whole body is pulled into the source's buffer and a clone is
     * decoded, so the original bytes remain for the converter downstream.
     */
    private boolean isTokenExpired(final Response response, Request request) throws IOException {
        boolean isBodyEncoded = bodyEncoded(response.headers());

        ResponseBody responseBody = response.body();
        boolean isTokenExpired = false;
        // An unknown length comes back as -1, and such bodies are still parsed, because only a
        // length of exactly 0 is skipped below.
        long contentLength = responseBody.contentLength();//响应体的长度
        // Gzip or other encoded bodies are skipped, since decoding raw compressed bytes as text
        // would give garbage; such responses never count as expired.
        if (HttpEngine.hasBody(response) && !isBodyEncoded) {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();//获得缓冲区
            Charset charset = UTF8;//设置UTF-8编码  解决乱码问题
            MediaType contentType = responseBody.contentType();//获取服务端设置默认编码类型
            if (contentType != null) {
                try {
                    // For example, Content-Type text/html; charset=ISO-8859-1 makes the body
                    // decode as Latin-1 instead of UTF-8.
                    charset = contentType.charset(UTF8);//如果客户端设置的UTF-8和 服务分的设置不同 走服务器编码   默认使用 UTF-8
                } catch (UnsupportedCharsetException e) {
                    Log.e("44444----->>",e.getMessage());
                }
            }
            if (contentLength != 0) {
                String bodyString = buffer.clone().readString(charset);
                isTokenExpired(bodyString);
                ResponseResult result = null;
                try {
                    // A body that parses but has no result field leaves getResult() null and
                    // changes nothing.
                    result = new Gson().fromJson(bodyString, ResponseResult.class);
                } catch (JsonParseException e) {
                    // A body that is not a JSON object is left to the caller's converter.
                }
                if (result != null){
                    if (result.getResult() != null) {
                        // Only -98 and -97 make this method return true; -95 and every other code
                        // return false.
                        if ("-98".equals(result.getResult().getCode()) ||
                                "-97".equals(result.getResult().getCode())) {
                            isTokenExpired = true;
                        }else if ("-95".equals(result.getResult().getCode())){

                            // status is "-1" after a -95 reply and "1" after any other parsed
                            // code, so it follows the most recent response with a result.
                            SpUtils.put("status","-1");
                            ToastUtils.showToast(MyApplication.getContext(),"您的门店处于关闭状态," +
                                    "暂时无法进行该操作!"+" 请及时联系管理员");
                            final Intent intent = new Intent(MyApplication.getContext(), MainActivity.class);
                            // The application context is not an Activity, so a new task flag is
                            // needed to start an activity from it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getContext().startActivity(intent);
                        }else {
                            Log.e("----status-->>","---222");
                            SpUtils.put("status","1");
                        }
                    }
                }

            }
        }
        return isTokenExpired;
    }

    private boolean isTokenExpired(String bodyString) {
        try {
            JSONObject obj = new JSONObject(bodyString);
            Log.e("-------json----->>",""+obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

                return false;
    }

    /**
     * Any Content-Encoding other than identity, such as gzip, counts as encoded; a missing header
     * means plain.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * 回到到登录界面
     */
    private void gotoLogin() {
        // intercept runs off the main thread; the single emitted item only serves to hop to the
        // main thread through observeOn, where the login activity is started.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext("dd");
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        final Intent intent = UserLoginActivity.newInstance(MyApplication.getContext());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getContext().startActivity(intent);
                    }
                });
    }
    /**
     * Last id fetched; it is returned unchanged (empty at first) when the call fails or the code
     * is not "200".
     */
    private String newJsession = "";
    /**
     * Blocking: call.execute runs the request on the calling thread, so this must not be called on
     * the main thread. The Retrofit built here has no custom client, so this request gets none of
     * the headers added by intercept and does not pass through it.
     */
    public String getNewJsession() throws IOException {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ServiceGenerator.baseUrl())
                //设置数据解析器
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        httpServce httpService = retrofit.create(httpServce.class);
        // Sends the current User.JSESSIONID and User.storeId as form fields.
        Call<GetsessionIdResult> call = httpService.getsessionId(User.JSESSIONID,User.storeId);
        retrofit2.Response<GetsessionIdResult> response = call.execute();
        if (response.isSuccessful()) {
            GetsessionIdResult result = response.body();
                if (result.getResult().getCode().equals("200")) {
                    // Stored under the same key intercept reads, so later requests carry the new
                    // session cookie.
                    SpUtils.put("JSESSIONID",result.getData().getJsessionid());
                    Log.e("-------new j->>","JSESSIONID updated");
                    newJsession = result.getData().getJsessionid();
                }


        }
        return newJsession;
    }
    public interface httpServce{
        @FormUrlEncoded
        @POST("app/getSessionid")
        Call<GetsessionIdResult> getsessionId(
                @Field("jsessionid")String jsessionid,
                @Field("storeId")String storeId);
    }
}
