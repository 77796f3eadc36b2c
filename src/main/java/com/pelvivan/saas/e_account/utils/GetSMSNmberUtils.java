/*
 * Posts the current store id (User.storeId) as a form field to the app/service/lavesmsnum
 * endpoint, using a service built by ServiceGenerator. The call is queued, so the caller returns
 * at once and the reply arrives later on Retrofit's callback. A reply counts only if the HTTP
 * status is a success and its result code equals the string "200"; network errors go to onFailure.
 */
package com.pelvivan.saas.e_account.utils;

import com.pelvivan.saas.e_account.bean.SOMNumberResult;
import com.pelvivan.saas.e_account.bean.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class GetSMSNmberUtils {
    public void getSMSNumber(){
        HttpService httpService = ServiceGenerator.createService(HttpService.class);
        Call<SOMNumberResult> call = httpService.lavesmsnum(User.storeId);
        call.enqueue(new Callback<SOMNumberResult>() {
            @Override
            public void onResponse(Call<SOMNumberResult> call, Response<SOMNumberResult> response) {
              if (response.isSuccessful()){
                  SOMNumberResult result = response.body();
                  if (result.getResult().getCode().equals("200")){
                  }
              }
            }
            @Override
            public void onFailure(Call<SOMNumberResult> call, Throwable t) {
            }
        });

    }
    public interface HttpService{
        @FormUrlEncoded
        @POST("app/service/lavesmsnum")
        Call<SOMNumberResult> lavesmsnum(
                @Field("storeId")String storeId);
    }
}
