/*
 * Carries a pay app entry from PayParams together with a Currency. Both are held by reference in
 * public fields.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.Currency;
import com.zennero.travel.model.PayParams;

public class PayAppEvent {

    public PayParams.AsiaPayAppEntity payApp;
    public Currency currency;

    public PayAppEvent(PayParams.AsiaPayAppEntity payApp, Currency currency) {
        this.payApp = payApp;
        this.currency = currency;
    }
}
