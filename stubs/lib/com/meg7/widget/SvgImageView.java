/*
 * Stand-in for the custom-shape image view library (com.meg7.widget), which no registry here
 * serves: an ImageView that draws its image clipped to a heart outline.
 */
package com.meg7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SvgImageView extends ImageView {
	private final Path mHeart = new Path();

	public SvgImageView(Context context) {
		super(context);
	}

	public SvgImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SvgImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mHeart.reset();
		mHeart.moveTo(w / 2f, h * 0.3f);
		mHeart.cubicTo(w * 0.15f, -h * 0.05f, -w * 0.25f, h * 0.5f, w / 2f, h);
		mHeart.cubicTo(w * 1.25f, h * 0.5f, w * 0.85f, -h * 0.05f, w / 2f, h * 0.3f);
		mHeart.close();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.clipPath(mHeart);
		super.onDraw(canvas);
		canvas.restore();
	}
}
