package cn.velravo.webexpo.butler.model;

/**
 * A staff member of the organisation; role 200 is a partner, 100 a manager, 50 an employee.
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
