/*
 * Shows the user's saved favorites in a list and lets the user open or remove one. onCreateView
 * builds the list with an AutoLoading overlay, then getFavoritesList posts a request on a pool
 * thread. The reply comes back on hand, which parses it into newList and binds a CollectAdapter.
 * Tapping a row opens BabyActivity for that row's sku. Tapping the row's collect_des widget stores
 * the row in delItem, asks the user to confirm, and posts a delete request; a "success" reply then
 * drops delItem from newList. Tapping exception_message on the overlay reloads the list.
 */
package com.jalmetec.taobaoprogect.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.activity.BabyActivity;
import com.jalmetec.taobaoprogect.adapter.CollectAdapter;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.UserItemFavoritesBean;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.util.AutoLoading;
import com.jalmetec.taobaoprogect.util.MyJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class CollectFragment extends Fragment implements AdapterView.OnItemClickListener,
								 View.OnClickListener,CollectAdapter.ListItemClickHelp{
	
	private ListView listView;
	private List<UserItemFavoritesBean> newList;
	private CollectAdapter adapter;
	private AutoLoading autoLoading;
	MyJson myJson = new MyJson();
	public static Handler mHandler;
	 
	/**
	 * Row picked for removal. It is kept in a field because the delete reply carries only a status
	 * string, so hand needs it to know which row to drop.
	 */
	private UserItemFavoritesBean delItem;
	
	Handler hand = new Handler(){
	  @Override
	  public void handleMessage(Message msg) {
	   super.handleMessage(msg);
	   // A reply that comes after the screen has closed has no page to show it.
	   if (getActivity() == null) {
		   return;
	   }
	   // Favorites reply: the loading layout is hidden first. A null body or a null parse result
	   // then shows the offline layout, and the list is not bound.
	   if (msg.what==238) {
		if(autoLoading != null)
			autoLoading.hideAll();
	 	newList = new ArrayList<UserItemFavoritesBean>();
	  	String result = (String)msg.obj;
	  	
	  	if(result != null){
	  		newList = myJson.getFavorites(result);
	  		if(newList == null){
	  			if(autoLoading != null)
	  				autoLoading.showInternetOffLayout();
	  		}else{
	  			// 基于网络的
	  			adapter = new CollectAdapter(getActivity(), newList,CollectFragment.this);
	  			listView.setAdapter(adapter);
	  		}
	  	}else{
	  		if(autoLoading != null)
    			autoLoading.showInternetOffLayout();
	  	}
	   }else if (msg.what==237) {
		// Delete reply: only the exact text "success" removes delItem and refreshes the adapter.
		// Any other text or null leaves the list unchanged.
		String result = (String)msg.obj;
		if(result != null&&result.equals("success")){
			newList.remove(delItem);
			adapter.notifyDataSetChanged();
		}
	}
	  }
	 };
	
	
	 @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
	  View EntryView = null;
	  try {
	   mHandler = new Handler();
	   EntryView = inflater.inflate(R.layout.view_sc_collect, container, false);
	   listView = (ListView) EntryView.findViewById(R.id.view_sc_list_show);
	   listView.setOnItemClickListener(this);
	   
	   // The overlay wraps listView and must exist before getFavoritesList runs, since that call
	   // shows its loading layout.
	   autoLoading = new AutoLoading(getActivity(),listView);
  		autoLoading.setClickListener(this);//处理异常状态时不断点击的逻辑
	   
	   getFavoritesList();
	   
	  } catch (Exception e) {
	   // If setup fails, the error is logged and whatever view was inflated so far, possibly null,
	   // is still returned.
	   String error = e.getMessage();
	   Log.d("error: ", error);
	   System.out.println(e.getMessage());
	  }
	  return EntryView;
	 }
	 
	 Gson gson = new Gson();
	 
	 /**
	  * Shows the loading layout and posts the user id to getFavorites. The list arrives later on
	  * hand, not as a return value, so this can be called again to retry.
	  */
	 public void getFavoritesList(){
		 if(autoLoading != null)
  			autoLoading.showLoadingLayout();
		 Map<String, String> params = new HashMap<String, String>();
		 params.put("userid", Model.userId);
		 String url = "getFavorites";
		 ThreadPoolUtils.execute(new HttpPostThread(hand,url,"UTF-8",params));
	 }
	 
	 @Override
	 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 UserItemFavoritesBean item = (UserItemFavoritesBean)parent.getItemAtPosition(position);
		 
		 Intent intent = new  Intent(getActivity(),BabyActivity.class);
		 intent.putExtra("fromAct", "collect");
		 intent.putExtra("skuID", item.getSkuid().toString());
		 startActivity(intent);   
	 }
	 
	 /**
	  * Only the confirm button sends the delete request; the negative button just closes the
	  * dialog.
	  */
	 private void cancelCollection(final UserItemFavoritesBean favItem){
			 AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		     dialog.setTitle("是否取消收藏");
		     dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		      @Override
		      public void onClick(DialogInterface dialogInterface, int which) {
		       DelCollect(favItem);
		      }
		     });
		     dialog.setNegativeButton("取消", null);
		     dialog.create().show();
		 }
		    
		    /**
		     * Sends a one-element JSON array built from a fresh bean. Only the current user id and
		     * the row's sku and seller ids are set on it; the reply is handled on hand.
		     */
		    private void DelCollect(UserItemFavoritesBean favItem){
		    	Map<String, String> params = new HashMap<String, String>();
				List<UserItemFavoritesBean> ufList=new ArrayList<UserItemFavoritesBean>();
				UserItemFavoritesBean model = new UserItemFavoritesBean();
				model.setUserid(Model.userId);
				model.setSkuid(favItem.getSkuid());
				model.setSellerid(favItem.getSellerid());
				ufList.add(model);
		    	String jsonString=gson.toJson(ufList);
		    	
		    	params.put("favoritesdeljson", jsonString);
		    	String url = "favoritesDel";
				ThreadPoolUtils.execute(new HttpPostThread(hand,url,"UTF-8",params));
		    }


		/**
		 * Row widget callback from CollectAdapter. The position indexes newList, the list the
		 * adapter was built with.
		 */
		@Override
		public void onClick(View item, View widget, int position, int which) {
			
			
			switch (which) {
			case R.id.collect_des:
				delItem = newList.get(position);
				cancelCollection(delItem);
				break;
			default:
				break;
			}
		}

		/**
		 * Retry from the overlay: the message view is turned red and disabled so repeated taps do
		 * not start more requests, then the list is loaded again.
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.exception_message:
				((TextView)v).setTextColor(Color.RED);
				((TextView)v).setEnabled(false);
				getFavoritesList();
				break;
			default:
				break;
			}
		}
}
