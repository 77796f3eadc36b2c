/*
 * Mutable bean with a getter and setter for each of its six fields. It has no logic, so values
 * pass through unchanged.
 */
package com.pelvivan.saas.e_account.bean;

import java.util.Date;

/** A stored exchange plan row of the combos table. */
public class Combo {
    private int comboId;
    private int comboNum;
    private String comboImage;
    /**
     * A java.util.Date is stored by reference: setDate keeps the caller's object and getDate
     * returns that same object, so changing it outside changes this row.
     */
    private Date date;
    private int companyId;
    private String mobile;

    public int getComboId() {
        return comboId;
    }

    public void setComboId(int comboId) {
        this.comboId = comboId;
    }

    public int getComboNum() {
        return comboNum;
    }

    public void setComboNum(int comboNum) {
        this.comboNum = comboNum;
    }

    public String getComboImage() {
        return comboImage;
    }

    public void setComboImage(String comboImage) {
        this.comboImage = comboImage;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
