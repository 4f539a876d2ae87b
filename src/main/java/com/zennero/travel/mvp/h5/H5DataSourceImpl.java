/*
 * Supplies the presenter with account values, JSON-to-model parsing and local persistence, reading
 * the signed-in user from MemberAccount and parsing with a fresh Gson on each call. Search JSON is
 * tagged with the current language before conversion, and hotel search JSON is merged into the
 * stored search. A rendered Picture is written as a JPEG, with the result reported through the
 * callback.
 */
package com.zennero.travel.mvp.h5;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;

import com.google.gson.Gson;
import com.zennero.base.util.FileManager;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.HotelSearchData;
import com.zennero.travel.model.HybirdHotelDetailData;
import com.zennero.travel.model.HybridSearchData;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.ShareInfo;
import com.zennero.travel.model.UserInfo;
import com.zennero.travel.model.WxShareMiniProgram;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.ApiVersionUtils;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

public class H5DataSourceImpl implements H5Contract.DataSource {

    @Override
    public String getAppName() {
        return ResourceUtil.getString(R.string.app_name);
    }

    @Override
    public String getGuid() {
        return MemberAccount.getGuid();
    }

    @Override
    public String getToken() {
        return MemberAccount.getToken();
    }

    @Override
    public String getUserIds() {
        // Joins guid and token with a comma and maps null to an empty string, so guid "g1" with no
        // token gives "g1,", and no account at all gives ",".
        return (MemberAccount.getGuid() == null ? "" : MemberAccount.getGuid()) + ","
                + (MemberAccount.getToken() == null ? "" : MemberAccount.getToken());
    }

    @Override
    public SearchData parseSearchData(String json) {
        // The JSON must hold an object, since the parsed result is used at once; the language code
        // is set before toSearchData so the converted data carries it.
        HybridSearchData searchData = new Gson().fromJson(json, HybridSearchData.class);

        searchData.setLang(LanguageUtils.getLanguageCode());

        return searchData.toSearchData();
    }

    @Override
    public ShareInfo parseShareInfo(String json) {
        return new Gson().fromJson(json, ShareInfo.class);
    }

    @Override
    public String getUserInfoJson() {
        UserInfo userInfo = new UserInfo();
        userInfo.setGuid(MemberAccount.getGuid());
        userInfo.setName(MemberAccount.getNickName());
        userInfo.setImg_url(MemberAccount.getFigureUrl());
        userInfo.setToken(MemberAccount.getToken());

        return userInfo.toJson();
    }

    @Override
    public void saveHotelSearch(String json) {
        HotelSearchData data = new Gson().fromJson(json, HotelSearchData.class);
        // Only city, dates and hotel id come from the JSON. Occupancy is reset to one room, two
        // adults and no children, the POI is replaced with an empty entity, and all other stored
        // fields keep their saved values.
        HotelSearchData old = HotelSearchData.loadHotelSearchData();
        old.setCity(data.getCity());
        old.setRoom(1);
        old.setAdult(2);
        old.setChild(0);
        old.setChildAge(new ArrayList<String>());
        old.setPoiData(new HotelSearchData.PoiDataEntity());
        old.setCheckInDate(data.getCheckInDate());
        old.setCheckOutDate(data.getCheckOutDate());
        old.setHotelId(data.getHotelId());
        HotelSearchData.saveHotelSearchData(old);
    }

    @Override
    public String getDeviceId() {
        return ApiVersionUtils.getDeviceId();
    }

    @Override
    public HybirdHotelDetailData parseHotelDetail(String json) {
        return new Gson().fromJson(json, HybirdHotelDetailData.class);
    }

    @Override
    public WxShareMiniProgram parseMiniProgram(String json) {
        return new Gson().fromJson(json, WxShareMiniProgram.class);
    }

    @Override
    public void saveItineraryImage(Picture picture, H5Contract.SaveCallback callback) {
        // Renders the picture into a bitmap of the picture's own width and height, so the
        // picture's size sets the image size.
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        picture.draw(canvas);
        // The name is built from the current time to the minute, so two saves within the same
        // minute target the same file and the earlier file is deleted first.
        final File file = FileManager.getInstance().getFile(DateUtils.formatDate(new Date(), "yyyy-MM-dd_HH:mm") + "_itinerary.jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file.getAbsoluteFile());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // Both outcomes pass FileManager's rootDir rather than the written file's path.
            final String usedFold = FileManager.getInstance().rootDir;
            callback.onSuccess(usedFold);
        } catch (Exception e) {
            e.printStackTrace();
            final String usedFold = FileManager.getInstance().rootDir;
            callback.onFailure(usedFold);
        }
    }
}
