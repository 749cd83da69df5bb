package cn.velravo.webexpo.model;

public class Promos {
    public int id;
    public String code;
    public String title;
}
