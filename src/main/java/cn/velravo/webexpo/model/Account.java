package cn.velravo.webexpo.model;

/**
 * The user's account.
 */
public class Account {
}
