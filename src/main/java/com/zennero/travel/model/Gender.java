/*
 * Two-value gender enum whose message is matched by getGender, while toString gives a Chinese or
 * English label for display. getList returns all values as a fresh list.
 */
package com.zennero.travel.model;

import com.zennero.travel.util.LanguageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 性别；message 是服务器与本地存储用的值（"MALE" / "FEMALE"）
 */
public enum Gender {
    MALE("MALE", "男", "Male"), FEMALE("FEMALE", "女", "Female");

    private String message;
    private String zhName;
    private String enName;

    Gender(String message, String zhName, String enName) {
        this.message = message;
        this.zhName = zhName;
        this.enName = enName;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 忽略大小写匹配 message，null 或不认识的值返回 null
     */
    public static Gender getGender(String message) {
        // Example: "female" returns FEMALE, while "F" returns null because only whole messages
        // match.
        if (message == null) {
            return null;
        }
        for (Gender gender : values()) {
            if (gender.message.equalsIgnoreCase(message)) {
                return gender;
            }
        }
        return null;
    }

    /**
     * Creates a new ArrayList on each call, so callers may add or remove items without affecting
     * values().
     */
    public static List<Gender> getList() {
        return new ArrayList<>(Arrays.asList(values()));
    }

    @Override
    public String toString() {
        // The label depends on the current language, so getMessage, not toString, gives the value
        // that getGender can map back.
        return LanguageUtils.isChinese() ? zhName : enName;
    }
}
