/*
 * Lets the user rate and review one purchased item and submits the review. The "posi" and
 * "position" extras pick an order in ShoppingCanst.ordermlist and a line item inside it, and
 * onCreate reads that item before init shows its name and loads its picture. Tapping star k lights
 * stars 1 to k and sets the score to k, and the submit button posts the score, text and ids to
 * "submitItemCom" on a pool thread. When the handler gets "success" it marks the item as reviewed
 * in the shared list, returns result code 10000 with posi and closes.
 */
package com.jalmetec.taobaoprogect.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.cache.ImageLoader;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.SalOrderDetailModel;
import com.jalmetec.taobaoprogect.entity.ShoppingCanst;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增评论
 */
public class AddCommentActivity extends Activity {
    ImageView iv_back_com;
    Button iv_refresh_com;
    ImageView item_comment_img;
    TextView order_comment_itemname;
    ImageView item_comment_star1;
    ImageView item_comment_star2;
    ImageView item_comment_star3;
    ImageView item_comment_star4;
    ImageView item_comment_star5;
    TextView comment_txt;

    /**
     * Index of the order in ShoppingCanst.ordermlist.
     */
    private int posi;
    /**
     * Index of the line item within that order's getOrderGsList().
     */
    private int position;
    ImageLoader imgloader = null;
    /**
     * Score sent with the review, from 1 to 5; it stays 5 until a star is tapped.
     */
    int cmtscore = 5;
    SalOrderDetailModel demodel = null;

