package cn.velravo.webexpo.butler.model;

/**
 * One event that a staff member manages.
 */
public class EventManage {
    public long eventid;
}
