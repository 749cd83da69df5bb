/*
 * Receives PrinterController's results: a success flag, the printer list or nothing, and a
 * message.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.Printer;

import java.util.ArrayList;

public interface IPrinterCallback {

    void onGetPrinterList(boolean success, ArrayList<Printer> list, String message);

    void onAddToPrinterPool(boolean success, String message);
}
