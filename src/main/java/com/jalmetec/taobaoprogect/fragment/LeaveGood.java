/*
 * Both constructors set grade to 1 after the parent's, so requests ask for that grade.
 */
package com.jalmetec.taobaoprogect.fragment;

import android.annotation.SuppressLint;

/**
 * 好评
 */
@SuppressLint("ValidFragment")
public class LeaveGood extends LeaveAll {

	public LeaveGood() {
		grade = "1";
	}

	public LeaveGood(String skuid) {
		super(skuid);
		grade = "1";
	}
}
