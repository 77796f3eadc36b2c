/*
 * Mutable customer record with four String fields. Being Serializable, it can be passed whole in
 * an Intent or Bundle; InformationDetailsResult uses this type for an order's customer.
 */
package com.pelvivan.saas.e_account.bean;

import java.io.Serializable;

/** A customer of the store. */
public class Customer implements Serializable {
    private String name;
    /**
     * The underscore name is kept, so the accessors are getID_number and setID_number.
     */
    private String ID_number;
    private String address;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getID_number() {
        return ID_number;
    }

    public void setID_number(String ID_number) {
        this.ID_number = ID_number;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
