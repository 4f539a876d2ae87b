/*
 * Formats decimal strings and doubles as money-style text, parses doubles leniently and tests
 * array membership. formatAmountUp and formatAmountDown round through BigDecimal at two places,
 * away from or toward zero. They then print with grouping separators via String.format and drop
 * trailing zeros with trimTrailingZeros.
 */
package com.zennero.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatUtil {

    public static String formatAmountUp(String number) {

        if (number == null) return "";

        return trimTrailingZeros(formatCeil(number, 2));
    }

    public static String formatAmountDown(String number) {

        if (number == null) return "";

        return trimTrailingZeros(formatFloor(number, 2));
    }

    public static String formatCeil(String amountString, int newScale) {

        if (amountString != null) {
            amountString = amountString.replace(",", "");
        }

        // Grouping commas are stripped first so text like 1,234.561 parses. Null or other
        // non-numeric text throws here.
        BigDecimal amount = new BigDecimal(amountString);

        // The pattern always prints two decimals whatever newScale is, rounding half up, and uses
        // the default locale's separators. For example, 1234.561 rounds up to 1234.57 and prints
        // 1,234.57. With newScale 3, 1.2341 becomes 1.235 and then prints 1.24.
        return String.format("%,.2f", amount.setScale(newScale, RoundingMode.UP));
    }

    public static String formatFloor(String amountString, int newScale) {

        if (amountString != null) {
            amountString = amountString.replace(",", "");
        }

        BigDecimal amount = new BigDecimal(amountString);

        // DOWN truncates toward zero. For example, 1234.569 gives 1,234.56 and -1.239 gives -1.23.
        return String.format("%,.2f", amount.setScale(newScale, RoundingMode.DOWN));
    }

    /**
     * The double is rounded from its printed decimal text, so 0.1 rounds up to "0.1", not "0.2".
     */
    public static String roundUp(double amount, int newScale) {
        BigDecimal amountDecimal = BigDecimal.valueOf(amount);

        return amountDecimal.setScale(newScale, RoundingMode.UP).toString();
    }

    public static String trimTrailingZeros(String number) {

        if (number == null) return "";

        // Text ending in an ellipsis is returned unchanged.
        if (number.endsWith("...")) {
            return number;
        }

        // Zeros are removed only while a decimal point is present. So 1,200 stays whole, 10.50
        // becomes 10.5 and 3.00 becomes 3.
        while (number.endsWith("0") && number.contains(".")) {
            number = number.substring(0, number.length() - 1);
        }

        if (number.endsWith(".")) {
            return number.substring(0, number.length() - 1);
        }

        return number;
    }

    public static String roundHalfUp(double amount, int newScale) {
        BigDecimal amountDecimal = BigDecimal.valueOf(amount);
        // Rounds the decimal text half up. For example, 2.675 gives 2.68, and 1.0 at scale 2 gives
        // 1.00.
        return amountDecimal.setScale(newScale, RoundingMode.HALF_UP).toString();
    }

    public static String toOneDecimal(double amount) {

        return roundHalfUp(amount, 1);
    }

    public static String toTwoDecimals(double amount) {

        return roundHalfUp(amount, 2);
    }


    public static <T> boolean contains(final T[] array, final T v) {
        for (int i=0; array != null && i<array.length; i++)
            if (array[i] == v)
                return true;
        return false;
    }


    // regular string format
    public static String formatThousands(double value) {
        // DecimalFormat rounds half-even by default, so 2.5 prints 2 and 3.5 prints 4.
        DecimalFormat formatter = new DecimalFormat("#,##0");
        return formatter.format(value);
    }

    public static double parseDouble(String s) {

        if (s == null) {
            return 0;
        }

        try {
            // Grouped text such as 1,234 fails to parse and yields 0, as does null.
            return Double.valueOf(s);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
