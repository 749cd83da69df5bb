package cn.velravo.webexpo.service;

/**
 * The attendee API of Retrofit; the present code calls none of it.
 */
public interface AttendeeService {
}
