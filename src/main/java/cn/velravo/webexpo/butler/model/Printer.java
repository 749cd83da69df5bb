package cn.velravo.webexpo.butler.model;

/**
 * A badge printer and its serial number.
 */
public class Printer {
    public long id;
    public String sn;
    public String name;
}
