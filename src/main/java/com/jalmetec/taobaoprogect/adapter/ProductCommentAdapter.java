/*
 * Binds product comment records to list rows, filling four text views in each row with the
 * record's user, text, date and para values. Rows are recycled through a Holder kept in the view
 * tag. The data list comes only from the two-argument constructor, so that constructor must be
 * used before the adapter is attached.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.entity.ProductCommentModel;
import com.jalmetec.taobaoprogect.util.AsyncBitmapLoader;

import java.util.List;

/**
 * 商品评论
 * 
 */
public class ProductCommentAdapter extends BaseAdapter {

	private Activity mActivity;
	private Context ctx;
	private List<ProductCommentModel> list;
	private int layout = R.layout.product_comment;
	private int position = 0;
	private AsyncBitmapLoader asyncBitmapLoader;

	public ProductCommentAdapter() {
		asyncBitmapLoader = new AsyncBitmapLoader();
	}

	public ProductCommentAdapter(Context c, List<ProductCommentModel> l) {
		this.ctx = c;
		this.list = l;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int p) {
		return list.get(p);
	}

	@Override
	public long getItemId(int p) {
		// Ids are just positions, matching the index getItem uses.
		return p;
	}

	@Override
	public View getView(final int p, View c, ViewGroup parent) {

		final Holder hold;
		// With no recycled row, the layout is inflated with no parent, and its four text views are
		// looked up once and cached in the tag.
		if (c == null) {
			hold = new Holder();
			c = View.inflate(ctx, layout, null);
			hold.user = (TextView) c.findViewById(R.id.Comment_user);
			hold.txt = (TextView) c.findViewById(R.id.Comment_content);
			hold.date = (TextView) c.findViewById(R.id.Comment_date);
			hold.para = (TextView) c.findViewById(R.id.Comment_para);
			c.setTag(hold);
		} else {
			hold = (Holder) c.getTag();
		}

		hold.user.setText(list.get(p).getUser());
		hold.txt.setText(list.get(p).getTxt());
		hold.date.setText(list.get(p).getDate());
		hold.para.setText(list.get(p).getPara());

		return c;
	}

	/**
	 * Being static, the holder keeps no reference to the adapter.
	 */
	private static class Holder {
		private TextView user;
		private TextView txt;
		private TextView date;
		private TextView para;

		private LinearLayout layout;
	}

	public void setSelectItem(int selectItem) {
		this.position = selectItem;
	}

}
