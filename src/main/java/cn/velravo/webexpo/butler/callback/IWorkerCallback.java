/*
 * Receives staff and worker listing results and the outcome of adding a worker.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.Staff;
import cn.velravo.webexpo.butler.model.Worker;

import java.util.ArrayList;

import network.user.model.Pagination;

public interface IWorkerCallback {
    /**
     * On failure WorkerController passes a null list and pagination plus the server's message.
     */
    void onGetStaffList(boolean success, ArrayList<Staff> list, Pagination pagination, String message);

    void onGetWorkerList(boolean success, ArrayList<Worker> list, Pagination pagination, String message);

    void onAddWorker(boolean success, String message);
}
