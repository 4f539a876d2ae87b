/*
 * Builds styled text segment by segment. A SpannableBuilder keeps the current segment's text and
 * its pending style settings in fields, and applySpans appends that text to one
 * SpannableStringBuilder, attaching a span over exactly the appended range for each setting in
 * effect. Each setting is reset once applied, so styles do not carry into the next segment.
 * setText, appendImageRes and build all flush the current segment first, so setters affect the
 * segment in progress, as in fromText("Price
 * ").setBold().setText("99").setForegroundColor(red).build().
 */
package com.zennero.travel.util;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import com.zennero.travel.App;

public class SpannableUtils {
    /**
     * The builder starts with text as its first segment; nothing is appended until a flushing
     * call.
     */
    public static SpannableBuilder fromText(@NonNull CharSequence text) {
        return new SpannableBuilder(text);
    }

    public static class SpannableBuilder {
        private CharSequence text;
        private int spanFlags;
        private SpannableStringBuilder spannable;
        private boolean blurEnabled;
        private float blurRadius;
        private BlurMaskFilter.Blur blurStyle;
        private boolean leadingMarginEnabled;
        private int leadingMargin;
        private int restMargin;
        /**
         * Sentinel meaning no color is chosen for foreground, background or quote; a real color
         * equal to this value looks unset and adds no span.
         */
        private int defaultColor = 0x12000000;
        // text
        @ColorInt
        private int foregroundColor;
        @ColorInt
        private int backgroundColor;
        private boolean strikethrough;
        private boolean underline;
        private boolean superscript;
        private boolean subscript;
        private float relativeSize;
        private float scaleX;
        private boolean bold;
        private boolean italic;
        private boolean boldItalic;
        private String typeface;
        private Layout.Alignment alignment;
        // image
        private boolean imageBitmapEnabled;
        private Bitmap imageBitmap;
        private boolean imageDrawableEnabled;
        private Drawable imageDrawable;
        private boolean imageUriEnabled;
        private Uri imageUri;
        private boolean imageResEnabled;
        @DrawableRes
        private int imageRes;
        // span
        @ColorInt
        private int quoteColor;
        private boolean bulletEnabled;
        private int bulletGapWidth;
        private int bulletColor;
        // click
        private ClickableSpan clickableSpan;
        private String url;

        private SpannableBuilder(@NonNull CharSequence text) {
            this.text = text;
            this.spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
            this.foregroundColor = defaultColor;
            this.backgroundColor = defaultColor;
            this.quoteColor = defaultColor;
            // -1 is the unset sentinel for relative size and horizontal scale.
            this.relativeSize = -1f;
            this.scaleX = -1f;
            this.spannable = new SpannableStringBuilder();
        }

        public SpannableBuilder setForegroundColor(@ColorInt int color) {
            this.foregroundColor = color;
            return this;
        }

        // bold
        public SpannableBuilder setBold() {
            this.bold = true;
            return this;
        }

        /**
         * Marks an image for the current segment; the ImageSpan covers that segment's text, which
         * serves as the placeholder the image is drawn over.
         */
        public SpannableBuilder setImageRes(@DrawableRes int imageRes) {
            this.imageRes = imageRes;
            imageResEnabled = true;
            return this;
        }

        /**
         * The given object itself is attached, and setSpan moves a span that is already present,
         * so reusing one instance for two segments leaves it only on the later one.
         */
        public SpannableBuilder setClickableSpan(@NonNull ClickableSpan clickableSpan) {
            this.clickableSpan = clickableSpan;
            return this;
        }

        // 以下方法会先应用当前片段的样式，再开始新的片段

        public SpannableBuilder setText(@NonNull CharSequence text) {
            // Flushes the current segment with its pending styles, then makes text the next
            // segment.
            applySpans();
            this.text = text;
            return this;
        }

        public SpannableBuilder appendImageRes(@DrawableRes int imageRes) {
            // Flushes the current segment, then flags an image for the next one without replacing
            // text, so the next flush appends the same text again under the ImageSpan:
            // fromText("a").appendImageRes(r).build() yields "aa", with the second a drawn as the
            // image.
            applySpans();
            this.setImageRes(imageRes);
            return this;
        }

        public SpannableStringBuilder build() {
            // Flushes the last segment and returns the builder's own SpannableStringBuilder;
            // calling build again appends the current text once more.
            applySpans();
            return spannable;
        }

