/*
 * Custom View that paints the strings given to getValidataAndSetImage as a captcha over a light
 * gray background, then adds four random lines. Colours and lines are re-randomized on every draw,
 * so each redraw looks different.
 */
package com.jalmetec.taobaoprogect.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Random;

/**
 * 验证码图片：画出给定的四个字符，加几条干扰线。
 */
public class ValidateImageView extends View {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Random random = new Random();
	/**
	 * Empty array until set, so the first draw shows only the background and the lines.
	 */
	private String[] validateArray = new String[0];

	public ValidateImageView(Context context) {
		super(context);
	}

	/**
	 * 设置要显示的验证码并重画，返回同一组字符
	 */
	public String[] getValidataAndSetImage(String[] strs) {
		validateArray = strs;
		invalidate();
		return strs;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		canvas.drawColor(Color.LTGRAY);
		// Text size is 60% of the view height, with the baseline at 70%.
		paint.setTextSize(height * 0.6f);
		for (int i = 0; i < validateArray.length; i++) {
			// Channels below 150 keep the glyphs darker than the light gray fill.
			paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150),
					random.nextInt(150)));
			// Each string starts 0.3 of a slot into its own slot; e.g. width 200 with four strings
			// gives x = 15, 65, 115, 165.
			canvas.drawText(validateArray[i], width * (i + 0.3f)
					/ validateArray.length, height * 0.7f, paint);
		}
		for (int i = 0; i < 4; i++) {
			paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256),
					random.nextInt(256)));
			// The +1 keeps nextInt's bound positive even when the view has zero width or height.
			canvas.drawLine(random.nextInt(width + 1), random.nextInt(height + 1),
					random.nextInt(width + 1), random.nextInt(height + 1), paint);
		}
	}
}
