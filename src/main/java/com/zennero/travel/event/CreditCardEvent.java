/*
 * Carries a card option callback and an enabled flag that defaults to false. setEnabled returns
 * the event itself, so construction and setting the flag can be chained.
 */
package com.zennero.travel.event;

import com.zennero.travel.mvp.pay.payment.CreditCardView;

public class CreditCardEvent {

    public CreditCardView.CardOption callback;
    public boolean enabled;

    public CreditCardEvent setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public CreditCardEvent(CreditCardView.CardOption callback) {
        this.callback = callback;
    }
}
