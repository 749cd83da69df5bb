package cn.velravo.webexpo.model;

import java.io.Serializable;

/**
 * An attendee of an event.
 */
public class Attendee implements Serializable {
    public long id;
    public long uid;
    public long eventid;
    public int badge;
    public int gender;
    public String avatarurl;
    public String cellphone;
    public String company;
    public String email;
    public String summary;
    public String title;
}
