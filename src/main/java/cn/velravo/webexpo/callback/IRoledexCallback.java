/*
 * Receives results for organisation and user profile lists, Roledex lists, and setting, deleting
 * and updating Roledex entries.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Roledex;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Profile;

/**
 * Results of RoledexController.
 */
public interface IRoledexCallback {
    void onGetOrganizationRoledexList(boolean success, ArrayList<Profile> persons, Pagination pagination, String message);

    /**
     * The organisation search returns profiles without pagination, unlike the organisation list.
     */
    void onSearchOrganizationRoledex(boolean success, ArrayList<Profile> persons, String message);

    void onGetUserList(boolean success, ArrayList<Profile> persons, Pagination pagination, String message);

    /**
     * The Roledex list also comes without pagination.
     */
    void onGetRoledexList(boolean success, ArrayList<Roledex> roledexes, String message);

    void onSetRoledex(boolean success, Roledex roledex, String message);

    void onDeleteRoledex(boolean success, String message);

    /**
     * A business-card update returns a Roledex.
     */
    void onUpdateBusinessCard(boolean success, Roledex roledex, String message);
}
