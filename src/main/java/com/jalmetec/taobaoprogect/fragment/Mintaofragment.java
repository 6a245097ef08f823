/*
 * Shows a seller's products page by page, filtered by a category menu, a sort menu and a promotion
 * checkbox. Each filter change resets page to 1 and starts a fresh mList, then initItemList posts
 * a query to the thread pool. Replies come back through the hand handler on the main thread, which
 * turns them into row maps, appends them to mList and binds or refreshes the ListAdapter. The
 * category tree is fetched separately and kept in ACache, and the menu lists read only that cached
 * copy. The callbacks share page, typecode, orderby, sortby, isprm, mList and the two
 * panel-visibility flags.
 */
package com.jalmetec.taobaoprogect.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.activity.BabyActivity;
import com.jalmetec.taobaoprogect.adapter.ListAdapter;
import com.jalmetec.taobaoprogect.adapter.SearchMainAdapter;
import com.jalmetec.taobaoprogect.adapter.SearchMoreAdapter;
import com.jalmetec.taobaoprogect.adapter.SearchMorePXAdapter;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.itemModel;
import com.jalmetec.taobaoprogect.entity.itemTypeModel;
import com.jalmetec.taobaoprogect.entity.otherItemTypeModel;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.util.ACache;
import com.jalmetec.taobaoprogect.util.AutoLoading;
import com.jalmetec.taobaoprogect.util.MyJson;
import com.jalmetec.taobaoprogect.util.StateMachine;
import com.jalmetec.taobaoprogect.widget.XListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class Mintaofragment extends Fragment implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Created again in each onCreateView. It only delays pull-refresh and load-more by 1000 ms;
     * network replies go to hand instead.
     */
    public static Handler mHandler;      
    private ListAdapter mAdapter;
    private XListView mListView;
    private List<HashMap<String, Object>> mList;

    /**
     * Built from a tree reply and put in the cache. The menu click handlers read the cached copy,
     * not this field.
     */
    private List<Map<String, Object>> mainList1 = null;
    private ACache mCache;
    private MyJson myJson = new MyJson();
    /**
     * The most recent page of parsed items. Its rows are copied into mList, which is what the
     * adapter shows.
     */
    private List<itemModel> newList;

    private SearchMoreAdapter twoadapter1 = null;
    private SearchMainAdapter oneadapter1 = null;
    private LinearLayout mShoplist_mainlist1;
    private ListView mShoplist_onelist1, mShoplist_threelist;
    private ListView mShoplist_twolist1;
    /**
     * True while the category panel is shown. The two button handlers keep it and threelistview
     * from both being true.
     */
    private boolean mainlistview1 = false;
    private CheckBox isprmCB;
    private TextView typeTB, productlist_default_textbtn, Shoplist_title_txt;
    /**
     * typecode starts at "01" and is sent as classifyid. sortby, orderby and isprm are left out of
     * the request while null or blank.
     */
    private String typecode = "01", sortby, orderby, isprm;

    private AutoLoading autoLoading;

    private SharedPreferences mPreferences;
    private Intent mIntent;
    /**
     * One-based page number sent as "p". Every filter change sets it back to 1.
     */
    private int page = 1;

    /**
     * Time of the last Back press that showed the exit hint. Zero means the first press always
     * gets the hint.
     */
    private long exitTime = 0;

    private SearchMorePXAdapter threeadapter = null;
    /**
     * True while the sort list is shown.
     */
    private boolean threelistview = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v("Contentfragment", "Contentfragment_onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mCache = ACache.get(getActivity());

        View EntryView = inflater.inflate(R.layout.product_listnew, container, false);

        mListView = (XListView) EntryView.findViewById(R.id.ProductListView);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(this);

        typeTB = (TextView) EntryView.findViewById(R.id.productlist_type_textbtn);
        productlist_default_textbtn = (TextView) EntryView.findViewById(R.id.productlist_default_textbtn);
        mShoplist_mainlist1 = (LinearLayout) EntryView.findViewById(R.id.Shoplist_mainlist1);
        mShoplist_onelist1 = (ListView) EntryView.findViewById(R.id.Shoplist_onelist1);
        mShoplist_twolist1 = (ListView) EntryView.findViewById(R.id.Shoplist_twolist1);
        mShoplist_threelist = (ListView) EntryView.findViewById(R.id.Shoplist_threelist);

        // The sort list's labels come from Model.SHOPLIST_THREELIST, and the same array gives the
        // button text for a chosen position.
        threeadapter = new SearchMorePXAdapter(getActivity(), Model.SHOPLIST_THREELIST, R.layout.shop_list2_item);
        mShoplist_threelist.setAdapter(threeadapter);
        ThreeListOnItemclick threelistonitemclick = new ThreeListOnItemclick();
        mShoplist_threelist.setOnItemClickListener(threelistonitemclick);

        Shoplist_title_txt = (TextView) EntryView.findViewById(R.id.Shoplist_title_txt);
        mPreferences = getActivity().getSharedPreferences("userInfo", Activity.MODE_APPEND);
        Shoplist_title_txt.setText("示例超市");

        isprmCB = (CheckBox) EntryView.findViewById(R.id.isprm);

        mList = new ArrayList<HashMap<String, Object>>();
        mHandler = new Handler();

        autoLoading = new AutoLoading(getActivity(), mListView);
        autoLoading.setClickListener(this);
        // Requests the first page before the category tree. Both replies are dispatched through
        // hand, whichever comes back first.
        initItemList();
        initModel1();
        setListener();

        isprmCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A new list, not a cleared one, so the adapter keeps showing the old rows until
                // the page-1 reply binds a new adapter.
                mList = new ArrayList<HashMap<String, Object>>();

                page = 1;
                if (isChecked) {
                    // "Y" adds isprm to the query. An empty string makes initItemList leave the
                    // key out.
                    isprm = "Y";
                } else {
                    isprm = "";
                }
                initItemList();
            }
        });

        return EntryView;
    }

    /**
     * Fetches the category tree: when the view is made, and again when the type button finds the
     * cache empty.
     */
    private void initModel1() {
        Map<String, String> params = new HashMap<String, String>();

        // Only the seller id is sent; the reply is handled in the 200 branch of hand.
        params.put("sellerid", StateMachine.getCurrentSellerID(getActivity()));
        String url = "getTopItemType";

        ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));

    }

    /**
     * Wires the category and sort buttons. Each button toggles its own panel and hides the other,
     * so at most one panel is open.
     */
    private void setListener() {
        typeTB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opening the category menu closes the sort list first. If the cache entry is
                // absent (not come yet, or expired), the tap leaves the menu closed and asks for
                // the tree again.
                if (mainlistview1 == false) {
                    mShoplist_threelist.setVisibility(View.GONE);
                    threelistview = false;

                    List<Map<String, Object>> mainList1 = (List<Map<String, Object>>) mCache.getAsObject("mainList1Cache");
                    // 如果缓存不为空的情况下执行
                    if (mainList1 != null) {

                        // A new adapter is built on each opening, so the highlighted first-level
                        // row goes back to position 0 every time.
                        oneadapter1 = new SearchMainAdapter(getActivity(), mainList1, R.layout.shop_list1_item, false);
                        oneadapter1.setSelectItem(0);
                        Onelistclick1 onelistclick1 = new Onelistclick1();
                        Twolistclick1 twolistclick1 = new Twolistclick1();
                        mShoplist_onelist1.setAdapter(oneadapter1);
                        // Shows the first category's subtypes, matching the highlight set just
                        // above.
                        List<otherItemTypeModel> otherTypeModelList = (List<otherItemTypeModel>) mainList1.get(0).get("otherTypeModelList");
                        initAdapter1(otherTypeModelList);
                        mShoplist_onelist1.setOnItemClickListener(onelistclick1);
                        mShoplist_twolist1.setOnItemClickListener(twolistclick1);
                        mShoplist_mainlist1.setVisibility(View.VISIBLE);
                        mainlistview1 = true;
                    } else {
                        initModel1();
                    }
                } else {

                    // Closing only hides the panel; the adapters and selection stay until it is
                    // opened again.
                    mShoplist_mainlist1.setVisibility(View.GONE);
                    mainlistview1 = false;
                }
            }
        });
        productlist_default_textbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the sort list hides the category panel. notifyDataSetChanged redraws the
                // highlight of the last chosen row.
                if (threelistview == false) {
                    mShoplist_mainlist1.setVisibility(View.GONE);
                    mainlistview1 = false;
                    mShoplist_threelist.setVisibility(View.VISIBLE);
                    threeadapter.notifyDataSetChanged();
                    threelistview = true;
                } else {

                    mShoplist_threelist.setVisibility(View.GONE);
                    threelistview = false;
                }
            }
        });
    }

    /**
     * Replaces the second-level adapter with the subtypes of one category; the click listener on
     * that list is left unchanged.
     */
    private void initAdapter1(List<otherItemTypeModel> array) {

        twoadapter1 = new SearchMoreAdapter(getActivity(), array, R.layout.shop_list2_item);
        mShoplist_twolist1.setAdapter(twoadapter1);
        twoadapter1.notifyDataSetChanged();
    }

    Handler hand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the screen has closed has no page to show it.
            if (getActivity() == null) {
                return;
            }
            // A 200 message is parsed as the category tree; the tree is only cached and nothing is
            // shown until the type button is tapped.
            if (msg.what == 200) {
                String json = (String) msg.obj;
                if (json != null) {
                    List<itemTypeModel> itemtypeList = myJson.getItemTypeList(json);
                    if (itemtypeList != null) {
                        // Each category becomes a map with typecode, typename and its subtype
                        // list, the keys the menu listeners read.
                        mainList1 = new ArrayList<Map<String, Object>>();
                        for (itemTypeModel info : itemtypeList) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("typecode", info.getTypeCode());
                            map.put("typename", info.getTypeName());
                            map.put("otherTypeModelList", info.getOtherTypeModelList());
                            mainList1.add(map);
                        }

                        // The entry expires after 1800 s. After that the type button finds it
                        // absent and asks for the tree again.
                        mCache.put("mainList1Cache", (Serializable) mainList1, 1800); // 缓存半小时
                    }
                }
            } else if (msg.what == 202) {

                if (autoLoading != null) {
                    // The loading layout shown by initItemList is hidden before any outcome is
                    // handled.
                    autoLoading.hideAll();
                }
                String json = (String) msg.obj;
                if (json != null && !json.equals("")) {
                    // An empty JSON array means no match on page 1, or the end of the results on a
                    // later page.
                    if (json.trim().equals("[]")) {
                        if (page == 1) {
                            Toast.makeText(getActivity(), "暂无数据!", Toast.LENGTH_LONG).show();
                            // 清掉上一个筛选条件的商品
                            mAdapter = new ListAdapter(getActivity(), mList);
                            mListView.setAdapter(mAdapter);
                        } else {
                            Toast.makeText(getActivity(), "已无更多产品!", Toast.LENGTH_LONG).show();
                            // Turns off load-more until a later page-1 reply turns it on again.
                            mListView.setPullLoadEnable(false);
                        }
                        return;
                    } else {
                        newList = myJson.getItemList(json);
                        // A reply that does not parse gets the same offline layout as an empty
                        // reply.
                        if (newList == null) {
                            if (autoLoading != null) {
                                autoLoading.showInternetOffLayout();
                            }
                            return;
                        }
                        if (newList != null) {
                            for (itemModel info : newList) {

                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("sellerID", info.getSellerID());
                                map.put("itemCode", info.getItemCode());
                                map.put("skuID", info.getSkuID());
                                map.put("itemName", info.getItemName());
                                map.put("itemtypecode", info.getItemtypecode());
                                // 商品图片存放路径
                                map.put("savePath", Model.HTTPURL + Model.IMAGEBEFOREURL + info.getSavePath() + info.getGoodPicName() + ".jpg");
                                map.put("isenabled", info.getIsenabled());
                                // 规格
                                map.put("itemspec", info.getItemspec());
                                map.put("totalSales", info.getTotalSales());
                                map.put("goodSellPrice", info.getGoodSellPrice());
                                // 促销价
                                map.put("prmPrice", info.getPrmPrice());
                                map.put("prmComp", info.getPrmComp());
                                map.put("prmCut", info.getPrmCut());
                                map.put("prmMem", info.getPrmMem());
                                map.put("prmTime", info.getPrmTime());
                                map.put("prmZhenPin", info.getPrmZhenPin());
                                map.put("totalSalesNum", info.getTotalSalesNum());
                                map.put("islimitedsale", info.getIslimitedsale());

                                // Stores "" rather than null, so every row map has a skuPrice
                                // value.
                                if (info.getSkuPrice() != null) {
                                    map.put("skuPrice", info.getSkuPrice());
                                } else {
                                    map.put("skuPrice", "");
                                }
                                map.put("IsShare", info.getIsShare());

                                mList.add(map);
                            }

                            // Reached only when the parsed page has no items and mList was already
                            // empty.
                            if (mList.size() == 0) {
                                Toast.makeText(getActivity(), "没有符合要求的商品", Toast.LENGTH_SHORT).show();
                                return;

                            } else {
                                // Later pages were appended in place to the list the current
                                // adapter holds, so a redraw is enough. Page 1 needs a new adapter
                                // because mList was replaced.
                                if (page > 1) {
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mAdapter = new ListAdapter(getActivity(), mList);
                                    mListView.setAdapter(mAdapter);
                                    // Turns load-more on again after an earlier end-of-results
                                    // reply disabled it.
                                    mListView.setPullLoadEnable(true);
                                }
                            }
                        }
                    }
                } else {
                    if (autoLoading != null) {
                        autoLoading.showInternetOffLayout();
                    }
                }
            } else {
                Toast.makeText(getActivity(), "传输失败", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Picks a first-level category and shows its subtypes in the second list.
     */
    private class Onelistclick1 implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the cache again. If the entry has expired since the panel opened, the tap does
            // nothing.
            List<Map<String, Object>> mainList1 = (List<Map<String, Object>>) mCache.getAsObject("mainList1Cache");
            // 如果缓存不为空的情况下执行
            if (mainList1 != null) {
                List<otherItemTypeModel> otherTypeModelList = new ArrayList<otherItemTypeModel>();
                otherTypeModelList = (List<otherItemTypeModel>) mainList1.get(position).get("otherTypeModelList");
                initAdapter1(otherTypeModelList);
                oneadapter1.setSelectItem(position);
                oneadapter1.notifyDataSetChanged();
            }

        }
    }

    /**
     * Picking a subtype makes its type code the new classifyid, reloads from page 1 and closes the
     * panel.
     */
    private class Twolistclick1 implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mList = new ArrayList<HashMap<String, Object>>();

            // The row is cast to otherItemTypeModel, the element type initAdapter1 gave the second
            // list.
            otherItemTypeModel itemType = (otherItemTypeModel) mShoplist_twolist1.getItemAtPosition(position);
            typecode = itemType.getTypeCode();
            page = 1;
            initItemList();
            mShoplist_mainlist1.setVisibility(View.GONE);
            mainlistview1 = false;
        }
    }

    /**
     * Opens the product detail screen, passing fields of the tapped row as string extras.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), BabyActivity.class);
        // The row is one of the maps built in the 202 branch, so these keys match the ones set
        // there.
        HashMap<String, Object> map = (HashMap<String, Object>) parent.getItemAtPosition(position);
        intent.putExtra("itemName", map.get("itemName").toString());
        intent.putExtra("goodSellPrice", String.valueOf(map.get("goodSellPrice").toString()));
        intent.putExtra("prmPrice", String.valueOf(map.get("prmPrice").toString()));
        // savePath already holds the full image URL
        intent.putExtra("savePath", map.get("savePath").toString());
        intent.putExtra("skuID", map.get("skuID").toString());
        intent.putExtra("itemspec", map.get("itemspec").toString());
        intent.putExtra("itemtypecode", map.get("itemtypecode").toString());
        intent.putExtra("itemCode", map.get("itemCode").toString());
        intent.putExtra("isenabled", map.get("isenabled").toString());
        intent.putExtra("sellerID", map.get("sellerID").toString());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Both pull gestures wait 1000 ms on the main thread and then take the same path,
        // loadProductList.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                loadProductList();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                loadProductList();
            }
        }, 1000);
    }

    /**
     * Both pull-down refresh and load-more end here, so each one moves page forward by one.
     * Starting from page 1, a refresh sends p=2 and its rows are appended.
     */
    public void loadProductList() {

        page += 1;
        initItemList();

        // The indicators stop as soon as the request is handed to the pool, not when its reply
        // arrives.
        mListView.stopRefresh();
        mListView.stopLoadMore();
        // The refresh time uses the device's local clock, in month-day hour:minute:second form.
        mListView.setRefreshTime(new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date()));
    }

    /**
     * Sends the product query for the current page and filters; the reply comes back to hand as a
     * 202 message.
     */
    private void initItemList() {
        if (autoLoading != null) {
            autoLoading.showLoadingLayout();
        }
        // 发送查询产品类表请求
        Map<String, String> params = new HashMap<String, String>();
        // For example, page 1 with the default type, sort position 2 and the promotion box checked
        // sends p=1, classifyid=01, sellerid, orderby=prmPrice, sortby=D and isprm=Y.
        params.put("p", page + "");
        // 产品分类ID
        params.put("classifyid", typecode);
        // 关联卖家ID
        params.put("sellerid", StateMachine.getCurrentSellerID(getActivity()));
        // 排序字段
        if (orderby != null && !orderby.trim().equals("")) {
            params.put("orderby", orderby);
        }
        // 排序方式
        if (sortby != null && !sortby.trim().equals("")) {
            params.put("sortby", sortby);
        }
        if (isprm != null && !isprm.trim().equals("")) {
            params.put("isprm", isprm);
        }
        String url = "getSearchType";

        ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 获取焦点
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back first closes an open panel (the sort label stays as chosen). Otherwise
                // two presses within 2000 ms exit: a press at t=0 shows the hint, and a press at
                // t=1500 finishes. Returning true consumes the key.
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (mainlistview1 == true) {
                        mShoplist_mainlist1.setVisibility(View.GONE);
                        mainlistview1 = false;
                    } else if (threelistview == true) {
                        // Closing the sort list with Back sets the button text to the adapter's
                        // selected label.
                        productlist_default_textbtn.setText(Model.SHOPLIST_THREELIST[threeadapter.getSelectItem()]);
                        mShoplist_threelist.setVisibility(View.GONE);
                        threelistview = false;

                    } else if ((System.currentTimeMillis() - exitTime) > 2000) {
                        Toast.makeText(getActivity().getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                        exitTime = System.currentTimeMillis();
                    } else {
                        getActivity().finish();
                        // finish is followed by System.exit, so the whole process ends, not just
                        // this activity.
                        System.exit(0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Only the retry message from the auto-loading layout is handled here.
        switch (v.getId()) {
            case R.id.exception_message:
                ((TextView) v).setTextColor(Color.RED);
                ((TextView) v).setEnabled(false);
                initItemList();
                break;
            default:
                break;
        }

    }

    private class ThreeListOnItemclick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter keeps this position, which Back and the next opening use for the label
            // and highlight.
            threeadapter.setSelectItem(position);
            mList = new ArrayList<HashMap<String, Object>>();

            page = 1;
            // Positions 1 to 4 pair a sort field with direction code A or D; 0 clears both.
            if (position == 0) {
                // Empty strings make initItemList omit both keys, so the server's default order
                // applies. A position above 4 keeps the previous sort.
                orderby = "";
                sortby = "";
            } else if (position == 1) {
                orderby = "prmPrice";
                sortby = "A";
            } else if (position == 2) {
                orderby = "prmPrice";
                sortby = "D";
            } else if (position == 3) {
                orderby = "leijisalcount";
                sortby = "A";
            } else if (position == 4) {
                orderby = "leijisalcount";
                sortby = "D";
            }
            initItemList();
            productlist_default_textbtn.setText(Model.SHOPLIST_THREELIST[position]);
            mShoplist_threelist.setVisibility(View.GONE);
            threelistview = false;

        }

    }
}
