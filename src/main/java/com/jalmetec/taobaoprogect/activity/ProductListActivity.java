/*
 * Searches the current seller's products by keyword, one page per request, and appends each page
 * to a list that loads more when pulled up. onClick starts a new search at page 1 and onLoadMore
 * asks for the next page. Both go through initItemList, whose reply comes back to hand as message
 * 201. The handler turns each parsed item into a map for ListAdapter, creating the adapter for
 * page 1 and only notifying it for later pages. A tap opens the product screen with the item's
 * skuID.
 */
package com.jalmetec.taobaoprogect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.adapter.ListAdapter;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.itemModel;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.util.MyJson;
import com.jalmetec.taobaoprogect.util.StateMachine;
import com.jalmetec.taobaoprogect.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品搜索：按关键字分页列出当前供应商的商品
 */
public class ProductListActivity extends Activity implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener, View.OnClickListener {
	// BabyActivity 返回主界面时关闭本界面
	public static ProductListActivity instance = null;

	private MyJson myJson = new MyJson();
	private ListAdapter mAdapter;
	private XListView mListView;
	private EditText mSearchEditText;
	/**
	 * Rows shown by the adapter. A new search replaces this list rather than clearing it, and the
	 * page-1 reply installs a new adapter over the new list.
	 */
	private ArrayList<HashMap<String, Object>> mList = new ArrayList<HashMap<String, Object>>();
	private String keyword;
	/**
	 * The page last requested; the reply handler reads it to tell the first page from later ones.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_list);
		mSearchEditText = (EditText) findViewById(R.id.search_autocompletetextview);
		findViewById(R.id.search_button).setOnClickListener(this);
		mListView = (XListView) findViewById(R.id.product_listView);
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(this);
		// Kept in a static field so other screens can reach this one.
		instance = this;
	}

	Handler hand = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 201) {
				// Stops the load-more footer whatever the reply was.
				mListView.stopLoadMore();
				String json = (String) msg.obj;
				if (json == null) {
					Toast.makeText(ProductListActivity.this, "请检查网络设置", Toast.LENGTH_SHORT).show();
					return;
				}
				// 空数组：第一页为没有商品（清空列表），以后各页为没有更多
				if (json.trim().equals("[]")) {
					mListView.setPullLoadEnable(false);
					if (page > 1) {
						Toast.makeText(ProductListActivity.this, "已无更多产品!", Toast.LENGTH_SHORT).show();
						return;
					}
					// On page 1 the code goes on with an empty list, so the adapter below is
					// replaced and old results vanish.
					Toast.makeText(ProductListActivity.this, "没有符合要求的商品", Toast.LENGTH_SHORT).show();
				} else if (page == 1) {
					// Load-more is enabled only after a non-empty first page.
					mListView.setPullLoadEnable(true);
				}
				List<itemModel> newList = myJson.getItemList(json);
				// A reply that getItemList could not parse adds nothing.
				if (newList == null) {
					return;
				}
				for (itemModel info : newList) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("skuID", info.getSkuID());
					map.put("itemName", info.getItemName());
					// 商品图片存放路径
					map.put("savePath", Model.HTTPURL + Model.IMAGEBEFOREURL + info.getSavePath() + info.getGoodPicName() + ".jpg");
					map.put("goodSellPrice", info.getGoodSellPrice());
					map.put("prmPrice", info.getPrmPrice());
					// A missing sku price becomes an empty string, so the adapter always finds the
					// key.
					if (info.getSkuPrice() != null)
						map.put("skuPrice", info.getSkuPrice());
					else map.put("skuPrice", "");
					map.put("IsShare", info.getIsShare());
					map.put("prmComp", info.getPrmComp());
					map.put("prmCut", info.getPrmCut());
					map.put("prmMem", info.getPrmMem());
					map.put("prmTime", info.getPrmTime());
					map.put("prmZhenPin", info.getPrmZhenPin());
					map.put("islimitedsale", info.getIslimitedsale());
					mList.add(map);
				}
				// Example: page 1 with 10 items makes a new adapter over 10 rows. Page 2 with 10
				// more appends to the same list and only notifies the adapter.
				if (page == 1) {
					mAdapter = new ListAdapter(ProductListActivity.this, mList);
					mListView.setAdapter(mAdapter);
				} else {
					mAdapter.notifyDataSetChanged();
				}
			}
		};
	};

	/**
	 * 请求 page 页的搜索结果
	 */
	private void initItemList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("p", page + "");
		params.put("sellerid", StateMachine.getCurrentSellerID(ProductListActivity.this));
		// Sent with the keyword kept from the last search, so later pages continue that search.
		params.put("keyword", keyword);
		String url = "getSearchItem";
		ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.search_button) {
			keyword = mSearchEditText.getText().toString().trim();
			if (keyword.equals("")) {
				Toast.makeText(this, "请输入商品名称", Toast.LENGTH_SHORT).show();
				return;
			}
			// 新的搜索从第一页开始
			page = 1;
			mList = new ArrayList<HashMap<String, Object>>();
			initItemList();
		}
	}

	/**
	 * Empty because pull-to-refresh is disabled in onCreate.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// The page is raised before the request, so the reply handler sees the new page number.
		page += 1;
		initItemList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the list header occupies position 0
		HashMap<String, Object> mMaps = mList.get(position - 1);
		Intent intent = new Intent(ProductListActivity.this, BabyActivity.class);
		intent.putExtra("skuID", mMaps.get("skuID").toString());
		intent.putExtra("fromAct", "search");
		startActivity(intent);
	}
}