    /**
     * Only messages with what 245 are handled, and obj is read as a String. On "success" the same
     * item is set to iseval "Y" in the shared order list so the caller sees it as reviewed, and
     * posi is returned so the caller can tell which order changed; any other string only shows a
     * failure toast and keeps the screen open.
     */
    Handler hand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 245) {
                String result = (String) msg.obj;
                if (result.equals("success")) {
                    Toast.makeText(getApplicationContext(), "保存成功", 1000).show();
                    ShoppingCanst.ordermlist.get(posi).getOrderGsList().get(position).setIseval("Y");
                    Intent intent = new Intent();
                    intent.putExtra("posi", posi);
                    setResult(10000, intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "保存失败", 1000).show();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_comment);
        Intent intent = getIntent();
        // getIntExtra falls back to 0, so missing extras select the first item of the first order.
        posi = intent.getIntExtra("posi", 0);
        position = intent.getIntExtra("position", 0);

        // Read once here; init and saveComment both use this item, so it must be set before init
        // runs, and both indexes must be in range or get throws.
        demodel = ShoppingCanst.ordermlist.get(posi).getOrderGsList().get(position);

        imgloader = new ImageLoader(getApplicationContext());

        init();

    }

    public void init() {
        iv_back_com = (ImageView) findViewById(R.id.iv_back_com);
        iv_refresh_com = (Button) findViewById(R.id.iv_refresh_com);
        item_comment_img = (ImageView) findViewById(R.id.item_comment_img);
        order_comment_itemname = (TextView) findViewById(R.id.order_comment_itemname);
        item_comment_star1 = (ImageView) findViewById(R.id.item_comment_star1);
        item_comment_star2 = (ImageView) findViewById(R.id.item_comment_star2);
        item_comment_star3 = (ImageView) findViewById(R.id.item_comment_star3);
        item_comment_star4 = (ImageView) findViewById(R.id.item_comment_star4);
        item_comment_star5 = (ImageView) findViewById(R.id.item_comment_star5);
        comment_txt = (EditText) findViewById(R.id.comment_txt);

        order_comment_itemname.setText(demodel.getItemname());
        // The image URL joins the base URL, the image prefix, the item's save path and its picture
        // name, then appends ".jpg".
        String path = Model.HTTPURL + Model.IMAGEBEFOREURL + demodel.getSavePath() + demodel.getGoodPicName() + ".jpg";
        imgloader.DisplayImage(path, item_comment_img, false);

        // Each view gets its own listener instance, but all of them run the same switch keyed by
        // view id.
        iv_back_com.setOnClickListener(new nonlicklistener());
        iv_refresh_com.setOnClickListener(new nonlicklistener());
        item_comment_star1.setOnClickListener(new nonlicklistener());
        item_comment_star2.setOnClickListener(new nonlicklistener());
        item_comment_star3.setOnClickListener(new nonlicklistener());
        item_comment_star4.setOnClickListener(new nonlicklistener());
        item_comment_star5.setOnClickListener(new nonlicklistener());
    }

    /**
     * Sends the bill number, SKU id, score, review text and user id; the reply comes back through
     * hand, which decides whether the screen closes.
     */
    public void saveComment() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("billno", demodel.getBillno());
        params.put("skuid", demodel.getSkuid());
        // The score is sent as text, e.g. cmtscore 3 becomes "3".
        params.put("cmtscore", cmtscore + "");
        params.put("cmtcontent", comment_txt.getText().toString());
        params.put("userid", Model.userId);
        String url = "submitItemCom";
        ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
    }

    /**
     * Handles back, submit and the five stars, told apart by view id.
     */
    private class nonlicklistener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back_com:
                    finish();
                    break;
                // Submitting does not require a star tap; if none was tapped the default score of
                // 5 is sent.
                case R.id.iv_refresh_com:
                    saveComment();
                    break;
                // Star k shows the focus image on stars 1 to k and unf on the rest, then sets
                // cmtscore to k; e.g. tapping star 3 lights three stars and makes the next submit
                // send "3".
                case R.id.item_comment_star1:
                    item_comment_star1.setImageResource(R.drawable.focus);
                    item_comment_star2.setImageResource(R.drawable.unf);
                    item_comment_star3.setImageResource(R.drawable.unf);
                    item_comment_star4.setImageResource(R.drawable.unf);
                    item_comment_star5.setImageResource(R.drawable.unf);
                    cmtscore = 1;
                    break;
                case R.id.item_comment_star2:
                    item_comment_star1.setImageResource(R.drawable.focus);
                    item_comment_star2.setImageResource(R.drawable.focus);
                    item_comment_star3.setImageResource(R.drawable.unf);
                    item_comment_star4.setImageResource(R.drawable.unf);
                    item_comment_star5.setImageResource(R.drawable.unf);
                    cmtscore = 2;
                    break;
                case R.id.item_comment_star3:
                    item_comment_star1.setImageResource(R.drawable.focus);
                    item_comment_star2.setImageResource(R.drawable.focus);
                    item_comment_star3.setImageResource(R.drawable.focus);
                    item_comment_star4.setImageResource(R.drawable.unf);
                    item_comment_star5.setImageResource(R.drawable.unf);
                    cmtscore = 3;
                    break;
                case R.id.item_comment_star4:
                    item_comment_star1.setImageResource(R.drawable.focus);
                    item_comment_star2.setImageResource(R.drawable.focus);
                    item_comment_star3.setImageResource(R.drawable.focus);
                    item_comment_star4.setImageResource(R.drawable.focus);
                    item_comment_star5.setImageResource(R.drawable.unf);
                    cmtscore = 4;
                    break;
                // Tapping the fifth star restores the default score of 5 after a lower one was
                // chosen.
                case R.id.item_comment_star5:
                    item_comment_star1.setImageResource(R.drawable.focus);
                    item_comment_star2.setImageResource(R.drawable.focus);
                    item_comment_star3.setImageResource(R.drawable.focus);
                    item_comment_star4.setImageResource(R.drawable.focus);
                    item_comment_star5.setImageResource(R.drawable.focus);
                    cmtscore = 5;
                    break;
                default:
                    break;
            }

        }

    }

    private Dialog ExitDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("系统信息");
        builder.setMessage("确定要退出程序吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                AddCommentActivity.this.finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        return builder.create();
    }
}
