/*
 * Feeds the address selector's four levels. Provinces come from a list that was loaded earlier.
 * Cities, counties and streets are each fetched with one asynchronous getRegion request, keyed by
 * the id the selector passes in. The receiver gets each fetched list from onResponse, after the
 * provide method has already returned. Each city, county and street stores its parent's id, so the
 * selector can tie a city to its province, a county to its city and a street to its county.
 */
package com.pelvivan.saas.e_account.utils;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.pelvivan.saas.e_account.activity.RegisterFormActivity.httpService;
import com.pelvivan.saas.e_account.bean.RegionResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Region levels of the address selector, shared by the register form and the filing form.
 */
public class RegionProvider {

    /**
     * Provinces come from provinceData, the top-level regions of the root request. Cities, counties and
     * streets are fetched lazily, each time using the id the selector passes in as the parent id.
     */
    public static AddressProvider create(final List<RegionResult.DataBean> provinceData) {
        // The provider keeps a reference to provinceData rather than a copy, so the list must stay
        // filled for as long as the selector may ask for provinces.
        return new AddressProvider() {
            @Override
            public void provideProvinces(AddressReceiver<Province> addressReceiver) {
                // Synchronous: the whole province list is built and sent in one step, in
                // provinceData's order; an empty provinceData sends an empty list.
                List<Province> list = new ArrayList<>();
                for (int i = 0; i < provinceData.size(); i++) {
                    RegionResult.DataBean dataBean = provinceData.get(i);
                    Province region = new Province();
                    // Region ids must be numeric strings; parseInt throws NumberFormatException
                    // for anything else, which aborts building the list.
                    region.id = Integer.parseInt(dataBean.getId());
                    region.name = dataBean.getName();
                    list.add(region);
                }
                addressReceiver.send(list);

            }

            @Override
            public void provideCitiesWith(int id, AddressReceiver<City> addressReceiver) {
                // Every request builds a new service and Retrofit instance through
                // ServiceGenerator with an empty cookie, all on ServiceGenerator's one shared
                // OkHttpClient.
                httpService service = ServiceGenerator.createService(httpService.class);
                // The chosen province id becomes the parent id, e.g. 11 is sent as "11".
                Call<RegionResult> call = service.getRegion(id + "");
                // enqueue returns at once; the city list reaches the receiver only later, from
                // onResponse.
                call.enqueue(new Callback<RegionResult>() {
                    @Override
                    public void onResponse(Call<RegionResult> call, Response<RegionResult> response) {
                        // A list is sent only when the HTTP status is successful and the body's
                        // result code is the string "200"; any other response makes no call to the
                        // receiver from here.
                        if (response.isSuccessful()) {
                            RegionResult body = response.body();
                            if (body.getResult().getCode().equals("200")) {

                                List<City> list = new ArrayList<>();
                                // Each returned row becomes one city, kept in the same order.
                                List<RegionResult.DataBean> cityData = body.getData();
                                for (int i = 0; i < cityData.size(); i++) {
                                    RegionResult.DataBean dataBean = cityData.get(i);
                                    City region = new City();
                                    // Links each city back to its province so the selector can
                                    // match levels.
                                    region.province_id = id;
                                    region.id = Integer.parseInt(dataBean.getId());
                                    region.name = dataBean.getName();
                                    list.add(region);
                                }
                                addressReceiver.send(list);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegionResult> call, Throwable t) {

                    }
                });
            }

            @Override
            public void provideCountiesWith(int id, AddressReceiver<County> addressReceiver) {
                httpService service = ServiceGenerator.createService(httpService.class);
                // The chosen city id is sent as the parent id, in the same way as for cities, e.g.
                // 5 is sent as "5".
                Call<RegionResult> call = service.getRegion(id + "");
                call.enqueue(new Callback<RegionResult>() {
                    @Override
                    public void onResponse(Call<RegionResult> call, Response<RegionResult> response) {
                        if (response.isSuccessful()) {
                            RegionResult body = response.body();
                            // Same success test as for cities: a successful HTTP status and the
                            // result code "200".
                            if (body.getResult().getCode().equals("200")) {

                                List<RegionResult.DataBean> countyData = body.getData();
                                List<County> list = new ArrayList<>();
                                for (int i = 0; i < countyData.size(); i++) {
                                    RegionResult.DataBean dataBean = countyData.get(i);
                                    County region = new County();
                                    // Links each county back to its city.
                                    region.city_id = id;
                                    region.id = Integer.parseInt(dataBean.getId());
                                    region.name = dataBean.getName();
                                    list.add(region);
                                }
                                addressReceiver.send(list);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegionResult> call, Throwable t) {

                    }
                });

            }

            @Override
            public void provideStreetsWith(int id, AddressReceiver<Street> addressReceiver) {

                addressReceiver.send(null);
                httpService service = ServiceGenerator.createService(httpService.class);
                // The chosen county id is sent as the parent id of the street request.
                Call<RegionResult> call = service.getRegion(id + "");
                call.enqueue(new Callback<RegionResult>() {
                    @Override
                    public void onResponse(Call<RegionResult> call, Response<RegionResult> response) {
                        if (response.isSuccessful()) {
                            RegionResult body = response.body();
                            if (body.getResult().getCode().equals("200")) {

                                List<RegionResult.DataBean> streetData = body.getData();
                                List<Street> list = new ArrayList<Street>();
                                for (int i = 0; i < streetData.size(); i++) {
                                    RegionResult.DataBean dataBean = streetData.get(i);
                                    Street region = new Street();
                                    // Links each street back to its county.
                                    region.county_id = id;
                                    region.id = Integer.parseInt(dataBean.getId());
                                    region.name = dataBean.getName();
                                    list.add(region);
                                }
                                addressReceiver.send(list);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegionResult> call, Throwable t) {

                    }
                });
            }
        };
    }
}
