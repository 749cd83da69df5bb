/*
 * Receives the user's company list and the outcome of setting one user-company link, with a
 * success flag and message.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.UserCompany;

import java.util.ArrayList;

/**
 * Results of UserCompanyController.
 */
public interface IUserCompanyCallback {
    void onGetUserCompanyList(boolean success, ArrayList<UserCompany> companies, String message);

    void onSetUserCompany(boolean success, UserCompany userCompany, String message);
}
