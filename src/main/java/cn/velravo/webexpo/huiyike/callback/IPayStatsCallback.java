package cn.velravo.webexpo.huiyike.callback;

import cn.velravo.webexpo.huiyike.model.PayStats;

/**
 * Single-method listener for the result of the pay statistics request.
 */
public interface IPayStatsCallback {
	/**
	 * 获取支付统计数据回调
	 * @param success 是否成功
	 * @param ps 统计数据
	 * @param message the error message
	 */
	public void onGetPayStats(boolean success, PayStats ps, String message);
}
