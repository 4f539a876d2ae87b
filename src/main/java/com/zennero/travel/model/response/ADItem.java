/*
 * Models one banner entry: an image address split into folder, name and type parts, a link, and a
 * nested bean of flight-search parameters. The fields are filled through setters. getImageUrl does
 * not return the stored folder alone; it builds a full address by prefixing it with part of the
 * shared ApiResponse banner URL.
 */
package com.zennero.travel.model.response;

public class ADItem extends ResponseModel {

    private String imageName;
    private String imageType;
    private String imageUrl;
    private String link;
    private ReDirectBean reDirect;

    public String getImageName() {
        return imageName;
    }

    public String getImageType() {
        return imageType;
    }

    public String getImageUrl() {
        // Takes the banner JSON URL after {lang} is filled, keeps only the text before the first
        // "/APP", then appends the folder, "2x/", the name and the type; a banner URL
        // "S/APP/files/b.json" with folder "/img/", name "a" and type ".png" gives
        // "S/img/2x/a.png". If the banner URL has no "/APP", split returns it whole and the full
        // URL becomes the prefix; a null part is appended as the text "null".
        return ApiResponse.getInstance().getBannerImageURL().split("/APP")[0] + imageUrl + "2x/" + imageName + imageType;
    }

    public String getLink() {
        return link;
    }

    public ReDirectBean getReDirect() {
        return reDirect;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setReDirect(ReDirectBean reDirect) {
        this.reDirect = reDirect;
    }

    /**
     * Holds departure and return codes, dates, types, seat type and trip type exactly as received,
     * all as strings with no parsing or checking; the "Tpye" spellings are part of the getter and
     * setter names, so renaming them changes the bean's property names.
     */
    public static class ReDirectBean {

        private String departureCode;
        private String departureDate;
        private String returnCode;
        private String seatType;
        private String tripType;
        private String returnDate;
        private String departureTpye;
        private String returnTpye;

        public String getDepartureCode() {
            return departureCode;
        }

        public String getDepartureDate() {
            return departureDate;
        }

        public String getDepartureTpye() {
            return departureTpye;
        }

        public String getReturnCode() {
            return returnCode;
        }

        public String getReturnDate() {
            return returnDate;
        }

        public String getReturnTpye() {
            return returnTpye;
        }

        public String getSeatType() {
            return seatType;
        }

        public String getTripType() {
            return tripType;
        }

        public void setDepartureCode(String departureCode) {
            this.departureCode = departureCode;
        }

        public void setDepartureDate(String departureDate) {
            this.departureDate = departureDate;
        }

        public void setDepartureTpye(String departureTpye) {
            this.departureTpye = departureTpye;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public void setReturnDate(String returnDate) {
            this.returnDate = returnDate;
        }

        public void setReturnTpye(String returnTpye) {
            this.returnTpye = returnTpye;
        }

        public void setSeatType(String seatType) {
            this.seatType = seatType;
        }

        public void setTripType(String tripType) {
            this.tripType = tripType;
        }
    }
}
