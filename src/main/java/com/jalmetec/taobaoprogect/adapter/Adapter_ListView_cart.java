/*
 * Binds shopping-cart rows, each a ProductInfo, to a list: quantity, unit price, line total
 * rounded to two decimals, promotion text, checkbox state, name with unit, spec and image. The
 * adapter never changes the list itself and passes taps out instead. The plus and minus icons go
 * to the ListItemClickHelp callback given to the constructor, and the checkbox goes to the
 * onCheckedChanged listener's getChoiceData. Tapping the quantity opens a dialog whose confirmed
 * count goes to getEditData. The listener must be set through setOnCheckedChanged before any row
 * is tapped, and the owner updates the list and refreshes the view.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.cache.ImageLoader;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.ProductInfo;
import com.jalmetec.taobaoprogect.impl.CartProdcutHelperUtile;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ListView_cart extends BaseAdapter {

    private List<ProductInfo> mCartProductList = new ArrayList<ProductInfo>();
    private Context context;
    private ListItemClickHelp callback;
    private CartProdcutHelperUtile mCartHelper;
    private ImageLoader mImageLoader;
    /**
     * Set through setOnCheckedChanged; the checkbox and dialog handlers call it directly, so it
     * must be set before either of them fires.
     */
    public onCheckedChanged listener;
    private Handler mHandler;
    private Button btn_ok = null;
    private Button btn_cancel = null;
    private TextView tv_price = null;
    String userId = Model.userId;
    private EditText editText;
    /**
     * Working quantity for the open dialog: seeded from the row's payNum in showDialog and stepped
     * by ButtonClickListener.
     */
    private int number = 1;// 控制数量
    private int sum = 0;

    /**
     * Only context is set, so the list stays the empty list from the field and getCount returns 0.
     */
    public Adapter_ListView_cart(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it appear once the
     * view is refreshed.
     */
    public Adapter_ListView_cart(Context context,
                                 List<ProductInfo> mCartProductList, ListItemClickHelp callBack) {
        mImageLoader = new ImageLoader(context);
        this.context = context;
        this.mCartProductList = mCartProductList;
        this.callback = callBack;

    }

    public class HolderView {
        private EditText tv_num;
        private TextView tv_type_color;
        private TextView tv_name;
        private TextView tv_price;
        private TextView cx_cart;
        private ImageView iv_adapter_list_pic;
        private ImageView iv_product_num_add;
        private ImageView iv_product_num_des;
        private TextView tv_priceSum;
        private CheckBox cb_choice;
        private ImageView image_cart;
        private LinearLayout cxs_cart;
    }

    public interface ListItemClickHelp {
        void onClick(View item, View widget, int position, int which);
    }

    @Override
    public int getCount() {
        System.out.println("=============" + mCartProductList.size());
        // Gives 0 for an empty list and the size otherwise, so both arms return the same number
        // for any non-null list.
        return mCartProductList != null && mCartProductList.size() == 0 ? 0
                : mCartProductList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup arg2) {
        HolderView holder = null;
        mCartHelper = new CartProdcutHelperUtile(context);

        if (contentView == null) {
            holder = new HolderView();
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_listview_cart, null);
            holder.tv_num = (EditText) contentView
                    .findViewById(R.id.et_product_num);

            holder.tv_name = (TextView) contentView.findViewById(R.id.tv_name);
            holder.tv_type_color = (TextView) contentView
                    .findViewById(R.id.tv_type_color);
            holder.tv_price = (TextView) contentView
                    .findViewById(R.id.tv_price);
            holder.cb_choice = (CheckBox) contentView
                    .findViewById(R.id.cb_choice);
            holder.cx_cart = (TextView) contentView.findViewById(R.id.cx_cart);
            holder.iv_adapter_list_pic = (ImageView) contentView
                    .findViewById(R.id.iv_adapter_list_pic);
            holder.iv_product_num_add = (ImageView) contentView
                    .findViewById(R.id.iv_product_num_add);
            holder.iv_product_num_des = (ImageView) contentView
                    .findViewById(R.id.iv_product_num_des);
            holder.image_cart = (ImageView) contentView
                    .findViewById(R.id.image_cart);
            holder.tv_priceSum = (TextView) contentView
                    .findViewById(R.id.tv_priceSum);
            holder.cxs_cart = (LinearLayout) contentView
                    .findViewById(R.id.cx_Layout);
            contentView.setTag(holder);
        } else {
            holder = (HolderView) contentView.getTag();
        }

        /* 根据条目数赋数据 */
        if (mCartProductList.size() != 0) {
            holder.tv_num.setText(String.valueOf(mCartProductList.get(position)
                    .getPayNum()));
            System.out.println("============================="
                    + mCartProductList.get(position).getPrmMessage());
            // A non-null, non-empty promotion message shows the promotion icon; the amount saved
            // is appended only when yhPrice is non-zero.
            if (mCartProductList.get(position).getPrmMessage() != null
                    && !mCartProductList.get(position).getPrmMessage()
                    .equals("")) {
                holder.cxs_cart.setVisibility(View.VISIBLE);
                holder.image_cart.setVisibility(View.VISIBLE);
                // Comparing the text form with both "0" and "0.0" treats zero as no saving,
                // whether it prints as an integer or as a decimal.
                if (!String.valueOf(mCartProductList.get(position).getYhPrice())
                        .equals("0")
                        && !String.valueOf(
                                mCartProductList.get(position).getYhPrice())
                        .equals("0.0")) {
                    holder.cx_cart.setText(mCartProductList.get(position)
                            .getPrmMessage()
                            + "\n当前已优惠:"
                            + "￥"
                            + getNumStr(Float.valueOf(String
                            .valueOf(mCartProductList.get(position)
                                    .getYhPrice()))));
                } else {
                    holder.cx_cart.setText(mCartProductList.get(position)
                            .getPrmMessage());
                }
            } else {
                // Without a message the layout stays visible, but the icon is hidden and the text
                // is cleared, so a recycled row does not keep another product's promotion.
                holder.cxs_cart.setVisibility(View.VISIBLE);
                holder.image_cart.setVisibility(View.GONE);
                holder.cx_cart.setText("");
            }
            holder.tv_price.setText("￥"
                    + Double.valueOf(mCartProductList.get(position).getPrice()));
            // The line total is unit price times payNum in float, rounded by getNumStr: for
            // example, 2.5 × 3 shows "￥7.5".
            holder.tv_priceSum.setText("￥"
                    + getNumStr(Float.valueOf(String.valueOf(mCartProductList
                    .get(position).getPrice()))
                    * Float.valueOf(mCartProductList.get(position)
                    .getPayNum())));
            mCartProductList.get(position).isChecked();
            // The checkbox mirrors the model's isChecked, and a tap does not change the model
            // here, so the listener has to update it or the next bind restores the old state.
            holder.cb_choice.setChecked(mCartProductList.get(position)
                    .isChecked());
            holder.tv_name.setText(mCartProductList.get(position).getItemName()
                    .toString()
                    + "("
                    + mCartProductList.get(position).getUnitName()
                    + ")");

            /* 加载商品图片 */
            String imageUrl = Model.HTTPURL + Model.IMAGEBEFOREURL
                    + mCartProductList.get(position).getImageUrl();
            mImageLoader.DisplayImage(imageUrl, holder.iv_adapter_list_pic,
                    false);
            holder.tv_type_color.setText("规格:"
                    + mCartProductList.get(position).getItemSpec().toString());
            // Toggles are reported by the click listener below, not by this one.
            holder.cb_choice
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                        }
                    });
            holder.cb_choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    listener.getChoiceData(position);
                }
            });

            // Copies for the click listeners below. The widget argument is the list itself, and
            // which is the tapped icon's id, so the callback can tell add from subtract.
            final View view = contentView;
            final int p = position;
            final ViewGroup listParent = arg2;
            final int one = holder.iv_product_num_add.getId();
            holder.iv_product_num_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    callback.onClick(view, listParent, p, one);

                }
            });
            final int two = holder.iv_product_num_des.getId();
            holder.iv_product_num_des.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    callback.onClick(view, listParent, p, two);
                }
            });

            // Tapping the quantity field opens the edit dialog for this row.
            holder.tv_num.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    showDialog(position);

                }
            });
        }
        return contentView;
    }

    // 弹出框
    private Dialog dialog = null;

    /**
     * Builds and shows a fresh dialog for the row at positons, seeded with its unit price and
     * payNum; touching outside the dialog does not close it.
     */
    private void showDialog(final int positons) {
        final int editPositon = positons;
        System.out.println("==========positon==============" + positons);
        number = mCartProductList.get(positons).getPayNum();
        sum = mCartProductList.get(positons).getPayNum();
        System.out.println("========================"
                + mCartProductList.get(positons).getPayNum());
        dialog = new Dialog(context, R.style.MyDialog);// 新建一个Dialog

        View view = View.inflate(context, R.layout.dialog_edit_cart_num, null);
        btn_ok = (Button) view.findViewById(R.id.btn_cart_dialog_ok);// 确定按钮
        btn_cancel = (Button) view.findViewById(R.id.btn_cart_dialog_cancel);// 取消按钮
        tv_price = (TextView) view.findViewById(R.id.tv_dialog_cart_price);// 单价
        editText = (EditText) view.findViewById(R.id.et_product_numa);
        tv_price.setText(String.valueOf(mCartProductList.get(positons)
                .getPrice()));
        editText.setText(String.valueOf(number));

        ImageView btnSub = (ImageView) view
                .findViewById(R.id.iv_product_num_desac);
        ImageView btnAdd = (ImageView) view
                .findViewById(R.id.iv_product_num_addac);

        btnSub.setOnClickListener(new ButtonClickListener());
        btnAdd.setOnClickListener(new ButtonClickListener());
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // A view keeps only one click listener, so the anonymous listeners set on btn_ok and
        // btn_cancel below replace these; only the minus and plus icons keep ButtonClickListener.
        btn_ok.setOnClickListener(new ButtonClickListener());
        btn_cancel.setOnClickListener(new ButtonClickListener());
        btn_cancel.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 非整数或空输入按0处理
                int count;
                try {
                    // The typed text is what gets submitted; plus and minus step from it.
                    count = Integer.parseInt(editText.getText().toString());
                } catch (NumberFormatException e) {
                    count = 0;
                }
                // For example, "3" sends 3 to getEditData and closes the dialog, while "0", "-2",
                // "1.5", an empty field or a number too large for an int shows the toast and
                // leaves the dialog open.
                if (count <= 0) {
                    Toast.makeText(context, "数量必须大于0且为整数", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // The count goes only to the listener; neither the list nor number is updated
                    // here.
                    listener.getEditData(editPositon, count);
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
    }

    /**
     * Handles the dialog's minus and plus icons, stepping from the field's current text.
     */
    private final class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Steps from what the field holds, so a typed quantity is kept.
            try {
                // Text that will not parse, such as an empty field, leaves number at its last
                // value, so stepping continues from there.
                number = Integer.parseInt(editText.getText().toString());
            } catch (NumberFormatException e) {
            }
            if (v.getId() == R.id.iv_product_num_desac) {
                // Minus stops at 1: from 2 it goes to 1, and from 1 it stays at 1 without
                // rewriting the field.
                if (number > 1) {
                    number--;
                    editText.setText(String.valueOf(number));
                }
            } else if (v.getId() == R.id.iv_product_num_addac) {
                // Plus has no upper bound here.
                number++;
                editText.setText(String.valueOf(number));
            }
        }
    }

    public void setOnCheckedChanged(onCheckedChanged listener) {
        this.listener = listener;
    }

    /**
     * Row events for the cart's owner: getChoiceData receives the tapped checkbox's position, and
     * getEditData receives the position and a count of at least 1 confirmed in the dialog.
     */
    public interface onCheckedChanged {
        public void getChoiceData(int position);

        public void getEditData(int position, int count);
    }

    /**
     * Scales by 100, rounds, then divides back and prints as a double: 2.456 scales to 245.6,
     * rounds to 246 and prints "2.46", while a whole value such as 7 prints "7.0".
     */
    private String getNumStr(Float initNum) {
        int decimals = 2;
        double temp = Math.pow(10, decimals);
        return String.valueOf((int) Math.round(initNum * temp) / temp);
    }
}
