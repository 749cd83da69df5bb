/*
 * Record of a meal offered at an event, with its name, count, price, summary, content, tags and
 * image URLs.
 */
package cn.velravo.webexpo.huiyike.model;

import java.util.List;

public class Meal {

    public long id;
    public long mtime;
    public long ctime;
    public long cuid;
    public long orgid;
    public long eventid;
    public String name;
    public int count;
    public float price;
    public String summary;
    public int status;
    public String content;
    public List<String> tags;
    public List<String> sliderurls;
}
