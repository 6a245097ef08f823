/*
 * Shows a bottom popup where the user picks a product variant from a grid, sets a quantity and
 * confirms. The constructor parses the variant list out of the passed map, fills the grid, and
 * preselects the variant when there is exactly one. Grid taps overwrite the shared selection
 * fields (skuID, sellerID, price, spec, image), which the confirm button later reads. On confirm,
 * the selection is either posted to the server by addCart, whose reply comes back through the
 * handler, or written to the local cart through mHelper. The registered listener is then told
 * which mode was used and the window closes, so setOnItemClickListener must be called before the
 * user can confirm.
 */
package com.jalmetec.taobaoprogect.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.adapter.ItemDetailListGridViewNewAdapter;
import com.jalmetec.taobaoprogect.cache.ImageLoader;
import com.jalmetec.taobaoprogect.entity.CartProductInfo;
import com.jalmetec.taobaoprogect.entity.ItemDetailSelectListModel;
import com.jalmetec.taobaoprogect.entity.ItemToAddCartModel;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.impl.CartProdcutHelperUtile;
import com.jalmetec.taobaoprogect.impl.UserHelperUtil;
import com.jalmetec.taobaoprogect.util.AsyncBitmapLoader;
import com.jalmetec.taobaoprogect.util.MyDatabase;
import com.jalmetec.taobaoprogect.util.MyJson;
import com.jalmetec.taobaoprogect.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("CommitPrefEdits")
public class BabyPopWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

	private List<ItemToAddCartModel> newList;
	/**
	 * Step for the plus and minus buttons; the quantity always moves by one.
	 */
	private final int ADDORREDUCE = 1;
	private String itemName = "";
	private String str_type = "";
	private String proImage = "";
	/**
	 * Set by showAsDropDown; it decides whether confirm always posts to the server and whether the
	 * handler shows result toasts.
	 */
	boolean isClickBuy = false;
	private String proPrice = "";
	private String itemCode = "";
	private String itemspec = "";
	/**
	 * Stays empty until a variant is chosen, and confirm refuses to proceed while it is blank.
	 */
	private String skuID = "";
	private String imageUrl = "";
	private String goodPicName = "";
	private String isenabled = "";
	private String sellerID = "";
	private String unitName="";

	private MyJson myJson = new MyJson();
	private boolean isBuy = false;

	private ImageView mProductImageView;
	private TextView pop_reduce;
	private TextView pop_add;
	private TextView pop_num;
	private TextView pop_price;
	private PopupWindow popupWindow;
	private SharedPreferences mPreferences;
	private TextView pop_ok;
	private ImageView pop_del;
	private Context context;

	private AsyncBitmapLoader asyncBitmapLoader;
	private ImageLoader mImageLoader;
	private CartProdcutHelperUtile mHelper;
	private UserHelperUtil mUserHelper;
	private MyDatabase mDatabase;

	// 下面是展示多种款式选择的地方
	private MyGridView itemlist_gridview;
	List<ItemDetailSelectListModel> detaillist;

	public BabyPopWindow(Context context,
			final HashMap<String, String> valueMap) {
		this.context = context;
		mImageLoader = new ImageLoader(context);
		mHelper = new CartProdcutHelperUtile(context);
		mDatabase = new MyDatabase(context);

		View view = LayoutInflater.from(context).inflate(
				R.layout.adapter_popwindow, null);
		pop_price = (TextView) view.findViewById(R.id.pop_price);
		itemlist_gridview = (MyGridView) view.findViewById(R.id.itemlist_gridview);

		String dtailValue = valueMap.get("detailList");
		detaillist = myJson.getDetailList(dtailValue);
		ItemDetailListGridViewNewAdapter newAdapter = new ItemDetailListGridViewNewAdapter(
				context, detaillist);
		itemlist_gridview.setAdapter(newAdapter);
		itemlist_gridview.setOnItemClickListener(new ItemClickListener());
		// With exactly one variant it is preselected, so the user can confirm without tapping the
		// grid; with zero or several variants skuID stays empty until a tap.
		if (detaillist != null && detaillist.size()==1) {
			skuID = detaillist.get(0).getSkuID();
			sellerID = detaillist.get(0).getSellerID();
			str_type = detaillist.get(0).getItemSpec();
			itemName=detaillist.get(0).getItemName();
			itemCode=detaillist.get(0).getItemCode();
			proPrice=detaillist.get(0).getGoodPrice().toString();
			itemspec=detaillist.get(0).getItemSpec();
			isenabled=detaillist.get(0).getIsEnabled();
			proImage=detaillist.get(0).getSavePath();
			sellerID=detaillist.get(0).getSellerID();
			// Built as savePath + picture name + ".jpg", so "img/" and "p1" give "img/p1.jpg".
			imageUrl=detaillist.get(0).getSavePath()+detaillist.get(0).getGoodPicName()+".jpg";
			unitName=detaillist.get(0).getUnitName();
		}

		mProductImageView = (ImageView) view
				.findViewById(R.id.iv_adapter_grid_pic);
		pop_add = (TextView) view.findViewById(R.id.pop_add);
		pop_reduce = (TextView) view.findViewById(R.id.pop_reduce);
		pop_num = (TextView) view.findViewById(R.id.pop_num);
		pop_ok = (TextView) view.findViewById(R.id.pop_ok);
		pop_del = (ImageView) view.findViewById(R.id.pop_del);

		asyncBitmapLoader = new AsyncBitmapLoader();

		// The header starts with the map's item name and promotional price; a grid tap replaces it
		// with that variant's name and price.
		pop_price.setText(valueMap.get("itemname") + ":   ￥  "
				+ valueMap.get("prmprice"));
		String goodpicname = valueMap.get("goodPicName");
		String[] picList = null;
		// goodPicName is a semicolon-separated list, and only its first entry becomes the main
		// image, so "p1;p2" loads p1.jpg; a missing or blank value loads no image.
		if (goodpicname != null && !goodpicname.trim().equals("")) {
			picList = goodpicname.split(";");
		}
		if (picList != null) {
			mImageLoader.DisplayImage(Model.HTTPURL + Model.IMAGEBEFOREURL
					+ valueMap.get("path") + picList[0].toString() + ".jpg",
					mProductImageView, false);
		}
		pop_add.setOnClickListener(this);
		pop_reduce.setOnClickListener(this);
		pop_ok.setOnClickListener(this);
		pop_del.setOnClickListener(this);

		// Full screen width, with height sized to the content.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.popWindow_anim_style);
		// Older Android versions only deliver outside touches and back-key dismissal to a
		// PopupWindow that has a background, so a transparent one is set.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOnDismissListener(this);
	}

	private OnItemClickListener listener;

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		public void onClickOKPop(Boolean isOk);
	}

	@Override
	public void onDismiss() {
	}

	/**
	 * Despite its name, this shows the popup at the bottom of the parent's window. Focus and
	 * outside touch are set after showing, which is why update() is called to apply them.
	 */
	public void showAsDropDown(View parent, boolean isOk) {
		this.isClickBuy = isOk;
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}

	public void dissmiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pop_del:
			dissmiss();
			break;

		case R.id.pop_reduce:// 减
			// The lower bound is checked as the literal text "1"; otherwise the value is parsed
			// and decremented, so "3" becomes "2".
			if (!pop_num.getText().toString().equals("1")) {
				String num_reduce = Integer.valueOf(
						pop_num.getText().toString()).intValue() - ADDORREDUCE + "";
				pop_num.setText(num_reduce);
			} else {
				Toast.makeText(context, "购买数量不能低于1件", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.pop_add:// 加
			// The upper bound is an exact text match on "750"; counting up one at a time from 1
			// always reaches it exactly.
			if (!pop_num.getText().toString().equals("750")) {
				String num_add = Integer.valueOf(pop_num.getText().toString())
						.intValue() + ADDORREDUCE + "";
				pop_num.setText(num_add);
			} else {
				Toast.makeText(context, "不能超过最大产品数量", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.pop_ok://确定按钮
			if (skuID.trim().equals("")) {
				Toast.makeText(context, "亲，你还没有选择类型哟~", Toast.LENGTH_SHORT).show();
				return;
			}
			isBuy = true;
			// In buy mode the selection always goes to the server and the listener gets true.
			// Otherwise a non-empty Model.userId sends it to the server, an empty one stores it
			// locally, and the listener gets false either way.
			if (isClickBuy) {
				addCart();
				listener.onClickOKPop(isBuy);
			} else {
				if (Model.userId != null && !Model.userId.equals("")) {
					addCart();
				} else {
					insertCartProduct();
				}

				listener.onClickOKPop(false);
			}

			// The window closes right after the request is queued; the server reply arrives later
			// on hand.
			dissmiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Wraps the selection in a one-element list (user, sku, seller, quantity), serialises it with
	 * Gson as a JSON array under "itemjson", and posts it to "addToCart" on the thread pool. The
	 * response is delivered to hand.
	 */
	private void addCart() {
		Map<String, String> params = new HashMap<String, String>();

		 newList = new ArrayList<ItemToAddCartModel>();
		ItemToAddCartModel mode = new ItemToAddCartModel();
		mode.setUserID(Model.userId);
		mode.setSkuID(skuID);
		mode.setSellerID(sellerID);
		// The quantity is read back from the text field, which the plus and minus buttons keep
		// numeric.
		mode.setOrderQty(Integer.valueOf(pop_num.getText().toString()));
		newList.add(mode);
		Gson gson = new Gson();
		String jsonString = gson.toJson(newList);
		params.put("itemjson", jsonString);
		String url = "addToCart";
		ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
	}

	/**
	 * A no-argument Handler binds to the looper of the thread that creates it, so the toasts run
	 * on the UI thread when the popup is built there. Message 205 carries the addToCart reply;
	 * only the exact string "success" counts as success, and in buy mode no toast is shown.
	 */
	Handler hand = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 205) {
				String result = (String) msg.obj;
				System.out.println("==========result=====================" + result);
				if (!isClickBuy) {
					if (result != null && result.equals("success")) {
						Toast.makeText(context, "购物车添加成功！", Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(context, "购物车添加失败！", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		}
	};

	/**
	 * Saves the current selection into the local cart via mHelper and always shows the success
	 * toast after the insert. Both productId and skuID receive the sku id.
	 */
	public void insertCartProduct() {
		CartProductInfo Info = new CartProductInfo();
		Info.setUserId(Model.userId);
		Info.setItemCode(itemCode);
		Info.setItemName(itemName);
		Info.setItemspec(str_type);
		Info.setSavePath(imageUrl);
		Info.setProductId(skuID);
		Info.setSkuID(skuID);
		Info.setPayNum(pop_num.getText().toString());
		Info.setPrice(proPrice);
		Info.setIsenabled(isenabled);
		Info.setSellerID(sellerID);
		Info.setUnitName(unitName);
		
		mHelper.insertCart(Info);
		Toast.makeText(context, "购物车添加成功！", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Copies the tapped variant into the shared selection fields, so confirm always uses the
	 * latest pick, and updates the header price and image to match.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> p, View v, int position,
				long arg3) {
			ItemDetailSelectListModel selected = (ItemDetailSelectListModel) p
					.getItemAtPosition(position);

			pop_price.setText(selected.getItemName() + ":   ￥  "
					+ selected.getGoodPrice());
			mImageLoader.DisplayImage(Model.HTTPURL + Model.IMAGEBEFOREURL
					+ selected.getSavePath() + selected.getGoodPicName()
					+ ".jpg", mProductImageView, false);
			// 根据产品种类的选择，进而得到选择之后的价格。
			skuID = selected.getSkuID();
			sellerID = selected.getSellerID();
			str_type = selected.getItemSpec();
			itemName=selected.getItemName();
			itemCode=selected.getItemCode();
			proPrice=selected.getGoodPrice().toString();
			itemspec=selected.getItemSpec();
			isenabled=selected.getIsEnabled();
			proImage=selected.getSavePath();
			sellerID=selected.getSellerID();
			imageUrl=selected.getSavePath()+selected.getGoodPicName()+".jpg";

			itemlist_gridview.getAnimation();
			// 高亮选中的款式，其余恢复默认背景
			for (int i = 0; i < p.getCount(); i++) {
				View view = p.getChildAt(i);
				if (position == i) {
					view.setBackgroundResource(R.drawable.yuanjiao_choice);
				} else {
					view.setBackgroundResource(R.drawable.edit_text);
				}
			}
		}
	}
}
