package cn.velravo.webexpo.butler.model;

import java.util.ArrayList;

import network.user.model.Person;

/**
 * A follow-up note: its author (user), the person it is about, its text and pictures.
 */
public class Note {
    public long objid;
    public long ctime;
    public String summary;
    public String photourl;
    public ArrayList<String> sliderurls;
    public Person user;
    public Person person;
}
