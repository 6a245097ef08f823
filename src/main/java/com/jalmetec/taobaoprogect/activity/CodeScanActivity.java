/*
 * Shows the codescan_activity layout and finishes on a Back key-down, passing every other key to
 * the default handling.
 */
package com.jalmetec.taobaoprogect.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jalmetec.taobaoprogect.R;

public class CodeScanActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.codescan_activity);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// Returning true consumes the Back press so the default handler does not also process
			// it.
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
