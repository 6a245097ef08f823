/*
 * Shows one product's detail page. It reads an ItemDetailModel from the launching intent under
 * "newList", posts its SKU and the current user to "getItemInfoHTML" on the thread pool, and
 * renders the returned HTML in a WebView. When the reply parses, the handler builds a string map
 * from the intent's model and creates the BabyPopWindow with it. Only then does it reveal the
 * put_in_tv button that opens the popup. The back image finishes the activity, and the refresh
 * image starts MainActivity with type 1.
 */
package com.jalmetec.taobaoprogect.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.View.BabyPopWindow;
import com.jalmetec.taobaoprogect.entity.ItemDetailModel;
import com.jalmetec.taobaoprogect.entity.ItemDetailSelectListModel;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.util.IsNet;
import com.jalmetec.taobaoprogect.util.MyJson;
import com.jalmetec.taobaoprogect.util.StateMachine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class BabyDetailActivity extends FragmentActivity implements
		BabyPopWindow.OnItemClickListener, View.OnClickListener, Serializable {

	/**
	 * Passed to the popup when it is shown and checked in onClickOKPop to decide whether to open
	 * checkout; the click handler sets it to false before each show.
	 */
	boolean isClickBuy = false;
	Boolean flag = true;
	/**
	 * Rebuilt on every successful reply and handed to the BabyPopWindow constructor.
	 */
	private HashMap<String, String> valueMap = null;// 创建集合
	/**
	 * newList comes from the intent and feeds the popup; productList holds the parsed server reply
	 * whose HTML is displayed.
	 */
	private ItemDetailModel newList, productList;// 页面数据的集合
	private BabyPopWindow popWindow;

	private WebView webview;
	private Intent mIntent;

	public static final int UPDATE_MAIN_BACK = 0x131;

	private String skuId = "";

	private MyJson myJson = new MyJson();
	Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.babydetail_b);
		webview = (WebView) findViewById(R.id.webview);
		// Overview mode together with the single-column layout fits the returned HTML to the
		// screen width.
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setDefaultTextEncodingName("UTF-8");// 解决显示乱码
		webview.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mIntent = this.getIntent();
		newList = (ItemDetailModel) mIntent.getSerializableExtra("newList");
		// The intent must carry "newList", or this call throws a NullPointerException; skuId has
		// to be set before initItemList because the request is built from it.
		skuId = newList.getSkuID();
		// The reply arrives through the main-thread Handler, so it is handled after onCreate
		// returns; initView's hiding of put_in_tv therefore always happens before the handler can
		// reveal it.
		initItemList();
		initView();
	}

	@SuppressLint("NewApi")
	private void initView() {
		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
		((ImageView) findViewById(R.id.iv_refresh)).setOnClickListener(this);
		((TextView) findViewById(R.id.put_in_tv)).setVisibility(View.GONE);
		((TextView) findViewById(R.id.put_in_tv)).setOnClickListener(this);
	}

	private void initItemList() {
		Map<String, String> params = new HashMap<String, String>();
		List<ItemDetailModel> itemdetailmodelList = new ArrayList<ItemDetailModel>();
		// The request body is a one-element JSON array holding a model with only the user ID and
		// SKU ID set.
		ItemDetailModel model = new ItemDetailModel();
		model.setUserID(Model.userId);
		model.setSkuID(skuId);
		itemdetailmodelList.add(model);
		String jsonString = gson.toJson(itemdetailmodelList);
		params.put("iteminfohtmljson", jsonString);
		params.put("sellerid",
				StateMachine.getCurrentSellerID(BabyDetailActivity.this));

		String url = "getItemInfoHTML";

		// HttpPostThread posts off the UI thread and reports through hand, which only acts on
		// messages whose what is 235 and whose obj is the response string.
		ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
	}

	/**
	 * Created during field initialisation on the main thread, so handleMessage runs on the UI
	 * thread and may touch views directly.
	 */
	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 235) {
				String result = (String) msg.obj;
				if (result != null) {
					productList = myJson.getItemDetail(result);
					// A null parse result shows nothing while the device is connected; it only
					// toasts a request to check network settings when IsNet reports no connection.
					if (productList == null) {
						IsNet isNet = new IsNet(BabyDetailActivity.this);
						if (isNet.IsConnect()) {

						} else {
							Toast.makeText(BabyDetailActivity.this, "请检查网络设置", Toast.LENGTH_SHORT)
									.show();
						}
					} else {
						webview.loadDataWithBaseURL(null,
								productList.getInfoHtml(), "text/html",
								"utf-8", null);

						valueMap = new HashMap<String, String>();
						// The popup data comes from the intent's model, not from the server reply;
						// the reply only supplies the HTML.
						List<ItemDetailSelectListModel> detailModel = newList
								.getSelectListModel();
						Gson gson = new Gson();
						String jsonString = gson.toJson(detailModel);
						valueMap.put("detailList", jsonString);
						valueMap.put("itemname", newList.getItemName());
						valueMap.put("goodPicName", newList.getGoodPicName());
						valueMap.put("path", newList.getSavePath());

						// getIsShare must be non-null. The share price wins only for "Y" with a
						// non-null SkuPrice; for example, IsShare "N" uses PrmPrice even when
						// SkuPrice is set.
						if (newList.getIsShare().equals("Y")
								&& newList.getSkuPrice() != null)
							valueMap.put("prmprice", newList.getSkuPrice()
									.toString());
						else
							valueMap.put("prmprice", newList.getPrmPrice()
									.toString());

						// A new popup is built per reply, with this activity as its listener so
						// confirmations reach onClickOKPop.
						popWindow = new BabyPopWindow(BabyDetailActivity.this,
								valueMap);
						popWindow
								.setOnItemClickListener(BabyDetailActivity.this);
						((TextView) findViewById(R.id.put_in_tv))
								.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	};

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_refresh:
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		case R.id.put_in_tv:
			isClickBuy = false;
			// popWindow is non-null here because put_in_tv only becomes visible after the popup is
			// created.
			popWindow.showAsDropDown(view, isClickBuy);
			break;
		}
	}

	/**
	 * Opens CheckOutActivity based on isClickBuy rather than the isBuy argument.
	 */
	@Override
	public void onClickOKPop(Boolean isBuy) {
		if (isClickBuy) {
			Intent intent = new Intent(this, CheckOutActivity.class);
			startActivity(intent);
		}
	}
}
