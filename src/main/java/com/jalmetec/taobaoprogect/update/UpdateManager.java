/*
 * Drives an in-app update. A confirm dialog leads to a non-cancelable progress dialog, while a
 * background thread downloads the package from StateMachine.updateURI to external storage under
 * StateMachine.apkname. The download thread reports progress, completion or failure through
 * mHandler, which updates the views, dismisses the dialog and then either starts the package
 * installer or shows a toast. interceptFlag, set by the Cancel button, is the only link from the
 * UI back to the download loop.
 */
package com.jalmetec.taobaoprogect.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.util.StateMachine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 软件更新：提示是否更新，确定后下载StateMachine.updateURI到SD卡的StateMachine.apkname，显示进度，下载完成后安装。
 */
public class UpdateManager {

	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_FAIL = 3;

	private Activity mActivity;
	private Dialog downloadDialog;
	private ProgressBar mProgress;
	private TextView mCurrentPos;
	private File apkFile;
	// 下载对话框取消后停止下载
	private boolean interceptFlag = false;

	/**
	 * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
	 * constructs UpdateManager; that must be the UI thread for the view updates below.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				// arg1 carries a whole percentage from 0 to 100.
				mProgress.setProgress(msg.arg1);
				mCurrentPos.setText(msg.arg1 + "%");
				break;
			case DOWN_OVER:
				downloadDialog.dismiss();
				installApk();
				break;
			case DOWN_FAIL:
				downloadDialog.dismiss();
				Toast.makeText(mActivity, "下载失败", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	public UpdateManager(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Entry point: choosing the download button opens the progress dialog and starts the download,
	 * while the other button only closes the prompt.
	 */
	public void checkUpdateInfo() {
		new AlertDialog.Builder(mActivity).setTitle("软件版本更新")
				.setMessage("有最新的软件包，是否更新？")
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog();
					}
				}).setNegativeButton("以后再说", null).show();
	}

	private void showDownloadDialog() {
		View v = LayoutInflater.from(mActivity).inflate(R.layout.update, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progressbar1);
		mCurrentPos = (TextView) v.findViewById(R.id.update_currentPos);
		downloadDialog = new AlertDialog.Builder(mActivity).setTitle("软件版本更新")
				.setView(v)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Stops the loop at its next check and suppresses both the done and the
						// failure message, so nothing is installed.
						interceptFlag = true;
					}
				}).setCancelable(false).show();
		// apkname and updateURI must be set before this point; an existing file with that name is
		// overwritten.
		apkFile = new File(Environment.getExternalStorageDirectory(),
				StateMachine.apkname);
		new Thread(mdownApkRunnable).start();
	}

	private Runnable mdownApkRunnable = new Runnable() {
		public void run() {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(
						StateMachine.updateURI).openConnection();
				// -1 when the server sends no length, in which case no progress messages are sent.
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();
				FileOutputStream fos = new FileOutputStream(apkFile);
				int count = 0;
				byte[] buf = new byte[1024];
				int numread;
				while (!interceptFlag && (numread = is.read(buf)) != -1) {
					fos.write(buf, 0, numread);
					count += numread;
					if (length > 0)
						mHandler.obtainMessage(DOWN_UPDATE,
								(int) (count * 100L / length), 0).sendToTarget();
				}
				fos.close();
				is.close();
				conn.disconnect();
				// Installation is triggered only when the read ran to the end without a cancel.
				if (!interceptFlag)
					mHandler.sendEmptyMessage(DOWN_OVER);
			} catch (Exception e) {
				e.printStackTrace();
				// A failure after cancelling stays silent, since the dialog is already gone.
				if (!interceptFlag)
					mHandler.sendEmptyMessage(DOWN_FAIL);
			}
		}
	};

	private void installApk() {
		// ACTION_VIEW with the package-archive MIME type hands the file URI to the system
		// installer.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		mActivity.startActivity(i);
	}
}
