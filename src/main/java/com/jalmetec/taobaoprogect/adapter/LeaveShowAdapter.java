/*
 * Renders seller comments on an item in view_leave_all rows. Each row shows the user with a VIP
 * value in parentheses, the comment, the buy time, a star rating parsed from the score text, and
 * the replies joined one per line. Tapping the reply text forwards the row view, the parent list,
 * the position and the reply view's id to the ListOrderClickHelp given to the constructor.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.entity.SellerItemCommentBean;
import com.jalmetec.taobaoprogect.util.AsyncBitmapLoader;

import java.util.List;

public class LeaveShowAdapter extends BaseAdapter {
	
	private Context ctx;
	private List<SellerItemCommentBean> list;
	private LayoutInflater inflater;
	/**
	 * The only layout getView inflates; the inflater passed to the constructor is stored but rows
	 * are inflated through LayoutInflater.from(ctx).
	 */
	private int layout = R.layout.view_leave_all;
	private LeaveShowAdapter adapter;// 定义自己
	
	
	private LinearLayout layout2;
	private AlertDialog alg = null;
	public class HolderView{
		private TextView leave_user;
		private TextView leave_remark;
		private TextView leave_date;
		private TextView leave_say;
		private RatingBar account_ratingbar2;
		
		
	}

	/**
	 * Sets only the bitmap loader; the context, list and callback stay null.
	 */
	public LeaveShowAdapter() {
		asyncBitmapLoader = new AsyncBitmapLoader();
	}

	public LeaveShowAdapter(Context ctx, List<SellerItemCommentBean> listModel, LayoutInflater inflater,
			ListOrderClickHelp callback) {
		this.ctx = ctx;
		this.list = listModel;
		this.inflater = inflater;
		this.callback = callback;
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
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(ctx).inflate(layout, null);
			
			holderView.leave_user=(TextView)convertView.findViewById(R.id.leave_user);
			holderView.leave_remark=(TextView)convertView.findViewById(R.id.leave_remark);
			holderView.leave_date=(TextView)convertView.findViewById(R.id.leave_date);
			holderView.leave_say=(TextView)convertView.findViewById(R.id.leave_say);
			holderView.account_ratingbar2=(RatingBar)convertView.findViewById(R.id.account_ratingbar2);
			
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		
		
		// Name "u1" with vip "2" shows as "u1(2)".
		holderView.leave_user.setText(list.get(position).getUsername()+"("+list.get(position).getVip()+")");
		holderView.leave_remark.setText(list.get(position).getCmtcontent());
		holderView.leave_date.setText(list.get(position).getBuytime());
		// The score text must parse as a float. For example, "4.5" gives four and a half stars,
		// while null or non-numeric text throws from parseFloat.
		holderView.account_ratingbar2.setRating(Float.parseFloat(list.get(position).getCmtscore()));
		
		// Null and empty reply lists both clear the text, so a recycled row does not keep the
		// previous item's replies.
		if(list.get(position).getReplyList()!=null&&list.get(position).getReplyList().size()>0)
		{
			String say="";
			// Each reply appends "name:content\n", and the trailing newline is then cut. For
			// example, two replies build "a:x\nb:y\n", which becomes "a:x\nb:y". The list is
			// non-empty here, so there is always a final character to drop.
			for(int i=0;i<list.get(position).getReplyList().size();i++)
			{
				say+=list.get(position).getReplyList().get(i).getUsername()+":"+list.get(position).getReplyList().get(i).getRecoutent()+"\n";
			}
			// 去掉最后的换行
			say=say.substring(0,say.length()-1);
			holderView.leave_say.setText(say);
		}
		else
			holderView.leave_say.setText("");
		
		final View itemView = convertView;
		final int sayId = holderView.leave_say.getId();
		// A fresh listener is set on every bind, so a recycled row reports its current position
		// rather than the one it had when created.
		holderView.leave_say.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fourth argument carries leave_say's view id so the receiver can tell which
				// view was tapped.
				callback.onClick(itemView, parent, position, sayId);
			}
		});

		return convertView;
	}
	private ListOrderClickHelp callback;

	/**
	 * Receives taps on rows; in this adapter the last argument is the clicked view's id, not a
	 * payment type.
	 */
	public interface ListOrderClickHelp {
		public void onClick(View itemView, View clickView, int position,
				int payType);
	}
	private ListView listView;
	private ListView listView1;
	private Activity mActivity;
	private void billType(String billstatus) {

		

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
