/*
 * Base request that fills in a timestamp, the current currency code and the language code when
 * each object is built. Subclasses can change the currency and language afterwards.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.BaseModel;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.currency.CurrencyManager;

public class RequestModel extends BaseModel {

    private Long timestamp;
    private String currency = CurrencyManager.getCurrencyCode();
    private String lang = LanguageUtils.getLanguageCode();

    public RequestModel(){
        Long time = new Long(System.currentTimeMillis()/1000);
        // Takes seconds times 1000 and adds (seconds × 673) mod 1000 in the millisecond digits.
        // For example, 7 seconds gives 7000 + 4711 % 1000 = 7711.
        timestamp = time * 673 % 1000 + time * 1000;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
