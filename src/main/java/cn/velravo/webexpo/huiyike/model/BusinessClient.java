/*
 * Record for one client entry. It links a user and person to an object and carries share and read
 * counts, total time, status, the WeChat user and tracking data.
 */
package cn.velravo.webexpo.huiyike.model;

import network.user.model.Person;

public class BusinessClient {

    public long uid;

    public Person person;

    public long objid;

    public String openid;

    public String copenid;

    public int type;

    public int sharenum;

    public int readnum;

    public int totaltime;

    public int status;

    public WXUser wxuser;

    public Tracking tracking;

    public long ctime;

    public long mtime;

    public long ocuid;

}
