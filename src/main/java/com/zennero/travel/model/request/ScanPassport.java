/*
 * A passport image for scanning, sent as a Base64 string, with a compress flag that defaults to
 * false; it extends BaseModel rather than RequestModel.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.BaseModel;

public class ScanPassport extends BaseModel {

    private boolean compress;
    private String imgBase64;

    public boolean isCompress() {
        return compress;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public String getImgBase64() {
        return imgBase64;
    }

    public void setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
    }
}
