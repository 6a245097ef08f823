/*
 * Builds the home screen. onCreateView shows the saved city, wires clicks on the search box, icons
 * and links, and posts two requests on pool threads: a version check to updateServlet and the page
 * data request to getHomePageInfo. Both replies return on hand. The page-data reply fills four
 * product grids and builds banner pages that pageInit puts in a ViewPager. The update reply stores
 * a package name and download URI on StateMachine and opens the update dialog. A timer advances
 * the banner every 3000 ms until onDestroyView removes it. Grid taps open BabyActivity with the
 * item's details, and the other buttons open other screens.
 */
package com.jalmetec.taobaoprogect.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.activity.BabyActivity;
import com.jalmetec.taobaoprogect.activity.CommunityMain;
import com.jalmetec.taobaoprogect.activity.MainActivity;
import com.jalmetec.taobaoprogect.activity.MoreCityActivity;
import com.jalmetec.taobaoprogect.activity.MoreSupplierActivity;
import com.jalmetec.taobaoprogect.activity.ProductListActivity;
import com.jalmetec.taobaoprogect.activity.TeJiaActivity;
import com.jalmetec.taobaoprogect.adapter.GridViewNewAdapter;
import com.jalmetec.taobaoprogect.adapter.GridViewPrmAdapter;
import com.jalmetec.taobaoprogect.cache.ImageLoaderNew;
import com.jalmetec.taobaoprogect.entity.HomePage5PicsModel;
import com.jalmetec.taobaoprogect.entity.HomePageInfoModel;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.itemModel;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.update.UpdateManager;
import com.jalmetec.taobaoprogect.util.IsNet;
import com.jalmetec.taobaoprogect.util.MyJson;
import com.jalmetec.taobaoprogect.util.StateMachine;
import com.jalmetec.taobaoprogect.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class Homefragment extends Fragment implements View.OnClickListener {

	private Mintaofragment mMinTaoFragment;
	private FragmentTransaction transaction;
	private EditText mSearchEditText;


	private ImageView home_discount;
	private ImageView home_camera_imagebutton;
	private ImageView home_shopping;
	private ImageView Search_more;
	
	

	private MyGridView mHotgridview;
	private MyGridView tejiagridview;
	private MyGridView mNewgridview;
	private MyGridView mLovegridview;
	private ScrollView homeScrollView;
	private TextView tejiaMore;
	private ViewPager pager;
	/**
	 * Only its length is read: it is sized to the banner page count and serves as the adapter's
	 * getCount.
	 */
	private int[] imgResIDs;
	/**
	 * Self-reposting banner timer. It is held so onDestroyView can take it off the pager's queue.
	 */
	private Runnable mPagerAction;

	private ImageLoaderNew mImageLoader;

	private int mItem; // 轮播图真实条目数
	
	private TextView productlist_type_textbtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Without removing the callback, the timer would keep reposting itself against a pager
		// whose view is gone.
		if (mPagerAction != null) {
			pager.removeCallbacks(mPagerAction);
			mPagerAction = null;
		}
	}

	/**
	 * One map per banner picture, rebuilt on each page-data reply. Each map becomes the tag of its
	 * page view, so clicks can read it back.
	 */
	private ArrayList<HashMap<String, Object>> mList = new ArrayList<HashMap<String, Object>>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		transaction = getFragmentManager().beginTransaction();
		View EntryView = inflater.inflate(R.layout.fragment_homenew, container,
				false);
		mSearchEditText = (EditText) EntryView
				.findViewById(R.id.home_search_edittext);
		mSearchEditText.setOnClickListener(this);
		productlist_type_textbtn = (TextView)EntryView.findViewById(R.id.productlist_type_textbtn);
		tejiaMore = (TextView)EntryView.findViewById(R.id.tejiaMore); 
		tejiaMore.setOnClickListener(this);
		productlist_type_textbtn.setOnClickListener(this);
		mCityPreferences = getActivity().getSharedPreferences("currentLocation", Activity.MODE_APPEND);
		// With no saved city, the button is given null text.
		String city = mCityPreferences.getString("city", null);
		productlist_type_textbtn.setText(city);
		mIntent = getActivity().getIntent(); 	
		mPreferences = getActivity().getSharedPreferences("userInfo", Activity.MODE_APPEND);

		String storeName = mPreferences.getString("Storename", "");
		tejiagridview = (MyGridView) EntryView.findViewById(R.id.tejiagridview);
		mHotgridview = (MyGridView) EntryView.findViewById(R.id.hotgridview);
		mNewgridview = (MyGridView) EntryView.findViewById(R.id.daynewgridview);
		mLovegridview = (MyGridView) EntryView.findViewById(R.id.lovegridview);
		home_shopping = (ImageView) EntryView.findViewById(R.id.home_shopping);
		home_shopping.setOnClickListener(this);
		home_discount = (ImageView) EntryView
				.findViewById(R.id.home_discount);
		home_discount.setOnClickListener(this);
		Search_more = (ImageView) EntryView
				.findViewById(R.id.Search_more);
		Search_more.setOnClickListener(this);
		home_camera_imagebutton = (ImageView) EntryView
				.findViewById(R.id.home_camera_imagebutton);
		home_camera_imagebutton.setOnClickListener(this);
		mImageLoader = new ImageLoaderNew(getActivity());

		homeScrollView = (ScrollView) EntryView
				.findViewById(R.id.homeScrollView);
		homeScrollView.smoothScrollTo(0, 10);

		pager = (ViewPager) EntryView.findViewById(R.id.tuijian_pager);

		Map<String, String> params2 = new HashMap<String, String>();
		// If the package lookup fails, the request is still sent, just without a version entry.
		try {
			params2.put("version",getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(),0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String url2 = "updateServlet";
		ThreadPoolUtils.execute(new HttpPostThread(hand, url2, "UTF-8", params2));

		// Replies are handled on hand on the main thread, so they run only after this method
		// returns and the views above are bound.
		initItemList();
		
		setListener();

		return EntryView;
	}
	
	/**
	 * Replaces the shared listener set on home_shopping in onCreateView. The new one switches
	 * MainActivity to the radio_mintao tab and checks that radio button.
	 */
	private void setListener(){
//进入淘新商城     		
		
	
		 
		 home_shopping.setOnClickListener(new View.OnClickListener(){
		
			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).showFragment(R.id.radio_mintao);
				((RadioButton) (getActivity()).findViewById(R.id.radio_mintao))
				.setChecked(true);
			}
			});
		
	}

    public void replaceFragment(Fragment fragment) {
    	// A new transaction is begun on each call, because a transaction can be committed only
    	// once.
    	transaction = getFragmentManager().beginTransaction();
    	transaction.replace(android.R.id.tabcontent, fragment);
    	transaction.commit();
    }	
	
