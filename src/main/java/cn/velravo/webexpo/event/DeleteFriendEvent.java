package cn.velravo.webexpo.event;

/**
 * Posted when a contact has been removed.
 */
public class DeleteFriendEvent {
}
