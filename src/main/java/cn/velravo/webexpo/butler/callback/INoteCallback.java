/*
 * Callbacks for loading notes, with paging data, and for posting a note, each with a success flag
 * and a message.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.Note;

import java.util.ArrayList;

import network.user.model.Pagination;

public interface INoteCallback {

    void onGetNoteList(boolean success, ArrayList<Note> noteList, Pagination pagination, String message);

    void onPostNote(boolean success, String message);
}
