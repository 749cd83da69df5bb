package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.callback.INoteCallback;
import cn.velravo.webexpo.butler.controller.NoteController;
import cn.velravo.webexpo.butler.model.Note;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * The plainest screen that the Mine tab opens, and the base of NoteActivity: a subclass that sets
 * mUseDefaultLayout to false lays out its own screen and loads its notes in getNoteList from mStart.
 */
public class BusinessCircleActivity extends WebExpoActivity implements INoteCallback {

    protected NoteController mNoteController = new NoteController(this, this);
    protected boolean mUseDefaultLayout = true;
    protected int mStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mUseDefaultLayout) {
            addContentView(R.layout.activity_plain);
            setTitle("商圈");
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        getNoteList();
    }

    protected void getNoteList() {
    }

    @Override
    public void onGetNoteList(boolean success, ArrayList<Note> noteList, Pagination pagination, String message) {
    }

    @Override
    public void onPostNote(boolean success, String message) {
    }
}
