/*
 * Swaps a content view for a loading or a no-network placeholder by toggling visibility. The two
 * placeholder layouts are inflated in the constructor and inserted into the content view's parent
 * on the first show. After that, show, showInternetOffLayout and hideAll only change which of the
 * three views is visible.
 */
package com.jalmetec.taobaoprogect.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;

/**
 * 在给定的view（布局或列表）的位置显示“加载中”或“无网络”，hideAll()后重新显示该view。
 * 两个状态布局放在该view的父布局中，与它同一位置、同一布局参数。
 */
public class AutoLoading {

	private View mView;
	private View mLoadingView;
	private View mNoInternetView;
	// 重试文字，点击交给setClickListener的监听器
	private TextView mMessage;
	private ColorStateList mMessageColors;

	public AutoLoading(Context context, View view) {
		mView = view;
		LayoutInflater inflater = LayoutInflater.from(context);
		mLoadingView = inflater.inflate(R.layout.exception_loading_content, null);
		mNoInternetView = inflater.inflate(R.layout.exception_no_internet, null);
		mMessage = (TextView) mNoInternetView.findViewById(R.id.exception_message);
		// Saved so that each showInternetOffLayout call restores the original colours.
		mMessageColors = mMessage.getTextColors();
	}

	public void setClickListener(View.OnClickListener listener) {
		mMessage.setOnClickListener(listener);
	}

	public void showLoadingLayout() {
		show(mLoadingView);
	}

	/**
	 * 每次显示都恢复重试文字（调用者点击后会把它变红并禁用）
	 */
	public void showInternetOffLayout() {
		mMessage.setEnabled(true);
		mMessage.setTextColor(mMessageColors);
		show(mNoInternetView);
	}

	public void hideAll() {
		mLoadingView.setVisibility(View.GONE);
		mNoInternetView.setVisibility(View.GONE);
		mView.setVisibility(View.VISIBLE);
	}

	private void show(View stateView) {
		// A loading view with no parent means the placeholders were never inserted; the content
		// view must already have a ViewGroup parent by the first show.
		if (mLoadingView.getParent() == null) {
			ViewGroup parent = (ViewGroup) mView.getParent();
			int index = parent.indexOfChild(mView);
			// Both adds use the same index, so the order becomes loading view, no-network view,
			// content view; all three share the content view's LayoutParams object.
			parent.addView(mNoInternetView, index, mView.getLayoutParams());
			parent.addView(mLoadingView, index, mView.getLayoutParams());
		}
		// Hiding all three first leaves exactly one visible, whatever the previous state.
		mLoadingView.setVisibility(View.GONE);
		mNoInternetView.setVisibility(View.GONE);
		mView.setVisibility(View.GONE);
		stateView.setVisibility(View.VISIBLE);
	}
}
