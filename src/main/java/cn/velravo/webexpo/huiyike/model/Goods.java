/*
 * Record of an ordered item such as a room, with quantity, voucher, stay dates, room number and an
 * untyped persons value.
 */
package cn.velravo.webexpo.huiyike.model;

public class Goods {

    public long id;

    public int num;

    public String voucher;

    public String room;

    public int days;
    public String fromdate;
    public String enddate;

    public String roomno;

    public String type;

    public Object persons;

}
