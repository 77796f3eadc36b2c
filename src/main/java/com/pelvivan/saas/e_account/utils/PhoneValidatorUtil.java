/*
 * Picks mobile or landline checking by type; every type other than 0 uses the landline pattern, in
 * which the hyphen is required.
 */
package com.pelvivan.saas.e_account.utils;

public class PhoneValidatorUtil {

    /**
     * type 0: 手机号; type 1: 带区号的固定电话, e.g. 010-12345678 or 0571-1234567.
     */
    public static boolean matchPhone(String phone, int type) {
        if (type == 0) {
            return MobileUtils.isMobile(phone);
        }
        return phone.matches("0\\d{2,3}-\\d{7,8}");
    }
}
