/*
 * Holds an event registration as public fields, with its ticket type nested, and is Serializable
 * so it can travel in a Bundle or an Intent. toPerson lets the screens that show people also show
 * registrations.
 */
package network.user.model;

import java.io.Serializable;

/**
 * A registration (admission) to an event, and its ticket type.
 */
public class Admission implements Serializable {
    public long id;
    public long uid;
    public long orderid;
    public String realname;
    public String company;
    public String title;
    public String cellphone;
    public String email;
    public String avatarurl;
    public int gender;
    public String qr;
    public int chkin;
    public int status;
    public long ctime;
    public Ticket ticket;
    public String wechat;
    public String certno;

    /**
     * Copies the shared contact fields into a new Profile; orderid, chkin, status, ticket, wechat
     * and certno are not copied and stay reachable only through profile.admission, which points
     * back here.
     */
    public Profile toPerson() {
        Profile profile = new Profile();
        profile.id = id;
        profile.uid = uid;
        profile.realname = realname;
        profile.company = company;
        profile.title = title;
        profile.cellphone = cellphone;
        profile.email = email;
        profile.avatarurl = avatarurl;
        profile.gender = gender;
        profile.qr = qr;
        profile.ctime = ctime;
        profile.admission = this;
        return profile;
    }

    public static class Ticket implements Serializable {
        public long id;
        public String name;
        public int type;
        public int status;
        public int visible;
        public int forceunact;
        public int price;
        public String currency;
        public String coupon;
        public double reward;
        public long effectdate;
        public long expiredate;
        public String summary;
    }
}