// 请求首页轮播图和商品列表数据
	private void initItemList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sellerid", StateMachine.getCurrentSellerID(getActivity()));
		params.put("userid", Model.userId);
		String url = "getHomePageInfo";
		ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
	}

	

	private List<itemModel> prmList;
	private List<itemModel> newList;
	private List<itemModel> hotList;
	private List<itemModel> loveList;
	private HomePageInfoModel homeModel;
	private MyJson myJson = new MyJson();

	private ArrayList<View> items = new ArrayList<View>();

	/**
	 * Index of the banner page shown, shared by onPageSelected and the timer.
	 */
	private int mCurrentItem = 0;

	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A reply that comes after the screen has closed has no page to show it.
			if (getActivity() == null) {
				return;
			}
			// Page-data reply. A null parse result only shows a toast when IsNet reports no
			// connection; a connected but unparsable reply shows nothing.
			if (msg.what == 211) {
				// Reset so that pictures from an earlier reply do not carry into the new pages.
				mList = new ArrayList<HashMap<String, Object>>();
				String result = (String) msg.obj;
				if (result != null) {
					homeModel = myJson.getHomePic(result);
					if (homeModel == null) {
						IsNet isNet = new IsNet(getActivity());
						if (!isNet.IsConnect())
							Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT)
							.show();

					} else if (homeModel != null) {

						prmList = homeModel.getPrmItemList();
						GridViewPrmAdapter tejiagrid = new GridViewPrmAdapter(
								getActivity(), prmList);
						tejiagridview.setAdapter(tejiagrid);
						tejiagridview.setOnItemClickListener(new ItemClickListener());

						newList = homeModel.getNewItemList();
						GridViewNewAdapter mNewAdapter = new GridViewNewAdapter(
								getActivity(), newList);
						mNewgridview.setAdapter(mNewAdapter);
						mNewgridview.setOnItemClickListener(new ItemClickListener());

						hotList = homeModel.getHotItemList();
						GridViewNewAdapter mHotAdapter = new GridViewNewAdapter(
								getActivity(), hotList);
						mHotgridview.setAdapter(mHotAdapter);
						mHotgridview.setOnItemClickListener(new ItemClickListener());

						loveList = homeModel.getCustomerLikeItemList();
						GridViewNewAdapter mLoveAdapter = new GridViewNewAdapter(
								getActivity(), loveList);
						mLovegridview.setAdapter(mLoveAdapter);
						mLovegridview.setOnItemClickListener(new ItemClickListener());

						List<HomePage5PicsModel> picsList = homeModel
								.getPicsModelList();

						for (HomePage5PicsModel info : picsList) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("path", info.getPath());
							map.put("picName", info.getPicName());
							map.put("picPath", info.getPicPath());
							map.put("sellerID", info.getSellerID());
							map.put("url", info.getUrl());
							map.put("userID", info.getUserID());
							map.put("adObject", info.getAdObject());
							mList.add(map);
						}
						// Pages are built only when there are pictures. With none, the pager gets
						// no adapter and no timer starts.
						if (mList.size() > 0) {
							items = new ArrayList<View>();
							for (int i = 0; i < mList.size(); i++) {
								if (getActivity() != null) {
									View layout = getActivity().getLayoutInflater()
											.inflate(R.layout.tuijian_header, null);
									ImageView imageView = (ImageView) layout
											.findViewById(R.id.tuijian_header_img);
									// Picture URL is HTTPURL + "STATIC-INF/" + path + picName. For
									// example, path "a/" and picName "b.jpg" give HTTPURL +
									// "STATIC-INF/a/b.jpg".
									String picPath = Model.HTTPURL
											+ "STATIC-INF/"
											+ mList.get(i).get("path").toString()
											+ mList.get(i).get("picName").toString();
									// The picture's map is the tag, so the click handler can read
									// adObject and url from the view.
									layout.setTag(mList.get(i));
									mImageLoader.DisplayImage(picPath, imageView,
											false);
									items.add(layout);
								}
							}
							// mItem and the length of imgResIDs both equal the page count. For
							// example, 5 pictures give 5 pages and getCount returns 5.
							mItem = items.size();
							imgResIDs = new int[mItem];
							pageInit();
						}
					}
				}

			}
			else if (msg.what == 217) {
				// Update reply: any text other than null, empty or "NOUPDATE" is taken as the
				// package name. The download URI becomes HTTPURL + "FileDownload?path=" + that
				// name.
				String result = (String) msg.obj;
				if (result != null && !result.equals("NOUPDATE")&&!result.equals("")) {
					StateMachine.apkname = result;
					StateMachine.updateURI = Model.HTTPURL
							+ "FileDownload?path="+StateMachine.apkname;
					showUpdateDialog();
				}
				
				
			}
		}

	};
	private UpdateManager mUpdateManager;
	private SharedPreferences mCityPreferences;
	private SharedPreferences mPreferences;


	private Intent mIntent;


	private boolean isFrist = true;
	

	/**
	 * Runs after apkname and updateURI are set on StateMachine. A new UpdateManager is built on
	 * each call and its check is started.
	 */
	private void showUpdateDialog() {
		mUpdateManager = new UpdateManager(getActivity());
		mUpdateManager.checkUpdateInfo();
		// 检测软件更新
		
	}
	
	/**
	 * Must run after items and imgResIDs are filled, since the adapter reads both.
	 */
	private void pageInit() {
		pager.setAdapter(new PagerAdapter() {

			@Override
			public Object instantiateItem(View container, int position) {

				// The modulo maps the position onto items. Because getCount equals items.size(),
				// the position already falls in range here.
				View layout = items.get(position % items.size());
				pager.addView(layout);
				return layout;
			}

			@Override
			public void destroyItem(View container, int position, Object object) {

				final View layout = items.get(position % items.size());
				pager.removeView(layout);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {

				return view == object;
			}

			@Override
			public int getCount() {

				return imgResIDs.length;
			}
		});
		ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(final int position) {

				// The selected index is stored so the timer continues from the page the user
				// swiped to.
				mCurrentItem = position % items.size();
				pager.setCurrentItem(mCurrentItem);
				// The click handler is attached when a page is selected; page 0 is selected by hand
				// below, as the pager shows it without selecting it.
				items.get(position).findViewById(R.id.tuijian_header_img)
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								HashMap<String, Object> deMap = (HashMap<String, Object>) items
										.get(position).getTag();
								String adObject = deMap.get("adObject").toString()
										.trim();
								// Only pictures whose adObject is "IT" open a product; others
								// ignore the tap.
								if (adObject != null && adObject.equals("IT")) {
									String url = deMap.get("url").toString().trim();
									if (url != null && !url.equals("")) {
										String[] temp1 = url.split("\\.");
										String[] temp2 = temp1[temp1.length - 2]
												.split("\\/");
										String skuid = temp2[temp2.length - 1];
										Intent intent = new Intent(getActivity(),
												BabyActivity.class);
										intent.putExtra("skuID", skuid);
										startActivity(intent);
									}
								}
							}
						});
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		};
		pager.setOnPageChangeListener(pageListener);
		pageListener.onPageSelected(0);

		// The first run shows page 0 and clears isFrist. Later runs step one page and wrap from
		// the last back to 0, so 3 pages go 0,1,2,0. It reposts every 3000 ms even while mItem is
		// 0.
		mPagerAction = new Runnable() {

			@Override
			public void run() {

				if (mItem != 0) {
					if (isFrist) {
						mCurrentItem = 0;
						isFrist = false;
					} else {
						if (mCurrentItem == (items.size() - 1))
							mCurrentItem = 0;
						else
							mCurrentItem++;
					}
					pager.setCurrentItem(mCurrentItem);
				}
				pager.postDelayed(mPagerAction, 3000);
			}
		};
		// The first tick comes 100 ms after setup.
		pager.postDelayed(mPagerAction, 100);
	}
	
	/**
	 * The camera, more-supplier and city buttons finish the host activity after starting the next
	 * screen. The search box and both discount links leave it open.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.home_search_edittext:
			Intent intent3 = new Intent(getActivity(),ProductListActivity.class);
			startActivity(intent3);
			break;

		case R.id.home_camera_imagebutton:
			Intent intent2 = new Intent(getActivity(), CommunityMain.class);
			intent2.putExtra("sign", false);
			startActivity(intent2);
			getActivity().finish();
			break;
		case R.id.Search_more:
			Intent intent6 = new Intent(getActivity(), MoreSupplierActivity.class);
			intent6.putExtra("sign", false);
			startActivity(intent6);
			getActivity().finish();
			break;
		case R.id.productlist_type_textbtn:
			Intent intent7 = new Intent(getActivity(), MoreCityActivity.class);
			intent7.putExtra("sign", false);
			startActivity(intent7);
			getActivity().finish();
			break;
		case R.id.home_discount:
			Intent intent5 = new Intent(getActivity(), TeJiaActivity.class);
			startActivity(intent5);
			break;
		case R.id.tejiaMore:
			Intent intent = new Intent(getActivity(), TeJiaActivity.class);
			startActivity(intent);
		break;
		default:
			break;
		}
	}
	/**
	 * Shared by all four grids. It passes the tapped item's fields as extras, with the prices
	 * turned to strings and savePath built as HTTPURL + IMAGEBEFOREURL + save path + picture name.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
							    long id) {
			itemModel item = (itemModel) parent.getItemAtPosition(position);

			Intent intent = new Intent(getActivity(), BabyActivity.class);
			intent.putExtra("itemName", item.getItemName());
			intent.putExtra("goodSellPrice", String.valueOf(item.getGoodSellPrice()));
			intent.putExtra("prmPrice", String.valueOf(item.getPrmPrice()));
			intent.putExtra("savePath", Model.HTTPURL+ Model.IMAGEBEFOREURL+item.getSavePath()+item.getGoodPicName());
			intent.putExtra("skuID", item.getSkuID());
			intent.putExtra("itemspec", item.getItemspec());
			intent.putExtra("itemtypecode", item.getItemtypecode());
			intent.putExtra("itemCode", item.getItemCode());
			intent.putExtra("isenabled", item.getIsenabled());
			// 传sellerid到淘货界面
			intent.putExtra("sellerID", item.getSellerID());
			startActivity(intent);
		}
	}
}
