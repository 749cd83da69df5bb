/*
 * Record of an organization's invoicing unit: payee, tax number, address, phone, account, clerk,
 * checker and company name, plus nappid, nappsecret and ntoken fields.
 */
package cn.velravo.webexpo.huiyike.model;

/**
 * 开票单位信息
 */
public class InvoicingUnit {

    public long id;
    public long cuid;
    public long mtime;
    public long ctime;
    public long orgid;
    public int type;
    public long nappid;
    public String payee;
    public String tax;
    public String address;
    public String tel;
    public String account;
    public String clerk;
    public String nappsecret;
    public int status;
    public String ntoken;
    public String corpname;
    public String checker;


}
