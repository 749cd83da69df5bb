package android.pattern.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.BaseListActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import cn.velravo.webexpo.R;

/**
 * A paged list fragment. The subclass inflates mView and binds it, then calls super.onCreateView:
 * the base takes R.id.tv_no_content as tvNoContent, runs initViews and initEvents, hands mAdapter
 * to the first RecyclerView of mView that has no adapter yet, ties the first SwipeRefreshLayout to
 * onRefresh and loads the first page through onRefresh. Scrolling to the end calls onLoadMore
 * until isHasLoadedAll. mPageArray holds the next start of each tab.
 */
public class BaseListFragment extends Fragment {

    public static final int INIT_PAGE_NUMBER = 0;

    protected View mView;
    protected Unbinder unbinder;
    protected BaseActivity mActivity;
    protected BaseRecyclerViewAdapter mAdapter;
    protected int[] mPageArray = {INIT_PAGE_NUMBER};
    protected int mCurrentTabPosition = 0;
    protected boolean isHasLoadedAll;
    protected TextView tvNoContent;
    /**
     * The path of the photo the screen last took or picked.
     */
    protected String filePath;
    private SwipeRefreshLayout mRefreshLayout;
    private boolean mLoading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tvNoContent = (TextView) mView.findViewById(R.id.tv_no_content);
        initViews();
        initEvents();
        mRefreshLayout = (SwipeRefreshLayout) BaseListActivity.find(mView, SwipeRefreshLayout.class);
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mLoading = true;
                    BaseListFragment.this.onRefresh();
                }
            });
        }
        RecyclerView list = (RecyclerView) BaseListActivity.find(mView, RecyclerView.class);
        if (list != null && mAdapter != null) {
            if (list.getLayoutManager() == null) {
                list.setLayoutManager(new LinearLayoutManager(mActivity));
            }
            list.setAdapter(mAdapter);
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (!recyclerView.canScrollVertically(1) && !isHasLoadedAll && !mLoading) {
                        mLoading = true;
                        onLoadMore();
                    }
                }
            });
        }
        mLoading = true;
        onRefresh();
        return mView;
    }

    protected void initViews() {
    }

    protected void initEvents() {
    }

    /**
     * Loads the first page again.
     */
    public void onRefresh() {
    }

    /**
     * Loads the page at mPageArray[mCurrentTabPosition].
     */
    public void onLoadMore() {
    }

    /**
     * Starts the current tab from its first page with an empty list; scrolling loads no more until
     * onLoadfinished.
     */
    protected void resetLoadState() {
        mPageArray[mCurrentTabPosition] = INIT_PAGE_NUMBER;
        mLoading = true;
        isHasLoadedAll = false;
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    /**
     * Ends the running load: the refresh indicator stops and scrolling to the end may load more.
     */
    protected void onLoadfinished() {
        mLoading = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    public View findViewById(int id) {
        return mView.findViewById(id);
    }

    public void showCustomToast(String text) {
        mActivity.showCustomToast(text);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        startActivity(intent(cls, extras));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        startActivityForResult(intent(cls, extras), requestCode);
    }

    private Intent intent(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(mActivity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
