/*
 * Receives album list, delete and add results, each with a success flag and a message for
 * failures.
 */
package cn.velravo.webexpo.huiyike.callback;

import cn.velravo.webexpo.huiyike.model.Album;

import java.util.ArrayList;

public interface IAlbumCallback {
	public void getAlbumList(boolean success, ArrayList<Album> list, String message);
	
	public void onDeleteAlbum(boolean success, String message);
	
	public void onAddAlbum(boolean success, String message);
}
