/*
 * Holds shared constants: base addresses for API and image requests, an app id and a merchant
 * number.
 */
package com.pelvivan.saas.e_account.utils;

public class Constant {

    public static final String BASE_URL = "https://api.example/";
    public static final String IMG_URL = "https://img.example/";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * 商户号：
     */
    public static final String MCH_ID = "YOUR_MCH_ID";
}
