/*
 * Hosts a single CollectFragment inside order_show_view, adding it and then showing it during
 * onCreate. It publishes itself through the static instance field once setup is done. The fragment
 * helpers use the platform FragmentManager and commitAllowingStateLoss, so a commit made after the
 * state was saved does not throw. The back image simply finishes the activity.
 */
package com.jalmetec.taobaoprogect.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.fragment.CollectFragment;

@SuppressLint({ "NewApi", "ValidFragment" })
public class CollectActivity extends FragmentActivity implements View.OnClickListener
{
	// Set at the end of onCreate and refers to the most recently created CollectActivity.
	public static CollectActivity instance = null;

	public static final int UPDATE_MAIN_BACK = 297;
	private CollectFragment cllectAll;
	private ImageView iv_back;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		
		// The fragment must be added before showFragment, because show only affects a fragment
		// already in the manager.
		cllectAll = new CollectFragment();
		addFragment(cllectAll);
		showFragment(cllectAll);
		
		iv_back = (ImageView) findViewById(R.id.collect_back);
		iv_back.setOnClickListener(this);
		instance = this;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.order_show, menu);
		return true;
	}

	public void addFragment(Fragment fragment)
	{
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.add(R.id.order_show_view, fragment);
		ft.commitAllowingStateLoss();
	}

	public void removeFragment(Fragment fragment)
	{
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.remove(fragment);
		ft.commitAllowingStateLoss();
	}

	public void showFragment(Fragment fragment)
	{
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		// Hides cllectAll and then shows the argument in one transaction; when the argument is
		// cllectAll itself, the later show leaves it visible.
		if (cllectAll != null) {
			ft.hide(cllectAll);
		}
		ft.show(fragment);
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.collect_back:
				finish();
				break;
	
			default:
				break;
		}
	}
}
