// Stand-in for com.tencent.mm.opensdk.modelmsg.WXTextObject (WeChat open SDK): not served by Maven
// Central.
package com.tencent.mm.opensdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
