// Stand-in for com.sina.weibo.sdk.api.TextObject (Weibo SDK): not served by Maven Central.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
