/*
 * ListView that adds pull-to-refresh and pull-up-to-load-more by watching raw touch movement in
 * onTouchEvent. A header row grows with downward drags; released past its layout height, it enters
 * the refreshing state and calls onRefresh. A footer row counts upward drag at the end of the list
 * and, past a threshold or when tapped, enters the loading state and calls onLoadMore. The owner
 * ends each state with stopRefresh or stopLoadMore; until then, further refresh or load triggers
 * are ignored.
 */
package com.jalmetec.taobaoprogect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;

/**
 * 下拉刷新、上拉加载更多的ListView。头部固定占第0行，底部为最后一行。
 */
public class XListView extends ListView {

	/**
	 * Drag distance is divided by this, e.g. a 90 px finger move grows the header by 50 px.
	 */
	private final static float OFFSET_RADIO = 1.8f; // 拉动距离与头部高度之比
	/**
	 * Compared with mPullUp, the accumulated upward drag in pixels.
	 */
	private final static int PULL_LOAD_MORE_DELTA = 50; // 上拉超过此距离松手即加载更多

	/**
	 * -1 marks that no previous touch position is known, such as when the down event was not seen.
	 */
	private float mLastY = -1;
	private float mPullUp = 0;
	private IXListViewListener mListViewListener;

	// 头部
	private View mHeaderContent;
	private ImageView mHeaderArrow;
	private ProgressBar mHeaderProgress;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	/**
	 * Full header height from the layout; pulling past it arms a refresh, and while refreshing the
	 * header is held at this height.
	 */
	private int mHeaderHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	// 底部
	private View mFooterContent;
	private ProgressBar mFooterProgress;
	private TextView mFooterHint;
	/**
	 * False until setPullLoadEnable(true), so the footer starts hidden and loading more is off.
	 */
	private boolean mEnablePullLoad;
	private boolean mPullLoading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		View headerView = inflater.inflate(R.layout.xlistview_header, null);
		mHeaderContent = headerView.findViewById(R.id.xlistview_header_content);
		mHeaderArrow = (ImageView) headerView.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = (ProgressBar) headerView.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		// 头部内容初始高度为0，拉动时变高，最高时为布局中的高度
		mHeaderHeight = mHeaderContent.getLayoutParams().height;
		mHeaderContent.getLayoutParams().height = 0;
		// Not selectable, so taps on the header do nothing; it always stays at position 0.
		addHeaderView(headerView, null, false);

		View footerView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterContent = footerView.findViewById(R.id.xlistview_footer_content);
		mFooterProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterContent.setVisibility(View.GONE);
		// Not selectable; its content is made clickable instead, giving a tap alternative to
		// pulling.
		addFooterView(footerView, null, false);
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Enabling clears any loading state and shows the idle hint.
		if (enable) {
			mPullLoading = false;
			mFooterProgress.setVisibility(View.GONE);
			mFooterHint.setVisibility(View.VISIBLE);
			mFooterHint.setText(R.string.xlistview_footer_hint_normal);
			mFooterContent.setVisibility(View.VISIBLE);
		} else {
			mFooterContent.setVisibility(View.GONE);
		}
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/**
	 * 停止刷新，收起头部
	 */
	public void stopRefresh() {
		// Collapses the header to zero at once, with no animation; does nothing if no refresh is
		// running.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderHeight(0);
		}
	}

	/**
	 * 停止加载更多，恢复底部
	 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterProgress.setVisibility(View.GONE);
			mFooterHint.setVisibility(View.VISIBLE);
			mFooterHint.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	private void startLoadMore() {
		// Both the tap path and the release path go through here, so this guard stops a second
		// onLoadMore while one is running or while loading is disabled.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterHint.setVisibility(View.GONE);
		mFooterProgress.setVisibility(View.VISIBLE);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		mHeaderContent.getLayoutParams().height = height;
		mHeaderContent.requestLayout();
		// The header labels follow mPullRefreshing, so callers set that flag before resizing.
		if (mPullRefreshing) {
			mHeaderArrow.setVisibility(View.INVISIBLE);
			mHeaderProgress.setVisibility(View.VISIBLE);
			mHeaderHint.setText(R.string.xlistview_header_hint_loading);
		} else {
			mHeaderArrow.setVisibility(View.VISIBLE);
			mHeaderProgress.setVisibility(View.INVISIBLE);
			// While dragging, the hint switches to ready once the height exceeds mHeaderHeight.
			mHeaderHint.setText(height > mHeaderHeight ? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mPullUp = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// Covers moves without a preceding down event, so the first such move has zero delta.
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			int height = mHeaderContent.getLayoutParams().height;
			// Only at the top of the list, and only while the header is already open or the finger
			// moves down; an upward move while open shrinks the header toward 0.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (height > 0 || deltaY > 0)) {
				// 在顶部下拉：拉出头部
				setHeaderHeight(Math.max(0, (int) (height + deltaY / OFFSET_RADIO)));
				// Pins the list to its first row, and returning true skips ListView handling so
				// the list does not scroll while the header resizes.
				setSelection(0);
				return true;
			}
			// getCount includes the header and footer rows, so this holds when the footer row is
			// visible.
			if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1) {
				// 在底部上拉
				mPullUp = Math.max(0, mPullUp - deltaY);
				mFooterHint.setText(mPullUp > PULL_LOAD_MORE_DELTA ? R.string.xlistview_footer_hint_ready
						: R.string.xlistview_footer_hint_normal);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			if (mEnablePullRefresh && !mPullRefreshing && mHeaderContent.getLayoutParams().height > 0) {
				// 拉过头部高度松手则刷新，否则收起
				if (mHeaderContent.getLayoutParams().height > mHeaderHeight) {
					mPullRefreshing = true;
					setHeaderHeight(mHeaderHeight);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			// mPullUp only grows while loading is enabled and idle, and startLoadMore checks both
			// again.
			if (mPullUp > PULL_LOAD_MORE_DELTA) {
				startLoadMore();
			}
			mPullUp = 0;
			break;
		}
		// The event still reaches ListView for normal scrolling unless the header branch returned
		// early.
		return super.onTouchEvent(ev);
	}

	/**
	 * 刷新和加载更多的回调
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
