/*
 * Receives company results: detail, create, set, the user's companies and search, each with a
 * success flag and a message.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.UserCompany;

import java.util.ArrayList;

/**
 * Results of CompanyController.
 */
public interface ICompanyCallback {
    void onGetCompanyDetail(boolean success, Company company, String message);

    void onCreateCompany(boolean success, Company company, String message);

    void onSetCompany(boolean success, Company company, String message);

    void onGetCompanyList(boolean success, ArrayList<UserCompany> companies, String message);

    /**
     * Search also returns the word it searched for, next to the matches.
     */
    void onSearchCompany(boolean success, ArrayList<Company> companies, String word, String message);
}
