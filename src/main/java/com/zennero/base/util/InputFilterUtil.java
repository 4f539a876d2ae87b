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
        final Pattern pattern = MODE_PATTERNS[mode];
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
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
        return text != null && !MODE_PATTERNS[0].matcher(text).matches();
    }

    public static void setMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
