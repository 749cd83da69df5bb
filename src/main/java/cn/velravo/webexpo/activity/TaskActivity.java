/*
 * Shows a paged list of tasks from /v1/task/listing using the BaseListActivity state (mAdapter,
 * mStart, isHasLoadedAll). onRefresh resets that state and calls onLoadMore, which requests
 * COUNT_PER_PAGE tasks from mStart, appends them, and moves mStart to the server's next offset,
 * with -1 marking the end. The title bar's right button opens a name dialog; a valid name is
 * posted to /v1/task, and on success the list is refreshed. A row tap returns the task only when
 * the screen was opened for selecting.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.pattern.BaseListActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.HttpRequest;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.camerascan.qrcode.utils.MAlertDialogUtil;
import cn.velravo.webexpo.model.Task;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The tasks that lists are imported into, each with the number of people in it; a new one is
 * made from the title bar. With "is_selecting", a tapped task goes back as JSON under "result".
 */
public class TaskActivity extends BaseListActivity {

    @Override
    protected void initViews() {
        setTitle("任务");
        mTopView.setRightText("新建");
        // The adapter starts empty; rows arrive only through onLoadMore.
        mAdapter = new BaseRecyclerViewAdapter<Task>(this, new ArrayList<Task>()) {
            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            }

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                // A task named "Booth A" with a count of 12 shows as "Booth A（12人）", with
                // full-width brackets.
                Task task = getItem(position);
                ((TextView) holder.itemView).setText(task.name + "（" + task.count + "人）");
            }
        };
        // simple_list_item_1 is a single TextView with id text1, so this listener covers the whole
        // row.
        mAdapter.setOnInViewClickListener(android.R.id.text1, new BaseRecyclerViewAdapter.OnInternalClickListener<Task>() {
            @Override
            public void onClick(View v, View itemView, Integer position, Task task) {
                // Without the selecting flag a tap does nothing.
                if (getIntent().getBooleanExtra("is_selecting", false)) {
                    // The task is turned into JSON with Gson so the caller can parse it back into
                    // a Task.
                    setResult(RESULT_OK, new Intent().putExtra("result", new Gson().toJson(task)));
                    finish();
                }
            }
        });
    }

    @Override
    public void onRightClicked(View v) {
        MAlertDialogUtil.showEditDialog(this, "新建任务", "", new MAlertDialogUtil.IEditDialogListener() {
            @Override
            public void onEditDown(String name) {
                // TextUtils.isEmpty treats null and "" alike, so both are rejected before any
                // request is sent.
                if (TextUtils.isEmpty(name)) {
                    showCustomToast("请输入任务名称");
                    return;
                }
                RequestParams params = HttpConfig.getSystemParams();
                params.put("name", name);
                HttpRequest.post("/v1/task", params, new HttpRequest.HttpResponseHandler(TaskActivity.this, true) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (HttpConfig.isHttpResultSuccess(TaskActivity.this, response)) {
                            // Refreshing after a successful create reloads the list, so the new
                            // task can appear.
                            onRefresh();
                        } else {
                            showCustomToast(HttpConfig.getMessage(response));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onRefresh() {
        // resetLoadState runs first so that onLoadMore builds its request from the reset paging
        // state.
        resetLoadState();
        onLoadMore();
    }

    @Override
    public void onLoadMore() {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", mStart);
        params.put("num", HttpConfig.COUNT_PER_PAGE);
        // false turns off the progress dialog for paging, unlike the create request, which passes
        // true.
        HttpRequest.get("/v1/task/listing", params, new HttpRequest.HttpResponseHandler(this, false) {
            @Override
            public void onSuccess(JSONObject response) {
                // onLoadfinished is called first in both callbacks, so the loading state ends
                // whether the answer succeeds or fails.
                onLoadfinished();
                if (HttpConfig.isHttpResultSuccess(TaskActivity.this, response)) {
                    // The TypeToken keeps the element type, which Gson needs to build Task objects
                    // rather than generic maps.
                    List<Task> list = new Gson().fromJson(response.optString("list"), new TypeToken<ArrayList<Task>>() {
                    }.getType());
                    mAdapter.addAll(list);
                    // For example, a first page from start 0 may give next 20, which becomes the
                    // next request's start; next -1 sets isHasLoadedAll and stops paging.
                    mStart = response.optJSONObject("pagination").optInt("next");
                    isHasLoadedAll = mStart == -1;
                } else {
                    showCustomToast(HttpConfig.getMessage(response));
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                onLoadfinished();
                // A transport failure also shows the message taken from the response.
                showCustomToast(HttpConfig.getMessage(response));
            }
        });
    }
}
