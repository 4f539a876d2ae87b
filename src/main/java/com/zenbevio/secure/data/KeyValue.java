/*
 * Pairs a string key with a string value. Both fields are public, so the accessors are optional.
 */
package com.zenbevio.secure.data;

/**
 * 键值对实体类
 * 
 */
public class KeyValue {
	public String key;
	public String value;
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	
}
