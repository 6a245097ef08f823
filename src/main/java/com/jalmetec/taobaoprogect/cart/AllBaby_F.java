/*
 * Shows the shopping cart as a list and keeps its selections, quantities and running totals in
 * step with a server and with a local cart store. On start it sends the locally stored items,
 * grouped by seller, to syncAndGetCartData and rebuilds mCartProductList from the reply.
 * Selection, delete and select-all change the rows at once when no user is logged in; otherwise,
 * and for every quantity change, a request is posted through ThreadPoolUtils and the Handler hand
 * applies or rolls back the change by msg.what. The totals live in the static Data fields, and
 * currentPosition, currentChoice and sign carry the pending action from request to reply. The
 * delete and buy buttons are disabled while a request is pending, and after most replies they are
 * enabled again only if some row is still checked.
 */
package com.jalmetec.taobaoprogect.cart;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.activity.BabyActivity;
import com.jalmetec.taobaoprogect.activity.CheckOutActivity;
import com.jalmetec.taobaoprogect.activity.LogActivity;
import com.jalmetec.taobaoprogect.activity.MainActivity;
import com.jalmetec.taobaoprogect.adapter.Adapter_ListView_cart;
import com.jalmetec.taobaoprogect.adapter.Adapter_ListView_cart.ListItemClickHelp;
import com.jalmetec.taobaoprogect.adapter.Adapter_ListView_cart.onCheckedChanged;
import com.jalmetec.taobaoprogect.entity.CartDetailModel;
import com.jalmetec.taobaoprogect.entity.CartGiftModel;
import com.jalmetec.taobaoprogect.entity.CartOperatingModel;
import com.jalmetec.taobaoprogect.entity.CartPRMModel;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.ProductInfo;
import com.jalmetec.taobaoprogect.fragment.CartHeadModel;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.impl.CartProdcutHelperUtile;
import com.jalmetec.taobaoprogect.util.AutoLoading;
import com.jalmetec.taobaoprogect.util.Data;
import com.jalmetec.taobaoprogect.util.IBtnCallListener;
import com.jalmetec.taobaoprogect.util.IsNet;
import com.jalmetec.taobaoprogect.util.MyJson;
import com.jalmetec.taobaoprogect.util.StateMachine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the adapter's two callback interfaces, handed over through the adapter constructor
 * and setOnCheckedChanged, plus the list's item-click listener and the click listener for its own
 * buttons, so every row action and button tap ends in a method of this class. The suppressed
 * ValidFragment lint check covers the extra String constructor.
 */
