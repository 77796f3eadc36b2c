/*
 * Mutable holder for the filing form. RecordPeopleInfoFragment creates it, registers it with
 * RecordActivity and copies the form into it on Next. Every field starts null and has a plain
 * getter and setter with no checks.
 */
package com.pelvivan.saas.e_account.bean;

/** Filing form fields kept between the pages of RecordActivity. */
public class TemporaryData {
    private String address;
    /**
     * Filled from the code field, which shows the credit code when a filing is only viewed.
     */
    private String code;
    private String name;
    private String phone;
    private String region;
    /**
     * Id of the chosen county, kept beside region, which holds the text shown for it. It stays
     * null if no county was picked.
     */
    private String regionId;
    /**
     * The retailer's name; name holds the contact person's name.
     */
    private String retailers;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRetailers() {
        return retailers;
    }

    public void setRetailers(String retailers) {
        this.retailers = retailers;
    }
}
