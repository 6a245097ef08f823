/*
 * Shows a form for creating a new delivery address or editing a saved one, chosen by the
 * "addressIndex" intent extra. A non-negative index loads that entry from
 * ShoppingCanst.addressList and fills the fields; any other value leaves the form empty. Three
 * WhSpinner views pick province, city and district from fixed parallel arrays of names and codes,
 * and a label echoes the chosen names. Saving sends the entry as JSON to "addressAddSave" on a
 * pool thread. The reply comes back through the handler, which either returns result code 100 and
 * closes the screen or re-enables the save button and shows a toast.
 */
package com.jalmetec.taobaoprogect.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.View.WhSpinner;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.ShoppingCanst;
import com.jalmetec.taobaoprogect.entity.UserBindRecListBean;
import com.jalmetec.taobaoprogect.entity.UserRecAddressModel;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.impl.WhSpinnerOnCheckedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增和修改地址
 */
public class AdEditActivity extends Activity {

    private TextView titleText = null;
    private TextView title_left = null;

    /**
     * Holds the address being edited and stays null in add mode; saveUserBindRecaddr uses that
     * null to choose between updating this entry and building a new one.
     */
    private UserBindRecListBean curuseraddr = null;

    private EditText linkman = null;// 联系人
    private EditText phone = null;// 联系电话
    private WhSpinner wsProvince = null;// 省份选择
    private WhSpinner wsTown = null;// 城市选择
    private WhSpinner wsStreet = null;// 县区选择
    private TextView tvProvince = null;
    private EditText address = null;// 详细地址
    private Button putEdit = null;

    /**
     * Set only in edit mode, to the shared ShoppingCanst.addressList, so the chosen entry is the
     * same object the caller's list holds.
     */
    private List<UserBindRecListBean> userAddressList;

    /**
     * These strings only feed the label in the spinner listener; the saved codes come from the
     * spinners' checked indexes, not from these values.
     */
    private String province = "";// 获取省份选择后的数据
    private String city = "";
    private String town = "";// 获取城市选择后的数据
    private String street = "";// 获取县区选择后的数据

    /**
     * Each name array is parallel to the code array below it: the spinner index picks the name for
     * display and the code at the same index for the request, e.g. district index 1 shows "召陵区"
     * and sends "395003".
     */
    private String[] provinces = {"河南省"};
    private String[] proicodes = {"hn"};

    private String[] citys = {"漯河市"};
    private String[] cityicodes = {"395"};

    private String[] streets = {"郾城区", "召陵区", "源汇区", "舞阳县", "临颍县"};
    private String[] streetsicodes = {"395001", "395003", "395002", "395005", "395004"};


