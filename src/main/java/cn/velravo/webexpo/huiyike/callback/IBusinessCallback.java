/*
 * Receives one page of business counts with its pagination, a success flag and a failure message.
 */
package cn.velravo.webexpo.huiyike.callback;

import cn.velravo.webexpo.huiyike.model.Business;

import java.util.ArrayList;

import network.user.model.Pagination;

public interface IBusinessCallback {
	public void onGetBusinessList(boolean success, ArrayList<Business> list, Pagination pagination, String message);
}
