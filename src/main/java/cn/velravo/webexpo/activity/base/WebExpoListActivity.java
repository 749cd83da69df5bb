package cn.velravo.webexpo.activity.base;

import android.pattern.BaseListActivity;

import cn.velravo.webexpo.model.ListResult;

/**
 * A paged list screen: getList() asks for the page at mStart and hands it to onGetListResult
 * (null when it failed).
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

    protected void onGetListResult(ListResult<?> result) {
        onLoadfinished();
        if (result == null) {
            showLoadFaiedUI("加载失败");
            return;
        }
        mStart = result.pagination == null ? -1 : result.pagination.next;
        isHasLoadedAll = mStart == -1;
        mAdapter.addAllWithoutDuplicate(result.list);
        if (mAdapter.getItemCount() == 0) {
            showLoadFaiedUI("暂无相关数据");
        } else {
            hideLoadFailedUI();
        }
    }
}
