package cn.velravo.webexpo.butler.model;

/**
 * A staff member of the organisation. role: 200 partner, 100 manager, 50 staff, 0 part-time.
 */
public class Staff {
    public long id;
    public int role;
    public int gender;
    public String realname;
    public String fullname;
    public String avatarurl;
    public String company;
    public String title;
}
