// Stand-in for com.tencent.mm.opensdk.modelpay.PayResp (WeChat open SDK): not served by Maven
// Central.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
    public String extData;
}
