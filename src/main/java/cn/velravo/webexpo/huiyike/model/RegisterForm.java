/*
 * Registration form settings for one event, with its key, cover, source, project and organization
 * ids, settings flags, and a map of string keys to string values.
 */
package cn.velravo.webexpo.huiyike.model;

import java.util.Map;

/**
 * 会议注册信息表单
 */

public class RegisterForm {

    public long id;
    public long eventid;
    public String key;
    public int cuid;
    public String coverurl;
    public long mtime;
    public long ctime;
    public int status;
    public long source;
    public long projectid;
    public int settings;
    public int isverify;//是否需要审核
    public long orgid;
    public long effsource;
    public Map<String, String> conf;//用户参会信息注册表




}
