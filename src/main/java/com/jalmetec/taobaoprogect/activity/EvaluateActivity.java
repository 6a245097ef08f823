/*
 * Shows the product being rated, using the name, price and image URL taken from the starting
 * intent. The back and submit buttons both just close the screen. The image goes through
 * ImageLoader, which shows a placeholder until it finds the picture in a cache or downloads it.
 */
package com.jalmetec.taobaoprogect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.cache.ImageLoader;

/**
 * 评价商品，由EvaluateAdapter传入proName、price、imageUrl、proId
 */
public class EvaluateActivity extends Activity implements View.OnClickListener {
	private Button stay_evaluate_backbutton, submit_evaluate_button;
	private ImageView evaluate_image_imageview;
	private TextView evaluate_name_textview, evaluate_price_textview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluate);
		Intent intent = getIntent();

		stay_evaluate_backbutton = (Button) findViewById(R.id.stay_evaluate_backbutton);
		submit_evaluate_button = (Button) findViewById(R.id.submit_evaluate_button);
		evaluate_image_imageview = (ImageView) findViewById(R.id.evaluate_image_imageview);
		evaluate_name_textview = (TextView) findViewById(R.id.evaluate_name_textview);
		evaluate_price_textview = (TextView) findViewById(R.id.evaluate_price_textview);

		evaluate_name_textview.setText(intent.getStringExtra("proName"));
		// The price extra is read as a string and shown as given after the yuan sign; no number
		// formatting happens here.
		evaluate_price_textview.setText("￥" + intent.getStringExtra("price"));
		// A new loader is made for each screen. Passing false lets it download the image when it
		// is in neither the memory cache nor the file cache.
		new ImageLoader(getApplicationContext()).DisplayImage(
				intent.getStringExtra("imageUrl"), evaluate_image_imageview, false);

		stay_evaluate_backbutton.setOnClickListener(this);
		submit_evaluate_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 评价接口未定，提交与返回一样关闭页面
		case R.id.stay_evaluate_backbutton:
		case R.id.submit_evaluate_button:
			finish();
			break;
		default:
			break;
		}
	}
}
