/*
 * Shows each SendTypeModel's send type name in a row inflated from the layout id given to the
 * constructor.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.entity.SendTypeModel;

import java.util.List;

/**
 * Description:配送方式列表
 */
public class IndistributionAdapter extends BaseAdapter  {
	private List<SendTypeModel> list;
	/**
	 * Any layout passed here must contain a TextView with id IndistributionName, or the holder's
	 * field stays null and getView throws.
	 */
	private int resourceId;
	private LayoutInflater inflaters;

	public IndistributionAdapter(Context context, List<SendTypeModel> list,int resourceId) {
		this.list = list; 
		this.resourceId = resourceId;  			 
		inflaters = LayoutInflater.from(context);
	}
	
	public int getCount() {
		return list.size();
	}
  
	public Object getItem(int item) {
		return list.get(item); 
	}

	public long getItemId(int id) {
		return id;    
	}

	/**  
	 * 获取listview每一行的数据  
	 */  
	public View getView(int position, View convertView, ViewGroup parent) {
		
		SendTypeModel bean = list.get(position);
		ViewHolder holder = null;
		// The inflate and the id lookup run once per new row. Recycled rows reuse the holder from
		// the tag and only get the new name set.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflaters.inflate(resourceId, null);
			holder.IndistributionName = (TextView) convertView.findViewById(R.id.IndistributionName);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.IndistributionName.setText(bean.getSendTypeName());
		return convertView;
	}  
      
    private final class ViewHolder {  
    	public TextView IndistributionName;
    }  	
	 
	
}
