/*
 * Shows the user's saved items, one UserItemFavoritesBean per row, with selling price, name, image
 * and a struck-through original price. Tapping a row's collect_des icon goes to the
 * ListItemClickHelp callback with the row and its position. The adapter never removes or changes
 * items, so the caller must update favList and refresh the view. Rows are recycled through a
 * HolderView tag.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.cache.ImageLoader;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.UserItemFavoritesBean;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends BaseAdapter {

    private List<UserItemFavoritesBean> favList = new ArrayList<UserItemFavoritesBean>();
    private Context context;
    private ImageLoader mImageLoader;
    String userId = Model.userId;
    private ListItemClickHelp callback;

    /**
     * Only context is kept, so favList stays the empty list from the field and getCount returns 0.
     */
    public CollectAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, so the caller's later changes to it appear after a refresh.
     */
    public CollectAdapter(Context context,
                          List<UserItemFavoritesBean> favoritesList, ListItemClickHelp callBack) {
        mImageLoader = new ImageLoader(context);
        this.context = context;
        this.favList = favoritesList;
        this.callback = callBack;
    }

    public class HolderView {
        private ImageView iv_adapter_list_pic;
        private TextView tv_name;
        private TextView tv_type_color;
        private TextView tv_price;
        private TextView collect_yh_price;
        private ImageView collect_des;

    }

    /**
     * item is the row view, widget is the list, position is the row index, and which is the id of
     * the tapped view.
     */
    public interface ListItemClickHelp {
        void onClick(View item, View widget, int position, int which);
    }

    @Override
    public int getCount() {
        // Gives 0 for an empty list and the size for any other non-null list.
        return favList != null && favList.size() == 0 ? 0 : favList.size();
    }

    @Override
    public Object getItem(int position) {
        return favList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        HolderView holder = null;
        if (contentView == null) {
            holder = new HolderView();
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.view_show_collect, null);
            holder.tv_name = (TextView) contentView
                    .findViewById(R.id.collect_name);
            holder.tv_price = (TextView) contentView
                    .findViewById(R.id.collect_price);
            holder.collect_yh_price = (TextView) contentView
                    .findViewById(R.id.collect_yh_price);
            holder.iv_adapter_list_pic = (ImageView) contentView
                    .findViewById(R.id.collect_pic);
            holder.collect_des = (ImageView) contentView
                    .findViewById(R.id.collect_des);
            contentView.setTag(holder);
        } else {
            holder = (HolderView) contentView.getTag();
        }

        UserItemFavoritesBean item = favList.get(position);
        // Going through Double.valueOf makes a whole price print with one decimal, e.g. "￥12.0".
        holder.tv_price.setText("￥" + Double.valueOf(item.getGoodsellprice()));
        holder.tv_name.setText(item.getItemname().toString());
        /* 加载商品图片 */
        String imageUrl = Model.HTTPURL + Model.IMAGEBEFOREURL
                + item.getGoodsdirstructure() + item.getGoodPicName() + ".jpg";
        mImageLoader.DisplayImage(imageUrl, holder.iv_adapter_list_pic, false);

        // This label shows getGoodprice as the original price, while tv_price above shows
        // getGoodsellprice.
        holder.collect_yh_price.setText("原价:" + item.getGoodprice());
        // The strike-through bit is added to the paint's flags. Every row sets it, so recycled
        // rows stay struck through.
        holder.collect_yh_price.getPaint().setFlags(
                holder.collect_yh_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Captured by the listener, which is attached again on each bind so a recycled row reports
        // the position it now shows.
        final View view = contentView;
        final int p = position;
        final ViewGroup listParent = parent;
        final int one = holder.collect_des.getId();
        holder.collect_des.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                callback.onClick(view, listParent, p, one);
            }
        });

        return contentView;
    }
}
