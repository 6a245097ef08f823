/*
 * Lists the user's saved receiving addresses and handles choosing, adding, editing, making one the
 * default, and deleting them. The static ShoppingCanst.addressList is both the cached list shown
 * on entry and the list that row positions refer to. init requests a fresh copy with
 * "getAddressList", and the Handler replaces the shared list and rebuilds the adapter when it
 * arrives. Set-default and delete post JSON built from the pressed row, and on any reply other
 * than "fail" they call init so the list reloads. The "sign" extra picks the mode: with 0 the
 * screen is a picker that returns "addressIndex" to its caller, and with any other value taps only
 * browse.
 */
package com.jalmetec.taobaoprogect.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.adapter.UpdateAddressAdapter;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.ShoppingCanst;
import com.jalmetec.taobaoprogect.entity.UserBindRecListBean;
import com.jalmetec.taobaoprogect.entity.UserRecAddressModel;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.util.IsNet;
import com.jalmetec.taobaoprogect.util.MyJson;
import com.jalmetec.taobaoprogect.util.StateMachine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateAddressActivity extends Activity{
	private TextView title_left;
	private TextView title_center;
	private TextView title_rightok;
	private ListView updateAddressListView;
	private UpdateAddressAdapter adapter;
	private MyJson mjson=new MyJson();
	/**
	 * 0 means picker mode: a tap, back, or the left title returns a result before finishing.
	 */
	private int sign = 0;
	/**
	 * Set on each long press and read later by the dialog callback, so it holds the row most
	 * recently long-pressed.
	 */
	private UserBindRecListBean bean; 
	private static final String[] items = { "设为默认", "编辑地址", "删除" };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updateaddress);
		// The launching intent must carry extras; if the "sign" key is absent, getInt returns 0
		// and the screen runs in picker mode.
		sign = getIntent().getExtras().getInt("sign");
		initView();
		// The cached list is shown first, and init then asks the server for a fresh one.
		initList();
		init();
		
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 100 from the editor triggers a reload; any other result, a cancel
		// included, leaves the list as it is.
		if (resultCode == 100) {
			init();
			Toast.makeText(UpdateAddressActivity.this, "更新成功！",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void initView(){
        
		Toast.makeText(UpdateAddressActivity.this, "长按进行编辑！",
		Toast.LENGTH_SHORT).show();
		
		title_left=(TextView) findViewById(R.id.titletop_left);
		title_center=(TextView) findViewById(R.id.titletop_center);
		title_rightok=(TextView) findViewById(R.id.title_rightok);
		updateAddressListView=(ListView) findViewById(R.id.updateAddressListView);
		title_left.setText(R.string.checkOut);
		title_center.setText(R.string.updateAddress);
		title_left.setOnClickListener(new textViewClickListener());
		title_rightok.setOnClickListener(new textViewClickListener());
		updateAddressListView.setOnItemClickListener(new ListViewItemClickListener());
		updateAddressListView.setOnItemLongClickListener(new ListViewItemClickListenerLong());
	}
	private void init(){
		// The flag is set to "Fresh" on every reload request, before the reply arrives.
		StateMachine.AddressInfo="Fresh";
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", Model.userId);
		String url = "getAddressList";
		ThreadPoolUtils.execute(new HttpPostThread(hand, url,"UTF-8", params));
		
	}
	

	public void initList() {
		// While the shared list is still null, no adapter is set, so the screen stays empty until
		// the first reply.
		if(ShoppingCanst.addressList!=null){
			adapter=new UpdateAddressAdapter(UpdateAddressActivity.this,
					ShoppingCanst.addressList,R.layout.updateaddress_item);
			updateAddressListView.setAdapter(adapter);
		}
		
	}
	Handler hand = new Handler() {
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 216 carries the address list. A null parse shows a toast only when offline.
			if (msg.what == 216) {
				String res = (String) msg.obj;
				List<UserBindRecListBean> reclist = mjson.getUserRecList(res);
				if (reclist == null) {
					IsNet isNet = new IsNet(UpdateAddressActivity.this);
					boolean net = isNet.IsConnect();
					if (!net)
						Toast.makeText(UpdateAddressActivity.this,
								"请检查网络设置", Toast.LENGTH_SHORT).show();
				} else {
					// Both branches store the new list and rebuild the adapter, so an empty reply
					// also clears the shown rows.
					if (reclist != null && reclist.size() > 0) {
						ShoppingCanst.addressList = reclist;
						initList();
					} else {
						ShoppingCanst.addressList = reclist;
						initList();
					}
				}
			} else if (msg.what == 219) {
				// msg.obj must be a non-null String; any value other than "fail" counts as success
				// and reloads the list.
				if (((String) msg.obj).equals("fail"))
					Toast.makeText(UpdateAddressActivity.this, "删除失败！",
							Toast.LENGTH_SHORT).show();
				else {
					Toast.makeText(UpdateAddressActivity.this, "删除成功！",
							Toast.LENGTH_SHORT).show();
					init();
				}
			}else if (msg.what == 223) {
				if (((String) msg.obj).equals("fail"))
					Toast.makeText(UpdateAddressActivity.this, "设置失败！",
							Toast.LENGTH_SHORT).show();
				else {
					init();
					Toast.makeText(UpdateAddressActivity.this, "设置成功！",
							Toast.LENGTH_SHORT).show();
					
				}
			
			}

		};
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// In picker mode, back returns -1 in place of a list position so the caller still gets
			// a result.
			if (sign == 0) {
				Intent intent = new Intent();
				intent.putExtra("addressIndex", -1);
				setResult(RESULT_OK, intent);
				this.finish();
			} else {
				this.finish();
			}
			// Returning true consumes the back press so the default finish does not also run.
			return true;
		} else
			return super.onKeyDown(keyCode, event);

	}
	private final class ListViewItemClickListener implements
			AdapterView.OnItemClickListener {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long arg3) {
					// Outside picker mode a plain tap does nothing; editing is reached by long
					// press.
					if (sign == 0) {
						Intent intent = new Intent();
						intent.putExtra("addressIndex", position);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
	}
	private final class ListViewItemClickListenerLong implements
			AdapterView.OnItemLongClickListener {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						final int position, long id) {
					 // The position indexes the shared list directly, which relies on the adapter
					 // showing that same list with no header row.
					 bean=ShoppingCanst.addressList
					.get(position);
					new AlertDialog.Builder(UpdateAddressActivity.this).setTitle("选择操作")
					.setItems(items, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Set-default and delete each send a one-element JSON array holding
							// the user id and the pressed row's seqno.
							ArrayList<UserRecAddressModel> list = new ArrayList<UserRecAddressModel>();
							UserRecAddressModel odel = new UserRecAddressModel();
							Gson gson = new Gson();
							Map<String, String> params = new HashMap<String, String>();
							
							// which follows the order of items: 0 set default, 1 edit, 2 delete.
							switch (which) {
							case 0:
								odel.setUserid(Model.userId);
								odel.setSeqno(bean.getSeqno());							
								list.add(odel);
								String jsonString = gson.toJson(list);
								params.put("addrsetdefaultjson", jsonString);
								String url = "addressSetDefault";
								ThreadPoolUtils.execute(new HttpPostThread(hand,
										url, "UTF-8", params));
								break;
							case 1:
								// The editor gets the row position, and its result comes back to
								// onActivityResult under request code 100.
								Intent intent = new Intent(UpdateAddressActivity.this, AdEditActivity.class);		
								intent.putExtra("addressIndex", position);				
								startActivityForResult(intent, 100);
								break;
							case 2:							
								odel.setUserid(Model.userId);
								odel.setSeqno(bean.getSeqno());							
								list.add(odel);
								String jsonString1 = gson.toJson(list);
								params.put("addrdeljson", jsonString1);
								String url1 = "addressDel";
								ThreadPoolUtils.execute(new HttpPostThread(hand,
										url1, "UTF-8", params));
							break;
							default:
							break;
							}
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();												
					return true;
				}
	}
	
	private final class textViewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.titletop_left) {
				if (sign == 0) {
					Intent intent = new Intent();
					intent.putExtra("addressIndex", -1);
					setResult(RESULT_OK, intent);
					UpdateAddressActivity.this.finish();
				} else {
					UpdateAddressActivity.this.finish();
				}
				
			}else if(v.getId() == R.id.title_rightok){
				// Opens the same editor with -1 in place of a row position.
				Intent intent = new Intent(UpdateAddressActivity.this, AdEditActivity.class);		
				intent.putExtra("addressIndex", -1);				
				startActivityForResult(intent, 100);
			}
		}

	}
	
}
