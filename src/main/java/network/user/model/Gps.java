package network.user.model;

import java.io.Serializable;

/**
 * An event's place on the map.
 */
public class Gps implements Serializable {
}
