package network.user.model;

/**
 * A page of a list: next is the start of the next page (-1 after the last), total the number of
 * records and totalpiece, for orders, the number of people.
 */
public class Pagination {
    public int next;
    public int total;
    public int totalpiece;
}
