package network.user.model;

import java.io.Serializable;

/**
 * A guest's arrangement (hotel, traffic or seat) at an event, with the guest.
 */
public class Schedule implements Serializable {
    public Profile person;

    public Profile toPerson() {
        return person;
    }
}
