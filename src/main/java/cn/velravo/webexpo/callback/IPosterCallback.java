/*
 * Receives poster results, each with a success flag and an error message: setting, an event's
 * posters or one poster, its share data and a contact.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.model.PosterShare;
import cn.velravo.webexpo.model.ShareContact;

import java.util.ArrayList;

public interface IPosterCallback {
    void onSetPoster(boolean success, String errMsg);

    void onGetEventPosters(boolean success, ArrayList<Poster> posters, String errMsg);

    void onGetEventPoster(boolean success, Poster poster, String errMsg);

    void onGetPosterShare(boolean success, PosterShare posterShare, String errMsg);

    void onGetContact(boolean success, ShareContact bookmark, String errMsg);
}
