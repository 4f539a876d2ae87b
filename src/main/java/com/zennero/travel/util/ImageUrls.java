/*
 * Builds PNG image URLs by appending a lowercased code to base URLs from ApiUrl, e.g. airline code
 * "CA" becomes the airline base plus "ca.png"; a null code appears as the text "null".
 */
package com.zennero.travel.util;

import com.zennero.travel.model.ApiUrl;

public class ImageUrls {
    public static String otaImageUrl(String code) {
        code = code != null ? code.toLowerCase() : code;
        return ApiUrl.getInstance().getOtaImageUrl() + "ota_" + code + ".png";
    }

    public static String airlineImageUrl(String airlineCode) {
        airlineCode = airlineCode != null ? airlineCode.toLowerCase() : airlineCode;
        return ApiUrl.getInstance().getAirlineImageUrl() + airlineCode + ".png";
    }

    public static String magicFareImageUrl() {
        return ApiUrl.getInstance().getOtaImageUrl() + "ota_magic_fare.png";
    }
}
