/*
 * Receives the outcome of adding and removing favourites and the favourite exhibitors, products
 * and events.
 */
package cn.velravo.webexpo.callback;

import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventItem;

import java.util.ArrayList;

/**
 * Results of FavoriteController.
 */
public interface IFavoriteCallback {
    void onAddFavorite(boolean success, String message);

    void onRemoveFavorite(boolean success, String message);

    /**
     * Favourite exhibitors arrive as Company objects and products as the shopping cart's Product
     * type.
     */
    void onGetFavoriteExhibitorList(boolean success, ArrayList<Company> companies, String message);

    void onGetFavoriteProductList(boolean success, ArrayList<Product> products, String message);

    void onGetFavoriteEventList(boolean success, ArrayList<EventItem> events, String message);
}
