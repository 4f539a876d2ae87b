// Stand-in for com.jxccp.im.chat.mcs.entity.JXWorkgroup (JiaXin customer-service chat SDK): not
// served by Maven Central.
package com.jxccp.im.chat.mcs.entity;

public class JXWorkgroup {

    private String mcsId;
    private String displayName;

    public String getMcsId() {
        return mcsId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
