/*
 * Each method reports one request's outcome with a success flag and a message: a list of potential
 * persons with paging data, the added person's Profile, a delete, and a judge result given as an
 * int.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.PotentialPerson;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Profile;

/**
 * Results of PotentialPersonController.
 */
public interface IPotentialPersonCallback {
    void onGetPotentialPersonList(boolean success, ArrayList<PotentialPerson> persons, Pagination pagination, String message);

    void onAddPotentialPerson(boolean success, Profile person, String message);

    void onDeletePotentialPerson(boolean success, String message);

    void onJudgePotentialPerson(boolean success, int judge, String message);
}
