/*
 * One promotion tracking entry for a user and an object. It carries share and read counts, the
 * WeChat user and person, a parent person list, and spread fields such as path, scene, source,
 * depth, puid, punionid and popenid.
 */
package cn.velravo.webexpo.huiyike.model;

import java.util.List;

import network.user.model.Person;

/**
 * 推广指标
 */

public class Tracking {

    public long uid;
    public String openid;

    public long ctime;
    public long mtime;
    public int status;

    public long objid;
    public int type;
    public int sharenum;
    public int readnum;

    public WXUser wxuser;
    public Person person;
    public List<Person> parent;

    public String unionid;
    public String path;
    public int scene;
    public int source;
    public int depth;
    public long puid;
    public long orgid;
    public String punionid;
    public String popenid;
    public int atype;
}
