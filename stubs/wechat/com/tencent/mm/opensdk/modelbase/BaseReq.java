// Stand-in for com.tencent.mm.opensdk.modelbase.BaseReq (WeChat open SDK): not served by Maven
// Central.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
