/*
 * Receives room list, room status change and room add or edit results, each with a success flag
 * and message.
 */
package cn.velravo.webexpo.huiyike.callback;

import cn.velravo.webexpo.butler.model.Hotel;

import java.util.ArrayList;

public interface IHotelCallback {
	public void getRoomList(boolean success, ArrayList<Hotel> list, String message);
	public void onLineRoom(boolean success, String message);
	public void onAddRoom(boolean success, String message);
}
