package cn.velravo.webexpo.model;

/**
 * A file attached to an event.
 */
public class EventFile {
}
