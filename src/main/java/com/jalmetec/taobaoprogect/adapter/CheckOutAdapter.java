/*
 * Lists the order lines being checked out, one ShoppingCartSearchBean per row, showing item name,
 * unit price, attribute text, quantity and a product image. Rows are inflated from the layout id
 * passed in and recycled through a ViewHolder tag. The beans are only read.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.cache.ImageLoader;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.ShoppingCartSearchBean;

import java.util.List;

public class CheckOutAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Inflated for each new row; it must contain every view id looked up in getView, or those
     * lookups return null.
     */
    private int resourceId;
    private List<ShoppingCartSearchBean> list;
    private ImageLoader mImageLoader;
    private String remark = "";
    /**
     * A shared field reassigned on every getView call, so it refers only to the row being bound at
     * that moment.
     */
    ViewHolder holder = null;

    public CheckOutAdapter(Context context,
                           List<ShoppingCartSearchBean> list, int resourceId) {
        mImageLoader = new ImageLoader(context);
        this.list = list;
        this.resourceId = resourceId;
        inflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ShoppingCartSearchBean bean = list.get(position);
        // Recycled rows bring their holder in the tag, so the findViewById lookups run once per
        // inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(resourceId, null);

            holder.storeName = (TextView) convertView
                    .findViewById(R.id.storeNameok);
            holder.checkOut_price = (TextView) convertView
                    .findViewById(R.id.checkOutprice);
            holder.checkOut_description = (TextView) convertView
                    .findViewById(R.id.checkdescription);
            holder.checkOut_number = (TextView) convertView
                    .findViewById(R.id.checkOutnumber);
            holder.checkitemName = (TextView) convertView
                    .findViewById(R.id.checkitemName);
            holder.checkOut_image = (ImageView) convertView
                    .findViewById(R.id.iv_adapter_check_pic);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String ck_price = String.valueOf(bean.getSmalltotal()).toString()
                .trim();
        // The store-name view and the item-name view both show the item name.
        holder.storeName.setText(bean.getItemname());
        holder.checkitemName.setText(bean.getItemname());
        holder.checkOut_price.setText("￥" + bean.getGoodprice());
        holder.checkOut_description.setText(bean.getAttributedesc());
        // The quantity is shown with a "×" prefix, e.g. "×2".
        holder.checkOut_number.setText("×" + bean.getOrderqty());
        // The image path is the bean's directory structure plus its picture name and ".jpg",
        // appended to the two Model prefixes.
        String imageUrl = Model.HTTPURL + Model.IMAGEBEFOREURL
                + bean.getGoodsdirstructure() + bean.getGoodPicName() + ".jpg";
        mImageLoader.DisplayImage(imageUrl, holder.checkOut_image, false);
        System.out.println("========remark======" + remark);
        return convertView;
    }

    private final class ViewHolder {
        public TextView storeName;
        public TextView checkOut_singlePrice;
        public TextView checkout_size;
        public TextView checkitemName;
        public TextView checkOut_number;
        public TextView checkOut_price;
        public TextView checkOut_description;
        public ImageView checkOut_image;
    }

}
