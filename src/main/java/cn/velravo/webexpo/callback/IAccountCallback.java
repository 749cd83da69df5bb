/*
 * Receives the user's account, plus a prompt to refresh the current project.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Account;

public interface IAccountCallback {
    void onGetUserAccount(boolean success, Account data, String message);

    void updateCurrentProject();
}
