/*
 * Plain mutable holder for WeChat binding state, the page a flow came from, an int flag for the
 * official-account service and a phone number. Each field has a getter and a setter, and none of
 * them checks its value.
 */
package com.zennero.travel.model.weex;

public class WeChatData {

    private boolean isBindWechat;

    private String fromPage;

    private int isOpenWechatService; // 是否开安微信公众号服务

    private String phone;

    public boolean isBindWechat() {
        return isBindWechat;
    }

    public void setBindWechat(boolean bindWechat) {
        isBindWechat = bindWechat;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public int getIsOpenWechatService() {
        return isOpenWechatService;
    }

    public void setIsOpenWechatService(int isOpenWechatService) {
        this.isOpenWechatService = isOpenWechatService;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
