package com.pelvivan.saas.e_account.bean;

/** Last known position of the device. */
public class Const {
    public static Double LATITUDE = 0.0;
    public static Double LONGITUDE = 0.0;
}
