/*
 * Holds one user's tie to a company as a Serializable record. It carries identifiers, the person's
 * name and contact fields, a begintime to overtime span, business-card file fields and company
 * display fields.
 */
package cn.velravo.webexpo.model;

import java.io.Serializable;

public class UserCompany implements Serializable {

    public long id;
    public long companyid;
    public long orgid;
    public long uid;
    public String corpname;
    public String abbrname;
    public String fullname;
    public String title;
    public String realname;
    public String cellphone;
    public String telephone;
    public String email;
    public String fax;

    public long begintime;
    public long overtime;

    /**
     * These three business-card fields follow the same pattern as the logo, filelogo and logourl
     * fields in Company.
     */
    public String bizcard;
    public String filebizcard;
    public String bizcardurl;

    public String logourl;
    public String summary;
    public String address;
    public String urlsite;

    public long cuid;
    public long ctime;
    public long mtime;
    public int status;

}
