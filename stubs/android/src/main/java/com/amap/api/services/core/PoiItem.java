// Part of the stand-in for the AMap search SDK, whose search runs on AMap's servers: one place of
// places.txt.
package com.amap.api.services.core;

public class PoiItem {

    public final String poiId, title, snippet, cityName, district, township;
    private final LatLonPoint point;

    PoiItem(String[] fields) {
        poiId = fields[0];
        title = fields[1];
        snippet = fields[2];
        cityName = fields[3];
        district = fields[4];
        township = fields[5];
        point = new LatLonPoint(Double.parseDouble(fields[6]), Double.parseDouble(fields[7]));
    }

    public String getPoiId() {
        return poiId;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
