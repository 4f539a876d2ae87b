/*
 * Static helpers for strings: blank and empty checks, splitting with optional character removal,
 * input checks for forms (email, phone, names, password and byte length), masking, and number
 * formatting. Most methods do not accept null and throw on it; the exceptions are noted per
 * method. Formatting uses the default locale's symbols.
 */
package com.zennero.travel.util;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * isBlank trims first, so "  " counts as blank, while isEmpty only checks length, so "  " is
     * not empty.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static String[] split(String data, String separator) {
        return StringUtils.splitAndRemove(data, separator, null);
    }

    /**
     * Pieces keep empty strings between separators: "a,,b" split on "," gives ["a","","b"]. Each
     * piece has every character in removeChars deleted, so "a, b" with removeChars " " gives
     * ["a","b"]. Null data gives an empty array, and a null separator gives the whole string.
     */
    public static String[] splitAndRemove(String data, String separator, String removeChars) {
        if (data == null) {
            return new String[0];
        } else if (separator == null) {
            return new String[] {
                    data
            };
        }
        List<String> list = new ArrayList<String>();
        int i = 0, k;
        if (!"".equals(separator)) {
            for (; (k = data.indexOf(separator, i)) != -1; i = k + separator.length()) {
                list.add(removeChars(data.substring(i, k), removeChars));
            }
            // A trailing separator adds a final empty piece: for "a," the loop ends with i=2,
            // which is the length, so "" is added. Empty data adds nothing.
            if (data.length() > 0 && i <= data.length()) {
                list.add(removeChars(data.substring(i), removeChars));
            }
        }
        else {
            // an empty separator splits into single characters
            for (; i < data.length(); i = i + 1) {
                list.add(removeChars(data.substring(i, i + 1), removeChars));
            }
        }

        return StringUtils.toStringArray(list);
    }

    /**
     * Returns null, not an empty array, for a null collection. Elements keep the collection's
     * iteration order.
     */
    public static String[] toStringArray(Collection<String> stringCollection) {
        if (stringCollection == null) {
            return null;
        }
        String stringArray[] = null;
        stringArray = new String[stringCollection.size()];
        int i = 0;
        for (Iterator stringIterator = stringCollection.iterator(); stringIterator.hasNext();) {
            stringArray[i++] = (String) stringIterator.next();
        }

        return stringArray;
    }


    /**
     * Removes every character of str that appears anywhere in chars: "a-b_c" with "-_" gives
     * "abc". A null or empty argument on either side returns str as is.
     */
    public static String removeChars(String str, String chars) {
        if (isEmpty(str) || isEmpty(chars)) {
            return str;
        }

        StringBuilder tmpSb = new StringBuilder();
        for (int idx = 0; idx < str.length(); idx++) {
            char tmpChar = str.charAt(idx);
            if (chars.indexOf(tmpChar) == -1) {
                tmpSb.append(tmpChar);
            }
        }

        return tmpSb.toString();
    }

    /**
     * Groups digits using the default locale, so 1234567 gives "1,234,567" where the separator is
     * a comma.
     */
    public static String formatGroupedInt(int number){
        return String.format("%,d", number);
    }

    public static String formatGroupedFloat(float number){
        // Whole values print without decimals and all others with exactly two: 1234.0 gives
        // "1,234" and 1234.5 gives "1,234.50". Values beyond int range never equal their int cast,
        // so they always get two decimals.
        if(number == (int)number) {
            return String.format("%,.0f", number);
        }else{
            return String.format("%,.2f", number);
        }
    }

    public static String formatGroupedDouble(double number){
        if(number == (int)number) {
            return String.format("%,.0f", number);
        }else{
            return String.format("%,.2f", number);
        }
    }

    /**
     * The same scheme holds for isLetters, isDigits and isAlphanumeric: an empty string passes,
     * and Character's Unicode rules decide each character.
     */
    public static boolean isLetters(String str){
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isLetter(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isDigits(String str){
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAlphanumeric(String str){
        for(int i= 0; i< str.length(); i++){
            char c = str.charAt(i);
            if(!Character.isDigit(c) && !Character.isLetter(c)){
                    return false;
            }
        }
        return true;
    }

    public static boolean isEmail(String strEmail) {
        if (strEmail == null || StringUtils.isEmpty(strEmail)|| strEmail.length()>50) {
            return false;
        }
        if (strEmail.contains("@")&&strEmail.contains(".")) {
            String strPattern = "^[a-z0-9A-Z]+([-_|\\.][a-z0-9A-Z]+)*@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern p = Pattern.compile(strPattern);
            Matcher m = p.matcher(strEmail);

            return m.matches();
        }else{
           return false;
        }
    }

    public static boolean isPhoneNumber(String number){
        // Accepts one to eleven digits with no minimum length, so "1" passes. A null check is
        // included, so null returns false.
        if(TextUtils.isEmpty(number) || !StringUtils.isDigits(number) || number.length() > 11){
            return false;
        }
        return true;
    }

    public static boolean isPhoneNumberNullSafe(String number){
        if(number == null || StringUtils.isEmpty(number) || !StringUtils.isDigits(number) || number.length() > 11){
            return false;
        }
        return true;
    }

    public static boolean isBlankOrLetters(String str, boolean emptyValid){
        // Null or "" returns emptyValid. Spaces are removed before the letter check, so "   "
        // becomes "" and passes as letters even when emptyValid is false.
        return isEmpty(str) ? emptyValid : isLetters(str.replace(" ",""));
    }

    public static boolean isWithinMaxLength(String word){
        // Length counts surrounding spaces, so " abc" is 4. More than 30 characters, or a blank
        // string, fails.
        if(isBlank(word) || word.length() > 30){
            return false;
        }
        return true;
    }

    public static boolean isNameValid(String name){
        return isAlphanumeric(name);
    }

    public static boolean isPasswordLengthValid(String password){
        // Accepts lengths 5 to 15.
        return password.length() > 4 && password.length() < 16;
    }

    public static boolean isByteLengthValid(String str){
        // Counts bytes in the default charset. Under UTF-8, 2 to 20 bytes allows up to 6
        // three-byte characters.
        return str.getBytes().length > 1 && str.getBytes().length < 21;
    }

    public static String randomAlphanumeric(int length){
        String string = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // Each character is drawn evenly from the 62-character alphabet. A length of 0 or less
            // returns "".
            int number = random.nextInt(62);
            sb.append(string.charAt(number));
        }
        return sb.toString();
    }

    public static String maskString(String string, boolean isBirth) {
        if (string.contains("*") || TextUtils.isEmpty(string)) {
            return string;
        }
        int maxLength = string.length();
        int index = isBirth ? 6 : 2;
        String result = "" + string.substring(0, index);
        // If fewer than two characters follow the kept prefix, nothing is kept at the end: "ABC"
        // becomes "AB*".
        int tail = maxLength - index < 2 ? 0 : 2;
        // Keeps the first index characters and, when at least two remain, the last two, and stars
        // the rest: "ABCDEFGHIJK" becomes "AB*******JK". Input shorter than index makes substring throw.
        for (int i = 0; i < maxLength - index - tail; i++) {
            result += "*";
        }
        result += string.substring(maxLength - tail, maxLength);
        return result;
    }

    public static boolean isEqualNullSafe(String str1, String str2) {
        if (str1 == null && str2 == null) {
            return true;
        }

        if ((str1 != null && str2 == null) || (str1 == null && str2 != null)) {
            return false;
        }

        return str1.equals(str2);
    }

    public static String extractDigits(String value){
        // Only digits and commas are kept, so "$1,234.50" gives "1,23450", because the decimal
        // point is dropped.
        String returnValue = "";
        for(char c : value.toCharArray()){
            if(Character.isDigit(c) || c == ','){
                returnValue += c;
            }
        }

        return returnValue;
    }

    // ###,###
    public static String formatFloorInt(int value) {
        DecimalFormat df = new DecimalFormat("#,###");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(value);
    }

    public static String formatFloorFloat(float value) {
        // FLOOR rounds toward negative infinity before grouping: 1234.9 gives "1,234" and -1.5
        // gives "-2".
        DecimalFormat df = new DecimalFormat("#,###");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(value);
    }

    public static String formatFloorDouble(double value) {
        DecimalFormat df = new DecimalFormat("#,###");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(value);
    }

    public static String formatFloorOneDecimal(double value) {
        // Truncates to one decimal: 1234.56 gives "1,234.5". Because the pattern has no required
        // integer digit, 0.56 gives ".5".
        DecimalFormat df = new DecimalFormat("#,###.0");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(value);
    }

    public static String formatTwoDecimalTrimmed(double value) {
        // Floors to two decimals without grouping, then trims zeros. 3.0 goes ".00" to "3", 0.5
        // goes ".50" to "0.50" to "0.5", and 2.456 gives "2.45".
        DecimalFormat df = new DecimalFormat("#.00");
        df.setRoundingMode(RoundingMode.FLOOR);
        String formatted = df.format(value);
        if (!TextUtils.isEmpty(formatted)) {
            if (formatted.startsWith(".")) {
                formatted = "0" + formatted;
            }
        }

        if (!TextUtils.isEmpty(formatted)) {
            if (formatted.contains(".00")) {
                formatted = formatted.substring(0, formatted.indexOf(".00"));
            } else if (formatted.endsWith("0")) {
                formatted = formatted.substring(0, formatted.length() - 1);
            }
        }
        return formatted;
    }

    public static String formatTwoDecimal(double value) {
        // Uses DecimalFormat's default HALF_EVEN rounding and always shows two decimals: 1234.5
        // gives "1,234.50" and 0.125 gives "0.12".
        DecimalFormat df = new DecimalFormat("#,###.00");
        String formatted = df.format(value);

        if (formatted != null) {
            if (formatted.startsWith(".")) {
                formatted = "0" + formatted;
            }
        }
        return formatted;
    }

    public static boolean isSignedInteger(String text) {
        if(text == null) {
            return false;
        }

        // Digits are optional, so "", "+" and "-" match. Any number of digits is accepted, so the
        // value may not fit in an int.
        String regExp = "^[-\\+]?[\\d]*$";
        Pattern pattern = Pattern.compile(regExp);
        Matcher matcher = pattern.matcher(text);

        return matcher.matches();
    }

}
