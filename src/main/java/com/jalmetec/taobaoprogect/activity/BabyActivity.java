/*
 * Shows one product's detail page. On creation it posts the skuID from the launching Intent to
 * getItemDetailInfo on a pool thread. The reply reaches the hand Handler on the main thread, which
 * fills the name, prices, promotion text, an image pager with dot indicators and a hot-item list.
 * Adding and removing a favorite also post through HttpPostThread, and their replies switch the
 * star icon in the same handler. The put-in button stays hidden until that reply has built
 * popWindow; tapping a hot item opens another instance of this page and records the open pages in
 * Model.babyActivity so the refresh button can finish them together.
 */
package com.jalmetec.taobaoprogect.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.View.BabyPopWindow;
import com.jalmetec.taobaoprogect.adapter.ListAdapter;
import com.jalmetec.taobaoprogect.adapter.ProductPageAdapter;
import com.jalmetec.taobaoprogect.cache.ImageLoader;
import com.jalmetec.taobaoprogect.cache.ImageLoaderNew;
import com.jalmetec.taobaoprogect.cart.LowBaby_F;
import com.jalmetec.taobaoprogect.entity.ItemDetailModel;
import com.jalmetec.taobaoprogect.entity.ItemDetailPRMModel;
import com.jalmetec.taobaoprogect.entity.ItemDetailSelectListModel;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.PRMGiftModel;
import com.jalmetec.taobaoprogect.entity.SkuDataModel;
import com.jalmetec.taobaoprogect.entity.UserItemFavoritesBean;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.product.ProductComment;
import com.jalmetec.taobaoprogect.product.ProductDetail;
import com.jalmetec.taobaoprogect.util.IsNet;
import com.jalmetec.taobaoprogect.util.MyJson;
import com.jalmetec.taobaoprogect.util.MyPageTestModel;
import com.jalmetec.taobaoprogect.util.StateMachine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for popup OK clicks, view clicks and image-pager page changes; the
 * click listener is wired in onCreate and initView, the pager listener in initView and the popup
 * listener in the detail reply.
 */
