/*
 * Formats Double values as plain decimal strings via BigDecimal; a null value throws.
 */
package com.pelvivan.saas.e_account.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    /**
     * 保留两位小数, e.g. 12.5 -> "12.50"
     */
    public static String doubleToString(Double value) {
        // Rounds half-up on the decimal text, so 2.345 gives "2.35".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Plain decimal text without exponent, e.g. 1.0E7 -> "10000000".
     */
    public static String formatFloatNumber(Double value) {
        return BigDecimal.valueOf(value).toPlainString();
    }
}
