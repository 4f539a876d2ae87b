/*
 * Lists payment types, each with a code, a full label and a shorter mapped label, and converts
 * between them. Lookups scan values() in declaration order and return an empty string or false
 * when nothing matches.
 */
package com.zenbevio.secure.model;

/**
 * 支付类型
 * 
 */
public enum PayTypeEnum {
	PREAUTH_CREDIT_PAY("F", "预授权（信用卡）", "预授权"), ANY_DEBIT_PAY("M", "随心付（借记卡）",
			"随心付"), ANY_CREDIT_PAY("N", "随心付（信用卡）", "随心付");

	private final String code;
	private final String msg;
	private final String mapper_msg;

	private PayTypeEnum(String code, String msg, String mapper) {
		this.code = code;
		this.msg = msg;
		this.mapper_msg = mapper;
	}

	/**
	 * Two constants share a mapped label, so the first in declaration order wins: the shared label
	 * gives M, never N.
	 */
	public static String getCodeByMapperMsg(String mapper_msg) {
		for (PayTypeEnum pte : values()) {
			if (pte.getMapper_Msg().equals(mapper_msg))
				return pte.getCode();
		}
		return "";
	}

	public static String getCodeByMsg(String msg) {
		for (PayTypeEnum pte : values()) {
			if (pte.getMsg().equals(msg))
				return pte.getCode();
		}
		return "";
	}

	public static String[] getPayTypeList() {
		String[] msgs = new String[values().length];
		int i = 0;
		for (PayTypeEnum pte : values()) {
			msgs[i] = pte.getMsg();
			i++;
		}
		return msgs;
	}

	public static String getTravelPayTypeByCardType(String canbedoing,
			String cardType) {
		// F is returned unchanged. M becomes N only when cardType is 1. Any other input, including
		// null, is returned as given, so (M, 0) gives M and (N, 1) gives N.
		if (PREAUTH_CREDIT_PAY.getCode().equals(canbedoing)) {
			return canbedoing;
		}
		String travelPayType = "";
		if ("0".equals(cardType)
				&& ANY_DEBIT_PAY.getCode().equals(canbedoing)) {
			travelPayType = ANY_DEBIT_PAY.getCode();
		} else if ("1".equals(cardType)
				&& ANY_DEBIT_PAY.getCode().equals(canbedoing)) {
			travelPayType = ANY_CREDIT_PAY.getCode();
		} else {
			travelPayType = canbedoing;
		}
		return travelPayType;
	}

	public static String[] getTravelPayTypeList() {
		// Returns only two mapped labels, since the two any-pay types share one.
		String[] payTypes = { PREAUTH_CREDIT_PAY.getMapper_Msg(),
				ANY_DEBIT_PAY.getMapper_Msg() };
		return payTypes;
	}

	public static boolean isPayType(String field) {
		for (PayTypeEnum payType : values()) {
			if (payType.getCode().equals(field))
				return true;
		}
		return false;
	}

	public String getCode() {
		return this.code;
	}

	public String getMapper_Msg() {
		return this.mapper_msg;
	}

	public String getMsg() {
		return this.msg;
	}
}
