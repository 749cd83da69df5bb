/*
 * WeChat user profile: app id, open and union ids, nickname, gender, city, province, country,
 * avatar and QR fields, plus the linked person and the user, wxuid and organization ids.
 */
package cn.velravo.webexpo.huiyike.model;

import network.user.model.Person;

/**
 * 微信用户
 */

public class WXUser {

    public long ctime;

    public long mtime;

    public String appid;

    public String nickname;

    public int status;

    public String city;

    public int gender;

    public String province;

    public String country;

    public String avatarurl;

    public String qr;

    public String unionid;

    public int source;

    public Person person;

    public long wxuid;
    public long uid;
    public String openid;
    public long orgid;
    public String avatar;

}