@SuppressLint("NewApi")
public class BabyActivity extends FragmentActivity implements
		BabyPopWindow.OnItemClickListener, View.OnClickListener,
		ViewPager.OnPageChangeListener, Serializable {

	/**
	 * Message code posted to MainActivity.mMainHandler when the refresh button unwinds the
	 * browsing pages back to the main screen.
	 */
	public static final int UPDATE_MAIN_BACK = 305;

	private View DetailProudctShow;// 底部选项卡：产品展示
	private View DetailProductPara;// 底部选项卡：产品参数
	private View DetailProductComment;// 底部选项卡：产品评论
	private ProductDetail productDetail;
	private ProductComment productComment;
	private LowBaby_F lowBaby_F;
	private TextView DetailProudctShowTitle;
	private TextView DetailProductParaTitle;
	private TextView DetailProductCommentTitle;
	private ViewPager prodctViewPager;// 产品图片
	private ImageLoader mImageLoader;
	private ArrayList<View> allListView;// 用户装vierpager显示的list
	private Intent mIntent;// 接受传递过来的数据
	private TextView mProNameTextView;// 产品标题
	private TextView mProPriceTextView;// 产品价格
	/**
	 * One dot per product image, built in the detail reply; onPageSelected focuses the dot at the
	 * current page and dims the others.
	 */
	private ImageView[] tips;
	/**
	 * Container that receives the dot image views, each added with 5-pixel side margins.
	 */
	private ViewGroup group;
	/**
	 * Inflated image pages handed to ProductPageAdapter, in the same order as myPageTestModels.
	 */
	private List<View> views;
	private BabyPopWindow popWindow;
	private ListView hotListView;// 热荐商品列表
	/**
	 * Created empty in initView and filled with one image URL per picture name; its size is the
	 * modulus used in onPageSelected.
	 */
	private List<MyPageTestModel> myPageTestModels;
	private TextView mSellPrice;
	private ImageLoaderNew mImageLoadernew;
	NfcAdapter nfcAdapter;
	/**
	 * Passed to popWindow.showAsDropDown; the put-in button sets it to false before opening the
	 * popup.
	 */
	boolean isClickBuy = false;// 点击的是不是加入购物车
	private TextView mpdno;
	private TextView mpdspec;
	private TextView mUnit;
	private TextView mProvider;
	private TextView PdPromotion;
	public Button pd_promotionBtn;
	public Button pj_actionBtn;
	/**
	 * Chooses between collect and cancelCollection on a star tap; set by a server "Y" flag or a
	 * successful add reply, and cleared as soon as the user confirms removal.
	 */
	private boolean isFav = false;
	Boolean flag = true;
	private ScrollView scrollView;
	boolean isEllipsize = true;
	/**
	 * Read from the "skuID" extra and sent in the detail, favorite-add and favorite-delete
	 * requests.
	 */
	private String skuId = "";
	private ImageView iv_baby_collection;
	/**
	 * Parsed detail reply; it stays null until a reply parses, and the promotion and comment
	 * buttons do nothing while it is null.
	 */
	private ItemDetailModel newList;
	private MyJson myJson = new MyJson();
	/**
	 * Rebuilt on each detail reply and handed to the BabyPopWindow constructor.
	 */
	private HashMap<String, String> valueMap = null;
	Gson gson = new Gson();
	/**
	 * Names the screen that opened this page; "search", "collect" and "tejia" select which list
	 * activity is finished on refresh or recorded before a hot-item jump.
	 */
	private String fromAct = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.babydetail_a);
		mImageLoader = new ImageLoader(this);
		mImageLoadernew = new ImageLoaderNew(this);
		group = (ViewGroup) findViewById(R.id.viewGroup);
		prodctViewPager = (ViewPager) findViewById(R.id.iv_baby);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		PdPromotion = (TextView) findViewById(R.id.pd_promotion);

		// 商品促销
		pd_promotionBtn = (Button) findViewById(R.id.pd_promotionBtn);
		pd_promotionBtn.setOnClickListener(this);
		// 商品评价
		pj_actionBtn = (Button) findViewById(R.id.pj_actionBtn);
		pj_actionBtn.setOnClickListener(this);

		hotListView = (ListView) findViewById(R.id.hotListView);

		// skuId must be read before initItemList, because the request body is built from it
		// immediately.
		mIntent = getIntent();
		skuId = mIntent.getStringExtra("skuID");
		fromAct = mIntent.getStringExtra("fromAct");
		// The request runs on a pool thread, but its reply is processed on this same main thread
		// only after onCreate returns. So initView has already created myPageTestModels and found
		// the text views the handler writes into.
		initItemList();
		initView();

	}

	@SuppressLint("NewApi")
	private void initView() {
		myPageTestModels = new ArrayList<MyPageTestModel>();
		prodctViewPager.setOnPageChangeListener(this);
		// myPageTestModels was just created empty, so this selects page 0 before any adapter
		// exists.
		prodctViewPager.setCurrentItem(myPageTestModels.size() * 100);
		mProNameTextView = (TextView) findViewById(R.id.pd_name);
		mProPriceTextView = (TextView) findViewById(R.id.pd_price);
		mSellPrice = (TextView) findViewById(R.id.pd_sellprice);
		// Adds the strike-through flag to the paint's existing flags, so the original price
		// appears crossed out.
		mSellPrice.getPaint().setFlags(mSellPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 加横线

		mpdno = (TextView) findViewById(R.id.pd_no);
		mpdspec = (TextView) findViewById(R.id.pd_spec);
		mUnit = (TextView) findViewById(R.id.pd_unit);
		mProvider = (TextView) findViewById(R.id.pd_provider);

		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);// 返回
		((ImageView) findViewById(R.id.iv_refresh)).setOnClickListener(this);
		((TextView) findViewById(R.id.put_in_tv)).setVisibility(View.GONE);
		((TextView) findViewById(R.id.put_in_tv)).setOnClickListener(this);
		iv_baby_collection = (ImageView) findViewById(R.id.iv_baby_collection);
		iv_baby_collection.setOnClickListener(this);
		initViewPager();
	}

	/**
	 * 收藏
	 */
	private void collect() {
		// Only a non-blank Model.userId sends the request; otherwise a dialog offers to open
		// LogActivity. In both cases isFav stays unchanged until a success reply arrives.
		if (Model.userId != null && !Model.userId.trim().equals("")) {
			Map<String, String> params = new HashMap<String, String>();
			List<UserItemFavoritesBean> ufList = new ArrayList<UserItemFavoritesBean>();
			UserItemFavoritesBean model = new UserItemFavoritesBean();

			model.setUserid(Model.userId);
			model.setSkuid(skuId);
			model.setSellerid(StateMachine.getCurrentSellerID(this));

			ufList.add(model);
			// The single bean is wrapped in a one-element list, so the body under favoritesaddjson
			// is a JSON array.
			String jsonString = gson.toJson(ufList);
			params.put("favoritesaddjson", jsonString);

			String url = "favoritesAdd";
			// The post runs on a pool thread, and its result comes back as a message to hand.
			ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8",
					params));
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("您尚未登陆，请先登陆！");
			dialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface,
								int which) {
							Intent intent = new Intent(BabyActivity.this,
									LogActivity.class);
							startActivity(intent);
						}
					});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		}
	}

	/**
	 * 删除收藏
	 */
	private void DelCollect() {
		// Builds the same one-element array as collect, but under favoritesdeljson for
		// favoritesDel; it is called only from the confirm button of cancelCollection.
		Map<String, String> params = new HashMap<String, String>();
		List<UserItemFavoritesBean> ufList = new ArrayList<UserItemFavoritesBean>();
		UserItemFavoritesBean model = new UserItemFavoritesBean();

		model.setUserid(Model.userId);
		model.setSkuid(skuId);
		model.setSellerid(StateMachine.getCurrentSellerID(this));

		ufList.add(model);
		String jsonString = gson.toJson(ufList);
		params.put("favoritesdeljson", jsonString);

		String url = "favoritesDel";
		ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
	}

	/**
	 * 加载商品详情列表
	 */
	private void initItemList() {
		// Sends the user id, the current seller and skuId as a one-element JSON array under
		// itemdetailjson; the parsed reply is handled by hand.
		Map<String, String> params = new HashMap<String, String>();
		List<ItemDetailModel> itemdetailmodelList = new ArrayList<ItemDetailModel>();
		ItemDetailModel model = new ItemDetailModel();

		model.setUserID(Model.userId);
		model.setSellerID(StateMachine.getCurrentSellerID(this));
		model.setSkuID(skuId);
		itemdetailmodelList.add(model);
		String jsonString = gson.toJson(itemdetailmodelList);
		params.put("itemdetailjson", jsonString);

		String url = "getItemDetailInfo";
		ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
	}

	/**
	 * Created on the main thread, so replies posted from the network threads can update views
	 * here; the what code selects the branch.
	 */
	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 236) {// 收藏结果
				String result = (String) msg.obj;
				// The star and isFav change only on an exact "success" reply.
				if (result != null && result.equals("success")) {
					iv_baby_collection.setImageResource(R.drawable.second_2_sc);
					isFav = true;
				}
			} else if (msg.what == 237) {// 删除收藏结果
				String result = (String) msg.obj;
				if (result != null && result.equals("success")) {
					iv_baby_collection.setImageResource(R.drawable.second_2s);
				}
			} else if (msg.what == 203) {// 商品信息
				String result = (String) msg.obj;
				if (result != null) {
					newList = myJson.getItemDetail(result);
					// A null parse is treated as a failed load: a toast appears only if IsNet
					// reports no connection, and the page otherwise stays unfilled with the put-in
					// button hidden.
					if (newList == null) {
						IsNet isNet = new IsNet(BabyActivity.this);
						if (!isNet.IsConnect()) {
							Toast.makeText(BabyActivity.this, "请检查网络设置",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						mProNameTextView.setText(newList.getItemName());
						mpdspec.setText(newList.getItemSpec());
						//获取商品价格的条件判断
						if (newList.getIsShare().equals("Y") && newList.getSkuPrice() != null) {
							mProPriceTextView.setText("￥" + newList.getSkuPrice());				
						} else {
							mProPriceTextView.setText("￥" + newList.getPrmPrice());	
						}
						 // The server flag can only turn the star on; a missing or non-"Y" value
						 // leaves the default icon and isFav unchanged.
						 if(newList.getIsFav() != null && newList.getIsFav().trim().equals("Y")){
							 iv_baby_collection.setImageResource(R.drawable.second_2_sc);
							 isFav = true;
						 }
						mSellPrice.setText(String.valueOf(newList
								.getGoodSellPrice()));
						mpdno.setText(newList.getSkuID());
						mUnit.setText(newList.getUnitName());
						mProvider.setText(newList.getSellerName());
						// 获取商品促销描述
						List<ItemDetailPRMModel> dpmModel = newList
								.getItemDetailPRMModel();
						// Each promotion adds one line made of its time, member, comp and cut text
						// joined with no separator, plus one gift line per gift. For example, a
						// promotion with two gifts yields three lines, and with no promotions the
						// text is empty.
						String dmpS = "";
						if (dpmModel != null) {
							for (ItemDetailPRMModel prmInfo : dpmModel) {
								dmpS += prmInfo.getPrmTime()
										+ prmInfo.getPrmMem()
										+ prmInfo.getPrmComp()
										+ prmInfo.getPrmCut() + "\n";

								List<PRMGiftModel> zplist = prmInfo
										.getPrmGiftModel();
								if (zplist != null) {
									for (PRMGiftModel zpmodel : zplist) {
										dmpS += "赠品:" + zpmodel.getGiftItemName()
												+ " X " + zpmodel.getGiftCount()
												+ "\n";
									}
								}
							}
						}

						PdPromotion.setText(dmpS);

						// Picture names are separated by ';'. For "a;b", two pages are built with
						// URLs HTTPURL + IMAGEBEFOREURL + savePath + "a.jpg" and "b.jpg". A null
						// or blank value gives no pages, no dots and no adapter.
						String goodpicname = newList.getGoodPicName();
						String[] picList = null;
						if (goodpicname != null
								&& !goodpicname.trim().equals("")) {
							picList = goodpicname.split(";");
						}

						int ii = 0;
						if (picList != null) {
							ii = picList.length;
						}
						// 动态加载 VIEWPAGER
						if (ii > 0) {
							for (int i = 0; i < ii; i++) {
								MyPageTestModel mTestModel = new MyPageTestModel();
								mTestModel.setId(i);
								mTestModel.setUrl(Model.HTTPURL
										+ Model.IMAGEBEFOREURL
										+ newList.getSavePath()
										+ picList[i].toString() + ".jpg");
								myPageTestModels.add(mTestModel);
							}

							// One dot is created per collected model; the first starts focused to
							// match page 0.
							tips = new ImageView[myPageTestModels.size()];
							for (int i = 0; i < tips.length; i++) {
								ImageView imageView = new ImageView(
										BabyActivity.this);
								imageView.setLayoutParams(new ViewGroup.LayoutParams(10,
										10));
								tips[i] = imageView;
								if (i == 0) {
									tips[i]
											.setBackgroundResource(R.drawable.page_focus);
								} else {
									tips[i]
											.setBackgroundResource(R.drawable.page_indicator_unfocused);
								}

								android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
										new ViewGroup.LayoutParams(
												ViewGroup.LayoutParams.WRAP_CONTENT,
												ViewGroup.LayoutParams.WRAP_CONTENT));
								layoutParams.leftMargin = 5;
								layoutParams.rightMargin = 5;
								group.addView(imageView, layoutParams);
							}
							// 将view放到集合中
							views = new ArrayList<View>();
							// Each page gets a freshly inflated view, and ImageLoaderNew fills its
							// icon from the model's URL.
							for (int i = 0; i < myPageTestModels.size(); i++) {
								View mPageView = LayoutInflater.from(
										BabyActivity.this).inflate(
										R.layout.page_gridview_item, null);
								ImageView mPageImageView = (ImageView) mPageView
										.findViewById(R.id.itemsIcon);
								mImageLoadernew.DisplayImage(myPageTestModels
										.get(i).getUrl(), mPageImageView, false);
								if (views.contains(mPageView)) {
									views.remove(mPageView);
								}
								views.add(mPageView);
							}
							prodctViewPager.setAdapter(new ProductPageAdapter(
									BabyActivity.this, views));
						}

						// 动态加上“热荐商品”

						List<HashMap<String, Object>> mList = new ArrayList<HashMap<String, Object>>();

						List<SkuDataModel> SkuDataList = newList
								.getHotItemList();
						// Each hot item is flattened into a HashMap whose keys ListAdapter and
						// Onelistclick1 read back; a missing sku price is stored as "" instead of
						// null.
						if (SkuDataList != null && SkuDataList.size() > 0) {
							for (SkuDataModel info : SkuDataList) {
								HashMap<String, Object> map = new HashMap<String, Object>();
								map.put("sellerID", info.getSellerID());
								map.put("itemCode", info.getItemCode());
								map.put("skuID", info.getSkuID());
								map.put("itemName", info.getItemName());
								map
										.put("itemtypecode", info
												.getItemtypecode());
								map.put("savePath", Model.HTTPURL
										+ Model.IMAGEBEFOREURL
										+ info.getSavePath()
										+ info.getGoodPicName() + ".jpg");
								map.put("isenabled", info.getIsenabled());
								map.put("itemspec", info.getItemspec());
								map.put("goodSellPrice", info
										.getGoodSellPrice());
								map.put("prmPrice", info.getPrmPrice());
								map.put("prmComp", info.getPrmComp());
								map.put("prmCut", info.getPrmCut());
								map.put("prmMem", info.getPrmMem());
								map.put("prmTime", info.getPrmTime());
								map.put("prmZhenPin", info.getPrmZhenPin());
								map.put("goodPicName", info.getGoodPicName());
								if (info.getSkuPrice() != null) {
									map.put("skuPrice", info.getSkuPrice());
								} else {
									map.put("skuPrice", "");
								}
								map.put("IsShare", info.getIsShare());
								mList.add(map);
							}
							ListAdapter mAdapter = new ListAdapter(
									BabyActivity.this, mList);
							hotListView.setAdapter(mAdapter);
							Onelistclick1 onelistclick = new Onelistclick1();
							hotListView.setOnItemClickListener(onelistclick);
							// Gives the list the full height of its rows, so every hot item is
							// laid out at once instead of scrolling inside the list.
							setListViewHeightBasedOnChildren(hotListView);
						}

						// Scrolls the outer ScrollView to 10 pixels from its top after the content
						// has been filled.
						scrollView.smoothScrollTo(0, 10);

						// The selection list goes to BabyPopWindow as a Gson JSON string under
						// detailList. The name, picture names, save path and price go alongside
						// it, using the same price choice as the price label.
						valueMap = new HashMap<String, String>();
						List<ItemDetailSelectListModel> detailModel = newList
								.getSelectListModel();
						String jsonString = gson.toJson(detailModel);
						valueMap.put("detailList", jsonString);
						valueMap.put("itemname", newList.getItemName());
						valueMap.put("goodPicName", newList.getGoodPicName());
						valueMap.put("path", newList.getSavePath());
						
						if (newList.getIsShare().equals("Y") && newList.getSkuPrice() != null) {		
							valueMap.put("prmprice", newList.getSkuPrice().toString());
						} else {
							valueMap.put("prmprice", newList.getPrmPrice().toString());
						}
						
						// popWindow is rebuilt on every detail reply and reports back through
						// onClickOKPop. The put-in button is made visible only after this, so it
						// cannot be tapped while popWindow is null.
						popWindow = new BabyPopWindow(BabyActivity.this,
								valueMap);
						popWindow.setOnItemClickListener(BabyActivity.this);
						//设置选中数据，显示界面
						((TextView) findViewById(R.id.put_in_tv))
								.setVisibility(View.VISIBLE);
					}
				}
			}

		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_baby_collection:
			// A favorited item first asks for confirmation and then deletes; an unfavorited one is
			// added directly, or the user is prompted to log in.
			if (isFav) {
				cancelCollection();
			} else {
				collect();
			}

			break;
		case R.id.pd_promotionBtn:
			// Passes the whole parsed model as an extra, so the detail screen needs no second
			// request.
			if (newList != null) {
				Intent intentDetail = new Intent(this,
						BabyDetailActivity.class);
				intentDetail.putExtra("newList", newList);
				startActivity(intentDetail);
			}
			break;

		case R.id.pj_actionBtn:
			if (newList != null) {
				Intent intentDetail = new Intent(this, LeaveActivity.class);
				intentDetail.putExtra("skuid", skuId);
				intentDetail.putExtra("sellerid", StateMachine
						.getCurrentSellerID(this));
				startActivity(intentDetail);
			}
			break;
		// Unwinds the browsing stack: it notifies MainActivity, finishes the list screen named by
		// fromAct, finishes every page tracked in Model.babyActivity, resets that list and then
		// finishes itself.
		case R.id.iv_refresh:// 返回主界面
			MainActivity.mMainHandler.sendEmptyMessage(BabyActivity.UPDATE_MAIN_BACK);
			if (fromAct != null && fromAct.trim().equals("search")) {
				ProductListActivity.instance.finish();
			} else if (fromAct != null && fromAct.trim().equals("collect")) {
				CollectActivity.instance.finish();
			} else if (fromAct != null && fromAct.trim().equals("tejia")) {
				TeJiaActivity.instance.finish();
			}

			// The isFinishing check matters because the list can hold the same activity more than
			// once, since each hot-item tap adds the current page and the list screen again.
			for (Activity act : Model.babyActivity) {
				if (!act.isFinishing()) {
					act.finish();
				}
			}
			// A new empty list replaces the old one, so later hot-item jumps start tracking from
			// scratch.
			Model.babyActivity = new ArrayList<Activity>();

			this.finish();
			break;
		case R.id.put_in_tv:
			// Opens the popup in add-to-cart mode anchored under the tapped button.
			isClickBuy = false;
			popWindow.showAsDropDown(view, isClickBuy);
			break;
		default:
			break;
		}

	}

	/**
	 * Drops any previous list and starts an empty allListView, which backs ViewPagerAdapter.
	 */
	private void initViewPager() {
		if (allListView != null) {
			allListView.clear();
			allListView = null;
		}
		allListView = new ArrayList<View>();
	}

	/**
	 * Called by BabyPopWindow; only a buy confirmation (true) opens CheckOutActivity, and any
	 * other value leaves the page as it is.
	 */
	@Override
	public void onClickOKPop(Boolean isBuy) {
		if (isBuy) {
			Intent intent = new Intent(BabyActivity.this,
					CheckOutActivity.class);
			startActivity(intent);
		}

	}

	/**
	 * 显示allListView中各页面的adapter
	 */
	private class ViewPagerAdapter extends PagerAdapter {
		/**
		 * The pages are exactly allListView's entries. instantiateItem adds the stored view to the
		 * container and returns it as its key, isViewFromObject compares keys by identity, and
		 * destroyItem detaches the view.
		 */
		@Override
		public int getCount() {
			return allListView.size();
		}

		// 判断对象是否生成界面
		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == (View) obj;
		}

		// 销毁item
		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
			container.removeView((View) obj);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = allListView.get(position);
			container.addView(view);
			return view;
		}
	}

	private void cancelCollection() {
		// Confirming clears isFav at once and posts the delete, but the icon changes only on a
		// success reply. A failed delete therefore leaves the filled star with isFav false.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("是否取消收藏");
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				isFav = false;
				DelCollect();
			}
		});
		dialog.setNegativeButton("取消", null);
		dialog.create().show();
	}

	// 删除某个fragment
	public void removeFragment(Fragment fragment) {
		// commitAllowingStateLoss lets the removal go through even after the activity state has
		// been saved, at the cost of not restoring it.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.remove(fragment);
		ft.commitAllowingStateLoss();
	}

	// 要显示的fragment
	public void showFragment(Fragment fragment) {
		// Hides whichever of the three tab fragments exist, then shows the requested one in the
		// same transaction, so the change is applied as one step.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		if (productDetail != null) {
			ft.hide(productDetail);
		}
		if (productComment != null) {
			ft.hide(productComment);
		}
		if (lowBaby_F != null) {
			ft.hide(lowBaby_F);
		}
		ft.show(fragment);
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The position wraps modulo the image count; for example, page 7 with 3 images focuses dot
		// 1.
		position = position % myPageTestModels.size();
		for (int i = 0; i < tips.length; i++) {
			if (i == position) {
				tips[i].setBackgroundResource(R.drawable.page_focus);
			} else {
				tips[i]
						.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
		}
	}

	/**
	 * Measures each row with unspecified size (measure(0, 0)) and sets the list height to the sum
	 * plus one divider between each pair of rows. For example, three 100-pixel rows with 2-pixel
	 * dividers give 300 + 2*2 = 304. A null list or adapter leaves the height unchanged.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		if (listView == null) {
			return;
		}
		// 获取ListView对应的Adapter
		android.widget.ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * Opens a new BabyActivity for the tapped hot item. The new page reads skuID but gets no
	 * fromAct extra, so its refresh button depends on the pages recorded in Model.babyActivity
	 * here.
	 */
	private class Onelistclick1 implements
			android.widget.AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent(BabyActivity.this, BabyActivity.class);
			@SuppressWarnings("unchecked")
			HashMap<String, Object> map = (HashMap<String, Object>) parent
					.getItemAtPosition(position);
			// toString is called on each value read here, so these keys must have been stored with
			// non-null values when the hot-item maps were built.
			intent.putExtra("itemName", map.get("itemName").toString());
			intent.putExtra("goodSellPrice", String.valueOf(map.get(
					"goodSellPrice").toString()));
			intent.putExtra("prmPrice", String.valueOf(map.get("prmPrice")
					.toString()));
			intent.putExtra("savePath", Model.HTTPURL + Model.IMAGEBEFOREURL
					+ map.get("savePath").toString() + map.get("goodPicName"));
			intent.putExtra("skuID", map.get("skuID").toString());
			intent.putExtra("itemspec", map.get("itemspec").toString());
			intent.putExtra("itemtypecode", map.get("itemtypecode")
					.toString());
			intent.putExtra("itemCode", map.get("itemCode").toString());
			intent.putExtra("isenabled", map.get("isenabled").toString());
			intent.putExtra("sellerID", map.get("sellerID").toString());
			// Records this page, and the list screen named by fromAct, before starting the new
			// page, so a later refresh from any deeper page can finish them all.
			Model.babyActivity.add(BabyActivity.this);
			if (fromAct != null && fromAct.trim().equals("search")) {
				Model.babyActivity.add(ProductListActivity.instance);
			} else if (fromAct != null && fromAct.trim().equals("collect")) {
				Model.babyActivity.add(CollectActivity.instance);
			} else if (fromAct != null && fromAct.trim().equals("tejia")) {
				Model.babyActivity.add(TeJiaActivity.instance);
			}

			startActivity(intent);
		}

	}

}
