/*
 * Tab fragment whose only work is inflating a fixed layout; it holds no state and loads no data.
 */
package com.jalmetec.taobaoprogect.cart;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmetec.taobaoprogect.R;

/**
 * Fragment over the cart_low_f layout. BabyActivity holds one and hides it with the other tab
 * fragments.
 */
public class LowBaby_F extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates through the activity's inflater with no parent view, so the container argument
		// passed in is not used here.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.cart_low_f, null);
		return view;
	}
}
