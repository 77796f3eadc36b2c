package com.pelvivan.saas.e_account.utils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {
    /** One client: each service gets a view of it that adds its TokenInterceptor, sharing its pool and threads. */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, "");
    }

    /** Constant.BASE_URL unless the system property api.base.url is set. */
    static String baseUrl() {
        return System.getProperty("api.base.url", Constant.BASE_URL);
    }

    public static <S> S createService(Class<S> serviceClass, String cookie) {
        OkHttpClient client = CLIENT.newBuilder()
                .addInterceptor(new TokenInterceptor(cookie))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit.create(serviceClass);
    }
}
