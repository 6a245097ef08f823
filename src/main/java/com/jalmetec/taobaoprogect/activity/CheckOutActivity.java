/*
 * Runs the checkout screen. On creation it posts a cart-to-order request and a pickup-store
 * request, and both replies arrive on hand, which fills the item list, the totals line, the shared
 * address list and the store names. The user can change the address through UpdateAddressActivity,
 * whose result returns via onActivityResult and handler into showInfo. The user can also pick home
 * delivery ("S") or store pickup ("M"). The confirm button disables itself and calls addOrder, and
 * the reply on handler either opens a success dialog or re-enables the button.
 */
package com.jalmetec.taobaoprogect.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.View.NoScrollListView;
import com.jalmetec.taobaoprogect.adapter.CheckOutAdapter;
import com.jalmetec.taobaoprogect.entity.CartToOrderModel;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.OrderConfirmModel;
import com.jalmetec.taobaoprogect.entity.PostOrderHeaderBean;
import com.jalmetec.taobaoprogect.entity.SelleridStoreDefineMobileModel;
import com.jalmetec.taobaoprogect.entity.SendTypeModel;
import com.jalmetec.taobaoprogect.entity.ShoppingCanst;
import com.jalmetec.taobaoprogect.entity.ShoppingCartSearchBean;
import com.jalmetec.taobaoprogect.entity.UserBindRecListBean;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.util.Format;
import com.jalmetec.taobaoprogect.util.IsNet;
import com.jalmetec.taobaoprogect.util.MyJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**结算的activity
 *
 */
public class CheckOutActivity extends Activity {
	/**
	 * Set by myBuilder each time it builds a dialog; dialog() then finds its buttons inside this
	 * view, so myBuilder must run first.
	 */
	private View CustomView;
	/**
	 * Holds the order-success dialog so that its own button listener can dismiss it before
	 * finishing the activity.
	 */
	private Dialog downloadDialog;
	private RelativeLayout addressRelative;
	private Button sureCheckOut,showOrderDetail;
	private TextView sendNext,addresseeName,smearedAddress,detailAddress,
	checkOutAllPrice,title_left,title_center,orderMessageText;
	private NoScrollListView checkOutListView,noScrollListView;
	private CheckOutAdapter adapter;
	private LinearLayout InDistribution;
	public EditText leaveWorld;
	
	/*当点击上门自提弹出提示框，列表框所需的变量*/
	private String[] areas = null;//点击上门自提方式时弹出提示框用的字符串数组
	/**
	 * Filled from the store reply in the same order as areas, so one index chosen in the dialog
	 * selects both the store name and its store code.
	 */
	private List<SelleridStoreDefineMobileModel> newList;//上门自提的所有的自提点列表对象集合
	/**
	 * Starts at 0 so the first store is preselected in the dialog and its code is taken as soon as
	 * the dialog opens.
	 */
	private int currentIndex = 0; //默认选中的门店的索引
	private ListView areaListView;
	/**
	 * Built once with the initial index 0; its onClick writes the chosen position back into
	 * currentIndex as well as its own index.
	 */
	private RadioOnClick OnClick = new RadioOnClick(currentIndex);
	/*弹出上门自提的对话框层所需要的。*/
    /*RadioGroup对象*/
    private RadioGroup RadioGroup01 = null;
    //声明两个RadioButton
    private RadioButton JBLRadioButton = null,ZTRadioButton = null;
    private LinearLayout linearLayout = null;//弹出层的layout为LinearLayout()
    private LinearLayout linearLayout2 = null;//该LinearLayout作用：上门自提方式已经选中，即点击radiobutton了，这时自提点信息才会显示。
    private TextView ztnameText;//提取自提点名字
    private Button zitiButton;//弹出自提点选择框按钮

    
	/**
	 * "S" is home delivery and "M" is store pickup, matching the two radio buttons; Ziticode stays
	 * empty until a pickup store is chosen and is cleared again when switching back to "S".
	 */
	String sendType = "S",Ziticode = "";
    
    
    /**
     * Shared by the address screen and the delivery-type screen; onActivityResult tells their
     * results apart by result code, RESULT_OK or 2.
     */
    private static  int REQUESTCODE = 1;
	private CartToOrderModel orderModel ;
	private List<ShoppingCartSearchBean> cartOrderList = new ArrayList<ShoppingCartSearchBean>();
	private List<SendTypeModel> sendList = new ArrayList<SendTypeModel>();
	// 返回结果Json
	private MyJson myJson = new MyJson();
	
