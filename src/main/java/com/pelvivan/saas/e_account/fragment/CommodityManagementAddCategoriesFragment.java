/*
 * Posts a new category name for the current store. The click handler checks the trimmed name, and
 * saveCategory sends it with User.storeId through Retrofit. The server's message is then shown to
 * the user.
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
 * Form for adding a goods category: one name field and a save button.
 */
public class CommodityManagementAddCategoriesFragment extends Fragment implements View.OnClickListener {
    /**
     * Package-private so that the matching _ViewBinding class can assign it.
     */
    @BindView(R.id.edt_category_name)
    EditText edtCategoryName;
    @BindView(R.id.btn_category_save)
    Button btnCategorySave;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_categories, container, false);
        // Binding must come before the listener is set, because btnCategorySave is null until
        // then.
        ButterKnife.bind(this, view);
        btnCategorySave.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so a name of only spaces counts as empty and gets the error hint instead
        // of a request.
        String name = edtCategoryName.getText().toString().trim();
        if (name.isEmpty()) {
            edtCategoryName.setError("请输入分类名称");
            return;
        }
        saveCategory(name);
    }

    /**
     * On "200" the activity closes; CommodityManagementActivity reloads its tabs when shown again.
     */
    private void saveCategory(String name) {
        httpService service = ServiceGenerator.createService(httpService.class);
        // storeId is read from the static User session at send time.
        Call<NoDataResult> call = service.savecategory(name, User.storeId);
        call.enqueue(new Callback<NoDataResult>() {
            @Override
            public void onResponse(Call<NoDataResult> call, Response<NoDataResult> response) {
                if (response.isSuccessful()) {
                    NoDataResult body = response.body();
                    // The message is shown for every code, success or not.
                    ToastUtils.showToast(getContext(), body.getResult().getMessage());
                    // Only code "200" closes the host activity; any other code leaves the form
                    // open for another try.
                    if (body.getResult().getCode().equals("200")) {
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<NoDataResult> call, Throwable t) {
                // Network and parse failures land here and show the exception's message.
                ToastUtils.showToast(getContext(), t.getMessage());
            }
        });
    }

    /**
     * Form-encoded POST of name and storeId, on a relative path resolved by the service that
     * ServiceGenerator builds.
     */
    private interface httpService {
        @FormUrlEncoded
        @POST("app/item/savecategory")
        Call<NoDataResult> savecategory(@Field("name") String name, @Field("storeId") String storeId);
    }
}
