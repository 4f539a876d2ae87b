/*
 * The view side of the date picker: it receives the month and year labels along with the indices
 * to select first.
 */
package com.zennero.travel.mvp.pay.credit_card_date;

import com.zennero.base.view2.BaseView;

import java.util.List;

public interface DateContract {

    interface DateView extends BaseView {

        void showPickers(List<String> months, List<String> years, int currentMonth, int currentYear);
    }
}
