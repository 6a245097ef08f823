/*
 * Shows a list of promotional items fetched for the current user and seller, and lets the user
 * reorder it by promotional price or by sales count. onCreate binds the views, then initItemList
 * posts a "getPrmPage" request on the thread pool. The reply comes back through the Handler, which
 * parses it into itemModel objects and flattens each one into a HashMap appended to mList. mList
 * is the one backing store shared by the adapter, the item-click handler and both sort buttons, so
 * its current order is what the list shows and what click positions index into. Tapping a row
 * opens BabyActivity with that row's fields as string extras.
 */
package com.jalmetec.taobaoprogect.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.adapter.ListAdapter;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.itemModel;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.util.IsNet;
import com.jalmetec.taobaoprogect.util.MyJson;
import com.jalmetec.taobaoprogect.util.StateMachine;
import com.jalmetec.taobaoprogect.widget.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeJiaActivity extends Activity implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener {
	/**
	 * Static handle to the running instance, assigned only at the end of onCreate, after the views
	 * are bound and the first request is queued.
	 */
	public static TeJiaActivity instance = null;

	private MyJson myJson = new MyJson();
	private ListAdapter mAdapter;
	private XListView mListView;
	/**
	 * Result of the last parse; null means the reply could not be turned into items.
	 */
	private List<itemModel> newList;
	/**
	 * One map per item, keyed by field name; each handled reply appends to it, and the sort
	 * buttons reorder it in place.
	 */
	private ArrayList<HashMap<String, Object>> mList = new ArrayList<HashMap<String, Object>>();
	public RadioButton radio_price = null;// 价格
	public RadioButton radio_sales = null;// sales

	/**
	 * True after the price button last sorted highest-first (up arrow); the next price tap sorts
	 * lowest-first and clears it, and a tap on the sales button also clears it.
	 */
	private boolean priceSortedDesc = false;// 价格升序降序的标
	/**
	 * Same toggle for the sales button, ordered by totalSalesNum.
	 */
	private boolean salesSortedDesc = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tejia_list);

		// initView runs before the request so mListView and the buttons are bound before any reply
		// can reach the handler.
		initView();
		initItemList();

		instance = this;
	}

	public void initView() {
		mListView = (XListView) findViewById(R.id.tejia_listView);
		// Both pull gestures are off, which is why onRefresh and onLoadMore below have empty
		// bodies.
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(this);

		MyOnclickListener mOnclickListener = new MyOnclickListener();
		radio_price = (RadioButton) findViewById(R.id.radio_price);
		radio_sales = (RadioButton) findViewById(R.id.radio_sales);
		radio_price.setOnClickListener(mOnclickListener);
		radio_sales.setOnClickListener(mOnclickListener);
	}

	/**
	 * Created as a field of the activity, so it runs on the UI thread, where the list, adapter and
	 * toasts can be touched; only what == 234 is acted on and other codes fall through.
	 */
	Handler hand = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 234:
				String result = (String) msg.obj;
				if (result != null) {
					newList = myJson.getItemList(result);
					// A null parse shows a toast only when there is no connection; otherwise
					// nothing happens.
					if (newList == null) {
						IsNet isNet = new IsNet(TeJiaActivity.this);
						boolean net = isNet.IsConnect();
						if (!net) {
							Toast.makeText(TeJiaActivity.this, "请检查网络设置",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						if (newList != null) {
							for (itemModel info : newList) {
								HashMap<String, Object> map = new HashMap<String, Object>();
								map.put("sellerID", info.getSellerID());
								map.put("itemCode", info.getItemCode());
								map.put("skuID", info.getSkuID());
								map.put("itemName", info.getItemName());
								map.put("itemtypecode", info.getItemtypecode());
								// Full image URL, e.g. savePath "a/" and goodPicName "b" give
								// HTTPURL + IMAGEBEFOREURL + "a/b.jpg".
								map.put(
										"savePath",
										Model.HTTPURL + Model.IMAGEBEFOREURL
												+ info.getSavePath()
												+ info.getGoodPicName() + ".jpg");
								map.put("isenabled", info.getIsenabled());
								map.put("totalSales", info.getTotalSales());
								map.put("itemspec", info.getItemspec());
								map.put("goodSellPrice", info.getGoodSellPrice());
								map.put("prmPrice", info.getPrmPrice());
								map.put("prmComp", info.getPrmComp());
								map.put("prmCut", info.getPrmCut());
								map.put("prmMem", info.getPrmMem());
								map.put("prmTime", info.getPrmTime());
								map.put("prmZhenPin", info.getPrmZhenPin());
								map.put("totalSalesNum", info.getTotalSalesNum());
								map.put("islimitedsale", info.getIslimitedsale());
								// A missing skuPrice is stored as an empty string, so readers of
								// the map always get a non-null value for this key.
								if(info.getSkuPrice() != null)
									map.put("skuPrice", info.getSkuPrice());
								else map.put("skuPrice", "");
								map.put("IsShare", info.getIsShare());
								mList.add(map);
							}
						}

						// The size is checked after appending, so the toast shows only when
						// neither this reply nor an earlier one added any row.
						if (mList.size() == 0) {
							Toast.makeText(TeJiaActivity.this, "没有符合要求的商品",
									Toast.LENGTH_SHORT).show();
						} else {
							// A new adapter is built over the same mList object, so later sorts of
							// mList reorder what it shows.
							mAdapter = new ListAdapter(TeJiaActivity.this,
									mList);
							mListView.setAdapter(mAdapter);
							mAdapter.notifyDataSetChanged();
						}
					}
				}
				break;
			}
		};
	};

	private void initItemList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", Model.userId);
		params.put("sellerid", StateMachine.getCurrentSellerID(TeJiaActivity.this));
		String url = "getPrmPage";
		// The POST runs on a pool thread, and HttpPostThread hands the result to hand.
		ThreadPoolUtils
				.execute(new HttpPostThread(hand, url, "UTF-8", params));
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(TeJiaActivity.this, BabyActivity.class);
		// the list header occupies position 0
		HashMap<String, Object> mMaps = mList.get(position - 1);
		// itemName must be non-null because toString is called on it; the other extras go through
		// String.valueOf, which turns a missing value into the text "null".
		intent.putExtra("itemName", mMaps.get("itemName").toString());
		intent.putExtra("goodSellPrice",
				String.valueOf(mMaps.get("goodSellPrice")));
		 intent.putExtra("prmPrice", String.valueOf(mMaps.get("prmPrice")));
		intent.putExtra("savePath", String.valueOf(mMaps.get("savePath")));
		intent.putExtra("skuID", String.valueOf(mMaps.get("skuID")));
		intent.putExtra("itemspec", String.valueOf(mMaps.get("itemspec")));
		intent.putExtra("itemtypecode",
				String.valueOf(mMaps.get("itemtypecode")));
		intent.putExtra("itemCode", String.valueOf(mMaps.get("itemCode")));
		intent.putExtra("isenabled", String.valueOf(mMaps.get("isenabled")));// 是否可售
		intent.putExtra("sellerID", String.valueOf(mMaps.get("sellerID")));

		intent.putExtra("fromAct", "tejia");
		// The activity adds itself to Model.babyActivity before BabyActivity starts.
		Model.babyActivity.add(TeJiaActivity.this);

		startActivity(intent);
	}

	private class MyOnclickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// One listener serves both buttons. The two if blocks below are independent, so
			// tapping one button runs the other's else branch, which resets that button to the
			// down arrow and clears its flag.
			int mID = v.getId();
			Drawable drawable;
			if (mID == R.id.radio_price) {
				// Example: prmPrice "12.5", "3", "8": first tap gives 12.5, 8, 3 with an up arrow;
				// second tap gives 3, 8, 12.5 with a down arrow.
				if (!priceSortedDesc) {
					drawable = getResources().getDrawable(
							R.drawable.ic_arrow_up_black);
					if (mList.size() > 0) {
						Collections.sort(
								mList,
								new Comparator<HashMap<String, Object>>() {
									@Override
									public int compare(
											HashMap<String, Object> arg0,
											HashMap<String, Object> arg1) {
										// Each row's prmPrice must be non-null and parse as a
										// double; otherwise the comparator throws and the sort
										// stops.
										Double arg0double = Double
												.valueOf(arg0.get("prmPrice")
														.toString());
										Double arg1double = Double
												.valueOf(arg1.get("prmPrice")
														.toString());
										// Comparing arg1 to arg0 reverses the natural order,
										// giving highest price first.
										return arg1double.compareTo(arg0double);
									}
								});
						// The list gets a fresh adapter over the reordered mList instead of a
						// data-changed notice.
						mAdapter = new ListAdapter(TeJiaActivity.this, mList);
						mListView.setAdapter(mAdapter);
					}
					priceSortedDesc = true;
				} else {
					drawable = getResources().getDrawable(
							R.drawable.ic_arrow_down_black);
					if (mList.size() > 0) {
						Collections.sort(
								mList,
								new Comparator<HashMap<String, Object>>() {
									@Override
									public int compare(
											HashMap<String, Object> arg0,
											HashMap<String, Object> arg1) {
										Double arg0double = Double
												.valueOf(arg0.get("prmPrice")
														.toString());
										Double arg1double = Double
												.valueOf(arg1.get("prmPrice")
														.toString());
										return arg0double.compareTo(arg1double);
									}
								});
						mAdapter = new ListAdapter(TeJiaActivity.this, mList);
						mListView.setAdapter(mAdapter);
					}
					priceSortedDesc = false;
				}
				// setCompoundDrawables draws with the drawable's own bounds, so they are set to
				// its minimum size first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				radio_price.setCompoundDrawables(null, null, drawable, null);
			} else {
				drawable = getResources().getDrawable(
						R.drawable.ic_arrow_down_black);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				radio_price.setCompoundDrawables(null, null, drawable, null);
				priceSortedDesc = false;
			}

			if (mID == R.id.radio_sales) {
				if (!salesSortedDesc) {
					drawable = getResources().getDrawable(
							R.drawable.ic_arrow_up_black);
					if (mList.size() > 0) {
						Collections.sort(
								mList,
								new Comparator<HashMap<String, Object>>() {
									@Override
									public int compare(
											HashMap<String, Object> arg0,
											HashMap<String, Object> arg1) {
										// totalSalesNum values must likewise be non-null and
										// numeric, and are compared as doubles.
										Double arg0double = Double
												.valueOf(arg0
														.get("totalSalesNum")
														.toString());
										Double arg1double = Double
												.valueOf(arg1
														.get("totalSalesNum")
														.toString());
										return arg1double.compareTo(arg0double);
									}
								});
						mAdapter = new ListAdapter(TeJiaActivity.this, mList);
						mListView.setAdapter(mAdapter);
					}
					salesSortedDesc = true;
				} else {
					drawable = getResources().getDrawable(
							R.drawable.ic_arrow_down_black);
					if (mList.size() > 0) {
						Collections.sort(
								mList,
								new Comparator<HashMap<String, Object>>() {
									@Override
									public int compare(
											HashMap<String, Object> arg0,
											HashMap<String, Object> arg1) {
										Double arg0double = Double
												.valueOf(arg0
														.get("totalSalesNum")
														.toString());
										Double arg1double = Double
												.valueOf(arg1
														.get("totalSalesNum")
														.toString());
										return arg0double.compareTo(arg1double);
									}
								});
						mAdapter = new ListAdapter(TeJiaActivity.this, mList);
						mListView.setAdapter(mAdapter);
					}
					salesSortedDesc = false;
				}
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				radio_sales.setCompoundDrawables(null, null, drawable, null);
			} else {
				drawable = getResources().getDrawable(
						R.drawable.ic_arrow_down_black);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				radio_sales.setCompoundDrawables(null, null, drawable, null);
				salesSortedDesc = false;
			}
		}
	}
}
