/*
 * Carries one MessageResponse.MessageItem as its result, reusing that nested item type.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;

public class SingleMsgResp extends ResponseModel {
    private MessageResponse.MessageItem result;

    public MessageResponse.MessageItem getResult() {
        return result;
    }
}
