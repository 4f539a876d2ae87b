/*
 * Draws its own text instead of calling the TextView drawing, so wrapped lines stretch to the full
 * view width. onDraw walks the lines of the TextView's Layout and draws each at the baseline held
 * in lineY, which it shares with drawJustifiedLine. A line is justified only when it does not end
 * in a newline and is not the last line. drawJustifiedLine draws an optional two-space indent,
 * then each character on its own with an equal extra gap.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

public class JustifyTextView extends AppCompatTextView {
    private TextPaint paint;
    private int viewWidth;//控件的宽
    private int lineY = 0;//绘制到画布上的高

    public JustifyTextView(Context context) {
        super(context);
        initPaint();
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * Uses the TextView's own paint, so size and typeface match the Layout that chose the line
     * breaks.
     */
    private void initPaint() {
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Color and drawable state are copied again on every draw, so later color or state changes
        // show up.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        // 初始文本的高度
        lineY = 0;
        // 第一行的基线位置
        lineY += getTextSize();
        viewWidth = getMeasuredWidth();

        // 获取要绘制的文本信息
        String textStr = getText().toString();
        // 获取布局
        Layout layout = getLayout();
        // 根据行数 遍历每行的数据
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            // Offsets come from the Layout, so the substring keeps any trailing newline, which
            // isSoftWrapped uses to tell paragraph ends from wrapped lines.
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            // 每行的文本
            String lineString = textStr.substring(lineStart, lineEnd);
            // 是否为自动换行
            if (isSoftWrapped(lineString)) {
                if (i == lineCount - 1) {// 最后一行无需对齐处理
                    canvas.drawText(lineString, 0, lineY, paint);
                } else {
                    // This is the natural width of the whole line, indent included;
                    // drawJustifiedLine spreads the leftover viewWidth - width over the gaps.
                    float desiredWidth = StaticLayout.getDesiredWidth(textStr, lineStart, lineEnd, paint);
                    drawJustifiedLine(canvas, lineString, desiredWidth);
                }
            } else {
                canvas.drawText(lineString, 0, lineY, paint);
            }
            // 行高
            lineY += getLineHeight();

        }
    }

    /**
     * 每行的字符数/均匀的空格数 获取每个空格平分宽度，然后分别绘制每个字符
     *
     * @param canvas     画布
     * @param lineString 每行的文本
     * @param width      每行文本的宽度
     */
    private void drawJustifiedLine(Canvas canvas, String lineString, float width) {
        float x = 0;
        if (hasIndent(lineString)) {
            String Indent = "  ";
            canvas.drawText(Indent, 0, lineY, paint);// 首行缩进进行绘制
            // x starts after the indent, and width already counts the indent, so the row still
            // ends at viewWidth.
            float IndentWidth = StaticLayout.getDesiredWidth(Indent, paint);
            x = x + IndentWidth;
            lineString = lineString.substring(2);// 首行缩进后的文字
        }

        // Example: viewWidth 300, width 240, 7 characters gives gap = 60 / 6 = 10 px, added after
        // every character but the last.
        float gap = (viewWidth - width) / (lineString.length() - 1);// 每个空格的平均宽度
        for (int i = 0; i < lineString.length(); i++) {
            String from = String.valueOf(lineString.charAt(i));// 取得要绘制的字
            float characterWidth = StaticLayout.getDesiredWidth(from, paint);
            canvas.drawText(from, x, lineY, paint);// 一个个字绘制
            x += characterWidth + gap;
        }
    }

    /**
     * 判断是否存在首行缩进
     */
    private boolean hasIndent(String lineString) {
        // A line needs more than three characters and two leading spaces to count as indented.
        return lineString.length() > 3 // 大于三个字
                && lineString.charAt(0) == ' ' // 第一个是空格
                && lineString.charAt(1) == ' '; // 第二个是空格
    }

    private boolean isSoftWrapped(String lineText) {
        // True for a non-empty line whose last character is not a newline; an empty line returns
        // false.
        return lineText.length() == 0 ? false : lineText.charAt(lineText.length() - 1) == '\n' ? false : true;
    }
}
