/*
 * Receives attendee results: adding, applying, checking in, deleting, details and several lists,
 * each with a success flag and a message.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

public interface IAttendeeCallback {

    void onAddAttendee(boolean success, Attendee attendee, String message);

    void onApplyAttendee(boolean success, Attendee attendee, String message);

    /**
     * Check-in returns the person rather than an attendee, plus a separate title string.
     */
    void onCheckInAttendee(boolean success, Person person, String title, String message);

    void onDeleteUserAttendee(boolean success, String message);

    void onGetAttendeeDetail(boolean success, Attendee attendee, String message);

    void onGetAttendeeHotelList(boolean success, ArrayList<Attendee> attendeeList, String message);

    /**
     * Alone among these, the attendee list also carries scope, eventId and selected alongside the
     * page and pagination.
     */
    void onGetAttendeeList(boolean success, ArrayList<Attendee> attendeeList, Pagination pagination, int scope, long eventId, int selected, String message);

    void onGetAttendeeSeatList(boolean success, ArrayList<Attendee> attendeeList, String message);

    void onGetAttendeeTrafficList(boolean success, ArrayList<Attendee> attendeeList, String message);

    /**
     * The user's attendee list arrives as events, not attendees.
     */
    void onGetUserAttendeeList(boolean success, ArrayList<EventItem> eventList, String message);

    void onSearchAttendee(boolean success, ArrayList<Attendee> attendeeList, Pagination pagination, String message);
}
