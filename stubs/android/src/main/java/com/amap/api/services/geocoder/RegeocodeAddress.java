// Part of the stand-in for the AMap search SDK, whose address search runs on AMap's servers: the
// address of a place of places.txt.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

public class RegeocodeAddress {

    private final PoiItem place;

    RegeocodeAddress(PoiItem place) {
        this.place = place;
    }

    public String getFormatAddress() {
        return place.snippet;
    }

    public String getCity() {
        return place.cityName;
    }

    public String getCountry() {
        return "中国";
    }

    public String getTownship() {
        return place.township;
    }

    public String getDistrict() {
        return place.district;
    }
}
