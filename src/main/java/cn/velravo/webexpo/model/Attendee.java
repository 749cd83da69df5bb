package cn.velravo.webexpo.model;

import java.io.Serializable;

public class Attendee implements Serializable {
    public long id;
    public long uid;
    public long eventid;
    public String avatarurl;
    public int gender;
    public String company;
    public String title;
    public String cellphone;
    public String email;
    public String summary;
    public int badge;
}
