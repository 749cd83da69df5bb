/*
 * Receives a parsed invoice list with a success flag and a failure message.
 */
package cn.velravo.webexpo.huiyike.callback;

import cn.velravo.webexpo.huiyike.model.Invoice;

import java.util.ArrayList;

public interface IInvoiceCallback {
	public void getInvoiceList(boolean success, ArrayList<Invoice> list, String message);
}
