/*
 * Implements every IEventCallback method with an empty body, so an event screen overrides only the
 * answers it uses and the rest are ignored. Each callback gets a success flag, an optional parsed
 * result and a message.
 */
package cn.velravo.webexpo.activity.base;

import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

/**
 * The base of the event screens: each takes the EventController answers it needs.
 */
public class BaseEventActivity extends WebExpoActivity implements IEventCallback {

    @Override
    public void onGetEventList(boolean success, EventBean result, String message) {
    }

    @Override
    public void onGetEventDetail(boolean success, EventItem event, String message) {
    }

    @Override
    public void onGetUserEventList(boolean success, ArrayList<EventItem> results, String message) {
    }

    @Override
    public void onCreateOrModifyEvent(boolean success, EventItem result, String message) {
    }

    /**
     * Publishing and joining return no result object, only the flag and the message.
     */
    @Override
    public void onPublishEvent(boolean success, String message) {
    }

    @Override
    public void onParticipantEvent(boolean success, String message) {
    }

    @Override
    public void onGetUserEventAuth(boolean success, ArrayList<Exhibitor> exList, String message) {
    }

    @Override
    public void onGetEventFileList(boolean success, ArrayList<EventFile> files, String message) {
    }

    /**
     * The participant list comes in an EventParticipantBean, not as a bare list like the file and
     * exhibitor answers.
     */
    @Override
    public void onGetEventParticipantList(boolean success, EventParticipantBean result, String message) {
    }
}
