/*
 * Installs InputFilters on name fields. applyFilterMode drops typed characters that fall outside
 * one of three character classes. setMaxLength cuts nickname input down to a byte limit. Both
 * methods call setFilters, which replaces the field's whole filter array, so whichever runs later
 * removes the other's filter.
 */
package com.zennero.base.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 姓名输入框的字符过滤
 */
public class InputFilterUtil {

    /**
     * 0：护照，只能填写拉丁字母（及空格）；1：中文与字母；2：中文、字母与间隔号「·」
     */
    private static final Pattern[] MODE_PATTERNS = {
            Pattern.compile("[a-zA-Z ]*"),
            Pattern.compile("[\u4E00-\u9FA5a-zA-Z]*"),
            Pattern.compile("[\u4E00-\u9FA5a-zA-Z\u00B7\u2022]*")
    };

    public static void applyFilterMode(EditText editText, int mode) {
        // mode must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
        final Pattern pattern = MODE_PATTERNS[mode];
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Each character is tested on its own, so typing or pasting "a1b" in mode 0
                    // keeps "ab".
                    if (pattern.matcher(String.valueOf(c)).matches()) {
                        kept.append(c);
                    }
                }
                // null 表示原样接受
                return kept.length() == end - start ? null : kept;
            }
        }});
    }

    /**
     * 护照姓名（模式 0）不接受的内容
     */
    public static boolean isInvalidInput(String text) {
        // Null and the empty string both count as valid here.
        return text != null && !MODE_PATTERNS[0].matcher(text).matches();
    }

    /**
     * 模式编号接着 applyFilterMode 的 0-2：3：昵称，最多 20 字节（按 String.getBytes() 计，同昵称页 2-20 字节的校验）
     */
    private static final int MODE_NICKNAME = 3;
    private static final int NICKNAME_MAX_BYTES = 20;

    /**
     * 按输入框的模式限制长度，超出的输入不被接受；只有昵称（3）有上限
     */
    public static void setMaxLength(EditText editText, int mode) {
        if (mode != MODE_NICKNAME) {
            return;
        }
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // rest is the field text as it would read with the replaced range removed, before
                // the new input goes in.
                String rest = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
                int fit = end;
                // Characters are cut from the end of the input until the total fits. Example: rest
                // is 17 bytes and the input is "abcd", which gives 21 > 20, so "abc" is returned.
                // A Chinese character takes 3 bytes in Android's default UTF-8.
                while (fit > start && (rest + source.subSequence(start, fit)).getBytes().length > NICKNAME_MAX_BYTES) {
                    // 不拆开代理对（如表情符号）
                    fit -= fit - 1 > start && Character.isLowSurrogate(source.charAt(fit - 1)) ? 2 : 1;
                }
                // null 表示原样接受
                return fit == end ? null : source.subSequence(start, fit);
            }
        }});
    }
}
