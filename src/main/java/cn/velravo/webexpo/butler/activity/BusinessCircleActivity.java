package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.butler.callback.INoteCallback;
import cn.velravo.webexpo.butler.controller.NoteController;
import cn.velravo.webexpo.butler.model.Note;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.util.HttpConfig;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * The feed of follow-up notes; subclasses choose the notes in getNoteList.
 */
public class BusinessCircleActivity extends WebExpoListActivity implements INoteCallback {

    protected final String TAG = getClass().getSimpleName();

    protected NoteController mNoteController = new NoteController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商圈");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mAdapter = new BaseRecyclerViewAdapter<Note>(this, new ArrayList<Note>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                ((TextView) holder.get(android.R.id.text1)).setText(getItem(position).summary);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            }
        };
    }

    @Override
    protected void getList() {
        getNoteList();
    }

    protected void getNoteList() {
        mNoteController.getNoteList(mStart, HttpConfig.COUNT_PER_PAGE, 0, -1);
    }

    @Override
    public void onGetNoteList(boolean success, ArrayList<Note> notes, Pagination pagination, String message) {
        if (success) {
            ListResult<Note> result = new ListResult<>();
            result.list = notes;
            result.pagination = pagination;
            onGetListResult(result);
        } else {
            onLoadfinished();
            showCustomToast(message);
        }
    }

    @Override
    public void onPostNote(boolean success, String message) {
    }
}
