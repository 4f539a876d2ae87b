/*
 * Maps identity document codes to display labels, with lookups in both directions that return an
 * empty string or false when nothing matches.
 */
package com.zenbevio.secure.model;

/**
 * 证件类型
 * 
 */
public enum IDTypeEnum {
	ID_CARD("0", "身份证或企业经营证件"), PASSPORT("2", "护照"), OFFICER_CERTIFICATE("3",
			"军官证"), HK_MC_PASS("5", "港澳居民来往内地通行证"), TW_PASS("6",
			"台湾同胞来往内地通行证"), POLICY_CERTIFICATE("9", "警官证"),

	OTHER("X", "其他证件");

	private final String code;
	private final String msg;

	private IDTypeEnum(String code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public static String getCodeByMsg(String msg) {
		for (IDTypeEnum idte : values()) {
			if (idte.getMsg().equals(msg)) {
				return idte.getCode();
			}
		}
		return "";
	}

	/**
	 * A fixed table, not one built from the constants. The code 0 label is shorter than ID_CARD's
	 * msg, and code 9 has no row, so getCodeByMsg returns an empty string for the code 0 label
	 * from this table.
	 */
	public static String[][] getIDTypeArray() {
		return new String[][] { { "0", "身份证" }, { "2", "护照" }, { "3", "军官证" },
				{ "5", "港澳居民来往内地通行证" }, { "6", "台湾同胞来往内地通行证" }, { "X", "其他证件" } };
	}

	public static String[] getIDTypeList() {
		String[] msgs = new String[values().length];
		int i = 0;
		for (IDTypeEnum idte : values()) {
			msgs[i] = idte.getMsg();
			i++;
		}
		return msgs;
	}

	public static String getMsgByCode(String code) {
		for (IDTypeEnum idte : values()) {
			if (idte.getCode().equals(code)) {
				return idte.getMsg();
			}
		}
		return "";
	}

	public static boolean isIDTYPE(String field) {
		for (IDTypeEnum idtetype : values()) {
			if (idtetype.getCode().equals(field)) {
				return true;
			}
		}
		return false;
	}

	public String getCode() {
		return this.code;
	}

	public String getMsg() {
		return this.msg;
	}
}
