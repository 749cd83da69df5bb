// Stand-in for the AMap location SDK's fix, which needs a device: one without a position.
package com.amap.api.location;

public class AMapLocation {

    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    public int getErrorCode() {
        return ERROR_CODE_FAILURE_LOCATION_PERMISSION;
    }

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }
}
