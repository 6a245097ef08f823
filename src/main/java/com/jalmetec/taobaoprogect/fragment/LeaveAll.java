/*
 * Review-list fragment that posts the sku id, the current seller id and its grade to
 * getSellerItemCmtList when its view is created, then fills the list or shows the empty-state text
 * when the reply reaches hand. Subclasses only change grade in their constructors, which run
 * before onCreateView, so each tab sends its own grade.
 */
package com.jalmetec.taobaoprogect.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.adapter.LeaveShowAdapter;
import com.jalmetec.taobaoprogect.entity.SellerItemCommentBean;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.util.MyJson;
import com.jalmetec.taobaoprogect.util.StateMachine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部评论；好评、中评、差评继承本类，只改grade（0全部，1好评，2中评，3差评）
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class LeaveAll extends Fragment implements LeaveShowAdapter.ListOrderClickHelp {

	private ListView listView;
	private TextView wrong_message;
	// Defaults to empty, so the no-argument constructor sends an empty skuid.
	private String skuid = "";
	// Protected so subclass constructors can overwrite it before onCreateView builds the request.
	protected String grade = "0";
	MyJson myJson = new MyJson();

	// Acts only on message 222, reading the reply text from msg.obj; other codes are ignored.
	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 222) {
				String result = (String) msg.obj;
				List<SellerItemCommentBean> list = null;
				// A null reply skips parsing, so a failed request ends in the same empty-state
				// text as a product with no reviews.
				if (result != null) {
					list = myJson.getLeaveInfo(result);
				}
				// 没有评论或取不到时显示提示
				if (list == null || list.size() == 0) {
					wrong_message.setVisibility(View.VISIBLE);
				} else {
					wrong_message.setVisibility(View.GONE);
					listView.setAdapter(new LeaveShowAdapter(getActivity(), list,
							null, LeaveAll.this));
				}
			}
		}
	};

	public LeaveAll() {
	}

	public LeaveAll(String skuid) {
		this.skuid = skuid;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View EntryView = inflater.inflate(R.layout.view_leave_list, container, false);
		listView = (ListView) EntryView.findViewById(R.id.view_leave_list_show);
		wrong_message = (TextView) EntryView.findViewById(R.id.wrong_message);

		Map<String, String> params = new HashMap<String, String>();
		params.put("skuid", skuid);
		params.put("sellerid", StateMachine.getCurrentSellerID(getActivity()));
		params.put("grade", grade);
		ThreadPoolUtils.execute(new HttpPostThread(hand, "getSellerItemCmtList", "UTF-8", params));
		return EntryView;
	}

	@Override
	public void onClick(View itemView, View clickView, int position, int payType) {
		// 回复暂不处理
	}
}
