package cn.velravo.webexpo.activity.base;

import android.pattern.BaseListActivity;

import cn.velravo.webexpo.model.ListResult;

/**
 * A paged list screen: getList() asks for the page at mStart and hands the answer, or null on a
 * failure, to onGetListResult.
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

    protected void onGetListResult(ListResult result) {
        onLoadfinished();
        if (result == null) {
            showLoadFailedUI("加载失败");
            return;
        }
        mAdapter.addAllWithoutDuplicate(result.list);
        mStart = result.pagination == null ? -1 : result.pagination.next;
        isHasLoadedAll = mStart == -1;
        if (mAdapter.getItemCount() == 0) {
            showLoadFailedUI("暂无数据");
        } else {
            hideLoadFailedUI();
        }
    }
}
