/*
 * Both constructors set grade to 2 after the parent's, so requests ask for that grade.
 */
package com.jalmetec.taobaoprogect.fragment;

import android.annotation.SuppressLint;

/**
 * 中评
 */
@SuppressLint("ValidFragment")
public class LeaveOk extends LeaveAll {

	public LeaveOk() {
		grade = "2";
	}

	public LeaveOk(String skuid) {
		super(skuid);
		grade = "2";
	}
}
