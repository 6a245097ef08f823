/*
 * Both constructors set grade to 3 after the parent's, so requests ask for that grade.
 */
package com.jalmetec.taobaoprogect.fragment;

import android.annotation.SuppressLint;

/**
 * 差评
 */
@SuppressLint("ValidFragment")
public class LeaveBad extends LeaveAll {

	public LeaveBad() {
		grade = "3";
	}

	public LeaveBad(String skuid) {
		super(skuid);
		grade = "3";
	}
}
