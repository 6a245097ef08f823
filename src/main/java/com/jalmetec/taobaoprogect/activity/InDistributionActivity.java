/*
 * Shows the shared ShoppingCanst.sendTypeList as a list and hands the tapped row back to the
 * activity that launched this screen. onCreate inflates the layout and calls initView, which wires
 * the title bar and row clicks, then calls initList to attach the adapter; initList relies on
 * initView having already found the ListView.
 */
package com.jalmetec.taobaoprogect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.adapter.IndistributionAdapter;
import com.jalmetec.taobaoprogect.entity.ShoppingCanst;

public class InDistributionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_distribution);
		
		initView();
		initList();
		
	}
	
	private TextView title_left;
	private TextView title_center;
	private ListView IndistributionListView;
	
	private IndistributionAdapter adapter;
	

	private void initView() {

		title_left = (TextView) findViewById(R.id.titlein_left);
		title_center = (TextView) findViewById(R.id.titlein_center);
		IndistributionListView = (ListView) findViewById(R.id.IndistributionListView);

		title_left.setText(R.string.checkOut);
		title_center.setText(R.string.Indistribution);

		// The left title closes the screen without calling setResult, so the caller receives
		// RESULT_CANCELED with no data.
		title_left.setOnClickListener(new textViewClickListener());
		
		IndistributionListView.setOnItemClickListener(new ListViewItemClickListener());

	}

	private final class ListViewItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			// The position is the row index into sendTypeList: tapping the third row sends 2 under
			// "sendIndex". The caller must match result code 2.
			intent.putExtra("sendIndex", position);
			setResult(2, intent);
			finish();
		}
	}

	private final class textViewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.titlein_left:
				InDistributionActivity.this.finish();
				break;

			default:
				break;
			}
		}
	}

	public void initList() {

		// When the list is null no adapter is set, and the screen shows an empty list.
		if(ShoppingCanst.sendTypeList!=null){
			adapter = new IndistributionAdapter(InDistributionActivity.this,
					ShoppingCanst.sendTypeList, R.layout.distribution_item);
			IndistributionListView.setAdapter(adapter);
		}


	}
	
}
