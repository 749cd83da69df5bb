/*
 * A contact's data as public Serializable fields; Utils.getName prefers realname and falls back to
 * fullname, and admission, when set, links to the registration it came from.
 */
package network.user.model;

import java.io.Serializable;
import java.util.List;

public class Person implements Serializable {
    public long id;
    public long uid;
    public long cuid;
    public long companyid;
    public int gender;
    public String realname;
    public String fullname;
    public String cellphone;
    public String telephone;
    public String email;
    public String company;
    public String title;
    public String address;
    public String url;
    public String memo;
    public String avatarurl;
    public String qr;
    public String ticketname;
    public Admission admission;
    public List<String> tags;
    public long orgid;
    public String corp;
}
