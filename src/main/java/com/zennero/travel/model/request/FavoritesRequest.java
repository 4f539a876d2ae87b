/*
 * Favourites request with public fields: the member id read at construction, plus fsk, fskList
 * (null by default) and hotelId, which callers set directly.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.presenter.MemberAccount;

import java.util.ArrayList;

public class FavoritesRequest extends RequestModel {

    public ArrayList<String> fskList = null;
    public String userId = MemberAccount.getGuid();
    public String fsk;

    public String hotelId;
}
