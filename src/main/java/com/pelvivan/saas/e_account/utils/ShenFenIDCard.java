/*
 * Checks a resident ID number in stages: its shape, its first two digits against a fixed list, and
 * its embedded birth date. An 18-character number also needs a matching weighted check character.
 */
package com.pelvivan.saas.e_account.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 居民身份证号校验：15位或18位，省份代码，出生日期，18位的 ISO 7064 MOD 11-2 校验码
 */
public class ShenFenIDCard {
    private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52",
            "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * Returns true for a valid number. An impossible birth date gives false.
     */
    public static boolean IDCardValidate(String idCard) throws ParseException {
        String birth;
        if (idCard.matches("\\d{15}")) {
            // A 15-digit number holds a yyMMdd birth date at offsets 6–11, read here as a 1900s
            // year.
            birth = "19" + idCard.substring(6, 12);
        } else if (idCard.matches("\\d{17}[\\dXx]")) {
            birth = idCard.substring(6, 14);
        } else {
            return false;
        }
        if (!PROVINCES.contains(idCard.substring(0, 2))) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects dates such as 19990230; this form of parse returns null instead
        // of throwing.
        format.setLenient(false);
        Date date = format.parse(birth, new ParsePosition(0));
        if (date == null || date.after(new Date())) {
            return false;
        }
        if (idCard.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // Digit i is multiplied by WEIGHTS[i], and the sum mod 11 indexes CHECK_CODES, so a
        // remainder of 2 requires 'X'; a lowercase x is accepted too.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }
}
