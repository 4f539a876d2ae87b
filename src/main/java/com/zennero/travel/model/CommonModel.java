/*
 * Account model whose fields all have setters and none has a getter, so nothing in this class
 * reads them back. It covers a third-party login (account type, flag and open id), profile data
 * (nick name, avatar and account name), a phone number split into area code and mobile, and flags
 * for the current and new accounts.
 */
package com.zennero.travel.model;

public class CommonModel extends BaseModel {
    private String thirdPartyAccountType;
    private boolean thirdParty;
    private String openId;
    private String nickName;
    /**
     * The mobile number is kept apart from areaCode, so a full number needs both fields.
     */
    private String mobile;
    private String areaCode;
    private boolean currentAccount;
    private String code;
    private String accountName;
    private boolean newFlag;
    private String avatar;

    public void setThirdPartyAccountType(String thirdPartyAccountType) {
        this.thirdPartyAccountType = thirdPartyAccountType;
    }

    public void setThirdParty(boolean thirdParty) {
        this.thirdParty = thirdParty;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCurrentAccount(boolean currentAccount) {
        this.currentAccount = currentAccount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
