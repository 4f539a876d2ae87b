/*
 * Two text helpers: one styles the first occurrence of a keyword in a TextView, the other keeps
 * spaces out of an EditText as the user types.
 */
package com.zennero.travel.util;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.zennero.travel.App;

public class TextFormatUtils {

    /**
     * colorId is a text appearance style, not a color. keyword must occur in content, since a
     * missing keyword gives start -1 and setSpan throws.
     */
    public static void highlightText(TextView textView, String content, String keyword, int colorId) {
        SpannableString spannable = new SpannableString(content);
        Context context = App.getContext();

        int start = content.indexOf(keyword);
        int end = content.indexOf(keyword) + keyword.length();

        spannable.setSpan(new TextAppearanceSpan(context, colorId), start, end,

                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    public static void stripSpaces(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (editText.getText() != null && editText.getText().toString().contains(" ")) {
                    String text = editText.getText().toString();
                    text = text.replace(" ", "");
                    // setText fires onTextChanged again, but the new text has no spaces, so the
                    // second pass stops; the cursor then returns to start, where the edit began.
                    editText.setText(text);
                    editText.setSelection(start);
                }

            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
    }
}
