// Stand-in for the common library's FormatUtil.
package com.jaydenxiao.common.commonutils;

import java.util.Locale;

public class FormatUtil {
    /** A mainland China mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobileNO(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    /** Two decimals, e.g. 25 gives "25.00"; NaN and infinity give "NaN" and "Infinity". */
    public static String formatFloat(float value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
