/*
 * Provides a compound view whose left button opens a single-choice dialog of strings. The chosen
 * index is kept in checkItem, shown as the left button's text, and reported to the optional
 * listener. Only the two-argument constructor, used for XML inflation, inflates the layout and
 * wires both buttons to open the dialog.
 */
package com.jalmetec.taobaoprogect.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.impl.WhSpinnerOnCheckedListener;

public class WhSpinner extends LinearLayout {

	private WhSpinnerOnCheckedListener whSpinnerOnCheckedListener;

	private String title = "选择";
	private Button btn_left;
	private Button btn_right;

	private AlertDialog.Builder builder = null;
	private String[] items = new String[0];
	private String[] icodes = new String[0];
	private int checkItem = 0;

	/**
	 * Inflates no layout, so setItems and the button clicks depend on the two-argument
	 * constructor's setup.
	 */
	public WhSpinner(Context context) {
		super(context);
	}

	public WhSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_spinner, this);

		btn_left = (Button) findViewById(R.id.btn_spinner_left);
		btn_right = (Button) findViewById(R.id.btn_spinner_right);

		btn_left.setOnClickListener(clickListener);
		btn_right.setOnClickListener(clickListener);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 
	 * @param items
	 * @param check
	 *            checkItem选中项
	 */
	public void setItems(String[] items, int check) {

		this.items = items;
		this.checkItem = check;

		btn_left.setText(items[check]);

	}

	public void setWhSpinnerOnCheckedListener(
			WhSpinnerOnCheckedListener whSpinnerOnCheckedListener) {
		this.whSpinnerOnCheckedListener = whSpinnerOnCheckedListener;
	}

	public int getCheckItem() {
		return this.checkItem;
	}

	private void showView() {

		// The builder is created once and reused, while the title and items are reapplied on every
		// open, so later setTitle or setItems calls take effect.
		if (builder == null) {
			builder = new AlertDialog.Builder(getContext());
		}

		builder.setTitle(title)
				.setSingleChoiceItems(items, checkItem,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int item) {

								// The tapped index becomes the new selection before the listener
								// is notified, so getCheckItem already returns it inside the
								// callback.
								checkItem = item;
								btn_left.setText(items[checkItem]);

								if (whSpinnerOnCheckedListener != null) {
									whSpinnerOnCheckedListener.onChecked(WhSpinner.this,
											checkItem);
								}

								dialog.dismiss();
							}
						}).show();

	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			showView();
		}
	};
}