    /**
     * Receives the outcome of the save request. Only messages with what 213 are handled, and their
     * obj is read as a String result code. On "success" it returns result code 100 with a "result"
     * extra and closes; the three known error codes make the save button clickable again and show
     * a toast; any other string does nothing, so the button stays disabled.
     */
    Handler hand = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 213) {
                String res = (String) msg.obj;
                if (res.equals("success")) {
                    Intent intent = new Intent();
                    intent.putExtra("result", "成功！");
                    setResult(100, intent);
                    finish();
                } else if (res.equals("error")) {
                    putEdit.setClickable(true);
                    Toast.makeText(AdEditActivity.this, "保存出错！", Toast.LENGTH_SHORT).show();
                } else if (res.equals("systemError")) {
                    putEdit.setClickable(true);
                    Toast.makeText(AdEditActivity.this, "后台出现错误！", Toast.LENGTH_SHORT).show();
                } else if (res.equals("addressIsTooLong")) {
                    putEdit.setClickable(true);
                    Toast.makeText(AdEditActivity.this, "输入地址过长！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Updates the label as each spinner changes. Fields not yet picked are still empty strings, so
     * in edit mode choosing only a district shows just that district's name, e.g. picking index 3
     * shows "舞阳县".
     */
    WhSpinnerOnCheckedListener checkedListener = new WhSpinnerOnCheckedListener() {

        @Override
        public void onChecked(WhSpinner whSpinner, int item) {
            switch (whSpinner.getId()) {
                case R.id.ws_edit_province:
                    province = provinces[item];
                    tvProvince.setText(province);
                    break;
                case R.id.ws_edit_town:
                    town = citys[item];
                    tvProvince.setText(province + city + town);
                    break;
                case R.id.ws_edit_street:
                    street = streets[item];
                    tvProvince.setText(province + town + street);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shared by the back text and the save button, which are told apart by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.title_left:
                    AdEditActivity.this.finish();
                    break;
                // The request is started first and the button is then disabled, so repeated taps
                // cannot start a second save while one is pending; the handler re-enables it only
                // for a known error code.
                case R.id.btn_edit_ok:
                    saveUserBindRecaddr();
                    view.setClickable(false);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_edit);
        // getExtras() must be non-null, so callers have to pass extras; Bundle.getInt returns 0
        // when the key is missing, which would open the first saved address in edit mode. A
        // negative value selects add mode.
        int addrindex = getIntent().getExtras().getInt("addressIndex");
        Log.d("addrindex", "" + addrindex);
        if (addrindex >= 0) {
            initViewedit(addrindex);
        } else {
            initView();
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        titleText = (TextView) findViewById(R.id.title_center);
        titleText.setText("新增地址");
        title_left = (TextView) findViewById(R.id.title_left);

        linkman = (EditText) findViewById(R.id.et_edit_linkman);
        phone = (EditText) findViewById(R.id.et_edit_phone);
        address = (EditText) findViewById(R.id.et_edit_address);

        // The contact name is limited to 8 characters and the phone number to 11 while typing.
        linkman.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        wsProvince = (WhSpinner) findViewById(R.id.ws_edit_province);
        wsTown = (WhSpinner) findViewById(R.id.ws_edit_town);
        wsStreet = (WhSpinner) findViewById(R.id.ws_edit_street);
        tvProvince = (TextView) findViewById(R.id.tv_edit_province);

        putEdit = (Button) findViewById(R.id.btn_edit_ok);

        wsProvince.setTitle("选择省份");
        wsProvince.setItems(provinces, 0);

        wsTown.setTitle("选择城市");
        wsTown.setItems(citys, 0);

        wsStreet.setTitle("选择县区");
        // New addresses start with the second district selected, index 1 ("召陵区"), not the first.
        wsStreet.setItems(streets, 1);

        linkman.setText("");
        phone.setText("");
        address.setText("");
        tvProvince.setText("");

        putEdit.setOnClickListener(clickListener);
        title_left.setOnClickListener(clickListener);
        wsProvince.setWhSpinnerOnCheckedListener(checkedListener);
        wsTown.setWhSpinnerOnCheckedListener(checkedListener);
        wsStreet.setWhSpinnerOnCheckedListener(checkedListener);
    }

    /**
     * 初始化编辑界面
     */
    private void initViewedit(int index) {
        titleText = (TextView) findViewById(R.id.title_center);
        titleText.setText("编辑地址");
        title_left = (TextView) findViewById(R.id.title_left);

        linkman = (EditText) findViewById(R.id.et_edit_linkman);
        phone = (EditText) findViewById(R.id.et_edit_phone);
        address = (EditText) findViewById(R.id.et_edit_address);

        wsProvince = (WhSpinner) findViewById(R.id.ws_edit_province);
        wsTown = (WhSpinner) findViewById(R.id.ws_edit_town);
        wsStreet = (WhSpinner) findViewById(R.id.ws_edit_street);
        tvProvince = (TextView) findViewById(R.id.tv_edit_province);

        putEdit = (Button) findViewById(R.id.btn_edit_ok);

        // The index must be a valid position in ShoppingCanst.addressList, otherwise get throws
        // IndexOutOfBoundsException.
        userAddressList = ShoppingCanst.addressList;
        curuseraddr = userAddressList.get(index);

        // The province and city arrays have one entry each, so both spinners always open on index
        // 0.
        wsProvince.setTitle("选择省份");
        wsProvince.setItems(provinces, 0);

        wsTown.setTitle("选择城市");
        wsTown.setItems(citys, 0);

        wsStreet.setTitle("选择县区");
        // The loop keeps the last district whose trimmed name equals the stored county name. If
        // none matches, the spinner opens on the first district.
        int streeind = 0;
        for (int i = 0; i < streets.length; i++) {
            if (streets[i].trim().equals(curuseraddr.getCountyname())) {
                streeind = i;
            }
        }
        wsStreet.setItems(streets, streeind);

        linkman.setText(curuseraddr.getRecname());
        phone.setText(curuseraddr.getTelephone());
        address.setText(curuseraddr.getAddress());
        // The label is built from the stored city and county names plus the street address,
        // prefixed by the only province name, rather than from the spinner fields, which stay
        // empty until a spinner is changed.
        tvProvince.setText(provinces[0] + curuseraddr.getCityname() + curuseraddr.getCountyname() + curuseraddr.getAddress());

        putEdit.setOnClickListener(clickListener);
        title_left.setOnClickListener(clickListener);
        wsProvince.setWhSpinnerOnCheckedListener(checkedListener);
        wsTown.setWhSpinnerOnCheckedListener(checkedListener);
        wsStreet.setWhSpinnerOnCheckedListener(checkedListener);
    }

    //保存用户收货地址
    public void saveUserBindRecaddr() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", Model.userId);
        UserRecAddressModel bean = new UserRecAddressModel();
        // In edit mode the bean is the loaded entry itself, so its fields in the shared address
        // list are overwritten before the server answers, and its default-address flag is set to
        // "N".
        if (curuseraddr != null) {
            bean = curuseraddr;
            bean.setAddress(address.getText().toString());
            bean.setProvince(proicodes[wsProvince.getCheckItem()]);
            bean.setCity(cityicodes[wsTown.getCheckItem()]);
            bean.setCounty(streetsicodes[wsStreet.getCheckItem()]);
            bean.setRecname(linkman.getText().toString());
            bean.setTelephone(phone.getText().toString());
            bean.setIsdefaultadd("N");
        } else {
            // A new address gets the user id and an empty email instead of reusing a list entry.
            bean.setUserid(Model.userId);
            bean.setAddress(address.getText().toString());
            bean.setProvince(proicodes[wsProvince.getCheckItem()]);
            bean.setCity(cityicodes[wsTown.getCheckItem()]);
            bean.setCounty(streetsicodes[wsStreet.getCheckItem()]);
            bean.setRecname(linkman.getText().toString());
            bean.setTelephone(phone.getText().toString());
            bean.setEmail("");
        }
        // The server receives a JSON array even though it holds a single address.
        List<UserRecAddressModel> addlist = new ArrayList<UserRecAddressModel>();
        addlist.add(bean);
        Gson gson = new Gson();
        String jsonString = gson.toJson(addlist);
        params.put("addressaddjson", jsonString);
        String url = "addressAddSave";
        // The HTTP call runs on the thread pool; HttpPostThread is given the handler so the result
        // is delivered back to hand on the UI thread.
        ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
    }

}
