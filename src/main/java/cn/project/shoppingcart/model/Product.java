package cn.project.shoppingcart.model;

/**
 * A product of an exhibitor.
 */
public class Product {
    public long id;
    public String name;
}
