/*
 * Plain data for an organisation: id, short and full names, logo URL.
 */
package cn.velravo.webexpo.butler.model;

public class Organization {
    public long id;
    public String abbrname;
    public String fullname;
    public String logourl;
}
