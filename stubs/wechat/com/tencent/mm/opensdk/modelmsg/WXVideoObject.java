// Stand-in for com.tencent.mm.opensdk.modelmsg.WXVideoObject (WeChat open SDK): not served by Maven
// Central.
package com.tencent.mm.opensdk.modelmsg;

public class WXVideoObject implements WXMediaMessage.IMediaObject {
    public String videoUrl;
}
