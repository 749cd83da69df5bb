package cn.velravo.webexpo.model;

import network.user.model.Person;

/**
 * The contact shown on a person's posters in an event.
 */
public class ShareContact {
    public Person aliasperson;
}