@SuppressLint({ "ValidFragment", "NewApi", "ResourceAsColor" })
public class AllBaby_F extends Fragment implements IBtnCallListener,
		onCheckedChanged, OnClickListener, ListItemClickHelp,
		OnItemClickListener {
	// Text of the buy-or-delete button, set in initView; it keeps the checkout label unless the
	// String constructor replaces it.
	private String str_del = "结算";
	private ListView listView_cart;
	private TextView ze_cart_Allprice, yh_cart_Allprice, tv_cart_buy_Ordel,
			bt_cart_edits;
	private TextView hj_cart_Allprice, tv_goShop;
	private CheckBox cb_cart_all;
	// Rows shown by the adapter, rebuilt from each cart reply. The checked flag on each
	// ProductInfo is the selection that deletes, the checkout check and the totals rely on, and
	// positions passed in by the adapter index this list.
	private List<ProductInfo> mCartProductList = new ArrayList<ProductInfo>();
	// Items read from the local cart store at the start of a load; they serve only to build the
	// sync request.
	private List<ProductInfo> mCartList = new ArrayList<ProductInfo>();
	private Adapter_ListView_cart adapter;
	// Scratch list shared by the load methods and the reply handler: it holds request lines while
	// a sync request is built and parsed lines while a reply is applied, so its contents mean
	// something only inside one of those steps.
	private List<CartDetailModel> newList;
	private List<CartOperatingModel> delList;
	private LinearLayout ll_cart;
	private List<CartHeadModel> headList;
	private List<CartDetailModel> chDetailList;
	private List<CartHeadModel> chList;
	private AutoLoading autoLoading;
	private boolean isDel = true;
	private MyJson myJson = new MyJson();
	private CartProdcutHelperUtile mCartHelper;
	private String dmp = "";

	// Android recreates fragments through this public no-argument constructor, so a recreated
	// fragment shows the default button text rather than a value given to the other constructor.
	public AllBaby_F() {
		super();
	}

	public AllBaby_F(String del) {
		this.str_del = del;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The helper is created here because onActivityCreated, which runs after onCreateView,
		// reads the local cart through it straight away.
		mCartHelper = new CartProdcutHelperUtile(getActivity());
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.cart_all_f, null);
		initView(view); // 初始化控件
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 初始化ListView的数据
		if (Model.userId != null && !Model.userId.equals("")) {
			addCartLogin();
		} else {
			addCartNoLogin();
		}
	}

	// 初始化控件
	private void initView(View view) {

		tv_goShop = (TextView) view.findViewById(R.id.tv_goShop);
		hj_cart_Allprice = (TextView) view.findViewById(R.id.hj_cart_Allprice);
		ze_cart_Allprice = (TextView) view.findViewById(R.id.ze_cart_Allprice);
		yh_cart_Allprice = (TextView) view.findViewById(R.id.yh_cart_Allprice);
		tv_cart_buy_Ordel = (TextView) view
				.findViewById(R.id.tv_cart_buy_or_del);
		// The buy button starts disabled with the inactive background; a cart reply or a selection
		// enables it once there are rows to act on.
		tv_cart_buy_Ordel.setText(str_del);
		tv_cart_buy_Ordel.setBackgroundResource(R.drawable.reg_button_select);
		tv_cart_buy_Ordel.setEnabled(false);
		cb_cart_all = (CheckBox) view.findViewById(R.id.cb_cart_all);
		bt_cart_edits = (TextView) view.findViewById(R.id.cart_list_edit);
		bt_cart_edits.setBackgroundResource(R.drawable.button_select);
		bt_cart_edits.setEnabled(true);
		ll_cart = (LinearLayout) view.findViewById(R.id.ll_cart);
		listView_cart = (ListView) view.findViewById(R.id.listView_cart);
		// The loading helper wraps the list to show a loading or offline layout and reports clicks
		// to this fragment; the exception_message case in onClick uses such a click to retry the
		// last load.
		autoLoading = new AutoLoading(getActivity(), listView_cart);
		autoLoading.setClickListener(this);
		// The select-all box starts checked before any rows are known; allSelectedFunc,
		// getChoiceDataFunc and the select-all reply branches set it later.
		cb_cart_all.setChecked(true);
		listView_cart.setOnItemClickListener(this);
		bt_cart_edits.setOnClickListener(this);
		tv_cart_buy_Ordel.setOnClickListener(this);
		tv_goShop.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		System.out
				.println("============================================" + position);
		// Opens the product page for the tapped row, passing fields read from mCartProductList at
		// the same position as string extras.
		Intent intent = new Intent(getActivity(), BabyActivity.class);
		intent.putExtra("itemName",
				String.valueOf(mCartProductList.get(position).getItemName()));
		intent.putExtra("goodSellPrice",
				String.valueOf(mCartProductList.get(position).getItemName()));
		intent.putExtra("prmPrice",
				String.valueOf(mCartProductList.get(position).getPrice()));
		intent.putExtra("skuID", mCartProductList.get(position).getSkuID());// skuID
		intent.putExtra("itemspec", mCartProductList.get(position).getItemSpec());
		intent.putExtra("itemtypecode", mCartProductList.get(position).getItemSpec());
		intent.putExtra("itemCode", mCartProductList.get(position).getItemCode());
		intent.putExtra("sellerID", mCartProductList.get(position).getSelerID());// sellerID
		startActivity(intent);
	}

	// 请求全选
	private void ALLYesflag() {
		// Both buttons stay disabled until the select-all reply arrives in hand; the rows change
		// there only on a success result.
		bt_cart_edits.setBackgroundResource(R.drawable.reg_button_select);
		bt_cart_edits.setEnabled(false);
		tv_cart_buy_Ordel.setBackgroundResource(R.drawable.reg_button_select);
		tv_cart_buy_Ordel.setEnabled(false);

		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", Model.userId);
		String url = "updateCartSelcetAll";
		ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
	}

	// 请求取消全选
	private void ALLNotflag() {
		// Same steps as ALLYesflag but posts updateCartCancelAll; rows are cleared only when the
		// reply reports success.
		bt_cart_edits.setBackgroundResource(R.drawable.reg_button_select);
		bt_cart_edits.setEnabled(false);
		tv_cart_buy_Ordel.setBackgroundResource(R.drawable.reg_button_select);
		tv_cart_buy_Ordel.setEnabled(false);

		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", Model.userId);
		String url = "updateCartCancelAll";
		ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
	}

	// 设置所有商品被选择
	private void setSelected() {

		// A click listener is used rather than a check-change listener, so programmatic setChecked
		// calls, such as those after a single row's change or a failed reply, send no request.
		// Setting it again on each load replaces the earlier listener rather than adding a second
		// one.
		cb_cart_all.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bt_cart_edits.setBackgroundResource(R.drawable.reg_button_select);
				bt_cart_edits.setEnabled(false);
				tv_cart_buy_Ordel
						.setBackgroundResource(R.drawable.reg_button_select);
				tv_cart_buy_Ordel.setEnabled(false);
				boolean isChecked = cb_cart_all.isChecked();
				// Kept so that the reply branch can apply this choice on success or set the box
				// back to its opposite on failure.
				currentChoice = isChecked;
				cb_cart_all.setChecked(isChecked);

				// Nothing is sent or changed while the list has no child views.
				if (!(listView_cart.getChildCount() == 0)) {
					if (Model.userId != null && !Model.userId.equals("")) {
						// login
						if (isChecked) {
							ALLYesflag();
						} else {
							ALLNotflag();
						}
					} else {
						if (isChecked) {
							allSelectedFunc(isChecked);
						} else {
							allSelectedFunc(isChecked);
						}
					}
				}
			}
		});

		// This listener does nothing; check changes matter only through the click listener above.
		cb_cart_all.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			}
		});
	}

	// AllSelected
	private void allSelectedFunc(boolean isChecked) {
		// Recomputes the totals from the row strings rather than adjusting them. Example: rows
		// with sums "10" and "20" and discounts "1" and "0" give Allprice 30, yhprice 1 and
		// hjprice 29. Each row's SumPrice and YhPrice must parse as a number, or Float.valueOf
		// throws.
		if (isChecked) {

			for (int i = 0; i < mCartProductList.size(); i++) {
				mCartProductList.get(i).setChecked(true);
			}
			Data.hjprice_cart = 0.0;
			Data.Allprice_cart = 0.0;
			Data.yhprice_cart = 0.0;
			for (int i = 0; i < mCartProductList.size(); i++) {
				String YhPrice = mCartProductList.get(i).getYhPrice();
				// 总价
				String SumPrice = mCartProductList.get(i).getSumPrice();
				Data.Allprice_cart += Float.valueOf(SumPrice);
				Data.yhprice_cart += Float.valueOf(YhPrice);
			}
			Data.hjprice_cart = Data.Allprice_cart - Data.yhprice_cart;
			bt_cart_edits.setBackgroundResource(R.drawable.button_select);
			bt_cart_edits.setEnabled(true);
			tv_cart_buy_Ordel.setBackgroundResource(R.drawable.button_select);
			tv_cart_buy_Ordel.setEnabled(true);
		} else {
			// Unselecting all clears every row and resets all three totals to zero, leaving the
			// buttons nothing to act on.
			for (int i = 0; i < mCartProductList.size(); i++) {
				mCartProductList.get(i).setChecked(false);
			}
			Data.hjprice_cart = 0.0;
			Data.Allprice_cart = 0.0;
			Data.yhprice_cart = 0.0;
			bt_cart_edits.setBackgroundResource(R.drawable.reg_button_select);
			bt_cart_edits.setEnabled(false);
			tv_cart_buy_Ordel.setBackgroundResource(R.drawable.reg_button_select);
			tv_cart_buy_Ordel.setEnabled(false);
		}

		ze_cart_Allprice.setText("总额：￥" + getNumStr(Data.Allprice_cart));
		hj_cart_Allprice.setText("合计：￥" + getNumStr(Data.hjprice_cart));
		yh_cart_Allprice.setText("优惠：￥" + getNumStr(Data.yhprice_cart));
		// Redraws the rows so each checkbox shows its new flag.
		adapter.notifyDataSetChanged();
	}

	// 登录状态下的异步请求查询购物车处理
	private int sign = 0;
	private boolean ispay;

	private void addCartLogin() {
		// sign records the last request kind: 1 logged-in load, 2 guest load, 3 quantity edit, 4
		// selection, 5 delete. The retry in onClick re-runs only kinds 1 and 2.
		sign = 1;
		if (autoLoading != null) {
			autoLoading.showLoadingLayout();
		}
		bt_cart_edits.setBackgroundResource(R.drawable.reg_button_select);
		bt_cart_edits.setEnabled(false);
		tv_cart_buy_Ordel.setBackgroundResource(R.drawable.reg_button_select);
		tv_cart_buy_Ordel.setEnabled(false);
		// Local rows stored under cart id "N" are the ones sent for a logged-in user; the guest
		// load reads those under the empty id.
		mCartList = mCartHelper.findByCartId("N");

		Map<String, String> params = new HashMap<String, String>();

		// Collects distinct seller ids in first-seen order; each becomes one head carrying that
		// seller's lines.
		List<String> sellerIDList = new ArrayList<String>();
		if (mCartList != null) {
			for (int i = 0; i < mCartList.size(); i++) {
				if (!(sellerIDList.contains(mCartList.get(i).getSelerID()))) {
					sellerIDList.add(mCartList.get(i).getSelerID());
				}
			}
		}

		// Example: stored lines (S1, a), (S2, b), (S1, c) with current seller S3 give a head S1
		// with lines a and c, a head S2 with line b, and an S3 head with no lines, which is added
		// below because S3 was not in the list.
		String SellerID = StateMachine.getCurrentSellerID(getActivity());
		List<CartHeadModel> amList = new ArrayList<CartHeadModel>();
		for (int a = 0; a < sellerIDList.size(); a++) {
			CartHeadModel am = new CartHeadModel();
			am.setUserID(Model.userId);
			am.setSellerID(sellerIDList.get(a));

			newList = new ArrayList<CartDetailModel>();
			if (mCartList != null) {
				for (int i = 0; i < mCartList.size(); i++) {
					if (sellerIDList.get(a).equals(mCartList.get(i).getSelerID())) {
						CartDetailModel mode = new CartDetailModel();
						mode.setSellerID(mCartList.get(i).getSelerID());
						mode.setUserID(mCartList.get(i).getUserId());
						mode.setSkuID(mCartList.get(i).getSkuID());
						mode.setOrderQty(mCartList.get(i).getPayNum());
						newList.add(mode);
					}
				}
			}
			am.setCartDetailList(newList);
			amList.add(am);
		}

		// The current seller always gets a head in the request, even when no stored line belongs
		// to it.
		boolean isContain = false;
		for (int a = 0; a < amList.size(); a++) {
			CartHeadModel am = amList.get(a);
			if (am.getSellerID().equals(SellerID)) {
				isContain = true;
				break;
			}
		}
		if (!isContain) {
			CartHeadModel am = new CartHeadModel();
			am.setUserID(Model.userId);
			am.setSellerID(SellerID);
			amList.add(am);
		}

		// The whole head list goes as one JSON string under cartjson; the rows are rebuilt when
		// the cart-query reply reaches hand.
		Gson gson = new Gson();
		String jsonString = gson.toJson(amList);
		System.out
				.println("================jsonString===============" + jsonString);
		params.put("cartjson", jsonString);
		String url = "syncAndGetCartData";
		ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
	}

	// 未登录状态下的异步请求查询购物车处理
	private void addCartNoLogin() {
		// Guest twin of addCartLogin: it sets sign 2, reads the rows under the empty cart id and
		// leaves the user id empty on the seller heads built from them.
		sign = 2;
		if (autoLoading != null) {
			autoLoading.showLoadingLayout();
		}
		bt_cart_edits.setBackgroundResource(R.drawable.reg_button_select);
		bt_cart_edits.setEnabled(false);
		tv_cart_buy_Ordel.setBackgroundResource(R.drawable.reg_button_select);
		tv_cart_buy_Ordel.setEnabled(false);
		mCartList = mCartHelper.findByCartId("");

		Map<String, String> params = new HashMap<String, String>();

		List<String> sellerIDList = new ArrayList<String>();
		if (mCartList != null) {
			for (int i = 0; i < mCartList.size(); i++) {
				if (!(sellerIDList.contains(mCartList.get(i).getSelerID()))) {
					sellerIDList.add(mCartList.get(i).getSelerID());
				}
			}
		}

		String SellerID = StateMachine.getCurrentSellerID(getActivity());
		List<CartHeadModel> amList = new ArrayList<CartHeadModel>();
		for (int a = 0; a < sellerIDList.size(); a++) {
			CartHeadModel am = new CartHeadModel();
			am.setUserID("");
			am.setSellerID(sellerIDList.get(a));

			newList = new ArrayList<CartDetailModel>();
			if (mCartList != null) {
				for (int i = 0; i < mCartList.size(); i++) {
					if (sellerIDList.get(a).equals(mCartList.get(i).getSelerID())) {
						CartDetailModel mode = new CartDetailModel();
						mode.setSellerID(mCartList.get(i).getSelerID());
						mode.setUserID(mCartList.get(i).getUserId());
						mode.setSkuID(mCartList.get(i).getSkuID());
						mode.setOrderQty(mCartList.get(i).getPayNum());
						newList.add(mode);
					}
				}
			}
			am.setCartDetailList(newList);
			amList.add(am);
		}

		boolean isContain = false;
		for (int a = 0; a < amList.size(); a++) {
			CartHeadModel am = amList.get(a);
			if (am.getSellerID().equals(SellerID)) {
				isContain = true;
				break;
			}
		}
		if (!isContain) {
			CartHeadModel am = new CartHeadModel();
			am.setUserID(Model.userId);
			am.setSellerID(SellerID);
			amList.add(am);
		}

		Gson gson = new Gson();
		String jsonString = gson.toJson(amList);
		System.out
				.println("================jsonString===============" + jsonString);
		params.put("cartjson", jsonString);
		String url = "syncAndGetCartData";
		ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
	}

	IBtnCallListener btnCallListener2;
	private String currentNumStr;

	@Override
	public void transferMsg() {
		// Callback from the activity; it only writes a log line.
		System.out.println("由Activity中传送来的消息");
		return;
	}

	@Override
	public void getChoiceData(int position) {
		// Both buttons stay disabled until the selection change is applied or rolled back.
		bt_cart_edits.setBackgroundResource(R.drawable.reg_button_select);
		bt_cart_edits.setEnabled(false);
		tv_cart_buy_Ordel.setBackgroundResource(R.drawable.reg_button_select);
		tv_cart_buy_Ordel.setEnabled(false);
		// The tap turns the row's checkbox from its flag; the position and choice are kept for
		// the 208 reply.
		currentPosition = position;
		// The new choice is the opposite of the row's current flag. The flag itself is not changed
		// here, so a logged-in user's row keeps its old state until the server answers.
		boolean isChoice = !mCartProductList.get(position).isChecked();
		currentChoice = isChoice;
		if (Model.userId != null && !Model.userId.equals("")) {
			flagCart(position, isChoice);
		} else {
			getChoiceDataFunc(position, isChoice);
		}
	}

	private void getChoiceDataFunc(int position, boolean isChoice) {
		// Applies a selection change locally and moves the totals by this one row. Example: totals
		// 30 and 5, with a row of sum "12.5" and discount "2.5" being unchecked, become 17.5 and
		// 2.5, so hjprice is 15.0. Guests reach this at once; logged-in users reach it from the
		// 208 branch on a success reply.
		ProductInfo info = mCartProductList.get(position);
		info.setChecked(isChoice);
		System.out.println("由Activity中传送来的消息");
		if (isChoice) {
			if (mCartProductList.size() != 0) {
				String YhPrice = mCartProductList.get(position).getYhPrice();
				String SumPrice = mCartProductList.get(position).getSumPrice();
				Data.Allprice_cart += Float.valueOf(SumPrice);
				Data.yhprice_cart += Float.valueOf(YhPrice);
			}
		} else {
			if (mCartProductList.size() != 0) {
				String YhPrice = mCartProductList.get(position).getYhPrice();
				String SumPrice = mCartProductList.get(position).getSumPrice();
				Data.Allprice_cart -= Float.valueOf(SumPrice);
				Data.yhprice_cart -= Float.valueOf(YhPrice);
			}
		}
		Data.hjprice_cart = Data.Allprice_cart - Data.yhprice_cart;
		ze_cart_Allprice.setText("总额：￥" + getNumStr(Data.Allprice_cart));
		hj_cart_Allprice.setText("合计：￥" + getNumStr(Data.hjprice_cart));
		yh_cart_Allprice.setText("优惠：￥" + getNumStr(Data.yhprice_cart));
		// The select-all box is checked only when every row is checked.
		int num_choice = 0;
		for (int i = 0; i < mCartProductList.size(); i++) {
			if (mCartProductList.get(i).isChecked()) {
				num_choice++;
			}
		}
		// Both buttons are enabled when at least one row is checked.
		if (num_choice > 0) {
			bt_cart_edits.setBackgroundResource(R.drawable.button_select);
			bt_cart_edits.setEnabled(true);
			tv_cart_buy_Ordel.setBackgroundResource(R.drawable.button_select);
			tv_cart_buy_Ordel.setEnabled(true);
		} else {
			bt_cart_edits.setBackgroundResource(R.drawable.reg_button_select);
			bt_cart_edits.setEnabled(false);
			tv_cart_buy_Ordel.setBackgroundResource(R.drawable.reg_button_select);
			tv_cart_buy_Ordel.setEnabled(false);
		}
		if (num_choice == mCartProductList.size()) {
			cb_cart_all.setChecked(true);
		} else {
			cb_cart_all.setChecked(false);
		}
	}

	private int currentPosition;
	private boolean currentChoice;
	// Posts the row's new cash flag, "Y" when chosen and "N" when not, with its sku, seller and
	// quantity under updatecartflagjson. The row's flag and the totals are left alone; the handler
	// uses currentPosition and currentChoice to apply or roll back the change.
	private void flagCart(int position, boolean isChoice) {
		sign = 4;
		Map<String, String> params = new HashMap<String, String>();
		CartOperatingModel flagCart = new CartOperatingModel();
		flagCart.setUserID(Model.userId);
		flagCart.setSkuID(mCartProductList.get(position).getSkuID());
		flagCart.setSellerID(mCartProductList.get(position).getSelerID());
		flagCart.setOrderQty(mCartProductList.get(position).getPayNum());
		if (isChoice) {
			flagCart.setIsCashItem("Y");
		} else {
			flagCart.setIsCashItem("N");
		}
		Gson gson = new Gson();
		String jsonString = gson.toJson(flagCart);
		params.put("updatecartflagjson", jsonString);
		System.out.println("+====jsonString======" + jsonString);
		String url = "updateCartIsCash";
		ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
	}

	@Override
	public void getEditData(int position, int num) {
		System.out.println("==========editPositon============" + position);
		// The position is stored so that the reply falls back to it when no row matches the sku
		// and seller it names.
		currentPosition = position;
		editCartLogin(position, num);
	}

	/**
	 * 判断是否购物车有商品
	 */
	public void getNoItemCode() {

		// Asks the server whether the selected cart can be paid; the branch marked PayCheck opens
		// checkout only when the reply is the string "true".
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", Model.userId);
		String url = "cartPayCheck";
		ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
	}

	/**
	 * 页面点击事件
	 */
	@Override
	public void onClick(View v) {
		// Set while scanning rows so that the delete and checkout cases know whether any row is
		// checked.
		boolean isdel = false;
		switch (v.getId()) {
		case R.id.tv_goShop:
			((MainActivity) getActivity()).showFragment(R.id.radio_home);
			((RadioButton) getActivity().findViewById(R.id.radio_home))
					.setChecked(true);
			break;
		case R.id.cart_list_edit:
			Map<String, String> params = new HashMap<String, String>();
			delList = new ArrayList<CartOperatingModel>();
			// An empty cart makes the delete tap do nothing, not even the toast. Otherwise every
			// row is scanned, and for a logged-in user each checked row adds one sku and seller
			// entry to delList; for a guest the list stays empty because deleteFunc removes the
			// rows locally.
			if (mCartProductList.size() != 0) {
				for (int i = mCartProductList.size() - 1; i >= 0; i--) {
					if (mCartProductList.get(i).isChecked()) {
						isdel = true;
						if (Model.userId != null && !Model.userId.equals("")) {
							CartOperatingModel mode = new CartOperatingModel();
							mode.setSkuID(mCartProductList.get(i).getSkuID());
							mode.setSellerID(mCartProductList.get(i).getSelerID());
							mode.setUserID(Model.userId);
							delList.add(mode);
						}
					}
				}
				if (isdel == false) {
					Toast.makeText(getActivity(), "请先选择删除商品！",
							Toast.LENGTH_SHORT).show();
				} else {
					tv_cart_buy_Ordel
							.setBackgroundResource(R.drawable.reg_button_select);
					tv_cart_buy_Ordel.setEnabled(false);
					bt_cart_edits
							.setBackgroundResource(R.drawable.reg_button_select);
					bt_cart_edits.setEnabled(false);
					// Logged-in deletes go to deleteCartItem with the user id and the JSON list.
					// Rows are removed only by deleteFunc after a success reply, so a failed reply
					// leaves the cart as it was.
					if (Model.userId != null && !Model.userId.equals("")) {
						sign = 5;
						params.put("userid", Model.userId);
						Gson gson = new Gson();
						String jsonString = gson.toJson(delList);
						System.out
								.println("===============jsonString========================"
										+ jsonString);
						params.put("deletecartjson", jsonString);
						String url = "deleteCartItem";
						ThreadPoolUtils.execute(new HttpPostThread(hand, url,
								"UTF-8", params));
					} else {
						deleteFunc();
					}
				}
			}
			break;
		case R.id.tv_cart_buy_or_del:
			// Checkout needs a network connection first. A logged-in user must then have a checked
			// row before the pay check is sent, and a user id that is null or blank after trimming
			// gets the login dialog instead.
			IsNet isNet = new IsNet(getActivity());
			if (!isNet.IsConnect()) {
				Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
			} else {
				if (Model.userId != null && !Model.userId.trim().equals("")) {
					for (int i = 0; i < mCartProductList.size(); i++) {
						if (mCartProductList.get(i).isChecked()) {
							isdel = true;
						}
					}
					if (isdel == false) {
						Toast.makeText(getActivity(), "请先选择结算商品！",
								Toast.LENGTH_SHORT).show();
					} else {
						getNoItemCode();
					}
				} else {
					dialog();
				}
			}
			break;
		case R.id.exception_message:
			((TextView) v).setTextColor(Color.RED);
			((TextView) v).setEnabled(false);
			// The retry text turns red and is disabled, and only sign 1 and 2 start a new load;
			// the other kinds do nothing here.
			if (sign == 1) {
				addCartLogin();
			} else if (sign == 2) {
				addCartNoLogin();
			} else if (sign == 3) {

			} else if (sign == 4) {

			}
			break;
		default:
			break;
		}
	}

	// 删除选中的商品
	private void deleteFunc() {
		// Removes every checked row from the list and from the local store and takes its sum and
		// discount off the totals. Example: totals 50 and 5 with checked rows of sums "20" and
		// "10" and discounts "2" and "0" leave 20 and 3, so hjprice is 17. Guests reach this
		// directly; logged-in users reach it after a successful delete reply.
		bt_cart_edits.setBackgroundResource(R.drawable.reg_button_select);
		bt_cart_edits.setEnabled(false);
		tv_cart_buy_Ordel.setBackgroundResource(R.drawable.reg_button_select);
		tv_cart_buy_Ordel.setEnabled(false);
		// Walks from the end so that remove(i) only shifts rows already visited; an ascending loop
		// would skip the row after each removal.
		for (int i = mCartProductList.size() - 1; i >= 0; i--) {
			if (mCartProductList.get(i).isChecked()) {
				String YhPrice = mCartProductList.get(i).getYhPrice();
				String SumPrice = mCartProductList.get(i).getSumPrice();
				Data.Allprice_cart -= Float.valueOf(SumPrice);
				Data.yhprice_cart -= Float.valueOf(YhPrice);
				Data.hjprice_cart = Data.Allprice_cart - Data.yhprice_cart;
				mCartHelper.deleteCartProduct(mCartProductList.get(i)
						.getUserId(), mCartProductList.get(i).getSkuID(),
						mCartProductList.get(i).getSelerID());
				mCartProductList.remove(i);
			}
		}
		adapter.notifyDataSetChanged();
		ze_cart_Allprice.setText("总额：￥" + getNumStr(Data.Allprice_cart));
		hj_cart_Allprice.setText("合计：￥" + getNumStr(Data.hjprice_cart));
		yh_cart_Allprice.setText("优惠：￥" + getNumStr(Data.yhprice_cart));
		// With no rows left, the empty-cart layout is shown.
		if (mCartProductList.size() == 0) {
			ll_cart.setVisibility(View.VISIBLE);
		}
	}

	// View of the login dialog, set by myBuilder; dialog() finds its buttons in it after showing,
	// so myBuilder must run first.
	private View CustomView;

	// 自定义dialog 传值
	protected AlertDialog.Builder myBuilder(AllBaby_F dialogWindows) {
		LayoutInflater inflater = getActivity().getLayoutInflater(); // 调用父Activity的getLayoutInflater()
		AlertDialog.Builder builder = new AlertDialog.Builder(
				dialogWindows.getActivity());
		CustomView = inflater.inflate(R.layout.customview, null);
		return builder.setView(CustomView);
	}

	// 登录
	private void dialog() {
		AlertDialog.Builder builder = myBuilder(this);
		final AlertDialog dialog = builder.show();
		// Touching outside the dialog does not close it; its buttons do.
		dialog.setCanceledOnTouchOutside(false);
		Button ortherbtnemil = (Button) CustomView
				.findViewById(R.id.ortherbtnemil);
		ortherbtnemil.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button ortherbtnweb = (Button) CustomView
				.findViewById(R.id.ortherbtnweb);
		ortherbtnweb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The login button opens LogActivity with type 2 and closes the dialog.
				Intent intent = new Intent(getActivity(), LogActivity.class);
				intent.putExtra("type", 2);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		ImageButton customviewtvimgCancel = (ImageButton) CustomView
				.findViewById(R.id.customviewtvimgCancel);
		customviewtvimgCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	// Posts the new quantity for the row under updatecartqtyjson, keyed by user, sku and seller.
	// The list row and the totals change only when a reply names the line; sign 3 marks a quantity
	// edit.
	private void editCartLogin(int position, int num) {
		try {
			sign = 3;
			// The buttons are disabled before the row is read. If reading the row throws, for
			// example for a position outside the list, the catch below ends the method with no
			// request sent and the buttons left disabled.
			bt_cart_edits.setBackgroundResource(R.drawable.reg_button_select);
			bt_cart_edits.setEnabled(false);
			tv_cart_buy_Ordel.setBackgroundResource(R.drawable.reg_button_select);
			tv_cart_buy_Ordel.setEnabled(false);
			Map<String, String> params = new HashMap<String, String>();
			CartDetailModel editCart = new CartDetailModel();
			editCart.setUserID(Model.userId);
			editCart.setSkuID(mCartProductList.get(position).getSkuID());
			editCart.setOrderQty(num);
			editCart.setSellerID(mCartProductList.get(position).getSelerID());

			Gson gson = new Gson();
			String jsonString = gson.toJson(editCart);
			params.put("updatecartqtyjson", jsonString);
			String url = "updateCartQty";
			ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8",
					params));
		} catch (Exception e) {
		}
	}

	// Returns a copy of the array without the element at index. Example: [true, false, true] with
	// index 1 gives [true, true]. An index at or past the end drops the last element, a negative
	// index drops the first, and an empty array throws because the new length would be -1.
	public static boolean[] deleteByIndex(boolean[] array, int index) {
		boolean[] newArray = new boolean[array.length - 1];
		for (int i = 0; i < newArray.length; i++) {
			if (i < index) {
				newArray[i] = array[i];
			} else {
				newArray[i] = array[i + 1];
			}
		}
		return newArray;
	}

	/**
	 * 实现Adapter中商品的数量更改
	 */
	@Override
	public void onClick(View view, View parentView, int position, int whichView) {
		// Plus and minus taps on a row: the new quantity is the row's count plus or minus one, and
		// it goes to editCartLogin. The row keeps its old count until the reply arrives.
		switch (whichView) {
		case R.id.iv_product_num_des:
			currentPosition = position;
			String numStr = String.valueOf(Integer.valueOf(
					mCartProductList.get(position).getPayNum()) - 1);
			// The count never goes below 1: a row at 1 gives "0", which is raised back to "1", so
			// the request repeats the same quantity.
			if (Double.valueOf(numStr) < 1.0) {
				numStr = "1";
			}
			currentNumStr = numStr;
			editCartLogin(position, Integer.valueOf(numStr));
			break;
		case R.id.iv_product_num_add:
			currentPosition = position;
			String numStr1 = String.valueOf(Integer.valueOf(
					mCartProductList.get(position).getPayNum()) + 1);
			currentNumStr = numStr1;
			editCartLogin(position, Integer.valueOf(numStr1));
			break;
		}
	}

	// Formats with two decimals, rounding half-up, in the default locale. 45.5 prints as "45.50",
	// and a locale with a comma decimal mark prints "45,50". Prices parsed through float carry
	// small errors (0.1 becomes 0.10000000149...), which this rounding hides; rounding to cents
	// first keeps a total that falls a little below zero from printing "-0.00".
	private String getNumStr(double f) {
		return String.format("%.2f", Math.round(f * 100) / 100.0);
	}

	// Created along with the fragment, the Handler binds to that thread's Looper, so replies sent
	// to it run there and may touch views. Each branch is picked by msg.what and reads msg.obj as
	// the reply string, where null leads to the network-settings toast or the offline layout.
	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A reply that comes after the screen has closed has no page to show it.
			if (getActivity() == null) {
				return;
			}

			if (msg.what == 204) { // 查询购物车时
				if (autoLoading != null) {
					autoLoading.hideAll();
				}
				if (mCartProductList != null) {
					mCartProductList.clear();
				}
				// The previous rows are cleared and a fresh list replaces them; an earlier adapter
				// still holds the cleared list until a new adapter is set below.
				mCartProductList = new ArrayList<ProductInfo>();
				String result = (String) msg.obj;
				System.out.println("============result======="+result);
				if (result != null) {
					// ProductInfo商品信息
					headList = myJson.getQueryCart(result);
					// A null parse result counts as a failed load and shows the offline layout.
					if (headList != null) {
						Data.hjprice_cart = 0;
						Data.Allprice_cart = 0;
						Data.yhprice_cart = 0;
						bt_cart_edits.setBackgroundResource(R.drawable.button_select);
						bt_cart_edits.setEnabled(true);
						tv_cart_buy_Ordel.setBackgroundResource(R.drawable.button_select);
						tv_cart_buy_Ordel.setEnabled(true);
						for (int a = 0; a < headList.size(); a++) {
							newList = headList.get(a).getCartDetailList();
							// The three totals come from each seller head's pay, item and cut sums
							// rather than from the rows, so here hjprice is the server's pay sum,
							// not Allprice minus yhprice.
							Data.hjprice_cart += Float.valueOf(headList.get(a).getPayAMTSUM().toString());
							Data.Allprice_cart += Float.valueOf(headList.get(a).getSkuAMTSUM().toString());
							Data.yhprice_cart += Float.valueOf(headList.get(a).getCutAMTSUM().toString());
							
							if(newList!=null){
								for (int i = 0; i < newList.size(); i++) {
									ProductInfo info = new ProductInfo();
									// The image path is the save path followed by the picture name
									// and ".jpg".
									info.setImageUrl(newList.get(i).getSavePath()
											+ newList.get(i)
													.getGoodPicName() + ".jpg");
									info.setItemCode(newList.get(i).getItemCode());
									info.setItemName(newList.get(i).getItemName());
									info.setItemSpec(newList.get(i).getItemSpec());
									info.setPayNum(newList.get(i).getOrderQty());
									info.setPrice(newList.get(i).getGoodPrice());
									info.setSkuID(newList.get(i).getSkuID());
									info.setUnitName(newList.get(i).getUnitName());
									info.setGoodPicName(newList.get(i).getGoodPicName());
									info.setSumPrice(String.valueOf(newList.get(i).getSkuSum()));
									info.setSelerID(newList.get(i).getSellerID());
									info.setUserId(Model.userId);
									List<CartPRMModel> dpmModel = newList.get(i).getPrmList();
									
									// yh ends as the discount of the last promotion in the list,
									// or "0" if there are none, while dmpS collects every
									// promotion and then every gift with spaces removed. Example:
									// a promotion "buy 2" with cut "save 5" adds "buy2:save5;",
									// and a gift "cup" with count "1" then adds the gift label
									// followed by "cupX1;".
									String dmpS = "";
									String yh = "0";
									if (dpmModel != null) {
										for (CartPRMModel infoa : dpmModel) {
											 yh = String.valueOf(infoa.getDiscountamt());
											dmpS = dmpS + infoa.getPrmcomp().replaceAll(" ", "") + ":"
													+ infoa.getPrmcut().replaceAll(" ", "") + ";";
										}
									}

									List<CartGiftModel> giftModel = newList.get(i).getGiftList();
									if (giftModel == null || giftModel.equals("")) {

									} else {
										for (CartGiftModel infog : giftModel) {
											dmpS = dmpS + "赠品:" + infog.getGiftItemName().replaceAll(" ", "") + "X"
													+ infog.getGiftCount().replaceAll(" ", "") + ";";
										}
									}
									
									info.setYhPrice(yh);
									info.setPrmMessage(dmpS);
									mCartProductList.add(info);
								}
							}
						}

						// An empty result shows the empty-cart layout instead of the list.
						if (mCartProductList == null
								|| mCartProductList.size() == 0) {
							ll_cart.setVisibility(View.VISIBLE);
						} else {
							adapter = new Adapter_ListView_cart(
									getActivity(), mCartProductList,AllBaby_F.this);
							adapter.setOnCheckedChanged(AllBaby_F.this);
							listView_cart.setAdapter(adapter);
							// A new adapter is set on every load, and setSelected attaches the
							// select-all click handling once rows exist.
							setSelected();
							ze_cart_Allprice.setText("总额：￥"
									+ getNumStr(Data.Allprice_cart));
							hj_cart_Allprice.setText("合计：￥"
									+ getNumStr(Data.hjprice_cart));
							yh_cart_Allprice.setText("优惠：￥"
									+ getNumStr(Data.yhprice_cart));
							ll_cart.setVisibility(View.GONE);
							if (Model.userId != null && !Model.userId.equals("")) {
								// For a logged-in user, the local store is brought in line with
								// the rows from the server.
								mCartHelper.syncCart(mCartProductList);
							}
						}
					} else {
						if (autoLoading != null) {
							bt_cart_edits
									.setBackgroundResource(R.drawable.reg_button_select);
							bt_cart_edits.setEnabled(false);
							tv_cart_buy_Ordel
									.setBackgroundResource(R.drawable.reg_button_select);
							tv_cart_buy_Ordel.setEnabled(false);
							autoLoading.showInternetOffLayout();
						}
					}
				} else {
					if (autoLoading != null) {
						autoLoading.showInternetOffLayout();
					}
					bt_cart_edits
							.setBackgroundResource(R.drawable.reg_button_select);
					bt_cart_edits.setEnabled(false);
					tv_cart_buy_Ordel
							.setBackgroundResource(R.drawable.reg_button_select);
					tv_cart_buy_Ordel.setEnabled(false);
				}
			} else if (msg.what == 206) { // 编辑购物车
				String result = (String) msg.obj;
				if (result != null && result != "") {
					// A null parse result means the reply carried no edited line; the buttons are
					// restored from the rows and nothing else changes.
					newList = myJson.getAddCart(result);
					if (newList == null) {
						boolean isEnabled = false;
						for (int i = 0; i < mCartProductList.size(); i++) {
							if (mCartProductList.get(i).isChecked()) {
								isEnabled = true;
								break;
							}
						}
						if (isEnabled) {
							bt_cart_edits
									.setBackgroundResource(R.drawable.button_select);
							bt_cart_edits.setEnabled(true);
							tv_cart_buy_Ordel
									.setBackgroundResource(R.drawable.button_select);
							tv_cart_buy_Ordel.setEnabled(true);
						} else {
							bt_cart_edits
									.setBackgroundResource(R.drawable.reg_button_select);
							bt_cart_edits.setEnabled(false);
							tv_cart_buy_Ordel
									.setBackgroundResource(R.drawable.reg_button_select);
							tv_cart_buy_Ordel.setEnabled(false);
						}

						if (!new IsNet(getActivity()).IsConnect()) { // 无网
							Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT)
									.show();
						}

					} else {
						// The reply names its line, so it goes to that row even when an edit of
						// another row went out after this one.
						for (int i = 0; i < mCartProductList.size(); i++) {
							if (mCartProductList.get(i).getSkuID().equals(newList.get(0).getSkuID())
									&& mCartProductList.get(i).getSelerID().equals(newList.get(0).getSellerID())) {
								currentPosition = i;
							}
						}
						System.out.println("=================getYhPrice=================="+mCartProductList.get(currentPosition).getYhPrice());
						// 优惠价格
						String YhPrice = mCartProductList.get(currentPosition)
								.getYhPrice();
						// 总价格
						String SumPrice = mCartProductList.get(currentPosition)
								.getSumPrice();
						// sellerID
						String sellerID = mCartProductList.get(currentPosition)
								.getSelerID();
						// skuID
						String skuID = mCartProductList.get(currentPosition)
								.getSkuID();
						// The row's old sum and discount come off the totals first, and the new
						// ones are added after the update, but only while the row is checked.
						// Example: totals 50 and 5, row sum "20" and discount "2", reply sum 30
						// and discount "3" give 30 and 3, then 60 and 6, so hjprice is 54.
						boolean isChoice = mCartProductList.get(currentPosition).isChecked();
						if (isChoice) {
							Data.Allprice_cart -= Float.valueOf(SumPrice);
							Data.yhprice_cart -= Float.valueOf(YhPrice);
						}

						// Only the first entry of the reply is applied, to its row at
						// currentPosition.
						CartDetailModel model = newList.get(0);
						ProductInfo info = mCartProductList.get(currentPosition);
						info.setPayNum(newList.get(0).getOrderQty());
						int Qty = newList.get(0).getOrderQty();
						info.setPrice(newList.get(0).getGoodPrice());
						info.setSumPrice(String.valueOf(newList.get(0).getSkuSum()));
						List<CartPRMModel> dpmModel = newList.get(0).getPrmList();
						String dmpS = "";
						String yhString = "0";
						if (dpmModel != null) {
							for (CartPRMModel infoa : dpmModel) {
								yhString = String.valueOf(infoa.getDiscountamt());
								dmpS += infoa.getPrmcomp().replaceAll(" ", "") + ":"
										+ infoa.getPrmcut().replaceAll(" ", "") + ";";
							}
						}
						List<CartGiftModel> giftModel = newList.get(0).getGiftList();
						if (giftModel == null || giftModel.equals("")) {

						} else {
							for (CartGiftModel infog : giftModel) {
								dmpS += "赠品:" + infog.getGiftItemName().replaceAll(" ", "") + "X"
										+ infog.getGiftCount().replaceAll(" ", "") + ";";
							}
						}

						info.setChecked(isChoice);
						info.setYhPrice(yhString);
						info.setPrmMessage(dmpS);
						if (isChoice) {
							Data.Allprice_cart += Float.valueOf(String.valueOf(newList.get(0).getSkuSum()));
							Data.yhprice_cart += Float.valueOf(yhString);
							Data.hjprice_cart = Data.Allprice_cart
									- Data.yhprice_cart;
							ze_cart_Allprice.setText("总额：￥"
									+ getNumStr(Data.Allprice_cart));
							hj_cart_Allprice.setText("合计：￥"
									+ getNumStr(Data.hjprice_cart));
							yh_cart_Allprice.setText("优惠：￥"
									+ getNumStr(Data.yhprice_cart));
						}
						// The local store takes the new quantity for this user, seller and sku
						// whether or not the row is checked.
						mCartHelper
								.updateItemQty(Qty, Model.userId, sellerID, skuID);

						// Both buttons are enabled again only if some row is still checked.
						boolean isEnabled = false;
						for (int i = 0; i < mCartProductList.size(); i++) {
							if (mCartProductList.get(i).isChecked()) {
								isEnabled = true;
								break;
							}
						}
						if (isEnabled) {
							bt_cart_edits.setBackgroundResource(R.drawable.button_select);
							bt_cart_edits.setEnabled(true);
							tv_cart_buy_Ordel.setBackgroundResource(R.drawable.button_select);
							tv_cart_buy_Ordel.setEnabled(true);
						} else {
							bt_cart_edits
									.setBackgroundResource(R.drawable.reg_button_select);
							bt_cart_edits.setEnabled(false);
							tv_cart_buy_Ordel
									.setBackgroundResource(R.drawable.reg_button_select);
							tv_cart_buy_Ordel.setEnabled(false);
						}
						adapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT)
							.show();
					boolean isEnabled = false;
					for (int i = 0; i < mCartProductList.size(); i++) {
						if (mCartProductList.get(i).isChecked()) {
							isEnabled = true;
							break;
						}
					}
					if (isEnabled) {
						bt_cart_edits
								.setBackgroundResource(R.drawable.button_select);
						bt_cart_edits.setEnabled(true);
						tv_cart_buy_Ordel
								.setBackgroundResource(R.drawable.button_select);
						tv_cart_buy_Ordel.setEnabled(true);
					} else {
						bt_cart_edits
								.setBackgroundResource(R.drawable.reg_button_select);
						bt_cart_edits.setEnabled(false);
						tv_cart_buy_Ordel
								.setBackgroundResource(R.drawable.reg_button_select);
						tv_cart_buy_Ordel.setEnabled(false);
					}
				}
			} else if (msg.what == 207) { // 删除购物车
				String result = (String) msg.obj;
				if (result == null) {
					boolean isEnabled = false;
					for (int i = 0; i < mCartProductList.size(); i++) {
						if (mCartProductList.get(i).isChecked()) {
							isEnabled = true;
							break;
						}
					}
					if (isEnabled) {
						bt_cart_edits.setBackgroundResource(R.drawable.button_select);
						bt_cart_edits.setEnabled(true);
						tv_cart_buy_Ordel.setBackgroundResource(R.drawable.button_select);
						tv_cart_buy_Ordel.setEnabled(true);
					} else {
						bt_cart_edits
								.setBackgroundResource(R.drawable.reg_button_select);
						bt_cart_edits.setEnabled(false);
						tv_cart_buy_Ordel
								.setBackgroundResource(R.drawable.reg_button_select);
						tv_cart_buy_Ordel.setEnabled(false);
					}
					Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Only the exact string "success" removes the checked rows; null or any other
					// reply restores the buttons and shows the network toast.
					if (result.equals("success")) {
						deleteFunc();
					} else {
						boolean isEnabled = false;
						for (int i = 0; i < mCartProductList.size(); i++) {
							if (mCartProductList.get(i).isChecked()) {
								isEnabled = true;
								break;
							}
						}
						if (isEnabled) {
							bt_cart_edits
									.setBackgroundResource(R.drawable.button_select);
							bt_cart_edits.setEnabled(true);
							tv_cart_buy_Ordel
									.setBackgroundResource(R.drawable.button_select);
							tv_cart_buy_Ordel.setEnabled(true);
						} else {
							bt_cart_edits
									.setBackgroundResource(R.drawable.reg_button_select);
							bt_cart_edits.setEnabled(false);
							tv_cart_buy_Ordel
									.setBackgroundResource(R.drawable.reg_button_select);
							tv_cart_buy_Ordel.setEnabled(false);
						}
						Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT)
								.show();
					}

				}
			} else if (msg.what == 208) { // 选择商品
				String result = (String) msg.obj;
				if (result == null) {
					ProductInfo info = mCartProductList.get(currentPosition);
					// On a failed reply the row gets the opposite of the pending choice, which is
					// the state it had before the tap, and the adapter redraws it.
					info.setChecked(!currentChoice);
					boolean isEnabled = false;
					for (int i = 0; i < mCartProductList.size(); i++) {
						if (mCartProductList.get(i).isChecked()) {
							isEnabled = true;
							break;
						}
					}
					if (isEnabled) {
						bt_cart_edits.setBackgroundResource(R.drawable.button_select);
						bt_cart_edits.setEnabled(true);
						tv_cart_buy_Ordel.setBackgroundResource(R.drawable.button_select);
						tv_cart_buy_Ordel.setEnabled(true);
					} else {
						bt_cart_edits
								.setBackgroundResource(R.drawable.reg_button_select);
						bt_cart_edits.setEnabled(false);
						tv_cart_buy_Ordel
								.setBackgroundResource(R.drawable.reg_button_select);
						tv_cart_buy_Ordel.setEnabled(false);
					}
					Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT)
							.show();
					adapter.notifyDataSetChanged();
				} else {
					// A success applies the pending choice through getChoiceDataFunc, which also
					// moves the totals and sets the select-all box.
					if (result.equals("success")) {
						getChoiceDataFunc(currentPosition, currentChoice);
					} else {
						ProductInfo info = mCartProductList.get(currentPosition);
						info.setChecked(!currentChoice);
						boolean isEnabled = false;
						for (int i = 0; i < mCartProductList.size(); i++) {
							if (mCartProductList.get(i).isChecked()) {
								isEnabled = true;
								break;
							}
						}
						if (isEnabled) {
							bt_cart_edits.setBackgroundResource(R.drawable.button_select);
							bt_cart_edits.setEnabled(true);
							tv_cart_buy_Ordel.setBackgroundResource(R.drawable.button_select);
							tv_cart_buy_Ordel.setEnabled(true);
						} else {
							bt_cart_edits
									.setBackgroundResource(R.drawable.reg_button_select);
							bt_cart_edits.setEnabled(false);
							tv_cart_buy_Ordel
									.setBackgroundResource(R.drawable.reg_button_select);
							tv_cart_buy_Ordel.setEnabled(false);
						}
						Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
						adapter.notifyDataSetChanged();
					}

				}
			} else if (msg.what == 240) { // 全选商品
				String result = (String) msg.obj;
				if (result == null) {
					// The select-all box goes back to the opposite of the pending choice; rows and
					// totals were never changed for this request.
					cb_cart_all.setChecked(!currentChoice);
					boolean isEnabled = false;
					for (int i = 0; i < mCartProductList.size(); i++) {
						if (mCartProductList.get(i).isChecked()) {
							isEnabled = true;
							break;
						}
					}
					if (isEnabled) {
						bt_cart_edits.setBackgroundResource(R.drawable.button_select);
						bt_cart_edits.setEnabled(true);
						tv_cart_buy_Ordel.setBackgroundResource(R.drawable.button_select);
						tv_cart_buy_Ordel.setEnabled(true);
					} else {
						bt_cart_edits
								.setBackgroundResource(R.drawable.reg_button_select);
						bt_cart_edits.setEnabled(false);
						tv_cart_buy_Ordel
								.setBackgroundResource(R.drawable.reg_button_select);
						tv_cart_buy_Ordel.setEnabled(false);
					}
					Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT)
							.show();
				} else {
					if (result.equals("success")) {
						// allSelectedFunc sets every row and recomputes the totals from the rows'
						// own prices.
						allSelectedFunc(currentChoice);
					} else {
						cb_cart_all.setChecked(!currentChoice);
						boolean isEnabled = false;
						for (int i = 0; i < mCartProductList.size(); i++) {
							if (mCartProductList.get(i).isChecked()) {
								isEnabled = true;
								break;
							}
						}
						if (isEnabled) {
							bt_cart_edits.setBackgroundResource(R.drawable.button_select);
							bt_cart_edits.setEnabled(true);
							tv_cart_buy_Ordel.setBackgroundResource(R.drawable.button_select);
							tv_cart_buy_Ordel.setEnabled(true);
						} else {
							bt_cart_edits
									.setBackgroundResource(R.drawable.reg_button_select);
							bt_cart_edits.setEnabled(false);
							tv_cart_buy_Ordel
									.setBackgroundResource(R.drawable.reg_button_select);
							tv_cart_buy_Ordel.setEnabled(false);
						}
						Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
					}
				}
			} else if (msg.what == 241) { // 取消全选商品
				// Handled the same way as the select-all reply, for the request that clears every
				// selection.
				String result = (String) msg.obj;
				if (result == null) {
					cb_cart_all.setChecked(!currentChoice);
					boolean isEnabled = false;
					for (int i = 0; i < mCartProductList.size(); i++) {
						if (mCartProductList.get(i).isChecked()) {
							isEnabled = true;
							break;
						}
					}
					if (isEnabled) {
						bt_cart_edits.setBackgroundResource(R.drawable.button_select);
						bt_cart_edits.setEnabled(true);
						tv_cart_buy_Ordel.setBackgroundResource(R.drawable.button_select);
						tv_cart_buy_Ordel.setEnabled(true);
					} else {
						bt_cart_edits
								.setBackgroundResource(R.drawable.reg_button_select);
						bt_cart_edits.setEnabled(false);
						tv_cart_buy_Ordel
								.setBackgroundResource(R.drawable.reg_button_select);
						tv_cart_buy_Ordel.setEnabled(false);
					}
					Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT)
							.show();
				} else {
					if (result.equals("success")) {
						allSelectedFunc(currentChoice);
					} else {
						cb_cart_all.setChecked(!currentChoice);
						boolean isEnabled = false;
						for (int i = 0; i < mCartProductList.size(); i++) {
							if (mCartProductList.get(i).isChecked()) {
								isEnabled = true;
								break;
							}
						}
						if (isEnabled) {
							bt_cart_edits.setBackgroundResource(R.drawable.button_select);
							bt_cart_edits.setEnabled(true);
							tv_cart_buy_Ordel.setBackgroundResource(R.drawable.button_select);
							tv_cart_buy_Ordel.setEnabled(true);
						} else {
							bt_cart_edits
									.setBackgroundResource(R.drawable.reg_button_select);
							bt_cart_edits.setEnabled(false);
							tv_cart_buy_Ordel
									.setBackgroundResource(R.drawable.reg_button_select);
							tv_cart_buy_Ordel.setEnabled(false);
						}
						Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
					}
				}
			} else if (msg.what == 247) { // PayCheck方法
				String res = (String) msg.obj;
				// Only the exact reply "true" opens checkout; anything else, null included, shows
				// the reply text in a dialog asking the user to check the items.
				if (res != null && res.equals("true")) {
					Intent intent = new Intent(getActivity(), CheckOutActivity.class);
					startActivity(intent);
				} else {
					new Builder(getActivity())
							.setTitle("请核对商品").setMessage(res)
							.setPositiveButton("确定", null).show();
					ispay = false;
				}
			}
		};
	};

}
