package cn.velravo.webexpo.model;

import java.util.List;

import network.user.model.Pagination;

/**
 * One page of events.
 */
public class EventBean {
    public List<EventItem> list;
    public Pagination pagination;
}
