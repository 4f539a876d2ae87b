/*
 * Maps server result codes to display messages, so callers can compare a response code against a
 * named constant or look up its text with findMessage.
 */
package com.zenbevio.secure.task;

import com.zenbevio.secure.util.StringUtils;

/**
 * @title: 错误码描述
 */
public enum ResultCode {
    SUCCESS("000000", "交易成功"),
	CODE_PAY_SIGN_INVALID("600103", "商户请求签名错误"),
    NETWORK_CONN_TIMEOUT("999997", "网络连接超时，请检查网络设置！"),
    NETWORK_ERROR("999996", "连接服务时发生未知错误，请稍后重试！"),
    RET_DATA_FORMATE_ERROR("999995", "返回数据格式错误"),
    NOT_SUPPORT_BANKCARD("601503", "该银行卡暂不支持"),
	PAY_TIMEOUT("999998", "支付超时"),
	/**
	 * Unlike the other messages, this one holds a %s placeholder that a caller has to fill in.
	 */
	NEED_ADD_INFO("777777", "请完善%s信息"),
	APPLY_SUCC_NEED_VERIFY("888888", "申请成功，待验证!"),
	NEW_SIGNPAY_RISK_DENY("700312", "该笔交易高风险，请使用其它银行卡支付"),
	NEW_SIGNPAY_OVER_AMTLIMIT("700314", "单笔金额超限[700314]"),
	CARDNO_QUERY_OVER_AMTLIMIT("091019", "单笔金额超限[1019]"),
    KEY_INVALIDE("444444", "密钥非法"),
	TRADER_APP_ID_ILLEGAL("600114", "商户APP应用标识[app_id]未报备"),
	SIGN_CARD_UNSUPPORT("601804", "暂不支持该银行卡"),
	SYSTEM_ERROR("999999", "系统错误，请稍后重试！");
	
	public final String code;
	public final String message;
	
	private ResultCode(String code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * Linear search over all constants; the listed codes are distinct, so at most one can match.
	 * Unknown codes, and codes that StringUtils.isEmpty treats as empty, give an empty string
	 * rather than null.
	 */
	public static String findMessage(String code) {
		if (StringUtils.isEmpty(code)) {
			return "";
		}
		for (ResultCode result : values())
			if (result.code.equals(code)) {
				return result.message;
			}
		
		return "";
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
	
}
