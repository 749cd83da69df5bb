/*
 * Receives results of order operations: each method reports success through result plus a notice
 * message, and list lookups also get a Pagination, except the catalog list, which arrives without
 * one.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.model.OrderDetail;

import java.util.ArrayList;

import network.user.model.Pagination;

public interface IOrderCallback {
    void onGetOrderList(boolean result, ArrayList<OrderDetail> orderList, Pagination pagination, String notice);
    void onSearchOrder(boolean result, ArrayList<OrderDetail> orderList, Pagination pagination, String notice);
    void onGetOrderDetail(boolean result, OrderDetail orderDetail, String notice);
    void onGetUserOrderList(boolean result, ArrayList<OrderDetail> orderList, Pagination pagination, String notice);
    void onCreateOrder(boolean result, OrderDetail detail, String notice);

    void onGetOrderCatalogList(boolean result, ArrayList<Catalog> catalogList, String notice);
    void onAddOrderCatalog(boolean result, Catalog catalog, String notice);
    /**
     * Delete reports only success and a message, with no catalog returned.
     */
    void onDelOrderCatalog(boolean result, String notice);
}
