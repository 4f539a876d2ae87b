/*
 * Shows text turned 90 degrees clockwise: it measures with width and height swapped, then rotates
 * the canvas before drawing the text layout.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

public class VerticalTextView extends AppCompatTextView {
	private boolean rotated = false;
	Shader shader = new LinearGradient(0, 0, 100, 0, new int[]{0xff00ff00, 0xffff0000}, new float[]{0, 1}, Shader.TileMode.CLAMP);
	
	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final int gravity = getGravity();
		// Bottom vertical gravity becomes top and the horizontal part is kept.
		if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
			setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
			rotated = false;
		} else {
			rotated = true;
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Swapping the specs lays the text out along the height; swapping the result back makes
		// the view fill the rotated box.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint textPaint = getPaint();
		textPaint.setColor(getCurrentTextColor());
		textPaint.drawableState = getDrawableState();
		canvas.save();
		// Moving to the right edge and then rotating by 90 puts the layout's top-left at the
		// view's top-right, with lines running downward.
		canvas.translate(getWidth(), 0);
		canvas.rotate(90);
		// Applied after rotating, so the padding offsets follow the layout's own axes.
		canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
		// Draws only the layout and skips super.onDraw, so TextView's other drawing is left out.
		getLayout().draw(canvas);
		canvas.restore();
	}
}
