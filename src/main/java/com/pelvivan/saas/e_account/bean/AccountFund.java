/*
 * Read-only holder of five text values for one row: time, price, date, phone and name.
 */
package com.pelvivan.saas.e_account.bean;

/** One receivable row of AccountAgencyFundAdapter. */
public class AccountFund {
    private String time;
    /**
     * The amount is kept as a String, so any arithmetic needs parsing first.
     */
    private String price;
    private String date;
    private String phone;
    private String name;

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public String getDate() {
        return date;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }
}
