/*
 * Sends a push message for the current store. onClick takes the trimmed text and push posts it
 * with User.storeId. The server's message is shown for every answer.
 */
package com.pelvivan.saas.e_account.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.bean.NoDataResult;
import com.pelvivan.saas.e_account.bean.User;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 推送服务: the message is texted by the server to every customer of the store.
 */
public class PushserviceFragment extends Fragment implements View.OnClickListener {
    /**
     * Package-private so that the binder class can set it.
     */
    @BindView(R.id.edt_push_content)
    EditText edtPushContent;
    @BindView(R.id.btn_push_send)
    Button btnPushSend;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_service, container, false);
        // Views are bound before the listener is set, because btnPushSend is null until then.
        ButterKnife.bind(this, view);
        btnPushSend.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so text of only spaces counts as empty and sends nothing.
        String content = edtPushContent.getText().toString().trim();
        if (content.isEmpty()) {
            edtPushContent.setError("请输入推送内容");
            return;
        }
        push(content);
    }

    private void push(String content) {
        httpService service = ServiceGenerator.createService(httpService.class);
        // storeId is read from the static User session when the message is sent.
        Call<NoDataResult> call = service.push(User.storeId, content);
        call.enqueue(new Callback<NoDataResult>() {
            @Override
            public void onResponse(Call<NoDataResult> call, Response<NoDataResult> response) {
                if (response.isSuccessful()) {
                    NoDataResult body = response.body();
                    // Shown for any code the server returns.
                    ToastUtils.showToast(getContext(), body.getResult().getMessage());
                    // Only a "200" answer clears the text; on any other code it stays for editing
                    // and resending.
                    if (body.getResult().getCode().equals("200")) {
                        edtPushContent.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<NoDataResult> call, Throwable t) {
                // Network and parse failures show the exception's message, and the text is kept.
                ToastUtils.showToast(getContext(), t.getMessage());
            }
        });
    }

    /**
     * Form-encoded POST of storeId and content, resolved by the service that ServiceGenerator
     * creates.
     */
    private interface httpService {
        @FormUrlEncoded
        @POST("app/service/push")
        Call<NoDataResult> push(@Field("storeId") String storeId, @Field("content") String content);
    }
}
