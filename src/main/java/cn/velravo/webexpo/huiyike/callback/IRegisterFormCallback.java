package cn.velravo.webexpo.huiyike.callback;

import cn.velravo.webexpo.huiyike.model.RegisterForm;

import java.util.ArrayList;

public interface IRegisterFormCallback {

	/**
	 * 获取活动注册表单设置回调
	 * @param success 是否获取成功
	 * @param list 设置的全部内容
	 * @param message 消息
	 */
	public void onGetSettingList(boolean success, ArrayList<RegisterForm> list, String message);
	
	/**
	 * Result of saving one event registration form setting, passed back as rf.
	 */
	public void onSaveEventSetting(boolean success, RegisterForm rf, String message);
}
