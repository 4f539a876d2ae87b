/*
 * Static checks for form input: names, mobile numbers, ID numbers by document type, email
 * addresses, usernames, password strength, amounts and SMS codes. Each check matches its regex
 * against the whole string. Most checks trim first; the name checks, isNumeric and isDigitsOnly do
 * not.
 */
package com.zenbevio.secure.util;

import com.zenbevio.secure.model.IDTypeEnum;
import com.zennero.base.util.ChineseIdValidator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字段验证器
 */
public class FieldValidator {

    /**
     * 判断输入是否为中文
     */
    public static boolean isChineseName(String name) {
        if (StringUtils.isEmpty(name)) {
            return false;
        }

        StringBuilder sb = new StringBuilder();
        // Needs 2 to 4 CJK ideographs in the range 4E00-9FA5. Example: three such characters match
        // and five fail.
        sb.append("[\u4E00-\u9FA5]{2,4}");

        Pattern pattern = Pattern.compile(sb.toString());
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    /**
     * 判断输入是否为合法姓名，证件类型为"3"时还允许字母
     */
    public static boolean isValidName(String name, String idType) {
        if (StringUtils.isEmpty(name)) {
            return false;
        }

        String p = "[\u4E00-\u9FA5\u2022\u00B7]{2,30}";

        // A null idType throws NullPointerException. Type "3" also admits letters and the
        // underscore.
        if(idType.equals("3")) {
            p = "[\u4E00-\u9FA5_a-zA-Z\u2022\u00B7]{2,30}";
        }

        Pattern pattern = Pattern.compile(p);
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    /**
     * 验证手机号码
     */
    public static boolean isMobileNumber(String mobileNumber) {
        if (StringUtils.isEmpty(mobileNumber)) {
            return false;
        }
        // After trimming, needs exactly 11 digits starting with 1.
        return Pattern.matches("1[0-9]{10}", mobileNumber.trim());
    }

    /**
     * 按证件类型验证证件号码
     */
    public static boolean isValidIdNumber(String idNumber, String idType) {


        // The length limit is checked on the untrimmed input.
        if (StringUtils.isEmpty(idNumber) || idNumber.length() > 20) {
            return false;
        }

        // Unknown type codes are rejected before any format branch.
        if(!IDTypeEnum.isIDTYPE(idType)){
            return false;
        }
        if(IDTypeEnum.ID_CARD.getCode().equals(idType)) {
            return ChineseIdValidator.isValid(idNumber);
        } else if (IDTypeEnum.PASSPORT.getCode().equals(idType)){
            // A passport number must be exactly 8 digits or exactly 10 digits.
            boolean isNoOfPassport = Pattern.matches("^[0-9]{8}$",idNumber.trim());
            if(isNoOfPassport){
                return isNoOfPassport;
            }
            isNoOfPassport = Pattern.matches("^[0-9]{10}$", idNumber.trim());
            return isNoOfPassport;
        } else if (IDTypeEnum.HK_MC_PASS.getCode().equals(idType)) {
            // Needs one H or M in either case, then 10 or 8 digits. Example: "h12345678" passes.
            return Pattern.matches("^[HMhm]{1}([0-9]{10}|[0-9]{8})$",idNumber.trim());
        } else if (IDTypeEnum.OFFICER_CERTIFICATE.getCode().equals(idType)
                || IDTypeEnum.POLICY_CERTIFICATE.getCode().equals(idType)) {
            return Pattern.matches("^[a-zA-Z0-9\\u4e00-\\u9fa5]+$",idNumber.trim());
        } else if (IDTypeEnum.TW_PASS.getCode().equals(idType)) {
            // Uses the same pattern as the HK/Macau pass.
            return Pattern.matches("^[HMhm]{1}([0-9]{10}|[0-9]{8})$",idNumber.trim());
        } else {
            // Any other known type may hold CJK characters, letters, digits, and ASCII or
            // fullwidth parentheses.
            String cardPattern = "^[\\u4e00-\\u9fa5a-zA-Z\\d\\(\\)\uFF08\uFF09]+$";
            return Pattern.matches(cardPattern, idNumber.trim());
        }
    }

    /**
     * 判断输入是否为邮箱格式
     */
    public static boolean isEmail(String email) {
        if (StringUtils.isEmpty(email)) {
            return false;
        }
        String cardPattern = "\\w+\\@\\w+\\.(com|cn|com.cn|net|org|gov|gov.cn|edu|edu.cn)";
        return Pattern.matches(cardPattern, email.trim());
    }

    public static boolean isEmailAddress(String email) {
        if (StringUtils.isEmpty(email)) {
            return false;
        }
        // The unescaped dot in the group matches any character. The suffix must be 2 or 3
        // lowercase letters.
        String cardPattern = "\\w+@(\\w+.)+[a-z]{2,3}";
        return Pattern.matches(cardPattern, email.trim());
    }

    /**
     * 判断输入是否为用户名格式 验证规则：1.必须以字母开头;2.4-15位字母或者数据或者组合
     */
    public static boolean isUsername(String username) {
        if (StringUtils.isEmpty(username)) {
            return false;
        }
        String p = "^[a-zA-Z][0-9a-zA-Z]{3,14}$";
        return Pattern.matches(p, username.trim());
    }

    /**
     * 验证登录密码是否过于简单：6-20位的纯字母或纯数字视为过于简单
     */
    public static boolean isNotSimplePassword(String password) {
        // A null password throws. Example: "abcdef" and "123456" are simple, so false; "abc123" is
        // true, and so is "abc" because it is shorter than 6.
        String p = "^[a-zA-Z]{6,20}$";
        if (Pattern.matches(p, password.trim())) {
            return false;
        }

        p = "^[0-9]{6,20}$";
        if (Pattern.matches(p, password.trim())) {
            return false;
        }
        return true;
    }

    /**
     * 判断输入是否为身份证号码格式 验证规则：1.15或18位;2.18位时最后一位可为x
     */
    public static boolean isIdCardNumber(String username) {
        if (StringUtils.isEmpty(username)) {
            return false;
        }
        // Accepts 15 digits, or 18 whose last character may be x or X.
        String p = "^\\d{15}(\\d{2}[\\dxX])?$";
        return Pattern.matches(p, username.trim());
    }

    /**
     * 判断输入的金额是否是合法的金额格式。合法的金额必须大于=0.01 合法金额可以是整数，也可以是小数。如果是小数，小数部分必须是1-2位小数
     */
    public static boolean isValidAmount(String amount) {
        if (StringUtils.isEmpty(amount)) {
            return false;
        }

        // Example: "0.01" passes. "0" is numeric but below 0.01, so false. "0.009" fails
        // isNumeric's 1-2 decimal rule.
        if (isNumeric(amount)) {
            double dAmount = Double.parseDouble(amount);
            return dAmount >= 0.01;
        } else {
            return false;
        }
    }

    public static boolean isNumeric(String str) {
        // The literal text "null" is rejected as well as null and "".
        if (str == null || str.equals("") || str.equals("null")) {
            return false;
        }

        if (isDigitsOnly(str)) {
            return true;
        } else {
            // Needs at least one digit before the dot, so ".5" and "5." fail.
            Pattern pattern = Pattern.compile("^[0-9]{1,}\\.[0-9]{1,2}$");
            Matcher isNum = pattern.matcher(str);
            if (isNum.matches()) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static boolean isDigitsOnly(String str) {
        // The * also matches the empty string, so "" returns true here. A null str throws.
        final String NUM_FLAG = "[0-9]*";
        final Pattern NUM_PATTERN = Pattern.compile(NUM_FLAG);
        Matcher m = NUM_PATTERN.matcher(str);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断输入是否为ＳＭＳ验证码格式
     */
    public static boolean isSmsCode(String smsCode) {
        if (StringUtils.isEmpty(smsCode)) {
            return false;
        }
        // Needs exactly six digits after trimming.
        String cardPattern = "[0-9]{6}";
        return Pattern.matches(cardPattern, smsCode.trim());
    }
}
