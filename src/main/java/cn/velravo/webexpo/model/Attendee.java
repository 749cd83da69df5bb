package cn.velravo.webexpo.model;

import java.io.Serializable;

/**
 * A person taking part in an event.
 */
public class Attendee implements Serializable {
    public long id;
    public long uid;
    public long eventid;
    public int badge;
    public int gender;
    public String avatarurl;
    public String company;
    public String title;
    public String summary;
    public String cellphone;
    public String email;
}
