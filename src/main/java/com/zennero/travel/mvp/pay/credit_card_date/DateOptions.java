/*
 * Builds the label lists for the expiry pickers, adding Chinese unit suffixes when LanguageUtils
 * reports Chinese and plain numbers otherwise.
 */
package com.zennero.travel.mvp.pay.credit_card_date;

import com.zennero.travel.util.LanguageUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateOptions {

    public List<String> getMonths() {
        List<String> months = new ArrayList<>();
        boolean zh = LanguageUtils.isChinese();
        // Labels run 1 to 12, so the position in the list is the month minus one.
        for (int i = 1; i <= 12; i++) {
            if (zh) {
                months.add(i + "月");
            } else {
                months.add(String.valueOf(i));
            }
        }

        return months;
    }

    public List<String> getYears() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        List<String> years = new ArrayList<>();
        boolean zh = LanguageUtils.isChinese();
        // There are 100 labels starting at the current year, so index 0 is always this year, which
        // the date fragment relies on as its base year.
        for (int i = currentYear; i < currentYear + 100; i++) {
            if (zh) {
                years.add(i + "年");
            } else {
                years.add(String.valueOf(i));
            }
        }

        return years;
    }
}
