/*
 * Extends the raw Order type, so goods is an untyped list here. It adds detail lists for catalog
 * subscriptions, payment charges and participating events, each a plain public-field holder.
 */
package cn.velravo.webexpo.model;

import cn.velravo.webexpo.butler.model.Catalog;

import java.util.ArrayList;

public class OrderDetail extends Order {

    public ArrayList<Catalog> catalog; //订阅目录
    public ArrayList<Charge> charge; //收款
    public ArrayList<Event> events; //参与的会展

    /**
     * Each charge links back to its order through orderid and keeps its own paystatus and bill
     * image URLs.
     */
    public static class Charge {
        public long id;
        public long orderid;
        public long cuid;
        public long ctime;
        public long mtime;

        public int paystatus;
        public String realname;
        public String result;
        public ArrayList<String> billurls;
        public int status;
        public int paysource;
    }

    public static class Event {
        public long id;
        public String fullname;
        public String abbrname;
        public String logourl;
    }
}
