// Part of the stand-in for the AMap search SDK, whose search runs on AMap's servers: searches the
// places of places.txt whose name or address holds the keyword, in the query's city when it names
// one, and answers on the main thread with code 1000 (success), as the SDK does.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem place : PlaceList.all()) {
            if ((place.title.contains(query.keyword) || place.snippet.contains(query.keyword))
                    && (TextUtils.isEmpty(query.city) || place.cityName.equals(query.city))
                    && found.size() < query.pageSize) {
                found.add(place);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPoiSearched(new PoiResult(found), 1000);
            }
        });
    }

    public static class Query {

        final String keyword;
        final String city;
        int pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
