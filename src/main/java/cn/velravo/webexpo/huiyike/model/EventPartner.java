/*
 * Record of one event participant: user, event and organization ids, type, status, timestamps and
 * person details.
 */
package cn.velravo.webexpo.huiyike.model;

import network.user.model.Person;

/**
 * 会议参会人员信息实体
 */

public class EventPartner {

    public long uid;
    public long eventid;
    public long orgid;
    public int type;
    public long cuid;
    public long ctime;
    public long mtime;
    public int status;

    public Person person;
}
