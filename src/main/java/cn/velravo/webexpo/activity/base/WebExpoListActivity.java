package cn.velravo.webexpo.activity.base;

import android.pattern.BaseListActivity;

import cn.velravo.webexpo.model.ListResult;

/**
 * A paged list screen: getList loads the page at mStart, and onGetListResult shows it.
 */
public abstract class WebExpoListActivity extends BaseListActivity {

    protected abstract void getList();

    @Override
    public void onRefresh() {
        resetLoadState();
        getList();
    }

    @Override
    public void onLoadMore() {
        getList();
    }

    /**
     * Adds a page to the list; null shows that loading failed. A page without pagination is the last.
     */
    public void onGetListResult(ListResult result) {
        onLoadfinished();
        if (result == null) {
            showLoadFaiedUI("加载失败");
            return;
        }
        mAdapter.addAll(result.list);
        mStart = result.pagination == null ? -1 : result.pagination.next;
        isHasLoadedAll = mStart == -1;
        if (mAdapter.getItemCount() == 0) {
            showLoadFaiedUI("暂无内容");
        } else {
            hideLoadFailedUI();
        }
    }
}
