package cn.velravo.webexpo.model;

/**
 * An exhibitor: its company in Chinese and English, and its booths (comma-separated).
 */
public class Exhibitor {
    public long companyid;
    public String boothid;
    public Company company_zh;
    public Company company_en;
}
