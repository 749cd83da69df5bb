/*
 * Receives a parsed survey list with a success flag and a message.
 */
package cn.velravo.webexpo.huiyike.callback;

import cn.velravo.webexpo.butler.model.Survey;

import java.util.ArrayList;

public interface ISurveyCallback {
	public void onGetSurveyList(boolean success, ArrayList<Survey> list, String message);
}
