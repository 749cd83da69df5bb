/*
 * Receives person results: search and list pages of profiles, detail, profile, updates and
 * feedback, each with a success flag and a message.
 */
package cn.velravo.webexpo.callback;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

public interface IPersonCallback {
    void onSearchPerson(boolean success, ArrayList<Profile> profiles, Pagination pagination, String message);

    void onGetPersonList(boolean success, ArrayList<Profile> profiles, Pagination pagination, String message);

    /**
     * Detail and update yield a Person, the listings and profile a Profile.
     */
    void onGetPersonDetail(boolean success, Person person, String message);

    void onGetPersonProfile(boolean success, Profile profile, String message);

    void onSetPerson(boolean success, Person person, String message);

    void onFeedback(boolean success, String message);
}
