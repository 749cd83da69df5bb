/*
 * Receives results of staff deletion, auth creation, auth existence checks and auth setting, each
 * with a success flag and message.
 */
package cn.velravo.webexpo.huiyike.callback;

import cn.velravo.webexpo.butler.model.Staff;

public interface IStaffCallback {
	public void onDeleteStaff(boolean success, String message);
	
	public void onAuthCreate(boolean success, Staff staff, String message);
	
	public void onIsAuthExist(boolean success, long staffId, String message);
	
	public void onSetStaffAuth(boolean success, String message);
}
