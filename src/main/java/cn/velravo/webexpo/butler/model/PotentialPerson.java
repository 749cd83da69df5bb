package cn.velravo.webexpo.butler.model;

import network.user.model.Profile;

/**
 * A person the organiser would like to see at an event.
 */
public class PotentialPerson extends Profile {
}
