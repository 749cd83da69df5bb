package cn.velravo.webexpo.model;

/**
 * A file of an event.
 */
public class EventFile {
}
