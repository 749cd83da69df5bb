package cn.velravo.webexpo.model;

import network.user.model.Person;

/**
 * A person at an event: the person's fields plus the event, the badge count and a summary.
 */
public class Attendee extends Person {
    public long eventid;
    public int badge;
    public String summary;
}
