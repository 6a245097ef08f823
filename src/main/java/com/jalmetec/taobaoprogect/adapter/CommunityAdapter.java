/*
 * Lists stores from string-keyed maps, showing each store's name, distance in metres and house
 * name, with the same fixed drawable as every row's image. Rows carry no holder, so the views are
 * looked up on every bind.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<HashMap<String, Object>> mlist;

    /**
     * Each map must hold non-null values under "Storename", "juli" and "Housename", since getView
     * calls toString on all three.
     */
    public CommunityAdapter(Activity activity, List<HashMap<String, Object>> list) {
        mActivity = activity;
        mlist = list;
    }

    public CommunityAdapter(Activity activity) {
        mActivity = activity;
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
        Map<String, Object> map = mlist.get(position);
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(
                    R.layout.activity_community, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.prod_image);
        TextView communityName = (TextView) convertView
                .findViewById(R.id.communityName);
        TextView communityofArea = (TextView) convertView
                .findViewById(R.id.communityofArea);
        TextView communityofjuli = (TextView) convertView
                .findViewById(R.id.communityofjuli);

        communityName.setText(map.get("Storename").toString());
        // The "juli" value is placed between "距离" and "米", so 120 shows as "距离120米".
        communityofjuli.setText("距离" + map.get("juli").toString() + "米");
        // The house name always gets a trailing "...", even when it is short.
        communityofArea.setText(map.get("Housename").toString() + "...");
        image.setImageResource(R.drawable.hot_13);
        return convertView;
    }

}
