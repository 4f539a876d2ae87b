/*
 * Applies Android text styles to every part of a string that matches a given substring, and
 * returns the result as a SpannableString for a TextView. Callers fill a SpanStyleMap, which maps
 * each SpanType to an inner map of matched text to a per-type value: a color string, a color
 * resource id, or a ready-made span object. applySpans then walks that map and, for each entry,
 * finds the key in the text and attaches the matching span. The text is not changed; only spans
 * are added. Clickable and URL spans respond to taps only if the TextView has LinkMovementMethod,
 * which addClickable sets.
 */
package com.zennero.travel.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LocaleSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SpanUtils {

    /**
     * Builds the result in one pass over spanStyleMap. The outer loop picks a SpanType, and the
     * switch turns each inner entry into a span placed over the key's range in text. A null
     * spanStyleMap throws at keySet(). HashMap gives no fixed order, so the order in which span
     * types are attached is unspecified.
     */
    public static SpannableString applySpans(Context context, String text, SpanStyleMap spanStyleMap) {
        // A null text becomes "". For any non-empty key, indexOf then returns -1, so no span is
        // set and an empty SpannableString is returned.
        if (text == null) {
            text = "";
        }
        SpannableString spannableString = SpannableString.valueOf(text);

        for (SpanType spanType : spanStyleMap.keySet()) {
            // The inner map is never null for maps built through SpanStyleMap's add methods,
            // because each of them always puts its inner map back under the type.
            HashMap<String, Object> itemsMap = spanStyleMap.get(spanType);
            Set<String> keys = itemsMap.keySet();
            int color, start, end;
            ClickableSpan clickableSpan;
            MaskFilterSpan maskFilterSpan;
            AbsoluteSizeSpan absoluteSizeSpan;
            ImageSpan imageSpan;
            LocaleSpan localeSpan;
            RelativeSizeSpan relativeSizeSpan;
            ScaleXSpan scaleXSpan;
            StyleSpan styleSpan;
            TypefaceSpan typefaceSpan;
            SubscriptSpan subscriptSpan;
            SuperscriptSpan supercriptSpan;
            TextAppearanceSpan textAppearanceSpan;
            URLSpan urlSpan;
            switch (spanType) {
                case FOREGROUND_COLOR:
                    for (String key : keys) {
                        // Every position i looks for the next match at or after i, so every
                        // occurrence is covered, not only the first. With text "a-b-a" and key
                        // "a", i=0 finds 0, and i=1..4 each find 4, so the second occurrence gets
                        // four identical spans.
                        for (int i = 0; i < text.length(); i++) {
                            start = text.indexOf(key, i);
                            end = start + key.length();
                            // The color is resolved before the found check, so an unparseable
                            // color string makes Color.parseColor throw even when the key never
                            // occurs in text.
                            Object object = itemsMap.get(key);
                            // an Integer value is a color resource, anything else a color string
                            color = object instanceof Integer
                                    ? context.getResources().getColor((int) object)
                                    : Color.parseColor(itemsMap.get(key).toString());
                            if (start != -1) {
                                // A new ForegroundColorSpan is made on every pass, because setting
                                // an existing span object again only moves it to the new range.
                                spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                        }
                    }
                    break;
                case BACKGROUND_COLOR:
                    for (String key : keys) {
                        // Unlike FOREGROUND_COLOR and ABSOLUTE_SIZE, this case and the cases below
                        // style only the first occurrence of each key.
                        start = text.indexOf(key);
                        end = start + key.length();
                        Object object = itemsMap.get(key);
                        // This resolves the color the same way as FOREGROUND_COLOR: an Integer is
                        // a resource id, and any other value is parsed with Color.parseColor, for
                        // example "#FF0000".
                        color = object instanceof Integer
                                ? context.getResources().getColor((int) object)
                                : Color.parseColor(itemsMap.get(key).toString());
                        if (start != -1) {
                            spannableString.setSpan(new BackgroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    break;
                case CLICKABLE:
                    for (String key : keys) {
                        start = text.indexOf(key);
                        end = start + key.length();

                        // Any value that is not a ClickableSpan falls back to a span that only
                        // logs the click. This includes the null that addClickable stores when it
                        // is given no span.
                        clickableSpan = itemsMap.get(key) instanceof ClickableSpan ? (ClickableSpan) itemsMap.get(key)
                                : new ClickableSpan() {
                            @Override
                            @Instrumented
                            public void onClick(View widget) {
                                // The click is passed to VdsAgent before logging, as the
                                // @Instrumented marking on onClick expects.
                                VdsAgent.onClick(this, widget);
                                LogUtil.error("clicked", "clickable");
                            }
                        };

                        if (start != -1) {
                            // The span receives taps only if the TextView uses LinkMovementMethod.
                            // addClickable sets that method when it is given a TextView.
                            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    break;
                case MASKFILTER:
                    for (String key : keys) {
                        start = text.indexOf(key);
                        end = start + key.length();
                        // No mask filter is built here. The caller must supply a MaskFilterSpan,
                        // and entries of any other type are skipped without error.
                        maskFilterSpan = itemsMap.get(key) instanceof MaskFilterSpan ? (MaskFilterSpan) itemsMap.get(key)
                                : null;
                        if (start != -1 && maskFilterSpan != null) {
                            spannableString.setSpan(maskFilterSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    break;
                case STRIKE_THROUGH:
                    for (String key : keys) {
                        start = text.indexOf(key);
                        end = start + key.length();

                        if (start != -1) {
                            // The stored value is ignored for strike-through. Only the key
                            // matters, and a fresh span is made for each key.
                            spannableString.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    break;
                case UNDERLINE:
                    for (String key : keys) {
                        start = text.indexOf(key);
                        end = start + key.length();

                        if (start != -1) {
                            spannableString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    break;
                case ABSOLUTE_SIZE:
                    for (String key : keys) {
                        // This scans every occurrence in the same way as the FOREGROUND_COLOR
                        // loop, including the repeated spans on later occurrences.
                        for (int i = 0; i < text.length(); i++) {
                            start = text.indexOf(key, i);
                            end = start + key.length();
                            absoluteSizeSpan = itemsMap.get(key) instanceof AbsoluteSizeSpan ? (AbsoluteSizeSpan) itemsMap.get(key)
                                    : null;
                            if (start != -1 && absoluteSizeSpan != null) {
                                // A copy with the same size and dip flag is made each time. The
                                // same AbsoluteSizeSpan is often shared by many keys through
                                // addAbsoluteSizeList, and re-setting one object would move it
                                // instead of adding another.
                                spannableString.setSpan(new AbsoluteSizeSpan(absoluteSizeSpan.getSize(), absoluteSizeSpan.getDip()), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                        }
                    }
                    break;
                case IMAGE:
                    for (String key : keys) {
                        start = text.indexOf(key);
                        end = start + key.length();
                        // The supplied ImageSpan draws its image in place of the matched
                        // characters. Because the object is set as is, reusing one ImageSpan for
                        // two keys leaves it only on the last one set.
                        imageSpan = itemsMap.get(key) instanceof ImageSpan ? (ImageSpan) itemsMap.get(key)
                                : null;
                        if (start != -1 && imageSpan != null) {
                            spannableString.setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    break;
                case LOCALE:
                    for (String key : keys) {
                        start = text.indexOf(key);
                        end = start + key.length();
                        // The supplied LocaleSpan is attached unchanged. The same
                        // one-range-per-object rule as IMAGE applies.
                        localeSpan = itemsMap.get(key) instanceof LocaleSpan ? (LocaleSpan) itemsMap.get(key)
                                : null;
                        if (start != -1 && localeSpan != null) {
                            spannableString.setSpan(localeSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    break;
                case RELATIVE_SIZE:
                    for (String key : keys) {
                        start = text.indexOf(key);
                        end = start + key.length();
                        // The supplied RelativeSizeSpan, which scales text size by its factor, is
                        // attached unchanged to the first match.
                        relativeSizeSpan = itemsMap.get(key) instanceof RelativeSizeSpan ? (RelativeSizeSpan) itemsMap.get(key)
                                : null;
                        if (start != -1 && relativeSizeSpan != null) {
                            spannableString.setSpan(relativeSizeSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    break;
                case SCALE_X:
                    for (String key : keys) {
                        start = text.indexOf(key);
                        end = start + key.length();
                        // The supplied ScaleXSpan, which stretches glyphs horizontally, is
                        // attached unchanged to the first match.
                        scaleXSpan = itemsMap.get(key) instanceof ScaleXSpan ? (ScaleXSpan) itemsMap.get(key)
                                : null;
                        if (start != -1 && scaleXSpan != null) {
                            spannableString.setSpan(scaleXSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    break;
                case STYLE:
                    for (String key : keys) {
                        start = text.indexOf(key);
                        end = start + key.length();
                        styleSpan = itemsMap.get(key) instanceof StyleSpan ? (StyleSpan) itemsMap.get(key)
                                : null;
                        if (start != -1 && styleSpan != null) {
                            // Only the style flags, such as Typeface.BOLD, are copied into a new
                            // StyleSpan. This lets one StyleSpan shared by addStyleList cover
                            // every listed key at once.
                            spannableString.setSpan(new StyleSpan(styleSpan.getStyle()), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    break;
                case TYPE_FACE:
                    for (String key : keys) {
                        start = text.indexOf(key);
                        end = start + key.length();
                        // The supplied TypefaceSpan is attached unchanged to the first match.
                        typefaceSpan = itemsMap.get(key) instanceof TypefaceSpan ? (TypefaceSpan) itemsMap.get(key)
                                : null;
                        if (start != -1 && typefaceSpan != null) {
                            spannableString.setSpan(typefaceSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    break;
                case SUBSCRIPT:
                    for (String key : keys) {
                        start = text.indexOf(key);
                        end = start + key.length();
                        // The stored value is ignored. Each key gets its own new SubscriptSpan.
                        subscriptSpan = new SubscriptSpan();
                        if (start != -1) {
                            spannableString.setSpan(subscriptSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    break;
                case SUPERSCRIPT:
                    for (String key : keys) {
                        start = text.indexOf(key);
                        end = start + key.length();
                        // The stored value is ignored. Each key gets its own new SuperscriptSpan.
                        supercriptSpan = new SuperscriptSpan();
                        if (start != -1) {
                            spannableString.setSpan(supercriptSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    break;
                case TEXT_APPEARENT:
                    for (String key : keys) {
                        start = text.indexOf(key);
                        end = start + key.length();
                        // The supplied TextAppearanceSpan is attached unchanged to the first
                        // match.
                        textAppearanceSpan = itemsMap.get(key) instanceof TextAppearanceSpan ? (TextAppearanceSpan) itemsMap.get(key)
                                : null;
                        if (start != -1 && textAppearanceSpan != null) {
                            spannableString.setSpan(textAppearanceSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    break;
                case URL:
                    for (String key : keys) {
                        start = text.indexOf(key);
                        end = start + key.length();
                        // A supplied URLSpan opens its URL on tap only with LinkMovementMethod on
                        // the TextView. This case does not set it.
                        urlSpan = itemsMap.get(key) instanceof URLSpan ? (URLSpan) itemsMap.get(key)
                                : null;
                        if (start != -1 && urlSpan != null) {
                            spannableString.setSpan(urlSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    break;
                // Every SpanType constant has its own case, so this branch is not reached for any
                // current constant.
                default:
                    break;
            }
        }
        return spannableString;
    }

    /**
     * Chainable builder keyed by SpanType. Each add method fetches or creates the inner map for
     * its type, stores entries keyed by the text to match, puts the map back and returns this.
     * Adding the same text twice under one type keeps only the last value.
     */
    public static class SpanStyleMap extends HashMap<SpanType, HashMap<String, Object>> {

        /**
         * The color is stored as a String and parsed only inside applySpans. Use this for
         * FOREGROUND_COLOR or BACKGROUND_COLOR.
         */
        public SpanStyleMap addColor(SpanType spanType, String text, String color) {
            HashMap<String, Object> itemsMap = get(spanType);
            if (itemsMap == null) {
                itemsMap = new HashMap<>();
            }
            itemsMap.put(text, color);
            put(spanType, itemsMap);
            return this;
        }

        /**
         * The resource id is stored as an Integer, and applySpans resolves it through
         * context.getResources().getColor.
         */
        public SpanStyleMap addColorRes(SpanType spanType, String text, int colorRes) {
            HashMap<String, Object> itemsMap = get(spanType);
            if (itemsMap == null) {
                itemsMap = new HashMap<>();
            }
            itemsMap.put(text, colorRes);
            put(spanType, itemsMap);
            return this;
        }

        /**
         * All listed texts share one resource id. A null or empty list leaves the map unchanged
         * apart from creating it, and null or empty strings in the list are skipped.
         */
        public SpanStyleMap addColorResList(SpanType spanType, List<String> texts, int colorRes) {
            HashMap<String, Object> itemsMap = get(spanType);
            if (itemsMap == null) {
                itemsMap = new HashMap<>();
            }
            if (texts != null && texts.size() > 0) {
                for (String text : texts) {
                    if (!TextUtils.isEmpty(text)) {
                        itemsMap.put(text, colorRes);
                    }
                }
            }
            put(spanType, itemsMap);
            return this;
        }

        /**
         * Setting LinkMovementMethod here means this must be called with the TextView that will
         * show the result, or its spans won't receive taps. A null clickableSpan is replaced in
         * applySpans by the logging default.
         */
        public SpanStyleMap addClickable(SpanType spanType, String text, TextView textView, ClickableSpan clickableSpan) {
            HashMap<String, Object> itemsMap = get(spanType);
            if (itemsMap == null) {
                itemsMap = new HashMap<>();
            }
            if (textView != null) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            itemsMap.put(text, clickableSpan);
            put(spanType, itemsMap);
            return this;
        }

        /**
         * The span is used only for its size and dip flag, and applySpans copies them for every
         * occurrence of text.
         */
        public SpanStyleMap addAbsoluteSize(SpanType spanType, String text, AbsoluteSizeSpan absoluteSizeSpan) {
            HashMap<String, Object> itemsMap = get(spanType);
            if (itemsMap == null) {
                itemsMap = new HashMap<>();
            }
            itemsMap.put(text, absoluteSizeSpan);
            put(spanType, itemsMap);
            return this;
        }

        /**
         * One AbsoluteSizeSpan is shared by every listed text. This works because applySpans
         * copies it per match.
         */
        public SpanStyleMap addAbsoluteSizeList(SpanType spanType, List<String> texts, AbsoluteSizeSpan absoluteSizeSpan) {
            HashMap<String, Object> itemsMap = get(spanType);
            if (itemsMap == null) {
                itemsMap = new HashMap<>();
            }
            if (texts != null && texts.size() > 0) {
                for (String text : texts) {
                    if (!TextUtils.isEmpty(text)) {
                        itemsMap.put(text, absoluteSizeSpan);
                    }
                }
            }
            put(spanType, itemsMap);
            return this;
        }

        /**
         * One StyleSpan is shared by every listed text, and applySpans copies its style per match.
         * Null or empty entries are skipped.
         */
        public SpanStyleMap addStyleList(SpanType spanType, List<String> texts, StyleSpan styleSpan) {
            HashMap<String, Object> itemsMap = get(spanType);
            if (itemsMap == null) {
                itemsMap = new HashMap<>();
            }
            if (texts != null && texts.size() > 0) {
                for (String text : texts) {
                    if (!TextUtils.isEmpty(text)) {
                        itemsMap.put(text, styleSpan);
                    }
                }
            }
            put(spanType, itemsMap);
            return this;
        }

    }

    /**
     * Each constant picks one case in applySpans. STRIKE_THROUGH, UNDERLINE, SUBSCRIPT and
     * SUPERSCRIPT ignore the stored value. The two color types expect a String or an Integer. The
     * rest expect the matching span object.
     */
    public enum SpanType {
        FOREGROUND_COLOR,
        BACKGROUND_COLOR,
        CLICKABLE,
        MASKFILTER,
        STRIKE_THROUGH,
        UNDERLINE,
        ABSOLUTE_SIZE,
        IMAGE,
        LOCALE,
        RELATIVE_SIZE,
        SCALE_X,
        STYLE,
        TYPE_FACE,
        SUBSCRIPT,
        SUPERSCRIPT,
        TEXT_APPEARENT,
        URL
    }

}
