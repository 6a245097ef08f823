/*
 * Account tab that shows either the logged-in name with a log-out button, or the login, register
 * and reset links, based on whether Model.userId is non-empty. onCreateView wires every button to
 * onClick, onResume redraws that state each time the tab comes back, and onClick opens the
 * matching activity, sending order, favourite and address taps to the login page while logged out.
 * Logging out clears the static user id and stored credentials, then messages MainActivity's
 * handler.
 */
package com.jalmetec.taobaoprogect.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.activity.CodeScanActivity;
import com.jalmetec.taobaoprogect.activity.CollectActivity;
import com.jalmetec.taobaoprogect.activity.LogActivity;
import com.jalmetec.taobaoprogect.activity.MainActivity;
import com.jalmetec.taobaoprogect.activity.OrderShowActivity;
import com.jalmetec.taobaoprogect.activity.RegisterTabActivity;
import com.jalmetec.taobaoprogect.activity.ResetPassActivity;
import com.jalmetec.taobaoprogect.activity.SetActivity;
import com.jalmetec.taobaoprogect.activity.UpdateAddressActivity;
import com.jalmetec.taobaoprogect.entity.Model;

/**
 * 我的：登录用户、订单、收藏、地址、扫码、设置、退出
 */
@SuppressLint("NewApi")
public class Accountfragment extends Fragment implements View.OnClickListener {

	/**
	 * Message code sent to MainActivity.mMainHandler after log-out; the receiving handler has to
	 * check for the same value.
	 */
	private static final int UPDATE_MAIN_PAGE = 0x125;
	private TextView username_textveiw;
	private TextView regedit_textveiw;
	private TextView resetPassword_textveiw;
	private Button denglu_button;
	private Button exit_button;
	/**
	 * The userInfo preferences file, read for userName and edited on log-out.
	 */
	private SharedPreferences mPreferences;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View EntryView = inflater.inflate(R.layout.fragment_account, container,
				false);
		// Opens the same userInfo file that holds userName, userId and password; the last guide
		// page also reads Storecode from a file of this name.
		mPreferences = getActivity().getSharedPreferences("userInfo", Activity.MODE_APPEND);
		username_textveiw = (TextView) EntryView.findViewById(R.id.username_textveiw);
		regedit_textveiw = (TextView) EntryView.findViewById(R.id.regedit_textveiw);
		resetPassword_textveiw = (TextView) EntryView.findViewById(R.id.resetPassword_textveiw);
		denglu_button = (Button) EntryView.findViewById(R.id.denglu_button);
		exit_button = (Button) EntryView.findViewById(R.id.exit_button);
		regedit_textveiw.setOnClickListener(this);
		resetPassword_textveiw.setOnClickListener(this);
		denglu_button.setOnClickListener(this);
		exit_button.setOnClickListener(this);
		EntryView.findViewById(R.id.btn_set).setOnClickListener(this);
		EntryView.findViewById(R.id.all_indent_button).setOnClickListener(this);
		EntryView.findViewById(R.id.sc_button).setOnClickListener(this);
		EntryView.findViewById(R.id.adress_button).setOnClickListener(this);
		EntryView.findViewById(R.id.codeScanBtn).setOnClickListener(this);
		return EntryView;
	}

	// 从登录、注册界面回来时刷新
	@Override
	public void onResume() {
		super.onResume();
		showUser();
	}

	/**
	 * Toggles two mutually exclusive sets of views; a view added to one state has to be hidden in
	 * the other branch too.
	 */
	private void showUser() {
		if (isLogin()) {
			// Shows an empty name if userName is missing from preferences even though Model.userId
			// is set.
			username_textveiw.setText(mPreferences.getString("userName", ""));
			username_textveiw.setVisibility(View.VISIBLE);
			exit_button.setVisibility(View.VISIBLE);
			denglu_button.setVisibility(View.GONE);
			regedit_textveiw.setVisibility(View.GONE);
			resetPassword_textveiw.setVisibility(View.GONE);
		} else {
			username_textveiw.setVisibility(View.GONE);
			exit_button.setVisibility(View.GONE);
			denglu_button.setVisibility(View.VISIBLE);
			regedit_textveiw.setVisibility(View.VISIBLE);
			resetPassword_textveiw.setVisibility(View.VISIBLE);
		}
	}

	private boolean isLogin() {
		// Login is judged from the static Model.userId, not from preferences, so null and the
		// empty string both mean logged out.
		return Model.userId != null && !Model.userId.equals("");
	}

	@Override
	public void onClick(View v) {
		// One Intent is filled by the switch and started once at the end; branches that must not
		// start anything return early.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_set:
			intent.setClass(getActivity(), SetActivity.class);
			break;
		// 订单、收藏、地址要先登录
		case R.id.all_indent_button:
			if (isLogin()) {
				intent.setClass(getActivity(), OrderShowActivity.class);
				intent.putExtra("type", 1);// 返回时不通知主界面
			} else {
				intent.setClass(getActivity(), LogActivity.class);
			}
			break;
		case R.id.sc_button:
			intent.setClass(getActivity(), isLogin() ? CollectActivity.class : LogActivity.class);
			break;
		case R.id.adress_button:
			if (isLogin()) {
				intent.setClass(getActivity(), UpdateAddressActivity.class);
				intent.putExtra("sign", 1);// 管理地址，不是选择地址
			} else {
				intent.setClass(getActivity(), LogActivity.class);
			}
			break;
		case R.id.codeScanBtn:
			intent.setClass(getActivity(), CodeScanActivity.class);
			break;
		case R.id.denglu_button:
			intent.setClass(getActivity(), LogActivity.class);
			break;
		case R.id.regedit_textveiw:
			intent.setClass(getActivity(), RegisterTabActivity.class);
			break;
		case R.id.resetPassword_textveiw:
			intent.setClass(getActivity(), ResetPassActivity.class);
			break;
		case R.id.exit_button:// 退出登录，门店信息保留
			// Set to an empty string rather than null; isLogin treats both as logged out.
			Model.userId = "";
			// commit() saves the three removals synchronously on this thread before the views are
			// redrawn.
			mPreferences.edit().remove("userName").remove("userId").remove("password").commit();
			showUser();
			// Sent after Model.userId is cleared, so whatever MainActivity reads while handling it
			// already reflects the log-out.
			MainActivity.mMainHandler.sendEmptyMessage(UPDATE_MAIN_PAGE);
			return;
		default:
			// Unknown view ids return without starting the empty Intent.
			return;
		}
		startActivity(intent);
	}
}
