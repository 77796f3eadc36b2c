/*
 * Shows or collects the filer's details, depending on the status argument. With 1, it fills the
 * fields from the serialized FilingShowResult.Data, locks the text inputs and hides Next. With 0,
 * it creates the shared TemporaryData and loads top-level regions into a bottom address dialog.
 * Pressing Next then copies the fields into the holder. Any other status, including a missing one
 * read as -1, leaves the form blank with no listeners.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.activity.RecordActivity;
import com.pelvivan.saas.e_account.activity.RegisterFormActivity;
import com.pelvivan.saas.e_account.bean.FilingShowResult;
import com.pelvivan.saas.e_account.bean.RegionResult;
import com.pelvivan.saas.e_account.bean.TemporaryData;
import com.pelvivan.saas.e_account.utils.RegionProvider;
import com.pelvivan.saas.e_account.utils.ServiceGenerator;
import com.pelvivan.saas.e_account.view.MyBottomDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 备案人信息: status 1 shows the stored filing read-only; status 0 fills RecordActivity's
 * TemporaryData, which RecordGoodsFragment checks and submits.
 */
public class RecordPeopleInfoFragment extends Fragment implements View.OnClickListener, OnAddressSelectedListener {
    @BindView(R.id.edt_record_retailers)
    EditText edtRecordRetailers;
    @BindView(R.id.edt_record_name)
    EditText edtRecordName;
    @BindView(R.id.edt_record_phone)
    EditText edtRecordPhone;
    @BindView(R.id.edt_record_code)
    EditText edtRecordCode;
    @BindView(R.id.edt_record_address)
    EditText edtRecordAddress;
    @BindView(R.id.text_record_region)
    TextView textRecordRegion;
    @BindView(R.id.btn_record_next)
    Button btnRecordNext;
    /**
     * Created only for status 0; null otherwise.
     */
    private TemporaryData temporaryData;
    private MyBottomDialog dialog;
    /**
     * County id chosen in the dialog; it stays null until a county is picked.
     */
    private String regionId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_people_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // -1 is the fallback when no status was passed, and neither branch handles it.
        int status = getArguments().getInt("status", -1);
        if (status == 1) {
            // For status 1, the data argument must be a FilingShowResult.Data.
            FilingShowResult.Data data = (FilingShowResult.Data) getArguments().getSerializable("data");
            // The retailer field shows the filing's name and the name field shows its contacts.
            // These are the same slots that status 0 stores as retailers and name.
            edtRecordRetailers.setText(data.getName());
            edtRecordName.setText(data.getContacts());
            edtRecordPhone.setText(data.getTel());
            edtRecordCode.setText(data.getCreditCode());
            edtRecordAddress.setText(data.getAddress());
            textRecordRegion.setText(data.getRegion());
            // The region text gets no click listener in this branch, so only the text inputs need
            // disabling.
            for (EditText editText : new EditText[]{edtRecordRetailers, edtRecordName, edtRecordPhone, edtRecordCode, edtRecordAddress}) {
                editText.setEnabled(false);
            }
            btnRecordNext.setVisibility(View.GONE);
        } else if (status == 0) {
            // Handed to RecordActivity before any input, so the copy made on Next lands in the
            // object the activity holds.
            temporaryData = new TemporaryData();
            ((RecordActivity) getActivity()).setTemporaryData(temporaryData);
            // The dialog must exist before getRegion, whose callback fills it.
            dialog = new MyBottomDialog(getContext());
            dialog.setOnAddressSelectedListener(this);
            getRegion();
            textRecordRegion.setOnClickListener(this);
            btnRecordNext.setOnClickListener(this);
        }
    }

    /**
     * Top-level regions (parent id "0") for the region dialog, as the register form loads them.
     */
    private void getRegion() {
        RegisterFormActivity.httpService service = ServiceGenerator.createService(RegisterFormActivity.httpService.class);
        Call<RegionResult> region = service.getRegion("0");
        region.enqueue(new Callback<RegionResult>() {
            @Override
            public void onResponse(Call<RegionResult> call, Response<RegionResult> response) {
                if (response.isSuccessful()) {
                    RegionResult body = response.body();
                    if (body.getResult().getCode().equals("200")) {
                        // Only a "200" answer fills the dialog; on any other code, and on failure,
                        // setSelectorDAta is never called.
                        dialog.setSelectorDAta(RegionProvider.create(body.getData()));
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionResult> call, Throwable t) {

            }
        });
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Picks that stop above county level are ignored here and do not dismiss the dialog.
        if (county != null) {
            // Stored as text; for example, county id 42 becomes "42".
            regionId = county.id + "";
            // Shows the province, city and county names joined with no separator; the street is
            // not used.
            textRecordRegion.setText(province.name + city.name + county.name);
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_record_region:
                // The dialog exists only for status 0, the only case that sets these listeners.
                dialog.show();
                break;
            case R.id.btn_record_next:
                // Values are copied only on Next. All are trimmed except the region text, and
                // regionId stays null if no county was chosen.
                temporaryData.setRetailers(edtRecordRetailers.getText().toString().trim());
                temporaryData.setName(edtRecordName.getText().toString().trim());
                temporaryData.setPhone(edtRecordPhone.getText().toString().trim());
                temporaryData.setCode(edtRecordCode.getText().toString().trim());
                temporaryData.setAddress(edtRecordAddress.getText().toString().trim());
                temporaryData.setRegion(textRecordRegion.getText().toString());
                temporaryData.setRegionId(regionId);
                ((RecordActivity) getActivity()).showGoodsPage();
                break;
        }
    }
}
