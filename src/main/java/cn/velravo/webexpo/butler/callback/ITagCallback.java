/*
 * Receives TagController's results; on a failed request the tags and pagination arrive as null and
 * the message explains why.
 */
package cn.velravo.webexpo.butler.callback;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Tag;

/**
 * Results of TagController.
 */
public interface ITagCallback {
    void onGetPersonTags(boolean success, ArrayList<Tag> tags, Pagination pagination, String message);

    void onSetPersonTags(boolean success, String message);
}
