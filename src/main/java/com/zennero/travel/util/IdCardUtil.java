/*
 * Reads fields out of an 18-character ID number: the birthday from characters 6–13, the gender
 * from the parity of character 16, and a validity check on length, characters and date. Gender
 * labels are Chinese or English according to LanguageUtils.isChinese.
 */
package com.zennero.travel.util;

import com.zennero.travel.model.OrderModel;

import java.util.Calendar;

public class IdCardUtil {

    /**
     * Needs at least 14 characters. For example, characters 6–13 "19900307" become "1990-03-07".
     */
    public static String formatBirthday(String idCard) {
        return idCard.substring(6, 10)
                + "-" + idCard.substring(10, 12)
                + "-" + idCard.substring(12, 14);
    }

    public static String getGender(String idCard) {
        // charAt gives the character's code, and the codes of '0'–'9' have the same parity as the
        // digits. So '7' (code 55) is odd and gives the male label. Needs at least 17 characters.
        return idCard.charAt(16) % 2 != 0 ?
                (LanguageUtils.isChinese() ? "男" : "Male") :
                (LanguageUtils.isChinese() ? "女" : "Female");
    }

    public static OrderModel getGenderModel(String idCard) {
        String name = "";
        String value = "";
        if (idCard.charAt(16) % 2 != 0) {
            name = LanguageUtils.isChinese() ? "男" : "Male";
            value = "M";
        } else {
            name = LanguageUtils.isChinese() ? "女" : "Female";
            value = "F";
        }
        // Built with the code "M" or "F" first and the localized label second.
        return new OrderModel(value, name);
    }

    public static boolean isValidIdCard(String idCard) {
        // 检查是否是18位，各位之间是否有空格
        if (idCard == null) {
            return false;
        }
        int length = idCard.length();
        if (length != 18) {
            return false;
        }
        boolean isNum = false;
        int year;
        int month;
        int date;
        try {
            for (int i = 0; i < length; i++) {
                // 有空格或字母
                if (!(("" + idCard.charAt(i)).equalsIgnoreCase("X") || (Integer.parseInt(""
                        + idCard.charAt(i))) > -1)) {
                    isNum = false;
                } else {
                    isNum = true;
                }
            }
            year = Integer.parseInt(idCard.substring(6, 10));
            month = Integer.parseInt(idCard.substring(10, 12));
            date = Integer.parseInt(idCard.substring(12, 14));
        } catch (NumberFormatException e) {
            return false;
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, date);
        boolean ret = true;
        // DateUtils.isValidDate decides whether year, month and day form a real date.
        if (!DateUtils.isValidDate(year, month, date)) {
            ret = false;
        }
        return ret && isNum;
    }
}
