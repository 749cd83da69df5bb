/*
 * Records poster-sharing counters, meaning shares, reads and orders, for one event, user and
 * Person.
 */
package cn.velravo.webexpo.model;

import network.user.model.Person;

public class PosterShare {

    public int type;
    public long eventid;
    public long uid;
    public String openid;
    public Person person;
    public int ctime;
    public int mtime;
    public int status;
    public int sharenum;
    public int readnum;
    public int ordernum;
}
