/*
 * Renders the description HTML from the activity intent's "infoHtml" extra into a text view,
 * drawing images from a file cache. onCreateView starts a thread that posts message 1 to the
 * handler, and the handler parses the HTML. For each image, the getter returns a cached drawable
 * if its file exists; otherwise it starts a DownLoadImage task and hands it the same handler.
 */
package com.jalmetec.taobaoprogect.product;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.util.DownLoadImage;

import java.io.File;

@SuppressLint("NewApi")
public class ProductDetail extends Fragment
{
	private TextView tv;

	private Intent mIntent;

	/**
	 * Each message reparses the whole HTML, so any images cached by then show up.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String infoHtml = "";
			// A detached fragment has no activity, so infoHtml stays empty and nothing is set.
			if (getActivity() != null)
				infoHtml = getActivity().getIntent().getStringExtra("infoHtml");
			if (infoHtml != null) {
				if (msg.what == 1)
					tv.setText(Html.fromHtml(infoHtml, imgGetter, null));
				else
					tv.setText(Html.fromHtml(infoHtml, imgGetter, null));
			}
		};
	};

	String path = Environment.getExternalStorageDirectory().getPath()
			.toString()
			+ "/" + "IMNG";
	Html.ImageGetter imgGetter = new Html.ImageGetter() {

		public Drawable getDrawable(String source) {

			Drawable drawable = null;
			// Relative sources get the shop host prepended, full URLs on the old host have it
			// swapped, and other full URLs stay. The cache key is built from the rewritten URL.
			if (source.contains("http://10.1.9.243")) {
				source = source.replace("10.1.9.243", "www.shop.example");
			} else if (!source.startsWith("http://") && !source.startsWith("https://")) {
				source = "http://www.shop.example" + source;
			}
			Log.e("Image Path", source);
			// The cache name is the path joined directly to the URL's hash, with no separator: a
			// hash of 12345 gives .../IMNG12345.
			String filesome = path + String.valueOf(source.hashCode());
			if (new File(filesome).exists()) {
				Log.i("DEBUG", filesome + "  eixts");
				drawable = Drawable.createFromPath(filesome);
				if (drawable != null)
					drawable.setBounds(0, 0,
							drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
				else {
					// A file that fails to decode is deleted, so the next render downloads it
					// again.
					new File(filesome).delete();
					Log.i("DEBUG", filesome + " is have problem");
				}
			} else {
				Log.i("DEBUG", filesome + " Do not eixts");
				// Null is returned here, and the text renders without this image until a later
				// pass finds the file.
				new DownLoadImage(handler).execute(source);
			}
			return drawable;

		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View EntryView = inflater.inflate(R.layout.product_detail, container,
				false);
		tv = (TextView) EntryView.findViewById(R.id.product_detail_show);

		mIntent = getActivity().getIntent();
		// Posting from a thread means rendering runs on the handler's thread after the view has
		// been returned.
		new MyThread().start();
		return EntryView;
	}

	public class MyThread extends Thread {
		@Override
		public void run() {
			handler.sendEmptyMessage(1);
		};
	}
}
