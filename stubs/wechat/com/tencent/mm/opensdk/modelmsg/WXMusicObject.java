// Stand-in for com.tencent.mm.opensdk.modelmsg.WXMusicObject (WeChat open SDK): not served by Maven
// Central.
package com.tencent.mm.opensdk.modelmsg;

public class WXMusicObject implements WXMediaMessage.IMediaObject {
    public String musicUrl;
}
