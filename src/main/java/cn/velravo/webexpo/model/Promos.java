package cn.velravo.webexpo.model;

/**
 * A promotion code.
 */
public class Promos {
    public int id;
    public String code;
    public String title;
}
