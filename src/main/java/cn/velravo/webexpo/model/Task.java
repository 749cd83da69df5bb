package cn.velravo.webexpo.model;

/**
 * A task that lists can be imported into (impto = id).
 */
public class Task {
    public long id;
    public String name;
    public int count;
}
