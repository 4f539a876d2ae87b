/*
 * Adds a single int result for the unread count, which defaults to 0.
 */
package com.zennero.travel.model.response;

public class UnreadMessageCountResponse extends ResponseModel {

    int result;

    public int getResult() {
        return result;
    }
}
