/*
 * Validates mobile numbers by a whole-string regex match; mobile must not be null.
 */
package com.pelvivan.saas.e_account.utils;

public class MobileUtils {

    /**
     * 11位大陆手机号：1[3-9]开头
     */
    public static boolean isMobile(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }
}
