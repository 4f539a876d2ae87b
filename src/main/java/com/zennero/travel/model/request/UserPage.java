/*
 * Page parameters holding the current member guid and language code.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.LanguageUtils;

public class UserPage extends ResponseModel {

    private String guid;
    private String lang;

    /**
     * Both values are read once here, so later account or language changes do not update an
     * existing instance.
     */
    public UserPage() {
        this.guid = MemberAccount.getGuid();
        this.lang = LanguageUtils.getLanguageCode();
    }

}
