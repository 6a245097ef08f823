/*
 * Settings screen with three actions. The back icon and the hardware back key both post
 * UPDATE_MAIN_BACK to MainActivity.mMainHandler and then finish. The clear button empties the
 * ImageLoaderNew cache, and the password button opens ResetPasswordActivity.
 */
package com.jalmetec.taobaoprogect.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.cache.ImageLoaderNew;

@SuppressLint("NewApi")
public class SetActivity extends Activity implements View.OnClickListener {
	public static final int UPDATE_MAIN_PAGE = 0x123;
	public static final int UPDATE_MAIN_BACK = 0x124;
	private Button clear_button;
	private ImageLoaderNew mImageLoader;
	private Button password_button;
	/**
	 * One Intent is reused for every navigation; setClass overwrites its target each time.
	 */
	private Intent mIntent;
	public ImageView iv_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_set);
		mIntent = new Intent();
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		clear_button = (Button) findViewById(R.id.clear_button);
		clear_button.setOnClickListener(this);
		password_button = (Button) findViewById(R.id.password_button);
		password_button.setOnClickListener(this);
		mImageLoader = new ImageLoaderNew(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// This sends the same message as onKeyDown, so both ways out notify MainActivity
			// alike.
			MainActivity.mMainHandler.sendEmptyMessage(UPDATE_MAIN_BACK);
			this.finish();
			break;
		case R.id.clear_button:
			mImageLoader.clearCache();
			Toast.makeText(SetActivity.this, "清理缓存成功！", Toast.LENGTH_SHORT).show();
			break;
		case R.id.password_button:
			mIntent.setClass(SetActivity.this, ResetPasswordActivity.class);
			startActivity(mIntent);
			break;

		default:
			break;
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on every stop includes the moment ResetPasswordActivity covers this screen, so
		// backing out of the reset never returns here.
		this.finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
			MainActivity.mMainHandler.sendEmptyMessage(UPDATE_MAIN_BACK);
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
