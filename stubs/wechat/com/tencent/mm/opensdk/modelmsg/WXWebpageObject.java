// Stand-in for com.tencent.mm.opensdk.modelmsg.WXWebpageObject (WeChat open SDK): not served by
// Maven Central.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }
}
