/*
 * Lists products from maps keyed "proName", "price", "imageUrl" and "id", and opens
 * EvaluateActivity for the row whose button is tapped. Images go through a static
 * AsyncBitmapLoader shared by all instances. A placeholder is shown while the loader returns no
 * bitmap.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.activity.EvaluateActivity;
import com.jalmetec.taobaoprogect.util.AsyncBitmapLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateAdapter extends BaseAdapter {

    private Activity mActivity;
    private Button EvaluateButton;
    private List<HashMap<String, Object>> mlist;
    private Map<String, Object> map;

    /**
     * Static, so the newest constructor call replaces the loader that every instance uses; the
     * Activity-only constructor does not create one.
     */
    private static AsyncBitmapLoader asyncBitmapLoader;

    public EvaluateAdapter(Activity activity, List<HashMap<String, Object>> list) {
        mActivity = activity;
        mlist = list;
        asyncBitmapLoader = new AsyncBitmapLoader();
    }

    public EvaluateAdapter(Activity activity) {
        mActivity = activity;
    }

    public EvaluateAdapter() {
        asyncBitmapLoader = new AsyncBitmapLoader();
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // map and EvaluateButton are fields overwritten on each bind, so they hold the last row
        // bound; the click listener reads from mlist by position instead.
        map = mlist.get(position);
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(
                    R.layout.evaluate_item, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.prod_image);
        TextView proname = (TextView) convertView.findViewById(R.id.prod_name);
        TextView productprice = (TextView) convertView.findViewById(R.id.prod_price);
        EvaluateButton = (Button) convertView.findViewById(R.id.evaluate_button);

        proname.setText(map.get("proName").toString());
        productprice.setText("￥" + map.get("price"));
        // A new listener carrying this position is attached on each bind, so a recycled button
        // opens the product it now shows.
        EvaluateButton.setOnClickListener(new EvaluateButtonListener(position));
        getUrlImage(image, map.get("imageUrl").toString());
        return convertView;
    }

    /**
     * Shows the bitmap the loader returns at once, or the downloading placeholder when it returns
     * null; the callback handed to the loader sets the bitmap on the ImageView it passes back.
     */
    public static void getUrlImage(ImageView imageview, String imageUrl) {
        Bitmap bitmap = asyncBitmapLoader.loadBitmap(imageview, imageUrl,
                new AsyncBitmapLoader.ImageCallBack() {
                    @Override
                    public void imageLoad(ImageView imageView, Bitmap bitmap) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
        if (bitmap == null) {
            imageview.setImageResource(R.drawable.downloading);
        } else {
            imageview.setImageBitmap(bitmap);
        }
    }

    class EvaluateButtonListener implements View.OnClickListener {
        int position;

        public EvaluateButtonListener(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            // Values are read from mlist at click time and sent as string extras; the map's "id"
            // goes out under the key "proId".
            Intent intent = new Intent(mActivity, EvaluateActivity.class);
            intent.putExtra("proName", mlist.get(position).get("proName").toString());
            intent.putExtra("price", mlist.get(position).get("price").toString());
            intent.putExtra("imageUrl", mlist.get(position).get("imageUrl").toString());
            intent.putExtra("proId", mlist.get(position).get("id").toString());
            mActivity.startActivity(intent);
        }

    }

}
