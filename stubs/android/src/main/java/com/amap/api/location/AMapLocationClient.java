// Stand-in for the AMap location SDK's client, which needs a device and AMap's servers: there is
// no device here, so a started location answers once, on the main thread, with no fix
// (AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(new AMapLocation());
            }
        });
    }

    public void stopLocation() {
    }

    public void onDestroy() {
    }
}
