/*
 * Last guide page: the same background setup as the first page, plus a button that picks the next
 * screen from the saved Storecode and closes the guide activity.
 */
package com.jalmetec.taobaoprogect.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.activity.CommunityMain;
import com.jalmetec.taobaoprogect.activity.MainActivity;

/**
 * 引导页最后一页：按钮进入应用，和 StartActivity 一样，没选门店时先选门店
 */
@SuppressLint("ValidFragment")
public class MyFragmentthree extends Fragment {
private Context ctx;
public MyFragmentthree(Context ctx)
{
	this.ctx=ctx;
}
/** The page that the framework makes again when it restores the guide, after a rotation. */
public MyFragmentthree()
{
}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Uses the current activity rather than the constructor's context, so the button's later
		// calls use it too.
		ctx = getActivity();
		View view= View.inflate(ctx, R.layout.fragment_my03, null);
		LinearLayout frg=(LinearLayout) view.findViewById(R.id.Fragment01Linear);
		frg.setBackgroundResource(R.drawable.guidance_new3);
		Button MyLoginBtn=(Button) view.findViewById(R.id.MyLoginBtn);
		MyLoginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences spf=ctx.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
				Intent intent;
				// An empty or missing Storecode means no store is chosen yet, so CommunityMain
				// opens with sign=true instead of MainActivity.
				if(!spf.getString("Storecode", "").equals("")){
					intent=new Intent(ctx,MainActivity.class);
				}else{
					intent=new Intent(ctx,CommunityMain.class);
					intent.putExtra("sign", true);
				}
				startActivity(intent);
				// Finishes the hosting guide activity, so Back from the next screen does not
				// return to it.
				getActivity().finish();
			}
		});
		return view;
	}
}