        private void applySpans() {
            if (spannable == null) {
                spannable = new SpannableStringBuilder();
            }
            // start and end bracket only the text appended by this call: with 6 characters already
            // present and text "99", the spans cover 6 to 8.
            final int start = spannable.length();
            spannable.append(text);
            final int end = spannable.length();
            // color
            if (foregroundColor != defaultColor) {
                // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either boundary does not
                // take this span.
                spannable.setSpan(new ForegroundColorSpan(foregroundColor), start, end, spanFlags);
                foregroundColor = defaultColor;
            }
            if (backgroundColor != defaultColor) {
                spannable.setSpan(new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
                backgroundColor = defaultColor;
            }
            if (leadingMarginEnabled) {
                spannable.setSpan(new LeadingMarginSpan.Standard(leadingMargin, restMargin), start, end, spanFlags);
                leadingMarginEnabled = false;
            }
            // span
            if (quoteColor != defaultColor) {
                // Quote and bullet spans are set with flags 0 instead of spanFlags.
                spannable.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = defaultColor;
            }
            if (bulletEnabled) {
                spannable.setSpan(new BulletSpan(bulletGapWidth, bulletColor), start, end, 0);
                bulletEnabled = false;
            }
            // size
            if (relativeSize != -1f) {
                spannable.setSpan(new RelativeSizeSpan(relativeSize), start, end, spanFlags);
                relativeSize = -1f;
            }
            if (scaleX != -1f) {
                spannable.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);
                scaleX = -1f;
            }
            // font
            if (strikethrough) {
                spannable.setSpan(new StrikethroughSpan(), start, end, spanFlags);
                strikethrough = false;
            }
            if (underline) {
                spannable.setSpan(new UnderlineSpan(), start, end, spanFlags);
                underline = false;
            }
            if (superscript) {
                spannable.setSpan(new SuperscriptSpan(), start, end, spanFlags);
                superscript = false;
            }
            if (subscript) {
                spannable.setSpan(new SubscriptSpan(), start, end, spanFlags);
                subscript = false;
            }
            if (bold) {
                // Bold, italic and boldItalic are separate flags, each adding its own StyleSpan,
                // so setting bold and italic gives two spans.
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
                bold = false;
            }
            if (italic) {
                spannable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
                italic = false;
            }
            if (boldItalic) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);
                boldItalic = false;
            }
            if (typeface != null) {
                spannable.setSpan(new TypefaceSpan(typeface), start, end, spanFlags);
                typeface = null;
            }
            if (alignment != null) {
                spannable.setSpan(new AlignmentSpan.Standard(alignment), start, end, spanFlags);
                alignment = null;
            }
            // image
            if (imageBitmapEnabled || imageDrawableEnabled || imageUriEnabled || imageResEnabled) {
                // Only one image is applied per segment, checked in the order bitmap, drawable,
                // URI, resource; flags that lose stay enabled and apply to the next segment.
                if (imageBitmapEnabled) {
                    spannable.setSpan(new ImageSpan(App.getContext(), imageBitmap), start, end, spanFlags);
                    imageBitmap = null;
                    imageBitmapEnabled = false;
                } else if (imageDrawableEnabled) {
                    spannable.setSpan(new ImageSpan(imageDrawable), start, end, spanFlags);
                    imageDrawable = null;
                    imageDrawableEnabled = false;
                } else if (imageUriEnabled) {
                    spannable.setSpan(new ImageSpan(App.getContext(), imageUri), start, end, spanFlags);
                    imageUri = null;
                    imageUriEnabled = false;
                } else {
                    // The resource, like the bitmap and URI variants, is resolved through
                    // App.getContext().
                    spannable.setSpan(new ImageSpan(App.getContext(), imageRes), start, end, spanFlags);
                    imageRes = 0;
                    imageResEnabled = false;
                }
            }
            // click
            if (clickableSpan != null) {
                spannable.setSpan(clickableSpan, start, end, spanFlags);
                clickableSpan = null;
            }
            if (url != null) {
                spannable.setSpan(new URLSpan(url), start, end, spanFlags);
                url = null;
            }
            if (blurEnabled) {
                spannable.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, spanFlags);
                blurEnabled = false;
            }
            // The flags are restored to exclusive-exclusive for the next segment.
            spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
    }
}
