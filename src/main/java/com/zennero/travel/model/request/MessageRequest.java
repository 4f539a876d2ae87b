/*
 * Message request naming a message type, combo order id or message id, with the member guid and
 * language filled at construction. It extends BaseModel directly, so no timestamp or currency is
 * added.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.BaseModel;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.LanguageUtils;

public class MessageRequest extends BaseModel {
    private String type;
    private String guid = MemberAccount.getGuid();
    private String comboOrderId;
    private String messageId;
    private String lang = LanguageUtils.getLanguageCode();

    public MessageRequest(String type) {
        this.type = type;
        // Repeats the field initializer's read only when the member is logged in. Otherwise guid
        // keeps the value read during field initialization.
        if (MemberAccount.isLogin())
            this.guid = MemberAccount.getGuid();
    }

    public MessageRequest() {
        if (MemberAccount.isLogin())
            this.guid = MemberAccount.getGuid();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public void setComboOrderId(String comboOrderId) {
        this.comboOrderId = comboOrderId;
    }


    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
