/*
 * Requests one page of a company's products at an event and hands the parsed list and pagination
 * to the BaseProductActivity that made the controller. That activity is both the handler's context
 * and the receiver of the result.
 */
package cn.velravo.webexpo.controller;

import android.pattern.util.HttpRequest;

import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.activity.base.BaseProductActivity;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A company's products at an event, for the product screens.
 */
public class ProductController {

    private BaseProductActivity mActivity;

    public ProductController(BaseProductActivity activity) {
        mActivity = activity;
    }

    public void getProductList(int start, int num, long companyId, int status, long eventId) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        // All five values are sent as given; none is left out at -1.
        params.put("num", num);
        params.put("companyid", companyId);
        params.put("status", status);
        params.put("eventid", eventId);
        HttpRequest.get(HttpConfig.API_PRODUCT_LISTING, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                // The whole body is parsed into ListResult<Product> whatever the result, and its
                // list and pagination go to the activity alongside the success flag; only
                // onFailure passes nulls.
                ListResult<Product> result = new Gson().fromJson(response.toString(), new TypeToken<ListResult<Product>>() {
                }.getType());
                mActivity.onGetProductList(HttpConfig.isHttpResultSuccess(mActivity, response), (ArrayList<Product>) result.list, result.pagination, HttpConfig.getMessage(response));
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                mActivity.onGetProductList(false, null, null, HttpConfig.getMessage(response));
            }
        });
    }
}
