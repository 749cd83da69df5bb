/*
 * Holds one event as a Serializable data record. It can nest other EventItems, ticket lists,
 * attendee lists and an EventStats summary. Identity depends only on id: equals and hashCode both
 * use it, so items work as keys in hash-based collections.
 */
package cn.velravo.webexpo.model;

import java.io.Serializable;
import java.util.ArrayList;

import network.user.model.Admission;
import network.user.model.Gps;

public class EventItem implements Serializable {
    /**
     * Starts at -1. Because equality uses only id, any two items whose id was never assigned
     * compare equal.
     */
    public long id = -1;
    public long orgid; //组织ID
    public int level; //会展级别
    public String path;


    public int projectid;
    public String abbrname = "";

    public String fullname = "";
    public int type = -1;
    public int industry;
    public String country;
    public int province;
    public String logo;
    public String logourl;
    public String filelogo;
    public String summary;
    public String content;
    public int county;
    public int city;
    public String address;
    public long opentime;
    public long closetime;
    public String shareurl;

    public String i18n;
    public long ctime;
    public long mtime;
    public long cuid;

    public int status;
    public String title;
    public int pid;
    public Gps gps;
    public String memo;
    public int needpay;
    public ArrayList<String> sliders;
    public ArrayList<String> sliderurls;
    public EventStats eventstats;
    /**
     * Uses the same type, so an item can hold a tree of child items.
     */
    public ArrayList<EventItem> eventlist;
    public ArrayList<Admission.Ticket> tickets;
    public ArrayList<Admission.Ticket> ticketlist;
    public ArrayList<Attendee> attendeelist;
    public ArrayList<Attendee> guests;
    public int term;

    public String extdata;


    // Two events are equal when their ids match
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        // Compares exact classes, so an instance of a subclass is never equal to a plain
        // EventItem.
        if (!o.getClass().equals(getClass())) return false;
        EventItem obj = (EventItem) o;
        if (id == obj.id) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing the high half onto the low half, the same way
        // Long.hashCode does. For example, id 5 hashes to 5. It uses only id, so it stays
        // consistent with equals.
        return (int) (id ^ (id >>> 32));
    }
}
