/*
 * Receives a parsed meal list with a success flag and a message.
 */
package cn.velravo.webexpo.huiyike.callback;

import cn.velravo.webexpo.huiyike.model.Meal;

import java.util.ArrayList;

public interface IVoucherCallback {
	public void onGetMealList(boolean success, ArrayList<Meal> list, String message);
}
