/*
 * Shows one guide page: it inflates a layout and sets the guide drawable as its background.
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

@SuppressLint("ValidFragment")
public class MyFragmenttwo extends Fragment {
private Context ctx;
public MyFragmenttwo(Context ctx)
{
	this.ctx=ctx;
}
/** The page that the framework makes again when it restores the guide, after a rotation. */
public MyFragmenttwo()
{
}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Takes the activity as the context, so the context given to the constructor is replaced
		// and both constructors inflate alike.
		ctx = getActivity();
		View view= View.inflate(ctx, R.layout.fragment_my01, null);
		LinearLayout frg=(LinearLayout) view.findViewById(R.id.Fragment01Linear);
		frg.setBackgroundResource(R.drawable.guidance_new2);
		return view;
	}
}
