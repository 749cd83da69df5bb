package cn.velravo.webexpo.model;

import network.user.model.Person;

/**
 * A contact card of the organisation's address book.
 */
public class Roledex extends Person {
}
