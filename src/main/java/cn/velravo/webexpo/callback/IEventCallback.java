/*
 * Receives event results: lists, detail, create or modify, publish, participation, the user's
 * exhibitor rights, files and participants, each with a success flag and a message.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

public interface IEventCallback {

    /**
     * The event list arrives as one EventBean rather than a plain list.
     */
    void onGetEventList(boolean success, EventBean result, String message);

    void onGetEventDetail(boolean success, EventItem event, String message);

    void onGetUserEventList(boolean success, ArrayList<EventItem> results, String message);

    void onCreateOrModifyEvent(boolean success, EventItem result, String message);

    void onPublishEvent(boolean success, String message);

    void onParticipantEvent(boolean success, String message);

    /**
     * The user's rights for an event are reported as a list of Exhibitor.
     */
    void onGetUserEventAuth(boolean success, ArrayList<Exhibitor> exList, String message);

    void onGetEventFileList(boolean success, ArrayList<EventFile> files, String message);

    void onGetEventParticipantList(boolean success, EventParticipantBean result, String message);
}
