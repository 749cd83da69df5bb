/*
 * Gives product screens a ProductController built on the activity itself, and an empty
 * onGetProductList that subclasses override to receive a page of products, its pagination and a
 * message.
 */
package cn.velravo.webexpo.activity.base;

import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.controller.ProductController;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * The base of the screens that show a company's products.
 */
public class BaseProductActivity extends WebExpoActivity {

    protected ProductController mProductController = new ProductController(this);

    public void onGetProductList(boolean success, ArrayList<Product> products, Pagination pagination, String message) {
    }
}
