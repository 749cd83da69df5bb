/*
 * Holds one company record as public fields with no behaviour of its own. It groups identifiers,
 * names, logo and text fields, contact details and numeric region codes, and it is Serializable so
 * instances can travel through Java serialization.
 */
package cn.velravo.webexpo.model;

import java.io.Serializable;

public class Company implements Serializable {

    public long id;
    public long orgid;
    public long source;
    public String countrycode;
    public String fullname;
    public String abbrname;
    public int type;

    public String logo;
    public String filelogo;
    public String logourl;
    public String summary;
    public String content;
    public String i18n;

    public String zipcode;
    public String address;
    public String telephone;
    public String fax;
    public String email;
    public String urlsite;

    public String credential;
    public String cert;
    /**
     * Region levels are numeric codes, unlike countrycode, which is a string.
     */
    public long province;
    public long city;
    public long county;

    public String street;

    public long cuid;
    public long ctime;
    public long mtime;
    public int status;

}
