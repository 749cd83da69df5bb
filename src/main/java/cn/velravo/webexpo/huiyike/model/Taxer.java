/*
 * Serializable record of an invoice payer title: full name, bank, bank number, registered address,
 * status, source and the creator and organization ids.
 */
package cn.velravo.webexpo.huiyike.model;

import java.io.Serializable;

/**
 * 发票抬头
 */
public class Taxer implements Serializable {

    public long ctime;
    public long mtime;
    public long cuid;
    public long orgid;
    public long source;
    public String fullname;
    public String bank;
    public long bankno;
    public String regaddr;
    public int status;

}
