// Stand-in for the Baidu location SDK's fix, which is not served and is an outside service. Nothing
// here makes one (no location service runs), so the app's field for it stays null.
package com.baidu.location;

public class BDLocation {

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }
}
