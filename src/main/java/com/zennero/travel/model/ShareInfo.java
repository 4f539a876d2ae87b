/*
 * Holds share content: public description, link, CDN URL and title strings, plus an optional
 * QrCodeBean. The QrCodeBean carries a background image, a target url and three ratio values for
 * placing a QR code. ShareInfo itself is not Parcelable here; only the nested QrCodeBean is, so
 * the QR settings can be passed on by themselves.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo extends BaseModel {

    public String msg_desc;
    public String msg_link;
    public String msg_cdn_url;
    public String msg_title;
    private QrCodeBean qrCode;

    public QrCodeBean getQrCode() {
        return qrCode;
    }

    public void setQrCode(QrCodeBean qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * The three ratios are plain doubles with no range check; whatever draws the QR code decides
     * how to apply them.
     */
    public static class QrCodeBean implements Parcelable {

        private String baseBackgroundImage;
        private double qrcodeBorderRatio;
        private double leftRatio;
        private double topRatio;
        private String url;

        public String getBaseBackgroundImage() {
            return baseBackgroundImage;
        }

        public void setBaseBackgroundImage(String baseBackgroundImage) {
            this.baseBackgroundImage = baseBackgroundImage;
        }

        public double getQrcodeBorderRatio() {
            return qrcodeBorderRatio;
        }

        public void setQrcodeBorderRatio(double qrcodeBorderRatio) {
            this.qrcodeBorderRatio = qrcodeBorderRatio;
        }

        public double getLeftRatio() {
            return leftRatio;
        }

        public void setLeftRatio(double leftRatio) {
            this.leftRatio = leftRatio;
        }

        public double getTopRatio() {
            return topRatio;
        }

        public void setTopRatio(double topRatio) {
            this.topRatio = topRatio;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields are written in a fixed order: string, three doubles, string. The
         * QrCodeBean(Parcel) constructor reads them back in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.baseBackgroundImage);
            dest.writeDouble(this.qrcodeBorderRatio);
            dest.writeDouble(this.leftRatio);
            dest.writeDouble(this.topRatio);
            dest.writeString(this.url);
        }

        public QrCodeBean() {
        }

        /**
         * Must read in the same order writeToParcel wrote; otherwise the doubles and strings would
         * be read out of step.
         */
        protected QrCodeBean(Parcel in) {
            this.baseBackgroundImage = in.readString();
            this.qrcodeBorderRatio = in.readDouble();
            this.leftRatio = in.readDouble();
            this.topRatio = in.readDouble();
            this.url = in.readString();
        }

        /**
         * Lets the platform rebuild a QrCodeBean, or an array of them, from a Parcel.
         */
        public static final Parcelable.Creator<QrCodeBean> CREATOR = new Parcelable.Creator<QrCodeBean>() {
            @Override
            public QrCodeBean createFromParcel(Parcel source) {
                return new QrCodeBean(source);
            }

            @Override
            public QrCodeBean[] newArray(int size) {
                return new QrCodeBean[size];
            }
        };
    }
}
