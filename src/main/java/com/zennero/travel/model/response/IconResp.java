/*
 * Holds one set of theme assets as plain strings, mostly icon references, along with two boolean
 * flags, an int result code and two time strings. Many icon fields come in pairs with _actived and
 * _inactivated suffixes, and several of those sit next to a base field with no suffix, such as
 * airIcon beside airIcon_actived and airIcon_inactivated. The accessors only read or write their
 * own field, and nothing here validates, parses or converts a value. It extends BaseModel rather
 * than ResponseModel and is not Parcelable.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.BaseModel;

public class IconResp extends BaseModel {
    /**
     * Fields start out null, or false and 0 for the primitives, until a setter or other code
     * assigns them.
     */
    private String airCollectIcon_actived;
    private String airCollectIcon_inactivated;
    private String airIcon;
    private String airIcon_actived;
    private String airIcon_inactivated;
    private String addedTime;
    private String backgroundImage;
    private String collectionIcon;
    private String dismountedTime;
    private String expFlightsIcon;
    private String expHotelsIcon;
    private String exploreIcon;
    private String exploreIcon_actived;
    private String exploreIcon_inactivated;
    private String generalIcon;
    private String headerIllustration;
    private String homestayBooking_actived;
    private String homestayBooking_inactivated;
    private String hotelBooking_actived;
    private String hotelBooking_inactivated;
    private String hotelIcon;
    private String hotelIcon_actived;
    private String hotelIcon_inactivated;
    private String invitedIcon;
    private String myIcon;
    private String myIcon_actived;
    private String myIcon_inactivated;
    private String orderIcon;
    private String orderIcon_actived;
    private String orderIcon_inactivated;
    private String priceTrendIcon_actived;
    private String priceTrendIcon_inactivated;
    private String prizeIcon;
    /**
     * resultCode is the only int field; it is 0 when never set, which cannot be told apart from an
     * explicit 0.
     */
    private int resultCode;
    private String tabbarBackgroundImage;
    private String themeName;
    private String whenToGoIcon;
    private String whereToGoIcon;
    private boolean isDomesticTheme;
    /**
     * openBigIcon is a plain flag that stays false unless it is set.
     */
    private boolean openBigIcon;

    public boolean isOpenBigIcon() {
        return openBigIcon;
    }

    public void setOpenBigIcon(boolean openBigIcon) {
        this.openBigIcon = openBigIcon;
    }

    public boolean isDomesticTheme() {
        return isDomesticTheme;
    }

    /**
     * The setter drops the is prefix of the field: setDomesticTheme(true) sets isDomesticTheme,
     * which isDomesticTheme() then returns.
     */
    public void setDomesticTheme(boolean domesticTheme) {
        isDomesticTheme = domesticTheme;
    }

    /**
     * whenToGoIcon and whereToGoIcon have getters but no setters in this class, so they stay null
     * unless code that writes the fields directly assigns them.
     */
    public String getWhenToGoIcon() {
        return whenToGoIcon;
    }

    public String getWhereToGoIcon() {
        return whereToGoIcon;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * themeName is stored as given; no lookup or matching against other themes happens here.
     */
    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    /**
     * backgroundImage and tabbarBackgroundImage are separate fields, so setting one leaves the
     * other unchanged.
     */
    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getGeneralIcon() {
        return generalIcon;
    }

    public void setGeneralIcon(String generalIcon) {
        this.generalIcon = generalIcon;
    }

    /**
     * collectionIcon is independent of the airCollectIcon pair, and each is set on its own.
     */
    public String getCollectionIcon() {
        return collectionIcon;
    }

    public void setCollectionIcon(String collectionIcon) {
        this.collectionIcon = collectionIcon;
    }

    public String getPrizeIcon() {
        return prizeIcon;
    }

    public void setPrizeIcon(String prizeIcon) {
        this.prizeIcon = prizeIcon;
    }

    public String getInvitedIcon() {
        return invitedIcon;
    }

    public void setInvitedIcon(String invitedIcon) {
        this.invitedIcon = invitedIcon;
    }

    /**
     * airIcon is independent of airIcon_actived and airIcon_inactivated, so updating the base icon
     * does not touch either state variant.
     */
    public String getAirIcon() {
        return airIcon;
    }

    public void setAirIcon(String airIcon) {
        this.airIcon = airIcon;
    }

    public String getHotelIcon() {
        return hotelIcon;
    }

    public void setHotelIcon(String hotelIcon) {
        this.hotelIcon = hotelIcon;
    }

    public String getExploreIcon() {
        return exploreIcon;
    }

    public void setExploreIcon(String exploreIcon) {
        this.exploreIcon = exploreIcon;
    }

    public String getOrderIcon() {
        return orderIcon;
    }

    public void setOrderIcon(String orderIcon) {
        this.orderIcon = orderIcon;
    }

    public String getMyIcon() {
        return myIcon;
    }

    public void setMyIcon(String myIcon) {
        this.myIcon = myIcon;
    }

    /**
     * expFlightsIcon and expHotelsIcon are standalone strings with no state variants.
     */
    public String getExpFlightsIcon() {
        return expFlightsIcon;
    }

    public void setExpFlightsIcon(String expFlightsIcon) {
        this.expFlightsIcon = expFlightsIcon;
    }

    public String getExpHotelsIcon() {
        return expHotelsIcon;
    }

    public void setExpHotelsIcon(String expHotelsIcon) {
        this.expHotelsIcon = expHotelsIcon;
    }

    /**
     * addedTime and dismountedTime are kept as strings with no parsing, so any ordering or
     * comparison against the current time is left to the caller.
     */
    public String getAddedTime() {
        return addedTime;
    }

    public void setAddedTime(String addedTime) {
        this.addedTime = addedTime;
    }

    public String getDismountedTime() {
        return dismountedTime;
    }

    public void setDismountedTime(String dismountedTime) {
        this.dismountedTime = dismountedTime;
    }

    /**
     * The getter and setter names keep the underscore and suffix of the field, as in
     * getAirIcon_actived.
     */
    public String getAirIcon_actived() {
        return airIcon_actived;
    }

    public void setAirIcon_actived(String airIcon_actived) {
        this.airIcon_actived = airIcon_actived;
    }

    public String getAirIcon_inactivated() {
        return airIcon_inactivated;
    }

    public void setAirIcon_inactivated(String airIcon_inactivated) {
        this.airIcon_inactivated = airIcon_inactivated;
    }

    public String getHotelIcon_actived() {
        return hotelIcon_actived;
    }

    public void setHotelIcon_actived(String hotelIcon_actived) {
        this.hotelIcon_actived = hotelIcon_actived;
    }

    public String getHotelIcon_inactivated() {
        return hotelIcon_inactivated;
    }

    public void setHotelIcon_inactivated(String hotelIcon_inactivated) {
        this.hotelIcon_inactivated = hotelIcon_inactivated;
    }

    public String getHomestayBooking_inactivated() {
        return homestayBooking_inactivated;
    }

    public void setHomestayBooking_inactivated(String homestayBooking_inactivated) {
        this.homestayBooking_inactivated = homestayBooking_inactivated;
    }

    /**
     * exploreIcon has a base field plus actived and inactivated variants, like airIcon, hotelIcon,
     * orderIcon and myIcon.
     */
    public String getExploreIcon_actived() {
        return exploreIcon_actived;
    }

    public void setExploreIcon_actived(String exploreIcon_actived) {
        this.exploreIcon_actived = exploreIcon_actived;
    }

    public String getExploreIcon_inactivated() {
        return exploreIcon_inactivated;
    }

    public void setExploreIcon_inactivated(String exploreIcon_inactivated) {
        this.exploreIcon_inactivated = exploreIcon_inactivated;
    }

    public String getOrderIcon_actived() {
        return orderIcon_actived;
    }

    public void setOrderIcon_actived(String orderIcon_actived) {
        this.orderIcon_actived = orderIcon_actived;
    }

    public String getOrderIcon_inactivated() {
        return orderIcon_inactivated;
    }

    public void setOrderIcon_inactivated(String orderIcon_inactivated) {
        this.orderIcon_inactivated = orderIcon_inactivated;
    }

    public String getMyIcon_actived() {
        return myIcon_actived;
    }

    public void setMyIcon_actived(String myIcon_actived) {
        this.myIcon_actived = myIcon_actived;
    }

    public String getMyIcon_inactivated() {
        return myIcon_inactivated;
    }

    public void setMyIcon_inactivated(String myIcon_inactivated) {
        this.myIcon_inactivated = myIcon_inactivated;
    }

    public String getHeaderIllustration() {
        return headerIllustration;
    }

    public void setHeaderIllustration(String headerIllustration) {
        this.headerIllustration = headerIllustration;
    }

    /**
     * The collect icons come only as an actived/inactivated pair; there is no base airCollectIcon
     * field.
     */
    public String getAirCollectIcon_actived() {
        return airCollectIcon_actived;
    }

    public void setAirCollectIcon_actived(String airCollectIcon_actived) {
        this.airCollectIcon_actived = airCollectIcon_actived;
    }

    public String getAirCollectIcon_inactivated() {
        return airCollectIcon_inactivated;
    }

    public void setAirCollectIcon_inactivated(String airCollectIcon_inactivated) {
        this.airCollectIcon_inactivated = airCollectIcon_inactivated;
    }

    /**
     * The hotelBooking pair holds one string per state, and each is set separately.
     */
    public String getHotelBooking_actived() {
        return hotelBooking_actived;
    }

    public void setHotelBooking_actived(String hotelBooking_actived) {
        this.hotelBooking_actived = hotelBooking_actived;
    }

    public String getHotelBooking_inactivated() {
        return hotelBooking_inactivated;
    }

    public void setHotelBooking_inactivated(String hotelBooking_inactivated) {
        this.hotelBooking_inactivated = hotelBooking_inactivated;
    }

    /**
     * priceTrendIcon also has only its two state variants, with no base field.
     */
    public String getPriceTrendIcon_actived() {
        return priceTrendIcon_actived;
    }

    public void setPriceTrendIcon_actived(String priceTrendIcon_actived) {
        this.priceTrendIcon_actived = priceTrendIcon_actived;
    }

    public String getPriceTrendIcon_inactivated() {
        return priceTrendIcon_inactivated;
    }

    public void setPriceTrendIcon_inactivated(String priceTrendIcon_inactivated) {
        this.priceTrendIcon_inactivated = priceTrendIcon_inactivated;
    }

    /**
     * Setting null is accepted and simply clears the stored value; no default is put in its place.
     */
    public String getTabbarBackgroundImage() {
        return tabbarBackgroundImage;
    }

    public void setTabbarBackgroundImage(String tabbarBackgroundImage) {
        this.tabbarBackgroundImage = tabbarBackgroundImage;
    }
}
