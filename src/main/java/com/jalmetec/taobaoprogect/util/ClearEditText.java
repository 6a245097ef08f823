/*
 * EditText subclass with no added behaviour; only the XML inflation constructor (Context,
 * AttributeSet) is provided.
 */
package com.jalmetec.taobaoprogect.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 布局中使用的输入框
 */
public class ClearEditText extends EditText {

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
