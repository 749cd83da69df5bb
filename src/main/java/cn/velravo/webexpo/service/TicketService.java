/*
 * An empty interface that declares no requests and has no members.
 */
package cn.velravo.webexpo.service;

public interface TicketService {
}
