/*
 * Public-field data holder for bilingual title and content, an h5url, type, guid, lang, value and
 * three jump settings.
 */
package com.zennero.travel.model;

public class Custom extends BaseModel {
    public String titleEN;
    public String titleZH;
    public String contentZH;
    public String contentEN;
    public String h5url;
    public String type;
    public String guid;
    public String lang;
    public String value;
    public String jumpType;
    public String jumpValue;
    public String jumpParam;
}
