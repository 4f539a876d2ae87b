/*
 * Holds one launch advertisement: the media URL, a local file path, a link, a display window given
 * by start and end dates, page and jump settings, a status flag, a duration and a server time
 * string. equals and hashCode use only seven fields: imageUrl, both dates, pageName, jumpType,
 * status and duration. So two ads that differ only in link, filePath or serverTimeMs compare equal
 * and hash alike. getFileName and the three file-type checks all read imageUrl, so each needs it
 * to be non-null or it throws NullPointerException.
 */
package com.zennero.travel.model.response;

public class LaunchAdResponse extends ResponseModel {
    /**
     * These suffixes are matched against imageUrl after lowercasing it, so "AD.GIF" counts as a
     * GIF.
     */
    private static final String GIF = ".gif";
    private static final String JPEG = ".jpeg";
    private static final String JPG = ".jpg";
    private static final String PNG = ".png";
    private static final String MP4 = ".mp4";

    private String imageUrl;
    private String filePath;
    private String link;
    private long startDate;
    private long endDate;
    private String pageName;
    private String jumpType;
    private boolean status;
    private int duration;
    private String serverTimeMs;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Returns the text after the last slash of imageUrl: "a/b/ad.gif" splits into
     * ["a","b","ad.gif"], which gives "ad.gif". A URL with no slash comes back whole. split drops
     * trailing empty strings, so "a/b/" gives "b".
     */
    public String getFileName() {
        String[] strings = imageUrl.split("/");
        return strings[strings.length - 1];
    }

    public String getPageName() {
        return pageName;
    }

    public String getJumpType() {
        return jumpType;
    }

    public boolean isStatus() {
        return status;
    }

    public int getDuration() {
        return duration;
    }

    public String getServerTimeMs() {
        return serverTimeMs;
    }

    public void setServerTimeMs(String serverTimeMs) {
        this.serverTimeMs = serverTimeMs;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    /**
     * Checks the same seven fields that hashCode mixes, which keeps equal objects at equal hashes.
     * It uses getClass rather than instanceof, so a subclass instance never equals a plain
     * LaunchAdResponse.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LaunchAdResponse model = (LaunchAdResponse) o;

        if (startDate != model.startDate) return false;
        if (endDate != model.endDate) return false;
        if (status != model.status) return false;
        if (duration != model.duration) return false;
        if (imageUrl != null ? !imageUrl.equals(model.imageUrl) : model.imageUrl != null)
            return false;
        if (pageName != null ? !pageName.equals(model.pageName) : model.pageName != null)
            return false;
        return jumpType != null ? jumpType.equals(model.jumpType) : model.jumpType == null;

    }

    @Override
    public int hashCode() {
        int result = imageUrl != null ? imageUrl.hashCode() : 0;
        // Folds the 64-bit date into 32 bits by XORing its high and low halves, the same as
        // Long.hashCode.
        result = 31 * result + (int) (startDate ^ (startDate >>> 32));
        result = 31 * result + (int) (endDate ^ (endDate >>> 32));
        result = 31 * result + (pageName != null ? pageName.hashCode() : 0);
        result = 31 * result + (jumpType != null ? jumpType.hashCode() : 0);
        result = 31 * result + (status ? 1 : 0);
        result = 31 * result + duration;
        return result;
    }

    public boolean isGifFile() {
        return imageUrl.toLowerCase().endsWith(GIF);
    }

    /**
     * True for ".jpg", ".jpeg" and ".png" endings. Each endsWith call lowercases the URL again.
     */
    public boolean isJpegFile() {
        return imageUrl.toLowerCase().endsWith(JPG) || imageUrl.toLowerCase().endsWith(JPEG) || imageUrl.toLowerCase().endsWith(PNG);
    }

    public boolean isMp4File() {
        return imageUrl.toLowerCase().endsWith(MP4);
    }
}
