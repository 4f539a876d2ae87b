// Stand-in for com.sina.weibo.sdk.api.WebpageObject (Weibo SDK): not served by Maven Central.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
