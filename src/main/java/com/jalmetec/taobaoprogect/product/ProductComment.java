/*
 * Fragment that shows a list of sample product comments. onCreateView inflates the comment layout
 * and finds its list view. It then gives the list a new adapter built from getProductList, which
 * fills proList with generated entries.
 */
package com.jalmetec.taobaoprogect.product;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.adapter.ProductCommentAdapter;
import com.jalmetec.taobaoprogect.entity.ProductCommentModel;
import com.jalmetec.taobaoprogect.impl.ProdcutHelperUtile;
import com.jalmetec.taobaoprogect.util.MyDatabase;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ProductComment extends Fragment {

    private Context ctx;
    private ProductCommentAdapter mAdapter;
    private MyDatabase mDatabase;
    private ProdcutHelperUtile mHelper;
    private SharedPreferences mPreferences;

    /**
     * The same list object is cleared and refilled on every getProductList call, and is what that
     * call returns.
     */
    private List<ProductCommentModel> proList = new ArrayList<ProductCommentModel>();
    private int maxNum = 10;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View EntryView = inflater.inflate(R.layout.product_comment_list,
                container, false);

        listView = (ListView) EntryView.findViewById(R.id.Comment_ListView_Detail);
        // A new adapter is built each time the view is created, so recreating the view rebuilds
        // the list contents too.
        listView.setAdapter(new ProductCommentAdapter(getActivity(), getProductList()));

        return EntryView;
    }

    private void initView(View view)
    {
    }

    /**
     * Each call refills proList with ten entries, with ids 0 to 9 and users user0 to user9, so a
     * view made again shows the same ten.
     */
    public List<ProductCommentModel> getProductList() {
        // Clearing first keeps the list at ten entries; without it, each view creation would add
        // ten more.
        proList.clear();
        for (int i = 0; i < 10; i++) {
            ProductCommentModel productComment = new ProductCommentModel();
            productComment.setId(i);
            productComment.setUser("user" + i + "");
            // Text, date and the colour parameter are the same for all ten entries; only id and
            // user vary.
            productComment.setTxt("我要评论，陪你过了，评论。。。。");
            productComment.setDate("2015/03/17");
            productComment.setPara("红色");
            proList.add(productComment);
        }
        return proList;
    }
}
