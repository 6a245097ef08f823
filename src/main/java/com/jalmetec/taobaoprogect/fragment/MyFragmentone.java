/*
 * First guide page: inflates fragment_my01 and sets the guidance_new1 background on its
 * Fragment01Linear layout, with no buttons or state.
 */
package com.jalmetec.taobaoprogect.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalmetec.taobaoprogect.R;

/**
 * 引导页第一页
 */
@SuppressLint("ValidFragment")
public class MyFragmentone extends Fragment {
private Context ctx;
public MyFragmentone(Context ctx)
{
	this.ctx=ctx;
}
/** The page that the framework makes again when it restores the guide, after a rotation. */
public MyFragmentone()
{
}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Replaces any context passed to the constructor with the current activity, so both
		// constructors behave the same once the view is built.
		ctx = getActivity();
		// Inflates with no parent, so the container passed in is not used.
		View view= View.inflate(ctx, R.layout.fragment_my01, null);
		LinearLayout frg=(LinearLayout) view.findViewById(R.id.Fragment01Linear);
		frg.setBackgroundResource(R.drawable.guidance_new1);
		return view;
	}
}
