package cn.velravo.webexpo.model;

/**
 * One page of events.
 */
public class EventBean extends ListResult<EventItem> {
}
