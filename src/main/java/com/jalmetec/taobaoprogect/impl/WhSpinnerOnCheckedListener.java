package com.jalmetec.taobaoprogect.impl;

import com.jalmetec.taobaoprogect.View.WhSpinner;

/**
 * WhSpinner选中回调接口
 */
public interface WhSpinnerOnCheckedListener {
	/**
	 * @param spinner 当前控件对象
	 * @param curIdx 当前选中的项
	 */
	void onChecked(WhSpinner spinner,int curIdx);
}
