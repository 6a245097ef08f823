/*
 * Lists the lines of one order in view_show_all_detail rows, showing an image, name, unit price,
 * quantity and amount. A review button appears only when the order status is "D", the order is
 * unreviewed and the line is unreviewed. A tap on that button sends the row view, parent, position
 * and the button's id to the callback. The OrderListDetailModel constructor takes the line list
 * and both order flags from one model.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.cache.ImageLoader;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.OrderListDetailModel;
import com.jalmetec.taobaoprogect.entity.SalOrderDetailModel;
import com.jalmetec.taobaoprogect.util.AsyncBitmapLoader;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
	private Context ctx;
	private List<SalOrderDetailModel> list;
	private LayoutInflater inflater;
	private int layout = R.layout.view_show_all_detail;
	
	
	/**
	 * Row views are kept in adapter fields and looked up again on every getView, so they only
	 * refer to the row bound most recently.
	 */
	private ImageView image;
	private LinearLayout layout2;
	private ListView listView, listView1;
	private AlertDialog alg = null;
	private TextView order_detail_itemName;
	private TextView order_detail_price;
	private TextView order_detail_number;
	private TextView order_detail_amt;
	private Button order_detail_btn;
	/**
	 * Compared with equals in getView, so the model constructor needs getIseval and getBillstatus
	 * to return non-null.
	 */
	private String iseval="";
	private Context mActivity;
	private String billstatus = "";
	private ImageLoader mImageLoader;

	public OrderListAdapter() {
		asyncBitmapLoader = new AsyncBitmapLoader();
	}

	public OrderListAdapter(Context ctx, OrderListDetailModel model,
			ListOrderClickHelp callback) {
		this.ctx = ctx;
		this.list = model.getOrderGsList();
		this.callback = callback;
		this.mActivity = ctx;
		this.iseval = model.getIseval();
		this.billstatus = model.getBillstatus();
		mImageLoader = new ImageLoader(mActivity);
	}
	
	/**
	 * With this constructor, billstatus and iseval stay "", so getView keeps the review button, whose
	 * listener would call the unset callback, hidden.
	 */
	public OrderListAdapter(Context ctx, List<SalOrderDetailModel> listModel,LayoutInflater inflater) {
		this.ctx = ctx;
		this.list = listModel;
		this.inflater = inflater;
		this.mActivity = ctx;
		mImageLoader = new ImageLoader(mActivity);
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		
		// With no holder, every bind, new or recycled, runs the id lookups below.
		if (convertView == null) {
			convertView = View.inflate(ctx, layout, null);

		}
		order_detail_itemName = (TextView)convertView.findViewById(R.id.order_detail_itemName);
		order_detail_price = (TextView)convertView.findViewById(R.id.order_detail_price);
		order_detail_number = (TextView)convertView.findViewById(R.id.order_detail_number);
		order_detail_amt = (TextView)convertView.findViewById(R.id.order_detail_amt);
		order_detail_btn = (Button)convertView.findViewById(R.id.order_detail_btn);
		
		image=(ImageView)convertView.findViewById(R.id.order_detail_pic);
		
		
		final SalOrderDetailModel odel = list.get(position);
		String path = Model.HTTPURL + Model.IMAGEBEFOREURL
				+ odel.getSavePath()
				+ odel.getGoodPicName() + ".jpg";
		
		mImageLoader.DisplayImage(path,image, false);
		
		order_detail_itemName.setText("品名："+odel.getItemname());
		order_detail_price.setText("单价:"+odel.getItemprice());
		order_detail_number.setText("数量:"+odel.getItemqty());
		order_detail_amt.setText("金额:"+odel.getAmt());
		// Each line's getIseval must be non-null. For example, status "D", order iseval "N" and
		// line iseval "N" show "评论"; status "C", or either flag "Y", hides the button. The hide
		// branch matters because a recycled row may have shown it.
		if(billstatus.equals("D")&&iseval.equals("N")&&odel.getIseval().equals("N")){
			order_detail_btn.setVisibility(View.VISIBLE);
			order_detail_btn.setText("评论");
		}
		else{
			order_detail_btn.setVisibility(View.GONE);
		}

		final View itemView = convertView;
		final int btnId = order_detail_btn.getId();
		// A new listener is set on every bind, so the captured position and row view match the
		// current item.
		order_detail_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				callback.onClick(itemView, parent, position, btnId);
			}
		});
		
		
		return convertView;
	}

	private ListOrderClickHelp callback;

	/**
	 * The last argument is the review button's view id.
	 */
	public interface ListOrderClickHelp {
		public void onClick(View itemView, View clickView, int position,
				int payType);
	}

	private int position = 0;

	public void setSelectItem(int i) {
		position = i;
	}

	private AsyncBitmapLoader asyncBitmapLoader;
	public Adapter_ListView_cart.onCheckedChanged listener;

	public void setOnCheckedChanged(Adapter_ListView_cart.onCheckedChanged listener) {
		this.listener = listener;
	}
}
