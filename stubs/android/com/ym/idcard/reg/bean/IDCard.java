// Stands in for the ID card OCR engine's result bean (com.ym.idcard.reg.bean.IDCard).
package com.ym.idcard.reg.bean;

import java.io.Serializable;

public class IDCard implements Serializable {
    private String name = "";
    private String cardNo = "";
    private String address = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