	/**
	 * address holds the chosen address's seqno rather than its text, while cityString and
	 * detailAdressStr are sent as plain fields beside the order JSON.
	 */
	String address = "",remark = "",cityString = "",detailAdressStr = "";
	
	//门店编码
	private String StoreCode = "";
	
	//订单编号
	private String orderNo = "";
	
	//实际付款金额
	private String ActualPrice = "";
	

	/**
	 * Receives the replies to the requests posted in queryOrder and querymendian on the main
	 * thread, so each branch, chosen by msg.what, may update views directly.
	 */
	Handler hand = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 209)
			{
				// Starts from an empty model that the parsed reply replaces; if parsing yields
				// null, the only feedback is a toast, shown only when there is no connection.
				orderModel = new CartToOrderModel();
				
				String result = (String) msg.obj;
				System.out.println("=========result=============="+result);
				
				//判断返回的是否为空
				if(null != result && !result.equals(""))
				{
					orderModel = myJson.getCartToOrderModel(result);
					//判断返回的model
					if(null == orderModel){
						IsNet isNet = new IsNet(CheckOutActivity.this);
						if (isNet.IsConnect() == false) {
							Toast.makeText(CheckOutActivity.this, "请检查网络设置", Toast.LENGTH_SHORT).show();
						}
					}
					else{
						//获取返回的订单和收货地址
						cartOrderList = orderModel.getItemCartList();
						// Kept in the static ShoppingCanst list so that showInfo, including calls
						// with an index coming back from onActivityResult, reads the same
						// addresses.
						ShoppingCanst.addressList = orderModel.getRecaddList();
						// -1 tells showInfo to pick the address flagged as default rather than a
						// given position.
						showInfo(-1);
						checkOutAllPrice.setText("总共有"+cartOrderList.size()+"个商品     优惠￥"+orderModel.getDiscountPrice()+" 应付款￥ "+orderModel.getActualPrice());
						
						// The adapter is built here because the item list exists only after the
						// reply; the one set in init is still null at that time.
						adapter = new CheckOutAdapter(CheckOutActivity.this, cartOrderList, R.layout.checkout_item);
						checkOutListView.setAdapter(adapter);
					}
				}
			}
			//验证登陆密码，密码不正确，弹出对话框
			else if(msg.what == 212)
			{
				String result = (String) msg.obj;
				// A null result or any of the three error strings opens the login dialog; any
				// other text is taken as the user id.
				Model.isfirst = false;
				if(null != result)
				{
					if(result.trim().equals("fail")){
						dialog();
					}else if(result.trim().equals("pwError")){
						dialog();
					}else if(result.trim().equals("userIsNotExist")){
						dialog();
					}else{//传过来用户名，说明登陆成功
						Model.userId = result;
					}
				}else{
					dialog();
				}
			}
			//自提点门店信息
			else if(msg.what == 214)
			{
				String result = (String) msg.obj;
				if(null != result && !result.equals(""))
				{
					newList = myJson.getStoreInfo(result);
					if(null !=newList)
					{
						//把查询到的自提点名字存放至字符串数组里面。
						areas = new String[newList.size()];
						for(int i = 0;i < newList.size();i++)
						{
							areas[i] = newList.get(i).getStorename();
						}
					}
				}
			}	
		}		
	};
	
	
	/**
	 * Handles address updates posted from onActivityResult and the reply to the order posted by
	 * addOrder; messages 2 and 3 are accepted and ignored.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// obj is the boxed int that onActivityResult put into the message, the position of
				// the chosen address in ShoppingCanst.addressList.
				int tempIndex = (Integer) msg.obj;
				//更新收货地址
				showInfo(tempIndex);
			} else if (msg.what == 2) {
				//配送方式：不做处理
			} else if (msg.what == 3) {
				//付款方式：不做处理
			} 
			else if(msg.what == 210)
			{
				OrderConfirmModel orderConfirmModel = new OrderConfirmModel();
				String result = (String) msg.obj;
				if(null != result)
				{
					orderConfirmModel = myJson.getOrderConfirmModel(result);
					if(null == orderConfirmModel)
					{
						IsNet isNet = new IsNet(CheckOutActivity.this);
						if (isNet.IsConnect() == false) {
							Toast.makeText(CheckOutActivity.this, "请检查网络设置", Toast.LENGTH_SHORT).show();
						}
					}		
					else
					{
						// An empty errors string means the order was accepted; the order number
						// and the amount formatted to two decimals, for example 35.5 as "35.50",
						// are kept in fields so the dialog button can pass them on.
						if(orderConfirmModel.getErrors().equals(""))
						{
							orderNo = orderConfirmModel.getOrderNo();
							ActualPrice = getNumStr(orderConfirmModel.getActualPrice().doubleValue())+"";
							
							LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
									R.layout.exit_dialog, null);
							Button exitBtn0 = (Button) layout
									.findViewById(R.id.exitBtn0);
							TextView ordermessageTxt = (TextView) layout
									.findViewById(R.id.ordermessageTxt);
							ordermessageTxt.setText(Model.orderMessage);
							// The dialog cannot be cancelled, so this button is its only exit: it
							// opens the success screen with both extras, dismisses the dialog and
							// finishes this activity.
							exitBtn0.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent intent = new Intent(CheckOutActivity.this,OrdrSubmitOkActivity.class);
											intent.putExtra("orderNo", orderNo);
											intent.putExtra("ActualPrice", ActualPrice);
											startActivity(intent);
											
											downloadDialog.dismiss();
											finish();
										}
									});
							
							AlertDialog.Builder builder = new AlertDialog.Builder(CheckOutActivity.this);
							builder.setView(layout);
							builder.setCancelable(false);
							downloadDialog = builder.create();
							downloadDialog.show();
						}
						else
						{
							// Restores the look and enabled state that the confirm click removed,
							// so the user can submit again.
							sureCheckOut.setBackgroundResource(R.drawable.button_select);
							sureCheckOut.setEnabled(true);
							Toast.makeText(getApplicationContext(), "提交订单失败:"+orderConfirmModel.getErrors(), Toast.LENGTH_LONG).show();			
						}
					}
					
				}
				else
				{
					sureCheckOut.setBackgroundResource(R.drawable.button_select);
					sureCheckOut.setEnabled(true);
					Toast.makeText(getApplicationContext(), "提交订单失败,请检查你的网络是否异常", Toast.LENGTH_LONG).show();
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkout);
		// initView must run before init, because init sets the adapter on checkOutListView, which
		// initView looks up.
		initView();
		init();
		
		/*-------下面是实际对RadioButton的一些的实现操作。--------------*/
		//提取自提点
		zitiButton = (Button)findViewById(R.id.zitiButton);
		zitiButton.setOnClickListener(new RadioClickListener());
		
		//RadioGroup
		RadioGroup01 = (RadioGroup) findViewById(R.id.RadioGroup01);
		//找到指定的XML中的相应的RadioButton。---
		JBLRadioButton = (RadioButton) findViewById(R.id.JBLRadioButton);
		ZTRadioButton = (RadioButton) findViewById(R.id.ZTRadioButton);
		
        linearLayout  = (LinearLayout) findViewById(R.id.InDistribution2);
        linearLayout2  = (LinearLayout) findViewById(R.id.InDistribution4);
        ztnameText = (TextView)findViewById(R.id.ztname);
        
        orderMessageText = (TextView)findViewById(R.id.orderMessage);
        orderMessageText.setText(Model.orderMessage);
        
        // Uses the same view id as checkOutListView, so the order-detail toggle shows and hides
        // the item list itself.
        noScrollListView = (NoScrollListView)findViewById(R.id.checkOutListView);
      
        
		// Home delivery hides both pickup panels and clears the chosen store; pickup shows only
		// the outer panel, and the store-name panel appears once a store is actually chosen.
		RadioGroup01.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == JBLRadioButton.getId())
				{
					linearLayout.setVisibility(View.GONE);
					
					linearLayout2.setVisibility(View.GONE);
					
					sendType = "S";
					Ziticode = "";
					ztnameText.setText("");
				}
				else if (checkedId == ZTRadioButton.getId())
				{
                    linearLayout.setVisibility(View.VISIBLE);
					
					sendType = "M";
			    }
			}
			
		});
	
		//查询自提点信息
		querymendian();	
	}

	
	
	private  void init(){
		queryOrder();
		// queryOrder only starts the request, so adapter is still null here; the 209 branch of
		// hand installs the real adapter later.
		checkOutListView.setAdapter(adapter);
	}
	
	/**
	 * 查询购物车转订单的信息
	 */
	private void queryOrder() {
		Map<String, String> params = new HashMap<String, String>();
		// The reply goes to hand, whose 209 branch parses it as a cart-to-order model.
		params.put("userid",Model.userId);
		String url = "cartToOrder";
		ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
	}
	
	/**
	 * 查询自提点门店信息
	 */
	private void querymendian() {
		Map<String, String> params = new HashMap<String, String>();
		// sellerid is read from the userInfo preferences and is an empty string when absent; this
		// reply also goes to hand.
		params.put("sellerid",getSharedPreferences("userInfo", MODE_PRIVATE).getString("sellerid", ""));
		String url = "storeHouseDefineSer";
		ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
	}
		
	/**
	 * Inflates a fresh customview layout each call and keeps it in CustomView so the caller can
	 * look up its buttons.
	 */
	protected  AlertDialog.Builder myBuilder(CheckOutActivity dialogWindows) {
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder builder =  new AlertDialog.Builder(dialogWindows);
		//通过获取customview 布局来获取控件
		CustomView = inflater.inflate(R.layout.customview, null);
		return builder.setView(CustomView);
	}
	
	
	
	/**登录失败或者出异常调用此方法
	 */
	private void dialog(){
		// The builder must be created first because it replaces CustomView; all three buttons
		// below are found in that new view.
		AlertDialog.Builder builder = myBuilder(CheckOutActivity.this);
		final AlertDialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(false);
		
		Button ortherbtnemil = (Button) CustomView.findViewById(R.id.ortherbtnemil);
		ortherbtnemil.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				
			}
		});
		
		/**
		 * 跳转到登录页面
		 */
		Button ortherbtnweb = (Button) CustomView.findViewById(R.id.ortherbtnweb);
		ortherbtnweb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the login screen and finishes this activity, so checkout is left entirely.
				Intent intent = new Intent(CheckOutActivity.this,LogActivity.class);
				startActivity(intent);
				dialog.dismiss();
				finish();
			}
		});
		
		/**
		 * close dialog
		 */
		ImageButton customviewtvimgCancel = (ImageButton) CustomView.findViewById(R.id.customviewtvimgCancel);
		customviewtvimgCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	

	private void initView() {

		sureCheckOut = (Button) findViewById(R.id.sureCheckOut);//确认订单按钮
		sendNext = (TextView) findViewById(R.id.sendNext);//配送方式
		addresseeName = (TextView) findViewById(R.id.addresseeName);//姓名和电话
		smearedAddress = (TextView) findViewById(R.id.smearedAddress);//所选地区
		detailAddress = (TextView) findViewById(R.id.detailAddress);//详细地址
		checkOutAllPrice = (TextView) findViewById(R.id.checkOutAllPrice);//总结栏
		title_left = (TextView) findViewById(R.id.title_left);//标题栏左按钮
		title_center = (TextView) findViewById(R.id.title_center);//标题栏中间
		checkOutListView = (NoScrollListView) findViewById(R.id.checkOutListView);//列表
		addressRelative = (RelativeLayout) findViewById(R.id.addressRelative);//收货地址栏
		InDistribution = (LinearLayout)findViewById(R.id.InDistribution);//配送方式栏
		leaveWorld = (EditText)findViewById(R.id.leaveWorlds);
		showOrderDetail = (Button)findViewById(R.id.showOrderDetail);//关于订单明细按钮
		ClickListener cl = new ClickListener();
		title_left.setText(R.string.sureOrder);//初始化标题栏左按钮
		title_center.setText(R.string.checkOut);//初始化标题中间
		title_left.setOnClickListener(cl);
		sureCheckOut.setOnClickListener(cl);
		addressRelative.setOnClickListener(cl);
		InDistribution.setOnClickListener(cl);
		leaveWorld.setOnClickListener(cl);
		showOrderDetail.setOnClickListener(cl);
		
	}

	/**
	 * 显示收货信息
	 */
	private void showInfo(int index) {
		// With index -1 the first address whose isdefaultadd is "Y" is shown, or the first address
		// if none is flagged; for flags N, Y, Y that is position 1. Any other index is used as
		// given.
		if (ShoppingCanst.addressList != null && ShoppingCanst.addressList.size() > 0) {
			int DefaultIndex = 0;
			if (index == -1) {
				for (int i = 0; i < ShoppingCanst.addressList.size(); i++) {
					if ("Y".equals(ShoppingCanst.addressList.get(i).getIsdefaultadd())) {
						DefaultIndex = i;
						break;
					}
				}
			} else {
				DefaultIndex = index;
			}
			
			System.out.println("========================="+index);
			UserBindRecListBean bean = ShoppingCanst.addressList.get(DefaultIndex);
			addresseeName.setText(bean.getRecname()+":"+bean.getTelephone());
			smearedAddress.setText(bean.getProvincename()+bean.getCityname()+bean.getCountyname());
			detailAddress.setText(bean.getAddress());
			// The seqno, not the visible text, becomes the order's address reference in addOrder.
			address = bean.getSeqno();
			
			cityString = bean.getCityname();
			detailAdressStr = bean.getAddress();
				
		} else {
			// With no addresses every field is cleared, so a later addOrder sends an empty address
			// seqno.
			addresseeName.setText("请添加收货地址！");
			smearedAddress.setText("");
			detailAddress.setText("");
			address = "";
			
			cityString = "";
			detailAdressStr = "";
		}

	}

	/**
	 * 编辑收货地址
	 */
	private void updateAddress() {
		Intent intent = new Intent(this, UpdateAddressActivity.class);
		intent.putExtra("sign", 0);
		// The result comes back to onActivityResult, where RESULT_OK carries an addressIndex
		// extra.
		startActivityForResult(intent, REQUESTCODE);
		
		
	}

	/**
	 * 编辑配送方式，进入到另外一个页面进行选择
	 */
	private void updateSendType() {
		Intent intent = new Intent(this, InDistributionActivity.class);
		startActivityForResult(intent, REQUESTCODE);
	}

    
	/**
	 * 编辑配送方式，写死的，只有两种送货方式：分别是 家便利快递 和上门自提 
	 */
	private void showSend2(int index) {
		// Rebuilds the fixed two-entry list on each call: position 0 is home delivery "S" and 1 is
		// pickup "M", so index must be 0 or 1.
		ShoppingCanst.sendTypeList = null;// 配送方式清空，添加新的配送方式
		sendList = new ArrayList<SendTypeModel>();
		SendTypeModel sm = new SendTypeModel();
		sm.setSendTypeCode("S");
		sm.setSendTypeName("家便利快递");
		sendList.add(sm);
		
		SendTypeModel sm1 = new SendTypeModel();
		sm1.setSendTypeCode("M");
		sm1.setSendTypeName("上门自提");
		sendList.add(sm1);
		
		ShoppingCanst.sendTypeList = sendList;
		
		SendTypeModel bean = ShoppingCanst.sendTypeList.get(index);
		sendNext.setText(bean.getSendTypeName());
		sendType = bean.getSendTypeCode();
		
	}

	private final class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int rid = v.getId();
			if (rid == R.id.sureCheckOut) {
				// Checked in order: an address must be shown, and pickup also needs a chosen
				// store; only when both pass is the order sent.
				if("".equals(detailAddress.getText()))
				{
					Toast.makeText(getApplicationContext(), "请填写送货地址!!!",Toast.LENGTH_LONG).show();
				}
				else if(sendType.equals("M") && "".equals(Ziticode))
				{
					Toast.makeText(getApplicationContext(), "请选择自提点!!!",Toast.LENGTH_LONG).show();
				}
				else{
					// Disabling before addOrder stops repeated taps from posting the order twice;
					// the failure branches in handler turn the button back on.
					sureCheckOut.setBackgroundResource(R.drawable.reg_button_select);
					sureCheckOut.setEnabled(false);
					addOrder();
				}
				
			}
			else  if (rid == R.id.addressRelative) {//收货地址
				updateAddress();
			} 
			else if (rid == R.id.InDistribution) {//配送方式栏：不做处理
			} 
			else if (rid == R.id.leaveWorlds) {//用户的留言：不做处理
			} 
			else if (rid == R.id.title_left) {
				finish();
			} 
			
			//----------------------下面是显示和隐藏订单明细
			else if(rid == R.id.showOrderDetail)
			{
				// The button's own label records the current state, so these strings must match
				// exactly for the toggle to work.
				if(showOrderDetail.getText().equals("点击显示订单明细"))
				{
					noScrollListView.setVisibility(View.VISIBLE);
					showOrderDetail.setText("点击隐藏订单明细");
				}
				else
				{
					noScrollListView.setVisibility(View.GONE);
					showOrderDetail.setText("点击显示订单明细");
				}
			}
		}
	}
		
	/*---关于上门自提方式，提示框部分的具体实现。---------------------- */
	
	 //自提按钮的监听器：
	 class RadioClickListener implements View.OnClickListener {
	  @Override
	  public void onClick(View v) {
	   //创建一个AlertDialog.Builder对象，利用该对象显示提示框。------初始
	   if(null != areas)
	   {
		   // The dialog opens with currentIndex preselected, and OnClick handles the tap.
		   AlertDialog ad = new AlertDialog.Builder(
				   CheckOutActivity.this).setTitle("请选择自提点") // 提示框标题
				     .setSingleChoiceItems(
				       areas, // 列表项
				       currentIndex, // 列表项初始的选项
				       OnClick)
				     .create();
		   //提示框的列表框，用来显示提示框中的列表项。
		   areaListView = ad.getListView();
		   // show does not wait for a choice, so the lines below run at once and take the store at
		   // currentIndex as the pickup point even if the dialog is closed without a selection.
		   ad.show();// 提示框对象通知对象显示自身       	   
		   
		   //下面这里是将自提点的名称和编码提取出来放入定义的两个参数中。
		   if(null!=newList && newList.size() > 0)
		   {
				Ziticode =  newList.get(currentIndex).getStorecode();
				ztnameText.setText(newList.get(currentIndex).getStorename());
				
                linearLayout2.setVisibility(View.VISIBLE);
		   }
	   }
	   else
	   {
		   Toast.makeText(CheckOutActivity.this, "对不起,由于网络原因,自提点信息获取失败,请选择家便利快递送货", Toast.LENGTH_LONG).show();
	   }

	 }
	}
	 
	 // 内部类实现DialogInterface.OnClickListener接口
	 class RadioOnClick implements DialogInterface.OnClickListener {
	  private int index; //当前选中项索引
	  public RadioOnClick(int index) {
	   this.index = index;
	  }
	  public void setIndex(int index) {
	   this.index = index;
	  }
	  public int getIndex() {
	   return index;
	  }
	  @Override
	  // 当单击事件发生时，系统将调用这个方法
	  public void onClick(DialogInterface dialog, int whichButton) {
	   // whichButton is the tapped item's position in areas, which lines up with newList.
	   setIndex(whichButton);
	   
	   if(null != newList && newList.size() > 0)
	   {
		  // Saving the position makes the next dialog open with this store preselected.
		  currentIndex = index;
		  Ziticode =  newList.get(index).getStorecode();
		  ztnameText.setText(newList.get(index).getStorename());
		  linearLayout2.setVisibility(View.VISIBLE);
		  Toast.makeText(CheckOutActivity.this, "您已经选择了 :" + areas[index],
		     Toast.LENGTH_LONG).show();
	   }
	   // Dismissed in every case, even when no store list is loaded.
	   dialog.dismiss(); // 关闭提示框
	  }
	 }
	 
	 /*---关于上门自提方式，提示框部分的具体实现。---------------------- */

	/**
	 * 更新收货地址和配送方式后，重新刷新页面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Expects data to carry an addressIndex extra; the index is forwarded through handler as
		// message 1 so showInfo redraws the address.
		if (requestCode == REQUESTCODE && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			handler.sendMessage(handler.obtainMessage(1, bundle.getInt("addressIndex")));
		} 
		else if (requestCode == REQUESTCODE && resultCode == 2) {
			Bundle bundle = data.getExtras();
			handler.sendMessage(handler.obtainMessage(2, bundle.getInt("sendIndex")));
			
		}
	}
	
	/**
	 * 保留2位小数
	 */
	private String getNumStr(double d) {
		// Formats with the default locale, so the decimal separator can vary; 12.5 gives "12.50"
		// and 3.456 gives "3.46".
		return String.format("%.2f", d);

	}
	
	
	/**提交订单
	 *
	 */
	private void addOrder() {
		
		Map<String, String> params = new HashMap<String, String>();
		
		//该类主要封装了参数的信息。
		PostOrderHeaderBean postOrder = new PostOrderHeaderBean();
		postOrder.setUserID(Model.userId);
		postOrder.setStoreCode(StoreCode);
		postOrder.setOrderSeqno(address);
		// Payment type is always "CP"; StoreCode holds whatever isCoverRange last stored, or an
		// empty string.
		postOrder.setPaytype("CP");
		System.out.println("==================sendType================"+leaveWorld.getText().toString());
		// An empty note is replaced by a default remark, so the remark sent is never blank.
		if(null != leaveWorld.getText() && !"".equals(leaveWorld.getText().toString()))
		{
			postOrder.setRemark(leaveWorld.getText().toString());
		}
		else
		{
			postOrder.setRemark("请及时送货哦");//默认留言
		}
		System.out.println("==================sendType================"+sendType+"ddd");
		postOrder.setSendtype(sendType);
		postOrder.setZiticode(Ziticode);
		
		// Delivery date and clock come from Format at the moment of submitting.
		postOrder.setSendtimedate(Format.getToday("yyyy/MM/dd"));
		postOrder.setSendtimeclock(Format.getTime());
		
		//使用Gson将POJO转换为Json：先建一个Gson对象，在使用其toJson方法。
		Gson gson = new Gson();
		String jsonString = gson.toJson(postOrder);
		
		// The header travels as one JSON string, with the plain address text and city as separate
		// fields; the reply goes to handler, not hand.
		params.put("orderjson", jsonString);
		params.put("address", detailAdressStr);
		params.put("city", cityString);
		String url = "submitOrderV2";
		ThreadPoolUtils.execute(new HttpPostThread(handler, url, "UTF-8", params));
	}


	/**判断返回结果是否有效，有效时记录门店编码
	 *
	 */
	private Boolean isCoverRange(String result) {
		// Returns false for "FAIL" or an empty string; any other value is taken as a store code,
		// saved in StoreCode for addOrder, and true is returned.
		Boolean isCoverRange = true;
		
		if(result.equals("FAIL") || result.equals("")){
			isCoverRange = false;
		}
		else
		{
			StoreCode = result;
		}
		return isCoverRange;
		
	}


}
