/*
 * Confirmation screen shown after an order is placed: it fills in the order number and amount from
 * the "orderNo" and "ActualPrice" intent extras, and sets a fixed payment-type label. Continue
 * shopping and the back key post UPDATE_MAIN_BACK to MainActivity's handler and finish. The
 * order-detail link instead opens OrderShowActivity with type 0, so that screen sends the
 * notification when it is closed.
 */
package com.jalmetec.taobaoprogect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.util.MyJson;

public class OrdrSubmitOkActivity extends Activity implements View.OnClickListener {
	private TextView orderid_value_text, paymoney_value_text,
			paytype_value_text, continue_shoping_text, to_ordr_detail_text;
	/**
	 * Message code posted to MainActivity.mMainHandler when this screen is left by continue
	 * shopping or the back key.
	 */
	public static final int UPDATE_MAIN_BACK = 296;
	String userId = Model.userId;
	private Intent mIntent;
	private MyJson myJson = new MyJson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mIntent = getIntent();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ordr_submit_ok_activity);
		initView();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.continue_shoping_text:
			// The main screen is notified before finish so its handler gets the message as this
			// screen closes.
			MainActivity.mMainHandler.sendEmptyMessage(UPDATE_MAIN_BACK);
			finish();
			break;
		case R.id.to_ordr_detail_text:
			Intent intent = new Intent(OrdrSubmitOkActivity.this,
					OrderShowActivity.class);
			// type 0 makes OrderShowActivity post its own message when it exits; finishing here
			// takes this confirmation off the back stack, so leaving the order list does not
			// return to it.
			intent.putExtra("type", 0);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}

	}

	protected void initView() {
		orderid_value_text = (TextView) findViewById(R.id.orderid_value_text);
		paymoney_value_text = (TextView) findViewById(R.id.paymoney_value_text);
		paytype_value_text = (TextView) findViewById(R.id.paytype_value_text);
		continue_shoping_text = (TextView) findViewById(R.id.continue_shoping_text);
		to_ordr_detail_text = (TextView) findViewById(R.id.to_ordr_detail_text);
		String orderNo = getIntent().getStringExtra("orderNo");
		String actualPrice = getIntent().getStringExtra("ActualPrice");
		orderid_value_text.setText(orderNo);
		// If the extra is missing, getStringExtra gives null and string concatenation shows
		// "￥null" rather than failing.
		paymoney_value_text.setText("￥" + actualPrice);
		paytype_value_text.setText("货到付款");
		continue_shoping_text.setOnClickListener(this);
		to_ordr_detail_text.setOnClickListener(this);

	}
	
	/**
	 * 返回键事件
	 **/
     @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key on ACTION_DOWN behaves like continue shopping (notify, then finish) and is
        // consumed; other keys go to super.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ) {
        	MainActivity.mMainHandler.sendEmptyMessage(UPDATE_MAIN_BACK);
        	 finish();
             return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
