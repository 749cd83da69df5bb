package cn.velravo.webexpo.model;

/**
 * The participants of an event.
 */
public class EventParticipantBean {
}
