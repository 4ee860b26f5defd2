package dev.sunshine.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import dev.sunshine.song.shop.R;

/**
 * ListView that asks its listener for the next page when the last row comes into view. It asks
 * only while loading more is enabled (the screen enables it while the server holds more rows than
 * the adapter) and only once until setLoadMoreComplete() ends that load.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener mListener;
    private View mFooterV;
    private boolean mEnable = false;
    private boolean mLoading = false;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooterV = LayoutInflater.from(context).inflate(R.layout.common_load_more_footer, this, false);
        mFooterV.setVisibility(View.GONE);
        addFooterView(mFooterV, null, false);
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        mEnable = enable;
        if (!enable) {
            mLoading = false;
        }
        mFooterV.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setLoadMoreComplete() {
        mLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }

    private void loadMore() {
        if (mEnable && !mLoading && mListener != null) {
            mLoading = true;
            mListener.onLoadMore();
        }
    }
}
