package com.pelvivan.saas.e_account.bean;

/** Session of the logged-in store. */
public class User {
    public static String JSESSIONID = "";
    public static String ACCESS_TOKEN = "";
    public static String status = "";
    public static String storeId = "";
}
