// Stand-in for com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject (WeChat open SDK): not served by
// Maven Central.
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
    public int miniprogramType;
    public String userName;
    public String path;
    public boolean withShareTicket;
}
