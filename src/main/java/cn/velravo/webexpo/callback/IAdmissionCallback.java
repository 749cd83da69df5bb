/*
 * Receives admission results, each with a success flag, the admission or list where given, and a
 * message.
 */
package cn.velravo.webexpo.callback;

import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;

public interface IAdmissionCallback {

    void onCreateAdmission(boolean success, Admission admission, String message);

    /**
     * AdmissionController sends both listing and search results here, with a null list and
     * pagination on failure.
     */
    void onGetAdmissionList(boolean success, List<Admission> admissionList, Pagination pagination, String message);

    void onRegisterAdmission(boolean success, Admission admission, String message);

    void onRegisterAdmissionWithTicket(boolean success, Admission admission, String message);

    void onUpdatePersonAdmission(boolean success, Admission admission, String message);
}
