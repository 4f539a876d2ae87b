// Stand-in for com.umeng.message.entity.UMessage (Umeng push SDK): not served by Maven Central.
package com.umeng.message.entity;

public class UMessage {

    /** The message's custom payload (JSON text). */
    public String custom;
}
